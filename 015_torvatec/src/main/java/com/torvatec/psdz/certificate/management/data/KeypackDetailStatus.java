/*
 * Records a key id together with the checking status reported for it, as a mutable value object
 * with setters for both fields. Equality and hashing use both fields. The key id is compared by
 * string equality and the status by reference, and null is allowed in either field, where it
 * matches only null.
 */
package com.torvatec.psdz.certificate.management.data;

/**
 * Checking status of a keypack, identified by its key id.
 */
public class KeypackDetailStatus {
    private String mKeyId;
    private EcuSecCheckingStatus mKeypackStatus;

    public KeypackDetailStatus() {
    }

    public KeypackDetailStatus( final String pKeyId, final EcuSecCheckingStatus pKeypackStatus ) {
        this.mKeyId = pKeyId;
        this.mKeypackStatus = pKeypackStatus;
    }

    public String getKeyId() {
        return mKeyId;
    }

    public EcuSecCheckingStatus getKeypackStatus() {
        return mKeypackStatus;
    }

    public void setKeypackStatus( final EcuSecCheckingStatus pKeypackStatus ) {
        this.mKeypackStatus = pKeypackStatus;
    }

    public void setKeyId( final String pKeyId ) {
        this.mKeyId = pKeyId;
    }

    /**
     * The setters change both inputs, so the hash of an object stored in a hash-based collection
     * changes with them.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With both fields null the steps give 31*1+0=31 and then 31*31+0=961.
        result = prime * result + ((mKeyId == null) ? 0 : mKeyId.hashCode());
        result = prime * result + ((mKeypackStatus == null) ? 0 : mKeypackStatus.hashCode());
        return result;
    }

    @Override
    public boolean equals( final Object obj ) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        KeypackDetailStatus other = (KeypackDetailStatus) obj;
        if (mKeyId == null) {
            if (other.mKeyId != null) {
                return false;
            }
        } else if (!mKeyId.equals(other.mKeyId)) {
            return false;
        }
        // Compared by reference, so the objects match only when they hold the same status instance
        // or both hold null.
        if (mKeypackStatus != other.mKeypackStatus) {
            return false;
        }
        return true;
    }

}
