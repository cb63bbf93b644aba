package com.torvatec.esys.commons.util;

/**
 * A type of tree node that a filter shows (selected) or hides.
 */
public class FilterType {

	private final String name;

	private final Class obj;

	private boolean selected;

	public FilterType(String name, Class obj, boolean selected) {
		this.name = name;
		this.obj = obj;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public Class getObj() {
		return obj;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
