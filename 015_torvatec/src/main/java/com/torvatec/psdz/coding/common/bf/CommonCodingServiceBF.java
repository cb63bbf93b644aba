/*
 * Provides common coding queries: reading a CAF's version string, decrypting a CAF by its SGBMID,
 * finding the coding version of an FDL or a CAF, and computing coding proof stamp values.
 * isIdenticalVersionOfCafd passes each id in a list of CAFD ids through getCodingVersionOfCaf,
 * records each version found and each id whose resource is missing, and reports whether the
 * versions found agree. The default CAF id is recognised by a static check and returns an unknown
 * version without any document being built. Tester number and coding date calculations go to the
 * proof stamp collaborator, and testerNumberAsByteArray takes its three inputs from
 * FingerprintHelper.
 */
package com.torvatec.psdz.coding.common.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.internal.FingerprintHelper;
import com.torvatec.psdz.coding.common.CodingConstants;
import com.torvatec.psdz.coding.common.ba.CodingProofStampCalculationBA;
import com.torvatec.psdz.coding.common.ba.CodingVersionBA;
import com.torvatec.psdz.coding.common.ba.DecryptCafBA;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.data.IdenticalVersionOfCafdResult;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.Precondition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

@SuppressWarnings({"javadoc","nls"})
public class CommonCodingServiceBF implements CommonCodingServiceBCI {

	private final CodingVersionBA mCodingVersionBA;

	private final DecryptCafBA mDecryptCafBA;

	private final CodingProofStampCalculationBA mCodingProofStampCalculationBA;

	public CommonCodingServiceBF(CodingVersionBA pCodingVersionBA, DecryptCafBA pDecryptCafBA,
			CodingProofStampCalculationBA pCodingProofStampCalculationBA) {
		mCodingVersionBA = pCodingVersionBA;
		mDecryptCafBA = pDecryptCafBA;
		mCodingProofStampCalculationBA = pCodingProofStampCalculationBA;
	}

	@Override
	public String readCafVersion(Document pCaf) {
		return mCodingVersionBA.readCafVersion(pCaf);
	}

	@Override
	public Document getDecryptedCaf(SGBMID pCaf) {
		return mDecryptCafBA.decryptVerifyCaf(pCaf);
	}

	@Override
	public CodingVersion getCodingVersionOf(FDL pFdl) {
		Precondition.notNull(pFdl, "pFdl");
		Document fdlDocument = mCodingVersionBA.buildDocumentOf(pFdl);
		String fdlVersion = mCodingVersionBA.readCafVersion(fdlDocument);
		return CodingVersion.valueOfVersionPrefix(fdlVersion);
	}

	@Override
	public CodingVersion getCodingVersionOfCaf(SGBMID pSgbmid) {
		Precondition.notNull(pSgbmid, "pSgbmid");
		// The default CAFD is answered as UNKNOWN without building a document.
		if(isDefaultCafd(pSgbmid)) {
			return CodingVersion.UNKNOWN;
		}
		Document cafDocument = mCodingVersionBA.buildDocumentOf(pSgbmid);
		String codingVersion = mCodingVersionBA.readCafVersion(cafDocument);
		return CodingVersion.valueOfVersionPrefix(codingVersion);
	}

	@Override
	public IdenticalVersionOfCafdResult isIdenticalVersionOfCafd(List<SGBMID> pCafdSgbmidList) {
		boolean isIdentical = true;
		List<String> missingCafds = new ArrayList<>();
		Map<SGBMID, CodingVersion> codingVersions = new HashMap<>();
		// The reference version comes from the first CAFD whose version could be read; a missing
		// CAFD never sets it.
		CodingVersion cafdVersion = null;
		for(SGBMID sgbmid : pCafdSgbmidList) {
			CodingVersion newCafdVersion = null;
			try {
				newCafdVersion = getCodingVersionOfCaf(sgbmid);
				codingVersions.put(sgbmid, newCafdVersion);
			} catch (PSdZResourceException e) {
				missingCafds.add(sgbmid.getID());
				continue;
			}
			if(cafdVersion == null) {
				// an unknown version is treated as coding version 1
				if(CodingVersion.UNKNOWN.equals(newCafdVersion)) {
					cafdVersion = CodingVersion.CODING_VERSION_1;
				} else {
					cafdVersion = newCafdVersion;
				}
			} else if(!cafdVersion.equals(newCafdVersion)) {
				// A later UNKNOWN is accepted against a reference of version 1, the same rule
				// applied to the first entry. Example: versions UNKNOWN, 1, UNKNOWN give reference
				// 1 and stay identical. Versions 1 then 3 set isIdentical to false, and so do 3
				// then UNKNOWN, since UNKNOWN matches only version 1.
				if(!(CodingVersion.CODING_VERSION_1.equals(cafdVersion) && CodingVersion.UNKNOWN.equals(newCafdVersion))) {
					isIdentical = false;
				}
			}
		}
		// An empty list, or one in which every CAFD is missing, yields identical true with an
		// empty version map.
		return new IdenticalVersionOfCafdResult(isIdentical, missingCafds, codingVersions);
	}

	@Override
	public boolean containsDefaultCafd(List<SGBMID> pSgbmidList) {
		// Returns at the first default CAFD found; an empty list gives false.
		for(SGBMID sgbmid: pSgbmidList) {
			if(CommonCodingServiceBF.isDefaultCafd(sgbmid)) {
				return true;
			}
		}
		return false;
	}
	
	private static boolean isDefaultCafd(SGBMID pSgbmid) {
		return CodingConstants.DEFAULT_CAF_ID.equals(pSgbmid);
	}
	
	@Override
	public int[] calculateCodingDateInBCD() {
		return mCodingProofStampCalculationBA.calculateCodingDateInBCD();
	}
	
	@Override
	public int[] calculateTesterNumber(int pTestereinsatzkennung, int[] pPlantId, int[] pDealerId) {
		return mCodingProofStampCalculationBA.calculateTesterNumber(pTestereinsatzkennung, pPlantId, pDealerId);
	}
	
	@Override
	public int[] testerNumberAsByteArray() {
		// Takes all three calculation inputs from FingerprintHelper instead of from the caller;
		// despite the method name, the result is an int array.
		return calculateTesterNumber(FingerprintHelper.getTestereinsatzkennungAsInteger(), 
									 FingerprintHelper.plantIdAsIntArray(),
									 FingerprintHelper.dealerIdAsIntArray());
	}
}
