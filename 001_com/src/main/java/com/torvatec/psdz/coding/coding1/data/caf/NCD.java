package com.torvatec.psdz.coding.coding1.data.caf;

import com.torvatec.psdz.common.base.Precondition;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Coding data split into blocks keyed by block address. Blocks are created on first use with the
 * default value and the layout current at that moment. Equality and hash look only at block bytes;
 * header, layout, signature and OBD data are ignored.
 */
public class NCD {

    private final Map<Integer, NCDEntry> mData;
    private int mDefaultValue;
    private String mMotorolaHeader;
    private MemoryLayout mMemoryLayout;
    private int mNCDSignAdr;
    private int mTesterLicenseId;
    private byte[] mSignature;
    private boolean mIsSigned;
    private int mOBDRelevantIndex = 0;
    private String mOBDCRC32;

    /**
     * ncd constructor.
     *
     * @param pMotorolaHeader ncd header
     * @param pMemoryLayout memory layout of ncd
     * @param pDefaultValue default ncd value
     * @param pNCDSignAdr signature address
     * @param pNCDTlidAdr testerlicenseid address
     */
    public NCD(@Nonnull String pMotorolaHeader, @Nonnull MemoryLayout pMemoryLayout,
               int pDefaultValue, int pNCDSignAdr, int pNCDTlidAdr) {
        // LinkedHashMap keeps blocks in first-touched order, which copying and merging then
        // follow.
        mData = new LinkedHashMap<>();
        mMotorolaHeader = pMotorolaHeader;
        mMemoryLayout = pMemoryLayout;
        mDefaultValue = pDefaultValue;
        mNCDSignAdr = pNCDSignAdr;
        mTesterLicenseId = pNCDTlidAdr;
        mOBDRelevantIndex = 0;
        mSignature = new byte[0];
    }

    /**
     * default constructor.
     */
    public NCD() {
        // Header null and layout unknown, so isValid is false until a layout is set.
        this(null, MemoryLayout.ML_UNKNOWN, 0, 0, 0);
    }

    /**
     * Copy constructor.
     *
     * @param pNCD NCD
     */
    public NCD(@Nonnull NCD pNCD) {
        // this() runs first; the OBD index and OBD CRC are not carried over, so a copy starts at
        // index 0 with no CRC.
        this();
        Precondition.notNull(pNCD, "NCD");
        mMotorolaHeader = pNCD.mMotorolaHeader;
        mDefaultValue = pNCD.mDefaultValue;
        mMemoryLayout = pNCD.mMemoryLayout;
        mNCDSignAdr = pNCD.mNCDSignAdr;
        // Cloned so both NCDs do not share one signature array; the check is needed because
        // setSignature may store null.
        if (pNCD.mSignature != null) {
            mSignature = pNCD.mSignature.clone();
        }
        mTesterLicenseId = pNCD.mTesterLicenseId;
        mIsSigned = pNCD.isSigned();

        for (Map.Entry<Integer, NCDEntry> entry : pNCD.mData.entrySet()) {
            Integer key = entry.getKey();
            NCDEntry value = entry.getValue();
            // Each block is copied through NCDEntry's copy constructor, keeping its layout and
            // writable flag.
            mData.put(key, new NCDEntry(value));
        }
    }

    public boolean isValid() {
        return mMemoryLayout != MemoryLayout.ML_UNKNOWN;
    }

    public void setValue(int pBlockAddress, int pOffset, int pValue) {
        if (mData.get(pBlockAddress) == null) {
            mData.put(pBlockAddress, new NCDEntry(mMemoryLayout, pBlockAddress, mDefaultValue));
        }
        mData.get(pBlockAddress).setValue(pOffset, pValue);
    }

    /**
     * set value and obd relevant flag.
     *
     * @param pBlockAddress block address
     * @param pOffset address offset to write value to
     * @param pValue the value to write
     * @param pIsOBDRelevant is the value obd relevant?
     */
    public void setValue(int pBlockAddress, int pOffset, int pValue, boolean pIsOBDRelevant) {
        if (pIsOBDRelevant) {
            // Counts every relevant call, repeats at the same offset included, so this is a call
            // count, not a count of distinct bytes.
            mOBDRelevantIndex++;
        }
        if (mData.get(pBlockAddress) == null) {
            mData.put(pBlockAddress, new NCDEntry(mMemoryLayout, pBlockAddress, mDefaultValue));
        }
        mData.get(pBlockAddress).setValue(pOffset, pValue);
        mData.get(pBlockAddress).setIsOBDRelevant(pOffset, pIsOBDRelevant);
    }

    /**
     * Set the obd relevance of a byte more precisily.
     *
     * @param pBlockAddress block address
     * @param pOffset address offset to write value to
     * @param pValue the value to write
     * @param pIsOBDRelevant can the byte be sent through obd?
     * @param pObdRelevantValue the byte itself
     */
    public void setValue(int pBlockAddress, int pOffset, int pValue,
                         boolean pIsOBDRelevant, int pObdRelevantValue) {
        // set the value and obd relevance first, then
        // record the obd relevant value separately
        setValue(pBlockAddress, pOffset, pValue, pIsOBDRelevant);
        if (pIsOBDRelevant) {
            // The cast keeps the low 8 bits, e.g. 0x1AB is recorded as 0xAB. Repeated calls at one
            // offset append further values.
            mData.get(pBlockAddress).setObdRelevants(pOffset, (byte)pObdRelevantValue);
        }
    }

