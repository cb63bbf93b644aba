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

/**
 * Single-ECU job: writes COD_AE_INDEX with C_AEI_SCHREIBEN, reads it back with C_AEI_LESEN, and
 * reports the outcome in JOB_STATUS.
 */
public class C_AEI_AUFTRAG implements SingleEcuJobTemplate {
	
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
		// JOB_STATUS starts as ERROR, so any MCDException thrown in the try leaves ERROR in the
		// result. Only a completed read-back sets OKAY or ERROR_VERIFY.
		job_status_value.setAsciistring( "ERROR" );
		job_status.setValue(job_status_value);
		
		try {
			// read inputParameter by its name and get the desired value
			MCDValue COD_AE_Index_Value = m_inputParameters.getItemByName("COD_AE_INDEX").getValue();
			
			MCDDiagComPrimitive diagComPrimitiveSched = m_link.createDiagComPrimitiveByName("C_AEI_SCHREIBEN");// Create diagComPremitive and initialize request
			MCDRequest requestSched = diagComPrimitiveSched.getRequest();// get ptr to that request
			MCDRequestParameter rp_codaeindex = requestSched.getRequestParameters().getItemByName("RV_CIOCD");// get the corresponding parameter item
			rp_codaeindex.setValue(COD_AE_Index_Value);
			//... and execute the diagnostic service
			MCDResult result = diagComPrimitiveSched.executeSync();
			// trace/copy/log Telegrams for the final API Result
			MCDResponseParameter tel_auftrag = responseParameters.getItemByName("_TEL_AUFTRAG");
			tel_auftrag.setValue(requestSched.getPDU());
			MCDResponseParameter tel_antwort = responseParameters.getItemByName("_TEL_ANTWORT");
			// This assumes the write returned at least one response. Index 0 is taken without a
			// check.
			tel_antwort.setValue(result.getResponses().getItemByIndex(0).getResponseMessage());
			result.getResponses().getItemByName("C_AEI_SCHREIBEN_Response");
			
			// The read runs only after the synchronous write has returned, so it reports the value
			// just written.
			MCDDiagComPrimitive diagComPrimitiveRead = m_link.createDiagComPrimitiveByName("C_AEI_LESEN");// Create diagComPremitive and initialize request
			MCDRequest requestRead = diagComPrimitiveRead.getRequest();// get ptr to that request
			MCDResult result2 = diagComPrimitiveRead.executeSync();
			// trace/copy/log Telegrams for the final API Result
			MCDResponseParameter tel_auftrag2 = responseParameters.getItemByName("_TEL_AUFTRAG2");
			tel_auftrag2.setValue(requestRead.getPDU());
			MCDResponseParameter tel_antwort2 = responseParameters.getItemByName("_TEL_ANTWORT2");
			tel_antwort2.setValue(result2.getResponses().getItemByIndex(0).getResponseMessage());
			// read back the written value and compare it with the input
			MCDResponse response_read = result2.getResponses().getItemByName("C_AEI_LESEN_Response");
			MCDResponseParameters rpLesenResp = response_read.getResponseParameters();
			MCDResponseParameter codAeIndex = rpLesenResp.getItemByName("COD_AE_INDEX");
			// This is an exact, case-sensitive comparison of the ASCII forms, so "5" against "05"
			// gives ERROR_VERIFY.
			if(COD_AE_Index_Value.getAsciistring().equals(codAeIndex.getValue().getAsciistring())){
				job_status_value.setAsciistring( "OKAY" );
			}else{
				job_status_value.setAsciistring( "ERROR_VERIFY" );
			}
		} catch (MCDException e) {
			e.printStackTrace();
		}
		
		// This is outside the try, so a final result is sent even after an MCDException. Other
		// exception types skip it.
		m_jobHandler.sendFinalResult(jobResult);
	}

}
