package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

/**
 * 在主机上备份FSC的类别。
 * FSCBackup table implementation.
 */
public class FSCBackup extends TACategory {

	/**
	 * Creates a new FSCBackup object.
	 */
	public FSCBackup() {
	}

	/**
	 * Creates a new FSCBackup object.
	 * 
	 * @param pFSCBackup
	 *            FSCBackup成员。
	 */
	public FSCBackup(FSCBackup pFSCBackup) {
		super(pFSCBackup);
	}

	/**
	 * 验证TA必须为FSCBackupTA。
	 * 
	 * @param pList
	 *            应为FSCBackupTA。
	 * @param pObject
	 *            被验证的对象
	 */
	protected void checkTA(Object pObject) {
		// Accepts FSCBackupTA or a subclass only. A null pObject fails the test and is
		// reported as "null".
		if (!(pObject instanceof FSCBackupTA)) {
			throw new PSdZArgumentException("L_2_2", 100, pObject
					+ " is not an FSCBackupTA", -1, null, String.valueOf(pObject));
		}
	}
}
