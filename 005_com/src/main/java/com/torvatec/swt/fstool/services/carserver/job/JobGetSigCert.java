/*
 * Reads a certificate of type 1 from one control unit through the car server. It sends
 * GET_CERTIFICATE with the diagnostic address, application number and certificate type. It then
 * looks for a "Certificate" integer list inside the "SWTJobData" map of the first result and
 * stores it as bytes with setSigCert. Every outcome except an exception from the command call ends
 * with the carserver return code on the result. Each failure also stores an empty certificate and
 * a last-error text on the parameter.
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

public class JobGetSigCert extends CarserverService
{
    public static final String VERSION = "$Revision: #4 $/$DateTime: 2007/02/20 10:11:30 $";
    private final static Logger log = Logger.getLogger(JobGetSigCert.class);  

  
    public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException,
            SwtParameterException
    {
        log.debug("Start CarServer Communication: 'executeJobGetSigCert'");
        
        SwtResult swtResult          = new SwtResult();
        // Shared zero-length array stored as the certificate on each failure branch, so callers
        // can test for length 0.
        byte[] bEmptyCert      = new byte[0];

        // ggf. Exception werfen
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);

        // Kommandozeile an carserver uebergeben und Antwort bekommen
        // Kommando initialisieren
        carserver.prepareDevelopCommand("GET_CERTIFICATE");
        
        // Parameter 1 setzen (Diag-Adresse)
        Integer iDiagAddress = new Integer(swtParameter.getDiagAddress());
        log.debug("Use diag address: <" + iDiagAddress + ">");

        // Parameter 2 setzen (Applikationsnummer)
        Integer iApplicationNumber = new Integer(swtParameter.getApplicationNumber());
        log.debug("Use application number: <" + iApplicationNumber + ">");
     
        // Parameter 3 setzen (Zertifikatstyp fuer SIGS)
        Integer iCertType = new Integer(1);
        // The certificate type is fixed at 1 here; this job offers no way to request another type.
        log.debug("Use Cert Type: <" + iCertType + ">");
        
        // Parameter dem Kommandoaufruf hinzufuegen
        carserver.addCommandParameter("DiagAddr", iDiagAddress);
        carserver.addCommandParameter("ApplNr", iApplicationNumber);
        carserver.addCommandParameter("CertType",iCertType );

        // Kommando ausfuehren
        CarServerResults carserverResult;
        try
        {
            carserverResult = carserver.executeCommand();
        }
        catch( Exception e )
        {
            String strError = "'executeJobGetSigCert': Exception in carserver.executeCommand: " + e.getMessage();
            log.debug(strError);
            swtParameter.setLastError(strError);
            // The result object exists only to pass -1 on; no certificate is set when the command
            // throws.
            carserverResult = new CarServerResults( -1, e.getMessage(), null );
            swtResult.setCarserverReturncode( carserverResult.getReturnCode());
            return swtResult;
        }

        // Ergebnisse auswerten
        int rc = carserverResult.getReturnCode();
        String strError;

        // Both inner failure branches keep rc 0 while storing an empty certificate, so callers
        // must check the certificate length as well as the return code.
        if( rc == 0 )                   // in Sonderfaellen (siehe unten) kann rc 0 bleiben!
        {
           
            List cert = null;
            int n = 0;
            int i = 0;
            Integer byteInt;
            byte bytes[];

            List resultList = carserverResult.getResults();
           
            if( resultList != null )
            {
                
              // Only the first list entry is read; its "SWTJobData" value must be a Map, or the
              // cast throws.
              Map  m0 = (Map) resultList.get(0);
              Map  m1 = (Map) m0.get("SWTJobData");
             
              // A missing "SWTJobData" map and a map without a "Certificate" key both end in the
              // same no-certificate branch.
              if (m1 != null && m1.containsKey("Certificate"))
              {
              
              cert =(List) m1.get("Certificate");
              // Zertifikat extrahieren
              n    = cert.size();
              bytes = new byte[n];
              for( i = 0 ; i < n ; i++ )
              {
                  byteInt = (Integer) cert.get(i);
                  // byteValue keeps the low 8 bits, so 255 becomes -1 and 256 becomes 0.
                  bytes[i] = byteInt.byteValue();
              }
              strError = "'executeJobGetSigCert': Zertifikat gelesen";

              swtResult.setSigCert( bytes );
              }
              else
              {
              strError = "'executeJobGetSigCert': Kein Zertifikat in ECU";     
              swtParameter.setLastError(strError);
              swtResult.setSigCert( bEmptyCert );
         
              }
            }
            else
            {
                strError = "'executeJobGetSigCert': Zertifikat NULL gelesen";     
                swtParameter.setLastError(strError);
                swtResult.setSigCert( bEmptyCert );
            }
        }
        else
        {
            strError = "'executeJobGetSigCert': Fehler bei Zertifikat gelesen";     
            swtParameter.setLastError(strError);
            swtResult.setSigCert( bEmptyCert );
        }
        
        swtResult.setCarserverReturncode( rc );
        // The rc is logged for every path that gets this far, success or failure.
        strError = "'executeJobGetSigCert': Return code in carserver.executeCommand: <" + rc + ">";
        log.debug(strError);

         
        log.debug("CarServer Communication finished: 'executeJobGetFscsCert'");
        return swtResult;
    }
}
