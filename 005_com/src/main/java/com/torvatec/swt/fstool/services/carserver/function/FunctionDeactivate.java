/*
 * Sends a cipbSWTDeActivate command to the car server after running the inherited parameter
 * checks, and records success or failure in the SwtParameter's last error. ApplNr is always sent,
 * while DiagAddr is sent only when positive.
 */
package com.torvatec.swt.fstool.services.carserver.function;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwt;

import org.apache.log4j.Logger;

public class FunctionDeactivate extends CarserverService{
  	public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/13 15:43:21 $";
  	private static final Logger log = Logger.getLogger(FunctionDeactivate.class);
    
    public FunctionDeactivate() {	
    	
    }
    public static void execute(CarServerSwt carserver, SwtParameter swtParamter ) throws SwtException, SwtParameterException {
    	log.debug ("Start CarServer Communication: 'deactivate'");
    	CarServerResults carserverResult = null; 
    	String strError = "";
    	int rc = 0;
    	
    	// *************************************************************
    	//   check swt parameter		 
    	//			Application Number
    	//			DiagAddress
    	//			Upgrade Index
    	//			VIN
    	// *************************************************************              
    	checkSwtParameter(swtParamter);
	    // These checks, together with checkSwtParameter just above, run before prepareCommand. If
	    // any of them throws, the method stops before a command is built.
	    checkSwtParameterDiagAddress(swtParamter);
	    checkSwtParameterApplicationNumber(swtParamter);
	    checkSwtParameterUpgradeIndex(swtParamter);
	    checkSwtParameterVin(swtParamter);
	   
		carserver.prepareCommand("cipbSWTDeActivate");
		// Both Integer wrappers are created once and serve for the debug log as well as for the
		// command parameters.
		Integer iDiagAddress = new Integer(swtParamter.getDiagAddress());
		log.debug("Use diag address: <" + iDiagAddress + ">");
		
		Integer iApplicationNumber = new Integer(swtParamter.getApplicationNumber());
		log.debug("Use application number: <" + iApplicationNumber + ">");
		if (swtParamter.getDiagAddress() > 0) {
		    carserver.addCommandParameter("DiagAddr", iDiagAddress);
		}
	    // ApplNr is added without the positive-value test that guards DiagAddr, so its current
	    // value is always sent.
	    carserver.addCommandParameter("ApplNr", iApplicationNumber); 
    	
		// *************************************************
		//   execute command in carserver		 
		// *************************************************
		try {
			carserverResult = carserver.executeCommand();
		} catch (Exception e) {
			// Unlike the activate functions, an exception here writes its message straight into
			// the last error and returns at once, instead of being mapped to return code -1.
			strError = "'Deactivate': Exception in carserver.execute: " + e.getMessage();
			log.debug(strError);
			swtParamter.setLastError(strError);
			return;
		}

		// Return code 0 clears the last error. Any other code goes into it in brackets, so code 5
		// gives "... executeCommand: [5]".
		if (carserverResult.getReturnCode() == 0){
			log.debug ("'Deactivate:' Erfolgreich beendet");
			swtParamter.setLastError("");
		} else {
	    	strError = "'Deactivate': Error in carserver.executeCommand: [" +
                        + carserverResult.getReturnCode() + "]"; 
			swtParamter.setLastError(strError);
		}
    return; 
    }
}
