/*
 * Writes an FSC data block into a control unit through the car server's STORE_FSC develop command.
 * execute validates the parameters, prepares the command and adds the diagnostic address and
 * application number. It then turns the FSC bytes into a Vector of unsigned Integer values and
 * adds that Vector together with its length. With no FSC bytes present, it sets a last-error
 * message and returns null instead of a result. A server exception gives return code -1; otherwise
 * the result holds only the server's return code.
 */
package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * FSC-Codierung in Steuergerät
 *
 */
public class JobStoreFsc extends CarserverService {

	public final static String VERSION = "$Revision: #2 $/$DateTime: 2006/09/28 11:10:02 $";
	
	private static final Logger log = Logger
	.getLogger(JobStoreFsc.class);

	
	/**
	 * FSC-Codierung in Steuergerät.<br>
	 * Benötigte Parameter: <br>
	 * 	--> fsc (muss geladen sein)
	 *  --> ApplicationNumber
	 *  --> DiagAddress
	 * @param carserver
	 * @param swtParameter
	 * @return null, wenn kein FSC geladen ist
	 * @throws SwtException
	 * @throws SwtParameterException
	 */
    public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException, SwtParameterException {
    	
    	log.debug("Start CarServer Communication: 'executeJobStoreFsc'");
    	SwtResult swtResult = new SwtResult();
        Integer iDiagAddress;
    	Integer iApplicationNumber;
    	CarServerResults carserverResult = null;
      	String strError="";

        
        // All four checks run before the command is prepared, so a failing check throws before any
        // server call.
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);
        checkSwtParameterFsc(swtParameter);

        // Create Carserver Object Store FSC
        carserver.prepareDevelopCommand("STORE_FSC");
        // Get all parameters
        iDiagAddress = new Integer(swtParameter.getDiagAddress());
        log.debug("Use diag address: <" + iDiagAddress + ">");
        iApplicationNumber = new Integer(swtParameter.getApplicationNumber());
        log.debug("Use application number: <" + iApplicationNumber + ">");
        // Add command parameters
        carserver.addCommandParameter("DiagAddr", iDiagAddress);
        carserver.addCommandParameter("ApplNr", iApplicationNumber);
        // Null and zero-length FSC arrays both take the else branch, so an empty array counts as
        // not loaded.
        if(!((swtParameter.getFsc()== null) || (swtParameter.getFsc().length==0))){
            byte[] fsc = swtParameter.getFsc();
            //Die FSC-Datei wird als Vektor von Integer-Werten übergeben
            Vector vFsc = new Vector();
            
            // For example, the signed bytes 0x12, -1 and -128 become the Integers 18, 255 and 128,
            // one Integer per byte and in the same order.
            for (int i = 0; i < fsc.length; i++){
            	//Byte-Werte < 0 werden durch Addition von 256 vorzeichenlos (0..255) übergeben
            	int pos = (int)fsc[i];                                 

        		if(pos < 0){
        			pos+=256;
        		}
        		vFsc.add(new Integer(pos));
            }
            log.debug("Use FSC: <FSC geladen>");
            //FSC Daten
            carserver.addCommandParameter("Fsc", vFsc);
            //Länge der FSC Datei
            Integer iFscLength = new Integer(fsc.length);
            // FscLength is the byte count. It equals the Vector size, because the loop adds
            // exactly one Integer per byte.
            carserver.addCommandParameter("FscLength", iFscLength);
        }
        else{
            strError = "'executeJobStoreFsc': FSC is not loaded";
            swtParameter.setLastError(strError);
            // Returning null here means a caller must test for null before reading a return code;
            // the parameter's last error says why.
            return null;
        }
        
    	
        try {
        	// Exceptions are caught here so that a server failure still produces a SwtResult,
        	// carrying return code -1.
        	carserverResult = carserver.executeCommand();
        }
        catch (Exception ex) {
            strError = "'executeJobStoreFsc': Exception in carserver.executeCommand: " + ex.getMessage();
        	log.debug(strError);
        	swtParameter.setLastError(strError);
        	carserverResult = new CarServerResults(-1, ex.getMessage(), null);
        	swtResult.setCarserverReturncode(carserverResult.getReturnCode());
			return swtResult;
        }
        
        int rc = carserverResult.getReturnCode();
        // On success only the server's return code is recorded; this job stores no data on the
        // result.
        swtResult.setCarserverReturncode(rc);
        strError =  "'executeJobStoreFsc': Return code in carserver.executeCommand: <" + rc + ">";
        log.debug(strError);
        log.debug("CarServer Communication finished: 'executeJobStoreFsc'");
        return swtResult;
    }
}
