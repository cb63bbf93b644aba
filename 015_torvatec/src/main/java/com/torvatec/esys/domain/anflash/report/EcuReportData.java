/*
 * Accumulates the report state for one ECU: its identity, error messages, the detailed data for
 * each flash step in insertion order, and one result code. Updates fold each status into that code
 * through getWorstReturnCode. EcuReportGenerator and OverallReportGenerator read the data back
 * through the package-private getters.
 */
package com.torvatec.esys.domain.anflash.report;

import com.torvatec.esys.domain.batch.anflash.AnflashReturnCode;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.util.ArrayList;
import java.util.List;

class EcuReportData {

	private String baseVariant;
	private String diagAdr;

	private final List<String> errorMessages = new ArrayList<String>();
	private final List<EcuDetailedReportData> detailedReports = new ArrayList<EcuDetailedReportData>();

	private AnflashReturnCode ecuResultCode = AnflashReturnCode.RETURNCODE_NOT_PROCESSED;

	public void setEcuDescription(String baseVariant, String diagAdr) {
		this.baseVariant = baseVariant;
		this.diagAdr = diagAdr;
	}

	public void addDetailedReport(EcuDetailedReportData report) {
		detailedReports.add(report);
	}

	public void addErrorMessage(String message) {
		errorMessages.add(message);
	}

	public void updateEcuResultCode(IBatchReturnCode status) {
		ecuResultCode = (AnflashReturnCode) ecuResultCode.getWorstReturnCode(status);
	}

	/**
	 * Resets only the result code. Error messages and detailed reports are kept.
	 */
	public void resetAllResultCodes() {
		ecuResultCode = AnflashReturnCode.RETURNCODE_NOT_PROCESSED;
	}

	String getEcuBaseVariant() {
		return baseVariant;
	}

	String getEcuDiagAdr() {
		return diagAdr;
	}

	List<EcuDetailedReportData> getDetailedReports() {
		return detailedReports;
	}

	/**
	 * A non-empty list makes both generators add a failure section for this ECU.
	 */
	boolean isErrorDefined() {
		return !errorMessages.isEmpty();
	}

	List<String> getErrorMessages() {
		return errorMessages;
	}

	public AnflashReturnCode getEcuResultCode() {
		return ecuResultCode;
	}
}
