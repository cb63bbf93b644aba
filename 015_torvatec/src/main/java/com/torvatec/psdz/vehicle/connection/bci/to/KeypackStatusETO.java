/*
 * Mutable holder pairing a key id string with an int status code; setters store values unchecked
 * and the status starts at 0 until set.
 */
package com.torvatec.psdz.vehicle.connection.bci.to;

/**
 * <p>
 * Entity-Transfer-Object of the KeypackStatus.
 * </p>
 */
public class KeypackStatusETO {
	private String mKeyId;
	private int mSecOcKeyStatus;

	public String getKeyId() {
		return mKeyId;
	}

	public void setKeyId(String pKeyId) {
		this.mKeyId = pKeyId;
	}

	public int getSecOcKeyStatus() {
		return mSecOcKeyStatus;
	}

	public void setSecOcKeyStatus(int pSecOcKeyStatus) {
		this.mSecOcKeyStatus = pSecOcKeyStatus;
	}
}
