package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

/**
 * IDRestore表实现
 */
public class IDRestore extends TACategory {

	/**
	 * Creates a new IDRestore object.
	 */
	public IDRestore() {
	}

	/**
	 * Creates a new IDRestore object.
	 * 
	 * @param pIDRestore IDRestore对象
	 */
	public IDRestore(IDRestore pIDRestore) {
		super(pIDRestore);
	}

	/**
	 * 验证TA的正确性
	 * @param pList 验证对象
	 * @param pObject 被验证对象
	 */
	protected void checkTA(Object pObject) {
		// Accepts IDRestoreTA (or a subclass) or IDRestoreLightTA only. String.valueOf lets a null
		// pObject still end in PSdZArgumentException.
		if (!(pObject instanceof IDRestoreTA) && !(pObject instanceof IDRestoreLightTA)) {
			throw new PSdZArgumentException("L_2_2", 269,
					pObject + " is not a IDRestoreTA", -1, null,
					String.valueOf(pObject));
		}
	}
}
