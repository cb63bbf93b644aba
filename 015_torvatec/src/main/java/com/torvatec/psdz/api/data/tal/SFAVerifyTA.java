package com.torvatec.psdz.api.data.tal;

/**
 * Carries no fields beyond TA, so copying duplicates only the inherited state.
 */
public class SFAVerifyTA extends TA {

	/**
	 * Instantiates a new sFAVerify ta.
	 */
	public SFAVerifyTA() {
	}

	//@formatter:off
	/**
	 * Copy constructor
	 * 
	 * @param pSFAVerifyTA the TA to copy
	 */
	//@formatter:on
	public SFAVerifyTA(SFAVerifyTA pSFAVerifyTA) {
		super(pSFAVerifyTA);
	}

	@Override
	public TA getCopyTA() {
		return new SFAVerifyTA(this);
	}

}
