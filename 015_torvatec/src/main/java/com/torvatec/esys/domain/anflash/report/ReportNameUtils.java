/*
 * Builds the folder and file locations for reports. The root is an "Anflash_Reports" folder under
 * the home path property, and each run gets a subfolder named by a millisecond timestamp. Each
 * file name carries a timestamp with second precision.
 */
package com.torvatec.esys.domain.anflash.report;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;

import java.io.File;

final class ReportNameUtils {

	private ReportNameUtils() {
		// Utility class
	}

	static File createGeneralReportFile(File reportFolder) {
		return new File(reportFolder, getOverallReportName());
	}

	static File createEcuReportFile(File reportFolder, String baseVariant, String diagAdr) {
		return new File(reportFolder, getEcuReportName(baseVariant, diagAdr));
	}

	private static String getOverallReportName() {
		return "OVERALL_RESULT_" + getTimestampForReportName() + ".txt";
	}

	/**
	 * For example, base variant "ABC" and address "12" give "ABC_12_RESULT_" followed by the
	 * yyMMdd_HHmmss timestamp and ".txt".
	 */
	private static String getEcuReportName(String baseVariant, String diagAdr) {
		return baseVariant + "_" + diagAdr + "_RESULT_" + getTimestampForReportName() +  ".txt";
	}

	/**
	 * The root folder is created on demand each time the path is requested.
	 */
	static File getRootPath() {
		File path = new File(PropertyManager.getProperty("Path.Home"), "Anflash_Reports");
		EsysFileUtils.makeDirsIfNotExist(path);

		return path;
	}

	/**
	 * The millisecond part separates folders of runs that start within the same second.
	 */
	static String getTimestampForFolderName() {
		return TimeUtils.getTimestamp("yyyyMMdd_HHmmss_SSS");
	}

	private static String getTimestampForReportName() {
		return TimeUtils.getTimestamp("yyMMdd_HHmmss");
	}
}
