package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * The constants for all svt filter frame UI elements
 */
public enum SvtFilterPanelId implements IGuiEnum {

	// generell //START

	SVT_FILTER_ALL("SVT_FILTER_ALL_BOX"), SVT_FILTER_EDIT("SVT_FILTER_EDIT_BUTTON"), SVT_FILTER_RESET("SVT_FILTER_RESET_BUTTON");

	// generell //END

	private String name;

	private final String end = "end";

	/**
	 * Each ID ends in _BOX or _BUTTON and starts with SVT_FILTER_, which keeps it apart from other
	 * SVT panel IDs.
	 */
	private SvtFilterPanelId(String name) {
		addID(name);
		this.name = name;
	}

	@Override
	public String getId() {
		return name;
	}

}
