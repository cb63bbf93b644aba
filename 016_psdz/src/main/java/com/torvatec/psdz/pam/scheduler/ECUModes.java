/*
 * A closed set of ECU session modes: the private constructor means only these five instances
 * exist, so they compare by identity, and toString gives the key.
 */
package com.torvatec.psdz.pam.scheduler;

public class ECUModes {
	public static final ECUModes DEFAULT_SESSION = new ECUModes("DEFAULT_SESSION");
	public static final ECUModes APPLICATION_EXTENDED_DIAG_SESSION = new ECUModes("APPLICATION_EXTENDED_DIAG_SESSION");
	public static final ECUModes BOOTLOADER_EXTENDED_DIAG_SESSION = new ECUModes("BOOTLOADER_EXTENDED_DIAG_SESSION");
	public static final ECUModes PROGRAMMING_SESSION = new ECUModes("PROGRAMMING_SESSION");
	public static final ECUModes CODING_SESSION = new ECUModes("CODING_SESSION");
	private String key;

	private ECUModes(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return key;
	}

}
