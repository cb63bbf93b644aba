/*
 * Sends a cipbSWTActivate command with Action "1" to the car server and reports the result through
 * the SwtParameter's last-error text. Unlike the neighbouring activate functions, it sends no FSC
 * or certificate data. It sends only the optional application number and diagnostic address plus
 * the VIN.
 */
package com.torvatec.swt.fstool.services.carserver.function;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwt;

import org.apache.log4j.Logger;

public class FunctionActivateUpdate extends CarserverService{
  	public static final String VERSION = "$Revision: #2 $/$DateTime: 2007/02/13 15:43:21 $";
  	private static final Logger log = Logger.getLogger(FunctionActivateUpdate.class);
    
    public FunctionActivateUpdate() {	
    	
    }
    /**
     * execute does not throw when executeCommand fails. Callers must check getLastError, where an
     * empty string means the car server returned code 0.
     */
    public static void execute(CarServerSwt carserver, SwtParameter swtParamter ) throws SwtException, SwtParameterException {
    	log.debug ("Start CarServer Communication: 'ActivateUpdate'");
    	CarServerResults carserverResult = null; 
    	String strError = "";
	   
		carserver.prepareCommand("cipbSWTActivate");
	    carserver.addCommandParameter("Action", "1");
	    // A zero or negative application number or diagnostic address means the corresponding
	    // parameter is omitted rather than sent as 0.
	    if (swtParamter.getApplicationNumber() > 0) {
		    carserver.addCommandParameter("ApplNr",
													new Integer(swtParamter.getApplicationNumber()));
	    }
	    if (swtParamter.getDiagAddress() > 0) {
		    carserver.addCommandParameter("DiagAddr",
													new Integer(swtParamter.getDiagAddress()));
	    }
	    carserver.addCommandParameter("VIN", swtParamter.getVin()); 
    	
	    // ****************************************************
	    //    systemcall CarserverExecuteCommand 
	    // ****************************************************    
	  
		 try{
		 	carserverResult = carserver.executeCommand();
	    }catch(Exception e){
	    	strError =  "'ActivateUpdate': Exception in carserver.excuteCommand :" + e.getMessage(); 
	    	log.debug(strError);
	        // The exception is mapped to return code -1, so the failure branch below stores "...
	        // executeCommand: [-1]" as the last error.
	        carserverResult = new CarServerResults(-1,e.getMessage(),null);
	    }
		 
		if (carserverResult.getReturnCode() == 0){
			log.debug ("'ActivateUpdate:' Erfolgreich beendet");
			// An empty last error signals success and replaces any older failure text.
			swtParamter.setLastError("");
		} else {
			strError = "'ActivateUpdate': Error in carserver.executeCommand: [" +
                       + carserverResult.getReturnCode() + "]"; 
			swtParamter.setLastError(strError);
		}
    return; 
    }
}
