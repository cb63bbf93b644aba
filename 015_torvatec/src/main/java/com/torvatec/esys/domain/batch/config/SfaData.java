package com.torvatec.esys.domain.batch.config;

import java.io.File;

/**
 * Both files stay null until the package-private setters assign them.
 */
public class SfaData {

	private File blacklistFile = null;
	private File whitelistFile = null;

	void setBlacklistFile(File blacklistFile) {
		this.blacklistFile = blacklistFile;
	}

	void setWhitelistFile(File whitelistFile) {
		this.whitelistFile = whitelistFile;
	}

	public File getBlacklistFile() {
		return blacklistFile;
	}

	public File getWhitelistFile() {
		return whitelistFile;
	}

}
