package com.torvatec.psdz.vehicle.connection.bci.to;

/**
 * Transfer object representing a certificate with status description.
 *
 */
public class BindingsStatusETO {
    /**
     * Plain mutable holder with no equals or hashCode, so in the sets of
     * FetchEcuCertCheckResultCTO each instance is a separate element even when all fields match.
     * Both status bytes stay 0 until set.
     */
    private String mRoleName;
    private byte mCertificateStatus;
    private byte mBindingStatus;

    /**
     * Returns the role name.
     * 
     * @return The role name.
     */
    public String getRoleName() {
        return mRoleName;
    }

    /**
     * Sets the role name.
     * 
     * @param pRoleName The role name.
     */
    public void setRoleName(String pRoleName) {
        mRoleName = pRoleName;
    }

    /**
     * Returns the certificate status.
     * 
     * @return The certificate status.
     */
    public byte getCertificateStatus() {
        return mCertificateStatus;
    }

    /**
     * Sets the certificate status.
     * 
     * @param pCertificateStatus The certificate status.
     */
    public void setCertificateStatus(byte pCertificateStatus) {
        mCertificateStatus = pCertificateStatus;
    }

    /**
     * Returns the binding status.
     * 
     * @return The binding status.
     */
    public byte getBindingStatus() {
        return mBindingStatus;
    }

    /**
     * Sets the binding status
     * 
     * @param pBindingStatus The binding status.
     */
    public void setBindingStatus(byte pBindingStatus) {
        mBindingStatus = pBindingStatus;
    }
}
