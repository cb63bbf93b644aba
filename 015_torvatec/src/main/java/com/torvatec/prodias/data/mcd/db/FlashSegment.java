package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashSegment;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.flash.FlashDataProcessor;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;

import org.apache.commons.logging.Log;

/**
 * Repräsentiert ein Flash-Segment innerhalb des FSCs.
 * 
 */
public class FlashSegment extends AbstractDbObject implements
		MCDDbFlashSegment {
	
	/**
	 * Fixed serial version; the transient fields below are not part of the serialized form.
	 */
	private static final long serialVersionUID = 1L;
	
	private static final Log sLog = LoggerFactory.create();
	
	private long mStartAddress;
	
	private long mEndAddress;
	
	private long mFileStartAddress;
	
	private long mFileEndAddress;
	
	private long mUncompressedSize;
	
	private long mCompressedSize;
	
	private String mCompressionMethod;
	
	private String mCompressionStatus;
	
	private String mCheckSum;
	
	/**
	 * Transient, like the chunk size and processor below. After deserialization the file is null,
	 * the chunk size is 0 and the processor is null, so the binary-data methods fail their
	 * precondition until setFlashDataProcessor is called again.
	 */
	private transient File mFlashFile;
	
	private transient int mFileChunkSize;
	
	private transient FlashDataProcessor mFlashDataProcessor;

	/**
	 * Konstruiert das S.DB-Flash-Segment dieses FlashSegments.
	 * 
	 * @param pDbObject S.DB-Objekt für Object-ID und -Shortname
	 * @param pSourceStartAddress Start-Adresse in der Flash-Datei
	 * @param pSourceEndAddress Ende-Adresse in der Flash-Datei
	 * @param pTargetStartAddress Start-Adresse in der ECU
	 * @param pTargetEndAddress Ende-Adresse in der ECU
	 * @param pCompressionMethod Compression-Method in Klartext
	 * @param pCompressionStatus Compression-Status in Klartext
	 * @param pCheckSum CheckSum des Datenbereiches in Klartext
	 * @param pFlashFile Physikalische Datei im Dateisystem
	 * @throws MCDException bei Fehlern
	 */
	public FlashSegment(final DbObject pDbObject, final long pSourceStartAddress,
			final long pSourceEndAddress, final long pTargetStartAddress, final long pTargetEndAddress,
			final String pCompressionMethod, final String pCompressionStatus,
			final String pCheckSum, final File pFlashFile) throws MCDException {
		
		// Java requires the delegating call to come first. It passes the ECU span as the
		// uncompressed size and the file span as the compressed size. For example, target
		// 0x1000..0x1FFF gives 4096 and source 0x0..0x7FF gives 2048.
		this(pDbObject, pSourceStartAddress, pSourceEndAddress, (pTargetEndAddress - pTargetStartAddress
				+ 1), (pSourceEndAddress - pSourceStartAddress + 1));
		
		// Checked only after the delegating constructor, so invalid sizes are reported before a
		// missing file.
		MCDPrecondition.notNull(pFlashFile);
		
		// Replaces the file addresses set by the delegating constructor with the ECU target
		// addresses. The source getters therefore return target addresses for segments built this
		// way. The file range stays in mFileStartAddress and mFileEndAddress.
		mStartAddress = pTargetStartAddress;
		mEndAddress = pTargetEndAddress;
		
		mCompressionMethod = pCompressionMethod;
		mCompressionStatus = pCompressionStatus;
		mCheckSum = pCheckSum;
		mFlashFile = pFlashFile;
		// A chunk size of 0 means the whole flash file is read at once.
		mFileChunkSize = 0;
		
		// The guard avoids building the message when trace logging is off.
		if (sLog.isTraceEnabled()) {
			StringBuilder sb = new StringBuilder("created flash segment");
			sb.append(", sourceStartAddress= ").append(pSourceStartAddress)
					.append(", sourceEndAddress= ").append(pSourceEndAddress);
			sb.append(", targetStartAddress= ").append(pTargetStartAddress)
					.append(", targetEndAddress= ").append(pTargetEndAddress);
			sb.append(", uncompressedSize= ").append(mUncompressedSize)
					.append(", compressedSize= ").append(mCompressedSize);
			sb.append(", compressionMethod= ").append(pCompressionMethod)
					.append(", compressionStatus= ").append(pCompressionStatus);
			sb.append(", checkSum= ").append(pCheckSum);
			sb.append(", flashFile= ").append(pFlashFile);
			sLog.trace(sb.toString());
		}
	}
	
	/**
	 * Konstruiert das S.DB-Flash-Segment dieses FlashSegments.
	 * 
	 * @param pDbObject S.DB-Objekt für Object-ID und -Shortname
	 * @param pSourceStartAddress Start-Adresse in der Flash-Datei
	 * @param pSourceEndAddress Ende-Adresse in der Flash-Datei
	 * @param pUncompressedSize uncompressedSize ggf. <code>-1</code>, 
	 * 							wenn End-Adresse angegeben ist
	 * @param pCompressedSize Größe in der Flash-Datei
	 * @throws MCDException bei Fehlern
	 */
	public FlashSegment(final DbObject pDbObject, 
						final long pSourceStartAddress,
						long pSourceEndAddress, 
						long pUncompressedSize, 
						final long pCompressedSize) 
			throws MCDException {
		super(pDbObject);
		
		// A negative file offset is rejected; 0 is allowed.
		if (pSourceStartAddress < 0) {
			throw new ParameterizationException(
					Error.PARAM_OUT_OF_RANGE, "SourceStartAddress is to small: "
							+ pSourceStartAddress + " in segment " + pDbObject.getShortName());
		}
		
		// The compressed size must be at least 1. It has no -1 "not specified" form.
		if (pCompressedSize <= 0) {
			throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
					"CompressedSize is to small: " + pCompressedSize
							+ " in segment " + pDbObject.getShortName());
		}
		
		// At least one of end address and uncompressed size must be positive. This catches the
		// case where both are -1, so neither can be derived from the other below.
		if (pSourceEndAddress <= 0 && pUncompressedSize <= 0) {
			throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
					"Neither end address nor uncompressed size is specified in segment "
							+ pDbObject.getShortName());
		}
		
		// -1 marks the end address as not given. Any other value must be positive and not below
		// the start, so 0 is always rejected.
		if (pSourceEndAddress != -1) {
			if (pSourceEndAddress <= 0) {
				throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
						"SourceEndAddress is to small: " + pSourceEndAddress
								+ " in segment " + pDbObject.getShortName());
			}
			
			if (pSourceEndAddress < pSourceStartAddress) {
				throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
						"SourceEndAddress (" + pSourceEndAddress
								+ ") must be >= SourceStartAddress ("
								+ pSourceStartAddress + ')' + " in segment "
								+ pDbObject.getShortName());
			}
			
			mEndAddress = pSourceEndAddress;
		} else {
			// The end is derived from the size, inclusive. Start 0x100 and size 0x200 give end
			// 0x2FF.
			mEndAddress = pSourceStartAddress + pUncompressedSize - 1;
		}
		
		// -1 marks the size as not given. Any other value must be positive.
		if (pUncompressedSize != -1) {
			if (pUncompressedSize <= 0) {
				throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
						"UncompressedSize is to small: " + pUncompressedSize
								+ " in segment " + pDbObject.getShortName());
			}
			
			mUncompressedSize = pUncompressedSize;
		} else {
			// The size is derived from the inclusive range. Start 0 and end 0xFF give 256.
			mUncompressedSize = pSourceEndAddress - pSourceStartAddress + 1;
		}
		
		mStartAddress = pSourceStartAddress;
		mFileStartAddress = pSourceStartAddress;
		// This keeps the raw argument, so it is -1 when only the uncompressed size was given, even
		// though mEndAddress was derived.
		mFileEndAddress = pSourceEndAddress;
		mCompressedSize = pCompressedSize;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public long getSourceStartAddress() throws MCDException {
		return mStartAddress;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getSourceEndAddress() throws MCDException {
		MCDPrecondition.isAvailable(mEndAddress);
		return mEndAddress;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getUncompressedSize() throws MCDException {
		return mUncompressedSize;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getCompressedSize() throws MCDException {
		return mCompressedSize;
	}

	/**
	 * {@inheritDoc}
	 */
	public synchronized byte[] getBinaryData() throws MCDException {
		// setFlashDataProcessor must have been called first. The processor reads the data for this
		// segment.
		MCDPrecondition.notNull(mFlashDataProcessor);
		return mFlashDataProcessor.getBinaryData(this);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getObjectType() throws MCDException {
		return 1219;
	}

	/**
	 * Setzt den Flashdaten-Prozessor oder ersetzt einen vorhandenen.
	 * 
	 * @param pFlashDataProcessor Prozessor für das Ermitteln von Flashdaten
	 */
	public synchronized void setFlashDataProcessor(
			final FlashDataProcessor pFlashDataProcessor) {
		
		// Null is rejected, so a processor can be replaced but never cleared.
		Precondition.notNull(pFlashDataProcessor, "FlashDataProcessor");
		mFlashDataProcessor = pFlashDataProcessor;
	}

	/**
	 * Get file start address.
	 * 
	 * @return the file start address
	 */
	public long getFileStartAddress() {
		return mFileStartAddress;
	}

	/**
	 * Get file end address.
	 * 
	 * @return the file end address
	 */
	public long getFileEndAddress() {
		return mFileEndAddress;
	}

	/**
	 * Get the mCompressionMethod.
	 * 
	 * @return the mCompressionMethod
	 */
	public String getCompressionMethod() {
		return mCompressionMethod;
	}

	/**
	 * Get the mCompressionStatus.
	 * 
	 * @return the mCompressionStatus
	 */
	public String getCompressionStatus() {
		return mCompressionStatus;
	}

	/**
	 * Get the mCheckSum.
	 * 
	 * @return the mCheckSum
	 */
	public String getCheckSum() {
		return mCheckSum;
	}

	/**
	 * Get the mFlashFile.
	 * 
	 * @return the mFlashFile
	 */
	public File getFlashFile() {
		return mFlashFile;
	}
	
	/**
	 * Sets the flash file chunk size, i.e. the number of bytes to be read
	 * from the flash file at a time. If <code>chunkSize</code> equals
	 * <code>0</code>, the entire flash file will be read at once.
	 * 
	 * @param chunkSize the chunk size to set
	 * @throws IllegalArgumentException if <code>chunkSize</code> is negative.
	 */
	public synchronized void setFileChunkSize(final int chunkSize) {
		// Zero is allowed and means the whole file is read at once.
		if (chunkSize < 0) {
			throw new IllegalArgumentException(
					"chunk size must be positive or 0, not " + chunkSize);
		}
		mFileChunkSize = chunkSize;
	}
	
	/**
	 * Returns the used flash file chunk size in bytes. If <code>0</code>, the 
	 * entire flash file will be read at once.
	 * 
	 * @return The chunk size
	 */
	public synchronized int getFileChunkSize() {
		return mFileChunkSize;
	}
	
	/**
	 * Provides the first data block.
	 * 
	 * Be aware that this implementation basically assumes, that only one 
	 * thread is used to read from one flash sequence. Although nearly all
	 * methods are synchronized, some error may occur, if more than one thread
	 * tries to read from the same sequence. Different threads for different
	 * sequences are not a problem.
	 * 
	 * @param chunkSize the chunk size
	 * @return The first data block or <code>null</code>
	 * @throws MCDException in case of any problems
	 */
	public synchronized byte[] getFirstBinaryDataChunk(final long chunkSize) 
			throws MCDException {
		
		MCDPrecondition.notNull(mFlashDataProcessor);
		// Zero passes this check.
		MCDPrecondition.notNegative(chunkSize);
		// The processor takes the chunk size as an int.
		return mFlashDataProcessor.getFirstBinaryDataChunk(this, (int) chunkSize);
	}
	
	/**
	 * Checks if more data blocks are available.
	 * 
	 * @return <code>true</code>, if more blocks are available, <code>false</code> 
	 * otherwise
	 * @throws MCDException if an error occurs.
	 */
	public synchronized boolean hasNextBinaryDataChunk() throws MCDException {
		MCDPrecondition.notNull(mFlashDataProcessor);
		return mFlashDataProcessor.hasNextBinaryDataChunk(this);
	}
	
	/**
	 * Provides the next data block.
	 * 
	 * Be aware that this implementation basically assumes, that only one 
	 * thread is used to read from one flash sequence. Although nearly all
	 * methods are synchronized, some error may occur, if more than one thread
	 * tries to read from the same sequence. Different threads for different
	 * sequences are not a problem.
	 * 
	 * @return The next data block or <code>null</code>
	 * @throws MCDException in case of any problems
	 */
	public synchronized byte[] getNextBinaryDataChunk() throws MCDException {
		MCDPrecondition.notNull(mFlashDataProcessor);
		return mFlashDataProcessor.getNextBinaryDataChunk(this);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void finalize() throws Throwable {
		// The processor is null if it was never set or after deserialization. Otherwise it is told
		// to release what it holds for this segment.
		if (mFlashDataProcessor != null) {
			mFlashDataProcessor.unload(this);
		}
		super.finalize();
	}
}
