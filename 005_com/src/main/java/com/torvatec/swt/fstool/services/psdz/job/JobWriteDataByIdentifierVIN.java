/*
 * Writes a vehicle identification number to one ECU through the PSdZ programming service and hands
 * back the service reply. execute first checks the connection and each required parameter, then
 * reads the values from the parameter container and builds an ECU identifier and an application
 * ID. It passes the VIN bytes and the ID as a parameter map to the write-VIN diagnostic service,
 * and copies the routine result and return object into a SwtResult. The static log field is
 * reassigned on every call, so all callers share it.
 */
package com.torvatec.swt.fstool.services.psdz.job;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.Programming;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.swt.fstool.container.SwtParameter;
import com.torvatec.swt.fstool.container.SwtResult;
import com.torvatec.swt.fstool.core.SwtException;
import com.torvatec.swt.fstool.core.SwtParameterException;
import com.torvatec.swt.fstool.services.psdz.PsdzService;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class JobWriteDataByIdentifierVIN extends PsdzService
{
    public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:22:38 $";

    private static final Logger logger = Logger.getLogger(JobWriteDataByIdentifierVIN.class);

    /**
     * Static and shared by every caller; execute locates it again and sets its threshold to 5 at
     * the start of each run.
     */
    private static Log log = null;

    /**
     * Execute WriteDataByIdentifierVIN job for ECU. The job uses:
     * <ul>
     * <li>Connection</li>
     * <li>SwtParameter:
     * <ul>
     * <li><code>diagAddressDecimal</code></li>
     * <li><code>baseVariant</code></li>
     * <li><code>applicationNumber</code></li>
     * <li><code>upgradeIndex</code></li>
     * <li><code>VIN</code></li>
     * </ul>
     * </li>
     * </ul>
     * 
     * @param con psdz connection
     * @param etp swt parameter container
     * @return swt result container
     */
    public static SwtResult execute(final Connection con, final SwtParameter etp) throws SwtException, SwtParameterException
    {
        log = ServiceLocator.locate(Log.class);
        log.setThreshold(5);
        logger.debug("Start PSdZ Communication: 'executeJobWriteDataByIdentifierVIN'");

        // These checks run before any getter below is called, so the values read afterwards come
        // from a container that has passed them.
        checkConnection(con);
        checkSwtParameter(etp);
        checkSwtParameterDiagAddress(etp);
        checkSwtParameterBaseVariant(etp);
        checkSwtParameterApplicationNumber(etp);
        checkSwtParameterUpgradeIndex(etp);
        checkSwtParameterVin(etp);

        int diagAddr = etp.getDiagAddress();
        logger.debug("Use diag address: <" + diagAddr + ">");
        String baseVar = etp.getBaseVariant();
        logger.debug("Use base variant: <" + baseVar + ">");
        int appNumber = etp.getApplicationNumber();
        logger.debug("Use application number: <" + appNumber + ">");
        int upgIndex = etp.getUpgradeIndex();
        logger.debug("Use upgrade index: <" + upgIndex + ">");
        String vin = etp.getVin();
        logger.debug("Use vin: <" + vin + ">");
        // getBytes() uses the platform default charset; for a plain ASCII VIN each character
        // becomes one byte, so 17 characters give 17 bytes.
        byte[] vinBytes = vin.getBytes();

        // Get psdz objects
        DiagAddress diagAddress = new DiagAddress(diagAddr);
        // The ECU is addressed by the diag address together with the base variant, not by the
        // address alone.
        ECUIdentifier ecuIdentifier = new ECUIdentifier(diagAddress, baseVar);
        Programming programming = ServiceLocator.locate(Programming.class);
        // Application number and upgrade index together form the SWID parameter the service
        // receives.
        SWTApplicationID appId = new SWTApplicationID();
        appId.setApplicationNumber(appNumber);
        appId.setUpgradeIndex(upgIndex);
        
        // Special data1 are the parameters for the service ServiceWriteDataByIdentifierVIN
        final Map<SWTDiagServiceParams, Object> data1 = new HashMap<SWTDiagServiceParams, Object>();
        // The map keys name the service parameters, and the VIN goes in as raw bytes rather than
        // as a String.
        data1.put(SWTDiagServiceParams.ParamVIN, vinBytes);
        data1.put(SWTDiagServiceParams.ParamSWID, appId);

        SWTDiagServices service = SWTDiagServices.ServiceWriteDataByIdentifierVIN;
        logger.debug("Use service: <" + service.getAsString() + ">");

        // Start communication
        SWTDiagServiceResult result = programming.callSWTDiagService(con, ecuIdentifier, service, data1);

        // Build result
        SwtResult etr = new SwtResult();
        // Only these two values are copied into the result, unchanged from the service reply.
        etr.setResultByte(result.getRoutineResult());
        etr.setResultObject(result.getRoutineReturn());
        logger.debug("PSdZ Communication finished: 'executeJobWriteDataByIdentifierVIN'");
        return etr;
    }
}
