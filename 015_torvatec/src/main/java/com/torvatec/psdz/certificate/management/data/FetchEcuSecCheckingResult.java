/*
 * Collects the outcome of an ECU security check run as two sets: per-ECU checking responses and
 * failure responses for failed ECUs. Both start empty, while the constructor and setters store
 * whatever references they get, including null. Equality and hashing compare both sets by content.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.HashSet;
import java.util.Set;

public class FetchEcuSecCheckingResult {

    /**
     * EcuSecCheckingResponse equality covers every field, so two responses for the same ECU that
     * differ only in their timestamp are both kept in this set.
     */
    private Set<EcuSecCheckingResponse> mResults = new HashSet<EcuSecCheckingResponse>();
    private Set<EcuFailureResponse> mFailedEcus = new HashSet<EcuFailureResponse>();

    public FetchEcuSecCheckingResult() {

    }

    public FetchEcuSecCheckingResult(Set<EcuSecCheckingResponse> pResults, Set<EcuFailureResponse> pFailedEcus) {
        this.mResults = pResults;
        this.mFailedEcus = pFailedEcus;
    }

    public Set<EcuSecCheckingResponse> getResults() {
        return mResults;
    }

    public Set<EcuFailureResponse> getFailedEcus() {
        return mFailedEcus;
    }

    public void setResults(Set<EcuSecCheckingResponse> mResults) {
        this.mResults = mResults;
    }

    public void setFailedEcus(Set<EcuFailureResponse> mFaieldEcus) {
        this.mFailedEcus = mFaieldEcus;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The failure set is hashed before the result set. A null set adds 0, and an empty HashSet
        // also hashes to 0 as the sum of no elements, so null and empty give the same hash even
        // though equals tells them apart.
        result = prime * result + ((mFailedEcus == null) ? 0 : mFailedEcus.hashCode());
        result = prime * result + ((mResults == null) ? 0 : mResults.hashCode());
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
        // Both sets are compared with null-safe Set.equals, so element order inside either set
        // never affects the result.
        FetchEcuSecCheckingResult other = (FetchEcuSecCheckingResult) obj;
        if (mFailedEcus == null) {
            if (other.mFailedEcus != null) {
                return false;
            }
        } else if (!mFailedEcus.equals(other.mFailedEcus)) {
            return false;
        }
        if (mResults == null) {
            if (other.mResults != null) {
                return false;
            }
        } else if (!mResults.equals(other.mResults)) {
            return false;
        }
        return true;
    }
}
