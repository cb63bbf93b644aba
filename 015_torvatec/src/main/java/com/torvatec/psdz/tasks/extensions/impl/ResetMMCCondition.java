package com.torvatec.psdz.tasks.extensions.impl;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

/**
 * Decides whether an ECU is one of the MMC addresses and whether such an ECU may be reset.
 */
public interface ResetMMCCondition {

	boolean isMMCAddress(ECUIdentifier pEcuId);

	/** pMMCAddress must be an MMC address ({@link #isMMCAddress(ECUIdentifier)}). */
	boolean isResetAllowedForMMCAddress(ECUIdentifier pMMCAddress);
}
