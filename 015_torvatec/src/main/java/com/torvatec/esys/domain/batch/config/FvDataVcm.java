package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.domain.vcm.IntegrationLevels;

/**
 * Getter and setter for FV vcm
 *
 */
public class FvDataVcm {
	/**
	 * This stays null until the batch config in this package sets it.
	 */
	private IntegrationLevels iStufen = null;

	// Package-private, because only set by batch config
	void setIStufen(final IntegrationLevels iStufen) {
		this.iStufen = iStufen;
	}

	public IntegrationLevels getiStufen() {
		return iStufen;
	}
}
