/*
 * Reads the feature status of one application through the car server. It sends GET_FSSTATUS with
 * the diagnostic address and application number. It then takes the "FsStatus" map from the
 * "SWTJobData" of the first result and parses its five status bytes into an SwtStatus stored on
 * the result. With rc 0, a well-formed first entry returns at once and an entry that is not such a
 * map returns null. An empty list falls through to the common end. A non-zero rc stores an empty
 * FSC and a null status.
 */
package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.psdz.api.data.swt.FSCSCertStatus;
import com.torvatec.psdz.api.data.swt.FSCSStatus;
import com.torvatec.psdz.api.data.swt.RootCertStatus;
import com.torvatec.psdz.api.data.swt.SWSigStatus;
import com.torvatec.psdz.api.data.swt.SigSCertStatus;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.container.SwtStatus;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class JobGetStatus extends CarserverService
{
    public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/20 10:11:30 $";

    private final static Logger log;

    static {
        log = Logger.getLogger(JobGetStatus.class);
    }


    public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException,
            SwtParameterException
    {
        log.debug("Start CarServer Communication: 'executeJobGetStatus'");
        SwtResult swtResult = new SwtResult();
        SwtStatus swtStatus = new SwtStatus();
        String strError = "";
        // Used only on the error path, where an empty FSC is stored next to the null status.
        byte[] baEmptyFSC = new byte[0];

        // ggf. Exception werfen
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);

        // Kommandozeile an carserver uebergeben und Antwort bekommen
        // Kommando initialisieren
        carserver.prepareDevelopCommand("GET_FSSTATUS");

        // Parameter 1 setzen (Diag-Adresse)
        Integer iDiagAddress = new Integer(swtParameter.getDiagAddress());
        log.debug("Use diag address: <" + iDiagAddress + ">");
        // Parameter 2 setzen (Applikationsnummer)
        Integer iApplicationNumber = new Integer(swtParameter.getApplicationNumber());
        log.debug("Use application number: <" + iApplicationNumber + ">");

        // Parameter dem Kommandoaufruf hinzufuegen
        carserver.addCommandParameter("DiagAddr", iDiagAddress);
        carserver.addCommandParameter("ApplNr", iApplicationNumber);
        // Kommando ausfuehren
        CarServerResults carserverResult;
        try
        {
            carserverResult = carserver.executeCommand();
        }
        catch (Exception e)
        {
            strError = "'executeJobGetFsc': Exception in carserver.executeCommand: " + e.getMessage();
            log.debug(strError);
            swtParameter.setLastError(strError);
            carserverResult = new CarServerResults(-1, e.getMessage(), null);
            swtResult.setCarserverReturncode(carserverResult.getReturnCode());
            return swtResult;
        }

        // Ergebnisse auswerten
        int rc = carserverResult.getReturnCode();

        if (rc == 0)
        {
            List resultList = carserverResult.getResults();
            Map stmListComplete;
            Map stmJobData;
            Map stmFSStatus;
            
            // Liste der Dictionaries holen
            Iterator iListIterator = resultList.iterator();
            // Each pass either returns inside the catch or returns at the end of the body, so at
            // most the first list entry is read. An empty list skips the loop and leaves no status
            // and no new error text.
            while (iListIterator.hasNext())
            {
                log.debug("'JobGetStatus': Received List from CarServer Results Iterator");
                try
                {
                    // A non-Map entry or a missing "SWTJobData" throws here and is caught. This
                    // method then returns null rather than an SwtResult, so callers must check for
                    // null.
                    stmListComplete = (Map) iListIterator.next();
                     stmJobData = (Map) stmListComplete.get("SWTJobData");
                     stmFSStatus = (Map) stmJobData.get("FsStatus");
                }
                catch (Exception e)
                {
                    strError = "'JobGetStatus': List to Map not successful";
                    log.debug(strError);
                    swtParameter.setLastError(strError);
                    return null;
                }
                
                // vorsichtig, das Lesen der Werte:
                
                byte bFscsCertStat = ((Integer) stmFSStatus.get("FSCSStatus")).byteValue();
                // These reads are outside the try, so a missing or non-Integer status value throws
                // out of execute. byteValue keeps the low 8 bits before each parse.
                swtStatus.setFscsCertStatus( FSCSCertStatus.parse(bFscsCertStat));
                
                byte bRootCertStat = ((Integer) stmFSStatus.get("RootCertStatus")).byteValue();
                swtStatus.setRootCertStatus( RootCertStatus.parse(bRootCertStat));
                
                byte bSigsCertStat = ((Integer) stmFSStatus.get("SigSCertStatus")).byteValue();
                swtStatus.setSigCertStatus( SigSCertStatus.parse(bSigsCertStat));
                
                byte bFscStat = ((Integer) stmFSStatus.get("FSCStatus")).byteValue();
                swtStatus.setFscStatus( FSCSStatus.parse(bFscStat));
                
                byte bSWSigStat = ((Integer) stmFSStatus.get("SWSigStatus")).byteValue();
                swtStatus.setSwSigStatus( SWSigStatus.parse(bSWSigStat));

                // On success the last error is overwritten with "No Error", replacing any earlier
                // text on this parameter.
                swtParameter.setLastError("No Error");
                swtResult.setSwtStatus(swtStatus);

                return swtResult;  // hier ggf. weiterlesen, wenn mehr Elemente in der Liste
               
            }
          
        }
        else
        // fehler
        {
            // Any non-zero rc lands here; the status is explicitly set to null so callers can tell
            // a failed read from a parsed status.
            strError = "'executeJobGetStatus': Error in reading status; rc <" + rc + ">";
            swtResult.setFsc(baEmptyFSC);
            swtResult.setSwtStatus(null);
            swtParameter.setLastError(strError);
        }
        // Reached only by the non-zero rc path and by an rc 0 reply with an empty result list.
        swtResult.setCarserverReturncode(rc);

        log.debug(strError);

        log.debug("CarServer Communication finished: 'executeJobGetStatus'");
        return swtResult;
    }
}
