package com.torvatec.esys.domain.batch.config;

import com.torvatec.esys.domain.batch.fv.FvProperties;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * Getter and setter for FV sfa data
 *
 */
public class FvDataSfa {
	/**
	 * Both files stay null until the batch config sets them.
	 */
	private File tokensetPlant;
	private File tokensetEng;
	private final SfaData optionalData;

	private final Map<FvProperties.FvSfaSubTagName, String> subTagNames;

	/**
	 * Constructor
	 */
	public FvDataSfa() {
		this.subTagNames = new EnumMap<>(FvProperties.FvSfaSubTagName.class);
		// Unlike FvDataCert, the optional data is created here and is never null.
		this.optionalData = new SfaData();
	}

	// Package-private, because only set by batch config
	void setFileTokensetPlant(final File file) {
		this.tokensetPlant = file;
	}

	// Package-private, because only set by batch config
	void setFileTokensetEng(final File file) {
		this.tokensetEng = file;
	}

	// Package-private, because only set by batch config
	void addSubTag(final FvProperties.FvSfaSubTagName tag, final String value) {
		subTagNames.put(tag, value);
	}

	/**
	 * Returns the selected file by FA_TOKENSET_PLANT_FILE
	 * 
	 * @return File to use
	 */
	public File getFileTokensetPlant() {
		return tokensetPlant;
	}

	/**
	 * Returns the selected file by FA_TOKENSET_ENG_FILE
	 * 
	 * @return File to use
	 */
	public File getFileTokensetEng() {
		return tokensetEng;
	}

	/**
	 * Returns the marked sub tag names
	 * 
	 * @return {@link FvProperties.FvSfaSubTagName}
	 */
	public Map<FvProperties.FvSfaSubTagName, String> getSubTagNames() {
		// The live map is returned, so changes made through it change this object.
		return subTagNames;
	}

	/**
	 * Returns the optional Esys switches of the edit manager for SFA (SYS_ESYSSFAEDITOR)
	 * 
	 * @return {@link SfaData}
	 */
	public SfaData getOptionalData() {
		return optionalData;
	}
}
