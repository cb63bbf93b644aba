package com.torvatec.esys.domain;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Provides services for generating names for SWE and PDX.
 *
 * TODO: check if setIgnoreStructureForTemplates() is used and if it should be used by get...
 */
public final class FileNameUtils {

	private static boolean ignoreStructureForTemplates = true;

	private FileNameUtils() {
	}

	/**
	 * Exactly one capturing group. The interpreters read groups by number, so adding or removing a
	 * group in any fragment shifts every index after it.
	 */
	private static final String REGEXP_EXT_SWE =
			"\\.(msr|ihx|bin|caf|fdl|bsw|xml|s19|fap|zip|sig)";

	/**
	 * Groups 1 to 6 are process class, ID, main, sub and patch version, and comment. The
	 * underscore after the ID is required even when no version follows.
	 */
	private static final String REGEXP_FILE_NAME_SWE_WITHOUT_EXT =
			"([a-z0-9]{4})_([a-f0-9]{8})_" +
					"(?:(\\d{1,3})_(\\d{1,3})_(\\d{1,3}))?" +
					"(?:_([a-zA-Z0-9_-]+))?";

	/**
	 * Adds four groups, each introduced by a hyphen: RSU main, sub and patch version, then the RSU
	 * parameter. The parameter may contain dots and spaces.
	 */
	private static final String REGEXP_FILE_NAME_RSU =
			"(?:-(\\d{1,3})_(\\d{1,3})_(\\d{1,3}))?(?:-([a-zA-Z0-9_\\.\\s]+))?";

	/**
	 * Groups: 1 process class, 2 ID, 3 comment, 4 extension, 5 to 7 version, 8 to 10 RSU version,
	 * 11 RSU parameter. This is the shape createSweOdxName produces, e.g.
	 * swfl_0000abcd.bin.001_002_003.
	 */
	private static final String REGEXP_FILE_NAME_SWE_MIDDLE_EXT =
			"([a-z0-9]{4})_([a-f0-9]{8})(?:_([a-zA-Z0-9_-]+))?" +
					REGEXP_EXT_SWE + "\\.(\\d{1,3})_(\\d{1,3})_(\\d{1,3})" +
					REGEXP_FILE_NAME_RSU;

	/**
	 * Groups 1 to 6 come from the base name, 7 to 10 from the RSU part, and 11 is the extension.
	 */
	private static final String REGEXP_FILE_NAME_SWE_END_EXT =
			REGEXP_FILE_NAME_SWE_WITHOUT_EXT +
					REGEXP_FILE_NAME_RSU +
					REGEXP_EXT_SWE;

	/**
	 * The doubled pdx group makes groupCount 7. The copy loop in doParsePdxFileName stops before
	 * the last group, so the extension still lands at index 6. Group 1 goes to BRV and group 2 to
	 * the container description.
	 */
	private static final String REGEXP_FILE_NAME_PDX_ISTEP_CONTAINER =
			"([a-zA-Z0-9]{4})_([0-9]{2}_[0-9]{2}_[0-9]{3}(?:_[TVEGRQP])?(?:_(?:ODX|KWB|KAL|CAF|R))?)" +
			"(?:\\.(\\d{1,3})_(\\d{1,3})_(\\d{1,3}))" +
			"\\.((pdx))";

	private static final String REGEXP_FILE_NAME_PDX_COMPONENT_CONTAINER =
			"([a-zA-Z0-9]{4})(?:_([A-Z0-9_]{1,8}(?:__[A-Z0-9_]{1,8})?))" +
			"(?:\\.(\\d{1,3})_(\\d{1,3})_(\\d{1,3}))" +
			"\\.((pdx))";

	/**
	 * Group 1 is two parts joined by a double underscore and becomes the container description
	 * after the swap. Group 2 becomes the BRV. Versions need exactly three digits.
	 */
	private static final String REGEXP_FILE_NAME_PDX_COMPONENT_CONTAINER_NEW =
			"([A-Z0-9_]{1,8}__[A-Z0-9_]{1,8})__([A-Z0-9_]{1,20})" + // up to 8 chars, double underscore, up to 8 chars, double underscore, up to 20 chars
			"(?:\\.(\\d{3})_(\\d{3})_(\\d{3}))" + // mandatory
			"\\.((pdx))";

	@Deprecated
	private static final String REGEXP_FILE_NAME_PDX_TEMPLATE =
			"([a-zA-Z]{1}[0-9]{3})(?:_(template))" +
			"(?:\\.(\\d{3})_(\\d{3})_(\\d{3}))" +
			"\\.((pdx))";

