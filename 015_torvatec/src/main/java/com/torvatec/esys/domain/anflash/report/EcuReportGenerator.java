/*
 * Turns one EcuReportData into a text report. It creates the report file, buffers lines in a
 * ReportWriter and flushes them once. The sections always come in this order: header,
 * configuration per step, results per step, an optional failure section, and the final status.
 */
package com.torvatec.esys.domain.anflash.report;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;

class EcuReportGenerator {

	private EcuReportData ecuReportData = null;
	private File reportFolder = null;

	private final ReportWriter reportWriter = new ReportWriter();

	public EcuReportGenerator(File reportFolder) {
		this.reportFolder = reportFolder;
	}

	/**
	 * The file name comes from the ECU's base variant and diagnostic address. The file is prepared
	 * before any line is buffered, and the return value is the joined report text.
	 */
	public String createReport(EcuReportData ecuReportData) throws EsysException {
		final File reportFile = ReportNameUtils.createEcuReportFile(reportFolder, ecuReportData.getEcuBaseVariant(), ecuReportData.getEcuDiagAdr());
		reportWriter.createEmptyReport(reportFile);
		this.ecuReportData = ecuReportData;
		return writeReport();
	}

	/**
	 * writeReport on the writer is called last because it flushes the buffer and clears it; lines
	 * added after it would belong to no file.
	 */
	private String writeReport() throws EsysException {
		writeHeaderInfo();
		writeConfigContent();
		writeResults();

		if (ecuReportData.isErrorDefined()) {
			writeSectionProcessFailed();
		}

		writeSectionFinalResult();

		return reportWriter.writeReport();
	}

	private void writeHeaderInfo() {
		String ecuName = ReportUtils.getEcuName(ecuReportData.getEcuBaseVariant(), ecuReportData.getEcuDiagAdr());

		reportWriter.addLineToReport("Read ECU-Config for ECU:  " + ecuName);
	}

	/**
	 * Steps are numbered from 1 in insertion order, as in writeResults, so step N refers to the
	 * same detailed report in both sections. With no detailed reports, both sections are empty.
	 */
	private void writeConfigContent() {
		int step = 1;
		for (EcuDetailedReportData data : ecuReportData.getDetailedReports()) {
			reportWriter.addLineToReport("");
			reportWriter.addLineToReport("Definitions in ECU-Config for step " + step + ":" );
			reportWriter.addLineToReport("   PDX-Container:" );
			reportWriter.addLinesToReport(data.getContainerList(), "      ");
			reportWriter.addLineToReport("");
			reportWriter.addLineToReport("   TAL-Files:" );
			reportWriter.addLinesToReport(data.getTalList(), "      ");

			step++;
		}
	}

	/**
	 * Each detailed report must have its connection set, because getConnectionMessage reads the
	 * connection's fields.
	 */
	private void writeResults() {
		int step = 1;
		for (EcuDetailedReportData data : ecuReportData.getDetailedReports()) {
			reportWriter.addLineToReport("");
			reportWriter.addLineToReport("Execution of flash process step " + step + " :");
			reportWriter.addLineToReport("   Container import finished with status:  " + data.getResultCodeImport());
			reportWriter.addLineToReport("   Open Connection finished with status:   " + data.getResultCodeConnection());
			reportWriter.addLineToReport("   TAL-execution finished with status:     " + data.getResultCodeTalExecution());
			reportWriter.addLineToReport("   Connection Properties: ");
			reportWriter.addLinesToReport(data.getConnectionMessage(), "      ");

			step++;
		}
	}

	/**
	 * Runs only when the ECU has error messages. Each message is indented by three spaces.
	 */
	private void writeSectionProcessFailed() {
		reportWriter.addLineToReport("");
		reportWriter.addLineToReport("Flash Process canceled:   ");

		reportWriter.addLinesToReport(ecuReportData.getErrorMessages(), "   ");
	}

	private void writeSectionFinalResult() {
		reportWriter.addLineToReport("");
		reportWriter.addLineToReport("Process finished with overall status:  " + ecuReportData.getEcuResultCode());
	}

}
