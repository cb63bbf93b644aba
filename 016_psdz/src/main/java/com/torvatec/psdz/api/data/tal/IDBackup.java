package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

/**
 * IDBackup表实现
 */
public class IDBackup extends TACategory {

	/**
	 * Creates a new IDBackup object.
	 */
	public IDBackup() {
	}

	/**
	 * Creates a new IDBackup object.
	 * 
	 * @param pIDBackup IDBackup 对象
	 */
	public IDBackup(IDBackup pIDBackup) {
		super(pIDBackup);
	}

	/**
	 * True if this backup reads the data records of the ECU (light backup) instead of its memory
	 * objects.
	 */
	public boolean isLight() {
		for (TA ta : getTAs()) {
			if (ta instanceof IDBackupLightTA) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 验证相关的TA
	 * @param pList TA 对象集合
	 * @param pObject TA 对象
	 */
	protected void checkTA(Object pObject) {
		// Accepts IDBackupTA (or a subclass) or IDBackupLightTA only. String.valueOf lets a null
		// pObject still end in PSdZArgumentException.
		if (!(pObject instanceof IDBackupTA) && !(pObject instanceof IDBackupLightTA)) {
			throw new PSdZArgumentException("L_2_2", 268,
					pObject + " is not a IDBackupTA", -1, null,
					String.valueOf(pObject));
		}
	}
}
