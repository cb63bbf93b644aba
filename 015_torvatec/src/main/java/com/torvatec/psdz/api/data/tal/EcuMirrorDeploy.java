/*
 * A TA category whose checkTA admits only EcuMirrorDeployTA entries, with a query for whether any
 * such TA is present.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.List;

public class EcuMirrorDeploy extends TACategory {

	public EcuMirrorDeploy() {
	}

	/**
	 * Copy constructor.
	 * 
	 * @param pEcuMirrorDeploy the TACategory to copy
	 */
	public EcuMirrorDeploy(EcuMirrorDeploy pEcuMirrorDeploy) {
		super(pEcuMirrorDeploy);
	}

	@Override
	protected void checkTA(Object pObject) {
		if (!(pObject instanceof EcuMirrorDeployTA)) {
			throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_ECUMIRRORDEPLOY_TA, new Object[] { pObject });
		}
	}

	/**
	 * Returns true at the first EcuMirrorDeployTA found in getTAs, and false for an empty list.
	 */
	public boolean hasEcuMirrorDeployTAs() {
		List<TA> tas = getTAs();
		for (TA ta : tas) {
			if (ta instanceof EcuMirrorDeployTA) {
				return true;
			}
		}
		return false;
	}

}
