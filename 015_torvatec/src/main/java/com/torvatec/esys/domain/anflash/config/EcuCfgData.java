/*
 * Holds the values parsed from one ECU configuration file: its name, BASE_VARIANT, DIAG_ADR and an
 * ordered list of FlashData, each pairing PDX files with TAL files. Package-private setters let
 * only the reader in this package fill it. The copy constructors build independent copies for
 * callers.
 */
package com.torvatec.esys.domain.anflash.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EcuCfgData {

	private String fileName;
	private String baseVariant;
	private String diagAdr;
	private final List<FlashData> flashDataList = new ArrayList<>();

	/**
	 * Each FlashData is copied as well, so the copy shares no lists with the source.
	 */
	public EcuCfgData(final EcuCfgData data) {
		this.fileName = data.getEcuCfgFilename();
		this.baseVariant = data.getBaseVariant();
		this.diagAdr = data.getDiagAdr();

		for (final FlashData flashData : data.getFlashData()) {
			flashDataList.add(new FlashData(flashData));
		}
	}

	public EcuCfgData() {
		// default constructor
	}

	void setBaseVariant(final String baseVariant) {
		this.baseVariant = baseVariant;
	}

	void setDiagAdr(final String diagAdr) {
		this.diagAdr = diagAdr;
	}

	void addFlashDataEntry(final FlashData flashDataEntry) {
		flashDataList.add(flashDataEntry);
	}

	public String getBaseVariant() {
		return baseVariant;
	}

	public String getDiagAdr() {
		return diagAdr;
	}

	/**
	 * Returns the live list, not a copy, so changes to it affect this object.
	 */
	public List<FlashData> getFlashData() {
		return flashDataList;
	}

	/**
	 * One numbered group, taking its PDX files from KC_LIST_n and its TAL files from TAL_LIST_n
	 * with the same n.
	 */
	public static class FlashData {

		private final List<File> pdxFiles = new ArrayList<>();
		private final List<File> talFiles = new ArrayList<>();

		public FlashData(final FlashData flashData) {
			for (final File pdx : flashData.getPdxFiles()) {
				pdxFiles.add(new File(pdx.getAbsolutePath()));
			}
			for (final File tal : flashData.getTalConfigFiles()) {
				talFiles.add(new File(tal.getAbsolutePath()));
			}
		}

		public FlashData() {
			// default constructor
		}

		void addPdxFiles(final List<File> pdxNames) {
			pdxFiles.addAll(pdxNames);
		}

		void addTalFiles(final List<File> talNames) {
			talFiles.addAll(talNames);
		}

		public List<File> getPdxFiles() {
			return pdxFiles;
		}

		public List<File> getTalConfigFiles() {
			return talFiles;
		}
	}

	public void setEcuCfgFilename(final String fileName) {
		this.fileName = fileName;
	}

	public String getEcuCfgFilename() {
		return fileName;
	}

}
