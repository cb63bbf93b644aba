/*
 * Mutable value holder that ties a role name to two checking statuses, one for the certificate and
 * one for the binding, with equality and hashing over all three fields. hashCode changes whenever
 * a setter changes a field, so an instance must not be modified while it sits in a HashSet, such
 * as the detail sets of EcuSecCheckingResponse, or lookups will no longer find it.
 */
package com.torvatec.psdz.certificate.management.data;

public class BindingDetailStatus {

    private String mRollenName;
    private EcuSecCheckingStatus mCertificateStatus;
    private EcuSecCheckingStatus mBindingStatus;

    public BindingDetailStatus() {

    }

    public BindingDetailStatus(
            final String pRollenName,
            final EcuSecCheckingStatus pCertificateStatus,
            final EcuSecCheckingStatus pBindingStatus) {
        this.mRollenName = pRollenName;
        this.mCertificateStatus = pCertificateStatus;
        this.mBindingStatus = pBindingStatus;
    }

    public String getRollenName() {
        return mRollenName;
    }

    public EcuSecCheckingStatus getCertificateStatus() {
        return mCertificateStatus;
    }

    public EcuSecCheckingStatus getBindingStatus() {
        return mBindingStatus;
    }

    public void setRollenName(String pRollenName) {
        this.mRollenName = pRollenName;
    }

    public void setCertificateStatus(EcuSecCheckingStatus pCertificateStatus) {
        this.mCertificateStatus = pCertificateStatus;
    }

    public void setBindingStatus(EcuSecCheckingStatus pBindingStatus) {
        this.mBindingStatus = pBindingStatus;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Fields are mixed in the order binding status, certificate status, role name, and a null
        // field adds 0; an enum's hashCode is its identity hash, so the result can differ between
        // JVM runs.
        result = prime * result + ((mBindingStatus == null) ? 0 : mBindingStatus.hashCode());
        result = prime * result + ((mCertificateStatus == null) ? 0 : mCertificateStatus.hashCode());
        result = prime * result + ((mRollenName == null) ? 0 : mRollenName.hashCode());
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        BindingDetailStatus other = (BindingDetailStatus) obj;
        // Enum constants are singletons, so an identity comparison is enough and also treats two
        // null statuses as equal without a separate null check.
        if (mBindingStatus != other.mBindingStatus) {
            return false;
        }
        if (mCertificateStatus != other.mCertificateStatus) {
            return false;
        }
        // The role name is a String and needs equals; null matches only null.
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
