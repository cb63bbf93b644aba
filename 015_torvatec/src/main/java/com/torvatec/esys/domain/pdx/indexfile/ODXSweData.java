package com.torvatec.esys.domain.pdx.indexfile;

import com.torvatec.psdz.api.data.SGBMID;

import java.io.File;

/**
 * Immutable data for one SWE of an ECU. It is either a file to be flashed or a referenced SWE
 * identified by its SGBM ID.
 */
public class ODXSweData {

	/** ECU name */
	private final String ecuName;
	/** SWE SGBM ID */
	private final SGBMID sweSgbmid;
	/** SWE file */
	private final File sweFile;
	/**
	 * True, if SWE is not a file which is to be flashed, but just a referenced
	 * SWE.
	 */
	private final boolean isReferenceSwe;

	/** Checksum of SWE */
	private final String checksum;

	/** File name of SWE-DESC */
	private final String sweDescTable;

	/**
	 * Flashable SWE: only the file is set. SGBM ID, checksum and SWE-DESC table stay null, and
	 * isReferenceSwe is false.
	 */
	public ODXSweData(String ecuName, File sweFile) {
		this(ecuName, sweFile, null, false, null, null);
	}

	/**
	 * Referenced SWE: there is no file, so getFile returns null, and isReferenceSwe is true.
	 */
	public ODXSweData(String ecuName, SGBMID sweSgbmid, String checksum, String sweDescTable) {
		this(ecuName, null, sweSgbmid, true, checksum, sweDescTable);
	}

	private ODXSweData(String ecuName, File sweFile, SGBMID sweSgbmid, boolean isReferenceSwe,
			String checksum, String sweDescTable) {
		super();
		this.ecuName = ecuName;
		this.sweFile = sweFile;
		this.sweSgbmid = sweSgbmid;
		this.isReferenceSwe = isReferenceSwe;
		this.checksum = checksum;
		this.sweDescTable = sweDescTable;
	}

	public String getEcuName() {
		return this.ecuName;
	}

	public SGBMID getSweSgbmid() {
		return sweSgbmid;
	}

	public File getFile() {
		return this.sweFile;
	}

	public boolean isReferenceSwe() {
		return this.isReferenceSwe;
	}

	public String getChecksum() {
		return this.checksum;
	}

	public String getSweDescTable() {
		return this.sweDescTable;
	}
}
