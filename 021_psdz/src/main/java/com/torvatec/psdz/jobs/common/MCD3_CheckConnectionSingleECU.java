package com.torvatec.psdz.jobs.common;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponses;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;
import asam.job.SingleEcuJobTemplate;

/**
 * Checks the connection through one ECU (the gateway): its tester present service is sent, and the
 * connection counts as ready (CR = 1) when any response came back, a negative one too. IS_SIMULATOR is the
 * simulator state that the ECU of a ready connection reports (1: a vehicle simulator), else 0.
 */
public class MCD3_CheckConnectionSingleECU implements SingleEcuJobTemplate {

	private static final int VENDORCODE_JAVA = 0x1F000000;

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDSingleEcuJob apiJobObject) throws MCDException {
		MCDResult jobResult = null;
		try {
			MCDDiagComPrimitive testerPresent = link.createDiagComPrimitiveByName("TESTER_PRESENT");
			long responseCount;
			try {
				responseCount = testerPresent.executeSync().getResponses().getCount();
			} finally {
				link.removeDiagComPrimitive(testerPresent);
			}
			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
			jobResult.getResponses().add(link.getDbObject().getDbLocation(), true);
			MCDValue value = jobHandler.createValue(11);
			value.setUint32(responseCount > 0 ? 1 : 0);
			jobResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("CR").setValue(value);
			MCDValue simulator = jobHandler.createValue(11);
			simulator.setUint32(responseCount > 0 ? readSimulatorState(link) : 0);
			jobResult.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("IS_SIMULATOR").setValue(simulator);
		} catch (MCDException e) {
			jobResult = apiJobObject.createResult(1794, 57362, "", 0, "", 2051);
			jobResult.setError(jobHandler.createError(e.getError().getCode(), e.getMessage(), 0, "", 2051));
		} catch (Exception e) {
			jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2051);
			jobResult.setError(jobHandler.createError(53315, "", VENDORCODE_JAVA, "Java runtime error: " + e, 2051));
		} finally {
			jobHandler.sendFinalResult(jobResult);
		}
	}

	private static long readSimulatorState(MCDLogicalLink link) throws MCDException {
		MCDDiagComPrimitive read = link.createDiagComPrimitiveByName("READ_SIMULATOR_STATE");
		try {
			MCDResponses responses = read.executeSync().getResponses();
			return responses.getCount() == 0 ? 0
					: responses.getItemByIndex(0).getResponseParameters().getItemByName("SIMULATOR").getValue().getUint32();
		} finally {
			link.removeDiagComPrimitive(read);
		}
	}
}
