/*
 * Wraps a root directory that must be an existing, readable directory and derives the psdzdata
 * path beneath it.
 */
package com.torvatec.psdz.pdx.access.data;

import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;

public class PdxRoot {
	private final File mRoot;
	private final File mPsdzDataDir;

	public PdxRoot(File pRoot) {
		super();
		this.mRoot = pRoot;
		// Either failed check throws from the constructor, so no instance is created with an
		// unusable root.
		if (!pRoot.isDirectory()) {
			throw new PSdZArgumentException(PSdZErrorCodes.__IS_NOT_A_DIRECTORY, new Object[] { pRoot });
		}
		if (!pRoot.canRead()) {
			throw new PSdZArgumentException(PSdZErrorCodes.CAN_T_READ_DIRECTORY__, new Object[] { pRoot });
		}
		// Only builds the path; whether psdzdata exists is not checked here.
		mPsdzDataDir = new File(mRoot, PSDZ_DATA_DIR);

	}

	public File getRoot() {
		return mRoot;
	}

	public File getPsdzDataDir() {
		return mPsdzDataDir;
	}

	private static final String PSDZ_DATA_DIR = "psdzdata";
}
