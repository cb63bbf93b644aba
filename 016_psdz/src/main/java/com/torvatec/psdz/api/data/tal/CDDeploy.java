package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

/**
 * ECU的编码数据传输。
 * CDDeploy table implementation.
 */
public class CDDeploy extends TACategory {

	/**
	 * Creates a new CDDeploy object.
	 */
	public CDDeploy() {
		super();
	}

	/**
	 * Creates a new CDDeploy object.
	 * 
	 * @param pCDDeploy CDDeploy成员
	 */
	public CDDeploy(CDDeploy pCDDeploy) {
		super(pCDDeploy);
	}

	/**
	 * 验证TA必须为CDDeployTA。
	 * 
	 * @param pList
	 *            CDDeployTA成员
	 * @param pObject 被验证的对象
	 */
	protected void checkTA(Object pObject) {
		// Accepts CDDeployTA or a subclass only. String.valueOf lets a null pObject still end in
		// PSdZArgumentException.
		if (!(pObject instanceof CDDeployTA)) {
			throw new PSdZArgumentException("L_2_2", 264, pObject
					+ " is not a CDDeployTA", -1, null, String.valueOf(pObject));
		}
	}

	/**
	 * 获取期望SGBM-ID表。
	 * 
	 * @return 期望SGBM-ID列表
	 */
	public List getExpectedSGBMIDs() {
		return super.getExpectedSGBMIDs();
	}

	/**
	 * 设置期望SGBM-ID表。
	 * 
	 * @param pExpectedSGBMIDs
	 *            期望的SGBM-ID表
	 */
	public void setExpectedSGBMIDs(List pExpectedSGBMIDs) {
		// Stores the given list itself, not a copy, and accepts null. Later edits to the caller's
		// list show here.
		super.setExpectedSGBMIDs(pExpectedSGBMIDs);
	}
}
