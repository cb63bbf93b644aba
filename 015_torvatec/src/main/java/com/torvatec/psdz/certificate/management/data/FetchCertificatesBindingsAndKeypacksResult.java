/*
 * Backend fetch result that adds three sets of calculated objects, for bindings, certificates and
 * keypacks, to the progress status, request duration and failures held by the
 * SecurityBackendResult base. The full constructor passes the base fields to super and stores the
 * three sets by reference; the no-arg constructor leaves them as empty sets. hashCode and equals
 * start from the base class result and then fold in the three sets, so equality needs both the
 * base fields and all three sets to match.
 */
package com.torvatec.psdz.certificate.management.data;

import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.util.HashSet;
import java.util.Set;

public class FetchCertificatesBindingsAndKeypacksResult extends SecurityBackendResult {

    /**
     * The empty defaults apply only to the no-arg constructor; the full constructor and the
     * setters can replace them with null, which hashCode and equals handle.
     */
    private Set<SecurityCalculatedObject> mCalculatedBindings = new HashSet<SecurityCalculatedObject>();
    private Set<SecurityCalculatedObject> mCalculatedCertificates = new HashSet<SecurityCalculatedObject>();
    private Set<SecurityCalculatedObject> mCalculatedKeypacks = new HashSet<SecurityCalculatedObject>();

    public FetchCertificatesBindingsAndKeypacksResult() {

    }

    /**
     * Argument order differs from the super call: here the duration comes after the three sets,
     * while super takes it second.
     */
    public FetchCertificatesBindingsAndKeypacksResult(
            final SecurityBackendRequestProgressStatus pProgressStatus,

            final Set<SecurityCalculatedObject> pCalculatedBindings,
            final Set<SecurityCalculatedObject> pCalculatedCertificates,
            final Set<SecurityCalculatedObject> pCalculatedKeypacks,
            int pDurationOfLastRequest,
            final Set<SecurityBackendRequestFailure> pFailures) {
        // Only progress status, duration and failures go to the base class; the three sets stay in
        // this class.
        super(pProgressStatus, pDurationOfLastRequest, pFailures);
        this.mCalculatedBindings = pCalculatedBindings;
        this.mCalculatedCertificates = pCalculatedCertificates;
        this.mCalculatedKeypacks = pCalculatedKeypacks;
    }

    public Set<SecurityCalculatedObject> getCalculatedBindings() {
        return mCalculatedBindings;
    }

    public void setCalculatedBindings(Set<SecurityCalculatedObject> pCalculatedBindings) {
        this.mCalculatedBindings = pCalculatedBindings;
    }

    public Set<SecurityCalculatedObject> getCalculatedCertificates() {
        return mCalculatedCertificates;
    }

    public void setCalculatedCertificates(Set<SecurityCalculatedObject> pCalculatedCertificates) {
        this.mCalculatedCertificates = pCalculatedCertificates;
    }

    public Set<SecurityCalculatedObject> getCalculatedKeypacks() {
        return mCalculatedKeypacks;
    }

    public void setCalculatedKeypacks(Set<SecurityCalculatedObject> pCalculatedKeypacks) {
        this.mCalculatedKeypacks = pCalculatedKeypacks;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Seeding with super.hashCode instead of 1 carries the base fields into the hash before
        // the three sets are mixed in.
        int result = super.hashCode();
        result = prime * result + ((mCalculatedBindings == null) ? 0 : mCalculatedBindings.hashCode());
        result = prime * result + ((mCalculatedCertificates == null) ? 0 : mCalculatedCertificates.hashCode());
        result = prime * result + ((mCalculatedKeypacks == null) ? 0 : mCalculatedKeypacks.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // There is no null check of its own: obj.getClass() on the next line depends on
        // super.equals having already returned false for a null argument.
        if (!super.equals(obj))
            return false;
        // The class check runs after super.equals so that the cast below only ever sees this exact
        // class, not some other subclass of the base.
        if (getClass() != obj.getClass())
            return false;
        FetchCertificatesBindingsAndKeypacksResult other = (FetchCertificatesBindingsAndKeypacksResult) obj;
        // Each set is compared by content through Set.equals, with null matching only null; the
        // first mismatch ends the check.
        if (mCalculatedBindings == null) {
            if (other.mCalculatedBindings != null)
                return false;
        } else if (!mCalculatedBindings.equals(other.mCalculatedBindings))
            return false;
        if (mCalculatedCertificates == null) {
            if (other.mCalculatedCertificates != null)
                return false;
        } else if (!mCalculatedCertificates.equals(other.mCalculatedCertificates))
            return false;
        if (mCalculatedKeypacks == null) {
            if (other.mCalculatedKeypacks != null)
                return false;
        } else if (!mCalculatedKeypacks.equals(other.mCalculatedKeypacks))
            return false;
        return true;
    }
}
