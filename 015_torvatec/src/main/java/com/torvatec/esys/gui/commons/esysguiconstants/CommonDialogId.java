package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * The constants for common use in all processes.
 */
public enum CommonDialogId implements IGuiEnum {

	// Dialog Message START

	FILE_OVERRIDE_DIALOG("FILE_OVERRIDE_DIALOG"),

	// Dialog Message END

	;

	private String name;

	/**
	 * The ID equals the constant name, yet it must be unique across all enums.
	 */
	private CommonDialogId(String name) {
		addID(name);
		this.name = name;
	}

	@Override
	public String getId() {
		return name;
	}

}
