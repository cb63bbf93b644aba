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
 * Single-ECU job: writes BINAER_BUFFER with C_C_SCHREIBEN, reads the coding data back with
 * C_C_LESEN, and compares them byte by byte.
 */
public class C_C_AUFTRAG implements SingleEcuJobTemplate {
	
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
		// JOB_STATUS is preset to ERROR, so an MCDException anywhere in the try leaves ERROR. OKAY
		// or ERROR_VERIFY are set only after the read-back.
		job_status_value.setAsciistring( "ERROR" );
		job_status.setValue(job_status_value);
		
		try {
			
			// read inputparameter by its name and get the desired value
			MCDValue BINAER_BUFFER_Value = m_inputParameters.getItemByName("BINAER_BUFFER").getValue();
			
			MCDDiagComPrimitive diagComPrimitiveSched = m_link.createDiagComPrimitiveByName("C_C_SCHREIBEN");// Create diagComPremitive and initialize request
			MCDRequest requestSched = diagComPrimitiveSched.getRequest();// get ptr to that request
			MCDRequestParameter rp_binaerbuffer = requestSched.getRequestParameters().getItemByName("RV_BINAER_BUFFER");// get the corresponding parameter item
			rp_binaerbuffer.setValue(BINAER_BUFFER_Value);
			//... and execute the diagnostic service
			MCDResult result = diagComPrimitiveSched.executeSync();
			// trace/copy/log Telegrams for the final API Result
			MCDResponseParameter tel_auftrag = responseParameters.getItemByName("_TEL_AUFTRAG");
			tel_auftrag.setValue(requestSched.getPDU());
			MCDResponseParameter tel_antwort = responseParameters.getItemByName("_TEL_ANTWORT");
			// This assumes the write returned at least one response. Index 0 is taken without a
			// check.
			tel_antwort.setValue(result.getResponses().getItemByIndex(0).getResponseMessage());
			result.getResponses().getItemByName("C_C_SCHREIBEN_Response");
			
			// The read-back follows the synchronous write, so it sees the data just written.
			MCDDiagComPrimitive diagComPrimitiveRead = m_link.createDiagComPrimitiveByName("C_C_LESEN");// Create diagComPremitive and initialize request
			MCDRequest requestRead = diagComPrimitiveRead.getRequest();// get ptr to that request
			MCDResult result2 = diagComPrimitiveRead.executeSync();
			// trace/copy/log Telegrams for the final API Result
			MCDResponseParameter tel_auftrag2 = responseParameters.getItemByName("_TEL_AUFTRAG2");
			tel_auftrag2.setValue(requestRead.getPDU());
			MCDResponseParameter tel_antwort2 = responseParameters.getItemByName("_TEL_ANTWORT2");
			tel_antwort2.setValue(result2.getResponses().getItemByIndex(0).getResponseMessage());
			// read back the written coding data and compare it with the input
			MCDResponse response_read = result2.getResponses().getItemByName("C_C_LESEN_Response");
			MCDResponseParameters rpLesenResp = response_read.getResponseParameters();
			MCDResponseParameter rv_codier_daten = rpLesenResp.getItemByName("RV_CODIER_DATEN");
			MCDValue valueRvCodierDaten = rv_codier_daten.getValue();
			byte[] binaerBufferCodierDaten = valueRvCodierDaten.getBytefield();
			byte[] binaerBufferCodierDatenSched = BINAER_BUFFER_Value.getBytefield();
			// compare only up to the length of the shorter buffer
			int greater;
			// greater gets the smaller of the two lengths. For example, 8 bytes read and 5 bytes
			// of input give greater = 5, so indices 0 to 4 are compared and the extra bytes of the
			// longer buffer are not checked.
			if(binaerBufferCodierDaten.length < binaerBufferCodierDatenSched.length){
				greater = binaerBufferCodierDaten.length;
			}else{
				greater = binaerBufferCodierDatenSched.length;
			}
			// A read-back shorter than the input gives ERROR_VERIFY. Otherwise OKAY is set first and
			// changed to ERROR_VERIFY at the first differing byte. An empty input leaves OKAY.
			job_status_value.setAsciistring( binaerBufferCodierDaten.length < binaerBufferCodierDatenSched.length ? "ERROR_VERIFY" : "OKAY" );
			for(int i = 0; i < greater; i++){
				if(binaerBufferCodierDatenSched[i] != binaerBufferCodierDaten[i]){
					job_status_value.setAsciistring( "ERROR_VERIFY" );
					break;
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
