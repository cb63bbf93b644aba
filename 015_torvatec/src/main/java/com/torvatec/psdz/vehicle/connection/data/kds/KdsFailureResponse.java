/*
 * Describes a KDS failure as an ID plus a localizable cause.
 */
package com.torvatec.psdz.vehicle.connection.data.kds;

import com.torvatec.psdz.common.base.data.LocalizableMessage;

public class KdsFailureResponse {
	private static final long serialVersionUID = 2264642740237029477L;
	private KdsId mKdsId;
	private LocalizableMessage mCause;

	@SuppressWarnings("unused")
	private KdsFailureResponse() {
	}

	/**
	 * Replaces a null ID with KdsId(0) and a null cause with an empty LocalizableMessage, so an
	 * object built here never returns null from either getter.
	 */
	public KdsFailureResponse(KdsId pKdsId, LocalizableMessage pCause) {
		if (pKdsId != null) {
			mKdsId = pKdsId;
		} else {
			mKdsId = new KdsId(0);
		}

		if (pCause != null) {
			mCause = pCause;
		} else {
			mCause = new LocalizableMessage();
		}
	}

	public KdsId getKdsId() {
		return mKdsId;
	}

	public LocalizableMessage getCause() {
		return mCause;
	}
}
