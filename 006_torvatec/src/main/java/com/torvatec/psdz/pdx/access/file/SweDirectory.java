package com.torvatec.psdz.pdx.access.file;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.pdx.access.data.PdxRoot;

import java.io.File;

public final class SweDirectory {

	private final File sweDir;

	/**
	 * Only builds the path below psdzdata; nothing on disk is checked until check() is called.
	 */
	public SweDirectory(PdxRoot pPdxRoot) {
		sweDir = new File(pPdxRoot.getPsdzDataDir(), SWE_DIR);
	}

	/**
	 * Checks that the SWE directory exists and is readable.
	 */
	public void check() {
		if (!sweDir.isDirectory()) {
			throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_DIRECTORY, new Object[] { sweDir });
		}
		if (!sweDir.canRead()) {
			throw new PSdZArgumentException(PSdZErrorCodes.CAN_T_READ_DIRECTORY__, new Object[] { sweDir });
		}
	}

	/**
	 * Obtain the directory with the primary SWE content. Access the sub
	 * directory within the SWE directory based on the SGBM Id process class.
	 * 
	 * @param pSgbmID SGBM Id whose process class names the sub directory
	 * @return sub directory for a given SWE
	 */
	public File getSubdir(SGBMID pSgbmID) {
		// The process class text is lower-cased with the default locale and used as the
		// subdirectory name. Whether that directory exists is not checked.
		String dirName = pSgbmID.getProcessClass().toString().toLowerCase();
		return new File(sweDir, dirName);
	}

	private static final String SWE_DIR = "swe";
}
