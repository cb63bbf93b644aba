package com.torvatec.psdz.api.data.certificate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title: Class {@code CertCalculatedObjectCto}</p>
 * <p>Description: The class {@code CertCalculatedObjectCto} represents the certificate to be
 * calculated at SA backend side.</p>
 * <p> Die Klasse CertCalculatedObjectCto repräsentiert ein Zertifikat welches durch das SA Backend
 * berechnet wurde. </p>
 */
public class CertCalculatedObjectCto implements Serializable {

    /** The Constant serialVersionUID which is new generated. */
    private static final long serialVersionUID = -6052287037155268961L;

    /** The effective calculated certificate. */
    private CertMemoryObjectEto mCertificate;

    /** The current overall status of the complex calculation. */
    private CertCalculationOverallStatusEto mOverallStatus;

    /** The detailed status for each and every role. */
    private Map<String, CertCalculationDetailedStatusEto> mRoleStatus;

    /**
     * Constructs an object of type {@code CertCalculatedObjectCto}.
     */
    public CertCalculatedObjectCto() {
        // Starts with an empty map, so toString, which walks the map, works on a default-built
        // object. Certificate and overall status stay null.
        mRoleStatus = new HashMap<>();
    }

    /**
     * Constructs an object of type {@code CertCalculatedObjectCto} with the specified parameter values.
     * 
     * @param pCertificate the certificate
     * @param pOverallStatus the overall status
     * @param pRoleStatus the role status
     */
    public CertCalculatedObjectCto(CertMemoryObjectEto pCertificate,
        CertCalculationOverallStatusEto pOverallStatus,
        Map<String, CertCalculationDetailedStatusEto> pRoleStatus) {
        this.mCertificate = pCertificate;
        this.mOverallStatus = pOverallStatus;
        // Stores the caller's map itself, not a copy, and accepts null. Later changes to that map
        // show up here and in hashCode.
        this.mRoleStatus = pRoleStatus;
    }

    /**
     * Returns the certificate.
     *
     * @return the certificate
     */
    public CertMemoryObjectEto getCertificate() {
        return this.mCertificate;
    }

    /**
     * Returns the overall status.
     *
     * @return the overall status
     */
    public CertCalculationOverallStatusEto getOverallStatus() {
        return this.mOverallStatus;
    }

    /**
     * Returns the role status.
     *
     * @return the role status
     */
    public Map<String, CertCalculationDetailedStatusEto> getRoleStatus() {
        // Returns the live map, so callers can add or remove role entries.
        return this.mRoleStatus;
    }

    /**
     * Sets the specified certificate.
     * 
     * @param pCertificate the certificate to set
     */
    public void setCertificate(CertMemoryObjectEto pCertificate) {
        this.mCertificate = pCertificate;
    }

    /**
     * Sets the specified overall status.
     * 
     * @param pOverallStatus the overall status
     */
    public void setOverallStatus(CertCalculationOverallStatusEto pOverallStatus) {
        this.mOverallStatus = pOverallStatus;
    }

    /**
     * Sets the specified role status.
     * 
     * @param pRoleStatus the role status
     */
    public void setRoleStatus(Map<String, CertCalculationDetailedStatusEto> pRoleStatus) {
        this.mRoleStatus = pRoleStatus;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.mCertificate == null) ? 0 : this.mCertificate.hashCode());
        result =
            prime * result + ((this.mOverallStatus == null) ? 0 : this.mOverallStatus.hashCode());
        result = prime * result + ((this.mRoleStatus == null) ? 0 : this.mRoleStatus.hashCode());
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
        CertCalculatedObjectCto other = (CertCalculatedObjectCto) obj;
        if (this.mCertificate == null) {
            if (other.mCertificate != null) {
                return false;
            }
        } else if (!this.mCertificate.equals(other.mCertificate)) {
            return false;
        }
        // The overall status is an enum, so comparing by reference is equivalent to equals.
        if (this.mOverallStatus != other.mOverallStatus) {
            return false;
        }
        if (this.mRoleStatus == null) {
            if (other.mRoleStatus != null) {
                return false;
            }
        } else if (!this.mRoleStatus.equals(other.mRoleStatus)) {
            return false;
        }
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // The role map is printed through roleStatusToString rather than the map's own toString,
        // which gives the format built there.
        return "CertCalculatedObjectCto [mCertificate=" + mCertificate
            + ", mOverallStatus="
            + mOverallStatus + ", mRoleStatus="
            + roleStatusToString(mRoleStatus) + "]";
    }

    /**
     * Converts the specified map of role status into a string.
     * 
     * @param pStatusMap the map which should be converted
     * @return  a string representing the map extended by the each key-value pair
     */
    private static String roleStatusToString(
        Map<String, CertCalculationDetailedStatusEto> pStatusMap) {
        // Builds "[", then "Role:<key>, Status:<value>; " for each entry, then "]". For example, a
        // map {A=OK} gives "[Role:A, Status:OK; ]" and an empty map gives "[]". Entry order
        // follows the map's iteration order, which a HashMap does not fix.
        if (pStatusMap == null) {
            return "null";
        }
        String roleStatusString = "[";

        for (Map.Entry<String, CertCalculationDetailedStatusEto> set : pStatusMap.entrySet()) {
            String role = set.getKey();
            String detailedStatus = set.getValue().toString();
            roleStatusString += "Role:" + role + ", Status:" + detailedStatus + "; ";
        }

        return roleStatusString.concat("]");
    }
}
