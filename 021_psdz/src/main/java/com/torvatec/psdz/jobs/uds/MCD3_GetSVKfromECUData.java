package com.torvatec.psdz.jobs.uds;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;
import asam.job.SingleEcuJobTemplate;

/**
 * The job GET_SVK_FROM_ECU with the parameter the engine's VehicleConfigurationJobs reads: DATA, the
 * SVK (data identifier 0xF101) of the ECU of the link. An ECU that does not answer, or answers
 * negatively, ends the job with the error of its service. (MCD3_GetSVKfromECU answers the older
 * parameter Data of the same job.)
 */
public class MCD3_GetSVKfromECUData implements SingleEcuJobTemplate {

	private static final int SVK_IDENT = 0xF101;
	private static final int VENDORCODE_JAVA = 0x1F000000;
	private static final int RESPONSE_NEGATIVE = 26626;

	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link,
			MCDSingleEcuJob apiJobObject) throws MCDException {
		MCDResult jobResult = null;
		try {
			MCDDiagComPrimitive read = link.createDiagComPrimitiveByName("RDBI_PLAIN");
			read.getRequest().getRequestParameters().getItemByName("RDBI_PLAIN_DID").createValue().setUint32(SVK_IDENT);
			MCDResult result = read.executeSync();
			link.removeDiagComPrimitive(read);
			if (result.hasError()) {
				jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2051);
				jobResult.setError(result.getError());
			} else if (result.getResponses().getCount() == 0
					|| result.getResponses().getItemByIndex(0).getState() == RESPONSE_NEGATIVE) {
				jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2051);
				jobResult.setError(jobHandler.createError(53315, "", VENDORCODE_JAVA,
						"no positive answer to the SVK read (RDBI_PLAIN 0xF101)", 2051));
			} else {
				byte[] svk = result.getResponses().getItemByIndex(0).getResponseParameters().getItemByName("RDBI_DREC")
						.getValue().getBytefield();
				jobResult = apiJobObject.createResult(1794, 0, "", 0, "", 2049);
				jobResult.getResponses().add(link.getDbObject().getDbLocation(), true);
				MCDResponse response = jobResult.getResponses().getItemByIndex(0);
				MCDValue value = jobHandler.createValue(3);
				value.setBytefield(svk);
				response.getResponseParameters().getItemByName("DATA").setValue(value);
			}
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
}
