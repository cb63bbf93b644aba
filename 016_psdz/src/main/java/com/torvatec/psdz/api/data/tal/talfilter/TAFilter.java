package com.torvatec.psdz.api.data.tal.talfilter;

/**
 * Starts as EMPTY, which TALFilter treats as not set.
 */
public class TAFilter {
	/**
	Inhalt des Filters
	*/
	private TAFilterValues mValue = TAFilterValues.EMPTY;
	
	public TAFilterValues getValue() {
		return mValue;
	}
	
	/**
	Wert des Filters setzen
	@param pValue
	*/
	public void setValue(final TAFilterValues pValue) {
		mValue = pValue;
	}
}
