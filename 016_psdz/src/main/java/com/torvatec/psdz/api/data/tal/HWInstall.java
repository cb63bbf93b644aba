package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

/**
 * (硬件)安装HW的代码数据传输
 * HWInstall table implementation.
 */
public class HWInstall extends TACategory {

	/**
	 * Creates a new HWInstall object.
	 */
	public HWInstall() {
	}

	/**
	 * Creates a new HWInstall object.
	 * 
	 * @param pHWInstall
	 *            HWInstall对象。
	 */
	public HWInstall(HWInstall pHWInstall) {
		super(pHWInstall);
	}

	/**
	 * 验证TA必须为HWInstallTA。
	 * 
	 * @param pList
	 *            HWInstallTA的清单
	 * @param pObject
	 *            被验证的对象
	 */
	protected void checkTA(Object pObject) {
		// Accepts HWInstallTA or a subclass only. A null pObject fails the test and is
		// reported as "null".
		if (!(pObject instanceof HWInstallTA)) {
			throw new PSdZArgumentException("L_2_2", 100, pObject
					+ " is not a HWInstallTA", -1, null, String.valueOf(pObject));
		}
	}
}
