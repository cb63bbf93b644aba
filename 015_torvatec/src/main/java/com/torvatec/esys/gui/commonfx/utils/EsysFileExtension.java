package com.torvatec.esys.gui.commonfx.utils;

import javafx.stage.FileChooser.ExtensionFilter;

/**
 * Static class containing common file filters.
 */
public class EsysFileExtension {

	/** The "ALL" Filter - matches "*.*" */
	public static final ExtensionFilter ALL = new ExtensionFilter("All", "*.*");
	/** The "TXT" Filter - matches "*.txt" */
	public static final ExtensionFilter TXT = new ExtensionFilter("TXT Files (*.txt)", "*.txt");
	/** The "JSON" Filter - matches "*.json" */
	public static final ExtensionFilter JSON = new ExtensionFilter("JSON Files (*.json)", "*.json");
	/** The "JSON/TXT" Filter - matches "*.json | *.txt" */
	public static final ExtensionFilter JSON_TXT = new ExtensionFilter("JSON/TXT Files (*.json, *.txt)", "*.json", "*.txt");
	/** The "CSV" Filter - matches "*.csv" */
	public static final ExtensionFilter CSV = new ExtensionFilter("CSV Files (*.csv)", "*.csv");
	/** The "XML" Filter - matches "*.xml" */
	public static final ExtensionFilter XML = new ExtensionFilter("XML Files (*.xml)", "*.xml");
	/** The "Config" Filter - matches "*.cfg | *.config" */
	public static final ExtensionFilter CFG = new ExtensionFilter("CFG Files (*.cfg, *.config)", "*.config", "*.cfg");

	/**
	 * No instances are made. The class only holds shared ExtensionFilter constants, and each
	 * constant is a single object passed to every chooser that uses it.
	 */
	private EsysFileExtension() {
	}
}
