/*
 * Serializable pairing of an ECU identifier with a certificate held as a string. The constructors
 * and the setter turn a null certificate into an empty string, so only the ECU field is ever
 * stored as null. equals, hashCode and toString all cover both fields.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.io.Serializable;

public class KeyListEto implements Serializable {

    /**
     * Fixed id checked on deserialization; changing it makes previously serialized instances
     * unreadable by this class.
     */
    private static final long serialVersionUID = 6334183615314546120L;

    private ECUIdentifierCto mEcu;
    private String mSerializedCertificate;

    /**
     * Leaves mEcu null and the certificate empty, the same state as new KeyListEto(null, null).
     */
    public KeyListEto() {
        mSerializedCertificate = "";
    }

    public KeyListEto(ECUIdentifierCto pEcuIdentifierCto, String pSerializedCertificate) {
        mEcu = pEcuIdentifierCto;
        // Null becomes an empty string, so new KeyListEto(ecu, null) equals new KeyListEto(ecu,
        // "") and both give the same hash.
        if (pSerializedCertificate != null) {
            mSerializedCertificate = pSerializedCertificate;
        } else {
            mSerializedCertificate = "";
        }
    }

    public ECUIdentifierCto getEcu() {
        return mEcu;
    }

    public String getSerializedCertificate() {
        return mSerializedCertificate;
    }

    public void setEcu(ECUIdentifierCto pEcuIdentifierCto) {
        this.mEcu = pEcuIdentifierCto;
    }

    public void setSerializedCertificate(String pSerializedCertificate) {
        // Same null rule as the constructor: setSerializedCertificate(null) stores an empty
        // string.
        if (pSerializedCertificate != null) {
            mSerializedCertificate = pSerializedCertificate;
        } else {
            mSerializedCertificate = "";
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.mEcu == null) ? 0 : this.mEcu.hashCode());
        result = prime * result + ((this.mSerializedCertificate == null) ? 0 : this.mSerializedCertificate.hashCode());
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
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        KeyListEto other = (KeyListEto) obj;
        if (this.mEcu == null) {
            if (other.mEcu != null) {
                return false;
            }
        } else if (!this.mEcu.equals(other.mEcu)) {
            return false;
        }
        if (this.mSerializedCertificate == null) {
            if (other.mSerializedCertificate != null) {
                return false;
            }
        } else if (!this.mSerializedCertificate.equals(other.mSerializedCertificate)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "KeyListEto [mEcu=" + mEcu + ", mSerializedCertificate=" + mSerializedCertificate + "]";
    }
}
