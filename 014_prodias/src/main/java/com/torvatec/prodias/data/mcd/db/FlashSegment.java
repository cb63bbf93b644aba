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
 * A flash segment read from the database, with its address range, sizes, compression data and
 * checksum. Binary data is read only through a FlashDataProcessor that must be set beforehand.
 */
public class FlashSegment extends AbstractDbObject implements MCDDbFlashSegment {

	private static final Log sLog = LoggerFactory.create();

	private long mStartAddress;

	private long mEndAddress;

	private final long mFileStartAddress;

	private final long mFileEndAddress;

	private long mUncompressedSize;

	private final long mCompressedSize;

	private String mCompressionMethod;

	private String mCompressionStatus;

	private String mCheckSum;

	/**
	 * Transient fields are not serialized, so a deserialized segment has no file and no processor,
	 * and every data method then fails its precondition.
	 */
	private transient File mFlashFile;

	private transient int mFileChunkSize;

	private transient FlashDataProcessor mFlashDataProcessor;

	/**
	 * The target range gives the uncompressed size and the source range gives the compressed size.
	 * Example: target 0x1000..0x1FFF gives 4096 and source 0..99 gives 100.
	 */
	public FlashSegment(DbObject pDbObject,
	                    long pSourceStartAddress,
	                    long pSourceEndAddress,
	                    long pTargetStartAddress,
	                    long pTargetEndAddress,
	                    String pCompressionMethod,
	                    String pCompressionStatus,
	                    String pCheckSum,
	                    File pFlashFile) throws MCDException {

		// set the addresses based on the provided file addresses
		this(pDbObject, pSourceStartAddress, pSourceEndAddress, pTargetEndAddress - pTargetStartAddress + 1, // +1 because the end address is inclusive
				pSourceEndAddress - pSourceStartAddress + 1); // +1 because the end address is inclusive

		// This check runs only after the delegated constructor has validated the source addresses
		// and sizes.
		MCDPrecondition.notNull(pFlashFile);

		// The target addresses replace the source-based ones, so getSourceStartAddress returns the
		// target start. getFileStartAddress still returns the source start.
		mStartAddress = pTargetStartAddress;
		mEndAddress = pTargetEndAddress;
		mCompressionMethod = pCompressionMethod;
		mCompressionStatus = pCompressionStatus;
		mCheckSum = pCheckSum;
		mFlashFile = pFlashFile;
		// A chunk size of 0 is the default until setFileChunkSize is called.
		mFileChunkSize = 0;

		if ( sLog.isTraceEnabled() ) {

			final StringBuilder sb = new StringBuilder("created flash segment");
			sb.append(", sourceStartAddress= ").append(pSourceStartAddress).append(", sourceEndAddress= ")
			  .append(pSourceEndAddress);
			sb.append(", targetStartAddress= ").append(pTargetStartAddress).append(", targetEndAddress= ")
			  .append(pTargetEndAddress);
			sb.append(", uncompressedSize= ").append(mUncompressedSize).append(", compressedSize= ")
			  .append(mCompressedSize);
			sb.append(", compressionMethod= ").append(pCompressionMethod).append(", compressionStatus= ")
			  .append(pCompressionStatus);
			sb.append(", checkSum= ").append(pCheckSum);
			sb.append(", flashFile= ").append(pFlashFile);

			sLog.trace(sb.toString());

		}

	}

	/**
	 * Only -1 marks an end address or uncompressed size as unset, and at least one of the two must
	 * be positive. Compressed size must always be positive. Example: start 0x100, end -1 and size
	 * 0x20 give end 0x11F.
	 */
	public FlashSegment(DbObject pDbObject,
	                    long pSourceStartAddress,
	                    long pSourceEndAddress,
	                    long pUncompressedSize,
	                    long pCompressedSize) throws MCDException {

		super(pDbObject);

		// a negative start address is invalid
		if ( pSourceStartAddress < 0 ) {
			throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE, "SourceStartAddress is to small: " +
					pSourceStartAddress + " in segment " + pDbObject.getShortName());
		}

