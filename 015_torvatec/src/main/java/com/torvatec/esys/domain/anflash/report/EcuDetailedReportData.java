/*
 * Holds the inputs and outcome of one flash step for an ECU: the container and TAL file paths, a
 * copy of the connection settings, and three result codes for import, connection and TAL
 * execution. Each result code starts as not processed, and later updates fold new statuses into it
 * through getWorstReturnCode. EcuReportGenerator reads this data through the package-private
 * getters to print the configuration and result sections for the step.
 */
package com.torvatec.esys.domain.anflash.report;

import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.batch.anflash.AnflashReturnCode;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EcuDetailedReportData {

	/**
	 * These lists store absolute paths as strings. Repeated add calls append to them and never
	 * replace earlier entries.
	 */
	private final List<String> containerFiles = new ArrayList<String>();
	private final List<String> talFiles = new ArrayList<String>();

	private ConnectionProperties connection;

	/**
	 * Each stage keeps this value until its update method runs, so a stage that never started is
	 * reported as not processed.
	 */
	private AnflashReturnCode importState = AnflashReturnCode.RETURNCODE_NOT_PROCESSED;
	private AnflashReturnCode connectionState = AnflashReturnCode.RETURNCODE_NOT_PROCESSED;
	private AnflashReturnCode talExecutionState = AnflashReturnCode.RETURNCODE_NOT_PROCESSED;


	public void addContainerList(List<File> pdxFiles) {
		for (final File pdxFile : pdxFiles) {
			containerFiles.add(pdxFile.getAbsolutePath());
		}
	}

	/**
	 * Copies the field values into a new object, so later changes to the caller's object do not
	 * change what this report prints.
	 */
	public void setConnection(ConnectionProperties con) {
		connection = new ConnectionProperties();

		connection.setBusId(con.getBusId());
		connection.setBusName(con.getBusName());

		connection.setConnectionInterface(con.getConnectionInterface());
		connection.setConnectionType(con.getConnectionType());
		connection.setGatewayVin(con.getGatewayVin());
		connection.setIStepShipment(con.getIStepShipment());
		connection.setProject(con.getProject());
		connection.setSeries(con.getSeries());
		connection.setUrl(con.getUrl());
		connection.setVehicleConnectionParameterRead(con.isVehicleConnectionParameterRead());
		connection.setVehicleinfo(con.getVehicleinfo());
	}

	public void addTalList(List<File> talFiles) {
		for (final File talFile : talFiles) {
			this.talFiles.add(talFile.getAbsolutePath());
		}
	}

	/**
	 * The stored code becomes whatever getWorstReturnCode returns for the old and new status. The
	 * cast requires that result to be an AnflashReturnCode.
	 */
	public void updateImportResultCode(IBatchReturnCode status) {
		importState = (AnflashReturnCode) importState.getWorstReturnCode(status);
	}

	public void updateConnectionResultCode(IBatchReturnCode status) {
		connectionState = (AnflashReturnCode) connectionState.getWorstReturnCode(status);

	}

	public void updateTalExecutionResultCode(IBatchReturnCode status) {
		talExecutionState = (AnflashReturnCode) talExecutionState.getWorstReturnCode(status);
	}

	List<String> getContainerList() {
		return containerFiles;
	}

	/**
	 * The connection must be set first, because getConnectionSettingsAsList reads fields from it
	 * directly. EcuReportGenerator calls this method for every detailed report.
	 */
	List<String> getConnectionMessage() {
		return ReportUtils.getConnectionSettingsAsList(connection);
	}

	List<String> getTalList() {
		return talFiles;
	}

	public AnflashReturnCode getResultCodeImport() {
		return importState;
	}

	public AnflashReturnCode getResultCodeConnection() {
		return connectionState;
	}

	public AnflashReturnCode getResultCodeTalExecution() {
		return talExecutionState;
	}
}
