/*
 * Builds the parameters for a direct token request. The base class holds the common connection and
 * vehicle data, and this subclass adds a SecureTokenRequest. For the JSON body, the per-ECU
 * feature requests are grouped by SFA link type into a TokenRequests array. Each feature carries
 * its id, its diagnosis address and any optional fields it has. The URLs are pointed at the
 * direct-token SFA endpoint, and message format version 2 is reported.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.UrlUtil;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class DirectTokensRequestParameter extends TokensRequestParameter {
	private SecureTokenRequest mRequest;

	/**
	 * Because this constructor is private and empty, it can be reached only through reflection,
	 * and it leaves mRequest null.
	 */
	@SuppressWarnings("unused")
	private DirectTokensRequestParameter () {
	}

	public DirectTokensRequestParameter (SecurityBackendRequestId pRequestId,
			List<String> pUrls,
			String pClient,
			String pSystem,
			int pRetries,
			int pTimeout,
			VIN pVin,
			SVT pSvtIst,
			SecureTokenRequest pRequest) {
		// The superclass takes the VIN before retries and timeout, so the arguments are passed on
		// in a different order than this constructor receives them.
		super(pRequestId, pUrls, pClient, pSystem, pVin, pRetries, pTimeout, pSvtIst);
		mRequest = pRequest;
	}

	public SecureTokenRequest getRequest () {
		return mRequest;
	}

	/**
	 * Adds fields specific to the given derived class's token request.
	 */
	@Override
	public void addRequestSpecificJsonProperties (JsonObject jsonObject) {
		JsonArray tokenRequests = new JsonArray();
		// The outer loop over link types, in enum declaration order, fixes the order of the
		// TokenRequests entries. Every ECU's features are scanned once for each link type.
		for (SfaLinkType linkType : SfaLinkType.values())
		{
			JsonArray features = new JsonArray();
			for (Map.Entry<ECUIdentifier, Set<FeatureRequest>> entry : mRequest.getEcuFeatureRequests().entrySet()) {
				for (FeatureRequest featureRequest : entry.getValue()) {
					if (linkType == featureRequest.getSfaLinkType()) {
						JsonObject feature = new JsonObject();
						feature.addProperty("Feature", "0x" + featureRequest.getFeatureId().getAsHexString());
						if (entry.getKey() != null && entry.getKey().getDiagAddress() != null)
							feature.addProperty("DiagnosisAddress", "0x" + entry.getKey().getDiagAddress().getOffsetAsHex());
						// A negative enable type leaves this property out. A request built without
						// an enable type keeps 0, so it still sends EnableType 0.
						if (featureRequest.getEnableType() >= 0)
							feature.addProperty("EnableType", featureRequest.getEnableType());
						if (featureRequest.getEcuUid() != null && featureRequest.getEcuUid().getEcuUid() != null)
							feature.addProperty("ECU-UID", "0x" + featureRequest.getEcuUid().getEcuUid());
						// Null or empty condition lists and field lists are left out entirely
						// rather than sent as empty arrays.
						if (featureRequest.getValidityConditions() != null && !featureRequest.getValidityConditions().isEmpty()) {
							JsonArray conditions = addValidityConditions(featureRequest.getValidityConditions());
							feature.add("ValidityConditions", conditions);
						}
						if (featureRequest.getFeatureSpecificFields() != null && !featureRequest.getFeatureSpecificFields().isEmpty()) {
							JsonArray featureSpecificFields = addFeatureSpecificFiels(featureRequest.getFeatureSpecificFields());
							feature.add("FeatureSpecificFields", featureSpecificFields);
						}
						features.add(feature);
					}
				}
			}
			// A link type with no matching features produces no entry. TokenRequests is still
			// always added, as an empty array if no feature matched.
			if (features.size() > 0)
			{
				JsonObject tokenRequest = new JsonObject();
				tokenRequest.addProperty("Type", linkType.toString());
				tokenRequest.add("Features",features);
				tokenRequests.add(tokenRequest);
			}
		}
		jsonObject.add("TokenRequests", tokenRequests);
	}

	/**
	 * Turns each field into a Tag/Value object in list order, with the value prefixed by "0x".
	 */
	private static JsonArray addFeatureSpecificFiels(List<FeatureSpecificField> pFeatureSpecificField) {
		JsonArray featureSpecificFields = new JsonArray();
		for (FeatureSpecificField field : pFeatureSpecificField) {
			JsonObject featureSpecificField = new JsonObject();
			featureSpecificField.addProperty("Tag", field.getFieldType());
			featureSpecificField.addProperty("Value", "0x" + field.getFieldValue());
			featureSpecificFields.add(featureSpecificField);
		}
		return featureSpecificFields;
	}

	private static JsonArray addValidityConditions(List<ValidityCondition> pValidityCondition) {
		JsonArray conditions = new JsonArray();
		for (ValidityCondition validityCondition : pValidityCondition) {
			JsonObject condition = new JsonObject();
			condition.addProperty("CondType", "0x" + validityCondition.getConditionType().getNumericalValue());
			condition.addProperty("Value", "0x" + validityCondition.getValidityValue());
			conditions.add(condition);
		}
		return conditions;
	}

	/**
	 * Adds a feature specific extension to the given url list in order to add a new end
	 * point to the given base url to allow queries against the appropriate SFA end point.
	 */
	@Override
	public void addFeatureSpecificUrlExtension (List<String> pUrls) {
		// Rewrites each URL in place, so the list must support set. A null list is ignored.
		if (pUrls != null)
			for (int i = 0; i < pUrls.size(); i++)
				pUrls.set(i, UrlUtil.addUrlExtension(pUrls.get(i), UrlUtil.SfaEndpoint.TOKEN_DIRECT));
	}

	@Override
	public int checkNeededMessageFormatVersion () {
		return 2;
	}
}
