package com.torvatec.psdz.api.data.certificate;

/**
 * <p>Title: Class {@code BindingDetailStatusCto}</p>
 * <p>Description: Class representing the detail status of an ECU, containing the name, the
 * certificate status, and the binding status with respect to the certificate calculation features.</p>
 * <p> Die Klasse BindingDetailStatusCto beschreibt den Status eines Steuergerätes um festzustellen,
 * ob eine Bindung erstellt werden kann. Dabei wird in dieser Klasse der Name, der Bindungsstatus
 * und das Zertifikat betrachtet. </p>
 */
public class BindingDetailStatusCto {

    /** The name of the ECU. */
    private String mRollenName;

    /** The certificate checking status of an ECU. */
    private EcuSecCheckingStatusEto mCertificateStatus;

    /** The binding status of an ECU. */
    private EcuSecCheckingStatusEto mBindingStatus;

    // ----------------------------------------------
    // Konstruktoren

    /**
     * Constructs an object of type BindingDetailStatusCto.
     */
    public BindingDetailStatusCto() { }

    /**
     * Constructs an object of type BindingDetailStatusCto with the specified parameter values.
     * 
     * @param pRollenName the name of the ECU
     * @param pCertificateStatus the certificate checking status of the ECU
     * @param pBindingStatus the binding status of the ECU
     */
    public BindingDetailStatusCto(String pRollenName,
        EcuSecCheckingStatusEto pCertificateStatus, EcuSecCheckingStatusEto pBindingStatus) {
        // No argument is checked, so any of the three may be null. equals, hashCode and toString
        // accept null fields.
        this.mRollenName = pRollenName;
        this.mCertificateStatus = pCertificateStatus;
        this.mBindingStatus = pBindingStatus;
    }

    // ----------------------------------------------
    // Getter

    /**
     * Returns the name of the ECU.
     *
     * @return the name of the ECU
     */
    public String getRollenName() {
        return this.mRollenName;
    }

    /**
     * Returns the certificate checking status of the ECU.
     *
     * @return the certificate checking status of the ECU
     */
    public EcuSecCheckingStatusEto getCertificateStatus() {
        return this.mCertificateStatus;
    }

    /**
     * Returns the binding status of the ECU.
     *
     * @return the binding status of the ECU
     */
    public EcuSecCheckingStatusEto getBindingStatus() {
        return this.mBindingStatus;
    }

    // ----------------------------------------------
    // Setter

    /**
     * Sets the specified name of the ECU.
     * 
     * @param pRollenName the name of the ECU
     */
    public void setRollenName(String pRollenName) {
        this.mRollenName = pRollenName;
    }

    /**
     * Sets the specified certificate checking status of the ECU.
     * 
     * @param pCertificateStatus the certificate checking status of the ECU
     */
    public void setCertificateStatus(EcuSecCheckingStatusEto pCertificateStatus) {
        this.mCertificateStatus = pCertificateStatus;
    }

    /**
     * Sets the specified binding status of the ECU.
     * 
     * @param pBindingStatus the binding status of the ECU
     */
    public void setBindingStatus(EcuSecCheckingStatusEto pBindingStatus) {
        this.mBindingStatus = pBindingStatus;
    }

    // ----------------------------------------------
    // hashCode() und equals()

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same three fields that equals compares, so equal objects hash equally.
        result =
            prime * result + ((this.mBindingStatus == null) ? 0 : this.mBindingStatus.hashCode());
        result =
            prime * result + ((this.mCertificateStatus == null) ? 0 : this.mCertificateStatus.hashCode());
        result = prime * result + ((this.mRollenName == null) ? 0 : this.mRollenName.hashCode());
        return result;
    }

    /**
     * {@inheritDoc}
     */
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
        BindingDetailStatusCto other = (BindingDetailStatusCto) obj;
        // Both statuses are compared by reference, not with equals. Null matches only null.
        if (this.mBindingStatus != other.mBindingStatus) {
            return false;
        }
        if (this.mCertificateStatus != other.mCertificateStatus) {
            return false;
        }
        if (this.mRollenName == null) {
            if (other.mRollenName != null) {
                return false;
            }
        } else if (!this.mRollenName.equals(other.mRollenName)) {
            return false;
        }
        return true;
    }

    // ----------------------------------------------
    // toString

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Null fields print as "null".
        return "BindingDetailStatusCto [mRollenName=" + mRollenName + ", mCertificateStatus="
            + mCertificateStatus + ", mBindingStatus=" + mBindingStatus + "]";
    }

}
