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
 * One block of 256 bytes. Offsets are byte indexes in byte or unknown layout and word indexes in
 * word layouts. First and last address track the written range and are -1 until a write. Equality
 * uses only the bytes.
 */
public class NCDEntry {

    /**
     * Marks first or last address as not yet written.
     */
    private static final int UNSET_ADDRESS = -1;

    private byte[] mNCD = new byte[256];
    private MemoryLayout mMemoryLayout;
    private int mFirstAddress;
    private int mLastAddress;
    private int mBlockAddress;
    private boolean mShouldBeWritten;
    private Map<Integer, Boolean> mObdRelevants;
    private Map<Integer, List<Byte>> mObdRelevantsForLessThanUnit;

    /**
     * Creates an NCD entry filled with the default value.
     *
     * @param pMemLayout Memory layout of the address
     * @param pBlockAddr block Address
     * @param pDefaultValue default value for the block addresses
     */
    public NCDEntry(@Nonnull MemoryLayout pMemLayout, int pBlockAddr, int pDefaultValue) {
        mBlockAddress = pBlockAddr;
        mMemoryLayout = pMemLayout;
        mFirstAddress = UNSET_ADDRESS;
        mLastAddress = UNSET_ADDRESS;
        mShouldBeWritten = true;
        mObdRelevants = new HashMap<>();
        mObdRelevantsForLessThanUnit = new HashMap<Integer, List<Byte>>();

        // Byte layouts fill 256 single bytes; word layouts fill 128 words, which also covers 256
        // bytes. Initialization writes never move first or last address.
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
     * Only for the copy constructor, which sets every other field.
     */
    private NCDEntry() {
        this.mShouldBeWritten = true;
    }

    /**
     * Copy constructor which copies everything from the NCD entry that is passed.
     *
     * @param pNCDEntry existing NCDEntry
     */
    public NCDEntry(@Nonnull NCDEntry pNCDEntry) {
        this(pNCDEntry, pNCDEntry.mMemoryLayout, pNCDEntry.mShouldBeWritten);
    }

    private NCDEntry(@Nonnull NCDEntry pNCDEntry, @Nonnull MemoryLayout pMemoryLayout,
                     boolean pWritable) {
        this();
        Precondition.notNull(pNCDEntry, "NCDEntry");
        // The source array may not be longer than 256 bytes, or arraycopy throws.
        System.arraycopy(
                pNCDEntry.mNCD.clone(), 0,
                mNCD, 0,
                pNCDEntry.mNCD.length);
        // The layout may differ from the source's while the bytes stay the same, so word values
        // can be read differently.
        mMemoryLayout = pMemoryLayout;
        mFirstAddress = pNCDEntry.mFirstAddress;
        mLastAddress = pNCDEntry.mLastAddress;
        mBlockAddress = pNCDEntry.mBlockAddress;
        mShouldBeWritten = pWritable;
        // Both maps are new, but lists in the less-than-unit map are shared with the source.
        mObdRelevants = new HashMap<>(pNCDEntry.mObdRelevants);
        mObdRelevantsForLessThanUnit = new HashMap<Integer, List<Byte>>(pNCDEntry
                .mObdRelevantsForLessThanUnit);
    }

    /**
     * Used when merging NCDs: the copy is marked as not to be written.
     */
    NCDEntry notWritableCopyWithOtherMemoryLayout(
            @Nonnull MemoryLayout pMemoryLayout) {
        return new NCDEntry(this, pMemoryLayout, false);
    }

    /**
     * Sets a value at a specific offset.
     *
     * @param pOffset byte/word offset where the value is to be set
     * @param pValue the value to be set
     */
    public void setValue(int pOffset, int pValue) {
        setValue(pOffset, pValue, false);
    }

    /**
     * Sets a value at a specific offset.
     *
     * @param pOffset byte/word offset where the value is to be set
     * @param pValue the value to be set
     * @param pIsInitialization true for the initialisation, false for normal use
     */
    private void setValue(int pOffset, int pValue, boolean pIsInitialization) {
        boolean byteLayout = mMemoryLayout == MemoryLayout.ML_BYTE
                || mMemoryLayout == MemoryLayout.ML_UNKNOWN;
        if (pOffset >= 0 && pOffset < (byteLayout ? 256 : 128)) {
            int firstByte = byteLayout ? pOffset : 2 * pOffset;
            if (!pIsInitialization && (mFirstAddress == UNSET_ADDRESS || mFirstAddress
                    > firstByte)) {
                mFirstAddress = firstByte;
            }
            if (mMemoryLayout == MemoryLayout.ML_BYTE || mMemoryLayout == MemoryLayout
                    .ML_UNKNOWN) {
                mNCD[pOffset] = (byte) pValue;

                if (!pIsInitialization && (mLastAddress == UNSET_ADDRESS || mLastAddress
                        < pOffset)) {
                    mLastAddress = pOffset;
                }
            } else {
                // For 0x1234, high is 0x12 and low is 0x34; LSB stores 34 12 at 2*offset, MSB
                // stores 12 34. Bits above 0xFFFF are dropped.
                int high = (pValue & 0xFF00) / 256;
                int low = pValue & 0x00FF;
                if (mMemoryLayout == MemoryLayout.ML_WORDLSB) {
                    mNCD[2 * pOffset] = (byte) low;
                    mNCD[2 * pOffset + 1] = (byte) high;
                }
                if (mMemoryLayout == MemoryLayout.ML_WORDMSB) {
                    mNCD[2 * pOffset] = (byte) high;
                    mNCD[2 * pOffset + 1] = (byte) low;
                }
                if (!pIsInitialization && (mLastAddress == UNSET_ADDRESS ||
                        mLastAddress < 2 * pOffset + 1)) {
                    // mLastAddress should contain the last written byte
                    mLastAddress = 2 * pOffset + 1;
                }
            }
        } else {
            throw new PSdZArgumentException(
                    PSdZErrorCodes.ATTEMPT_TO_WRITE_TO_INVALID_ADDRESS_IN_NCDENTRY);
        }
    }

    /**
     * Sets a value as a byte no matter what memory layout.
     *
     * @param pOffset Offset where the value should be set.
     * @param pValue value
     */
    public void setByteValue(int pOffset, int pValue) {
        if (pOffset >= 0 && pOffset < 256) {
            // Always addresses a single byte, even in word layouts; e.g. (3, 0x1FF) stores 0xFF at
            // byte 3.
            mNCD[pOffset] = (byte) ((byte) 255 & (byte) pValue);
            if (mLastAddress == UNSET_ADDRESS || mLastAddress < pOffset) {
                mLastAddress = pOffset;
            }
            if (mFirstAddress == UNSET_ADDRESS || mFirstAddress > pOffset) {
                mFirstAddress = pOffset;
            }
        } else {
            throw new PSdZArgumentException(
                    PSdZErrorCodes.ATTEMPT_TO_WRITE_TO_INVALID_ADDRESS_IN_NCDENTRY);
        }
    }

    /**
     * Gets the value from offset.
     *
     * @param pOffset byte/word offset of the value
     * @return the value on success
     */
    public int getValue(int pOffset) {
        if (pOffset >= 0 && pOffset < (mMemoryLayout == MemoryLayout.ML_BYTE
                || mMemoryLayout == MemoryLayout.ML_UNKNOWN ? 256 : 128)) {
            // Writes treat unknown layout like byte layout, but reads refuse it.
            if (mMemoryLayout == MemoryLayout.ML_UNKNOWN) {
                throw new PSdZStateException(PSdZErrorCodes.UNKNOWN_MEMORY_LAYOUT);
            }
            if (mMemoryLayout == MemoryLayout.ML_BYTE) {
                return (mNCD[pOffset] & 0xFF);
            }
            int first = mNCD[2 * pOffset] & 0xFF;
            int last = mNCD[2 * pOffset + 1] & 0xFF;
            if (mMemoryLayout == MemoryLayout.ML_WORDLSB) {
                // Bytes 34 12 read as 0x1234 here and as 0x3412 in MSB layout.
                return 256 * last + first;
            }

            return 256 * first + last;
        }
        throw new PSdZArgumentException(
                PSdZErrorCodes.ATTEMPT_TO_READ_FROM_INVALID_ADDRESS_IN_NCDENTRY);
    }

    /**
     * are two ncdEntries equal in then senses of two byte arrays?
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NCDEntry)) {
            return false;
        }
        NCDEntry b = (NCDEntry) o;
        // Layout, addresses, write flag and OBD data do not take part in equality.
        return Arrays.equals(mNCD, b.mNCD);
    }

    /**
     * hashCode of byte[] which are stored in the .mNCD are returned.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(mNCD);
    }

    public byte[] getByteArray() {
        // setByteArray may have stored null.
        if (mNCD == null) {
            return null;
        }
        // A copy, so callers cannot change the block through the result.
        return mNCD.clone();
    }

    public int getFirstAddress() {
        return mFirstAddress;
    }

    public int getLastAddress() {
        return mLastAddress;
    }

    public int getBlockAddress() {
        return mBlockAddress;
    }

    public boolean getWrite() {
        return mShouldBeWritten;
    }

    /**
     * Sets the first and last address of the entry.
     */
    public void makeEmpty(int pStart, int pEnd) {
        // Only the range changes; bytes stay untouched.
        mFirstAddress = pStart;
        mLastAddress = pEnd;
    }

    public boolean getOBDrelevant(int pOffset) {
        // Offsets never flagged report false.
        return mObdRelevants.get(pOffset) != null ? mObdRelevants.get(pOffset) : false;
    }

    void setIsOBDRelevant(int pOffset, boolean pOBDRelevant) {
        // Only true is stored, so a later false never clears an earlier true.
        if (pOBDRelevant) {
            mObdRelevants.put(pOffset, pOBDRelevant);
        }
    }

    /**
     * Get all obd seld coding values that are less than one unit.
     *
     * @return obd values for less than one unit
     */
    public Map<Integer, List<Byte>> getObdRelevants() {
        // The map is a copy, but its lists are the stored ones.
        return new HashMap<>(mObdRelevantsForLessThanUnit);
    }

    /**
     * Sets a obd relevant value that was coded with a value that is less than one unit.
     *
     * @param pOffset One byte before the value that is less than one unit
     * @param pObdRelevantValue obd relevant value
     */
    void setObdRelevants(Integer pOffset, Byte pObdRelevantValue) {
        final List<Byte> values;
        // Values for one offset accumulate in call order.
        if (mObdRelevantsForLessThanUnit.containsKey(pOffset)) {
            values = mObdRelevantsForLessThanUnit.get(pOffset);
        } else {
            values = new ArrayList<Byte>();
        }
        values.add(pObdRelevantValue);
        mObdRelevantsForLessThanUnit.put(pOffset, values);
    }


    /**
     * setByteArray.
     *
     * @param pByteArray array
     */
    public void setByteArray(byte[] pByteArray) {
        // Stores the caller's array without copying or length check; first and last address stay
        // unchanged.
        mNCD = pByteArray;
    }
}
