/*
 * A TA category whose checkTA admits only EcuPollTA entries.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public class EcuPoll extends TACategory {

	public EcuPoll() {
	}

	/**
	 * Copy constructor.
	 * 
	 * @param pEcuPoll the TACategory to copy
	 */
	public EcuPoll(EcuPoll pEcuPoll) {
		super(pEcuPoll);
	}

	@Override
	protected void checkTA(Object pObject) {
		// Any other object, null included, fails instanceof and is rejected with
		// PSdZArgumentException.
		if (!(pObject instanceof EcuPollTA)) {
			throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_ECUPOLL_TA, new Object[] { pObject });
		}
	}
}
