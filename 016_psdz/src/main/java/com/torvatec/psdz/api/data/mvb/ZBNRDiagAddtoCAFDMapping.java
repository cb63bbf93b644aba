/*
 * Looks up a CAFD identifier by SNR and diagnostic address and turns a coding and a change index
 * into its version; reverseMap splits that version back into an ECUIdentBN2000.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

import java.util.HashMap;
import java.util.Map;

public class ZBNRDiagAddtoCAFDMapping {
	private Map mMapping;
	private Map mReverse;

	public ZBNRDiagAddtoCAFDMapping() {
		mMapping = new HashMap();
		mReverse = new HashMap();
	}

	public SGBMID map(SNR pZBNR, DiagAddress pDA, int pCodierIndex, int pAenderungsIndex) {
		// The key joins the SNR text and the address offset with "&", the same form addEntry
		// stores.
		String key = new StringBuffer().append(pZBNR.getSNR()).append("&").append(pDA.getOffsetAsString())
				.toString();
		SGBMID res = new SGBMID();
		if (!mMapping.containsKey(key)) {
			return null;
		}
		res.setID((String) mMapping.get(key));
		res.setMainVersion(pCodierIndex);
		// The change index carries sub and patch version as 256 * sub + patch, so 770 gives sub 3
		// and patch 2.
		res.setSubVersion(pAenderungsIndex / 256);
		res.setPatchVersion(pAenderungsIndex % 256);
		res.setProcessClass(ProcessClass.PC_CAFD);
		return res;
	}

	public void reverseMap(SGBMID pCAFD, ECUIdentBN2000 pECUID) {
		// The main version is narrowed to a byte, so only its low eight bits are kept.
		pECUID.setCodierIndex((byte) pCAFD.getMainVersionAsInt());
		pECUID.setAenderungsIndex((256 * pCAFD.getSubVersionAsInt() + pCAFD.getPatchVersionAsInt()));
	}

	public void addEntry(SNR pZBNR, DiagAddress pDA, String pSGBMID) {
		mMapping.put(new StringBuffer().append(pZBNR.getSNR()).append("&").append(pDA.getOffsetAsString())
				.toString(), pSGBMID);
		mReverse.put(pSGBMID, pZBNR);
	}
}