	private static final String REGEXP_FILE_NAME_PDX_TEMPLATE_NEW =
			"([A-Z0-9]{1,20})(?:_(template))" + // TODO: maybe also with ILSP?
			"(?:\\.(\\d{3})_(\\d{3})_(\\d{3}))" +  // mandatory
			"\\.((pdx))";

	public static final String REGEXP_FILE_NAME_CAF =
			"([a-z0-9]{4})_([a-f0-9]{8})_(?:(\\d{1,3})_(\\d{1,3})_(\\d{1,3}))?" +
					"(?:_([a-zA-Z0-9_-]+))?" +
					"\\.(caf)";

	public static final String REGEXP_FILE_NAME_MSR =
			"([a-z0-9]{4})_([a-f0-9]{8})_(?:(\\d{1,3})_(\\d{1,3})_(\\d{1,3}))?" +
					"(?:_([a-zA-Z0-9_-]+))?" +
					"\\.(msr|s19|bsw)";

	public static final String REGEXP_FILE_NAME_FDL =
			".*\\.(ncd)";

	public static final String REGEXP_DIR_SWE =
			"((blup|btld|cafd|flsl|flup|gwtb|ibad|swff|swfk|swfl|tlrt|tprg))";

	public static final int NAMEPART_SWE_ODX_NAME = 0;
	public static final int NAMEPART_SWE_PROCESS_CLASS = 1;
	public static final int NAMEPART_SWE_ID = 2;
	public static final int NAMEPART_SWE_VERSION_MAIN = 3;
	public static final int NAMEPART_SWE_VERSION_SUB = 4;
	public static final int NAMEPART_SWE_VERSION_PATCH = 5;
	public static final int NAMEPART_SWE_COMMENT = 6;
	public static final int NAMEPART_SWE_EXTENSION = 7;
	public static final int NAMEPART_SWE_RSU_VERSION = 8;
	public static final int NAMEPART_SWE_RSU_PARAMETER = 9;

	public static final int NAMEPART_PDX_FULLNAME = 0;
	public static final int NAMEPART_PDX_BRV = 1;
	public static final int NAMEPART_PDX_VERSION_MAIN = 3;
	public static final int NAMEPART_PDX_VERSION_SUB = 4;
	public static final int NAMEPART_PDX_VERSION_PATCH = 5;
	public static final int NAMEPART_PDX_EXTENSION = 6;
	public static final int NAMEPART_PDX_SHORT_NAME = 7;
	public static final int NAMEPART_PDX_FULLVERSION = 8;
	public static final int NAMEPART_PDX_CONTAINER_DESCRIPTION = 2;

	/**
	 * Splits SWE file name into its parts.
	 *
	 * @param sweNameEsys full esys ID for SWE name
	 * @return parts
	 * @throws InvalidFileNameException if the name matches no known SWE pattern
	 */
	public static String[] parseSweFileName(String sweNameEsys)
			throws InvalidFileNameException {
		// Only slots 0 to 9 (NAMEPART_SWE_*) are filled; the rest stay null.
		String[] result = new String[15];

		// matching for each pattern (order is important)
		SweInterpreterChain chain = new SweInterpreterChain();
		// The first interpreter whose pattern matches fills result, and the later ones are not
		// tried.
		chain.append(new InterpreteSweWithFinalExtension());
		chain.append(new InterpreteSweWithMiddleExtension());
		if (!chain.interprete(sweNameEsys, result)) {
			throw new InvalidFileNameException("C001", new Object[] { sweNameEsys }, null);
		}

		return result;
	}

	/**
	 * Splits PDX i-step container name into its parts
	 *
	 * @param pdxName full esys ID for PDX name
	 * @return parts
	 * @throws InvalidFileNameException if the name does not match
	 */
	public static String[] parsePdxIStepContainerName(String pdxName)
			throws InvalidFileNameException {
		return doParsePdxFileName(pdxName, REGEXP_FILE_NAME_PDX_ISTEP_CONTAINER,
				"C224");
	}

	public enum PDXStructureVersionCategories {
		structureold, structure3
	}

