package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.ecu.ECU;

import java.util.Date;
import java.util.List;

/**
 * The MVT as the VCM keeps it: a StandardMVT with its creation date.
 */
public class MVT extends StandardMVT {

	private Date mCreated = new Date();

	public MVT() {
	}

	/**
	 * Takes over the version and the ECUs of the given MVT.
	 */
	public MVT(StandardMVT pStandardMVT) {
		setVersion(pStandardMVT.getVersion());
		setECUs(pStandardMVT.getECUs());
	}

	public Date getCreated() {
		return mCreated;
	}

	public void setCreated(Date pCreated) {
		mCreated = pCreated;
	}

	public List getECUList() {
		return getECUs();
	}

	/**
	 * An MVT keeps no comparison info: the flags are accepted for the SVT form and not stored.
	 */
	public void addECU(ECU pECU, boolean pInSoll, boolean pInIst) {
		getECUs().add(pECU);
	}
}
