package com.torvatec.prodias.flash;

import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;

import org.apache.commons.logging.Log;

/**
 * small class to store some information about a flash file
 * 
 */
class FlashFileInfo {

	/** the logger */
	private static final Log sLog = LoggerFactory.create();

	/** the flash file, not null */
	private final File mFlashFile;
	/** the input stream, may be null */
	private InputStream mFlashInputStream;
	/** the current offset */
	private long mOffset;
	/** the end address */
	private final long mEndAddress;
	/** the chunk size, always positive */
	private final int mChunkSize;
	/** the cache of data which was pre-fetched, not null */
	private final LinkedList<Object> mPreloadCache;
	/** is the cache mechanism active? */
	private boolean mPreloadActive;
	/** is the input stream opened at least once? */
	private boolean mWasOpened;

	/** the max number of chunks which should be pre-cached */
	private static final int MAX_PRELOAD = 3;

	/**
	 * creates a new flash file info
	 * 
	 * @param pFlashFile
	 *            the flash file, not null
	 * @param pFileStartAddress
	 *            the file start address for reading
	 * @param pFileEndAddress
	 *            the last address byte for reading
	 * @param pChunkSize
	 *            the chunk which should be read at once, positive
	 */
	public FlashFileInfo(File pFlashFile, long pFileStartAddress,
			long pFileEndAddress, int pChunkSize) {
		super();
		Precondition.notNull(pFlashFile, "FlashFile");
		Precondition.check(pChunkSize > 0, "ChunkSize not positive");
		this.mFlashFile = pFlashFile;
		this.mFlashInputStream = null;
		// mOffset is the file position of the next unread byte; mEndAddress is the last byte to
		// read, inclusive.
		this.mOffset = pFileStartAddress;
		this.mEndAddress = pFileEndAddress;
		this.mChunkSize = pChunkSize;
		this.mPreloadCache = new LinkedList<>();
		this.mPreloadActive = true;
		this.mWasOpened = false;
		sLog.debug("created file info for " + pFlashFile + ", start at "
				+ pFileStartAddress + ", end at " + pFileEndAddress
				+ ", chunk size= " + pChunkSize);
	}

	/**
	 * @return the mFlashFile
	 */
	public File getFlashFile() {
		return mFlashFile;
	}

	/**
	 * opens the inputstream.
	 * 
	 * @throws IOException
	 */
	public synchronized void openInputStream() throws IOException {
		// The stream is opened lazily. A reopen skips straight to mOffset, so reading resumes at
		// the first byte not yet returned.
		if (this.mFlashInputStream == null) {
			// open file
			InputStream flashInputStream = new FileInputStream(this.mFlashFile);

			// skip the file
			if (this.mOffset != 0) {
				long skipped;
				try {
					// skip the file
					skipped = flashInputStream.skip(this.mOffset);
				} catch (IOException e) {
					// The new stream is closed on a failed or short skip so no file handle stays
					// open. A skip shorter than mOffset counts as an error.
					flashInputStream.close();
					throw e;
				}
				if (skipped != this.mOffset) {
					// not good, couldn't skip that many bytes
					flashInputStream.close();
					String message = "could not skip " + this.mOffset
							+ " bytes, skipped only " + skipped;
					sLog.warn(message);
					throw new IOException(message);
				}
			}
			if (sLog.isDebugEnabled()) {
				// mWasOpened only changes the log wording.
				sLog.debug((this.mWasOpened ? "reopened" : "opened")
						+ " inputstream for file " + this.mFlashFile);
			}
			this.mFlashInputStream = flashInputStream;
			// we are now able to read
			this.mWasOpened = true;
		}
	}

	/**
	 * checks whether there is data left to read in this file stream
	 * 
	 * @return true=yes, there is data left, false=there is no data left
	 */
	public synchronized boolean hasDataLeft() {
		if (sLog.isTraceEnabled()) {
			sLog.trace("hasDataLeft: preloadCache.isEmpty="
					+ mPreloadCache.isEmpty() + ", offset<endAddres= "
					+ (this.mOffset <= this.mEndAddress) + ", offset= "
					+ this.mOffset + ", endAddress= " + this.mEndAddress);
		}
		// Cached entries count as data left even after the file is exhausted, since they still
		// have to be handed out, including a stored exception.
		return !this.mPreloadCache.isEmpty()
				|| this.mOffset <= this.mEndAddress;
	}

