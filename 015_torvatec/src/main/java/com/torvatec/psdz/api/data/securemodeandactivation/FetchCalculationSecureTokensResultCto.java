package com.torvatec.psdz.api.data.securemodeandactivation;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.common.base.Precondition;

import java.io.Serializable;
import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Definition of the SFA backend server result response.
 *
 */
public class FetchCalculationSecureTokensResultCto implements Serializable {

    /**
     * Kept fixed so that existing serialized results stay readable; changing it makes their
     * deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = -3808444960958545969L;

    /**
     * Progress status. See {@link SecurityBackendRequestProgressStatusTo}.
     */
    private SecurityBackendRequestProgressStatusTo mProgressStatus;

    /**
     * Token overall status.
     */
    private TokenOverallStatusEto mTokenOverallStatusEto;

    /**
     * Detailed Status information.
     */
    private Set<DetailedStatusCto> mTokenDetailedStatusEtos;

    /**
     * Secure tokens.
     */
    private Set<SecureTokenEto> mSecureTokens;

    /**
     * Duration of the last request.
     */
    private int mDurationOfLastRequest;

    /**
     * Failures from the backend side, if any.
     */
    private Set<SecurityBackendRequestFailureCto> mFailures;

    /**
     * Unique identification of the feature-set.
     */
    private String mFeatureSetReference;

    /**
     * Unique identification of the token package.
     */
    private String mTokenPackageReference;

    /**
     * The response as json string.
     */
    private String mJsonString;

    /**
     * Constructor.
     *
     * @param pProgressStatus Progress status of the backend call
     * @param pTokenOverallStatusEto Overall status of the tokens
     * @param pTokenDetailedStatusEtos Detailed status of the tokens
     * @param pSecureTokenEtos Security Tokens
     * @param pDurationOfLastRequest Time of last request
     * @param pFailures Failures from the SFA call, if any
     * @param pFeatureSetReference Unique identification of the feature-set
     * @param pTokenPackageReference Unique identification of the token package
     * @param pJsonString The result as json string
     */
    public FetchCalculationSecureTokensResultCto(SecurityBackendRequestProgressStatusTo pProgressStatus,
        TokenOverallStatusEto pTokenOverallStatusEto, Set<DetailedStatusCto> pTokenDetailedStatusEtos,
        Set<SecureTokenEto> pSecureTokenEtos, int pDurationOfLastRequest,
        Set<SecurityBackendRequestFailureCto> pFailures, String pFeatureSetReference, String pTokenPackageReference,
        String pJsonString) {
        // This constructor checks nothing and is the only one that sets the JSON string; any
        // argument may be null.
        super();
        mProgressStatus = pProgressStatus;
        mTokenOverallStatusEto = pTokenOverallStatusEto;
        mTokenDetailedStatusEtos = pTokenDetailedStatusEtos;
        mSecureTokens = pSecureTokenEtos;
        // Sets are stored as passed, not copied.
        mDurationOfLastRequest = pDurationOfLastRequest;
        mFailures = pFailures;
        mFeatureSetReference = pFeatureSetReference;
        mTokenPackageReference = pTokenPackageReference;
        mJsonString = pJsonString;
    }

    /**
     * Leaves every reference null and the duration 0; being private, only code inside this class
     * can call it.
     */
    private FetchCalculationSecureTokensResultCto() {
        super();
    }

    /**
     * 
     * @param progressStatusTo Progress status of the backend call
     * @param tokenOverallStatusEto Overall status of the tokens
     * @param tokenDetailedStatusEtos Detailed status of the tokens
     * @param pSecureTokenEtos Security Tokens
     * @param durationOfLastRequest Time of last request
     * @param pFailures Failures from the SFA call, if any
     * @param featureSetReference Unique identification of the feature-set
     * @param tokenPackageReference Unique identification of the token package
     */
    public FetchCalculationSecureTokensResultCto(SecurityBackendRequestProgressStatusTo progressStatusTo,
        TokenOverallStatusEto tokenOverallStatusEto, Set<DetailedStatusCto> tokenDetailedStatusEtos,
        @Nonnull Set<SecureTokenEto> pSecureTokenEtos, int durationOfLastRequest,
        @Nonnull Set<SecurityBackendRequestFailureCto> pFailures, String featureSetReference,
        String tokenPackageReference) {
        // Same fields as above except the JSON string, which stays null.
        super();
        // Only this constructor checks the token and failure sets for null, and it does so before
        // any field is assigned.
        Precondition.notNull(pSecureTokenEtos, "pSecureTokenEtos");
        Precondition.notNull(pFailures, "pFailures");
        mProgressStatus = progressStatusTo;
        mTokenOverallStatusEto = tokenOverallStatusEto;
        mTokenDetailedStatusEtos = tokenDetailedStatusEtos;
        mSecureTokens = pSecureTokenEtos;
        mDurationOfLastRequest = durationOfLastRequest;
        mFailures = pFailures;
        mFeatureSetReference = featureSetReference;
        mTokenPackageReference = tokenPackageReference;
    }

