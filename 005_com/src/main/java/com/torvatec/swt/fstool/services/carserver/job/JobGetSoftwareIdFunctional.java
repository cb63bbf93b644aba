/*
 * Finds the software ID of one application with a broadcast request. It sends GET_ALL_SWID without
 * parameters and scans the "SwIds" list under "SWTJobData" in the first result. An entry counts
 * only if its DiagAddr and ApplNr equal the parameter's. The diagnostic address and application
 * number therefore act only as filters, after the same parameter checks as the addressed jobs. The
 * carserver return code is stored on the result on every path that does not throw.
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

public class JobGetSoftwareIdFunctional extends CarserverService
{
    public static final String VERSION = "$Revision: #2 $/$DateTime: 2007/02/20 10:11:30 $";

    private final static Logger log;

    static {
        log = Logger.getLogger(JobGetSoftwareIdFunctional.class);
    }


    /**
     * Asks all SWT-capable control units at once (GET_ALL_SWID without address) and takes the
     * software ID of the requested application at the requested diagnostic address, filled like
     * JobGetSoftwareId (bytes 1 and 3). A missing entry gives an empty SWID.
     */
    public static SwtResult execute(CarServerSwtDevelop carserver, SwtParameter swtParameter) throws SwtException,
            SwtParameterException
    {
        log.debug("Start CarServer Communication: 'executeJobGetSoftwareIdFunctional'");
        SwtResult swtResult = new SwtResult();
        checkSwtParameter(swtParameter);
        checkSwtParameterDiagAddress(swtParameter);
        checkSwtParameterApplicationNumber(swtParameter);

        carserver.prepareDevelopCommand("GET_ALL_SWID");
        CarServerResults carserverResult;
        try
        {
            carserverResult = carserver.executeCommand();
        }
        catch (Exception e)
        {
            swtParameter.setLastError("'executeJobGetSoftwareIdFunctional': Exception in carserver.executeCommand: " + e.getMessage());
            // On an exception only -1 is stored; the SWID is not set because the empty default is
            // assigned later.
            swtResult.setCarserverReturncode(-1);
            return swtResult;
        }
        int rc = carserverResult.getReturnCode();
        // Setting the empty SWID first means no match, a missing "SWTJobData" and a missing
        // "SwIds" all leave an empty SWID, without a last-error text.
        swtResult.setSWID(new byte[0]);
        if (rc == 0 && carserverResult.getResults() != null)
        {
            Map dataMap = (Map) ((Map) carserverResult.getResults().get(0)).get("SWTJobData");
            List swIds = dataMap == null ? null : (List) dataMap.get("SwIds");
            // The null check sits in the loop condition, and the loop does not stop on a match, so
            // if several entries match, the last one wins.
            for (int i = 0; swIds != null && i < swIds.size(); i++)
            {
                Map swMap = (Map) swIds.get(i);
                // Each entry must have Integer values under "DiagAddr" and "ApplNr", or the
                // unboxing throws out of execute.
                if (((Integer) swMap.get("DiagAddr")).intValue() == swtParameter.getDiagAddress()
                        && ((Integer) swMap.get("ApplNr")).intValue() == swtParameter.getApplicationNumber())
                {
                    byte[] baSWID = new byte[8];
                    baSWID[1] = ((Integer) swMap.get("ApplNr")).byteValue();
                    baSWID[3] = ((Integer) swMap.get("UpgradeIndex")).byteValue();
                    swtResult.setSWID(baSWID);
                }
            }
        }
        else
        {
            // Reached for a non-zero rc and also for rc 0 with no result list; the text quotes rc
            // in both cases.
            swtParameter.setLastError("'executeJobGetSoftwareIdFunctional': Error in reading swIDs; rc = <" + rc + ">");
        }
        swtResult.setCarserverReturncode(rc);
        log.debug("CarServer Communication finished: 'executeJobGetSoftwareIdFunctional'");
        return swtResult;
    }
}
