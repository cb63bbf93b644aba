/*
 * Holds a precondition id and its localizable message; valueOf builds one from a decimal string,
 * setting only the id and leaving the message null until the setter is called.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.localization.LocalizableMessageTo;

public class ProgrammingPreConditionCto {
	private int mPreConditionId;
	private LocalizableMessageTo mLocalizableMessageTo;
	
	public LocalizableMessageTo getLocalizableMessageTo() {
		return mLocalizableMessageTo;
	}

	public void setLocalizableMessageTo(LocalizableMessageTo pLocalizableMessageTo) {
		mLocalizableMessageTo = pLocalizableMessageTo;
	}

	public int getPreConditionId() {
		return mPreConditionId;
	}

	public void setPreConditionId(int pPreConditionId) {
		this.mPreConditionId = pPreConditionId;
	}

	public static ProgrammingPreConditionCto valueOf(final String pPrecond) {
		// Integer.parseInt throws NumberFormatException for null or non-numeric input such as
		// "abc", while "42" gives id 42.
		int precond = Integer.parseInt(pPrecond);
		ProgrammingPreConditionCto res = new ProgrammingPreConditionCto();
		res.setPreConditionId(precond);
		return res;
	}

}
