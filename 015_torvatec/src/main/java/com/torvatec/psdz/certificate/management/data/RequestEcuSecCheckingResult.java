package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The results object of a security certificate check request.
 */
public class RequestEcuSecCheckingResult {

    /**
     * Holds one entry per ECU. For an ECU that has no entry, get returns null, which must not be
     * unboxed to an int.
     */
    private Map<ECUIdentifier, Integer> mEcuSecCheckingMaxWaitingTimes = new HashMap<ECUIdentifier, Integer>();

    /**
     * Empty by default. A null passed to the constructor or setter replaces it.
     */
    private Set<EcuFailureResponse> mFailedEcus = new HashSet<EcuFailureResponse>();

    public RequestEcuSecCheckingResult() {
    }

    /**
     * Initializes the parameters of the certificate check result.
     * 
     * @param pEcuSecCheckingMaxWaitingTimes the maximum waiting times of each
     *                                       request to check the certificates
     * @param pFailedEcus                    the ecus that could not be reached
     *                                       during the security certificate check
     */
    public RequestEcuSecCheckingResult( final Map<ECUIdentifier, Integer> pEcuSecCheckingMaxWaitingTimes,
            final Set<EcuFailureResponse> pFailedEcus ) {
        // Both collections are kept by reference. Null is accepted and is a distinct state: in
        // equals, a null map never equals an empty one.
        this.mEcuSecCheckingMaxWaitingTimes = pEcuSecCheckingMaxWaitingTimes;
        this.mFailedEcus = pFailedEcus;
    }

    /**
     * @return the maximum waiting times of each request to check the certificates
     */
    public Map<ECUIdentifier, Integer> getEcuSecCheckingMaxWaitingTimes() {
        // Returns the live map. Changes made through it affect this object's equals and hashCode.
        return mEcuSecCheckingMaxWaitingTimes;
    }

    /**
     * @return the ecus that could not be reached during the security certificate
     *         check
     */
    public Set<EcuFailureResponse> getFailedEcus() {
        return mFailedEcus;
    }

    /**
     * Maximum waiting times of each ecu to check the certificates.
     * 
     * @param pEcuSecCheckingMaxWaitingTImes the security checking maximum waiting
     *                                       times
     */
    public void setEcuSecCheckingMaxWaitingTimes( final Map<ECUIdentifier, Integer> pEcuSecCheckingMaxWaitingTImes ) {
        this.mEcuSecCheckingMaxWaitingTimes = pEcuSecCheckingMaxWaitingTImes;
    }

    /**
     * The ecus which could not be reached during the security certificate check.
     * 
     * @param pFailedEcus the set of failures obtained
     */
    public void setFailedEcus( final Set<EcuFailureResponse> pFailedEcus ) {
        this.mFailedEcus = pFailedEcus;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Map.hashCode sums the entry hashes, so equal maps filled in a different insertion order
        // still hash the same.
        result = prime * result + ((mEcuSecCheckingMaxWaitingTimes == null) ? 0 : mEcuSecCheckingMaxWaitingTimes.hashCode());
        result = prime * result + ((mFailedEcus == null) ? 0 : mFailedEcus.hashCode());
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
        RequestEcuSecCheckingResult other = (RequestEcuSecCheckingResult) obj;
        if (mEcuSecCheckingMaxWaitingTimes == null) {
            if (other.mEcuSecCheckingMaxWaitingTimes != null) {
                return false;
            }
        } else if (!mEcuSecCheckingMaxWaitingTimes.equals(other.mEcuSecCheckingMaxWaitingTimes)) {
            return false;
        }
        if (mFailedEcus == null) {
            if (other.mFailedEcus != null) {
                return false;
            }
        } else if (!mFailedEcus.equals(other.mFailedEcus)) {
            return false;
        }
        return true;
    }

}
