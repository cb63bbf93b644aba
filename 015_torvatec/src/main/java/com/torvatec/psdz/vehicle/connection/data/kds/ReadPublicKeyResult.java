/*
 * Pairs the set of public keys read from ECUs with a failure response. Both are stored as given,
 * and the private constructor leaves them null.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

import java.util.Set;

public class ReadPublicKeyResult {
	private static final long serialVersionUID = -2412427508852969328L;
	/**
	 * Kept by reference, so the caller and the getter share one set.
	 */
	private Set<KdsPublicKeyResult> mPublicKeys;
	private KdsFailureResponse mKdsFailureResponse;

	@SuppressWarnings("unused")
	private ReadPublicKeyResult() {
	}

	public ReadPublicKeyResult(Set<KdsPublicKeyResult> pPublicKeys, KdsFailureResponse pKdsFailureResponse) {
		mPublicKeys = pPublicKeys;
		mKdsFailureResponse = pKdsFailureResponse;
	}

	public KdsFailureResponse getKdsFailureResponse() {
		return mKdsFailureResponse;
	}

	public Set<KdsPublicKeyResult> getPublicKeys() {
		return mPublicKeys;
	}

}