	/**
	 * Splits PDX name into its parts.
	 *
	 * @param pdxNameEsys full esys ID for PDX name
	 * @return parts
	 * @throws InvalidFileNameException if the name does not match
	 */
	public static String[] parsePdxFileName(String pdxNameEsys, PDXStructureVersionCategories version)
			throws InvalidFileNameException {
		// A null version makes the switch throw NullPointerException. The default branch is only
		// reached if the enum gains a constant.
		switch (version) {
		case structureold:
			return doParsePdxFileName(pdxNameEsys, REGEXP_FILE_NAME_PDX_COMPONENT_CONTAINER,
					"C176");
		case structure3:
			return doParsePdxFileName(pdxNameEsys, REGEXP_FILE_NAME_PDX_COMPONENT_CONTAINER_NEW,
					"C328", true);
		default:
			throw new IllegalArgumentException("Unsupported PDX structure version \"" + version + "\".");
		}
	}

	/**
	 * Splits PDX template name into its parts.
	 *
	 * @param pdxTemplateNameEsys full esys ID for PDX template name
	 * @return parts
	 * @throws InvalidFileNameException if the name does not match
	 */
	public static String[] parsePdxTemplateFileName(String pdxTemplateNameEsys,
													PDXStructureVersionCategories version)
			throws InvalidFileNameException {
		// With the flag on, which is the default, version is ignored and the new template pattern
		// is used even for structureold or null.
		if (ignoreStructureForTemplates || version == PDXStructureVersionCategories.structure3) {
			return doParsePdxFileName(pdxTemplateNameEsys, REGEXP_FILE_NAME_PDX_TEMPLATE_NEW,
					"C331");
		} else if (version == PDXStructureVersionCategories.structureold) {
			return doParsePdxFileName(pdxTemplateNameEsys, REGEXP_FILE_NAME_PDX_TEMPLATE,
					"C114");
		} else {
			// Reached only when the flag is off and version is null.
			throw new IllegalArgumentException("Unsupported PDX structure version \"" + version + "\".");
		}
	}

	private static String[] doParsePdxFileName(String pdxNameEsys, String namePattern, String errMesgId)
			throws InvalidFileNameException {
		return doParsePdxFileName(pdxNameEsys, namePattern, errMesgId, false);
	}

	private static String[] doParsePdxFileName(String pdxNameEsys, String namePattern,
											   String errMesgId, boolean checkUndescores)
			throws InvalidFileNameException {
		// The regex alone would accept A__B__C__D because its parts may contain underscores, so
		// splitting on "__" must give exactly three pieces.
		if (checkUndescores && pdxNameEsys.split("__").length != 3) {
			throw new InvalidFileNameException(errMesgId,
					new Object[] { pdxNameEsys },
					new InvalidFileNameException("Name has to contain two double underscores.", null)
			); // TODO: i18n
		}

		String[] result = new String[9]; // keep size in sync with NAMEPART_PDX_* above
		result[NAMEPART_PDX_FULLNAME] = pdxNameEsys;

		Pattern pattern = Pattern.compile(namePattern);
		Matcher m = pattern.matcher(pdxNameEsys);

		if (!m.matches()) {
			throw new InvalidFileNameException(errMesgId, new Object[] { pdxNameEsys });
		}

		// Copies groups 1 to groupCount-1. A group that did not take part leaves null.
		for (int i = 1; i < m.groupCount(); i++) {
			result[i] = m.group(i);
		}

		// make sure major / minor / fix versions all exist as 3-digit numbers
		for (int i = 1; i < result.length; i++) {
			switch (i) {
			case NAMEPART_PDX_VERSION_MAIN:
			case NAMEPART_PDX_VERSION_SUB:
			case NAMEPART_PDX_VERSION_PATCH:
				if (result[i].length() == 1) {
					result[i] = "00"+result[i];
				} else if (result[i].length() == 2) {
					result[i] = "0"+result[i];
				}
				break;
			}
		}
		// Must run after padding, because the full version joins the padded parts.
		result = createFullVersionAndShortName(result);

		// swap first two parts
		if (namePattern.equals(REGEXP_FILE_NAME_PDX_COMPONENT_CONTAINER_NEW)) {
			String tmp = result[NAMEPART_PDX_CONTAINER_DESCRIPTION];
			result[NAMEPART_PDX_CONTAINER_DESCRIPTION] = result[NAMEPART_PDX_BRV];
			result[NAMEPART_PDX_BRV] = tmp;
		}

		return result;
	}

