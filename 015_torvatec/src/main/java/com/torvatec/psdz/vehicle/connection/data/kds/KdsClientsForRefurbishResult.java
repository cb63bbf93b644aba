/*
 * Pairs a list of KDS IDs with a failure response, and stores both as given.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

import java.util.List;

public class KdsClientsForRefurbishResult {
	private static final long serialVersionUID = 548953010061752711L;
	/**
	 * The list is kept by reference, so changes the caller makes after construction show through
	 * getKdsIds.
	 */
	private List<KdsId> mKdsIds;
	private KdsFailureResponse mKdsFailureResponse;

	@SuppressWarnings("unused")
	private KdsClientsForRefurbishResult() {
	}

	public KdsClientsForRefurbishResult(List<KdsId> pKdsIds, KdsFailureResponse pKdsFailureResponse) {
		mKdsIds = pKdsIds;
		mKdsFailureResponse = pKdsFailureResponse;
	}

	public List<KdsId> getKdsIds() {
		return mKdsIds;
	}

	public KdsFailureResponse getKdsFailureResponse() {
		return mKdsFailureResponse;
	}
}
