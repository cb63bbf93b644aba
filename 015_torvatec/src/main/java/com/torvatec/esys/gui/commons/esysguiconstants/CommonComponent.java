package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * IDs for the all common components with different values
 */
public enum CommonComponent implements IGuiEnum {

	// file handler IDs START

	DEFAULT_FILE_HANDLER_KDS_BACKEND("FILE_HANDLER_KDS_EXPERT_REQUEST_BACKEND"), DEFAULT_FILE_HANDLER_KDS_WRITE_RESPONSE("FILE_HANDLER_KDS_EXPERT_WRITE_RESPONSE"),

	// file handler IDs END

	;

	private String name;

	/**
	 * Registering here reserves these file handler IDs against every other IGuiEnum.
	 */
	private CommonComponent(String name) {
		addID(name);
		this.name = name;
	}

	@Override
	public String getId() {
		return name;
	}
}
