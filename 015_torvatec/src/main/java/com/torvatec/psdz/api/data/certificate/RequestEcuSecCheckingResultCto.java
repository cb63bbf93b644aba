/*
 * Result of requesting ECU security checking: a map from ECUIdentifierCto to an Integer maximum
 * waiting time, and a set of EcuFailureResponseCto entries. The no-argument constructor starts
 * with an empty HashMap and HashSet. The two-argument constructor passes both arguments to
 * Precondition.notNull and then keeps the references as given. The setters accept any value,
 * including null, which equals and hashCode handle.
 */
package com.torvatec.psdz.api.data.certificate;

import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.SetUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RequestEcuSecCheckingResultCto {

	/**
	 * Each ECU key holds one waiting time; putting the same ECU twice keeps only the last value,
	 * and lookups depend on ECUIdentifierCto's equals and hashCode.
	 */
	private Map<ECUIdentifierCto, Integer> mEcuSecCheckingMaxWaitingTimes = new HashMap<ECUIdentifierCto, Integer>();

	private Set<EcuFailureResponseCto> mFailedEcus = new HashSet<EcuFailureResponseCto>();

	public RequestEcuSecCheckingResultCto() {
		super();
	}

	public RequestEcuSecCheckingResultCto(Map<ECUIdentifierCto, Integer> pEcuSecCheckingMaxWaitingTimes,
			Set<EcuFailureResponseCto> pFailedEcus) {
		super();
		Precondition.notNull(pEcuSecCheckingMaxWaitingTimes, "pEcuSecCheckingMaxWaitingTimes");
		Precondition.notNull(pFailedEcus, "pFailedEcus");

		// References are kept, not copied, so later changes by the caller show up here and alter
		// equals and hashCode.
		this.mEcuSecCheckingMaxWaitingTimes = pEcuSecCheckingMaxWaitingTimes;
		this.mFailedEcus = pFailedEcus;
	}

	public Map<ECUIdentifierCto, Integer> getEcuSecCheckingMaxWaitingTimes() {
		return this.mEcuSecCheckingMaxWaitingTimes;
	}

	public Set<EcuFailureResponseCto> getFailedEcus() {
		return this.mFailedEcus;
	}

	public void setEcuSecCheckingMaxWaitingTimes(Map<ECUIdentifierCto, Integer> pEcuSecCheckingMaxWaitingTimes) {
		this.mEcuSecCheckingMaxWaitingTimes = pEcuSecCheckingMaxWaitingTimes;
	}

	public void setFailedEcus(Set<EcuFailureResponseCto> pFailedEcus) {
		this.mFailedEcus = pFailedEcus;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Map.hashCode sums key.hashCode() ^ value.hashCode() over its entries; an empty map and
		// an empty set give 31 * (31 * 1 + 0) + 0 = 961.
		result = prime * result
				+ ((this.mEcuSecCheckingMaxWaitingTimes == null) ? 0 : this.mEcuSecCheckingMaxWaitingTimes.hashCode());
		result = prime * result + ((this.mFailedEcus == null) ? 0 : this.mFailedEcus.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		RequestEcuSecCheckingResultCto other = (RequestEcuSecCheckingResultCto) obj;
		if (this.mEcuSecCheckingMaxWaitingTimes == null) {
			if (other.mEcuSecCheckingMaxWaitingTimes != null) {
				return false;
			}
		} else if (!this.mEcuSecCheckingMaxWaitingTimes.equals(other.mEcuSecCheckingMaxWaitingTimes)) {
			return false;
		}
		if (this.mFailedEcus == null) {
			if (other.mFailedEcus != null) {
				return false;
			}
		} else if (!this.mFailedEcus.equals(other.mFailedEcus)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// The map is printed with its own toString, the failure set through SetUtil.setToString.
		return "RequestEcuSecCheckingResultCto [mEcuSecCheckingMaxWaitingTimes="
				+ this.mEcuSecCheckingMaxWaitingTimes + ", mFailedEcus=" + SetUtil.setToString(this.mFailedEcus)
				+ "]";
	}
}
