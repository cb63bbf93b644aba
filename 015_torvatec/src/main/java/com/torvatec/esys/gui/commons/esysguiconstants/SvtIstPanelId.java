package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * The constants for all svt istpanel UI elements
 */
public enum SvtIstPanelId implements IGuiEnum {

	// generell //START

	SVT_IST_FILENAME_TEXTFIELD("SVT_IST_FILENAME_TEXTFIELD"), SVT_IST_LOAD("SVT_IST_LOAD_BUTTON"), SVT_IST_READ_VCM("SVT_IST_READ_VCM_BUTTON"), SVT_IST_READ_ECU(
			"SVT_IST_READ_ECU_BUTTON"), SVT_IST_SAVE("SVT_IST_SAVE_BUTTON"), SVT_IST_EDIT("SVT_IST_EDIT_BUTTON");

	// generell //END

	private String name;

	/**
	 * The SVT_IST_ prefix keeps these IDs apart from SvtPanelId, for example SVT_IST_LOAD_BUTTON
	 * against SVT_LOAD_BUTTON. Both enums register in the same set.
	 */
	private SvtIstPanelId(String name) {
		addID(name);
		this.name = name;
	}

	@Override
	public String getId() {
		return name;
	}

}