	/**
	 * Fills the full version and short name into the given array and returns that same array. For
	 * ABCD_DESC.1_2_3.pdx the full version is 001.002.003, but the short name is ABCD_DESC_1_2_3
	 * because it is built from the raw name.
	 */
	private static String[] createFullVersionAndShortName(String[] namePart) {
		String[] result = namePart;
		String pdxNameEsys = namePart[NAMEPART_PDX_FULLNAME];

		StringBuffer version = new StringBuffer();
		version.append(result[NAMEPART_PDX_VERSION_MAIN]).append(".");
		version.append(result[NAMEPART_PDX_VERSION_SUB]).append(".");
		version.append(result[NAMEPART_PDX_VERSION_PATCH]);
		result[NAMEPART_PDX_FULLVERSION] = version.toString();

		// The minus one drops the dot before the extension, if the name has a dot; the remaining
		// dots become underscores.
		result[NAMEPART_PDX_SHORT_NAME] =
				pdxNameEsys.substring(0, pdxNameEsys.length() - result[NAMEPART_PDX_EXTENSION].length()
						- (pdxNameEsys.indexOf('.') > -1 ? 1 : 0)).
				replace('.', '_');

		return result;
	}

	/**
	 * Used to create unknown name PDX container names
	 */
	public static String[] createPdxUnknownName(String name) {
		// Defaults for a name that matches no PDX pattern: BRV ????, empty description, version
		// 000.000.000.
		String[] result = new String[9]; // keep size in sync with NAMEPART_PDX_* above
		result[NAMEPART_PDX_FULLNAME] = name;
		result[NAMEPART_PDX_BRV] = "????";
		result[NAMEPART_PDX_CONTAINER_DESCRIPTION] = "";
		result[NAMEPART_PDX_VERSION_MAIN] = "000";
		result[NAMEPART_PDX_VERSION_SUB] = "000";
		result[NAMEPART_PDX_VERSION_PATCH] = "000";

		// The extension is the text after the last dot, e.g. pdx for a.b.pdx.
		int i = name.lastIndexOf('.');
		if (i > -1) {
			result[NAMEPART_PDX_EXTENSION] = name.substring(i+1);
		} else {
			result[NAMEPART_PDX_EXTENSION] = "";
		}

		// The match is greedy, so the last .x_y_z. wins. Parts are taken unpadded, e.g.
		// foo.1_2_3.pdx gives full version 1.2.3.
		Pattern pattern = Pattern.compile(".*\\.(\\d{1,3})_(\\d{1,3})_(\\d{1,3})\\..*");
		Matcher m = pattern.matcher(name);

		if (m.matches()) {
			result[NAMEPART_PDX_VERSION_MAIN] = m.group(1);
			result[NAMEPART_PDX_VERSION_SUB] = m.group(2);
			result[NAMEPART_PDX_VERSION_PATCH] = m.group(3);
		}

		return createFullVersionAndShortName(result);
	}

	/** Pads a one or two digit version part with leading zeros to three digits. */
	private static String getPaddedVersion(String result) {
		if (result == null) {
			return null;
		} else if (result.length() == 1) {
			return "00"+result;
		} else if (result.length() == 2) {
			return "0"+result;
		}
		return result;
	}

	/**
	 * The flag is static, so this changes template parsing for every later caller.
	 */
	static void setIgnoreStructureForTemplates(boolean ignoreStructureForTemplates) {
		FileNameUtils.ignoreStructureForTemplates = ignoreStructureForTemplates;
	}

	/** body of the interpretation chain / containes a list. */
	private static class SweInterpreterChain {
		private SweInterpreter first = null;

		private SweInterpreter last = null;

		/** appends a linker at the end of the chain. */
		public void append(SweInterpreter interprter) {
			if (first == null) {
				first = interprter;
			} else {
				last.setNext(interprter);
			}
			last = interprter;
		}

		/** starts the interpretation. */
		public boolean interprete(String filename, String[] result) {
			// An empty chain never matches, so parseSweFileName throws.
			if (first == null) {
				return false;
			}
			return first.interprete(filename, result);
		}
	}

	/** interface for SWE interpretation that can be linked with others. */
	private static abstract class SweInterpreter {
		private SweInterpreter next = null;
		public abstract boolean interprete(String filename, String[] result);

		/** sets the next linker in the list (chain of responsibility). */
		public void setNext(SweInterpreter next) {
			this.next = next;
		}

		/** Method has to be called by derived classes if they can't handle the extension (to delegate). */
		protected boolean sendToNext(String filename, String[] result) {
			if (next != null) {
				return next.interprete(filename, result);
			}
			return false;
		}
	}

