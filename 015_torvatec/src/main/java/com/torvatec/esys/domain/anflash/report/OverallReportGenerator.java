/*
 * Writes the run-wide summary report from OverallReportData into the run's report folder. The
 * sections always come in this order: the master config with its connection and ECU config lists,
 * one block per written ECU, an optional failure section, and the final status. The full text is
 * also stored back into the data object, which is how AnflashReportGenerator.getFinalReport
 * obtains it.
 */
package com.torvatec.esys.domain.anflash.report;

import com.torvatec.esys.commons.exception.EsysException;

import java.io.File;

class OverallReportGenerator {

	private OverallReportData overallReportData = null;
	private File reportFolder = null;

	private final ReportWriter reportWriter = new ReportWriter();

	public OverallReportGenerator(File reportFolder) {
		this.reportFolder = reportFolder;
	}

	/**
	 * The file must be prepared before any line is added, because createEmptyReport clears the
	 * writer's buffer.
	 */
	public void createReport(OverallReportData overallData) throws EsysException {
		final File reportFile = ReportNameUtils.createGeneralReportFile(reportFolder);
		reportWriter.createEmptyReport(reportFile);
		overallReportData = overallData;

		writeReport();
	}

	/**
	 * The writer clears its buffer after writing, so this generator produces one report per
	 * createReport call.
	 */
	private void writeReport() throws EsysException {
		writeSectionReadMasterConfig();
		writeSectionRunEcuFlash();

		if (overallReportData.isErrorDefined()) {
			writeSectionProcessFailed();
		}

		writeSectionFinalResult();

		final String writedReport = reportWriter.writeReport();
		overallReportData.setFinalReport(writedReport);
	}

	/**
	 * Without a master config name, the connection and ECU config lists are skipped even if they
	 * were set. writeOverallReport always sets this name from the file it receives.
	 */
	private void writeSectionReadMasterConfig() {
		reportWriter.addLineToReport("Read Master-Config File: ");

		if (overallReportData.getMasterConfigFilename() == null) {
			reportWriter.addLineToReport("   No Master-Config File defined. ");
		} else {
			reportWriter.addLineToReport("   " + overallReportData.getMasterConfigFilename());

			if (overallReportData.isConnectionDefined()) {
				reportWriter.addLineToReport("");
				reportWriter.addLineToReport("Connection Properties from Master-Config: ");
				reportWriter.addLineToReport("(Property PROJECT will be overwritten by ECU-Config settings!) ");
				reportWriter.addLinesToReport(overallReportData.getConnectionMessage(), "   ");
			}

			if (!overallReportData.getEcuConfigFilenames().isEmpty()) {
				reportWriter.addLineToReport("");
				reportWriter.addLineToReport("ECU-Config Files defined in Master-Config: ");
				reportWriter.addLinesToReport(overallReportData.getEcuConfigFilenames(), "   ");
			}
		}
	}

	/**
	 * ECUs appear in the order writeEcuReport added them. The ECU config paths and this list are
	 * kept separately, so they need not match in count.
	 */
	private void writeSectionRunEcuFlash() {
		reportWriter.addLineToReport("");

		if (overallReportData.getEcuReportDataList().isEmpty()) {
			reportWriter.addLineToReport("No Ecu-Config Files defined. ");
		} else {
			for (final EcuReportData ecuData : overallReportData.getEcuReportDataList()) {
				final String ecuName = ReportUtils.getEcuName(ecuData.getEcuBaseVariant(), ecuData.getEcuDiagAdr());

				reportWriter.addLineToReport("");
				reportWriter.addLineToReport("Flash-Process execution for Ecu: " + ecuName);

				// ECU error messages are indented by five spaces, so they line up under the
				// "aborted" line.
				if (ecuData.isErrorDefined()) {
					reportWriter.addLineToReport("   Flashprocess aborted with error message: ");
					reportWriter.addLinesToReport(ecuData.getErrorMessages(), "     ");
				}

				reportWriter.addLineToReport("   Process finished with status: " + ecuData.getEcuResultCode());
			}
		}
	}

	private void writeSectionProcessFailed() {
		reportWriter.addLineToReport("");
		reportWriter.addLineToReport("Flash Process canceled:   ");

		reportWriter.addLinesToReport(overallReportData.getErrorMessages(), "   ");
	}

	/**
	 * The final status is the combined code from updateResultCode, or not processed if no ECU
	 * updated it.
	 */
	private void writeSectionFinalResult() {
		reportWriter.addLineToReport("");
		reportWriter.addLineToReport("Anflash finished with overall status:  " + overallReportData.getFinalState());
	}

}
