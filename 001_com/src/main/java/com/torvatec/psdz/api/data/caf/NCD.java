package com.torvatec.psdz.api.data.caf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Title: Class {@code NCD}</p>
 * <p>Description: Class representing the data contained in the specified NCD file. This class
 * represents the encrypted or decrypted NCD file.</p>
 * <p> Die Klasse NCD beschreibt eine aufbereitete NCD Datei, welche ausgelesen wurde. Dabei kann
 * NCD in zwei Formen vorliegen, als verschüsselte und entschlüsselte NCD Datei.</p>
 */
public final class NCD {
    /**
     * Filled by the first constructor and the copy constructor; the second leaves it empty.
     * getUserDataCoding1 hands out this list itself, so callers edit it in place.
     */
    private final List<Coding1NcdEntry> mUserDataCoding1;

    /**
     * Filled only by the second constructor; the first leaves an empty array. It is never null.
     */
    private final byte[] mUserDataCoding2;

    /**
     * Not final, so only setSignature changes it after construction. It is never null, because a
     * null argument is stored as an empty array.
     */
    private byte[] mSignature;

    /**
     * Zero when built by the first constructor, like mSignatureLength.
     */
    private final int mCodingArea;

    private final String mCodingVersion;

    private final String mOBDCRC32;

    private final int mSignatureLength;

    private final byte[] mObdRelevantBytes;

    private final byte[] mCafId;

    private boolean mIsSigned;

    /**
     * The second constructor sets an empty string. The first constructor and the setter store
     * whatever they get, including null.
     */
    private String mMotorolaSString;

    /**
     * Starts empty. getCodingProofStamp returns this array itself, not a copy, unlike the byte
     * array getters.
     */
    private int[] mCodingProofStamp;

    /**
     * -1 when built by the second constructor, like mTlidBlockAddress.
     */
    private final int mSignatureBlockaddress;

    /**
     * Always true for objects built by the second constructor.
     */
    private final boolean mIsValid;

    private final int mTlidBlockAddress;

    /**
     * Hash of the coding structure, only set for coding version 3; empty otherwise.
     */
    private byte[] mStructHash = new byte[0];

    /**
     * Constructs an object of type NCD with the specified parameter values.
     * 
     * @param pUserDataCoding1 the user data coding 1
     * @param pCodingVersion the coding version
     * @param pOBDCRC32 the obd crc32
     * @param pObdRelevantBytes the obd relevant bytes
     * @param pCafId the caf id
     * @param pMotorolaSString the motorola s string
     * @param pSignatureBlockAddress the signature block address
     * @param pIsValid whether the NCD is valid or not
     * @param pTlidBlockAddress the tlid block address
     * @param pIsSigned the boolean which signals if the object is signed
     */
    public NCD(List<Coding1NcdEntry> pUserDataCoding1, String pCodingVersion, String pOBDCRC32,
            byte[] pObdRelevantBytes, byte[] pCafId, String pMotorolaSString,
            int pSignatureBlockAddress, boolean pIsValid, int pTlidBlockAddress, boolean pIsSigned) {
        // The list is copied, so later changes to the caller's list don't reach this NCD, but the
        // entries themselves are shared. A null list gives an empty one.
        this.mUserDataCoding1 = new ArrayList<NCD.Coding1NcdEntry>();
        if (pUserDataCoding1 != null) {
            this.mUserDataCoding1.addAll(pUserDataCoding1);
        }
        // Both field-based constructors start without a signature. It can only be added afterwards
        // through setSignature.
        this.mSignature = new byte[0];
        this.mCodingVersion = pCodingVersion;
        this.mOBDCRC32 = pOBDCRC32;
        // The array is copied so the caller can't change it afterwards. Null becomes an empty
        // array, so the getters' Arrays.copyOf never meets null.
        if (pObdRelevantBytes != null) {
            this.mObdRelevantBytes = Arrays.copyOf(pObdRelevantBytes, pObdRelevantBytes.length);
        } else {
            this.mObdRelevantBytes = new byte[0];
        }
        if (pCafId != null) {
            this.mCafId = Arrays.copyOf(pCafId, pCafId.length);
        } else {
            this.mCafId = new byte[0];
        }
        this.mMotorolaSString = pMotorolaSString;
        this.mCodingProofStamp = new int[0];
        this.mIsValid = pIsValid;
        // The coding 2 fields get neutral values here: empty user data, and 0 for coding area and
        // signature length.
        this.mUserDataCoding2 = new byte[0];
        this.mCodingArea = 0;
        this.mSignatureLength = 0;
        this.mSignatureBlockaddress = pSignatureBlockAddress;
        this.mTlidBlockAddress = pTlidBlockAddress;
        this.mIsSigned = pIsSigned;
    }

