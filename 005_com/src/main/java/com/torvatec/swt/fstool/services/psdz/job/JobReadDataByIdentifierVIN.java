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

/**
 * PSdZ-Job: executeJobReadDataByIdentifierVIN
 */
public class JobReadDataByIdentifierVIN extends PsdzService
{
    /** Version of this class */
    public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:22:38 $";

    /** Interface to the logging system */
    private static final Logger logger = Logger.getLogger(JobReadDataByIdentifierVIN.class);

    /** PSdZ protocol trace logging */
    private static Log log       = null;

    /**
     * Executes the PSdZ Job 'executeJobReadDataByIdentifierVIN'
     * 
     * @param connection PSdZ Connection
     * @param swtParameter Object that contains Job Parameter
     * @return SwtResult Object that contains the Result of the PSdZ Communication
     * @throws SwtException
     */
    public static SwtResult execute( Connection connection, SwtParameter swtParameter ) throws SwtException, SwtParameterException
    {
        // PSdZ protocol trace logging
        log = ServiceLocator.locate(Log.class);
        // The trace threshold is set on every call, before any check, so it applies even when a
        // check below throws. The shared static field is replaced by each call.
        log.setThreshold(5);

        // All checks run before any parameter is read, so no ECU communication starts until every
        // check has returned.
        logger.debug("Start PSdZ Communication: 'executeJobReadDataByIdentifierVIN'");

        // check the PSdZ connection
        checkConnection(connection);

        // check the SWT Parameter
        checkSwtParameter(swtParameter);

        // Check whether the mandatory job parameter 'diagAddress' is available.
        checkSwtParameterDiagAddress(swtParameter);

        // Check whether the mandatory job parameter 'baseVariant' is available.
        checkSwtParameterBaseVariant(swtParameter);

        // Check whether the mandatory job parameter 'applicationNumber' is available.
        checkSwtParameterApplicationNumber(swtParameter);

        // Check whether the mandatory job parameter 'upgradeIndex' is available.
        checkSwtParameterUpgradeIndex(swtParameter);

        // obtain diag address
        int diagAddress = swtParameter.getDiagAddress();
        logger.debug("Use diag address: <" + diagAddress + ">");

        // obtain base variant
        String baseVariant = swtParameter.getBaseVariant();
        logger.debug("Use base variant: <" + baseVariant + ">");

        // obtain application number
        int applicationNumber = swtParameter.getApplicationNumber();
        logger.debug("Use application number: <" + applicationNumber + ">");

        // obtain upgrade index
        int upgradeIndex = swtParameter.getUpgradeIndex();
        logger.debug("Use upgrade index: <" + upgradeIndex + ">");

        // create diag address
        DiagAddress aif = new DiagAddress(diagAddress);

        // create ECUIdentifier
        ECUIdentifier eCUIdentifier = new ECUIdentifier(aif, baseVariant);

        /* start communication */

        // datatype for interface to programming backend
        Programming programming = ServiceLocator.locate(Programming.class);

        // create application id
        SWTApplicationID swtApplicationID = new SWTApplicationID();
        // The application number and upgrade index together form the SWT application ID. It is the
        // only service parameter the VIN read takes.
        swtApplicationID.setApplicationNumber(applicationNumber);
        swtApplicationID.setUpgradeIndex(upgradeIndex);

        // parameters
        Map swtDiagServiceParameters = new HashMap();

        // service parameter of service ReadDataByIdentifierVIN
        swtDiagServiceParameters.put(SWTDiagServiceParams.ParamSWID, swtApplicationID);

        // use service ReadDataByIdentifierVIN
        SWTDiagServices swtDiagService = SWTDiagServices.ServiceReadDataByIdentifierVIN;
        // The service constant and the map keys must fit together: ServiceReadDataByIdentifierVIN
        // is given only ParamSWID.
        logger.debug("Use service: <" + swtDiagService.getAsString() + ">");

        // call SWT service
        SWTDiagServiceResult swtDiagServiceResult = programming.callSWTDiagService(connection, eCUIdentifier,
                                                                                   swtDiagService,
                                                                                   swtDiagServiceParameters);

        // create SwtResult
        SwtResult swtResult = new SwtResult();

        // get result byte
        swtResult.setResultByte(swtDiagServiceResult.getRoutineResult());

        // set result object
        swtResult.setResultObject(swtDiagServiceResult.getRoutineReturn());

        // extracting Vin from result
        swtResult.setVin(new String(((byte[]) swtDiagServiceResult.getRoutineReturn())));

        // The VIN above is built from the routine return cast to byte[], using the platform
        // default charset. A null return throws NullPointerException and any other type throws
        // ClassCastException. By then the result byte and object are already set. The raw bytes
        // stay available as the result object.
        logger.debug("PSdZ Communication finished: 'executeJobReadDataByIdentifierVIN'");

        // The routine result byte is passed on as received. Whether the read succeeded is left to
        // the caller.
        return swtResult;
    }
}
