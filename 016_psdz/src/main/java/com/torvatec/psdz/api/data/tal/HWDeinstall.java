package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

/**
 * 更新流程，表示从ECU安全地去除硬件。
 * HWDeinstall table implementation.
 */
public class HWDeinstall extends TACategory {

	/**
	 * Creates a new HWDeinstall object.
	 */
	public HWDeinstall() {
	}

	/**
	 * Creates a new HWDeinstall object.
	 * 
	 * @param pHWDeinstall
	 *            HWDeinstall成员
	 */
	public HWDeinstall(HWDeinstall pHWDeinstall) {
		super(pHWDeinstall);
	}

	/**
	 * 验证TA必须为HWDeinstallTA。
	 * 
	 * @param pList
	 *            应为HWDeinstallTA成员
	 * @param pObject
	 *            被验证的对象
	 */
	protected void checkTA(Object pObject) {
		// Accepts HWDeinstallTA or a subclass only. A null pObject fails the test and is
		// reported as "null".
		if (!(pObject instanceof HWDeinstallTA)) {
			throw new PSdZArgumentException("L_2_2", 99, pObject
					+ " is not a HWDeinstallTA", -1, null, String.valueOf(pObject));
		}
	}
}
