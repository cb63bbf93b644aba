/*
 * Lists the ids of the general toolbar buttons, the tab OK and cancel buttons and the status bar
 * label. Ids are registered globally in declaration order when the enum first initializes, so each
 * string must stay unique across all IGuiEnum enums.
 */
package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * GuiConstants that are used for general Esys UI elements.
 */
public enum GeneralEsysId implements IGuiEnum {

	// Toolbar buttons START

	ESYS_BACK("ESYS_BACK_BUTTON"), ESYS_FORWARD("ESYS_FORWARD_BUTTON"), ESYS_CONNECT("ESYS_CONNECT_BUTTON"), ESYS_LOG("ESYS_LOG_BUTTON"), ESYS_FIND_DATAFILE("ESYS_FIND_DATAFILE_BUTTON"), ESYS_SAVE(
			"ESYS_SAVE_BUTTON"), ESYS_EXTRA("ESYS_EXTRA_BUTTON"), ESYS_OPTIONS("ESYS_OPTIONS_BUTTON"), ESYS_EXTRACT_DATAFILE("ESYS_EXTRACT_DATAFILE_BUTTON"), ESYS_HELP("ESYS_HELIP_BUTTON"), ESYS_TAB_OK(
			"TAB_OK_BUTTON"), ESYS_TAB_CANCEL("ESYS_TAB_CANCEL_BUTTON"), ESYS_STATUSBAR("ESYS_STATUSBAR_LABEL"),

	// Toolbar buttons END

	;

	private String name;

	private GeneralEsysId(String name) {
		addID(name);
		this.name = name;
	}

	@Override
	public String getId() {
		return name;
	}

}
