/*
 * Mutable holder tying an ECU name and role name to one int binding status; unlike the other
 * binding holders it has no certificate status, and values are stored unchecked.
 */
package com.torvatec.psdz.vehicle.connection.bci.to;

public class OtherBindingsStatusETO {

	private String mEcuName;
	private String mRoleName;
	private int mOtherBindingStatus;

	public String getRoleName() {
		return mRoleName;
	}

	public void setRoleName(final String pRoleName) {
		this.mRoleName = pRoleName;
	}

	public String getEcuName() {
		return mEcuName;
	}

	public void setEcuName(final String pEcuName) {
		this.mEcuName = pEcuName;
	}

	public int getOtherBindingStatus() {
		return mOtherBindingStatus;
	}

	public void setOtherBindingStatus(int pOtherBindingStatus) {
		this.mOtherBindingStatus = pOtherBindingStatus;
	}
}