    /**
     * @return the tokenOverallStatusEto
     */
    public TokenOverallStatusEto getTokenOverallStatusEto() {
        return mTokenOverallStatusEto;
    }

    /**
     * @return the detailedStatus
     */
    public Set<DetailedStatusCto> getDetailedStatus() {
        // Despite the field name, the set holds DetailedStatusCto objects, whose equals and
        // hashCode cover feature, address and token status.
        return mTokenDetailedStatusEtos;
    }

    /**
     * @return the ProgressStatus
     */
    public SecurityBackendRequestProgressStatusTo getProgressStatus() {
        return mProgressStatus;
    }

    /**
     * @return the secureTokenEtos
     */
    public Set<SecureTokenEto> getSecureTokens() {
        return mSecureTokens;
    }

    /**
     * @return the failures
     */
    public Set<SecurityBackendRequestFailureCto> getFailures() {
        return mFailures;
    }

    /**
     * @return the durationOfLastRequest
     */
    public int getDurationOfLastRequest() {
        return mDurationOfLastRequest;
    }

    /**
     * Unique identification of the feature-set whose token package is as a response.
     * 
     * @return the feature-set reference
     */
    public String getFeatureSetReference() {
        return mFeatureSetReference;
    }

    /**
     * @return the token package reference
     */
    public String getTokenPackageReference() {
        return mTokenPackageReference;
    }

    /**
     * The JSON string takes no part in hashCode or equals, so two results that differ only in it
     * are equal.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // After this line a duration of 2 gives 31 * 1 + 2 = 33; each later field multiplies by 31
        // and adds its hash, or 0 for null.
        result = prime * result + mDurationOfLastRequest;
        result = prime * result + ((mFailures == null) ? 0 : mFailures.hashCode());
        result = prime * result + ((mFeatureSetReference == null) ? 0 : mFeatureSetReference.hashCode());
        result = prime * result + ((mProgressStatus == null) ? 0 : mProgressStatus.hashCode());
        result = prime * result + ((mSecureTokens == null) ? 0 : mSecureTokens.hashCode());
        result = prime * result + ((mTokenDetailedStatusEtos == null) ? 0 : mTokenDetailedStatusEtos.hashCode());
        result = prime * result + ((mTokenOverallStatusEto == null) ? 0 : mTokenOverallStatusEto.hashCode());
        result = prime * result + ((mTokenPackageReference == null) ? 0 : mTokenPackageReference.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        FetchCalculationSecureTokensResultCto other = (FetchCalculationSecureTokensResultCto) obj;
        if (mDurationOfLastRequest != other.mDurationOfLastRequest)
            return false;
        if (mFailures == null) {
            if (other.mFailures != null)
                return false;
        } else if (!mFailures.equals(other.mFailures))
            return false;
        if (mFeatureSetReference == null) {
            if (other.mFeatureSetReference != null)
                return false;
        } else if (!mFeatureSetReference.equals(other.mFeatureSetReference))
            return false;
        // Progress status and overall token status are compared by reference rather than with
        // equals().
        if (mProgressStatus != other.mProgressStatus)
            return false;
        if (mSecureTokens == null) {
            if (other.mSecureTokens != null)
                return false;
        } else if (!mSecureTokens.equals(other.mSecureTokens))
            return false;
        if (mTokenDetailedStatusEtos == null) {
            if (other.mTokenDetailedStatusEtos != null)
                return false;
        } else if (!mTokenDetailedStatusEtos.equals(other.mTokenDetailedStatusEtos))
            return false;
        if (mTokenOverallStatusEto != other.mTokenOverallStatusEto)
            return false;
        if (mTokenPackageReference == null) {
            if (other.mTokenPackageReference != null)
                return false;
        } else if (!mTokenPackageReference.equals(other.mTokenPackageReference))
            return false;
        return true;
    }

    /**
     * Returns the response of backend as json string.
     * 
     * @return the response of backend as json string
     */
    public String getJsonString() {
        // Null when the result came from the constructor without a JSON argument.
        return mJsonString;
    }

}
