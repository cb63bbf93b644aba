package com.torvatec.psdz.coding.coding1.data.caf;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Represents a specific NCD entry
 */
public class NCDEntry {

	/**
	 * Marks the first or last address as not written yet.
	 */
	private static final int UNSET_ADDRESS = -1;

	private byte[] mNCD;
	private MemoryLayout mMemoryLayout;
	private int mFirstAddress;
	private int mLastAddress;
	private int mBlockAddress;
	private boolean mShouldBeWritten;
	private Map<Integer, Boolean> mObdRelevants;
	private Map<Integer, List<Byte>> mObdRelevantsForLessThanUnit;

	{
		// This runs for every constructor, so each entry starts with 256 zero bytes.
		mNCD = new byte[256];
	}

	/**
	 * Constructor.
	 * 
	 * @param pMemLayout This is the memory layout that will be used for storing
	 *            the NCD entry internally.
	 * @param pBlockAddress ECU Block Address
	 * @param pDefaultValue Default value for non-existing NCD entries
	 */
	public NCDEntry(@Nonnull MemoryLayout pMemLayout, int pBlockAddress, int pDefaultValue) {
		mBlockAddress = pBlockAddress;
		mMemoryLayout = pMemLayout;
		mFirstAddress = UNSET_ADDRESS;
		mLastAddress = UNSET_ADDRESS;
		mShouldBeWritten = true;
		mObdRelevants = new HashMap<Integer, Boolean>();
		mObdRelevantsForLessThanUnit = new HashMap<Integer, List<Byte>>();

		// The initial fill covers all 256 bytes, as 256 bytes or as 128 words. Initialization
		// writes leave the first and last address unset.
		if (pMemLayout == MemoryLayout.ML_BYTE || pMemLayout == MemoryLayout.ML_UNKNOWN) {
			for (int i = 0; i < 256; i++) {
				setValue(i, pDefaultValue, true);
			}
		} else {
			for (int i = 0; i < 128; i++) {
				setValue(i, pDefaultValue, true);
			}
		}
	}

	/**
	 * Default constructor
	 */
	private NCDEntry() {
		// The maps stay null here; only the copying constructor uses this one, and it sets them.
		mShouldBeWritten = true;
	}

	/**
	 * Copy constructor
	 * 
	 * @param pNCDEntry The instance to copy
	 */
	public NCDEntry(@Nonnull NCDEntry pNCDEntry) {
		this(pNCDEntry, pNCDEntry.mMemoryLayout, pNCDEntry.mShouldBeWritten);
	}

	/**
	 * Copy constructor with memory layout
	 * 
	 * @param pNCDEntry The instance to copy
	 * @param pMemoryLayout The memory layout of the copy
	 * @param pWritable Whether the copy should be written
	 */
	private NCDEntry(@Nonnull NCDEntry pNCDEntry, @Nonnull MemoryLayout pMemoryLayout, boolean pWritable) {
		this();

		Precondition.notNull(pNCDEntry, "NCDEntry"); //$NON-NLS-1$

		// Copies into the fresh 256-byte array. A shorter source array leaves the remaining bytes
		// zero; a longer one throws.
		System.arraycopy(pNCDEntry.mNCD.clone(), 0, mNCD, 0, pNCDEntry.mNCD.length);

		this.mMemoryLayout = pMemoryLayout;
		this.mFirstAddress = pNCDEntry.mFirstAddress;
		this.mLastAddress = pNCDEntry.mLastAddress;
		this.mBlockAddress = pNCDEntry.mBlockAddress;
		this.mShouldBeWritten = pWritable;
		this.mObdRelevants = new HashMap<>(pNCDEntry.mObdRelevants);
		this.mObdRelevantsForLessThanUnit = new HashMap<>(pNCDEntry.mObdRelevantsForLessThanUnit);
	}

	/**
	 * Creates a copy of current instance that cannot be written and represents a
	 * NCD entry for a different memory layout.
	 *
	 * @param pMemoryLayout The new memory layout
	 * @return New instance with changed memory layout
	 */
	NCDEntry notWritableCopyWithOtherMemoryLayout(@Nonnull MemoryLayout pMemoryLayout) {
		return new NCDEntry(this, pMemoryLayout, false);
	}

	/***
	 * <p>
	 * Sets value for given <code>pOffset</code>.
	 * </p>
	 * 
	 * @param pOffset The index to access
	 * @param pValue The value to set at <code>pOffset</code>
	 */
	public void setValue(int pOffset, int pValue) {
		setValue(pOffset, pValue, false);
	}

