package com.torvatec.psdz.vehicle.softwarelogistik.mischverbau;

/**
 * The I-Stufe references (current, last, shipment) as stored in the vehicle's configuration ECU.
 */
public class IStufeReferences {
	private String mIStufeCurrent;
	private String mIStufeLast;
	private String mIStufeShip;

	public IStufeReferences(String pIStufeCurrent, String pIStufeLast, String pIStufeShip) {
		mIStufeCurrent = pIStufeCurrent;
		mIStufeLast = pIStufeLast;
		mIStufeShip = pIStufeShip;
	}

	public String getIStufeCurrent() {
		return mIStufeCurrent;
	}

	public String getIStufeLast() {
		return mIStufeLast;
	}

	public String getIStufeShip() {
		return mIStufeShip;
	}

	public void setIStufeCurrent(String pIStufeCurrent) {
		mIStufeCurrent = pIStufeCurrent;
	}

	public void setIStufeLast(String pIStufeLast) {
		mIStufeLast = pIStufeLast;
	}

	public void setIStufeShip(String pIStufeShip) {
		mIStufeShip = pIStufeShip;
	}
}
