/*
 * Holds what the master reader extracts and the writer puts back. That covers the FA file's folder
 * and name, and the ECU root folder, each with an absolute flag and a relative form so it can be
 * written back as it was given. It also holds the numbered ECU configuration names. The numbers
 * only set the order, because the writer renumbers them.
 */
package com.torvatec.esys.domain.anflash.config;

import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 *
 * <pre>
 * ###############################################
 * # ANFLASH configuration file
 * # definition of:
 * Path to FA
 * ROOT_FOLDER for ECU configuration files
 * ECU_CONFIG
 * ###############################################
 * FA = <path\fabricate.xml>
 * ROOT_FOLDER for ecu configuration
 * ROOT_FOLDER = <root path to ecu configuration files>
 * ECU_CONFIG_1 = <relative path\ECU_configuration_file1.txt>
 * ECU_CONFIG_2 = <relative path\ECU_configuration_file2.txt>
 * </pre>
 */
public class MasterCfgData {

	/**
	 * When true the writer emits faAbsolutePath, otherwise faRelativePath.
	 */
	private boolean faPathIsAbsolute;
	private String faRelativePath;
	private String faAbsolutePath;
	private String faFileName;

	/**
	 * Makes the same choice for ROOT_FOLDER between ecuAbsolutePath and ecuRelativePath.
	 */
	private boolean ecuPathIsAbsolute;
	private String ecuRelativePath;
	private String ecuAbsolutePath;

	/**
	 * Sorted by number, so values come out in ascending order; a repeated number replaces the
	 * earlier name.
	 */
	private final Map<Integer, String> configMap = new TreeMap<>();

	public MasterCfgData() {
		// default constructor
	}

	public boolean isFaPathAbsolute() {
		return faPathIsAbsolute;
	}

	public void setFaPathAbsolute(final boolean faPathIsAbsolute) {
		this.faPathIsAbsolute = faPathIsAbsolute;
	}

	public boolean isEcuPathAbsolute() {
		return ecuPathIsAbsolute;
	}

	public void setEcuPathAbsolute(final boolean ecuPathIsAbsolute) {
		this.ecuPathIsAbsolute = ecuPathIsAbsolute;
	}

	public String getFaRelativePath() {
		return faRelativePath;
	}

	public void setFaRelativePath(final String faRelativePath) {
		this.faRelativePath = faRelativePath;
	}

	public String getFaAbsolutePath() {
		return faAbsolutePath;
	}

	public void setFaAbsolutePath(final String faAbsolutePath) {
		this.faAbsolutePath = faAbsolutePath;
	}

	public String getFaFilename() {
		return faFileName;
	}

	public void setFaFilename(final String fileName) {
		this.faFileName = fileName;
	}

	public String getEcuRelativePath() {
		return ecuRelativePath;
	}

	public void setEcuRelativePath(final String ecuRelativePath) {
		this.ecuRelativePath = ecuRelativePath;
	}

	public String getEcuAbsolutePath() {
		return ecuAbsolutePath;
	}

	public void setEcuAbsolutePath(final String ecuAbsolutePath) {
		this.ecuAbsolutePath = ecuAbsolutePath;
	}

	public void addEcuConfig(final Integer num, final String ecuConfigName) {
		configMap.put(num, ecuConfigName);
	}

	/**
	 * Replaces all existing entries rather than merging with them.
	 */
	public void addAllEcuConfigs(final Map<Integer, String> map) {
		configMap.clear();
		final SortedSet<Integer> keys = new TreeSet<>(map.keySet());

		for (final Integer key : keys) {
			configMap.put(key, map.get(key));
		}
	}

	/**
	 * Returns the live map, whose values AnflashReadConfigLogic iterates to build its file list.
	 */
	public Map<Integer, String> getEcuConfigMap() {
		return configMap;
	}

}