	/***
	 * <p>
	 * Sets value for given <code>pOffset</code>.
	 * </p>
	 * 
	 * @param pOffset The index to write
	 * @param pValue The value to set at <code>pOffset</code>
	 * @param pIsInitialization Should be <code>true</code> if method is called by
	 *            constructor
	 */
	private void setValue(int pOffset, int pValue, boolean pIsInitialization) {
		// In word layouts the offset is a word index below 128 and touches bytes 2*offset and
		// 2*offset+1; both ends of the range are kept as byte indices.
		final boolean byteLayout = mMemoryLayout == MemoryLayout.ML_BYTE || mMemoryLayout == MemoryLayout.ML_UNKNOWN;
		if (pOffset < 0 || pOffset >= (byteLayout ? 256 : 128)) {
			throw new PSdZArgumentException(PSdZErrorCodes.ATTEMPT_TO_WRITE_TO_INVALID_ADDRESS_IN_NCDENTRY);
		}

		final int firstByte = byteLayout ? pOffset : 2 * pOffset;
		if (!pIsInitialization && (mFirstAddress == UNSET_ADDRESS || mFirstAddress > firstByte)) {
			mFirstAddress = firstByte;
		}

		// ML_UNKNOWN is written like ML_BYTE, although getValue rejects it.
		if (mMemoryLayout == MemoryLayout.ML_BYTE || mMemoryLayout == MemoryLayout.ML_UNKNOWN) {
			mNCD[pOffset] = (byte) pValue;
			if (!pIsInitialization) {
				if (mLastAddress == UNSET_ADDRESS || mLastAddress < pOffset) {
					mLastAddress = pOffset;
				}
			}
		} else {
			if (!pIsInitialization) {
				// The last address is a byte index: offset 5 writes bytes 10 and 11, so the last
				// address becomes 11.
				if (mLastAddress == UNSET_ADDRESS || mLastAddress < (2 * pOffset + 1)) {
					mLastAddress = 2 * pOffset + 1;
				}
			}

			// Only bits 0 to 15 are kept. 0x1234 gives high 0x12 and low 0x34; WORDLSB stores 34
			// 12, WORDMSB stores 12 34.
			final int high = (pValue & 0xFF00) / 256;
			final int low = (pValue & 0x00FF);
			/**
			 * Low byte at even address, high byte at odd address
			 */
			if (mMemoryLayout == MemoryLayout.ML_WORDLSB) {
				mNCD[2 * pOffset] = (byte) low;
				mNCD[2 * pOffset + 1] = (byte) high;
			}
			/**
			 * High byte at even address, low byte at odd address
			 */
			if (mMemoryLayout == MemoryLayout.ML_WORDMSB) {
				mNCD[2 * pOffset] = (byte) high;
				mNCD[2 * pOffset + 1] = (byte) low;
			}
		}
	}

	/***
	 * <p>
	 * Sets byte-value for given <code>pOffset</code>.
	 * </p>
	 * 
	 * @param pOffset The index to write
	 * @param pByteValue The byte value to set at <code>pOffset</code>
	 */
	public void setByteValue(int pOffset, int pByteValue) {
		if (pOffset < 0 || pOffset >= 256) {
			throw new PSdZArgumentException(PSdZErrorCodes.ATTEMPT_TO_WRITE_TO_INVALID_ADDRESS_IN_NCDENTRY);
		}

		// The low 8 bits are stored as a single byte whatever the layout. Both ends of the range
		// are tracked as byte indices.
		mNCD[pOffset] = (byte) (0xFF & (byte) pByteValue);
		if (mLastAddress == UNSET_ADDRESS || mLastAddress < pOffset) {
			mLastAddress = pOffset;
		}
		if (mFirstAddress == UNSET_ADDRESS || mFirstAddress > pOffset) {
			mFirstAddress = pOffset;
		}
	}

