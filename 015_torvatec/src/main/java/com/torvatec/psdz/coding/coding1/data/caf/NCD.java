package com.torvatec.psdz.coding.coding1.data.caf;

import com.torvatec.psdz.common.base.Precondition;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Represents all NCD data that are available for an ECU.<br>
 * NCD data can be read from and written CAF files
 * 
 * 
 */
public class NCD {

	/**
	 * Blocks are keyed by block address. LinkedHashMap keeps insertion order, so iteration follows
	 * the order in which blocks were first created or merged in.
	 */
	private final Map<Integer, NCDEntry> mData;
	private String mMotorolaHeader;
	private MemoryLayout mMemoryLayout;
	private int mDefaultValue;
	private int mNCDSignAdr;
	private int mTesterLicenseId;
	private byte[] mSignature;
	private boolean mIsSigned;
	private int mOBDRelevantIndex = 0;
	private String mOBDCRC32;

	/**
	 * Constructor for NCD
	 * 
	 * @param pMotorolaHeader This is the header as read from CAF-file.<br>
	 *                        It is unparsed and passed to 'program NCD' 1:1
	 * @param pMemoryLayout The memory layout
	 * @param pDefaultValue Default value for non-existing NCD entries
	 * @param pNCDSignAdr NCD address for signature
	 * @param pNCDTlidAdr NCD address for tester license id (TLID)
	 */
	public NCD(@Nonnull String pMotorolaHeader, @Nonnull MemoryLayout pMemoryLayout, int pDefaultValue,
			int pNCDSignAdr, int pNCDTlidAdr) {
		mData = new LinkedHashMap<>();
		mMotorolaHeader = pMotorolaHeader;
		mMemoryLayout = pMemoryLayout;
		mDefaultValue = pDefaultValue;
		mNCDSignAdr = pNCDSignAdr;
		mTesterLicenseId = pNCDTlidAdr;
		mOBDRelevantIndex = 0;
		mSignature = new byte[0];
	}

	private NCD() {
		this(null, MemoryLayout.ML_UNKNOWN, 0, 0, 0);
	}

	/**
	 * Deep copy: each entry is copied with its own bytes and the signature is cloned. The OBD
	 * counter and OBD CRC keep the values set by this(), 0 and null.
	 */
	public NCD(@Nonnull NCD pNCD) {
		this();

		Precondition.notNull(pNCD, "NCD");

		this.mMotorolaHeader = pNCD.mMotorolaHeader;
		this.mDefaultValue = pNCD.mDefaultValue;
		this.mMemoryLayout = pNCD.mMemoryLayout;
		this.mNCDSignAdr = pNCD.mNCDSignAdr;
		if (pNCD.mSignature != null) {
			this.mSignature = pNCD.mSignature.clone();
		}
		this.mTesterLicenseId = pNCD.mTesterLicenseId;
		this.mIsSigned = pNCD.isSigned();

		for (final Map.Entry<Integer, NCDEntry> entry : pNCD.mData.entrySet()) {
			final Integer key = entry.getKey();
			final NCDEntry value = entry.getValue();
			mData.put(key, new NCDEntry(value));
		}
	}

	/**
	 * Check for validity of NCD by checking its memory layout.
	 * 
	 * @return <code>true</code> if NCD is valid, <code>false</code> else.
	 */
	public boolean isValid() {
		return mMemoryLayout != MemoryLayout.ML_UNKNOWN;
	}

	/**
	 * Set NCD value for specific ECU and NCD address
	 * 
	 * @param pBlockAdr ECU Block Address
	 * 
	 * @param pOffset NCD address
	 * @param pValue New value to set for <code>pOffset</code>
	 */
	public void setValue(int pBlockAdr, int pOffset, int pValue) {
		// Writing to an absent block first creates it, filled with the default value.
		if (mData.get(pBlockAdr) == null) {
			mData.put(pBlockAdr, new NCDEntry(mMemoryLayout, pBlockAdr, mDefaultValue));
		}
		mData.get(pBlockAdr).setValue(pOffset, pValue);
	}

	public void setValue(int pBlockAdr, int pOffset, int pValue, boolean pIsOBDRelevant) {
		if (pIsOBDRelevant) {
			// This counts OBD-relevant writes, not distinct offsets. Marking the same offset
			// relevant twice adds 2.
			mOBDRelevantIndex++;
		}

		if (mData.get(pBlockAdr) == null) {
			mData.put(pBlockAdr, new NCDEntry(mMemoryLayout, pBlockAdr, mDefaultValue));
		}
		mData.get(pBlockAdr).setValue(pOffset, pValue);
		mData.get(pBlockAdr).setIsOBDRelevant(pOffset, pIsOBDRelevant);
	}

	public void setValue(int pBlockAdr, int pOffset, int pNumber, boolean pIsOBDRelevant, int pObdRelevantValue) {
		setValue(pBlockAdr, pOffset, pNumber, pIsOBDRelevant);

		if (pIsOBDRelevant) {
			// The byte cast keeps only the low 8 bits, and values for the same offset are
			// appended, not replaced.
			mData.get(pBlockAdr).setObdRelevants(pOffset, (byte) pObdRelevantValue);
		}
	}

	/**
	 * Get NCD value for specific ECU and NCD address
	 * 
	 * @param pBlockAdr ECU Block Address
	 * @param pOffset NCD address
	 * @return Value at given address
	 */
	public int getValue(int pBlockAdr, int pOffset) {
		// Reading an absent block creates it and writes the default at pOffset, so that entry's
		// address range then includes pOffset.
		if (mData.get(pBlockAdr) == null) {
			setValue(pBlockAdr, pOffset, mDefaultValue);
		}
		return mData.get(Integer.valueOf(pBlockAdr)).getValue(pOffset);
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
		// Only the blocks take part in equality and hashing. Header, layout, signature and OBD
		// data are ignored.
		return mData.equals(b.mData);
	}

