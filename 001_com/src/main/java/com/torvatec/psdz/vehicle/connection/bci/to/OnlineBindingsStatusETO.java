package com.torvatec.psdz.vehicle.connection.bci.to;

/**
 * Transfer object representing a online bindings status.
 */
public class OnlineBindingsStatusETO {
    /**
     * Same fields as BindingsStatusETO but a separate type, so online entries go into their own
     * set in FetchEcuCertCheckResultCTO. With no equals or hashCode, set membership is by
     * identity. Both bytes default to 0.
     */
    private String mRoleName;
    private byte mCertificateStatus;
    private byte mBindingStatus;

    /**
     * Returns the role name of the online bindings.
     * 
     * @return The role name of the online bindings.
     */
    public String getRoleName() {
        return mRoleName;
    }

    /**
     * Sets the role name of the online bindings.
     * 
     * @param pRoleName The role name of the online bindings.
     */
    public void setRoleName(String pRoleName) {
        mRoleName = pRoleName;
    }

    /**
     * Returns the status of the online certificate.
     * 
     * @return The status of the online certificate.
     */
    public byte getCertificateStatus() {
        return mCertificateStatus;
    }

    /**
     * Sets the status of the online certificate.
     * 
     * @param pCertificateStatus The online certificate status.
     */
    public void setCertificateStatus(byte pCertificateStatus) {
        mCertificateStatus = pCertificateStatus;
    }

    /**
     * Returns the status of the online binding.
     * 
     * @return The status of the online bindings.
     */
    public byte getBindingStatus() {
        return mBindingStatus;
    }

    /**
     * Sets the status of the online binding.
     * 
     * @param pBindingStatus The binding status.
     */
    public void setBindingStatus(byte pBindingStatus) {
        mBindingStatus = pBindingStatus;
    }
}
