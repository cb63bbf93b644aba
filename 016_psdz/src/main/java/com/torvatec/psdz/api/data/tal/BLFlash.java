package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

/**
 * 通过启动的闪存过程完成闪存Bootloader的任务。
 * BLFlash table implementation.
 */
public class BLFlash extends TACategory {

	/**
	 * Creates a new BLFlash object.
	 */
	public BLFlash() {
	}

	/**
	 * Creates a new BLFlash object.
	 * 
	 * @param pBLFlash
	 *            BLFlash成员
	 */
	public BLFlash(BLFlash pBLFlash) {
		super(pBLFlash);
	}

	/**
	 * 验证TA必须为BLFlashTA。
	 * 
	 * @param pList
	 *            BLFlashTA的清单
	 * @param pObject
	 *            被验证的对象
	 */
	protected void checkTA(Object pObject) {
		// Accepts BLFlashTA or a subclass only, and pList is not consulted. A null pObject fails
		// the test and is reported as "null".
		if (!(pObject instanceof BLFlashTA)) {
			throw new PSdZArgumentException("L_2_2", 101, pObject
					+ " is not a BLFlashTA", -1, null, String.valueOf(pObject));
		}
	}
}
