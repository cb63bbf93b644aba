/*
 * Holds a map from each ECU identifier to its IPSecEcuStatusCodeEto, and passes failure responses
 * up to AbstractEcuSecResultCto. getIpSecSuccessEcus reads the map through the overridden
 * getEcuSecResult, and hashCode and equals defer wholly to the superclass.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

import java.util.Map;
import java.util.Set;

public class IPSecEcuResultCto extends AbstractEcuSecResultCto {

	private final Map<ECUIdentifierCto, IPSecEcuStatusCodeEto> mIpSecEcuResults;

	public IPSecEcuResultCto(Map<ECUIdentifierCto, IPSecEcuStatusCodeEto> pIPSecEcuResults,
			Set<EcuFailureResponseCto> pEcuFailureResponses) {
		super(pEcuFailureResponses);
		// Only the reference is kept, with no null check, so a null map comes back unchanged from
		// both getters.
		mIpSecEcuResults = pIPSecEcuResults;
	}

	public Map<ECUIdentifierCto, IPSecEcuStatusCodeEto> getIpSecSuccessEcus() {
		return getEcuSecResult();
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	protected Map<ECUIdentifierCto, IPSecEcuStatusCodeEto> getEcuSecResult() {
		return mIpSecEcuResults;
	}

	/**
	 * Returns the same set as the superclass's getEcuSecFailureEcus.
	 */
	@Deprecated
	public Set<EcuFailureResponseCto> getIpSecFailureEcus() {
		return super.getEcuSecFailureEcus();
	}
}
