/*
 * Gives the two ways a flash timing value can be interpreted. toString returns each constant's
 * key.
 */
package com.torvatec.psdz.api.data.dspar;

public class TimeFormats {

	public static final TimeFormats RESPONSE_PENDING = new TimeFormats("ResponsePending");

	public static final TimeFormats TESTER_WAIT = new TimeFormats("TesterWait");

	private String mKey;

	private TimeFormats(String pKey) {
		mKey = pKey;
	}

	public String toString() {
		return mKey;
	}

}
