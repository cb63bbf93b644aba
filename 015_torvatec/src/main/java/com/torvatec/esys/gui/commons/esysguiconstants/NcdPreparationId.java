package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * The constants for all Ncd preparation process FB and UI elements <br>
 * <br>
 */
public enum NcdPreparationId implements IGuiEnum {

	// generell //START

	NCD_PREP_SIGN_NCD_TEXTFIELD("NCD_PREP_SIGN_NCD_TEXTFIELD"), NCD_PREP_SET_SIGN_NCD_TEXTFIELD_BUTTON("NCD_PREP_SET_SIGN_NCD_TEXTFIELD_BUTTON"),

	// generell //END

	// fat-tab //Start

	NCD_PREP_TAB_CAF_GENERATE_FAT_TESTDATA("NCD_PREP_CAFTAB_GENERATE_FAT_TESTDATA_BUTTON"), NCD_PREP_TAB_CAF_CALC_SIGN_NCD_BUTTON("NCD_PREP_CAFTAB_CALCULATE_SIGN_BUTTON"),

	// fat-tab //End

	// concept-tab //Start

	NCD_PREP_TAB_SVT_CALC_SIGN_NCD_BUTTON("NCD_PREP_SVTTAB_CALCULATE_SIGN_BUTTON"),

	// concept-tab //End

	// Customer-tab //Start

	NCD_PREP_TAB_CUSTOMER_CALC_SIGN_NCD_BUTTON("NCD_PREP_CUSTOMER_CALCULATE_SIGN_BUTTON"),

	NCD_PREP_TAB_CUSTOMER_RESET_BUTTON("NCD_PREP_CUSTOMER_RESET_BUTTON"),

	// Customer-tab //End

	// NcdSignTab START

	NCD_PREP_TAB_NCDSIGN_CALC_SIGN_NCD_BUTTON("NCD_PREP_NCDSIGNTAB_SIGN_BUTTON"),

	/**
	 * The NCDSIGNTAB part is all that separates this ID from NCD_PREP_SIGN_NCD_TEXTFIELD. If the
	 * two strings became equal, the enum would fail to load.
	 */
	NCD_PREP_TAB_NCDSIGN_NCD_TEXTFIELD("NCD_PREP_NCDSIGNTAB_NCD_TEXTFIELD"),

	NCD_PREP_TAB_NCDSIGN_SET_NCD_TEXTFIELD_BUTTON("NCD_PREP_NCDSIGNTAB_SET_NCD_TEXTFIELD_BUTTON"),

	// NcdSignTab END

	;

	private String name;

	/**
	 * Every constant registers in the global set on class load. The tab constant names start
	 * NCD_PREP_TAB_, while the ID strings use shorter forms such as NCD_PREP_CAFTAB_.
	 */
	private NcdPreparationId(String name) {
		addID(name);
		this.name = name;
	}

	@Override
	public String getId() {
		return name;
	}
}
