package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * GuiConstants for the FAView.
 */
public enum FAViewId implements IGuiEnum {

	// TAL FA VIEW START

	FA_VIEW("TAL_CALCULATION_FA_VIEW_DIALOG"), FA_VIEW_FIELD("TAL_CALCULATION_FA_VIEW_FIELD"), FA_VIEW_READ("TAL_CALCULATION_FA_VIEW_READ_BUTTON"), FA_VIEW_LOAD("TAL_CALCULATION_FA_VIEW_LOAD_BUTTON"), FA_VIEW_SAVE(
			"TAL_CALCULATION_FA_VIEW_SAVE_BUTTON"), FA_VIEW_EDIT("TAL_CALCULATION_FA_VIEW_EDIT_BUTTON"),

	// TAL FA VIEW END

	;

	private String name;

	/**
	 * The FA_VIEW constants register IDs starting with TAL_CALCULATION_, so the ID prefix differs
	 * from the constant name.
	 */
	private FAViewId(String name) {
		addID(name);
		this.name = name;
	}

	@Override
	public String getId() {
		return name;
	}

}
