/*
 * Value object holding a diagnosis address, a bootloader SGBM id, a version, an integrity check
 * function and two flags, and turning them into a byte record. getBytes4TSL always writes the
 * address offset byte, then the transport key. Only for MSMVersion.ELEVEN does it append the
 * version byte, a configuration byte and a trailing zero byte. The configuration byte ORs the
 * check function byte with 0x04 for F30 and 0x08 for F50. equals and hashCode both use all six
 * fields, so instances with the same values match as map keys.
 */
package com.torvatec.psdz.security.api.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.annotation.concurrent.Immutable;

/**
 * FsCSM Data Pojo Class
 */
@Immutable()
public final class FsCSM {
    private final SecLibDiagAddress mDiagAddress;
    private final String mBtldSgbmID;
    private final FsCSMVersion mVersion;
    private final IntegrityCheckFunction mIntegrityCheckFunction;
    private final boolean mF30;
    private final boolean mF50;

    public FsCSM(SecLibDiagAddress pDiagAddress, String pBtldSgbmID, FsCSMVersion pVersion, IntegrityCheckFunction pIntegrityCheckFunction, boolean pF30, boolean pF50) {
        this.mDiagAddress = pDiagAddress;
        this.mBtldSgbmID = pBtldSgbmID;
        this.mVersion = pVersion;
        this.mIntegrityCheckFunction = pIntegrityCheckFunction;
        this.mF30 = pF30;
        this.mF50 = pF50;
    }

    /**
     * @return the mDiagAddress
     */
    public SecLibDiagAddress getDiagAddress() {
        return mDiagAddress;
    }

    /**
     * @return the mBtldSgbmID
     */
    public String getBtldSgbmID() {
        return mBtldSgbmID;
    }

    /**
     * @return the mVersion
     */
    public FsCSMVersion getVersion() {
        return mVersion;
    }

    /**
     * @return the mIntegrityCheckFunction
     */
    public IntegrityCheckFunction getIntegrityCheckFunction() {
        return mIntegrityCheckFunction;
    }

    /**
     * @return the mF30
     */
    public boolean isF30() {
        return mF30;
    }

    /**
     * @return the mF50
     */
    public boolean isF50() {
        return mF50;
    }

    /**
     * Get byte representation of the FsCSM for the TLS communication
     *
     * @param pMSMVersion MSM version deciding whether version and configuration bytes are appended
     */
    public byte[] getBytes4TSL(MSMVersion pMSMVersion, byte[] bTransportKey) throws IOException {
        ByteArrayOutputStream byteRepresentation4TLS = new ByteArrayOutputStream();

        // The offset is 0..255 by SecLibDiagAddress's constructor, and write(int) keeps only the
        // low eight bits. So the byte cast, which sign-extends offsets above 127 (0xF1 becomes
        // -15), still emits 0xF1.
        byteRepresentation4TLS.write((byte) this.getDiagAddress().getOffsetAsInt());
        // The whole key is copied in, so the record is 1 + key length bytes, plus 3 for ELEVEN; a
        // null key throws NullPointerException.
        byteRepresentation4TLS.write(bTransportKey);

        // pMSMVersion must not be null or equals throws; every version other than ELEVEN yields
        // the short record.
        if (pMSMVersion.equals(MSMVersion.ELEVEN)) {
            /* FsCSM_Version */
            byteRepresentation4TLS.write(this.getVersion().getVersionAsByte());
            /* FsCSM_ConfBytes */
            byte bConfByteTwo = 0;
            /* FsCSM_ConfByteTwo - Check Function */
            bConfByteTwo = (byte) (bConfByteTwo | this.mIntegrityCheckFunction.getCheckFunctionAsByte());
            /* FsCSM_ConfByteTwo - F30 */
            if (this.isF30()) {
                // The flag bits are ORed onto whatever the check function byte already holds, so
                // they add to it rather than replace it.
                bConfByteTwo = (byte) (bConfByteTwo | 0x04);
            }
            /* FsCSM_ConfByteTwo - F50 */
            if (this.isF50()) {
                bConfByteTwo = (byte) (bConfByteTwo | 0x08);
            }
            // Example: check function byte 0x01 with both F30 and F50 set gives 0x01 | 0x04 | 0x08
            // = 0x0D.
            byteRepresentation4TLS.write(bConfByteTwo);
            // A constant zero byte follows, so ELEVEN records carry two configuration bytes after
            // the version.
            byteRepresentation4TLS.write(0);
        }

        // flush has no effect on a ByteArrayOutputStream; toByteArray returns a fresh copy of
        // everything written.
        byteRepresentation4TLS.flush();

        return byteRepresentation4TLS.toByteArray();
    }


    @Override
    public String toString() {
        return "FsCSM [mDiagAddress=" + mDiagAddress + ", mBtldSgbmID=" + mBtldSgbmID + ", mVersion=" + mVersion + ", mIntegrityCheckFunction=" + mIntegrityCheckFunction + ", mF30=" + mF30 + ", mF50=" + mF50 + "]";
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals with the 31-multiplier scheme; null fields add 0 and
        // the booleans 1231 or 1237, so equal objects hash equally.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mBtldSgbmID == null) ? 0 : mBtldSgbmID.hashCode());
        result = prime * result + ((mDiagAddress == null) ? 0 : mDiagAddress.hashCode());
        result = prime * result + (mF30 ? 1231 : 1237);
        result = prime * result + (mF50 ? 1231 : 1237);
        result = prime * result + ((mIntegrityCheckFunction == null) ? 0 : mIntegrityCheckFunction.hashCode());
        result = prime * result + ((mVersion == null) ? 0 : mVersion.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact class check has no subclass case to handle because the class is final.
        if (getClass() != obj.getClass()) {
            return false;
        }
        FsCSM other = (FsCSM) obj;
        if (mBtldSgbmID == null) {
            if (other.mBtldSgbmID != null) {
                return false;
            }
        }
        else if (!mBtldSgbmID.equals(other.mBtldSgbmID)) {
            return false;
        }
        if (mDiagAddress == null) {
            if (other.mDiagAddress != null) {
                return false;
            }
        }
        else if (!mDiagAddress.equals(other.mDiagAddress)) {
            return false;
        }
        if (mF30 != other.mF30) {
            return false;
        }
        if (mF50 != other.mF50) {
            return false;
        }
        // The check function is compared by identity with !=, while the other object fields go
        // through equals.
        if (mIntegrityCheckFunction != other.mIntegrityCheckFunction) {
            return false;
        }
        if (mVersion == null ? other.mVersion != null : !mVersion.equals(other.mVersion)) {
            return false;
        }
        return true;
    }

}
