/*
 * Parses one ECU configuration file into EcuCfgData. read first lets the decorated file load, then
 * takes BASE_VARIANT and DIAG_ADR. Next it collects the KC_LIST and TAL_LIST entries into maps
 * keyed by their number, and pairs the two maps number by number into FlashData entries. Finally
 * it rejects any entry whose file list came out empty. File names are resolved against the folder
 * that holds the configuration file.
 */
package com.torvatec.esys.domain.anflash.config;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.anflash.config.EcuCfgData.FlashData;
import com.torvatec.esys.domain.batch.config.BatchConfigFileDecorator;
import com.torvatec.esys.domain.batch.config.IBatchConfigFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

class EcuCfgPropertiesReader extends BatchConfigFileDecorator {

	private static final String C1010 = "C1010";

	/**
	 * TreeMaps keep entries in ascending number order, and that order becomes the order of
	 * FlashData in the result.
	 */
	private final Map<Integer, List<String>> pdxEntryMap = new TreeMap<>();
	private final Map<Integer, List<String>> talEntryMap = new TreeMap<>();

	private final EcuCfgData data = new EcuCfgData();

	private final File rootPath;

	private final String fileName;

	public EcuCfgPropertiesReader(final IBatchConfigFile component) {
		super(component);
		// Base folder for resolving the file names listed in KC_LIST and TAL_LIST.
		this.rootPath = component.getFile().getParentFile();
		this.fileName = component.getFile().getName();
	}

	@Override
	public void read() throws EsysException {
		super.read();
		readProperties();
		verifyProperties();
	}

	public EcuCfgData getData() {
		return data;
	}

	private void readProperties() throws EsysException {
		readEcuProperties();
		readPdxFileNamesProperty();
		readTalFileNamesProperty();
		// Must run after both maps are filled, since it pairs their entries.
		createFlashDataList();
	}

	private void readEcuProperties() throws EsysAppException {
		data.setBaseVariant(getPropertyVerify(ConfigProperties.BASE_VARIANT));
		data.setDiagAdr(getPropertyVerify(ConfigProperties.DIAG_ADR));
		data.setEcuCfgFilename(fileName);
	}

	private void readTalFileNamesProperty() throws EsysAppException {
		final Map<String, String> ecuEntries = getPropertyMap(ConfigProperties.TAL_LIST);

		for (final Entry<String, String> entry : ecuEntries.entrySet()) {
			final Integer key = getOrderNumberFromKey(entry.getKey(), ConfigProperties.TAL_LIST);

			talEntryMap.put(key, getSplittedContent(entry.getValue()));
		}
	}

	private void readPdxFileNamesProperty() throws EsysAppException {
		final Map<String, String> ecuEntries = getPropertyMap(ConfigProperties.KC_LIST);

		for (final Entry<String, String> entry : ecuEntries.entrySet()) {
			final Integer key = getOrderNumberFromKey(entry.getKey(), ConfigProperties.KC_LIST);

			// A bare KC_LIST and KC_LIST_1 both get number 1, so one replaces the other here.
			pdxEntryMap.put(key, getSplittedContent(entry.getValue()));
		}
	}

	/**
	 * Splits on the property name plus an underscore. TAL_LIST gives one part and number 1, and
	 * TAL_LIST_3 gives an empty first part and 3. TAL_LIST_x fails with C1017, and a key that
	 * holds the separator twice fails with C1016.
	 */
	private Integer getOrderNumberFromKey(final String key, final String property) throws EsysAppException {
		final String[] parts = key.split(property + "_");

		if (parts.length == 1) {
			return 1;
		} else if (parts.length == 2) {
			try {
				return Integer.valueOf(parts[1]);
			} catch (final NumberFormatException e) {
				throw new EsysAppException("C1017", key, fileName, e);
			}
		} else {
			throw new EsysAppException("C1016", key, fileName, property + "_<value>");
		}
	}

	/**
	 * Splits on semicolons and trims each piece, e.g. 'a.pdx; b.pdx' gives a.pdx and b.pdx.
	 */
	private List<String> getSplittedContent(final String content) {
		final List<String> listEntries = new ArrayList<>();
		final String[] arrayEntries = content.split(";");

		for (final String entry : arrayEntries) {
			listEntries.add(entry.trim());
		}

		return listEntries;
	}

	private void createFlashDataList() throws EsysAppException {

		if (talEntryMap.isEmpty()) {
			throw new EsysAppException(C1010, ConfigProperties.TAL_LIST);
		} else if (pdxEntryMap.isEmpty()) {
			throw new EsysAppException(C1010, ConfigProperties.KC_LIST);
		} else if (talEntryMap.size() != pdxEntryMap.size()) {
			throw new EsysAppException("C1011", ConfigProperties.TAL_LIST, ConfigProperties.KC_LIST);
		}

		final Set<Integer> talKeySet = talEntryMap.keySet();
		final Set<Integer> pdxKeySet = pdxEntryMap.keySet();

		// Equal sizes were already checked, so containment means both maps hold the same numbers
		// and the lookup below never returns null. E.g. TAL_LIST_1 and TAL_LIST_2 against
		// KC_LIST_1 and KC_LIST_3 fail here.
		if (!talKeySet.containsAll(pdxKeySet)) {
			throw new EsysAppException("C1012", ConfigProperties.TAL_LIST, ConfigProperties.KC_LIST);
		}

		for (final Entry<Integer, List<String>> entry : talEntryMap.entrySet()) {
			final FlashData flashData = new FlashData();

			final List<String> pdxFileNames = pdxEntryMap.get(entry.getKey());
			final List<String> talFileNames = talEntryMap.get(entry.getKey());
			flashData.addPdxFiles(getFileListFromFilenames(pdxFileNames));
			flashData.addTalFiles(getFileListFromFilenames(talFileNames));

			data.addFlashDataEntry(flashData);
		}
	}

	private List<File> getFileListFromFilenames(final List<String> filenames) {
		final List<File> fileList = new ArrayList<>();

		for (final String filename : filenames) {
			final File file = getFileFromNameRelativePathAllowed(filename, rootPath.getAbsolutePath());
			// Names that resolve to null are dropped, which can leave the list empty for
			// verifyEntriesDefined to catch.
			if (file != null) {
				fileList.add(file);
			}
		}
		return fileList;
	}

	private void verifyProperties() throws EsysAppException {
		verifyFlasDataEntries();
	}

	private void verifyFlasDataEntries() throws EsysAppException {
		for (final FlashData flasDataList : data.getFlashData()) {
			verifyEntriesDefined(flasDataList.getPdxFiles(), ConfigProperties.KC_LIST);
			verifyEntriesDefined(flasDataList.getTalConfigFiles(), ConfigProperties.TAL_LIST);
		}

	}

	private void verifyEntriesDefined(final List<File> files, final String parameter) throws EsysAppException {
		if (files.isEmpty()) {
			throw new EsysAppException(C1010, parameter);
		}
	}

}
