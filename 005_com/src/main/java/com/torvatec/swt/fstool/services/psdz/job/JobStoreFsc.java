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
import com.torvatec.swt.fstool.support.HexString;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * PSdZ-Job: executeJobStoreFsc
 */
public class JobStoreFsc extends PsdzService
{
    /** Version of this class */
    public static final String VERSION = "$Revision: #4 $/$DateTime: 2007/02/09 16:22:38 $";

    /** Interface to the logging system */
    private static final Logger logger = Logger.getLogger(JobStoreFsc.class);

    /** PSdZ protocol trace logging */
    private static Log log       = null;

    /**
     * Executes the PSdZ Job 'executeJobStoreFsc'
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

        // Besides the four parameters shared with the other jobs, this job also requires 'fsc'.
        // All checks run before any value is read.
        logger.debug("Start PSdZ Communication: 'executeJobStoreFsc'");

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

        // Check whether the mandatory job parameter 'fsc' is available.
        checkSwtParameterFsc(swtParameter);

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

        // obtain fsc
        byte[] fSC = swtParameter.getFsc();
        // The whole FSC is dumped as hex at debug level. Unlike the certificate jobs, there is no
        // light-mode branch here, so it is logged in every mode.
        logger.debug("Use fsc: <" + HexString.dump(fSC) + ">");

        // create diag address
        DiagAddress aif = new DiagAddress(diagAddress);

        // create ECUIdentifier
        ECUIdentifier eCUIdentifier = new ECUIdentifier(aif, baseVariant);

        /* start communication */

        // datatype for interface to programming backend
        Programming programming = ServiceLocator.locate(Programming.class);

        // create application id
        SWTApplicationID swtApplicationID = new SWTApplicationID();
        // The application number and upgrade index together form the SWT application ID that is
        // passed under ParamSWID.
        swtApplicationID.setApplicationNumber(applicationNumber);
        swtApplicationID.setUpgradeIndex(upgradeIndex);

        // parameters
        Map swtDiagServiceParameters = new HashMap();

        // service parameters of service StoreFSC
        swtDiagServiceParameters.put(SWTDiagServiceParams.ParamSWID, swtApplicationID);
        // The array from getFsc goes into the map as returned. Changing it before the call below
        // would change what is sent.
        swtDiagServiceParameters.put(SWTDiagServiceParams.ParamFSC, fSC);

        // use service StoreFsc
        SWTDiagServices swtDiagService = SWTDiagServices.ServiceStoreFSC;
        // ServiceStoreFSC expects exactly ParamSWID and ParamFSC. Adding or dropping a key here
        // must match this service.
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

        // The result byte and the routine return are passed on unchanged. This job does not decide
        // whether storing succeeded.
        logger.debug("PSdZ Communication finished: 'executeJobStoreFsc'");

        return swtResult;
    }
}
