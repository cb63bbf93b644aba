package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * The constants for the FSC UI elements (component names).
 */
public enum FSCId implements IGuiEnum {

	APPLICATIONS_NO("FSC_APPLICATIONS_NO"),
	BASIC_DETERMINE("FSC_BASIC_DETERMINE"),
	BASIC_VAR("FSC_BASIC_VAR"),
	DIAGNOSTIC_ADR("FSC_DIAGNOSTIC_ADR"),
	UPGRADE_INDEX("FSC_UPGRADE_INDEX");

	private String nameString;

	private FSCId(String name) {
		addID(name);
		this.nameString = name;
	}

	@Override
	public String getId() {
		return nameString;
	}
}
