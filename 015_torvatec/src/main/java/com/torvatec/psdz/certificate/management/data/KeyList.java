/*
 * Pairs an ECU identifier with a serialized certificate string as a mutable value object whose
 * equality and hash use both fields. The field initializer, the two-argument constructor and the
 * setter all keep the certificate non-null by storing the empty string in place of null, so an
 * object built or set with a null certificate equals one holding an empty string.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * KeyList container
 * 
 */
public class KeyList {
    private ECUIdentifier mEcu;

    private String mSerializedCertificate = "";

    public KeyList() {
    }

    public KeyList( final ECUIdentifier pEcu, final String pSerializedCertificate ) {
        this.mEcu = pEcu;
        // Null is normalized here so the certificate field keeps its non-null default.
        this.mSerializedCertificate = (pSerializedCertificate != null) ? pSerializedCertificate : "";
    }

    public ECUIdentifier getEcu() {
        return mEcu;
    }

    public String getSerializedCertificate() {
        return mSerializedCertificate;
    }

    public void setEcu( final ECUIdentifier pEcu ) {
        this.mEcu = pEcu;
    }

    public void setSerializedCertificate( final String pSerializedCertificate ) {
        // Applies the same null-to-empty rule as the constructor, so both ways of filling the
        // object give equal results.
        this.mSerializedCertificate = (pSerializedCertificate != null) ? pSerializedCertificate : "";
    }

    /**
     * Both fields can change through setters, so changing either while the object is in a
     * hash-based set or map alters this value and the entry can no longer be found.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((mEcu == null) ? 0 : mEcu.hashCode());
        result = prime * result + ((mSerializedCertificate == null) ? 0 : mSerializedCertificate.hashCode());
        return result;
    }

    @Override
    public boolean equals( final Object obj ) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        KeyList other = (KeyList) obj;
        if (mEcu == null) {
            if (other.mEcu != null) {
                return false;
            }
        } else if (!mEcu.equals(other.mEcu)) {
            return false;
        }
        if (mSerializedCertificate == null) {
            if (other.mSerializedCertificate != null) {
                return false;
            }
        } else if (!mSerializedCertificate.equals(other.mSerializedCertificate)) {
            return false;
        }
        return true;
    }

}
