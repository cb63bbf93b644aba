/*
 * TA for hardware removal that narrows setSGBMID: only a non-null SGBMID of process class PC_HWAP
 * or PC_HWEL reaches TA's setter.
 */
package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * HWDeinstallTA
 */
public class HWDeinstallTA extends TA {

	public HWDeinstallTA() {
	}

	/** Copy constructor (TACategory copies its TAs by it). */
	public HWDeinstallTA(HWDeinstallTA pTA) {
		super(pTA);
	}

	/**
	 * 设置SGBMID。
	 * 
	 * @param pSGBMID
	 *            应为PC_HWAP或 PC_HWEL
	 */
	public void setSGBMID(SGBMID pSGBMID) {
		if (pSGBMID == null) {
			throw new PSdZArgumentException("L_2_1", 201,
					"SGBMID must not be null", -1);
		}

		// Both tests must hold to throw, so PC_HWAP or PC_HWEL passes and any other class, such as
		// PC_CAFD, gets code 267.
		if ((pSGBMID.getProcessClass() != ProcessClass.PC_HWAP)
			&& (pSGBMID.getProcessClass() != ProcessClass.PC_HWEL)) {
			throw new PSdZArgumentException("L_2_2", 267,
					"SGBMID " + pSGBMID + " is not a HWAP or HWEL", -1, null, String.valueOf(pSGBMID));
		}

		super.setSGBMID(pSGBMID);
	}
}
