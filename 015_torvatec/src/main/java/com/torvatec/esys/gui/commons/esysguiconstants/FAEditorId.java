package com.torvatec.esys.gui.commons.esysguiconstants;

public enum FAEditorId implements IGuiEnum {

	// TAL FA EDITOR START

	FA_EDITOR_RESUME_CHANGES("FA_EDITOR_RESUME_CHANGES_DESCRIPTION"),

	// TAL FA EDITOR END

	;

	private String nameString;

	/**
	 * Registration runs on class load, so a duplicate ID fails initialization.
	 */
	private FAEditorId(String name) {
		addID(name);
		this.nameString = name;
	}

	@Override
	public String getId() {
		return nameString;
	}

}
