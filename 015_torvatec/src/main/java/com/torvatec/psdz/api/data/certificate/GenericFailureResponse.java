package com.torvatec.psdz.api.data.certificate;

import java.util.Set;

/**
 * 
 * This class is a generic failure response class holding a result
 * in mResultObject together with failures in mFailures.
 *
 * @param <T> type of the result object
 */

public class GenericFailureResponse<T> {
	
	/**
	 * The result object, e.g. a list, a set, a hash map or a simple result object.
	 */
	private T 										mResultObject;
	
	/**
	 * The failure set reference is fixed at construction and may be null, since nothing checks it.
	 * The result object can still be replaced through the setter.
	 */
	private final Set<EcuFailureResponseCto>		mFailures;
	
	/**
	 * No equals or hashCode is defined, so two instances compare by identity only.
	 */
	public GenericFailureResponse(T pResultObject, Set<EcuFailureResponseCto> pFailures) {
		this.mResultObject = pResultObject;
		this.mFailures = pFailures;
	}

	public Set<EcuFailureResponseCto> getFailures() {
		return mFailures;
	}

	public T getResultObject() {
		return mResultObject;
	}
	
	public void setResultObject(T pResultObject) {
		this.mResultObject = pResultObject;
	}
}
