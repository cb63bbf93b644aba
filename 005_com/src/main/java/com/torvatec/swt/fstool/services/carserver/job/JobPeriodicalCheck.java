/*
 * Asks the car server to run a periodic connection check against a control unit and hands back
 * only the server's return code. The static execute method validates the parameters and prepares
 * the PERIODICAL_CHECK develop command. It then adds the diagnostic address and application number
 * as command parameters and runs the command. If the command throws, the return code becomes -1
 * and the message is stored as the parameter's last error.
 */
package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import org.apache.log4j.Logger;

/*
 * Zyklischer Check der Verbindung zum Steuergerät.
 * 
 */
public class JobPeriodicalCheck extends CarserverService {

	/**
	 * Version-control keyword text; execute does not read it.
	 */
	public final static String VERSION = "$Revision: #2 $/$DateTime: 2006/09/28 11:10:02 $";
	
	private static final Logger log = Logger
	.getLogger(JobPeriodicalCheck.class);

	
	/**
	 * Zyklischer Check der Verbindung zum Steuergerät.<br>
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
    	
    	log.debug("Start CarServer Communication: 'executeJobPeriodicalCheck'");
    	SwtResult swtResult = new SwtResult();
        Integer iDiagAddress;
    	Integer iApplicationNumber;
    	CarServerResults carserverResult = null;
      	String jobStatus="";

        // The checks run before any command is prepared, so a parameter problem raises its
        // exception before the car server is touched.
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);
        
        // Create Carserver Object Periodical Check
        carserver.prepareDevelopCommand("PERIODICAL_CHECK");
        // Get all parameters
        iDiagAddress = new Integer(swtParameter.getDiagAddress());
        log.debug("Use diag address: <" + iDiagAddress + ">");
        iApplicationNumber = new Integer(swtParameter.getApplicationNumber());
        log.debug("Use application number: <" + iApplicationNumber + ">");
        // Add command parameters
        carserver.addCommandParameter("DiagAddr", iDiagAddress);
        carserver.addCommandParameter("ApplNr", iApplicationNumber);

    	
        // Any exception from the command is caught here and not propagated, so this path always
        // hands the caller a SwtResult.
        try {
        	carserverResult = carserver.executeCommand();
        }
        catch (Exception ex) {
            jobStatus = "'executeJobPeriodicalCheck': Exception in carserver.executeCommand: " + ex.getMessage();
        	log.debug(jobStatus);
        	swtParameter.setLastError(jobStatus);
        	// A result object with return code -1 is built so that the SwtResult reports -1 when
        	// the server gave no code of its own.
        	carserverResult = new CarServerResults(-1, ex.getMessage(), null);
        	swtResult.setCarserverReturncode(carserverResult.getReturnCode());
        	
			return swtResult;
        }
        
        int rc = carserverResult.getReturnCode();
        // On success the server's code is passed through unchanged. This job sets nothing else on
        // the result, so callers judge the check by this code alone.
        swtResult.setCarserverReturncode(rc);
        jobStatus =  "'executeJobPeriodicalCheck': Return code in carserver.executeCommand: <" + rc + ">";
        log.debug(jobStatus);
        log.debug("CarServer Communication finished: 'executeJobPeriodicalCheck'");
        return swtResult;
    }
}
