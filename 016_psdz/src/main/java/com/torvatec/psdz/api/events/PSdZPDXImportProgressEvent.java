package com.torvatec.psdz.api.events;

import com.torvatec.psdz.api.EventManager;
import com.torvatec.psdz.common.base.codes.PSdZCode;
import com.torvatec.psdz.common.registry.Registry;

import java.io.File;

import javax.annotation.Nonnull;

/**
 * Progress information about PDX import<br>
 * <br>
 */
public final class PSdZPDXImportProgressEvent extends PSdZEvent
{
	/** Event type */
	private PSdZPDXImportProgressEventType mPDXImportEventType;

	/** Compressed file size */
	private long mCompressedFilesize;

	/** Uncompressed file size */
	private long mUncompressedFilesize;

	/** Total compressed size (used for relative progress indication) */
	private long mTotalCompressedSize;

	/** Total uncompressed size (used for relative progress indication) */
	private long mTotalUncompressedSize;

	/** Number of files imported so far */
	private int mContainedFiles;

	/** Total number of files to import */
	private int mTotalUncompressedFiles;

	/** Compressed file currently extracted */
	private File mContainerFile;

	/** unique event ID */
	private final String mEventID;

	/**
	 * Sets important fields for progress on import zip-files.
	 *
	 * @param pSource source of the event
	 * @param pPSdZCode the event code
	 * @param pPDXImportEventType type of the event to identify kind of progress
	 * @param pCompressedFilesize compressed file size
	 * @param pUncompressedFilesize uncompressed file size
	 * @param pTotalCompressedSize total compressed size
	 * @param pTotalUncompressedSize file total uncompressed size
	 * @param pContainedFiles Number of files imported so far
	 * @param pTotalUncompressedFiles Total number of files to import
	 * @param pContainerFile the pdx zip file
	 */
	public PSdZPDXImportProgressEvent(@Nonnull Object pSource, @Nonnull PSdZCode pPSdZCode,
		@Nonnull PSdZPDXImportProgressEventType pPDXImportEventType, long pCompressedFilesize,
		long pUncompressedFilesize, long pTotalCompressedSize, long pTotalUncompressedSize, int pContainedFiles,
		int pTotalUncompressedFiles, File pContainerFile)
	{
		// The import event type's message is the single argument to the code's text. It is
		// captured here, so later setters do not change the message.
		super(pSource, pPSdZCode, pPDXImportEventType.getMessage());
		// Sizes and counts are stored as given, without checks. A total may be zero or smaller
		// than the part, so relative progress computed from these fields needs its own zero check.
		mPDXImportEventType = pPDXImportEventType;
		mCompressedFilesize = pCompressedFilesize;
		mUncompressedFilesize = pUncompressedFilesize;
		mTotalCompressedSize = pTotalCompressedSize;
		mTotalUncompressedSize = pTotalUncompressedSize;
		mContainedFiles = pContainedFiles;
		mTotalUncompressedFiles = pTotalUncompressedFiles;
		// The file has no @Nonnull, so it may be null.
		mContainerFile = pContainerFile;
		
		// get the current event ID, the event manager handles the creation of the eventIDs
		EventManager manager =  (EventManager) Registry.getInstance().get(EventManager.class);
		// The id is taken at construction. If the registry returns no manager, this throws
		// NullPointerException.
		mEventID = manager.getCurrentEventID();
	}

	/**
	 * Gets the event type
	 *
	 * @return event type
	 */
	@Override
	public PSdZEventType getType()
	{
		// PDXIMPORT is not dispatched by State, so ECU states ignore this event.
		return PSdZEventType.PDXIMPORT;
	}

	/**
	 * Gets the event ID
	 * 
	 * @return the event ID
	 */
	public String getEventID()
	{
		return mEventID;
	}

	/**
	 * Gets the type of the event to identify kind of progress
	 * 
	 * @return pdx import event type
	 */
	public PSdZPDXImportProgressEventType getmPDXImportEventType()
	{
		return mPDXImportEventType;
	}

	/**
	 * Sets the type of the event to identify kind of progress
	 * 
	 * @param pPDXImportEventType pdx import event type
	 */
	public void setmPDXImportEventType(PSdZPDXImportProgressEventType pPDXImportEventType)
	{
		// Changing the type does not change getMessage, which still uses the type passed to the
		// constructor.
		mPDXImportEventType = pPDXImportEventType;
	}

	/**
	 * Gets the compressed file size
	 *
	 * @return compressed file size
	 */
	public long getmCompressedFilesize()
	{
		return mCompressedFilesize;
	}

	/**
	 * Sets the compressed file size
	 *
	 * @param pCompressedFilesize compressed file size
	 */
	public void setmCompressedFilesize(long pCompressedFilesize)
	{
		mCompressedFilesize = pCompressedFilesize;
	}

	/**
	 * Gets the uncompressed file size
	 *
	 * @return uncompressed file size
	 */
	public long getmUncompressedFilesize()
	{
		return mUncompressedFilesize;
	}

	/**
	 * Sets the uncompressed file size
	 *
	 * @param pUncompressedFilesize uncompressed file size
	 */
	public void setmUncompressedFilesize(long pUncompressedFilesize)
	{
		mUncompressedFilesize = pUncompressedFilesize;
	}

	/**
	 * Gets the total compressed size (used for relative progress indication)
	 *
	 * @return total compressed size
	 */
	public long getmTotalCompressedSize()
	{
		return mTotalCompressedSize;
	}

	/**
	 * Sets total compressed size (used for relative progress indication)
	 *
	 * @param pTotalCompressedSize total compressed size
	 */
	public void setmTotalCompressedSize(long pTotalCompressedSize)
	{
		mTotalCompressedSize = pTotalCompressedSize;
	}

	/**
	 * Gets the total uncompressed size (used for relative progress indication)
	 *
	 * @return total uncompressed size
	 */
	public long getmTotalUncompressedSize()
	{
		return mTotalUncompressedSize;
	}

	/**
	 * Sets total uncompressed size (used for relative progress indication)
	 *
	 * @param pTotalUncompressedSize total uncompressed size
	 */
	public void setmTotalUncompressedSize(long pTotalUncompressedSize)
	{
		mTotalUncompressedSize = pTotalUncompressedSize;
	}

	/**
	 * Gets the number of files imported so far
	 *
	 * @return contained files number
	 */
	public int getmContainedFiles()
	{
		return mContainedFiles;
	}

	/**
	 * Sets the number of files imported so far
	 *
	 * @param pContainedFiles contained files number
	 */
	public void setmContainedFiles(int pContainedFiles)
	{
		mContainedFiles = pContainedFiles;
	}

	/**
	 * Gets the total number of files to import
	 *
	 * @return total uncompressed files number
	 */
	public int getmTotalUncompressedFiles()
	{
		return mTotalUncompressedFiles;
	}

	/**
	 * Sets the total number of files to import
	 *
	 * @param pTotalUncompressedFiles total uncompressed files number
	 */
	public void setmTotalUncompressedFiles(int pTotalUncompressedFiles)
	{
		mTotalUncompressedFiles = pTotalUncompressedFiles;
	}

	/**
	 * Gets the zip file currently extracted
	 *
	 * @return the zip file
	 */
	public File getmContainerFile()
	{
		return mContainerFile;
	}

	/**
	 * Sets the zip file currently extracted
	 * 
	 * @param pContainerFile the zip file
	 */
	public void setmContainerFile(File pContainerFile)
	{
		// Null is accepted here as well.
		mContainerFile = pContainerFile;
	}
}
