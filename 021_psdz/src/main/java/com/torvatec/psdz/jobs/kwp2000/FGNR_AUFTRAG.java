/*
 * Writes the LVIN input to the ECU with FGNR_SCHREIBEN, reads it back with FGNR_LESEN, and sets
 * JOB_STATUS to OKAY or ERROR_VERIFY depending on whether the two ASCII strings match. The request
 * PDU and response message of both exchanges are stored in telegram parameters. JOB_STATUS is
 * preset to ERROR before any ECU traffic. The result is sent at the end on the success path and
 * after an MCDException.
 */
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

public class FGNR_AUFTRAG implements SingleEcuJobTemplate {

    /**
     * Set at the start of each execute call and used only within it.
     */
    private MCDRequestParameters m_inputParameters;
    private MCDJobApi m_jobHandler;
	private MCDLogicalLink m_link;
	private MCDSingleEcuJob m_apiJobObject;

    public FGNR_AUFTRAG() {
    	
    }

    public void execute(final MCDRequestParameters inputParameters,
                        final MCDJobApi jobHandler,
                        final MCDLogicalLink link,
                        final MCDSingleEcuJob apiJobObject) throws MCDException {
        this.m_inputParameters = inputParameters;
        this.m_jobHandler   = jobHandler;
        this.m_link         = link;
        this.m_apiJobObject = apiJobObject;
                
        // The result is created first so that JOB_STATUS exists and can be preset before any ECU
        // traffic.
        MCDResult jobResult = m_apiJobObject.createResult(1795,
                                                          0,
                                                          "",
                                                          0,
                                                          "",
                                                          0);
        MCDResponse jobResponse = jobResult.getResponses().add(m_link.getDbObject().getDbLocation(), true);
        MCDResponseParameters responseParameters = jobResponse.getResponseParameters();
        MCDResponseParameter job_status = responseParameters.getItemByName("JOB_STATUS");
        // default result in case of failure
        MCDValue job_status_value = m_jobHandler.createValue(1);
        job_status_value.setAsciistring("ERROR");
        job_status.setValue(job_status_value);
    
        try {
        
        	// The same LVIN value object is passed into the write request and later compared with
        	// the value read back.
        	MCDValue inputValue = m_inputParameters.getItemByName("LVIN").getValue();

        	MCDDiagComPrimitive diagComPrimitive = m_link.createDiagComPrimitiveByName("FGNR_SCHREIBEN");
        	MCDRequest schreibenRequest = diagComPrimitive.getRequest();
        	MCDRequestParameters schreibenRequestParams = schreibenRequest.getRequestParameters();
        	MCDRequestParameter schreibenLvinParam = schreibenRequestParams.getItemByName("RV_LVIN");
        	schreibenLvinParam.setValue(inputValue);
        	MCDResult result = diagComPrimitive.executeSync();
        	
        	// The request PDU and first response message of each exchange go into the telegram
        	// parameters: the write pair here, the read pair under the names ending in 2.
        	MCDResponseParameter tel_auftrag = responseParameters.getItemByName("_TEL_AUFTRAG");
        	tel_auftrag.setValue(schreibenRequest.getPDU());
        	MCDResponseParameter tel_antwort = responseParameters.getItemByName("_TEL_ANTWORT");
            tel_antwort.setValue(result.getResponses().getItemByIndex(0).getResponseMessage());
            
        	result.getResponses().getItemByName("FGNR_SCHREIBEN_Response");

        	diagComPrimitive = m_link.createDiagComPrimitiveByName("FGNR_LESEN");
        	MCDRequest lesenRequest = diagComPrimitive.getRequest();
         	result = diagComPrimitive.executeSync();
         	
        	MCDResponseParameter tel_auftrag2 = responseParameters.getItemByName("_TEL_AUFTRAG2");
        	tel_auftrag2.setValue(lesenRequest.getPDU());
        	MCDResponseParameter tel_antwort2 = responseParameters.getItemByName("_TEL_ANTWORT2");
            tel_antwort2.setValue(result.getResponses().getItemByIndex(0).getResponseMessage());
            
         	MCDResponse lesenResponse = result.getResponses().getItemByName("FGNR_LESEN_Response");
        	MCDResponseParameters lesenResponseParams = lesenResponse.getResponseParameters();
        	MCDResponseParameter lesenLvinParam = lesenResponseParams.getItemByName("RV_LVIN");
        	// the job result
        	if (inputValue.getAsciistring().equals(lesenLvinParam.getValue().getAsciistring()))
    	   		job_status_value.setAsciistring("OKAY");
    	   	else
    	   		job_status_value.setAsciistring("ERROR_VERIFY");

         } catch (MCDException e) {
            // The exception is only printed; the job still ends by sending the result below.
            e.printStackTrace();
        }
	    // the final result
	    m_jobHandler.sendFinalResult(jobResult);    	  
	  }
}
