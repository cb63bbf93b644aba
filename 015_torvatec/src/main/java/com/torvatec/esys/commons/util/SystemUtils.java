package com.torvatec.esys.commons.util;

import java.util.Locale;

/**
 * Facts about the operating system, the user and the running Java VM.
 */
public final class SystemUtils {

	/** Data model of the VM. */
	public enum TJvmType {
		BIT_32("32bit"), BIT_64("64bit"), UNKNOWN("unknown");

		private final String text;

		TJvmType(String text) {
			this.text = text;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	private SystemUtils() {
	}

	private static String getOsName() {
		return System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);
	}

	public static boolean isWindows() {
		return getOsName().startsWith("windows");
	}

	public static boolean isUnix() {
		String os = getOsName();
		return os.contains("nix") || os.contains("nux") || os.contains("aix") || os.contains("mac")
				|| os.contains("sunos") || os.contains("bsd");
	}

	public static String getUserName() {
		return System.getProperty("user.name");
	}

	public static String getUserHome() {
		return System.getProperty("user.home");
	}

	public static TJvmType getJvmType() {
		String model = System.getProperty("sun.arch.data.model");
		if ("32".equals(model)) {
			return TJvmType.BIT_32;
		}
		if ("64".equals(model)) {
			return TJvmType.BIT_64;
		}
		return TJvmType.UNKNOWN;
	}

	public static String getJvmTypeAsString() {
		return getJvmType().toString();
	}

	/** @return the version of the VM with its data model, e.g. "11.0.8 [64bit]" */
	public static String getJavaVersion() {
		return System.getProperty("java.version") + " [" + getJvmTypeAsString() + "]";
	}

	/** @return the vendor's name of the VM build, e.g. "Zulu11.41+23-CA" */
	public static String getJavaVendor() {
		String vendor = System.getProperty("java.vendor.version");
		return vendor != null ? vendor : System.getProperty("java.vendor");
	}
}