	/**
	 * will read some more data chunks into an internal cache. The number of
	 * pre-loadable chunks is restricted by a static number.
	 * <p>
	 * A read error is stored in the cache and stops the pre-loading; it is
	 * thrown when the cached entry is read.
	 * 
	 * @return true=we actually pre-read some more data (I/O done, memory changed),
	 * false=no I/O done, nor the memory changed
	 */
	public synchronized boolean preload() {
		// check state
		boolean result = false;
		// Preloading never opens the stream. It only runs after a read has opened it, and it stops
		// once the end address is passed.
		if (!hasStream() || this.mOffset > this.mEndAddress) {
			// doesn't have any more data
			return false;
		}
		if (this.mPreloadCache.size() >= MAX_PRELOAD) {
			// cache is full
			return false;
		}
		// Once a read has failed, preloading stays off for the life of this object.
		if (!this.mPreloadActive) {
			// pre-fetching is shut down
			return false;
		}
		// we can preload
		try {
			byte[] data = readInternal();
			// got the data, store them
			this.mPreloadCache.addLast(data);
			result = true;
		} catch (IOException e) {
			// could not read
			// will store this in the cache, so the exception is only thrown
			// when the data is really used
			this.mPreloadActive = false;
			// The exception takes its place in the cache in order, so chunks cached before it are
			// still returned first.
			this.mPreloadCache.addLast(e);
		}
		return result;
	}

	/**
	 * reads some data from the file. First checks if there is some cached data
	 * (e.g. from the pre-loading mechanism). Will pass an exception which was
	 * catched upon pre-loading. Will read the next chunk from the
	 * inputstream if the cache is empty.
	 * 
	 * @return the lates chunk read, not null
	 * @throws IOException
	 *             the exception thrown during pre-loading, or if got an I/O
	 *             error
	 * @throws IllegalArgumentException
	 *             if there is no data left
	 * @throws IllegalStateException
	 *             if the cache holds an unknown entry
	 */
	public synchronized byte[] read() throws IOException,
			IllegalArgumentException, IllegalStateException {
		// Entries come out in the order they were preloaded, so callers see the file in sequence.
		if (!this.mPreloadCache.isEmpty()) {
			// get the cached data
			Object cached = this.mPreloadCache.removeFirst();
			if (cached instanceof byte[]) {
				// we had success
				return (byte[]) cached;
			} else if (cached instanceof IOException) {
				// exception happened
				throw (IOException) cached;
			} else {
				// unknown
				throw new IllegalStateException("don't know the cache " + cached);
			}
		} else {
			return readInternal();
		}
	}

	/**
	 * internally reads from the file. this is the "real" reading method which
	 * does not care about any caching.
	 * 
	 * @return the byte array read from the file, not null
	 * @throws IllegalArgumentException
	 *             if there is no data left
	 * @throws IOException
	 *             an error occured during reading, in a read error case the
	 *             stream will be closed
	 */
	private byte[] readInternal() throws IllegalArgumentException, IOException {
		// read only calls this with an empty cache, and preload only below the end address. So the
		// check fails only when read is called after the data is used up.
		Precondition.check(hasDataLeft(), "no data left");
		// check stream
		if (this.mFlashInputStream == null) {
			openInputStream();
		}

		// read data
		int chunkSize = (int) Math.min(this.mChunkSize, this.mEndAddress
				- this.mOffset + 1);
		byte[] data = new byte[chunkSize];
		int got = this.mFlashInputStream.read(data);
		// A partial read is treated as a failure. mOffset is not advanced, so a later read reopens
		// the file and retries the same chunk.
		if (got != chunkSize) {
			// could not read the full chunk
			closeInputStream();
			throw new IOException("could not read the required data (wanted "
					+ chunkSize + ", but got " + got + ") from file "
					+ this.mFlashFile);
		}
		if (sLog.isTraceEnabled()) {
			sLog.trace("read " + got + " bytes from file " + this.mFlashFile);
		}
		this.mOffset += got;
		if (this.mOffset > this.mEndAddress) {
			// we're done
			closeInputStream();
		}
		return data;
	}

	/**
	 * closes the stream if it was opened
	 */
	public synchronized void closeInputStream() {
		if (this.mFlashInputStream != null) {
			sLog.debug("will close inputstream of file " + this.mFlashFile);
			try {
				this.mFlashInputStream.close();
			} catch (IOException e) {
				sLog.info("could not close inputstream of file "
						+ this.mFlashFile + " will continue anyway");
			}
			this.mFlashInputStream = null;
		}
	}

	/**
	 * @return true=we have a stream, false=we have no stream
	 */
	public synchronized boolean hasStream() {
		return this.mFlashInputStream != null;
	}

	/**
	 * @return the mOffset
	 */
	public synchronized long getOffset() {
		return mOffset;
	}

	/**
	 * @return the mChunkSize
	 */
	public synchronized int getChunkSize() {
		return mChunkSize;
	}

	/**
	 * gets the number of chunks which are curretly pre-cached
	 * 
	 * @return the number, not negative
	 */
	public synchronized int getPreloadCacheSize() {
		return this.mPreloadCache.size();
	}

	/**
	 * Releases the file handle if the object is collected while the stream is still open.
	 */
	@Override
	protected void finalize() throws Throwable {
		// we should close the inputstream
		closeInputStream();
		super.finalize();
	}
}