    /**
     * Constructs an object of type NCD with the specified parameter values.
     * 
     * @param pUserDataCoding2 the user data coding 2
     * @param pCodingArea the coding area
     * @param pCodingVersion the coding version
     * @param pOBDCRC32 the obd crc32
     * @param pSignatureLength the signature length
     * @param pObdRelevantBytes the obd relevant bytes
     * @param pCafId the caf id
     * @param pIsSigned the boolean which signals if the object is signed
     */
    public NCD(byte[] pUserDataCoding2, int pCodingArea, String pCodingVersion, String pOBDCRC32,
            int pSignatureLength, byte[] pObdRelevantBytes, byte[] pCafId, boolean pIsSigned) {
        // Copied like the other arrays. Null becomes an empty array.
        if (pUserDataCoding2 != null) {
            this.mUserDataCoding2 = Arrays.copyOf(pUserDataCoding2, pUserDataCoding2.length);
        } else {
            this.mUserDataCoding2 = new byte[0];
        }
        this.mSignature = new byte[0];
        this.mCodingArea = pCodingArea;
        this.mCodingVersion = pCodingVersion;
        this.mOBDCRC32 = pOBDCRC32;
        this.mSignatureLength = pSignatureLength;
        if (pObdRelevantBytes != null) {
            this.mObdRelevantBytes = Arrays.copyOf(pObdRelevantBytes, pObdRelevantBytes.length);
        } else {
            this.mObdRelevantBytes = new byte[0];
        }
        if (pCafId != null) {
            this.mCafId = Arrays.copyOf(pCafId, pCafId.length);
        } else {
            this.mCafId = new byte[0];
        }
        this.mCodingProofStamp = new int[0];
        this.mIsSigned = pIsSigned;
        this.mUserDataCoding1 = new ArrayList<Coding1NcdEntry>();
        // The coding 1 fields get placeholders: an empty S-string, -1 for both block addresses and
        // a valid flag of true.
        this.mMotorolaSString = "";
        this.mSignatureBlockaddress = -1;
        this.mIsValid = true;
        this.mTlidBlockAddress = -1;
    }

    /** As the coding 2 constructor, with the struct hash of coding version 3 (null becomes empty). */
    public NCD(byte[] pUserDataCoding2, int pCodingArea, String pCodingVersion, String pOBDCRC32,
            int pSignatureLength, byte[] pObdRelevantBytes, byte[] pCafId, boolean pIsSigned, byte[] pStructHash) {
        this(pUserDataCoding2, pCodingArea, pCodingVersion, pOBDCRC32, pSignatureLength, pObdRelevantBytes, pCafId,
                pIsSigned);
        if (pStructHash != null) {
            this.mStructHash = Arrays.copyOf(pStructHash, pStructHash.length);
        }
    }

    /**
     * Constructs an object of type NCD with the specified parameter values.
     * 
     * @param pNCD the NCD object from which the values should be parsed.
     */
    /** An empty NCD: no user data, no signature. */
    public NCD() {
        this((byte[]) null, 0, null, null, 0, null, null, false);
    }

    public NCD(NCD pNCD) {
        // Every array ends up independent of pNCD. For the proof stamp, the copy made here is what
        // separates them, because its getter returns the stored array.
        this.mCafId = Arrays.copyOf(pNCD.getCafId(), pNCD.getCafId().length);
        this.mCodingArea = pNCD.getCodingArea();
        this.mCodingProofStamp =
            Arrays.copyOf(pNCD.getCodingProofStamp(), pNCD.getCodingProofStamp().length);
        this.mCodingVersion = pNCD.getCodingVersion();
        this.mIsValid = pNCD.mIsValid;
        this.mMotorolaSString = pNCD.getAsMotorolaSString();
        this.mOBDCRC32 = pNCD.getOBDCRC32();
        // getObdRelevantBytes already returns a copy, so no second copy is made here.
        this.mObdRelevantBytes = pNCD.getObdRelevantBytes();
        this.mSignature = Arrays.copyOf(pNCD.getSignature(), pNCD.getSignature().length);
        this.mSignatureBlockaddress = pNCD.getSignatureBlockAddress();
        this.mSignatureLength = pNCD.getSignatureLength();
        this.mUserDataCoding1 = new ArrayList<NCD.Coding1NcdEntry>(pNCD.getUserDataCoding1());
        this.mUserDataCoding2 =
            Arrays.copyOf(pNCD.getUserDataCoding2(), pNCD.getUserDataCoding2().length);
        this.mTlidBlockAddress = pNCD.getTlidBlockAddress();
        this.mIsSigned = pNCD.isSigned();
        this.mStructHash = pNCD.getStructHash();
    }

