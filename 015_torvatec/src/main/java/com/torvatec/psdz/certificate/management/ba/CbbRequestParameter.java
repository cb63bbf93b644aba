/*
 * Carries a set of SecurityMemoryObject certificates and a set of KeyList for one security backend
 * request. The parent class holds the rest: request id, URL list, client, system, VIN, retry count
 * and timeout. Equality and hash code extend the parent's with both sets, so two parameters match
 * only when the parent state and both sets match.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.certificate.management.data.KeyList;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.securitybackend.communication.ba.SendRequestToSecurityBackendParameter;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CbbRequestParameter extends SendRequestToSecurityBackendParameter {
    private Set<SecurityMemoryObject> mCertificates = new HashSet();
    /**
     * Final and created empty, so it changes only through the live set that getKeyList returns,
     * since there is no setter.
     */
    private final Set<KeyList> mKeyList = new HashSet();

    /**
     * Leaves both sets as the empty defaults.
     */
    private CbbRequestParameter() {
    }

    public CbbRequestParameter(SecurityBackendRequestId pRequestId, Set<SecurityMemoryObject> pCertificates,
            List<String> pCbbUrls, String pClient, String pSystem, VIN pVin, int pRetries, int pTimeout) {
        super(pRequestId, pCbbUrls, pClient, pSystem, pVin, pRetries, pTimeout);
        // Stores the given set as it is, replacing the empty default, so a null argument leaves
        // mCertificates null, which equals and hashCode both allow for.
        mCertificates = pCertificates;
    }

    public Set<SecurityMemoryObject> getCertificates() {
        return mCertificates;
    }

    public Set<KeyList> getKeyList() {
        return mKeyList;
    }

    public int hashCode() {
        int prime = 31;
        int result = super.hashCode();
        // With parent hash h, certificate-set hash c and key-list hash k, the result is 31*(31*h +
        // c) + k, and a null set counts as 0.
        return (31 * ((31 * result) + (this.mCertificates == null ? 0 : this.mCertificates.hashCode()))) + (this.mKeyList == null ? 0 : this.mKeyList.hashCode());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Exact class comparison, so an instance of a subclass never equals one of this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CbbRequestParameter other = (CbbRequestParameter) obj;
        if (this.mCertificates == null) {
            if (other.mCertificates != null) {
                return false;
            }
        } else if (!this.mCertificates.equals(other.mCertificates)) {
            return false;
        }
        if (this.mKeyList == null) {
            if (other.mKeyList != null) {
                return false;
            }
        } else if (!this.mKeyList.equals(other.mKeyList)) {
            return false;
        }
        return true;
    }
}
