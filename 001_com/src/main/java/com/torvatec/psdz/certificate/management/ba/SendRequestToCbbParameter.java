/*
 * Carries everything needed to send one binding calculation request to the CBB: request id,
 * certificates, candidate CBB URLs, client, system, VIN, retry count and timeout. Fields are set
 * only by a constructor and read through getters, with value equality over all eight fields, so
 * two requests with the same content compare equal and hash alike.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SendRequestToCbbParameter {

	/**
	 * These defaults apply only through the no-argument constructor; the full constructor
	 * overwrites every field, nulls included.
	 */
	private BindingCalculationRequestId pRequestId = new BindingCalculationRequestId(0);
	private Set<CertMemoryObject> pCertificates = new HashSet<CertMemoryObject>();
	private List<String> pCbbUrls = new ArrayList<String>();
	private String pClient = "";
	private String pSystem = "";
	private VIN pVin = new VIN("invalidVin1234567");
	private int pRetries = 0;
	private int pTimeout = 0;

	public SendRequestToCbbParameter() {

	}

	/**
	 * Stores the given collections by reference without copying, so later changes by the caller
	 * show through the getters and alter the results of hashCode and equals.
	 */
	public SendRequestToCbbParameter(BindingCalculationRequestId pRequestId, Set<CertMemoryObject> pCertificates, List<String> pCbbUrls, String pClient, String pSystem,
			VIN pVin, int pRetries, int pTimeout) {
		this.pRequestId = pRequestId;
		this.pCertificates = pCertificates;
		this.pCbbUrls = pCbbUrls;
		this.pClient = pClient;
		this.pSystem = pSystem;
		this.pVin = pVin;
		this.pRetries = pRetries;
		this.pTimeout = pTimeout;
	}

	public BindingCalculationRequestId getRequestId() {
		return pRequestId;
	}

	public Set<CertMemoryObject> getCertificates() {
		return pCertificates;
	}

	public List<String> getCbbUrls() {
		return pCbbUrls;
	}

	public String getClient() {
		return pClient;
	}

	public String getSystem() {
		return pSystem;
	}

	public VIN getVin() {
		return pVin;
	}

	public int getRetries() {
		return pRetries;
	}

	public int getTimeout() {
		return pTimeout;
	}

	/**
	 * Folds each field into an int with multiplier 31, over the same fields equals checks; null
	 * fields add 0 and overflow wraps silently, e.g. the first step gives 31 * 1 + the URL list
	 * hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pCbbUrls == null) ? 0 : pCbbUrls.hashCode());
		result = prime * result + ((pCertificates == null) ? 0 : pCertificates.hashCode());
		result = prime * result + ((pClient == null) ? 0 : pClient.hashCode());
		result = prime * result + ((pRequestId == null) ? 0 : pRequestId.hashCode());
		result = prime * result + pRetries;
		result = prime * result + ((pSystem == null) ? 0 : pSystem.hashCode());
		result = prime * result + pTimeout;
		result = prime * result + ((pVin == null) ? 0 : pVin.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// Exact class comparison means a subclass instance never equals a
		// SendRequestToCbbParameter, even with identical fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		SendRequestToCbbParameter other = (SendRequestToCbbParameter) obj;
		// URL lists compare element by element in order, while the certificate sets compare
		// regardless of order.
		if (pCbbUrls == null) {
			if (other.pCbbUrls != null) {
				return false;
			}
		} else if (!pCbbUrls.equals(other.pCbbUrls)) {
			return false;
		}
		if (pCertificates == null) {
			if (other.pCertificates != null) {
				return false;
			}
		} else if (!pCertificates.equals(other.pCertificates)) {
			return false;
		}
		if (pClient == null) {
			if (other.pClient != null) {
				return false;
			}
		} else if (!pClient.equals(other.pClient)) {
			return false;
		}
		if (pRequestId == null) {
			if (other.pRequestId != null) {
				return false;
			}
		} else if (!pRequestId.equals(other.pRequestId)) {
			return false;
		}
		if (pRetries != other.pRetries) {
			return false;
		}
		if (pSystem == null) {
			if (other.pSystem != null) {
				return false;
			}
		} else if (!pSystem.equals(other.pSystem)) {
			return false;
		}
		if (pTimeout != other.pTimeout) {
			return false;
		}
		if (pVin == null) {
			if (other.pVin != null) {
				return false;
			}
		} else if (!pVin.equals(other.pVin)) {
			return false;
		}
		return true;
	}

}