	@Override
	public int hashCode() {
		return mData.hashCode();
	}

	public void merge(@Nonnull com.torvatec.psdz.api.data.caf.NCD pNCD) {
		for (com.torvatec.psdz.api.data.caf.NCD.Coding1NcdEntry blockAddressEntry : pNCD.getUserDataCoding1()) {
			Integer blockAddress = blockAddressEntry.getBlockAddress();
			byte[] realNcd = blockAddressEntry.getUserData();
			// Every block is padded with zeros to 256 bytes. User data longer than 256 bytes
			// throws ArrayIndexOutOfBoundsException.
			byte[] filledNcd = new byte[256];

			for (int i = 0; i < realNcd.length; i++) {
				filledNcd[i] = realNcd[i];
			}

			Arrays.fill(filledNcd, realNcd.length, filledNcd.length, (byte) 0);

			NCDEntry ncdEntryToUpdate = mData.get(blockAddress);

			if (ncdEntryToUpdate != null) {
				// An existing entry keeps its layout, address range and OBD data; only its bytes
				// are replaced.
				ncdEntryToUpdate.setByteArray(filledNcd);
			} else {
				ncdEntryToUpdate = new NCDEntry(mMemoryLayout, blockAddress, mDefaultValue);
				ncdEntryToUpdate.setByteArray(filledNcd);
				mData.put(blockAddress, ncdEntryToUpdate);
			}
		}
	}

	/**
	 * Merges data of NCD <code>pNCD</code> into current NCD. This changes the
	 * mData attribute of this object
	 */
	public void merge(@Nonnull NCD pNCD) {
		for (Map.Entry<Integer, NCDEntry> entry : pNCD.mData.entrySet()) {
			final Integer key = entry.getKey();
			// Entries from pNCD replace entries at the same address here. The copies are marked
			// not to be written, and their bytes are read under this NCD's layout.
			final NCDEntry value = entry.getValue().notWritableCopyWithOtherMemoryLayout(mMemoryLayout);
			mData.put(key, value);
		}
	}

	/**
	 * This is the live map, so changes made by callers change this NCD.
	 */
	public Map<Integer, NCDEntry> getNCD() {
		return mData;
	}

	/**
	 * @return NCDSignatureAdr
	 */
	public int getSignatureAddress() {
		return this.mNCDSignAdr;
	}

	public void setMemoryLayout(MemoryLayout pMemoryLayout) {
		mMemoryLayout = pMemoryLayout;
	}

	/**
	 * @param pNcdSignatureAdress
	 *            The NCDSignatureAdr to set
	 */
	public void setNCDSignAdr(int pNcdSignatureAdress) {
		this.mNCDSignAdr = pNcdSignatureAdress;
	}

	/**
	 * @return mSignature
	 */
	public byte[] getSignature() {
		return this.mSignature;
	}

	/**
	 * @param pNcdSignature
	 *            The Signature to set
	 */
	public void setSignature(byte[] pNcdSignature) {
		// The array is stored without a copy, and getSignature returns this same array.
		this.mSignature = pNcdSignature;
	}

	public int getTlid() {
		return this.mTesterLicenseId;
	}

	public void makeEmpty(int pBlockaddress, int pSize) {
		if (mData.get(pBlockaddress) == null) {
			mData.put(pBlockaddress, new NCDEntry(mMemoryLayout, pBlockaddress, mDefaultValue));
		}
		final NCDEntry ne = mData.get(pBlockaddress);
		// This sets only the entry's range to 0..pSize. The stored bytes keep their values.
		ne.makeEmpty(0, pSize);
	}

	private boolean checkForSignature() {
		if (mData.get(mNCDSignAdr) != null) {
			// getByteArray returns a copy, so this is true whenever the signature block holds at
			// least one byte.
			if (mData.get(mNCDSignAdr).getByteArray().length > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets signature parameters for current NCD if they exists.<br>
	 * <strong>This changes attributes of current object.<br>
	 * If this
	 * method is called on an old NCD, the signature of this old NCD is lost!</strong>
	 */
	public void completeSignatureData() {
		if (checkForSignature()) {
			// The whole signature block is taken as the signature, and it replaces any signature
			// set before.
			setSignature(mData.get(mNCDSignAdr).getByteArray());
			setIsSigned(true);
		}
	}

	/**
	 * Get memory layout that is set for this NCD
	 * 
	 * @return Memory layout
	 */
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
		return this.mIsSigned;
	}

	public void setIsSigned(boolean pIsSigned) {
		this.mIsSigned = pIsSigned;
	}

	public String getMotorolaHeader() {
		return this.mMotorolaHeader;
	}

	@Override
	public String toString() {
		return "NCD [mData=" + mData + ", mMotorolaHeader=" + mMotorolaHeader + ", mMemoryLayout=" + mMemoryLayout
				+ ", mDefaultValue=" + mDefaultValue + ", mNCDSignAdr=" + mNCDSignAdr + ", mTesterLicenseId="
				+ mTesterLicenseId + ", mSignature=" + Arrays.toString(mSignature) + ", mIsSigned=" + mIsSigned
				+ ", mOBDRelevantIndex=" + mOBDRelevantIndex + ", mOBDCRC32=" + mOBDCRC32 + "]";
	}
}
