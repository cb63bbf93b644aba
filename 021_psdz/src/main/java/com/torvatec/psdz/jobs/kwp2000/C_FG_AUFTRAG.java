package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDJobApi;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequest;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.d.MCDValue;
import asam.job.SingleEcuJobTemplate;

import java.util.Arrays;

/**
 * Single-ECU job: writes FG_NR with C_FG_SCHREIBEN, reads the VIN back with C_FG_LESEN, and
 * compares the two.
 */
public class C_FG_AUFTRAG implements SingleEcuJobTemplate {
	
	private MCDSingleEcuJob m_apiJobObject;

	private MCDRequestParameters m_inputParameters;
	private MCDJobApi m_jobHandler;
	private MCDLogicalLink m_link;

	
	@Override
	public void execute(MCDRequestParameters inputParameters, MCDJobApi jobHandler, MCDLogicalLink link, MCDSingleEcuJob apiJobObject) throws MCDException {
		m_inputParameters = inputParameters;
		m_jobHandler = jobHandler;
		m_link = link;
		m_apiJobObject = apiJobObject;

		// Preparation: Query the actual response items
		MCDResult           jobResult = m_apiJobObject.createResult(1795, 0, "", 0, "", 0);
		MCDResponse       jobResponse = jobResult.getResponses().add(m_link.getDbObject().getDbLocation(), true); // add a response (true=positive)
		MCDResponseParameters responseParameters = jobResponse.getResponseParameters(); // get list of all parameter-items for the response 
		MCDResponseParameter     job_status = responseParameters.getItemByName("JOB_STATUS");
		MCDValue           job_status_value = m_jobHandler.createValue(1);
		// JOB_STATUS is preset to ERROR, so an MCDException in the try, or a read-back without
		// BMW_VIN, leaves ERROR in the result.
		job_status_value.setAsciistring( "ERROR" );
		job_status.setValue(job_status_value);
		
		try {
			// read inputparameter by its name and get the desired value
			MCDValue FG_NR_Value = m_inputParameters.getItemByName("FG_NR").getValue();
			
			MCDDiagComPrimitive diagComPrimitiveSched = m_link.createDiagComPrimitiveByName("C_FG_SCHREIBEN");// Create diagComPremitive and initialize request
			MCDRequest requestSched = diagComPrimitiveSched.getRequest();// get ptr to that request
			MCDRequestParameter rp_fgnr = requestSched.getRequestParameters().getItemByName("RV_FG_NR");// get the corresponding parameter item
			rp_fgnr.setValue(FG_NR_Value);
			//... and execute the diagnostic service
			MCDResult result = diagComPrimitiveSched.executeSync();
			// trace/copy/log Telegrams for the final API Result
			MCDResponseParameter tel_auftrag = responseParameters.getItemByName("_TEL_AUFTRAG");
			tel_auftrag.setValue(requestSched.getPDU());
			MCDResponseParameter tel_antwort = responseParameters.getItemByName("_TEL_ANTWORT");
			// This assumes the write returned at least one response. Index 0 is taken without a
			// check.
			tel_antwort.setValue(result.getResponses().getItemByIndex(0).getResponseMessage());
			result.getResponses().getItemByName("C_FG_SCHREIBEN_Response");
			
			// The read runs only after the synchronous write has returned, so it reports the VIN
			// just written.
			MCDDiagComPrimitive diagComPrimitiveRead = m_link.createDiagComPrimitiveByName("C_FG_LESEN");// Create diagComPremitive and initialize request
			MCDRequest requestRead = diagComPrimitiveRead.getRequest();// get ptr to that request
			MCDResult result2 = diagComPrimitiveRead.executeSync();
			// trace/copy/log Telegrams for the final API Result
			MCDResponseParameter tel_auftrag2 = responseParameters.getItemByName("_TEL_AUFTRAG2");
			tel_auftrag2.setValue(requestRead.getPDU());
			MCDResponseParameter tel_antwort2 = responseParameters.getItemByName("_TEL_ANTWORT2");
			tel_antwort2.setValue(result2.getResponses().getItemByIndex(0).getResponseMessage());
			// read back the written VIN and compare it with the input
			MCDResponse response_read = result2.getResponses().getItemByName("C_FG_LESEN_Response");
			MCDResponseParameters rpLesenResp = response_read.getResponseParameters();
			MCDResponseParameter irvEcuipVin = rpLesenResp.getItemByName("IRV_ECUIP_VIN");
			MCDResponseParameters irvEcuipVinParams = irvEcuipVin.getParameters();
			// The name is checked before getItemByName is called. Without a BMW_VIN structure,
			// neither OKAY nor ERROR_VERIFY is set and JOB_STATUS stays ERROR.
			boolean bmwVinUsed = Arrays.asList(irvEcuipVinParams.getNames()).contains("BMW_VIN");
			if(bmwVinUsed){
				MCDResponseParameter bmwVin = irvEcuipVinParams.getItemByName("BMW_VIN");
				MCDResponseParameters bmwVinParams = bmwVin.getParameters();
				MCDResponseParameter vin = bmwVinParams.getItemByName("VIN");
				// This is an exact, case-sensitive string comparison, so a VIN that differs only
				// in padding or letter case gives ERROR_VERIFY.
				if(FG_NR_Value.getAsciistring().equals(vin.getValue().getAsciistring())){
					job_status_value.setAsciistring( "OKAY" );
				}else{
					job_status_value.setAsciistring( "ERROR_VERIFY" );
				}
			}
			
		} catch (MCDException e) {
			e.printStackTrace();
		}
		// This is outside the try, so a final result is sent even after an MCDException. Other
		// exception types skip it.
		m_jobHandler.sendFinalResult(jobResult);
	}
}
