package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * 编码过程，说明数据块传输给ECU。
 * CDDeploy sub table implementation.
 */
public class CDDeployTA extends TA {

	/**
	 * Creates a new CDDeployTA object.
	 */
	public CDDeployTA() {
	}

	/**
	 * Creates a new CDDeployTA object.
	 * 
	 * @param pCDDeployTA CDDeployTA成员
	 */
	public CDDeployTA(CDDeployTA pCDDeployTA) {
		super(pCDDeployTA);
		// Builds a new NCD from the source's, so the copy does not share it. The source's mNCD is
		// never null, because the field starts with an NCD and setNCD rejects null.
		mNCD = new NCD(pCDDeployTA.mNCD);
	}

	/** 用NCD的索引表示内容 */
	private NCD mNCD = new NCD();

	/**
	 * 返回一个编码数据索引（NCD对象）。
	 * 
	 * @return NCD
	 */
	public NCD getNCD() {
		return mNCD;
	}

	/**
	 * 传输的编码数据的标识（NCD）。
	 * 
	 * @param pNCD CMm内容的标识
	 */
	public void setNCD(NCD pNCD) {
		if (pNCD == null) {
			throw new PSdZArgumentException("L_2_1", 153,
					"NCD must not be null", -1);
		}

		mNCD = pNCD;
	}

	/**
	 * CDDeploy sub table SGBMID implementation.
	 * 
	 * @param pSGBMID
	 *            应为CAFD。
	 */
	public void setSGBMID(SGBMID pSGBMID) {
		if (pSGBMID == null) {
			throw new PSdZArgumentException("L_2_1", 201,
					"SGBMID must not be null", -1);
		}

		// Only PC_CAFD IDs pass. Both checks run before super.setSGBMID, so a rejected ID leaves
		// the stored one unchanged.
		if (pSGBMID.getProcessClass() != ProcessClass.PC_CAFD) {
			throw new PSdZArgumentException("L_2_2", 265,
					"SGBMID " + pSGBMID + " is not a CAFD", -1, null, String.valueOf(pSGBMID));
		}

		super.setSGBMID(pSGBMID);
	}
}