	/***
	 * <p>
	 * Returns an int value for given address.
	 * </p>
	 * <p>
	 * <strong>Throws:</strong>
	 * </p>
	 * <ul>
	 * <li><code>PSdZArgumentException</code>, if address is invalid (&lt;0, or
	 * &gt;= 256, or &gt;= 128 in word layouts).</li>
	 * <li><code>PSdZStateException</code>, if memory layout is not known.</li>
	 * </ul>
	 * 
	 * @param pOffset The index to read
	 * @return Value at the given index
	 */
	public int getValue(int pOffset) {
		if (pOffset < 0 || pOffset >= (mMemoryLayout == MemoryLayout.ML_BYTE || mMemoryLayout == MemoryLayout.ML_UNKNOWN ? 256 : 128)) {
			throw new PSdZArgumentException(PSdZErrorCodes.ATTEMPT_TO_READ_FROM_INVALID_ADDRESS_IN_NCDENTRY);
		}

		if (mMemoryLayout == MemoryLayout.ML_UNKNOWN) {
			throw new PSdZStateException(PSdZErrorCodes.UNKNOWN_MEMORY_LAYOUT);
		}

		if (mMemoryLayout == MemoryLayout.ML_BYTE) {
			// Masking makes the result unsigned, 0 to 255.
			return mNCD[pOffset] & 0xFF;
		}

		// The word is read unsigned, 0 to 65535. Bytes 0x34 0x12 read as 0x1234 under WORDLSB and
		// as 0x3412 under WORDMSB.
		final int first = mNCD[2 * pOffset] & 0xFF;
		final int last = mNCD[2 * pOffset + 1] & 0xFF;

		if (mMemoryLayout == MemoryLayout.ML_WORDLSB) {
			return (256 * last + first);
		}
		return (256 * first + last);
	}

	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof NCDEntry)) {
			return false;
		}
		NCDEntry b = (NCDEntry) o;
		// Only the bytes are compared. Layout, addresses, block address and OBD data are ignored,
		// the same as in hashCode.
		if (Arrays.equals(mNCD, b.mNCD)) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(mNCD);
	}

	/***
	 * <p>
	 * Gets NCDRaw-Data.
	 * </p>
	 * 
	 * @return <code>null</code>, if internal member <code>mNCD</code> is not yet
	 *         initialized.<br>
	 *         Else returns clone of internal member <code>mNCD</code>.
	 */
	public byte[] getByteArray() {
		if (mNCD == null) {
			return null;
		}
		// Callers get a copy, so changing it does not change this entry.
		return mNCD.clone();
	}

	/**
	 * @return mFirstAddress
	 */
	public int getFirstAddress() {
		return mFirstAddress;
	}

	/**
	 * @return mLastAddress
	 */
	public int getLastAddress() {
		return mLastAddress;
	}

	/**
	 * @return mBlockAddress
	 */
	public int getBlockAddress() {
		return mBlockAddress;
	}

	/**
	 * @return mShouldBeWritten
	 */
	public boolean getWrite() {
		return mShouldBeWritten;
	}

	public void makeEmpty(int pStart, int pEnd) {
		// Only the range changes; the stored bytes are kept.
		mFirstAddress = pStart;
		mLastAddress = pEnd;
	}

	/**
	 * @param pOffset
	 * @return mObdRelevant for NCD-Address <code>pOffset</code>
	 */
	public boolean getOBDrelevant(int pOffset) {
		// An offset that was never marked reads as false.
		return ((mObdRelevants.get(pOffset) != null) ? mObdRelevants.get(pOffset) : false);
	}

	/**
	 * Set OBD relevance for current NCD entry object
	 *
	 * @param pOffset The index for which relevance should be set
	 * @param pOBDRelevant <code>true</code> if offset should be relevant for OBD
	 */
	void setIsOBDRelevant(int pOffset, boolean pOBDRelevant) {
		// False is never stored, so an offset once marked relevant stays relevant.
		if (pOBDRelevant) {
			mObdRelevants.put(pOffset, pOBDRelevant);
		}
	}

	/**
	 * Gets mObdRelevantForLessThanUnit content
	 * 
	 * @return A copy of the mObdRelevantForLessThanUnit map
	 */
	public Map<Integer, List<Byte>> getObdRelevants() {
		return new HashMap<Integer, List<Byte>>(mObdRelevantsForLessThanUnit);
	}

	/**
	 * Set OBD relevant for less than unit caf entry into NCDEntry
	 */
	void setObdRelevants(Integer pOffset, Byte pObdRelevantValue) {
		List<Byte> values;

		if (mObdRelevantsForLessThanUnit.containsKey(pOffset)) {
			values = mObdRelevantsForLessThanUnit.get(pOffset);
		} else {
			values = new ArrayList<>();
		}

		// Values are appended in call order and duplicates are kept.
		values.add(pObdRelevantValue);

		mObdRelevantsForLessThanUnit.put(pOffset, values);
	}

	public void setByteArray(byte[] pByteArray) {
		// The array is stored as given, with no copy and no length check. Later reads and writes
		// index into it directly.
		mNCD = pByteArray;
	}

	@Override
	public String toString() {
		return "NCDEntry [mNCD=" + Arrays.toString(mNCD) + ", mMemoryLayout=" + mMemoryLayout + ", mFirstAddress="
				+ mFirstAddress + ", mLastAddress=" + mLastAddress + ", mBlockAddress=" + mBlockAddress
				+ ", mShouldBeWritten=" + mShouldBeWritten + ", mObdRelevants=" + mObdRelevants
				+ ", mObdRelevantsForLessThanUnit=" + mObdRelevantsForLessThanUnit + "]";
	}

}
