package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

/**
 * 向ECU传输FSC的类别。
 * FSCDeploy table implementation.
 */
public class FSCDeploy extends TACategory {

	/**
	 * Creates a new FSCDeploy object.
	 */
	public FSCDeploy() {
	}

	/**
	 * Creates a new FSCDeploy object.
	 * 
	 * @param pFSCDeploy
	 *            FSCDeploy成员。
	 */
	public FSCDeploy(FSCDeploy pFSCDeploy) {
		super(pFSCDeploy);
	}

	/**
	 * 验证TA必须为FSCDeployTA。
	 * 
	 * @param pList
	 *            应为FSCDeployTA
	 * @param pObject
	 *            被验证的对象
	 */
	protected void checkTA(Object pObject) {
		// Accepts FSCDeployTA or a subclass only. A null pObject fails the test and is
		// reported as "null".
		if (!(pObject instanceof FSCDeployTA)) {
			throw new PSdZArgumentException("L_2_2", 59, pObject
					+ " is not an FSCDeployTA", -1, null, String.valueOf(pObject));
		}
	}
}
