package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.exception.EsysException;

/**
 * A bootloader SWE was added to an ECU variant whose base variant differs from the one that the
 * blmap names for the bootloader. The caller decides whether the base variant is changed.
 */
public class BasevariantWarningException extends EsysException {

	private static final long serialVersionUID = 1L;

	private final String basevariantBootloader;

	private final String basevariantDefined;

	private final String bootloaderReferenceName;

	public BasevariantWarningException(SWEDetailInfo sweDetailInfo, ECUVariant ecuVariant, String basevariantBootloader,
			String identifier) {
		super("C322", sweDetailInfo.getReferenceName(), identifier, basevariantBootloader, ecuVariant.getBaseVariant().getName());
		this.basevariantBootloader = basevariantBootloader;
		this.basevariantDefined = ecuVariant.getBaseVariant().getName();
		this.bootloaderReferenceName = sweDetailInfo.getReferenceName();
	}

	public String getBasevariantBootloader() {
		return basevariantBootloader;
	}

	public String getBasevariantDefined() {
		return basevariantDefined;
	}

	public String getBootloaderReferenceName() {
		return bootloaderReferenceName;
	}
}
