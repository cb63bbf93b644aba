/*
 * Carries an SFA token request and writes it as the request body for the security backend. The
 * base class getRequestJson writes the common fields and then calls
 * addRequestSpecificJsonProperties, which here groups every requested feature by its link type
 * under TokenRequests. Because checkNeededMessageFormatVersion returns 1, the base class uses the
 * uppercase HOST and SYSTEM keys and leaves MessageFormatVersion for this class to add.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SfaRequestParameter extends TokensRequestParameter {

    /**
     * Starts as a constructed request, so instances made by the private constructor do not hold
     * null here.
     */
    private SecureTokenRequest mSfaTokenRequest = new SecureTokenRequest();

    private SecureTokenRequestType mSecureTokenRequestType;

    @SuppressWarnings("unused")
    private SfaRequestParameter() {
    }

    public SfaRequestParameter(SecurityBackendRequestId pRequestId, SecureTokenRequest pSfaTokenRequest,
        SecureTokenRequestType pSecureTokenRequestType, List<String> pCbbUrls, String pClient, String pSystem,
        VIN pVin, int pRetries, int pTimeout, SVT pSvtIst) {
        super(pRequestId, pCbbUrls, pClient, pSystem, pVin, pRetries, pTimeout, pSvtIst);

        mSfaTokenRequest = pSfaTokenRequest;
        mSecureTokenRequestType = pSecureTokenRequestType;
    }

    public SecureTokenRequest getSfaTokenRequest() {
        return mSfaTokenRequest;
    }

    public SecureTokenRequestType getSecureTokenRequestType() {
        return mSecureTokenRequestType;
    }

    @Override
    public void addRequestSpecificJsonProperties(JsonObject jsonObject) {
        // Requires a request type to be set; the private constructor leaves it null.
        jsonObject.addProperty("Request", mSecureTokenRequestType.toString());

        JsonArray tokenRequestsJA = new JsonArray();

        // Link types are visited in enum declaration order, and the whole ECU map is scanned once
        // per type, so output is grouped by type. For example, features A and B of one link type
        // and C of another give two TokenRequests entries, [A, B] and [C].
        for (SfaLinkType linkType : SfaLinkType.values()) {
            JsonArray featuresJA = new JsonArray();

            for (Map.Entry<ECUIdentifier, Set<FeatureRequest>> ecuFeatureRequestsEntry : mSfaTokenRequest
                .getEcuFeatureRequests().entrySet()) {
                for (FeatureRequest featureRequest : ecuFeatureRequestsEntry.getValue()) {
                    if (linkType == featureRequest.getSfaLinkType()) {
                        JsonObject featureJO = new JsonObject();
                        featureJO.addProperty("Feature", featureRequest.getFeatureId().getAsHexString());
                        featureJO.addProperty("DiagAddr",
                            ecuFeatureRequestsEntry.getKey().getDiagAddress().getOffsetAsInt());

                        // ECU-UID is written only when both the wrapper and its value are present;
                        // otherwise the feature has just Feature and DiagAddr.
                        if (featureRequest.getEcuUid() != null && featureRequest.getEcuUid().getEcuUid() != null) {
                            featureJO.addProperty("ECU-UID", featureRequest.getEcuUid().getEcuUid());
                        }

                        featuresJA.add(featureJO);
                    }
                }
            }

            // A link type with no matching feature gets no entry, so a request with no features
            // yields an empty TokenRequests array.
            if (featuresJA.size() > 0) {
                JsonObject tokenRequestJO = new JsonObject();
                tokenRequestJO.addProperty("Type", linkType.toString());
                tokenRequestJO.add("Features", featuresJA);

                tokenRequestsJA.add(tokenRequestJO);
            }
        }

        jsonObject.add("TokenRequests", tokenRequestsJA);
        jsonObject.addProperty("MessageFormatVersion", 1);
    }

    @Override
    public void addFeatureSpecificUrlExtension(List<String> pUrls) {
    }

    @Override
    public int checkNeededMessageFormatVersion() {
        return 1;
    }
}
