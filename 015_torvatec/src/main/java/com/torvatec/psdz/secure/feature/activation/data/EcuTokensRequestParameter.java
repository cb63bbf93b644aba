package com.torvatec.psdz.secure.feature.activation.data;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.base.UrlUtil;
import com.torvatec.psdz.securitybackend.communication.data.SecurityBackendRequestId;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Requests tokens for a single ECU, with an option to rebuild them.
 */
public class EcuTokensRequestParameter extends TokensRequestParameter {
	private Boolean mRebuildTokens;
	private ECUIdentifierCto mEcu;

	@SuppressWarnings ("unused")
	private EcuTokensRequestParameter () {
	}

	public EcuTokensRequestParameter (SecurityBackendRequestId pRequestId,
			List<String> pUrls,
			String pClient,
			String pSystem,
			int pRetries,
			int pTimeout,
			VIN pVin,
			SVT pSvtIst,
			Boolean pRebuildTokens,
			ECUIdentifierCto pEcu) {
		// The superclass takes the VIN before retries and timeout, unlike this constructor.
		super(pRequestId, pUrls, pClient, pSystem, pVin, pRetries, pTimeout, pSvtIst);
		this.mEcu = pEcu;
		this.mRebuildTokens = pRebuildTokens;
	}

	public Boolean getRebuildTokens () {
		return mRebuildTokens;
	}

	public ECUIdentifierCto getEcu () {
		return mEcu;
	}

	/**
	 * Adds fields specific to the given derived class's token request.
	 */
	@Override
	public void addRequestSpecificJsonProperties (JsonObject jsonObject) {
		// Needs mEcu and its diagnosis address to be non-null; nothing here checks either.
		jsonObject.addProperty("DiagnosisAddress",
				"0x" + mEcu.getDiagAddress().getOffsetAsHex());
		// A null flag is written as a JSON null, not omitted.
		jsonObject.addProperty("RebuildToken", mRebuildTokens);
	}

	/**
	 * Adds a feature specific extension to the given url list in order to add a new end
	 * point to the given base url to allow queries against the appropriate SFA end point.
	 */
	@Override
	public void addFeatureSpecificUrlExtension (List<String> pUrls) {
		// Rewrites the caller's list in place. A null list is ignored.
		if (pUrls != null) {
			for (int i = 0; i < pUrls.size(); i++) {
				pUrls.set(i,
						UrlUtil
								.addUrlExtension(pUrls.get(i), UrlUtil.SfaEndpoint.NEWEST_PACKAGE_FOR_ECU));
			}
		}
	}

	@Override
	public int checkNeededMessageFormatVersion () {
		return 2;
	}

}
