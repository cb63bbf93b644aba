package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

import java.util.List;

/**
 * IDDelete表实现
 */
public class IDDelete extends TACategory {

	/**
	 * Creates a new IDDelete object.
	 */
	public IDDelete() {
	}

	/**
	 * Creates a new IDDelete object.
	 * 
	 * @param pIDDelete IDDelete对象
	 */
	public IDDelete(IDDelete pIDDelete) {
		super(pIDDelete);
	}

	/**
	 * 验证 TA 的正确性
	 * @param pList 验证对象
	 * @param pObject 被验证的对象
	 */
	protected void checkTA(Object pObject) {
		// Accepts IDDeleteTA or a subclass only. String.valueOf lets a null pObject still end in
		// PSdZArgumentException.
		if (!(pObject instanceof IDDeleteTA)) {
			throw new PSdZArgumentException("L_2_2", 269,
					pObject + " is not a IDDeleteTA", -1, null,
					String.valueOf(pObject));
		}
	}
}
