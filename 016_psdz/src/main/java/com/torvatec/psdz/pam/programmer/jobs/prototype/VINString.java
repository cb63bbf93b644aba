/*
 * Mutable holder for a VIN string, which is null until set.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

public class VINString {
	private String vin;
	
	public String getVIN() {
		return vin;
	}
	
	public void setVIN(String pVIN) {
		this.vin = pVIN;
	}

}
