/*
 * Requests the newest token package for a vehicle: the body carries the RebuildToken flag in
 * message format 2, and each backend URL gets the vehicle endpoint appended.
 */
package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.common.base.UrlUtil;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.google.gson.JsonObject;

import java.util.List;

public class VehicleTokensRequestParameter extends TokensRequestParameter {

    private Boolean mRebuildTokens;

    @SuppressWarnings("unused")
    private VehicleTokensRequestParameter() {
    }

    public VehicleTokensRequestParameter(SecurityBackendRequestId pRequestId, List<String> pUrls, String pClient,
        String pSystem, int pRetries, int pTimeout, VIN pVin, SVT pSvtIst, Boolean pRebuildTokens) {
        super(pRequestId, pUrls, pClient, pSystem, pVin, pRetries, pTimeout, pSvtIst);

        mRebuildTokens = pRebuildTokens;
    }

    public Boolean getRebuildTokens() {
        return mRebuildTokens;
    }

    @Override
    public void addRequestSpecificJsonProperties(JsonObject jsonObject) {
        // Gson writes a null flag as JSON null rather than leaving the key out.
        jsonObject.addProperty("RebuildToken", mRebuildTokens);
    }

    @Override
    public void addFeatureSpecificUrlExtension(List<String> pUrls) {
        // Called from the base constructor, so mRebuildTokens is still unset here; each entry is
        // replaced in place, which needs a list that supports set.
        if (pUrls != null) {
            for (int i = 0; i < pUrls.size(); i++) {
                pUrls.set(i, UrlUtil.addUrlExtension(pUrls.get(i), UrlUtil.SfaEndpoint.NEWEST_PACKAGE_FOR_VEHICLE));
            }
        }
    }

    @Override
    public int checkNeededMessageFormatVersion() {
        return 2;
    }
}
