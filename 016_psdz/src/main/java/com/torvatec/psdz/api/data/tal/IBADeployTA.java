package com.torvatec.psdz.api.data.tal;

/**
 * Adds nothing to SWDeployTA; the distinct type is what lets IBADeploy accept it.
 */
public class IBADeployTA extends SWDeployTA {

	/**
	 * The ctor.
	 */
	public IBADeployTA() {
		super();
	}

	/**
	 * @param pIBADeployTA
	 *            The TA to be copied
	 */
	public IBADeployTA(IBADeployTA pIBADeployTA) {
		super(pIBADeployTA);
	}
}
