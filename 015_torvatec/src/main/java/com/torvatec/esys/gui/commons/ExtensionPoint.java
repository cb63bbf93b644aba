package com.torvatec.esys.gui.commons;

/**
 * Extension Point IDs used for creating and starting extensions
 * 
 */
public enum ExtensionPoint {

	/**
	 * extensionPoint id for the read() method in GuiExecutions extensions
	 */
	EP_PARAM_EXECUTE_READ("read"),
	/**
	 * extensionPoint id for the write() method in GuiExecutions extensions
	 */
	EP_PARAM_EXECUTE_WRITE("write"),
	/**
	 * extensionPoint id for the saveAs() method in GuiExecutions extensions
	 */
	EP_PARAM_EXECUTE_SAVEAS("saveAs"),
	/**
	 * extensionPoint id for the save() method in GuiExecutions extensions
	 */
	EP_PARAM_EXECUTE_SAVE("save"),
	/**
	 * extensionPoint id for the newFile() method in GuiExecutions extensions
	 */
	EP_PARAM_EXECUTE_NEW("newFile"),
	/**
	 * extensionPoint id for the close() method in GuiExecutions extensions
	 */
	EP_PARAM_EXECUTE_CLOSE("close"),
	/**
	 * extensionPoint id for the openGenerated() method in GuiExecutions
	 * extensions
	 */
	EP_PARAM_EXECUTE_OPEN_GENERATED("openGenerated"),
	/**
	 * extensionPoint id for the open() method in GuiExecutions extensions
	 */
	EP_PARAM_EXECUTE_OPEN("open"),
	/**
	 * extensionPoint id for the postExecute() method in GuiExecutions
	 * extensions
	 */
	EP_POST_EXECUTE("postExecute"),
	/**
	 * extensionPoint id for the faActivated() method in GuiExecutions
	 * extensions
	 */
	EP_FA_ACTIVATED("faActivated"),
	/**
	 * extensionPoint id for the SVT Updated
	 */
	SVT_UPDATED("SvtUpdated"),

	/**
	 * extensionPoint id for a newly generated SVT
	 */
	SVT_GENERATED("SvtGenerated"),

	/**
	 * extensionPoint id for a loaded PDX
	 */
	PDX_LOADED("PdxLoaded"),
	/**
	 * extensionPoint id to change the title
	 */
	EP_CHANGE_TITLE("ep_change-title"), 
	/**
	 * extensionPoint id for a new FDL file for a tree node
	 */
	EP_FDL_FILE_NEW("ep new fdl file for tree node");

	/**
	 * The exact string given to each constant. Values mix method names, capitalized event names, a
	 * hyphenated id and free text with spaces, so callers must compare the whole string.
	 */
	private String string;

	private ExtensionPoint(String string) {
		this.string = string;
	}

	/**
	 * This is the ID used for creating and starting extensions. Changing a value changes which
	 * extension it refers to.
	 */
	public String getValue() {
		return string;
	}

}
