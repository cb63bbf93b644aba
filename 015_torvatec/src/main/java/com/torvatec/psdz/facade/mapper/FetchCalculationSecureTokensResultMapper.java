/*
 * Converts secure-token calculation results between the API transfer objects and the internal
 * activation model, in both directions. mapToInternal builds a fresh internal result field by
 * field. It hands nested values to helper methods here and to the shared INSTANCE of other
 * mappers. mapToCto passes every converted field straight into the transfer object's constructor.
 * A null top-level argument yields null in both directions, and the one abstract method, the set
 * conversion of detailed statuses, is implemented by the subclass that MapStruct's factory loads
 * for INSTANCE.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestProgressStatusTo;
import com.torvatec.psdz.api.data.securemodeandactivation.DetailedStatusCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FetchCalculationSecureTokensResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.securemodeandactivation.TokenOverallStatusEto;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.data.DetailedStatus;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;
import com.torvatec.psdz.secure.feature.activation.data.TokenOverallStatus;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestFailure;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestProgressStatus;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class FetchCalculationSecureTokensResultMapper {

    /**
     * Shared instance from MapStruct's factory, which loads the implementing class named with the
     * Impl suffix; callers use it instead of constructing the mapper.
     */
    public static final FetchCalculationSecureTokensResultMapper INSTANCE = Mappers.getMapper(FetchCalculationSecureTokensResultMapper.class);

    /**
     * Null in gives null out before any object is created. Token overall status goes through
     * TokenOverallStatusMapper directly rather than through mapTokenOverallStatusToInternal, so
     * its null handling is that mapper's.
     */
    public FetchCalculationSecureTokensResult mapToInternal(FetchCalculationSecureTokensResultCto pFetchCalculationSecureTokensResultCto) {
        final FetchCalculationSecureTokensResult fetchCalculationSecureTokensResult;
        if (pFetchCalculationSecureTokensResultCto == null) {
            return null;
        }

        final FetchCalculationSecureTokensResult mappedResult = new FetchCalculationSecureTokensResult();

        mappedResult.setTokenOverallStatus(TokenOverallStatusMapper.INSTANCE.mapToInternal(pFetchCalculationSecureTokensResultCto.getTokenOverallStatusEto()));

        mappedResult.setProgressStatus(this.mapSecurityBackendRequestProgressStatusToInternal(pFetchCalculationSecureTokensResultCto.getProgressStatus()));

        mappedResult.setDurationOfLastRequest(pFetchCalculationSecureTokensResultCto.getDurationOfLastRequest());
        // Failures and secure tokens are set only when their conversion is non-null. A null set on
        // the transfer object therefore leaves the internal result's own value for that field as
        // it was instead of overwriting it with null.
        Set<SecurityBackendRequestFailure> failures = mapSetOfSecurityRequestFailureCtoToInternal(pFetchCalculationSecureTokensResultCto.getFailures());
        if (failures != null) {
            mappedResult.setFailures(failures);
        }
        Set<SecureToken> secureTokens = this.mapSetOfSecureTokenCtoToInternal(pFetchCalculationSecureTokensResultCto.getSecureTokens());
        if (secureTokens != null) {
            mappedResult.setSecureTokens(secureTokens);
        }

        mappedResult.setFeatureSetReference(pFetchCalculationSecureTokensResultCto.getFeatureSetReference());

        mappedResult.setTokenPackageReference(pFetchCalculationSecureTokensResultCto.getTokenPackageReference());
        // Detailed statuses are copied only if the new internal object already holds a collection.
        // They are added into that collection rather than replacing it, and a null set on the
        // transfer object adds nothing. Every branch assigns mappedResult, so non-null input
        // always returns the object built above.
        if (mappedResult.getDetailedStatus() != null) {
            Set<DetailedStatus> detailedStatus = this.mapSetOfDetailedStatusCtoToInternal(pFetchCalculationSecureTokensResultCto.getDetailedStatus());
            if (detailedStatus != null) {
                fetchCalculationSecureTokensResult = mappedResult;
                fetchCalculationSecureTokensResult.getDetailedStatus().addAll(detailedStatus);
            } else {
                fetchCalculationSecureTokensResult = mappedResult;
            }
        } else {
            fetchCalculationSecureTokensResult = mappedResult;
        }

        return fetchCalculationSecureTokensResult;
    }

    /**
     * Returns null for a null set; otherwise builds one SecureToken per element. The ECU
     * identifier and feature id go through their own mappers, and the token id and serialized
     * token are copied as they are. Because the result is a HashSet, elements whose SecureToken
     * values are equal end up as one entry.
     */
    public Set<SecureToken> mapSetOfSecureTokenCtoToInternal(Set<SecureTokenEto> pSecureTokenEto) {
        if (pSecureTokenEto == null) {
            return null;
        } else {
            Set<SecureToken> set = new HashSet();
            for (SecureTokenEto t : pSecureTokenEto
            ) {
                set.add(new SecureToken(
                        EcuIdentifierMapper.INSTANCE.mapToInternal(t.getEcuIdentifier()),
                        FeatureIdMapper.INSTANCE.mapToInternal(t.getFeatureId()),
                        t.getTokenId(),
                        t.getSerializedSecureToken())
                );
            }
            return set;
        }
    }

    public TokenOverallStatus mapTokenOverallStatusToInternal(TokenOverallStatusEto pTokenOverallStatusEto) {
        if (pTokenOverallStatusEto == null) {
            return null;
        } else {
            return TokenOverallStatusMapper.INSTANCE.mapToInternal(pTokenOverallStatusEto);
        }
    }

    /**
     * No null check here: whatever the failure mapper returns for a null set is passed on, and
     * mapToInternal guards against a null result.
     */
    public Set<SecurityBackendRequestFailure> mapSetOfSecurityRequestFailureCtoToInternal(Set<SecurityBackendRequestFailureCto> pSecurityBackendRequestFailureCtos) {
        return SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfCtoToInternal(pSecurityBackendRequestFailureCtos);
    }

    /**
     * Element conversion that the subclass's set implementation calls for each detailed status.
     */
    public DetailedStatus mapDetailedStatusCtoToInternal(DetailedStatusCto pDetailedStatusCto) {
        if (pDetailedStatusCto == null) {
            return null;
        } else {
            return DetailedStatusMapper.INSTANCE.mapToInternal(pDetailedStatusCto);
        }
    }

    public abstract Set<DetailedStatus> mapSetOfDetailedStatusCtoToInternal(Set<DetailedStatusCto> pDetailedStatusCtos);

    public SecurityBackendRequestProgressStatus mapSecurityBackendRequestProgressStatusToInternal(SecurityBackendRequestProgressStatusTo progressStatusTo) {
        if (progressStatusTo == null) {
            return null;
        }
        return SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToInternal(progressStatusTo);
    }

        /* ----------- Internal to CTO's -------------------*/

    public FetchCalculationSecureTokensResultCto mapToCto(FetchCalculationSecureTokensResult pFetchCalculationSecureTokensResult) {
        if (pFetchCalculationSecureTokensResult == null) {
            return null;
        } else {
            // Arguments are positional and must follow the transfer object's constructor order:
            // progress status, overall status, detailed statuses, tokens, duration, failures, the
            // two references, then the JSON string. Nested values reach the other mappers without
            // null checks here.
            return new FetchCalculationSecureTokensResultCto(
                    SecurityBackendRequestProgressStatusMapper.INSTANCE.mapToExternal(
                            pFetchCalculationSecureTokensResult.getProgressStatus()
                    ),
                    TokenOverallStatusMapper.INSTANCE.mapToEto(
                            pFetchCalculationSecureTokensResult.getTokenOverallStatus()
                    ),
                    DetailedStatusMapper.INSTANCE.mapSetOfDetailedStatusToCto(
                            pFetchCalculationSecureTokensResult.getDetailedStatus()
                    ),
                    SecureTokenMapper.INSTANCE.mapSetOfSecureTokenToCto(
                            pFetchCalculationSecureTokensResult.getSecureTokens()
                    ),
                    pFetchCalculationSecureTokensResult.getDurationOfLastRequest(),
                    SecurityBackendRequestFailureMapper.INSTANCE.mapSetOfInternalToCto(
                            pFetchCalculationSecureTokensResult.getFailures()
                    ),
                    pFetchCalculationSecureTokensResult.getFeatureSetReference(),
                    pFetchCalculationSecureTokensResult.getTokenPackageReference(),
                    pFetchCalculationSecureTokensResult.getJsonString()
            );
        }
    }

}
