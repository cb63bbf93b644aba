/*
 * Parses the master configuration file into MasterCfgData. After the decorated file loads, it
 * resolves FA and ROOT_FOLDER against the master file's folder. It keeps the resolved path and,
 * for relative entries, the text as written. It then gathers the numbered ECU_CONFIG names and
 * rejects a file with none. Empty values raise C1020 with the key and the file name.
 */
package com.torvatec.esys.domain.anflash.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.config.BatchConfigFileDecorator;
import com.torvatec.esys.domain.batch.config.IBatchConfigFile;

import java.io.File;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.io.FilenameUtils;

class MasterCfgPropertiesReader extends BatchConfigFileDecorator {

	private final File rootPath;
	private final String fileName;

	private final MasterCfgData data = new MasterCfgData();

	public MasterCfgPropertiesReader(final IBatchConfigFile component) {
		super(component);
		this.rootPath = component.getFile().getParentFile();
		this.fileName = component.getFile().getName();
	}

	public MasterCfgData getAnflashMasterData() {
		return data;
	}

	@Override
	public void read() throws EsysException {
		super.read();

		readFaProperty();
		readEcuCfgProperties();
		verifyEcuCfgEntries();
	}

	private void readFaProperty() throws EsysException {
		final String faEntry = getPropertyVerify(ConfigProperties.FA_FILE);

		if (faEntry.length() == 0) {
			throw new EsysAppException("C1020", ConfigProperties.FA_FILE, fileName);
		}

		final File faAbsolute = getFileFromNameRelativePathAllowed(faEntry, rootPath.getAbsolutePath());

		// Decided from the raw entry rather than the resolved file, so a relative entry keeps its
		// relative form for writing back.
		final boolean isFaPathAbsolute = isFilePropertyAbsolute(faEntry);
		final String faPathAbsolute = EsysFileUtils.getAbsolutePathToFile(faAbsolute);
		final String faPathRelative = isFaPathAbsolute ? "" : EsysFileUtils.getRelativePathToFile(faEntry);

		data.setFaPathAbsolute(isFaPathAbsolute);
		data.setFaAbsolutePath(faPathAbsolute);
		data.setFaRelativePath(faPathRelative);
		data.setFaFilename(faAbsolute.getName());
	}

	private void readEcuCfgProperties() throws EsysException {
		final String ecuRootEntry = getPropertyVerify(ConfigProperties.ROOT_FOLDER);

		if (ecuRootEntry.length() == 0) {
			throw new EsysAppException("C1020", ConfigProperties.ROOT_FOLDER, fileName);
		}

		final File ecuCfgDir = getFileFromNameRelativePathAllowed(ecuRootEntry, rootPath.getAbsolutePath());

		final boolean isEcuPathAbsolute = isFilePropertyAbsolute(ecuRootEntry);
		final String ecuPathAbsolute = ecuCfgDir.getAbsolutePath();
		// Stored with backslashes, which the writer turns back into forward slashes, e.g. cfg/ecu
		// becomes cfg\ecu here and cfg/ecu again on write.
		final String ecuPathRelative = isEcuPathAbsolute ? "" : FilenameUtils.separatorsToWindows(ecuRootEntry);

		data.setEcuPathAbsolute(isEcuPathAbsolute);
		data.setEcuRelativePath(ecuPathRelative);
		data.setEcuAbsolutePath(ecuPathAbsolute);

		final Map<String, String> ecuEntries = getPropertyMap(ConfigProperties.ECU_CONFIG);

		for (final Entry<String, String> entry : ecuEntries.entrySet()) {
			// A repeated number, as from ECU_CONFIG_1 and ECU_CONFIG_01, replaces the earlier name
			// in the map.
			final Integer num = getOrderNumberFromKey(entry.getKey());
			final String filename = entry.getValue();

			if (filename.length() == 0) {
				throw new EsysAppException("C1020", ConfigProperties.ECU_CONFIG + "_" + num, fileName);
			}

			data.addEcuConfig(num, filename);

		}
	}

	private boolean isFilePropertyAbsolute(final String property) {
		final File file = new File(property);
		return file.isAbsolute();
	}

	/**
	 * Unlike the ECU reader, a bare ECU_CONFIG yields one part and is rejected. ECU_CONFIG_2
	 * yields 2, and ECU_CONFIG_x fails with C1017.
	 */
	private Integer getOrderNumberFromKey(final String key) throws EsysAppException {

		final String[] parts = key.split(ConfigProperties.ECU_CONFIG + "_");

		if (parts.length != 2) {
			throw new EsysAppException("C1016", key, fileName, ConfigProperties.ECU_CONFIG + "_<value");
		}

		try {
			return Integer.valueOf(parts[1]);
		} catch (final NumberFormatException e) {
			throw new EsysAppException("C1017", key, fileName, e);
		}
	}

	private void verifyEcuCfgEntries() throws EsysAppException {
		// A master file without any ECU_CONFIG key fails here with C1018.
		if (data.getEcuConfigMap().isEmpty()) {
			throw new EsysAppException("C1018", fileName);
		}
	}

}
