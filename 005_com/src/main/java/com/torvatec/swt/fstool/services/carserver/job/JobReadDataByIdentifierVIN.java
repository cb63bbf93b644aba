/*
 * Reads the vehicle identification number from a control unit through the car server and returns
 * it together with the server's return code. execute validates the diagnostic address and
 * application number, prepares the GET_VIN develop command, adds both values as parameters and
 * runs it. The VIN is taken from the first element's "SWTJobData" map only when the return code is
 * 0 and a result list exists. Every other outcome leaves the VIN as an empty string. An exception
 * from the server yields return code -1 and a last-error entry.
 */
package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Auslesen der VIN.
 *
 */
public class JobReadDataByIdentifierVIN extends CarserverService {

	public final static String VERSION = "$Revision: #2 $/$DateTime: 2006/09/28 11:10:02 $";
	
	private static final Logger log = Logger
	.getLogger(JobReadDataByIdentifierVIN.class);

	
	/**
	 * Auslesen der VIN.<br>
	 * Benötigte Parameter: <br>
	 *  --> ApplicationNumber
	 *  --> DiagAddress
	 * @param carserver
	 * @param swtParameter
	 * @return
	 * @throws SwtException
	 * @throws SwtParameterException
	 */
    public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException, SwtParameterException {
    	
    	log.debug("Start CarServer Communication: 'executeJobGetVIN'");
    	SwtResult swtResult = new SwtResult();
        Integer iDiagAddress;
    	Integer iApplicationNumber;
    	CarServerResults carserverResult = null;
      	String jobStatus="";
    	String vin = "";
        List results = null;
        Map tmp = null; //Element aus Ergebnisliste.
        Map SWTJobData = null; //Ergebnisse des Jobs
        
        // These checks run before the command is prepared, so invalid parameters end the job with
        // an exception and no server call.
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);
        
        // Create Carserver Object Get VIN
        carserver.prepareDevelopCommand("GET_VIN");
        // Get all parameters
        iDiagAddress = new Integer(swtParameter.getDiagAddress());
        log.debug("Use diag address: <" + iDiagAddress + ">");
        iApplicationNumber = new Integer(swtParameter.getApplicationNumber());
        log.debug("Use application number: <" + iApplicationNumber + ">");
        // Add command parameters
        carserver.addCommandParameter("DiagAddr", iDiagAddress);
        carserver.addCommandParameter("ApplNr", iApplicationNumber);

    	
        try {
        	carserverResult = carserver.executeCommand();
        }
        catch (Exception ex) {
            jobStatus = "'executeJobGetVIN': Exception in carserver.executeCommand: " + ex.getMessage();
        	log.debug(jobStatus);
        	swtParameter.setLastError(jobStatus);
        	carserverResult = new CarServerResults(-1, ex.getMessage(), null);
        	swtResult.setCarserverReturncode(carserverResult.getReturnCode());
			// This early return skips setVin, so on the exception path the job never sets a VIN on
			// the result.
			return swtResult;
        }
        
        int rc = carserverResult.getReturnCode();
        
        // Any nonzero code skips result parsing entirely. For example, rc 3 gives an empty VIN and
        // a status line naming code 3.
        if (rc == 0) {
        	
            results = carserverResult.getResults();
        
            if (results != null) {
            	// The VIN sits two maps deep: first the list's first element, then its
            	// "SWTJobData" map, then that map's "VIN" key.
            	tmp = (Map)results.get(0);
            	SWTJobData = (Map)tmp.get("SWTJobData");
            	vin = (String) SWTJobData.get("VIN");
            	jobStatus =  "'executeJobGetVIN': Read VIN <" + vin + ">; rc <" + 0 + ">";
            }
            else {
            	// A null result list with rc 0 is treated as "no VIN", which gives an empty string
            	// rather than null.
            	vin = "";
            	jobStatus =  "'executeJobGetVIN': No VIN available; rc <" + 0 + ">";
            }
        }
        else{
        	vin = "";
        	jobStatus =  "'executeJobGetVIN': Return code in carserver.executeCommand: <" + rc + ">";
        }
        
        // Code and VIN are set together, so a caller can see rc 0 with an empty VIN when the
        // server answered without results.
        swtResult.setCarserverReturncode(rc);
		swtResult.setVin(vin);
        log.debug(jobStatus);
        log.debug("CarServer Communication finished: 'executeJobGetVIN'");
        return swtResult;
    }
    
}
