package com.torvatec.psdz.api.macros.data;

import com.torvatec.psdz.api.data.certificate.EcuFailureResponseCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;
import com.torvatec.psdz.common.base.Precondition;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This Transport-Object stores the info about the result of the checkCoding test.
 */
public class CheckCodingResultCto {
	/**
	 * stores the result for each ecu
	 */
	private Map<ECUIdentifierCto, byte[]> mResults;
	
	/**
	 * stores each operation which could not be completed
	 */
	private Set<EcuFailureResponseCto> mFailuresResponses;
	
	/**
	 * default ctor. 
	 */
	public CheckCodingResultCto() {
		super();
		// Starts with empty, modifiable collections, so a default-built object has no null fields.
		mResults = new HashMap<ECUIdentifierCto, byte[]>();
		mFailuresResponses = new HashSet<EcuFailureResponseCto>();
	}
	
	/**
	 * @param pResults the result for each ecu.
	 * @param pFailuresResponses details for each operation which could not be completed
	 */
	public CheckCodingResultCto(final Map<ECUIdentifierCto, byte[]> pResults,
			final Set<EcuFailureResponseCto> pFailuresResponses) {

		// Both collections are checked before either field is assigned.
		Precondition.notNull(pResults, "pResults");
		Precondition.notNull(pFailuresResponses, "pFailuresResponses");
		// Keeps the given collections themselves, not copies, so later changes by the caller show
		// up here and in equals and hashCode.
		mResults = pResults;
		mFailuresResponses = pFailuresResponses;
	}

	/**
	 * @return the result map
	 */
	public Map<ECUIdentifierCto, byte[]> getResults() {
		// Returns the stored map itself; changes made through it alter this object.
		return mResults;
	}

	/**
	 * @param pResults
	 *            the result map to set
	 */
	public void setResults(final Map<ECUIdentifierCto, byte[]> pResults) {
		// Accepts null, unlike the two-argument constructor; hashCode and equals both handle a
		// null field.
		this.mResults = pResults;
	}

	/**
	 * @return the failure responses
	 */
	public Set<EcuFailureResponseCto> getFailuresResponses() {
		return mFailuresResponses;
	}

	/**
	 * @param pFailuresResponses
	 *            the failure responses to set
	 */
	public void setFailuresResponses(final Set<EcuFailureResponseCto> pFailuresResponses) {
		this.mFailuresResponses = pFailuresResponses;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mFailuresResponses == null) ? 0 : mFailuresResponses.hashCode());
		result = prime * result + ((mResults == null) ? 0 : mResults.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		CheckCodingResultCto other = (CheckCodingResultCto) obj;
		if (mFailuresResponses == null) {
			if (other.mFailuresResponses != null) {
				return false;
			}
		} else if (!mFailuresResponses.equals(other.mFailuresResponses)) {
			return false;
		}
		if (mResults == null) {
			if (other.mResults != null) {
				return false;
			}
		} else if (!mResults.equals(other.mResults)) {
			return false;
		}
		return true;
	}

}
