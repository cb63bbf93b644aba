/*
 * Builds the target SFA state as a set of relations, each linking an ECU, a feature group, a
 * feature and a token id, from ordered features and a token pack. When there are no ordered
 * features, every token becomes a relation in the customer feature group. Otherwise each ordered
 * feature is paired with the token id of a matching token, or with an empty id. Base variants are
 * filled from the SVT when one is given.
 */
package com.torvatec.psdz.secure.feature.activation.ba.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.secure.feature.activation.ba.SfaSollBA;
import com.torvatec.psdz.secure.feature.activation.data.EcuFeatureTokenRelation;
import com.torvatec.psdz.secure.feature.activation.data.FeatureGroup;
import com.torvatec.psdz.secure.feature.activation.data.OrderSfa;
import com.torvatec.psdz.secure.feature.activation.data.SollSfa;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This implementation creates a {@code SollSfa} object from a {@code OrderSfa} and a Set of {@code SecureToken}.
 * It acts like a mapper to match the elements from both objects.
 */
public class SfaSollBaAImpl implements SfaSollBA {

	private static final Logger LOGGER = LoggerFactory.create();

	@Override
	public SollSfa generateSfaSollStand(SVT pSvt, Set<OrderSfa> pOrderFeatures, Set<SecureToken> pTokenPack) {
		Set<EcuFeatureTokenRelation> resultList = new HashSet<>();

		// create EcuFeatureTokenRelations from OrderFeatures
		if (pOrderFeatures == null || pOrderFeatures.isEmpty()) {
			if (pTokenPack != null) {
				for (SecureToken container : pTokenPack) {
					EcuFeatureTokenRelation entry = new EcuFeatureTokenRelation(container.getEcuIdentifier(), FeatureGroup.CUSTOMER_FEATURES, container.getFeatureId(), container.getTokenId());
					resultList.add(entry);
				}
			}
		} else {
			for (OrderSfa container : pOrderFeatures) {
				String tokenId = "";
				if (pTokenPack != null && !pTokenPack.isEmpty()) {
					// Example: an order for feature F at diag address 0x10 takes the id of a token
					// with feature F at 0x10. If no such token exists, the id stays empty.
					tokenId = getTokenId(pTokenPack, container);
				}
				EcuFeatureTokenRelation entry = new EcuFeatureTokenRelation(container.getECUIdentifier(), container.getFeatureGroup(), container.getFeatureId(), tokenId);
				resultList.add(entry);
			}
		}

		// Without an SVT, the relations are returned without base variant data instead of failing.
		if (pSvt == null) {
			LOGGER.info("Not possible to fill basevariants, because no SVT was provided");
			return new SollSfa(resultList);
		}

		// add basevariant information to table
		resultList = ResultUtils.fillBaseVariants(resultList, pSvt);

		return new SollSfa(resultList);
	}

	/**
	 * Tokens lacking a feature id, an ECU identifier or a diag address are skipped, and an order
	 * without an ECU identifier matches nothing. The set is unordered, so if several tokens match,
	 * which id is returned is not fixed.
	 */
	private static String getTokenId(Set<SecureToken> pTokenPack, OrderSfa pContainer) {
		for (SecureToken token : pTokenPack) {
			if (token.getFeatureId() != null && token.getEcuIdentifier() != null && token.getEcuIdentifier().getDiagAddress() != null) {
				if (pContainer.getECUIdentifier() != null && token.getFeatureId().equals(pContainer.getFeatureId()) && token.getEcuIdentifier().getDiagAddress().equals(pContainer.getECUIdentifier().getDiagAddress())) {
					return token.getTokenId();
				}
			}
		}
		return "";
	}
}
