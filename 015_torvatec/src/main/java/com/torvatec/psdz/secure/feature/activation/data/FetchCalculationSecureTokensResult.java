/*
 * Carries the outcome of a security-backend request for calculated secure tokens. On top of the
 * progress status, duration and failures held by SecurityBackendResult, it adds an overall token
 * status, detailed statuses, the tokens themselves, two reference strings and a JSON string. The
 * full constructor fills every field in one step, while the no-argument constructor plus setters
 * allow piecewise filling. equals and hashCode extend the superclass versions with the five added
 * fields but leave the JSON string out, so two results differing only in JSON compare equal.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendResult;

import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nonnull;

public class FetchCalculationSecureTokensResult extends SecurityBackendResult {
    private TokenOverallStatus mTokenOverallStatus;
    /**
     * Starts as an empty set, so a result built with the no-argument constructor returns an empty
     * set rather than null; the full constructor and the setter replace it with whatever is
     * passed, null included.
     */
    private Set<DetailedStatus> mTokenDetailedStatus = new HashSet<DetailedStatus>();
    /**
     * The same empty default applies here, but the full constructor rejects a null token set
     * through Precondition.notNull; the setter does not check.
     */
    private Set<SecureToken> mSecureTokens = new HashSet<SecureToken>();
    private String mFeatureSetReference;
    private String mTokenPackageReference;

    public FetchCalculationSecureTokensResult() {
        super();
    }

    /**
     * Sets the results contained in this request.
     * 
     * @param progressStatus Request progress status
     * @param pTokenOverallStatus Token overall status
     * @param pTokenDetailedStatus Token detailed status
     * @param pSecureToken Secure token
     * @param pDurationOfLastRequest Duration of last request
     * @param pFailures Set of failures at backend
     */
    public FetchCalculationSecureTokensResult(SecurityBackendRequestProgressStatus progressStatus,
            TokenOverallStatus pTokenOverallStatus, Set<DetailedStatus> pTokenDetailedStatus, @Nonnull Set<SecureToken> pSecureToken,
            int pDurationOfLastRequest, @Nonnull Set<SecurityBackendRequestFailure> pFailures, String pFeatureSetReference,
            String pTokenPackageReference, String pJsonString) {
        // The superclass is initialised first, as Java requires, with progress status, duration
        // and failure set; the token set is checked only afterwards.
        super(progressStatus, pDurationOfLastRequest, pFailures);
        Precondition.notNull(pSecureToken, "pSecureToken");
        this.mTokenOverallStatus = pTokenOverallStatus;
        this.mTokenDetailedStatus = pTokenDetailedStatus;
        this.mSecureTokens = pSecureToken;
        this.mFeatureSetReference = pFeatureSetReference;
        this.mTokenPackageReference = pTokenPackageReference;
        setJsonString(pJsonString);
    }

    public TokenOverallStatus getTokenOverallStatus() {
        return this.mTokenOverallStatus;
    }

    public Set<DetailedStatus> getDetailedStatus() {
        return this.mTokenDetailedStatus;
    }

    public String getFeatureSetReference() {
        return this.mFeatureSetReference;
    }

    public String getTokenPackageReference() {
        return this.mTokenPackageReference;
    }

    public Set<SecureToken> getSecureTokens() {
        return this.mSecureTokens;
    }

    public void setTokenOverallStatus(TokenOverallStatus pTokenOverallStatus) {
        this.mTokenOverallStatus = pTokenOverallStatus;
    }

    public void setTokenDetailedStatus(Set<DetailedStatus> pTokenDetailedStatus) {
        this.mTokenDetailedStatus = pTokenDetailedStatus;
    }

    public void setSecureTokens(Set<SecureToken> pSecureTokens) {
        this.mSecureTokens = pSecureTokens;
    }

    public void setFeatureSetReference(String pFeatureSetReference) {
        this.mFeatureSetReference = pFeatureSetReference;
    }

    public void setTokenPackageReference(String pTokenPackageReference) {
        this.mTokenPackageReference = pTokenPackageReference;
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier hash seeded with the superclass hash, and each null field adds
        // 0. Example: with superclass hash h and all five added fields null, the result is 31^5·h,
        // wrapping on int overflow.
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((mFeatureSetReference == null) ? 0 : mFeatureSetReference.hashCode());
        result = prime * result + ((mSecureTokens == null) ? 0 : mSecureTokens.hashCode());
        result = prime * result + ((mTokenDetailedStatus == null) ? 0 : mTokenDetailedStatus.hashCode());
        result = prime * result + ((mTokenOverallStatus == null) ? 0 : mTokenOverallStatus.hashCode());
        result = prime * result + ((mTokenPackageReference == null) ? 0 : mTokenPackageReference.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The superclass comparison runs first and covers the inherited status, duration and
        // failures. The exact-class check that follows means an instance of a subclass never
        // equals an instance of this class.
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        FetchCalculationSecureTokensResult other = (FetchCalculationSecureTokensResult) obj;
        if (mFeatureSetReference == null) {
            if (other.mFeatureSetReference != null)
                return false;
        }
        else if (!mFeatureSetReference.equals(other.mFeatureSetReference))
            return false;
        if (mSecureTokens == null) {
            if (other.mSecureTokens != null)
                return false;
        }
        else if (!mSecureTokens.equals(other.mSecureTokens))
            return false;
        if (mTokenDetailedStatus == null) {
            if (other.mTokenDetailedStatus != null)
                return false;
        }
        else if (!mTokenDetailedStatus.equals(other.mTokenDetailedStatus))
            return false;
        // Compared with != rather than equals, so two overall-status values match only when they
        // are the same instance.
        if (mTokenOverallStatus != other.mTokenOverallStatus)
            return false;
        if (mTokenPackageReference == null) {
            if (other.mTokenPackageReference != null)
                return false;
        }
        else if (!mTokenPackageReference.equals(other.mTokenPackageReference))
            return false;
        return true;
    }

    public String getJsonString() {
        return mJsonString;
    }

    public void setJsonString(String pJsonString) {
        this.mJsonString = pJsonString;
    }

    private String mJsonString;

}
