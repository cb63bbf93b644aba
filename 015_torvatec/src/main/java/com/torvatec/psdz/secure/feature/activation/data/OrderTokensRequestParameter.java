/*
 * Request parameters for ordering a token package, built on TokensRequestParameter. The class adds
 * a rebuild flag and a feature-set reference. It overrides three methods that adjust a JSON
 * object, rewrite the endpoint URLs and report message format version 2.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.common.base.UrlUtil;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.google.gson.JsonObject;

import java.util.List;

public class OrderTokensRequestParameter extends TokensRequestParameter {

    private Boolean mRebuildTokens;

    private String mFeatureSetReference;

    private OrderTokensRequestParameter() {
        super();
    }

    @SuppressWarnings("checkstyle:ParameterNumber")
    public OrderTokensRequestParameter(
            SecurityBackendRequestId pRequestId,
            List<String> pUrls, String pClient, String pSystem, int pMaxRetries, int pMaxWaitTime,
            VIN pVin, SVT pSvtIst, Boolean pRebuildToken, String pFeatureSetReference) {
        super(pRequestId, pUrls, pClient, pSystem, pVin, pMaxRetries, pMaxWaitTime, pSvtIst);
        mRebuildTokens = pRebuildToken;
        mFeatureSetReference = pFeatureSetReference;

    }

    public Boolean getRebuildTokens() {
        return mRebuildTokens;
    }

    public String getFeatureSetReference() {
        return mFeatureSetReference;
    }

    @Override
    public void addRequestSpecificJsonProperties(JsonObject pObject) {
        // A non-empty feature-set reference replaces the VIN17 property with FeatureSetReference;
        // with null or an empty string, VIN17 is kept. RebuildToken is added in both cases.
        if (mFeatureSetReference != null && !mFeatureSetReference.equals("")) {
            pObject.remove("VIN17");
            pObject.addProperty("FeatureSetReference", mFeatureSetReference);
        }
        pObject.addProperty("RebuildToken", mRebuildTokens);
    }

    @Override
    public void addFeatureSpecificUrlExtension(List<String> pUrls) {
        if (pUrls != null) {
            // Rewrites the list in place by index, appending the order-package endpoint to each
            // URL; a null list is left alone.
            for (int urlIndex = 0; urlIndex < pUrls.size(); urlIndex++) {
                final String url = pUrls.get(urlIndex);
                pUrls.set(urlIndex,
                        UrlUtil.addUrlExtension(url, UrlUtil.SfaEndpoint.PACKAGE_FOR_ORDER));
            }
        }
    }

    @Override
    public int checkNeededMessageFormatVersion() {
        return 2;
    }
}
