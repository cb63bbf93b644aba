package com.torvatec.psdz.api.events;

import com.torvatec.psdz.common.base.codes.PSdZCode;

import java.io.File;

import javax.annotation.Nonnull;

/*
 * The event reports the progress of a PDX container import. Typically this event
 * could be used to visualize the progress of the import in the user interface.
 */
public final class PSdZPDXImportProgressEvent extends PSdZEvent
{
	private static final long serialVersionUID = -3406735279552440089L;
	
	/**
	 * The detailed type of the import step.
	 */
	private PSdZPDXImportProgressEventType mPDXImportEventType;
		
	/**
	 * Sizes and counts are stored as given; they are not checked against each other or against the
	 * totals.
	 */
	private long	mCompressedFilesize;
	private long	mUncompressedFilesize;
	private long	mTotalCompressedSize;
	private long	mTotalUncompressedSize;
	private int		mContainedFiles;
	private int		mTotalUncompressedFiles;
	/**
	 * May be null; it is not checked.
	 */
	private File	mContainerFile;
	/** The current event Id of the process in which this event was created. */
	private final String mEventID;
	   
	/**
	 * @param pSource
	 *            The source of the event, never {@code null}.
	 * @param pPSdZCode
	 *            The PSdZCode, never {@code null}.
	 * @param pPDXImportEventType
	 *            The detailed information about the PDXImport process step
	 * @param pCompressedFilesize
	 *            Total compressed size of a file inside the pdx file - e.g. ecu1.odx.zip
	 * @param pUncompressedFilesize
	 *            Total uncompressed size of a file inside the pdx file
	 * @param pTotalCompressedSize
	 *            Total size of all compressed files of the pdx file
	 * @param pTotalUncompressedSize
	 *            Total uncompressed size of all files of the pdx file
	 * @param pContainedFiles
	 *            Amount of files inside the pdx file
	 * @param pTotalUncompressedFiles
	 *            Total number of uncompressed files inside the pdx file
	 * @param pContainerFile
	 *            filename of the pdx file like "MODULE.pdx"
	 * @param pCurrentEventID 
	 * 			  The current event id of the ongoing process (if any) in which the event was created.
	 */
	public PSdZPDXImportProgressEvent(@Nonnull Object pSource, @Nonnull PSdZCode pPSdZCode,
			@Nonnull PSdZPDXImportProgressEventType pPDXImportEventType,
			long pCompressedFilesize, long pUncompressedFilesize, long pTotalCompressedSize,
			long pTotalUncompressedSize, int pContainedFiles, int pTotalUncompressedFiles,
			File pContainerFile, String pCurrentEventID) 
	{
		// The import event type's message becomes the only placeholder argument. It is captured
		// here, so setmPDXImportEventType does not change the message text later. A null type
		// throws a NullPointerException.
		super(pSource, pPSdZCode, pPDXImportEventType.getMessage());
		this.mPDXImportEventType = pPDXImportEventType;
		this.mCompressedFilesize = pCompressedFilesize;
		this.mUncompressedFilesize = pUncompressedFilesize;
		this.mTotalCompressedSize = pTotalCompressedSize;
		this.mTotalUncompressedSize = pTotalUncompressedSize;
		this.mContainedFiles = pContainedFiles;
		this.mTotalUncompressedFiles = pTotalUncompressedFiles;
		this.mContainerFile = pContainerFile;
		this.mEventID = pCurrentEventID;
	}

	@Override
	public PSdZEventType getType()
	{
		return PSdZEventType.PDXIMPORT;
	}
	 
	@Override
	public String getEventID()
	{
		return this.mEventID;
	}

	/**
	 * The accessor names carry the "m" field prefix; these names are part of the public interface.
	 */
	public PSdZPDXImportProgressEventType getmPDXImportEventType()
	{
		return this.mPDXImportEventType;
	}

	/**
	 * Changes only the stored type; getMessage still uses the type's message captured at
	 * construction.
	 */
	public void setmPDXImportEventType(PSdZPDXImportProgressEventType pPDXImportEventType)
	{
		this.mPDXImportEventType = pPDXImportEventType;
	}

	public long getmCompressedFilesize()
	{
		return this.mCompressedFilesize;
	}

	public void setmCompressedFilesize(long pCompressedFilesize)
	{
		this.mCompressedFilesize = pCompressedFilesize;
	}

	public long getmUncompressedFilesize()
	{
		return this.mUncompressedFilesize;
	}

	public void setmUncompressedFilesize(long pUncompressedFilesize)
	{
		this.mUncompressedFilesize = pUncompressedFilesize;
	}

	public long getmTotalCompressedSize()
	{
		return this.mTotalCompressedSize;
	}

	public void setmTotalCompressedSize(long pTotalCompressedSize)
	{
		this.mTotalCompressedSize = pTotalCompressedSize;
	}

	public long getmTotalUncompressedSize()
	{
		return this.mTotalUncompressedSize;
	}

	public void setmTotalUncompressedSize(long pTotalUncompressedSize)
	{
		this.mTotalUncompressedSize = pTotalUncompressedSize;
	}

	public int getmContainedFiles()
	{
		return this.mContainedFiles;
	}

	public void setmContainedFiles(int pContainedFiles)
	{
		this.mContainedFiles = pContainedFiles;
	}

	public int getmTotalUncompressedFiles()
	{
		return this.mTotalUncompressedFiles; 
	}

	public void setmTotalUncompressedFiles(int pTotalUncompressedFiles)
	{
		this.mTotalUncompressedFiles = pTotalUncompressedFiles;
	}

	public File getmContainerFile()
	{
		return this.mContainerFile;
	}

	public void setmContainerFile(File pContainerFile)
	{
		this.mContainerFile = pContainerFile;
	}
}
