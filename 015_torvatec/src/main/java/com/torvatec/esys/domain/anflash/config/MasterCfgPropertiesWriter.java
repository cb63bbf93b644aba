/*
 * Writes MasterCfgData back as master configuration text, either by rewriting an existing file or
 * by creating fresh content. Rewriting copies the source line by line and swaps in new FA and
 * ROOT_FOLDER lines. It drops every ECU_CONFIG line and appends the ECU entries at the end,
 * renumbered from 1. verifyContent is separate: no write method calls it, so callers that want its
 * checks must run it first.
 */
package com.torvatec.esys.domain.anflash.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.SortedSet;
import java.util.TreeSet;

public class MasterCfgPropertiesWriter {

	public void verifyContent(final MasterCfgData data) throws EsysException {
		verifyFaEntry(data.getFaFilename());
		verifyEcuRootEntry(data.isEcuPathAbsolute(), data.getEcuAbsolutePath());
		verifyEcuCfgEntries(data.getEcuConfigMap());
	}

	private void verifyFaEntry(final String faFilename) throws EsysException {
		if (faFilename == null || faFilename.length() == 0) {
			throw new EsysAppException("C1021", ConfigProperties.FA_FILE);
		}
	}

	private void verifyEcuRootEntry(final boolean isPathAbsolute, final String absolutePath) throws EsysException {
		// A relative root folder passes even with an empty absolute path; only absolute entries
		// need one.
		if (isPathAbsolute && (absolutePath == null || absolutePath.length() == 0)) {
			throw new EsysAppException("C1021", ConfigProperties.ROOT_FOLDER);
		}
	}

	private void verifyEcuCfgEntries(final Map<Integer, String> map) throws EsysException {

		if (map.isEmpty()) {
			throw new EsysAppException("C1022", ConfigProperties.ECU_CONFIG);
		}
	}

	public void writeUpdatedContentTo(final File target, final MasterCfgData data, final File source)
			throws EsysException {
		Objects.requireNonNull(target, "destination file can not be null!");
		Objects.requireNonNull(data, "MasterCfgData can not be null!");
		Objects.requireNonNull(source, "source file can not be null!");

		// Created first if it is absent; the content is then written over it.
		if (!target.exists()) {
			EsysFileUtils.createEmptyFile(target);
		}

		// The whole source is read before the target is written, which lets writeUpdatedContent
		// pass the same file as both.
		final List<String> orgContent = EsysFileUtils.readFileIntoList(source);
		final List<String> content = new ArrayList<>();

		for (final String line : orgContent) {
			if (line.trim().startsWith(ConfigProperties.FA_FILE)) {
				content.add(createFaEntry(data));
			} else if (line.trim().startsWith(ConfigProperties.ROOT_FOLDER)) {
				content.add(createEcuRootEntry(data));
			} else if (!line.trim().startsWith(ConfigProperties.ECU_CONFIG)) {
				content.add(line);
			}
		}

		content.addAll(createEcuCfgEntries(data));

		EsysFileUtils.writeStringListToFile(content, target);
	}

	public void writeUpdatedContent(final File file, final MasterCfgData data) throws EsysException {
		writeUpdatedContentTo(file, data, file);
	}

	public void writeNewContent(final File destination, final MasterCfgData data) throws EsysException {
		Objects.requireNonNull(destination, "destination file can not be null!");
		Objects.requireNonNull(data, "MasterCfgData can not be null!");

		if (!destination.exists()) {
			EsysFileUtils.createEmptyFile(destination);
		}

		final List<String> newContent = new ArrayList<>();

		newContent.add(createFaEntry(data));
		newContent.add(createEcuRootEntry(data));
		// A blank line separates the path entries from the ECU entries.
		newContent.add("");
		newContent.addAll(createEcuCfgEntries(data));

		EsysFileUtils.writeStringListToFile(newContent, destination);
	}

	private String createFaEntry(final MasterCfgData data) {
		final String faPath;

		if (data.isFaPathAbsolute()) {
			faPath = data.getFaAbsolutePath();
		} else {
			faPath = data.getFaRelativePath();
		}

		// E.g. relative path cfg\fa and name fa.xml produce FA = cfg/fa/fa.xml.
		final String completePath = replaceBackslashes(faPath + "/" + data.getFaFilename());

		return ConfigProperties.FA_FILE + " = " + completePath;
	}

	private String createEcuRootEntry(final MasterCfgData data) {
		final String ecuRootPath;
		if (data.isEcuPathAbsolute()) {
			ecuRootPath = replaceBackslashes(data.getEcuAbsolutePath());
		} else {
			ecuRootPath = replaceBackslashes(data.getEcuRelativePath());
		}

		return ConfigProperties.ROOT_FOLDER + " = " + ecuRootPath;
	}

	private List<String> createEcuCfgEntries(final MasterCfgData data) {
		final List<String> ecuCfgEntries = new ArrayList<>();

		// Keys are renumbered consecutively, so map numbers 2, 5 and 9 are written as
		// ECU_CONFIG_1, _2 and _3 in that order.
		int pos = 1;

		final SortedSet<Integer> keys = new TreeSet<>(data.getEcuConfigMap().keySet());

		for (final Integer key : keys) {
			ecuCfgEntries.add(createCfgEntry(Integer.valueOf(pos), data.getEcuConfigMap().get(key)));
			pos++;
		}
		return ecuCfgEntries;
	}

	private String createCfgEntry(final Integer key, final String cfgName) {
		return ConfigProperties.ECU_CONFIG + "_" + key.toString() + " = " + cfgName;
	}

	/**
	 * Used for both path entries, so written FA and ROOT_FOLDER values use forward slashes.
	 */
	public static String replaceBackslashes(final String src) {
		return src.replace("\\", "/");
	}
}
