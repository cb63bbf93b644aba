/*
 * Describes the checking status of a binding identified by an ECU name and a role name, as a
 * mutable value object with setters for all three fields. Equality and hashing use all three
 * fields. The two names are compared by string equality and the status by reference. Null is
 * allowed in each field and matches only null there.
 */
package com.torvatec.psdz.certificate.management.data;

/**
 * Checking status of another binding, identified by ECU name and role name.
 */
public class OtherBindingDetailStatus {
    private String mEcuName;
    private String mRollenName;
    private EcuSecCheckingStatus mOtherBindingStatus;

    public OtherBindingDetailStatus() {
    }

    public OtherBindingDetailStatus( final String pEcuName, final String pRollenName, final EcuSecCheckingStatus pOtherBindingsStatus ) {
        this.mEcuName = pEcuName;
        this.mRollenName = pRollenName;
        this.mOtherBindingStatus = pOtherBindingsStatus;
    }

    public String getEcuName() {
        return mEcuName;
    }

    public String getRollenName() {
        return mRollenName;
    }

    public EcuSecCheckingStatus getOtherBindingStatus() {
        return mOtherBindingStatus;
    }

    public void setEcuName( final String pEcuName ) {
        this.mEcuName = pEcuName;
    }

    public void setRollenName( final String pRollenName ) {
        this.mRollenName = pRollenName;
    }

    public void setOtherBindingStatus( final EcuSecCheckingStatus pOtherBindingStatus ) {
        this.mOtherBindingStatus = pOtherBindingStatus;
    }

    /**
     * All three fields can be changed by setters, so mutating an object held as a key in a
     * hash-based collection changes its hash and hides it from lookups.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Fields are folded in the order ECU name, status, role name, so with all three null the
        // steps give 31, then 961, then 29791.
        result = prime * result + ((mEcuName == null) ? 0 : mEcuName.hashCode());
        result = prime * result + ((mOtherBindingStatus == null) ? 0 : mOtherBindingStatus.hashCode());
        result = prime * result + ((mRollenName == null) ? 0 : mRollenName.hashCode());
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
        OtherBindingDetailStatus other = (OtherBindingDetailStatus) obj;
        // Checks run in the same field order as hashCode, and any mismatch returns false at once.
        if (mEcuName == null) {
            if (other.mEcuName != null) {
                return false;
            }
        } else if (!mEcuName.equals(other.mEcuName)) {
            return false;
        }
        // Compared by reference, so only the same status instance or two nulls count as equal.
        if (mOtherBindingStatus != other.mOtherBindingStatus) {
            return false;
        }
        if (mRollenName == null) {
            if (other.mRollenName != null) {
                return false;
            }
        } else if (!mRollenName.equals(other.mRollenName)) {
            return false;
        }
        return true;
    }

}
