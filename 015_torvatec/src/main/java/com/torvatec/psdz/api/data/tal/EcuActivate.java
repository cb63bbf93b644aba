package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * TACategory containing TAs of type {@link EcuActivateTA}
 */
public class EcuActivate extends TACategory {

	public EcuActivate() {
	}

	/**
	 * Copy constructor.
	 * 
	 * @param pEcuActivate the TACategory to copy
	 */
	public EcuActivate(EcuActivate pEcuActivate) {
		super(pEcuActivate);
	}
	
	/**
	 * Rejects anything that is not an EcuActivateTA. Null is rejected too, because instanceof is
	 * false for null.
	 */
	@Override
	protected void checkTA(Object pObject) {
		if (!(pObject instanceof EcuActivateTA)) {
			throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_ECUACTIVATE_TA, new Object[] { pObject });
		}
	}
}
