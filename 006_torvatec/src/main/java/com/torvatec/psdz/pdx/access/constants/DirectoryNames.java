/*
 * Holds relative directory names and prefixes for the psdzdata tree as constants, several built by
 * joining a base name with the separator from Files. The private constructor keeps the class from
 * being instantiated.
 */
package com.torvatec.psdz.pdx.access.constants;

import com.torvatec.psdz.common.base.file.Files;

public final class DirectoryNames {

	private DirectoryNames() {
	}

	/**
	 * Ends with Files.SEPARATOR, so names appended directly become entries inside psdzdata.
	 */
	public static final String PSDZ_PREFIX = "psdzdata" + Files.SEPARATOR;

	public static final String SWE_PLAIN = "swe";

	/**
	 * Joined without an extra separator, since the prefix already ends with one.
	 */
	public static final String SWE_PATH = PSDZ_PREFIX + SWE_PLAIN;

	@Deprecated
	public static final String TEMP_ROLLBACKINFO = "temp/rollbackinfo";

	public static final String TEMP_IMPORTEDCONTAINERS = "temp/importedContainers";

	public static final String PSDZDATA = "psdzdata";

	public static final String MAINSERIES = "mainseries";

	/**
	 * Literal "/" here and in PSDZDATA_MAINSERIES, whereas PSDAMASE joins the same names with
	 * Files.SEPARATOR and adds a trailing one.
	 */
	public static final String SLASH_MAINSERIES = "/" + MAINSERIES;

	public static final String MAPPING_NAME = "mapping";

	public static final String MAPPING_PREFIX = PSDZ_PREFIX + MAPPING_NAME + Files.SEPARATOR;

	public static final String PSDAMASE = PSDZ_PREFIX + MAINSERIES + Files.SEPARATOR;

	public static final String PSDZDATA_MAINSERIES = "psdzdata/mainseries";

	public static final String ODXDIST = "odx/dist";

	public static final String ODXSRC = "odx/src";

	public static final String SECURITY_PREFIX = PSDZ_PREFIX + "security" + Files.SEPARATOR;

	public static final String EXT_LIBS = "extLibs";

	public static final String EXT_LIBS_AND_SLASH_PREFIX = "/" + EXT_LIBS;

	public static final String SLASH = "/";

	public static final String EXTLIB_PREFIX = PSDZ_PREFIX + EXT_LIBS + Files.SEPARATOR;

	public static final String KISWB = "kiswb";

	public static final String KISWB_PREFIX = PSDZ_PREFIX + KISWB + Files.SEPARATOR;
}
