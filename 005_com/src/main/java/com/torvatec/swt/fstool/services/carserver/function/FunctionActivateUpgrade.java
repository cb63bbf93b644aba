/*
 * Builds a cipbSWTActivate command with Action "2" and sends it to the car server, reporting
 * success or failure solely through the SwtParameter's last error. The steps run in a fixed order:
 * prepareCommand, then the optional ApplNr and DiagAddr, then the FSC, then the certificate if
 * DataModel requires one, then the VIN, and finally executeCommand. Empty or null FSC or
 * certificate data stops the method with an error text before anything is executed.
 */
package com.torvatec.swt.fstool.services.carserver.function;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwt;

import java.util.Vector;

import org.apache.log4j.Logger;

public class FunctionActivateUpgrade extends CarserverService{
  	public static final String VERSION = "$Revision: #2 $/$DateTime: 2007/02/13 15:43:21 $";
  	private static final Logger log = Logger.getLogger(FunctionActivateUpgrade.class);
    
    public FunctionActivateUpgrade() {	
    	
    }
    /**
     * No exception from executeCommand escapes. A failure is visible only as non-empty last-error
     * text on swtParamter.
     */
    public static void execute(CarServerSwt carserver, SwtParameter swtParamter ) throws SwtException, SwtParameterException {
    	log.debug ("Start CarServer Communication: 'ActivateUpgrade'");
    	CarServerResults carserverResult = null; 
    	String strError = "";
	   
		carserver.prepareCommand("cipbSWTActivate");
	    carserver.addCommandParameter("Action", "2");
	    // Only positive values are passed on. Zero or less means ApplNr or DiagAddr is not part of
	    // the command.
	    if (swtParamter.getApplicationNumber() > 0) {
		    carserver.addCommandParameter("ApplNr",
													new Integer(swtParamter.getApplicationNumber()));
	    }
	    if (swtParamter.getDiagAddress() > 0) {
		    carserver.addCommandParameter("DiagAddr",
													new Integer(swtParamter.getDiagAddress()));
	    }
		// Load FSC from parameter
	    if(swtParamter.getFsc() == null	|| swtParamter.getFsc().length == 0){
		    strError = "'ActivateUpgrade': FSC is not loaded";
	        swtParamter.setLastError(strError);
	        return;
	    }
	    Vector vFsc = new Vector();
	   byte fscByte[] = swtParamter.getFsc();
	    // Each signed byte is widened and shifted into 0..255. For example, byte -2 gives int -2,
	    // then 256 + (-2) = 254, while 0 through 127 are kept unchanged.
	    for(int i=0; i < fscByte.length; i++){
	    	int b = (int) fscByte[i];
	    	if(b < 0)
	    		b = 256 + b;
	    	vFsc.add(new Integer(b)); 
	    } 
		       
	    carserver.addCommandParameter("Fsc",vFsc);
	    carserver.addCommandParameter("FscLength",new Integer(fscByte.length));
	    
	    // Whether a certificate is sent depends on the shared DataModel flag. When it is false,
	    // the certificate is never read and no Certificate or CertLength parameter is set.
	    if(DataModel.getInstance().isUseCertificate() ){
		    // Load FSC cert
		    if(swtParamter.getFscsCert() == null || swtParamter.getFscsCert().length == 0){
			    strError = "'ActivateUpgrade': FSCS Cert is not loaded";
		        swtParamter.setLastError(strError);
		        return;
		    }
		    
		    Vector vFscs = new Vector();
		   byte fscsByte[] = swtParamter.getFscsCert();
		    for(int i=0; i < fscsByte.length; i++){
		    	int b = (int) fscsByte[i];
		    	if(b < 0)
		    		b = 256 + b;
		    	vFscs.add(new Integer(b)); 
		    } 
		    carserver.addCommandParameter("Certificate", vFscs);
		    carserver.addCommandParameter("CertLength", new Integer(fscsByte.length));
		} else {
			log.debug("'ActivateUpgrade': Keine Verwendung von Zertifikat in CarServer Command");
	    }
	    
	    // The VIN is added after the optional certificate, directly before the command is
	    // executed.
	    carserver.addCommandParameter("VIN", swtParamter.getVin()); 
    	
	    // ****************************************************
	    //    systemcall CarserverExecuteCommand 
	    // ****************************************************    
	  
		 try{
		 	carserverResult = carserver.executeCommand();
	    }catch(Exception e){
	    	strError =  "'ActivateUpgrade': Exception in carserver.excuteCommand :" + e.getMessage(); 
	    	log.debug(strError);
	        // Replacing the failed call with a -1 result lets the single check below handle both
	        // thrown and returned errors.
	        carserverResult = new CarServerResults(-1,e.getMessage(),null);
	    }
		 
		if (carserverResult.getReturnCode() == 0){
			log.debug ("'ActivateUpgrade:' Erfolgreich beendet");
			swtParamter.setLastError("");
		} else {
			// The return code is embedded in brackets, so code 3 yields "'ActivateUpgrade': Error
			// in carserver.executeCommand: [3]".
			strError = "'ActivateUpgrade': Error in carserver.executeCommand: [" +
                       + carserverResult.getReturnCode() + "]"; 
			swtParamter.setLastError(strError);
		}
    return; 
    }
}
