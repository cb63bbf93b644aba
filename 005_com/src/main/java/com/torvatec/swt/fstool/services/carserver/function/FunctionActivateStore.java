/*
 * Builds one cipbSWTActivate command for the car server with Action "0", sends it through the
 * given CarServerSwt, and reports the outcome only through the SwtParameter's last-error text. The
 * static execute method first prepares the command. It then adds the optional application number
 * and diagnostic address, the FSC bytes, the certificate bytes when the shared DataModel asks for
 * certificates, and the VIN, and executes the command last. A missing FSC or certificate ends the
 * call early with an error text, and executeCommand is never reached.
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

public class FunctionActivateStore extends CarserverService{
  	public static final String VERSION = "$Revision: #2 $/$DateTime: 2007/02/13 15:43:21 $";
  	private static final Logger log = Logger.getLogger(FunctionActivateStore.class);
    
    public FunctionActivateStore() {	
    	
    }
    /**
     * Callers read getLastError afterwards: an empty string marks success and any other text is a
     * failure. Exceptions from executeCommand are caught here and do not propagate.
     */
    public static void execute(CarServerSwt carserver, SwtParameter swtParamter ) throws SwtException, SwtParameterException {
    	log.debug ("Start CarServer Communication: 'ActivateStore'");
    	CarServerResults carserverResult = null; 
    	String strError = "";
	   
		carserver.prepareCommand("cipbSWTActivate");
	    carserver.addCommandParameter("Action", "0");
	    // ApplNr and DiagAddr are added only when positive, so a zero or negative value leaves
	    // that parameter out of the command.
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
		    strError = "'ActivateStore': FSC is not loaded";
	        swtParamter.setLastError(strError);
	        return;
	    }
	    Vector vFsc = new Vector();
	   byte fscByte[] = swtParamter.getFsc();
	    // Java bytes are signed, so values -128..-1 are shifted up by 256 into the unsigned range
	    // 0..255. For example -1 becomes 255 and -128 becomes 128, while 127 stays 127.
	    for(int i=0; i < fscByte.length; i++){
	    	int b = (int) fscByte[i];
	    	if(b < 0)
	    		b = 256 + b;
	    	vFsc.add(new Integer(b)); 
	    } 
		       
	    carserver.addCommandParameter("Fsc",vFsc);
	    // FscLength is the array's byte count, which equals the number of entries in the Vector.
	    carserver.addCommandParameter("FscLength",new Integer(fscByte.length));
	    
	    // The certificate switch is global in DataModel and does not depend on the parameter. When
	    // it is off, neither Certificate nor CertLength is added.
	    if(DataModel.getInstance().isUseCertificate() ){
		    // Load FSC cert
		    if(swtParamter.getFscsCert() == null || swtParamter.getFscsCert().length == 0){
			    strError = "'ActivateStore': FSCS Cert is not loaded";
		        swtParamter.setLastError(strError);
		        return;
		    }
		    
		    Vector vFscs = new Vector();
		   byte fscsByte[] = swtParamter.getFscsCert();
		    // The certificate bytes get the same signed-to-unsigned conversion as the FSC above.
		    for(int i=0; i < fscsByte.length; i++){
		    	int b = (int) fscsByte[i];
		    	if(b < 0)
		    		b = 256 + b;
		    	vFscs.add(new Integer(b)); 
		    } 
		    carserver.addCommandParameter("Certificate", vFscs);
		    carserver.addCommandParameter("CertLength", new Integer(fscsByte.length));
		} else {
			log.debug("'ActivateStore': Keine Verwendung von Zertifikat in CarServer Command");
	    }
	    
	    carserver.addCommandParameter("VIN", swtParamter.getVin()); 
    	
	    // ****************************************************
	    //    systemcall CarserverExecuteCommand 
	    // ****************************************************    
	  
		 try{
		 	carserverResult = carserver.executeCommand();
	    }catch(Exception e){
	    	strError =  "'ActivateStore': Exception in carserver.excuteCommand :" + e.getMessage(); 
	    	log.debug(strError);
	        // A thrown exception becomes a result with return code -1, so the check below records
	        // it as an ordinary error, "[-1]". The exception message itself reaches only the debug
	        // log.
	        carserverResult = new CarServerResults(-1,e.getMessage(),null);
	    }
		 
		if (carserverResult.getReturnCode() == 0){
			log.debug ("'ActivateStore:' Erfolgreich beendet");
			// Clearing the last error overwrites any failure text left over from an earlier call.
			swtParamter.setLastError("");
		} else {
			strError = "'ActivateStore': Error in carserver.executeCommand: [" +
                       + carserverResult.getReturnCode() + "]"; 
			swtParamter.setLastError(strError);
		}
    return; 
    }
}
