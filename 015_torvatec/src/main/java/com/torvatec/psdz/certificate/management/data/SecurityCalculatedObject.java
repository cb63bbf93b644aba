package com.torvatec.psdz.certificate.management.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of the security calculation for a memory object, with an overall
 * status and the status per role and per key id.
 */
public class SecurityCalculatedObject {
    /**
     * The hash of this object depends on the mutable fields of this SecurityMemoryObject. Changing
     * that object later changes the hash here too.
     */
    private SecurityMemoryObject mMemoryObject;

    private SecurityCalculationOverallStatus mOverallStatus;

    /**
     * Keyed by role name. The defaults are empty maps, but the full constructor and the setters
     * may store null.
     */
    private Map<String, SecurityCalculationDetailedStatus> mRoleStatus = new HashMap<String, SecurityCalculationDetailedStatus>();

    /**
     * Keyed by key id. It follows the same null rules as mRoleStatus.
     */
    private Map<String, SecurityCalculationDetailedStatus> mKeyIdStatus = new HashMap<String, SecurityCalculationDetailedStatus>();

    /**
     * May be null. Unlike the certificate text in SecurityMemoryObject, it is not turned into "".
     */
    private String mServicePack;

    public SecurityCalculatedObject() {
        // empty implementation
    }

    /**
     * Initializes the utilized parameters of the security calculation
     * 
     * @param pCertificate     the certificate on which the security calculation was
     *                         executed
     * @param pOverallStatus   the overall status of the security calculation
     * @param pRoleStatus      the status per role
     * @param pKeyIdStatus     the status per key id
     * @param pServicePack     the applied service pack on the certificate
     */
    public SecurityCalculatedObject( final SecurityMemoryObject pCertificate,
            final SecurityCalculationOverallStatus pOverallStatus,
            final Map<String, SecurityCalculationDetailedStatus> pRoleStatus,
            final Map<String, SecurityCalculationDetailedStatus> pKeyIdStatus,
            final String pServicePack ) {
        // The parameter named pCertificate is stored as the memory object.
        this.mMemoryObject = pCertificate;
        this.mOverallStatus = pOverallStatus;
        // Both maps are stored by reference, so later changes by the caller change equals and
        // hashCode.
        this.mRoleStatus = pRoleStatus;
        this.mKeyIdStatus = pKeyIdStatus;
        this.mServicePack = pServicePack;
    }

    /**
     * @return the certificate on which the security calculation was executed
     */
    public SecurityMemoryObject getMemoryObject() {
        return mMemoryObject;
    }

    /**
     * @return the overall status of the security calculation
     */
    public SecurityCalculationOverallStatus getOverallStatus() {
        return mOverallStatus;
    }

    /**
     * @return the status per role
     */
    public Map<String, SecurityCalculationDetailedStatus> getRoleStatus() {
        // Returns the stored map itself, not a copy.
        return mRoleStatus;
    }

    /**
     * @return the status per key id
     */
    public Map<String, SecurityCalculationDetailedStatus> getKeyIdStatus() {
        return mKeyIdStatus;
    }

    /**
     * @return the applied service pack on the certificate
     */
    public String getServicePack() {
        return mServicePack;
    }

    /**
     * @param pMemoryObject the memory object to set
     */
    public void setMemoryObject( final SecurityMemoryObject pMemoryObject ) {
        this.mMemoryObject = pMemoryObject;
    }

    public void setOverallStatus( final SecurityCalculationOverallStatus pOverallStatus ) {
        this.mOverallStatus = pOverallStatus;
    }

    public void setRoleStatus( final Map<String, SecurityCalculationDetailedStatus> pRoleStatus ) {
        this.mRoleStatus = pRoleStatus;
    }

    public void setKeyIdStatus( final Map<String, SecurityCalculationDetailedStatus> pKeyIdStatus ) {
        this.mKeyIdStatus = pKeyIdStatus;
    }

    public void setServicePack( final String pServicePack ) {
        this.mServicePack = pServicePack;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // All five fields feed hashCode, the same as in equals. Changing any one through a setter
        // changes the hash, so do not do it while the object is in a hash-based collection.
        result = prime * result + ((mMemoryObject == null) ? 0 : mMemoryObject.hashCode());
        result = prime * result + ((mOverallStatus == null) ? 0 : mOverallStatus.hashCode());
        result = prime * result + ((mRoleStatus == null) ? 0 : mRoleStatus.hashCode());
        result = prime * result + ((mKeyIdStatus == null) ? 0 : mKeyIdStatus.hashCode());
        result = prime * result + ((mServicePack == null) ? 0 : mServicePack.hashCode());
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
        SecurityCalculatedObject other = (SecurityCalculatedObject) obj;
        if (mMemoryObject == null) {
            if (other.mMemoryObject != null) {
                return false;
            }
        } else if (!mMemoryObject.equals(other.mMemoryObject)) {
            return false;
        }
        // Compares enum identities, which handles null on either side.
        if (mOverallStatus != other.mOverallStatus) {
            return false;
        }
        if (mRoleStatus == null) {
            if (other.mRoleStatus != null) {
                return false;
            }
        } else if (!mRoleStatus.equals(other.mRoleStatus)) {
            return false;
        }
        if (mKeyIdStatus == null) {
            if (other.mKeyIdStatus != null) {
                return false;
            }
        } else if (!mKeyIdStatus.equals(other.mKeyIdStatus)) {
            return false;
        }
        if (mServicePack == null) {
            if (other.mServicePack != null) {
                return false;
            }
        } else if (!mServicePack.equals(other.mServicePack)) {
            return false;
        }
        return true;
    }
}
