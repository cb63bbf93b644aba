/*
 * Loads a SIG certificate into a control unit through the car server's STORE_CERTIFICATE develop
 * command, using certificate type 1. execute validates the parameters, prepares the command and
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
 * SIG Zertifikat in Steuergerät laden (Zertifikatstyp 1).
 *
 */
public class JobStoreSigCert extends CarserverService {

	public final static String VERSION = "$Revision: #3 $/$DateTime: 2007/02/20 10:11:30 $";
	
	private static final Logger log = Logger
	.getLogger(JobStoreSigCert.class);

	
	/**
	 * SIG Zertifikat in Steuergerät laden.<br>
	 * Benötigte Parameter: <br>
	 * 	--> sigCert (muss geladen sein)
	 *  --> ApplicationNumber
	 *  --> DiagAddress
	 * @param carserver
	 * @param swtParameter
	 * @return null, wenn kein SIG-Zertifikat geladen ist
	 * @throws SwtException
	 * @throws SwtParameterException
	 */
    public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException, SwtParameterException {
    	
    	log.debug("Start CarServer Communication: 'executeJobStoreSigSCert'");
    	SwtResult swtResult = new SwtResult();
        Integer iDiagAddress;
    	Integer iApplicationNumber;
    	Integer iCertType;
    	CarServerResults carserverResult = null;
      	String strError="";

        
        // The checks run before the command is prepared, so invalid parameters throw before any
        // request reaches the car server.
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);
        checkSwtParameterSigCert(swtParameter);

        // Create Carserver Object Store Certificate
        carserver.prepareDevelopCommand("STORE_CERTIFICATE");
        // Get all parameters
        iDiagAddress = new Integer(swtParameter.getDiagAddress());
        log.debug("Use diag address: <" + iDiagAddress + ">");
        iApplicationNumber = new Integer(swtParameter.getApplicationNumber());
        log.debug("Use application number: <" + iApplicationNumber + ">");
        // Type 1 selects the SIG certificate on the shared STORE_CERTIFICATE command;
        // JobStoreFscsCert sends the same command with type 2.
        iCertType = new Integer(1);
        log.debug("Use Cert Type: <" + iCertType + ">");
        // Add command parameters
        carserver.addCommandParameter("DiagAddr", iDiagAddress);
        carserver.addCommandParameter("ApplNr", iApplicationNumber);
        carserver.addCommandParameter("CertType", iCertType);
        // Null and zero-length arrays are both treated as not loaded and end in the null return
        // below.
        if(!((swtParameter.getSigCert()== null) || (swtParameter.getSigCert().length==0))){
            byte[] sigs = swtParameter.getSigCert();
            //Das SIG-Zertifikat wird als Vektor von Integer-Werten übergeben
            Vector vFscs = new Vector();
            
            // For example, the bytes 0x05, -64 and -1 become 5, 192 and 255, one Integer per byte
            // and in the original order.
            for (int i = 0; i < sigs.length; i++){
            	//Byte-Werte < 0 werden durch Addition von 256 vorzeichenlos (0..255) übergeben
            	int pos = (int)sigs[i];

        		if(pos < 0){
        			pos+=256;
        		}
        		vFscs.add(new Integer(pos));
            }
            //SIG-Zertifikat Daten
            carserver.addCommandParameter("Certificate", vFscs);
            //Länge des SIG-Zertifikats
            Integer iSigsLength = new Integer(sigs.length);
            // CertLength is the byte count, which matches the size of the Certificate Vector.
            carserver.addCommandParameter("CertLength", iSigsLength);
        }
        else{
            strError = "'executeJobStoreSigSCert': FSCS Cert is not loaded";
            swtParameter.setLastError(strError);
            // Callers receive null rather than a SwtResult here and must check for it; the
            // parameter's last error holds the message.
            return null;
        }
        
    	
        try {
        	// Exceptions are caught so that a server failure still yields a SwtResult, carrying
        	// return code -1 and a last-error entry.
        	carserverResult = carserver.executeCommand();
        }
        catch (Exception ex) {
            strError = "'executeJobStoreSigSCert': Exception in carserver.executeCommand: " + ex.getMessage();
        	log.debug(strError);
        	swtParameter.setLastError(strError);
        	carserverResult = new CarServerResults(-1, ex.getMessage(), null);
        	swtResult.setCarserverReturncode(carserverResult.getReturnCode());
			return swtResult;
        }
        
        int rc = carserverResult.getReturnCode();
        // On success the server's return code is the only value placed in the result.
        swtResult.setCarserverReturncode(rc);
        strError =  "'executeJobStoreSigSCert': Return code in carserver.executeCommand: <" + rc + ">";
        log.debug(strError);
        log.debug("CarServer Communication finished: 'executeJobStoreSigSCert'");
        return swtResult;
    }
}
