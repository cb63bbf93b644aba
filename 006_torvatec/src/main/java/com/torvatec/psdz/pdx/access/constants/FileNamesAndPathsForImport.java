/*
 * Holds fixed file names, extensions and four lookup tables that map a MimeType to the relative
 * directory where an imported file of that type belongs. Each table is a HashMap filled at class
 * load by an anonymous subclass initializer. A type missing from a table gets null from get.
 */
package com.torvatec.psdz.pdx.access.constants;

import java.util.HashMap;
import java.util.Map;

public final class FileNamesAndPathsForImport {

	private FileNamesAndPathsForImport() {
	}

	public static final String CODESYS_JAR = "codesys.jar";

	public static final String KIS_JAR = "kis.jar";

	public static final String KISWB2 = "kiswb/";

	public static final String JAR = ".jar";

	public static final String ZIP = ".zip";

	public static final String BIN = "bin";

	public static final String USE_THIS_VERSION2 = "USE_THIS_VERSION";

	/**
	 * Evaluates to ".USE_THIS_VERSION", the marker name with a leading dot.
	 */
	public static final String USE_THIS_VERSION = "." + USE_THIS_VERSION2;

	public static final String SECURITY = "/security";

	/**
	 * Keys are only the BIN (".../BSW") types. Their MSR counterparts have no entry, so looking
	 * up, for example, MTBTLD returns null.
	 */
	public final static Map<MimeType, String> mBinSweMimeTypesToPath = new HashMap<MimeType, String>() {
		// Each anonymous HashMap subclass is serializable through HashMap, hence the explicit
		// serialVersionUID.
		private static final long serialVersionUID = 1L;
		{
			put(MimeType.BINBTLD, "swe/btld");
			put(MimeType.BINBLUP, "swe/blup");
			put(MimeType.BINSWFL, "swe/swfl");
			put(MimeType.BINSWFK, "swe/swfk");
			put(MimeType.BINSWFF, "swe/swff");
			put(MimeType.BINSWPF, "swe/swpf");
			put(MimeType.BINTLRT, "swe/tlrt");
			put(MimeType.BINTPRG, "swe/tprg");
			put(MimeType.BINFLSL, "swe/flsl");
			put(MimeType.BINFLUP, "swe/flup");
			put(MimeType.BINIBAD, "swe/ibad");
		}
	};

	public static final Map<MimeType, String> mMappingMimeTypesToPath = new HashMap<MimeType, String>() {
		private static final long serialVersionUID = 1L;
		{
			// All four mapping types share the same directory, written with a trailing slash,
			// unlike the swe entries.
			put(MimeType.MTBRREF, "mapping/");
			put(MimeType.MTBREF_OLD, "mapping/");
			put(MimeType.MTSWID, "mapping/");
			put(MimeType.MTBLMAP, "mapping/");
		}
	};

	public static final Map<MimeType, String> mOdxMimeTypesToPath = new HashMap<MimeType, String>() {
		private static final long serialVersionUID = 1L;
		{
			// ODX paths start with "/", while the swe and mapping paths do not, so callers must
			// join them differently.
			put(MimeType.MTODXC, "/odx/src/odx-c");
			put(MimeType.MTODXD, "/odx/src/odx-d");

			put(MimeType.ODX_MULTIPLE_ECU_JOBS, "/odx/src/odx-m");
		}
	};

	public static final Map<MimeType, String> mSweMimeTypesToPath = new HashMap<MimeType, String>() {
		private static final long serialVersionUID = 1L;
		{
			put(MimeType.FA2FP_MAPPING, "swe/fafp");
			put(MimeType.MTCAF, "swe/cafd");
			put(MimeType.GATEWAYTABLE_BINARY, "swe/gwtb");
		}
	};
}
