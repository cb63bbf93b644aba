/*
 * Collects the results of one flashing run and writes them as plain-text reports. A caller first
 * calls initOverallReport, then, for each ECU, calls initEcuReport, adds detailed data, error
 * messages and result codes, and calls writeEcuReport, then writeOverallReport. The overall data
 * holds every ECU data object that was written, so the overall report can summarise them. Both
 * kinds of report go into one timestamped folder created per run.
 */
package com.torvatec.esys.domain.anflash.report;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.batch.anflash.AnflashReturnCode;

import java.io.File;
import java.util.List;

public class AnflashReportGenerator {

	/**
	 * Both data objects stay null until initOverallReport and initEcuReport run, and every other
	 * method dereferences one of them, so those calls must come first.
	 */
	private OverallReportData overallReportData = null;
	private EcuReportData ecuReportData = null;
	private File reportFolder;

	/**
	 * The folder sits under the report root and is named by a timestamp with millisecond
	 * precision, so each run normally gets its own folder.
	 */
	public static File createReportFolder() {
		final File folder = new File(ReportNameUtils.getRootPath(), ReportNameUtils.getTimestampForFolderName());
		if (!folder.exists()) {
			folder.mkdirs();
		}

		return folder;
	}

	public void initOverallReport() {
		reportFolder = createReportFolder();
		overallReportData = new OverallReportData();
		// finalState starts as null in OverallReportData, so this reset must come before any
		// updateResultCode call.
		overallReportData.resetResultCode();
		overallReportData.resetFinalReport();
	}

	/**
	 * Replaces the current ECU's data; the previous object stays reachable only if writeEcuReport
	 * has already added it to the overall list.
	 */
	public void initEcuReport(String baseVariant, String diagAdr) {
		ecuReportData = new EcuReportData();
		ecuReportData.setEcuDescription(baseVariant, diagAdr);
	}

	public void updateOverallResultCode() {
		// update overall state with the state of the current ecu
		overallReportData.updateResultCode(ecuReportData.getEcuResultCode());
	}

	public void updateOverallResultCode(AnflashReturnCode status) {
		overallReportData.updateResultCode(status);
	}

	public void updateEcuResultCode(AnflashReturnCode status) {
		ecuReportData.updateEcuResultCode(status);
	}

	public void addEcuErrorMessage(String message) {
		ecuReportData.addErrorMessage(message);
	}

	public void addOverallErrorMessage(String message) {
		overallReportData.addErrorMessage(message);
	}

	public void addDetailedReportData(EcuDetailedReportData data) {
		ecuReportData.addDetailedReport(data);
	}

	public void writeOverallReport(File masterCfgFile, ConnectionProperties connection, List<File> ecuCfgFiles)
			throws EsysException {
		overallReportData.setMasterConfigFile(masterCfgFile.getAbsolutePath());

		if (connection != null) {
			overallReportData.setConnection(connection);
		}

		if (ecuCfgFiles != null && !ecuCfgFiles.isEmpty()) {
			overallReportData.setEcuConfigFiles(ecuCfgFiles);
		}

		final OverallReportGenerator overallReport = new OverallReportGenerator(reportFolder);
		overallReport.createReport(overallReportData);
	}

	/**
	 * Adds the ECU data to the overall list before writing, so each call adds one entry; calling
	 * it twice for one ECU lists that ECU twice in the overall report.
	 */
	public void writeEcuReport() throws EsysException {
		overallReportData.addEcuReportData(ecuReportData);

		final EcuReportGenerator report = new EcuReportGenerator(reportFolder);
		report.createReport(ecuReportData);
	}

	public AnflashReturnCode getFinalResultEcuCode() {
		return ecuReportData.getEcuResultCode();
	}

	public AnflashReturnCode getFinalResultCode() {
		return overallReportData.getFinalState();
	}

	/**
	 * Holds the empty string until writeOverallReport has produced the report text.
	 */
	public String getFinalReport() {
		return overallReportData.getFinalReport();
	}

}