    public byte[] getStructHash() {
        return Arrays.copyOf(this.mStructHash, this.mStructHash.length);
    }

    /**
     * Returns the scrambled user data (motorola s string).
     *
     * @return the scrambled user data (motorola s string)
     */
    public String getAsMotorolaSString() {
        return this.mMotorolaSString;
    }

    /**
     * Sets the given motorola s string as scrambled user data.
     * 
     * @param pMotorolaSString the motorola s string
     */
    public void setMotorolaSString(String pMotorolaSString) {
        this.mMotorolaSString = pMotorolaSString;
    }

    /**
     * Returns a byte array containing the signature.
     *
     * @return the signature
     */
    public byte[] getSignature() {
        // Returns a copy, so changing the result leaves this NCD untouched.
        return Arrays.copyOf(this.mSignature, this.mSignature.length);
    }

    /**
     * Sets the given byte array as signature.
     * 
     * @param pSignature the signature to set
     */
    public void setSignature(byte[] pSignature) {
        if (pSignature == null) {
            this.mSignature = new byte[0];
        } else {
            this.mSignature = Arrays.copyOf(pSignature, pSignature.length);
        }
    }

    /**
     * Returns the signature length.
     *
     * @return the signature length
     */
    public int getSignatureLength() {
        return this.mSignatureLength;
    }

    /**
     * Returns a list of Coding1NcdEntry containing the user data coding 1.
     *
     * @return the coding 1 user data
     */
    public List<Coding1NcdEntry> getUserDataCoding1() {
        // Live list. Adding or removing entries changes this NCD and its hash code.
        return this.mUserDataCoding1;
    }

    /**
     * Returns a byte array containing the user data coding 2.
     *
     * @return the user data coding 2
     */
    public byte[] getUserDataCoding2() {
        return Arrays.copyOf(this.mUserDataCoding2, this.mUserDataCoding2.length);
    }

    /** The user data of advanced coding (coding 2 and 3): the same bytes as {@link #getUserDataCoding2()}. */
    public byte[] getUserDataAdvancedCoding() {
        return getUserDataCoding2();
    }

    /**
     * Returns the coding area.
     *
     * @return the coding area
     */
    public int getCodingArea() {
        return this.mCodingArea;
    }

    /**
     * Returns the coding version.
     *
     * @return the coding version
     */
    public String getCodingVersion() {
        return this.mCodingVersion;
    }

    /**
     * Returns the obd crc32.
     *
     * @return the obd crc32
     */
    public String getOBDCRC32() {
        return this.mOBDCRC32;
    }

    /**
     * Returns the obd relevant bytes.
     *
     * @return the obd relevant bytes
     */
    public byte[] getObdRelevantBytes() {
        return Arrays.copyOf(this.mObdRelevantBytes, this.mObdRelevantBytes.length);
    }

    /**
     * Returns the caf id.
     *
     * @return the caf id
     */
    public byte[] getCafId() {
        return Arrays.copyOf(this.mCafId, this.mCafId.length);
    }

    /**
     * Returns the coding proof stamp.
     *
     * @return the coding proof stamp
     */
    public int[] getCodingProofStamp() {
        // Returns the stored array. Writing into it changes this NCD and its hash code.
        return this.mCodingProofStamp;
    }

    /**
     * Sets the specified values as coding prof stamp.
     * 
     * @param pCodingProofStamp the coding proof stamp
     */
    public void setCodingProofStamp(int[] pCodingProofStamp) {
        // Null is stored as an empty array, so the copy constructor and hashCode never meet a null
        // stamp.
        if (pCodingProofStamp == null) {
            this.mCodingProofStamp = new int[0];
        } else {
            this.mCodingProofStamp =
                Arrays.copyOf(pCodingProofStamp, pCodingProofStamp.length);
        }
    }

    /**
     * Returns the signature block address.
     *
     * @return the signature block address
     */
    public int getSignatureBlockAddress() {
        return this.mSignatureBlockaddress;
    }

    /**
     * Returns the validity.
     *
     * @return the validity
     */
    public boolean isValid() {
        return this.mIsValid;
    }

    /**
     * Returns true if the NCD is signed, false otherwise.
     *
     * @return true if the NCD is signed, false otherwise
     */
    public boolean isSigned() {
        return mIsSigned;
    }

    /**
     * Sets whether the NCD is signed or not.
     * 
     * @param pIsSigned true if the NCD is signed, false otherwise
     */
    public void setSigned(boolean pIsSigned) {
        this.mIsSigned = pIsSigned;
    }

