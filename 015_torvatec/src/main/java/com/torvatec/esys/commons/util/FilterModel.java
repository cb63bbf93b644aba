/*
 * Keeps filter types in a table keyed by their type string, where addType creates or replaces an
 * entry and setSelected toggles an existing one.
 */
package com.torvatec.esys.commons.util;

import java.util.Enumeration;
import java.util.Hashtable;

public class FilterModel {
	private Hashtable types = new Hashtable();

	public FilterModel() {
	}

	public void addType(String typeStr, Class typeClass, boolean enabled) {
		FilterType type = new FilterType(typeStr, typeClass, enabled);
		// Adding the same type string again replaces the earlier entry, so getSize counts distinct
		// keys.
		this.types.put(typeStr, type);
	}

	public int getSize() {
		return types.size();
	}

	public Enumeration getTypes() {
		return this.types.elements();
	}

	public void setSelected(String typeStr, boolean enabled) {
		Object obj = types.get(typeStr);
		// An unknown type string is ignored and does not create an entry.
		if (obj != null) {
			((FilterType) obj).setSelected(enabled);
		}
	}
}