    /**
     * Get the value from the address.
     *
     * @param pBlockAddress block address
     * @param pOffset address offset for reading
     * @return value from address
     */
    public int getValue(int pBlockAddress, int pOffset) {
        // Reading a missing block is not side-effect free: it creates the block and sets its first
        // and last address to pOffset.
        if (mData.get(pBlockAddress) == null) {
            setValue(pBlockAddress, pOffset, mDefaultValue);
        }
        return mData.get(pBlockAddress).getValue(pOffset);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NCD)) {
            return false;
        }
        NCD b = (NCD) o;
        // Consistent with hashCode: both use only the block map.
        return mData.equals(b.mData);
    }

    @Override
    public int hashCode() {
        return mData.hashCode();
    }


    /**
     * Merges a NCD into this one. Results in copying of all data of the other ncd into this one.
     *
     * @param pNCD ncd
     */
    public void merge(@Nonnull com.torvatec.psdz.api.data.caf.NCD pNCD) {
        // Each incoming block is padded to 256 bytes and replaces the whole stored array, e.g. 10
        // data bytes leave bytes 10 to 255 at 0. More than 256 bytes throws
        // ArrayIndexOutOfBoundsException. First and last address stay as they were.
        for (com.torvatec.psdz.api.data.caf.NCD.Coding1NcdEntry blockAddressEntry
                : pNCD.getUserDataCoding1()) {
            Integer blockAddress = blockAddressEntry.getBlockAddress();
            byte[] realNcd = blockAddressEntry.getUserData();
            // the whole block is transferred, not only the value range
            byte[] filledNcd = new byte[256];
            for (int i = 0; i < realNcd.length; i += 1) {
                filledNcd[i] = realNcd[i];
            }
            // fill the rest of the block with 0
            Arrays.fill(filledNcd, realNcd.length, filledNcd.length, (byte) 0);
            NCDEntry ncdEntryToUpdate = mData.get(blockAddress);
            if (ncdEntryToUpdate != null) {
                ncdEntryToUpdate.setByteArray(filledNcd);
            } else {
                ncdEntryToUpdate = new NCDEntry(mMemoryLayout, blockAddress, mDefaultValue);
                ncdEntryToUpdate.setByteArray(filledNcd);
                mData.put(blockAddress, ncdEntryToUpdate);
            }
        }
    }

    /**
     * Incoming blocks replace same-address blocks as non-writable copies in this NCD's layout.
     * Bytes are kept unchanged, so word values are read in the new layout. Blocks present only
     * here remain.
     */
    public void merge(@Nonnull NCD pNCD) {
        for (final Map.Entry<Integer, NCDEntry> entry : pNCD.mData.entrySet()) {
            final Integer key = entry.getKey();
            final NCDEntry value = entry.getValue().notWritableCopyWithOtherMemoryLayout(
                    mMemoryLayout);
            mData.put(key, value);
        }
    }

    /**
     * getNCD.
     *
     * @return a map with the ncdEntries
     */
    public Map<Integer, NCDEntry> getNCD() {
        // Returns the live map; changes to it change this NCD.
        return mData;
    }

    public int getSignatureAddress() {
        return mNCDSignAdr;
    }

    public void setMemoryLayout(MemoryLayout pMemoryLayout) {
        mMemoryLayout = pMemoryLayout;
    }

    /**
     * Set a new signature address.
     *
     * @param pNCDSignAdr signature address
     */
    public void setNCDSignAdr(int pNCDSignAdr) {
        mNCDSignAdr = pNCDSignAdr;
    }

    public byte[] getSignature() {
        return mSignature;
    }

    public void setSignature(byte[] pSignature) {
        mSignature = pSignature;
    }

    public int getTlid() {
        return mTesterLicenseId;
    }

    /**
     * make empty.
     *
     * @param pBlockaddress block address
     * @param pSize size within block
     */
    public void makeEmpty(int pBlockaddress, int pSize) {
        if (mData.get(pBlockaddress) == null) {
            mData.put(pBlockaddress, new NCDEntry(mMemoryLayout, pBlockaddress, mDefaultValue));
        }
        NCDEntry ne = mData.get(pBlockaddress);
        // Only the address range changes, from 0 to pSize as given; bytes are untouched.
        ne.makeEmpty(0, pSize);
    }

    public MemoryLayout getMemoryLayout() {
        return mMemoryLayout;
    }

    public int getOBDByteIndex() {
        return mOBDRelevantIndex;
    }

    public void setOBDCRC32(String pOBDCRC32) {
        mOBDCRC32 = pOBDCRC32;
    }

    public String getOBDCRC32() {
        return mOBDCRC32;
    }

    public boolean isSigned() {
        return mIsSigned;
    }

    public void setIsSigned(boolean pIsSigned) {
        mIsSigned = pIsSigned;
    }

    public String getMotorolaHeader() {
        return mMotorolaHeader;
    }
}
