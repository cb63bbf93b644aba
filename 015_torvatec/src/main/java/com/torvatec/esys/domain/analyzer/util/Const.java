/*
 * Shared constants: name prefixes and section labels, regex patterns that recognize log file names
 * and schema versions, and fixed values such as the tester address and a VIN marker. TaskXML
 * compares a stored VIN with VIN_OLD_FORMAT to leave the VIN suffix out of task names.
 */
package com.torvatec.esys.domain.analyzer.util;

import java.util.regex.Pattern;

/**
 * Global used constants.
 *
 */
public final class Const
{
	private Const()
	{
		// no instantiation needed
	}

	public static final String TAL_LINE = "_TalLine";
	public static final String SWE_TA = "TA";
	public static final String TAL_LINE_NR = "tl_";

	/**
	 * this is technical action id pre fix in tal xml
	 */
	public static final String PREPROCCESSOR = "pr_";
	public static final String POSTPROCCESSOR = "ps_";
	public static final String TECHNICALACTION = "tech_";
	public static final String PREPARATION = "Preparation";
	public static final String AUTHENTICATION = "Authentication";
	public static final String FINALIZATION = "Finalization";

	public static final Pattern POST_TAL_EXECUTED = Pattern.compile("\\.xml",
	        Pattern.CASE_INSENSITIVE);

	/**
	 * Case-insensitive, so a name like "tal_2_Executed.XML" also matches.
	 */
	public static final Pattern PATT_TALExecuted_XML =
	        Pattern.compile("^(.*)TAL_(.*)executed(.*).xml$",
	                Pattern.CASE_INSENSITIVE);

	public static final Pattern PATT_ESYS_LOG =
	        Pattern.compile("^E-Sys_[0-9]{8}_[0-9]{6}.log$");

	/**
	 * Matches version 4.9.x or three single digits starting 5 to 9; for example 5.3.1 matches,
	 * 4.8.2 does not.
	 */
	public static final Pattern PATT_PSDZ_SCHEMA =
	        Pattern.compile("(4\\.9\\.[0-9]|[5-9]\\.[0-9]\\.[0-9])");

	public static final String LINE_SEP = System.lineSeparator();

	/**
	 * Parses "F4" as base 16, giving 244.
	 */
	public static final int F4 = Integer.parseInt("F4", 16);
	public static final int TESTER_ADDRESS = F4;
	public static final String VIN_OLD_FORMAT = "OLDLOGGINGFORMAT!";

	/** FA Status_code is finished. */
	public static final String STATUS_FINISHED = "Finished";
	/** FA Status_code is finished with warnings. */
	public static final String STATUS_FINISHED_WITH_WARNINGS =
	        "FinishedWithWarnings";

}