		// compressedSize is not optional
		if ( pCompressedSize <= 0 ) {
			throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE, "CompressedSize is to small: " + pCompressedSize +
					" in segment " + pDbObject.getShortName());
		}

		// either one of those values needs to be set
		if ( (pSourceEndAddress <= 0) && (pUncompressedSize <= 0) ) {
			throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
					"Neither end address nor uncompressed size is specified in segment " + pDbObject.getShortName());
		}

		// -1 means not set, then the end address is derived from the uncompressed size
		if ( pSourceEndAddress != -1 ) {
			// zero or negative end address is invalid
			if ( pSourceEndAddress <= 0 ) {
				// Any value other than -1 must be positive, so 0 or -2 fail here even when an
				// uncompressed size is given.
				throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE, "SourceEndAddress is to small: " +
						pSourceEndAddress + " in segment " + pDbObject.getShortName());
			}
			// the end address must not be below the start address
			if ( pSourceEndAddress < pSourceStartAddress ) {
				throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE, "SourceEndAddress (" + pSourceEndAddress +
						") must be >= SourceStartAddress (" + pSourceStartAddress + ')' + " in segment " + pDbObject.getShortName());
			}
			mEndAddress = pSourceEndAddress;
		}
		else {
			mEndAddress = pSourceStartAddress + pUncompressedSize - 1; // -1 because the size is an amount, but we want the last address
		}

		// -1 means not set, then the size is derived from the address range
		if ( pUncompressedSize != -1 ) {
			if ( pUncompressedSize <= 0 ) {
				throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE, "UncompressedSize is to small: " + pUncompressedSize +
						" in segment " + pDbObject.getShortName());
			}
			mUncompressedSize = pUncompressedSize;
		}
		else {
			mUncompressedSize = pSourceEndAddress - pSourceStartAddress + 1; // +1 because the end address is inclusive
		}

		mStartAddress = pSourceStartAddress;

		// the addresses as given in the file
		mFileStartAddress = pSourceStartAddress;
		// This keeps the raw value, so it is -1 when the end address was derived from the size.
		mFileEndAddress = pSourceEndAddress;
		mCompressedSize = pCompressedSize;

	}

	@Override
	public long getSourceStartAddress() throws MCDException {
		return mStartAddress;
	}

	@Override
	public long getSourceEndAddress() throws MCDException {
		MCDPrecondition.isAvailable(mEndAddress);
		return mEndAddress;
	}

	@Override
	public long getUncompressedSize() throws MCDException {
		return mUncompressedSize;
	}

	@Override
	public long getCompressedSize() throws MCDException {
		return mCompressedSize;
	}

	@Override
	public synchronized byte[] getBinaryData() throws MCDException {

		// setFlashDataProcessor must have been called, or this precondition fails.
		MCDPrecondition.notNull(mFlashDataProcessor);

		return mFlashDataProcessor.getBinaryData(this);

	}

	@Override
	public int getObjectType() throws MCDException {
		return 1219;
	}

	public synchronized void setFlashDataProcessor(final FlashDataProcessor pFlashDataProcessor) {

		Precondition.notNull(pFlashDataProcessor, "FlashDataProcessor");

		mFlashDataProcessor = pFlashDataProcessor;
	}

	/**
	 * <p>the original address section as defined in the file, before any changes which do not have any impact on the file content</p>
	 *
	 * @return start address
	 */
	public long getFileStartAddress() {
		return mFileStartAddress;
	}

	/**
	 * <p>the original address section as defined in the file, before any changes which do not have any impact on the file content</p>
	 *
	 * @return end address
	 */
	public long getFileEndAddress() {
		return mFileEndAddress;
	}

	public String getCompressionMethod() {
		return mCompressionMethod;
	}

	public String getCompressionStatus() {
		return mCompressionStatus;
	}

	public String getCheckSum() {
		return mCheckSum;
	}

	public File getFlashFile() {
		return mFlashFile;
	}

	public synchronized void setFileChunkSize(int pFileChunkSize) {

		// Zero is accepted. Only negative sizes are rejected.
		if ( pFileChunkSize < 0 ) {
			throw new IllegalArgumentException("chunk size must be positive or 0, not " + pFileChunkSize);
		}

		mFileChunkSize = pFileChunkSize;
	}

	public synchronized int getFileChunkSize() {
		return mFileChunkSize;
	}

	public synchronized byte[] getFirstBinaryDataChunk(long pChunkSize) throws MCDException {

		MCDPrecondition.notNull(mFlashDataProcessor);

		// Negative sizes are rejected before the cast to int.
		MCDPrecondition.notNegative(pChunkSize);

		return mFlashDataProcessor.getFirstBinaryDataChunk(this, (int) pChunkSize);

	}

	/**
	 * Chunk reading starts with getFirstBinaryDataChunk and then alternates hasNext and getNext.
	 * All chunk calls go through the processor with this segment and lock on it, so concurrent
	 * callers cannot interleave.
	 */
	public synchronized boolean hasNextBinaryDataChunk() throws MCDException {

		MCDPrecondition.notNull(mFlashDataProcessor);

		return mFlashDataProcessor.hasNextBinaryDataChunk(this);

	}

	public synchronized byte[] getNextBinaryDataChunk() throws MCDException {

		MCDPrecondition.notNull(mFlashDataProcessor);

		return mFlashDataProcessor.getNextBinaryDataChunk(this);

	}

	/**
	 * When the segment is collected, the processor releases the data it holds for this segment, if
	 * a processor was set.
	 */
	@Override
	protected void finalize() throws Throwable {

		if ( mFlashDataProcessor != null ) {
			mFlashDataProcessor.unload(this);
		}

		super.finalize();
	}

}
