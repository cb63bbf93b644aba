/*
 * Enumerates the ids of the comfort-mode SFA ECU screen's buttons, grouped into online and offline
 * actions that share suffixes but differ by prefix. Each constructor registers its id through
 * IGuiEnum.addID before storing it, so class initialization fails if any string repeats here or in
 * another IGuiEnum enum already loaded.
 */
package com.torvatec.esys.gui.commons.esysguiconstants;

/**
 * The constants for all ComfortModeSFAECU process FB and UI elements
 */
public enum ComfortModeSFAECUId implements IGuiEnum {

	// GENERAL START

	ONLINE_READ_ECU_MODE("ONLINE_READ_ECU_MODE_BUTTON"), ONLINE_ENGINEERING_MODE("ONLINE_ENGINEERING_MODE_BUTTON"), ONLINE_PLANT_MODE("ONLINE_PLANT_MODE_BUTTON"), ONLINE_FIELD_MODE(
			"ONLINE_FIELD_MODE_BUTTON"), ONLINE_READ_SFA_IST_STAND("ONLINE_READ_SFA_IST_STAND_BUTTON"), ONLINE_SFA_DEFAULT("ONLINE_SFA_DEFAULT_BUTTON"),

	// GENERAL END

	OFFLINE_READ_ECU_MODE("OFFLINE_READ_ECU_MODE_BUTTON"), OFFLINE_CREATE_REQUEST_ENGINEERING_MODE("OFFLINE_CREATE_REQUEST_ENGINEERING_MODE_BUTTON"), OFFLINE_CREATE_REQUEST_PLANT_MODE(
			"OFFLINE_CREATE_REQUEST_PLANT_MODE_BUTTON"), OFFLINE_FIELD_MODE("OFFLINE_FIELD_MODE_BUTTON"), OFFLINE_WRITE_SECURE_TOKEN("OFFLINE_WRITE_SECURE_TOKEN_BUTTON"), OFFLINE_READ_SFA_IST_STAND(
			"OFFLINE_READ_SFA_IST_STAND_BUTTON"), OFFLINE_CREATE_REQUEST_SFA_DEFAULT("OFFLINE_CREATE_REQUEST_SFA_DEFAULT_BUTTON"), OFFLINE_WRITE_SFA_TOKEN("OFFLINE_WRITE_SFA_TOKEN_BUTTON");

	private String name;

	private ComfortModeSFAECUId(String name) {
		addID(name);
		this.name = name;
	}

	@Override
	public String getId() {
		return name;
	}

}
