/*
 * Holds the property keys shared by the master reader, the ECU reader and the master writer;
 * numbered variants append an underscore and a number, as in ECU_CONFIG_2 or KC_LIST_1.
 */
package com.torvatec.esys.domain.anflash.config;

public class ConfigProperties {
	public static final String FA_FILE = "FA";
	public static final String ECU_CONFIG = "ECU_CONFIG";
	public static final String ROOT_FOLDER = "ROOT_FOLDER";
	public static final String BASE_VARIANT = "BASE_VARIANT";
	public static final String DIAG_ADR = "DIAG_ADR";
	public static final String KC_LIST = "KC_LIST";
	public static final String TAL_LIST = "TAL_LIST";

	private ConfigProperties() {
		// avoid instanciation of utility class
	}
}
