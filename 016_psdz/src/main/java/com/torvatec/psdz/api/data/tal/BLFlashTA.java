package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * Bootloader指令的flash过程描述。
 * BLFlash sub table implementation.
 */
public class BLFlashTA extends TA {

	/**
	 * Creates a new BLFlashTA object.
	 */
	public BLFlashTA() {
	}

	/**
	 * Creates a new BLFlashTA object.
	 * 
	 * @param pBLFlashTA
	 *            BLFlashTA成员
	 */
	public BLFlashTA(BLFlashTA pBLFlashTA) {
		super(pBLFlashTA);
	}

	/**
	 * 检查SGBMID
	 * 
	 * @param pSGBMID
	 *            软件唯一
	 */
	private void checkSGBMID(SGBMID pSGBMID) {
		// This must stay ahead of the process-class test, which dereferences pSGBMID.
		if (pSGBMID == null) {
			throw new PSdZArgumentException("L_2_1", 201,
					"SGBMID must not be null", -1);
		}

		if (pSGBMID.getProcessClass() != ProcessClass.PC_BTLD) {
			throw new PSdZArgumentException("L_2_2", 263,
					"SGBMID " + pSGBMID + " is not a BTLD", -1, null, String.valueOf(pSGBMID));
		}
	}

	/**
	 * 设置SGBMID。
	 * 
	 * @param pSGBMID
	 *            应为BTLD。
	 */
	public void setSGBMID(SGBMID pSGBMID) {
		// The check runs first, so a rejected ID never replaces the stored one. Only PC_BTLD is
		// accepted.
		checkSGBMID(pSGBMID);
		super.setSGBMID(pSGBMID);
	}
}
