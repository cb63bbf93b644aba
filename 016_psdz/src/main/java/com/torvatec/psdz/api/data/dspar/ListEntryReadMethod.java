/*
 * Names the two ways a list entry can be read, each tied to a text key. parse maps a key back to
 * its constant.
 */
package com.torvatec.psdz.api.data.dspar;

public class ListEntryReadMethod {

	public static final ListEntryReadMethod INDEX = new ListEntryReadMethod("index");

	public static final ListEntryReadMethod MEMORYOBJECTIDENTIFIER = new ListEntryReadMethod("memoryObjectIdentifier");

	private String key;

	private ListEntryReadMethod(String key) {
		this.key = key;
	}

	public String toString() {
		return key;
	}

	/**
	 * The match is exact and case sensitive. Any other text, including null, yields null, so
	 * callers must check before use. parse(x.toString()) returns x for both constants.
	 */
	public static ListEntryReadMethod parse(String pString) {
		if (ListEntryReadMethod.INDEX.toString().equals(pString)) {
			return ListEntryReadMethod.INDEX;
		} else if (ListEntryReadMethod.MEMORYOBJECTIDENTIFIER.toString().equals(pString)) {
			return ListEntryReadMethod.MEMORYOBJECTIDENTIFIER;
		} else {
			return null;
		}
	}

}
