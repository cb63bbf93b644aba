/*
 * Sets the base variant on ECU identifiers, taking it from the ECU installed at the same
 * diagnostic address in an SVT. Both overloads build an address-to-base-variant map from the SVT
 * and collect every address that has no entry. The secure-token overload changes the tokens in
 * place and then throws if any lookup failed. The feature-relation overload builds new relations,
 * keeps unmatched ones unchanged, logs an error and returns a new set. buildDiagAddressString
 * formats the failed addresses for those messages.
 */
package com.torvatec.psdz.secure.feature.activation.ba.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.data.EcuFeatureTokenRelation;
import com.torvatec.psdz.secure.feature.activation.data.FetchCalculationSecureTokensResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class ResultUtils {

    private static final Logger LOGGER = LoggerFactory.create();

    public static void fillBaseVariants(FetchCalculationSecureTokensResult mFetchCalculationSecureTokensResult, SVT svtIst) {
		Precondition.notNull(mFetchCalculationSecureTokensResult, "mSecurityBackendResult");
		Precondition.notNull(svtIst, "svtIst");

		List<DiagAddress> failedLookups = new ArrayList<>();
        Map<DiagAddress, String> map = getBaseVariantMap(svtIst);
        for (SecureToken sec : mFetchCalculationSecureTokensResult.getSecureTokens()) {
			ECUIdentifier secureTokenEcuIdentifier = sec.getEcuIdentifier();

			// Only a missing map entry leads here, because the map can't hold null base variants.
			if (map.get(secureTokenEcuIdentifier.getDiagAddress()) != null) {
                // The token gets a new identifier with a fresh DiagAddress built from the same
                // integer offset, plus the looked-up base variant.
                sec.setEcuIdentifier(new ECUIdentifier(
						new DiagAddress(secureTokenEcuIdentifier.getDiagAddress().getOffsetAsInt()),
						map.get(secureTokenEcuIdentifier.getDiagAddress())));
            } else {
				failedLookups.add(secureTokenEcuIdentifier.getDiagAddress());
			}
        }
        // The exception comes only after the loop, so tokens that matched are already updated and
        // the message lists every failed address, not just the first.
        if (!failedLookups.isEmpty()) {
            throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_CONVERT__JSON__,
                    new Object[]{"SFA-Backend", //$NON-NLS-1$
                            "No base variant found in SVT for " + buildDiagAddressString(failedLookups)}); // $NON-NLS-1$
		}
    }

    public static Set<EcuFeatureTokenRelation> fillBaseVariants(Set<EcuFeatureTokenRelation> pEcuFeatures, SVT pSvt) {
        Precondition.notNull(pEcuFeatures, "pEcuFeatures");
        Precondition.notNull(pSvt, "pSvt");
        List<DiagAddress> failedLookups = new ArrayList<>();
        Collection<EcuFeatureTokenRelation> lookedUpFeatures = new ArrayList<>();
        Map<DiagAddress, String> map = getBaseVariantMap(pSvt);
        for (EcuFeatureTokenRelation feature : pEcuFeatures) {
            ECUIdentifier featureEcuIdentifier = feature.getECUIdentifier();

            if (map.get(featureEcuIdentifier.getDiagAddress()) != null) {
                ECUIdentifier newIdentifier = new ECUIdentifier(
                        new DiagAddress(featureEcuIdentifier.getDiagAddress().getOffsetAsInt()),
                        map.get(featureEcuIdentifier.getDiagAddress()));
                EcuFeatureTokenRelation newFeature = new EcuFeatureTokenRelation(newIdentifier, feature.getFeatureGroup(), feature.getFeatureId(), feature.getTokenId());
                lookedUpFeatures.add(newFeature);
            } else {
                failedLookups.add(featureEcuIdentifier.getDiagAddress());
                // An unmatched relation is kept with its original identifier, so the result has
                // one entry for each input relation before set deduplication.
                lookedUpFeatures.add(feature);
            }
        }

        if (!failedLookups.isEmpty()) {
            PSdZArgumentException exception = new PSdZArgumentException(PSdZErrorCodes.FAILED_TO_ENRICH_ECUS__WITH_BASE_VARIANT,
                    new ExecutionContext(ContextCategory.UNDEFINED), new Object[]{buildDiagAddressString(failedLookups)});
            // A failure here is only logged and not thrown, so callers get a partly enriched set.
            LOGGER.error(exception);
        }
        // Collecting into a HashSet merges relations that are equal under
        // EcuFeatureTokenRelation's equality.
        return new HashSet<>(lookedUpFeatures);
    }

    private static String buildDiagAddressString(List<DiagAddress> pFailedLookups) {
        StringBuilder sb = new StringBuilder("DiagAddresses: "); //$NON-NLS-1$
        for (DiagAddress dA : pFailedLookups) {
            sb.append(dA.getOffsetAsHex());
            sb.append(", "); //$NON-NLS-1$
        }
        String diags = sb.toString();
        // For failed addresses A and B the builder holds "DiagAddresses: A, B, ", and cutting at
        // the last comma gives "DiagAddresses: A, B". An empty list leaves "DiagAddresses: " as it
        // is.
        diags = diags.endsWith(", ") ? diags.substring(0, diags.lastIndexOf(','))  //$NON-NLS-1$
                : diags;
        return diags;
    }

    private static Map<DiagAddress, String> getBaseVariantMap(SVT pSvt) {
        // Collectors.toMap throws IllegalStateException when two installed ECUs share a diagnostic
        // address, and NullPointerException when an ECU's base variant is null.
        return pSvt.getInstalledEcus().stream().collect(Collectors.toMap(ECUIdentifier::getDiagAddress, ECUIdentifier::getBaseVariant));
    }
}
