/*
 * Loads an FSCS certificate into a control unit through the car server's STORE_CERTIFICATE develop
 * command, using certificate type 2. execute validates the parameters, prepares the command and
 * adds the diagnostic address, application number and type. It then turns the certificate bytes
 * into a Vector of unsigned Integer values and adds that Vector with its length. With no
 * certificate bytes present, it records a last-error message and returns null. A server exception
 * gives return code -1; otherwise the result carries only the server's return code.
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
 * FSCS Zertifikat in Steuergerät laden (Zertifikatstyp 2).
 *
 */
public class JobStoreFscsCert extends CarserverService {

	public final static String VERSION = "$Revision: #2 $/$DateTime: 2006/09/28 11:10:02 $";
	
	private static final Logger log = Logger
	.getLogger(JobStoreFscsCert.class);

	
	/**
	 * FSCS Zertifikat in Steuergerät laden.<br>
	 * Benötigte Parameter: <br>
	 * 	--> fscsCert (muss geladen sein)
	 *  --> ApplicationNumber
	 *  --> DiagAddress
	 * @param carserver
	 * @param swtParameter
	 * @return null, wenn kein FSCS-Zertifikat geladen ist
	 * @throws SwtException
	 * @throws SwtParameterException
	 */
    public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException, SwtParameterException {
    	
    	log.debug("Start CarServer Communication: 'executeJobStoreFscsCert'");
    	SwtResult swtResult = new SwtResult();
        Integer iDiagAddress;
    	Integer iApplicationNumber;
    	Integer iCertType;
    	CarServerResults carserverResult = null;
      	String strError="";

        
        // The checks run before the command is prepared, so invalid parameters throw before
        // anything is sent to the car server.
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);
        checkSwtParameterFscsCert(swtParameter);

        // Create Carserver Object Store Certificate
        carserver.prepareDevelopCommand("STORE_CERTIFICATE");
        // Get all parameters
        iDiagAddress = new Integer(swtParameter.getDiagAddress());
        log.debug("Use diag address: <" + iDiagAddress + ">");
        iApplicationNumber = new Integer(swtParameter.getApplicationNumber());
        log.debug("Use application number: <" + iApplicationNumber + ">");
        // Type 2 selects the FSCS certificate on the shared STORE_CERTIFICATE command;
        // JobStoreSigCert sends the same command with type 1.
        iCertType = new Integer(2);
        log.debug("Use Cert Type: <" + iCertType + ">");
        // Add command parameters
        carserver.addCommandParameter("DiagAddr", iDiagAddress);
        carserver.addCommandParameter("ApplNr", iApplicationNumber);
        carserver.addCommandParameter("CertType", iCertType);
        // Null and zero-length certificate arrays both count as not loaded and lead to the null
        // return below.
        if(!((swtParameter.getFscsCert()== null) || (swtParameter.getFscsCert().length==0))){
            byte[] fscs = swtParameter.getFscsCert();
            //Das FSCS-Zertifikat wird als Vektor von Integer-Werten übergeben
            Vector vFscs = new Vector();
            
            // For example, the bytes 0x30, -126 and -1 become 48, 130 and 255. The Vector keeps
            // the byte order and holds one Integer per byte.
            for (int i = 0; i < fscs.length; i++){
            	//Byte-Werte < 0 werden durch Addition von 256 vorzeichenlos (0..255) übergeben
            	int pos = (int)fscs[i];

        		if(pos < 0){
        			pos+=256;
        		}
        		vFscs.add(new Integer(pos));
            }
            //FSCS Daten
            carserver.addCommandParameter("Certificate", vFscs);
            //Länge des FSCS-Zertifikats
            Integer iFscsLength = new Integer(fscs.length);
            // CertLength equals the number of bytes, and therefore also the number of Integers in
            // the Certificate Vector.
            carserver.addCommandParameter("CertLength", iFscsLength);
        }
        else{
            strError = "'executeJobStoreFscsCert': FSCS Cert is not loaded";
            swtParameter.setLastError(strError);
            // The caller gets null instead of a SwtResult, so it must check for null first; the
            // reason is in the parameter's last error.
            return null;
        }
        
    	
        try {
        	// A thrown exception is turned into return code -1 plus a last-error message, so the
        	// caller still gets a result object.
        	carserverResult = carserver.executeCommand();
        }
        catch (Exception ex) {
            strError = "'executeJobStoreFscsCert': Exception in carserver.executeCommand: " + ex.getMessage();
        	log.debug(strError);
        	swtParameter.setLastError(strError);
        	carserverResult = new CarServerResults(-1, ex.getMessage(), null);
        	swtResult.setCarserverReturncode(carserverResult.getReturnCode());
			return swtResult;
        }
        
        int rc = carserverResult.getReturnCode();
        // On success only the server's return code is passed on; no certificate data comes back in
        // the result.
        swtResult.setCarserverReturncode(rc);
        strError =  "'executeJobStoreFscsCert': Return code in carserver.executeCommand: <" + rc + ">";
        log.debug(strError);
        log.debug("CarServer Communication finished: 'executeJobStoreFscsCert'");
        return swtResult;
    }
}