	/** interpreter for SWE Extension at the end. */
	private static class InterpreteSweWithFinalExtension extends SweInterpreter {
		@Override
		public boolean interprete(String filename, String[] result) {
			Pattern pattern = Pattern.compile(REGEXP_FILE_NAME_SWE_END_EXT);
			Matcher m = pattern.matcher(filename);
			if (m.matches()) {
				result[NAMEPART_SWE_PROCESS_CLASS] = m.group(1).toLowerCase();
				result[NAMEPART_SWE_ID] = m.group(2).toLowerCase();
				// Padding applies only here; the middle-extension interpreter stores versions as
				// written.
				result[NAMEPART_SWE_VERSION_MAIN] = getPaddedVersion(m.group(3));
				result[NAMEPART_SWE_VERSION_SUB] = getPaddedVersion(m.group(4));
				result[NAMEPART_SWE_VERSION_PATCH] = getPaddedVersion(m.group(5));
				result[NAMEPART_SWE_COMMENT] = m.group(6);
				// The three RSU groups are present or absent together. When they are absent the
				// slot stays null and createSweOdxName omits it.
				if(m.group(7) != null && m.group(8) != null && m.group(9) != null) {
					result[NAMEPART_SWE_RSU_VERSION] = m.group(7) + "_" + m.group(8) + "_" + m.group(9);
				}
				result[NAMEPART_SWE_RSU_PARAMETER] = m.group(10);
				result[NAMEPART_SWE_EXTENSION] = m.group(11);
				// Must come last, because it reads the slots filled above.
				result[NAMEPART_SWE_ODX_NAME] = createSweOdxName(result);
				return true;
			}
			return sendToNext(filename, result);
		}
	}

	/** interpreter for SWE Extension in the middle. */
	private static class InterpreteSweWithMiddleExtension extends SweInterpreter {
		@Override
		public boolean interprete(String filename, String[] result) {
			Pattern pattern = Pattern.compile(REGEXP_FILE_NAME_SWE_MIDDLE_EXT);
			Matcher m = pattern.matcher(filename);
			if (m.matches()) {
				result[NAMEPART_SWE_PROCESS_CLASS] = m.group(1);
				result[NAMEPART_SWE_ID] = m.group(2);
				result[NAMEPART_SWE_COMMENT] = m.group(3);
				result[NAMEPART_SWE_EXTENSION] = m.group(4);
				result[NAMEPART_SWE_VERSION_MAIN] = m.group(5);
				result[NAMEPART_SWE_VERSION_SUB] = m.group(6);
				result[NAMEPART_SWE_VERSION_PATCH] = m.group(7);
				if(m.group(8) != null && m.group(9) != null && m.group(10) != null) {
					result[NAMEPART_SWE_RSU_VERSION] = m.group(8) + "_" + m.group(9) + "_" + m.group(10);
				}
				result[NAMEPART_SWE_RSU_PARAMETER] = m.group(11);
				result[NAMEPART_SWE_ODX_NAME] = createSweOdxName(result);
				return true;
			}
			return sendToNext(filename, result);
		}
	}

	/** creates the SWE name. */
	private static String createSweOdxName(String[] result) {
		// The format is class_id.ext.main_sub_patch[-rsu][-parameter], and the comment is left
		// out. Example: swfl_0000abcd_1_2_3_x.bin gives swfl_0000abcd.bin.001_002_003.
		StringBuffer nameOdx = new StringBuffer();
		nameOdx.append(result[NAMEPART_SWE_PROCESS_CLASS]).append("_");
		nameOdx.append(result[NAMEPART_SWE_ID]).append(".");
		nameOdx.append(result[NAMEPART_SWE_EXTENSION]).append(".");
		nameOdx.append(result[NAMEPART_SWE_VERSION_MAIN]).append("_");
		nameOdx.append(result[NAMEPART_SWE_VERSION_SUB]).append("_");
		nameOdx.append(result[NAMEPART_SWE_VERSION_PATCH]);
		if (result[NAMEPART_SWE_RSU_VERSION] != null) {
			nameOdx.append("-");
			nameOdx.append(result[NAMEPART_SWE_RSU_VERSION]);
		}
		if (result[NAMEPART_SWE_RSU_PARAMETER] != null) {
			nameOdx.append("-");
			nameOdx.append(result[NAMEPART_SWE_RSU_PARAMETER]);
		}
		return nameOdx.toString();
	}

}
