package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * The constants for all svtpanel UI elements
 */
public enum SvtPanelId implements IGuiEnum {

	// generell //START

	SVT_FILENAME_TEXTFIELD("SVT_FILENAME_TEXTFIELD"), SVT_LOAD("SVT_LOAD_BUTTON"), SVT_SAVE("SVT_SAVE_BUTTON"), SVT_EDIT("SVT_EDIT_BUTTON");

	// generell //END

	private String name;

	/**
	 * SVT_EDIT_BUTTON here and EDIT_BUTTON in SFAECUModeExtendedId are different strings, so both
	 * register.
	 */
	private SvtPanelId(String name) {
		addID(name);
		this.name = name;
	}

	@Override
	public String getId() {
		return name;
	}

}
