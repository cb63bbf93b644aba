/*
 * Accumulates data for the run-wide report: the master config path, an optional connection, the
 * ECU config paths, error messages, the data of every ECU report written, and one combined result
 * code. OverallReportGenerator reads these fields and stores the finished report text back through
 * setFinalReport.
 */
package com.torvatec.esys.domain.anflash.report;

import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.batch.anflash.AnflashReturnCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class OverallReportData {

	private ConnectionProperties connection;
	private String masterConfigName = null;

	private final List<String> ecuConfigNames = new ArrayList<String>();
	private final List<String> errorMessages = new ArrayList<String>();
	private final List<EcuReportData> ecuReportDataList = new ArrayList<EcuReportData>();

	/**
	 * This stays null until resetResultCode runs, so updateResultCode before that call throws.
	 */
	private AnflashReturnCode finalState;
	private String finalReport = "";

	public void setConnection(ConnectionProperties connection) {
		this.connection = connection;
	}

	public void setMasterConfigFile(String cfgFileName) {
		masterConfigName = cfgFileName;
	}

	/**
	 * Appends the paths rather than replacing them, so a second call adds to the list and can
	 * repeat entries.
	 */
	public void setEcuConfigFiles(List<File> configFiles) {
		for (final File config : configFiles) {
			ecuConfigNames.add(config.getAbsolutePath());
		}
	}

	public void addEcuReportData(EcuReportData ecuReportData) {
		ecuReportDataList.add(ecuReportData);
	}

	public void addErrorMessage(String message) {
		errorMessages.add(message);
	}

	/**
	 * The combined code becomes whatever getWorstReturnCode returns for the stored code and the
	 * ECU's code.
	 */
	public void updateResultCode(AnflashReturnCode overAllStatus) {
		finalState = (AnflashReturnCode) finalState.getWorstReturnCode(overAllStatus);
	}

	public void resetResultCode() {
		finalState = AnflashReturnCode.RETURNCODE_NOT_PROCESSED;
	}

	public void setFinalReport(String report) {
		finalReport = report;
	}

	public void resetFinalReport() {
		finalReport = "";
	}

	/**
	 * With no connection set, the generator skips the connection block; getConnectionMessage would
	 * otherwise read fields of a null reference.
	 */
	boolean isConnectionDefined() {
		return (connection != null);
	}

	String getMasterConfigFilename() {
		return masterConfigName;
	}

	List<String> getConnectionMessage() {
		return ReportUtils.getConnectionSettingsAsList(connection);
	}

	boolean isErrorDefined() {
		return !errorMessages.isEmpty();
	}

	List<EcuReportData> getEcuReportDataList() {
		return ecuReportDataList;
	}

	List<String> getEcuConfigFilenames() {
		return ecuConfigNames;
	}

	List<String> getErrorMessages() {
		return errorMessages;
	}

	public AnflashReturnCode getFinalState() {
		return finalState;
	}

	public String getFinalReport() {
		return finalReport;
	}
}
