/*
 * Reads the signature SID of one application in one control unit through the car server. It first
 * validates the parameter. It then prepares GET_SIGSID, adds the diagnostic address and
 * application number, and executes the command, in that order. The integer list returned under
 * "SigSId" is converted into a byte array on the SwtResult. An exception from the command call is
 * not rethrown; failures are reported through the carserver return code on the result and a
 * last-error text on the parameter.
 */
package com.torvatec.swt.fstool.services.carserver.job;

import com.torvatec.cascade.pruefstand.devices.carserver.CarServerResults;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.carserver.CarserverService;
import com.beltevio.swt.fstool.carserver.CarServerSwtDevelop;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

import com.torvatec.swt.fstool.support.HexString;

public class JobGetSid extends CarserverService
{
    public static final String VERSION = "$Revision: #4 $/$DateTime: 2007/02/20 10:11:30 $";

    private final static Logger log;

    static {
        log = Logger.getLogger(JobGetSid.class);
    }


    /**
     * The three checks run before any carserver call, so an invalid parameter throws
     * SwtParameterException or SwtException before a command is prepared.
     */
    public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException,
            SwtParameterException
    {
        log.debug("Start CarServer Communication: 'executeJobGetSID'");
        SwtResult swtResult = new SwtResult();
        String strError = "";
        // Zero-length array stored as the SID on the non-zero rc path and the no-result-list path,
        // so callers get an empty array there rather than no value.
        byte[] bEmptySID = new byte[0];

        // ggf. Exception werfen
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);

        // Kommandozeile an carserver uebergeben und Antwort bekommen
        // Kommando initialisieren
        carserver.prepareDevelopCommand("GET_SIGSID");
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
            // Any exception from the command, checked or not, is caught below and turned into
            // return code -1.
            carserverResult = carserver.executeCommand();
        }
        catch (Exception e)
        {
            strError = "'executeJobGetSID': Exception in carserver.executeCommand: " + e.getMessage();
            log.debug(strError);
            swtParameter.setLastError(strError);
            // The CarServerResults built here only carries -1 into the result; no SID is set on
            // this path.
            carserverResult = new CarServerResults(-1, e.getMessage(), null);
            swtResult.setCarserverReturncode(carserverResult.getReturnCode());
            return swtResult;
        }

        // Ergebnisse auswerten
        int rc = carserverResult.getReturnCode();
        if (rc == 0)
        {
            List resultList = carserverResult.getResults();
            if (resultList != null)
            {
                // Only the first entry of the result list is read; any further entries are
                // ignored.
                Hashtable h = (Hashtable) resultList.get(0);

                // Vector mit der SigSId aus Hashtable holen
                Vector v = (Vector) h.get("SigSId");
                if (v == null)
                {
                    // A missing "SigSId" key records an error text but keeps rc 0, and the empty
                    // Vector below yields a zero-length SID.
                    swtParameter.setLastError("'executeJobGetSID': read empty SigID; rc = <" + rc + ">");
                    v = new Vector();
                }
                // Vector v enthaelt intern Integerwerte, die die eigentlichen Bytes darstellen; diese umwandeln
                byte[] bytes = new byte[v.size()];
                for (int i = 0; i < bytes.length; i++)
                {
                    // The narrowing cast keeps only the low 8 bits: 163 (0xA3) becomes byte -93,
                    // and so does 419 (0x1A3).
                    bytes[i] = (byte) ((Integer) v.elementAt(i)).intValue();
                }
                strError = "'executeJobGetSID': read SigID=\n" + HexString.dump(bytes);
                swtResult.setSigSID(bytes);
            }
            else
            {
                strError = "'executeJobGetSID': read empty SigID; rc = <" + rc + ">";
                swtResult.setSigSID(bEmptySID);
                swtParameter.setLastError(strError);
            }
        }
        else
        // fehler
        {
            strError = "'executeJobGetSID': Error in reading SigID; rc = <" + rc + ">";
            swtResult.setSigSID(bEmptySID);
            swtParameter.setLastError(strError);
        }

        // Reached by every path except the exception path, so the result carries 0 or the
        // command's non-zero code.
        swtResult.setCarserverReturncode(rc);
        log.debug("CarServer Communication finished: 'executeJobGetSID'");
        return swtResult;
    }
}
