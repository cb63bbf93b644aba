/*
 * Readies an ECU for flashing by running four diagnostic steps on the given link in fixed order:
 * extended diagnostic session, DTC setting off, communication control enableRxAndDisableTx, then
 * flash-mode activation. Each step runs only while the code is still NO_ERROR, so the first
 * failure stops the chain and its code is returned. An error in the result maps to
 * RESULT_HAS_ERROR; otherwise a negative response maps to a step-specific code.
 */
package com.torvatec.psdz.pam.programmer.jobs.prototype;

import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;

public class PrepareVehicleECUForFlashJob{

    /** 
     * @param pLogicalLink
     * @throws e MCDException if a severe error occures that the service
     *  		diagnosis services can not be executed any more
     */
	public static JobErrorCode startJob(MCDLogicalLink pLogicalLink) throws MCDException{
		JobErrorCode errorCode = JobErrorCode.NO_ERROR;
		
		MCDResult result = null;
		
        //********************************
		//goto extended session
        //********************************
		result = UDSServiceWrappers.diagnosticSessionControl(pLogicalLink, "extendedDiagnosticSession");
        if(AbstractJob.resultHasError(result)){
            errorCode = JobErrorCode.RESULT_HAS_ERROR;
        }else if(AbstractJob.hasNegativeResponse(result)){
        	errorCode = JobErrorCode.DIAG_SESSION_CONT_NEGRESP;
        }

        if(errorCode == JobErrorCode.NO_ERROR){
        	result = UDSServiceWrappers.controlDTCSetting(pLogicalLink, "off");
            if(AbstractJob.resultHasError(result)){
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            }else if(AbstractJob.hasNegativeResponse(result)){
            	errorCode = JobErrorCode.CONT_DTC_SET_NEGRESP;
            }
        }

        if(errorCode == JobErrorCode.NO_ERROR){
        	result = UDSServiceWrappers.communicationControl(pLogicalLink, "enableRxAndDisableTx");
            if(AbstractJob.resultHasError(result)){
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            }else if(AbstractJob.hasNegativeResponse(result)){
            	errorCode = JobErrorCode.COM_CONT_NEGRESP;
            }
        }

        // activateFlashMode
        if(errorCode == JobErrorCode.NO_ERROR){
        	// Flash mode is activated last, only after DTC setting is off and transmission is
        	// disabled; a negative response here is reported as ROUTINE_CONTROL_NEGRESP.
        	result = UDSServiceWrappers.routineControlActivateFlashMode(pLogicalLink);
            if(AbstractJob.resultHasError(result)){
                errorCode = JobErrorCode.RESULT_HAS_ERROR;
            }else if(AbstractJob.hasNegativeResponse(result)){
            	errorCode = JobErrorCode.ROUTINE_CONTROL_NEGRESP;
            }
        }

        return errorCode;
	}
}
