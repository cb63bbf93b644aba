package com.torvatec.psdz.pam.programmer.jobs.prototype;

/**
 * Mutable holder that lets a static job hand a boolean back to its caller. It defaults to false.
 */
public class BooleanParameter {
	boolean param;

	public BooleanParameter() {
	}

	public BooleanParameter(boolean b) {
		param = b;
	}

	/**
	 * Sets the result to the given value.
	 * 
	 * @param b
	 *            result
	 */
	public void setParam(boolean b) {
		param = b;
	}

	/**
	 * Gets the result.
	 * 
	 * @return result
	 */
	public boolean getParam() {
		return param;
	}

}