    /**
     * Returns the tlid block address.
     *
     * @return the tlid block address
     */
    public int getTlidBlockAddress() {
        return this.mTlidBlockAddress;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Covers the mutable signature, proof stamp, S-string and signed flag, so the hash changes
        // after any setter. Don't mutate an NCD while it is held in a hash-based collection.
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(this.mCafId);
        result = prime * result + this.mCodingArea;
        result = prime * result + Arrays.hashCode(this.mCodingProofStamp);
        result = prime * result + ((this.mCodingVersion == null) ? 0 : this.mCodingVersion.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (this.mIsSigned ? 1231 : 1237);
        result = prime * result + (this.mIsValid ? 1231 : 1237);
        result = prime * result + ((this.mMotorolaSString == null) ? 0 : this.mMotorolaSString.hashCode());
        result = prime * result + ((this.mOBDCRC32 == null) ? 0 : this.mOBDCRC32.hashCode());
        result = prime * result + Arrays.hashCode(this.mObdRelevantBytes);
        result = prime * result + Arrays.hashCode(this.mSignature);
        result = prime * result + this.mSignatureBlockaddress;
        result = prime * result + this.mSignatureLength;
        result = prime * result + this.mTlidBlockAddress;
        result = prime * result + ((this.mUserDataCoding1 == null) ? 0 : this.mUserDataCoding1.hashCode());
        result = prime * result + Arrays.hashCode(this.mUserDataCoding2);
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj) {
        // Compares exactly the fields hashCode uses, so equal objects hash equally. Arrays are
        // compared by content.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        NCD other = (NCD) obj;
        if (!Arrays.equals(this.mCafId, other.mCafId)) {
            return false;
        }
        if (this.mCodingArea != other.mCodingArea) {
            return false;
        }
        if (!Arrays.equals(this.mCodingProofStamp, other.mCodingProofStamp)) {
            return false;
        }
        if (this.mCodingVersion == null) {
            if (other.mCodingVersion != null) {
                return false;
            }
        } else if (!this.mCodingVersion.equals(other.mCodingVersion)) {
            return false;
        }
        if (this.mIsSigned != other.mIsSigned) {
            return false;
        }
        if (this.mIsValid != other.mIsValid) {
            return false;
        }
        if (this.mMotorolaSString == null) {
            if (other.mMotorolaSString != null) {
                return false;
            }
        } else if (!this.mMotorolaSString.equals(other.mMotorolaSString)) {
            return false;
        }
        if (this.mOBDCRC32 == null) {
            if (other.mOBDCRC32 != null) {
                return false;
            }
        } else if (!this.mOBDCRC32.equals(other.mOBDCRC32)) {
            return false;
        }
        if (!Arrays.equals(this.mObdRelevantBytes, other.mObdRelevantBytes)) {
            return false;
        }
        if (!Arrays.equals(this.mSignature, other.mSignature)) {
            return false;
        }
        if (this.mSignatureBlockaddress != other.mSignatureBlockaddress) {
            return false;
        }
        if (this.mSignatureLength != other.mSignatureLength) {
            return false;
        }
        if (this.mTlidBlockAddress != other.mTlidBlockAddress) {
            return false;
        }
        // Coding1NcdEntry doesn't override equals, so list entries match only when they are the
        // same object.
        if (this.mUserDataCoding1 == null) {
            if (other.mUserDataCoding1 != null) {
                return false;
            }
        } else if (!this.mUserDataCoding1.equals(other.mUserDataCoding1)) {
            return false;
        }
        if (!Arrays.equals(this.mUserDataCoding2, other.mUserDataCoding2)) {
            return false;
        }
        return true;
    }

    /**
     * One block of coding 1 user data: its block address, its bytes and whether the block is
     * writable.
     */
    public static final class Coding1NcdEntry {

        private final int mBlockAddress;

        private byte[] mUserData;

        private final boolean mWritable;

        /**
         * Constructs an object of type {@code Coding1NcdEntry} with the specified parameter
         * values.
         * 
         * @param pBlockAddress the block address
         * @param pUserData the user data
         * @param pWritable whether this data is writable
         */
        public Coding1NcdEntry(int pBlockAddress, byte[] pUserData, boolean pWritable) {
            this.mBlockAddress = pBlockAddress;
            // Copied on construction. Null becomes an empty array.
            if (pUserData != null) {
                this.mUserData = Arrays.copyOf(pUserData, pUserData.length);
            } else {
                this.mUserData = new byte[0];
            }
            this.mWritable = pWritable;
        }

        public int getBlockAddress() {
            return this.mBlockAddress;
        }

        /**
         * Returns the stored array, not a copy.
         */
        public byte[] getUserData() {
            return this.mUserData;
        }

        public boolean isWritable() {
            return this.mWritable;
        }

        /**
         * Stores the given array without copying and accepts null, so getUserData may return null
         * afterwards.
         */
        public void setUserData(byte[] pUserData) {
            this.mUserData = pUserData;
        }
    }
}
