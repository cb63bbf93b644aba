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
 * PSdZ-Job: executeJobStoreFscsCert
 */
public class JobStoreFscsCert extends PsdzService
{
    /** Version of this class */
    public static final String VERSION = "$Revision: #3 $/$DateTime: 2007/02/09 16:22:38 $";

    /** Interface to the logging system */
    private static final Logger logger = Logger.getLogger(JobStoreFscsCert.class);

    /** PSdZ protocol trace logging */
    private static Log log       = null;

    /**
     * Executes the PSdZ Job 'executeJobStoreFscsCert'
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

        // Besides the four shared parameters, 'fscsCert' is required. All checks run before any
        // value is read.
        logger.debug("Start PSdZ Communication: 'executeJobStoreFscsCert'");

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

        // Check whether the mandatory job parameter 'fscsCert' is available.
        checkSwtParameterFscsCert(swtParameter);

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

        // obtain fscsCert
        byte[] fSCSCertificate = swtParameter.getFscsCert();

        // Shall be skipped in LIGHT MODE.
        if (swtParameter.isClassicMode())
        {
            // The certificate is dumped as hex only in classic mode. In every other mode only a
            // placeholder is logged, but the certificate is still sent below.
            logger.debug("Use fscs cert: <" + HexString.dump(fSCSCertificate) + ">");
        }
        else
        {
            logger.debug("Use fscs cert: < !!!!! LIGHT MODE !!!!! >");
        }

        // set certificate type
        String certificateType = "FSCS-Zertifikat";

        // JobStoreSigCert uses the same ServiceStoreCert. This type string is the only parameter
        // that tells the two jobs apart, so it must stay "FSCS-Zertifikat" here.
        logger.debug("Use cert type: <" + certificateType + ">");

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

        // service parameters of service StoreCert
        swtDiagServiceParameters.put(SWTDiagServiceParams.ParamCertificateType, certificateType);
        swtDiagServiceParameters.put(SWTDiagServiceParams.ParamSWID, swtApplicationID);
        // The certificate bytes go into the map as returned by getFscsCert. They are sent the same
        // way in every mode.
        swtDiagServiceParameters.put(SWTDiagServiceParams.ParamCertificate, fSCSCertificate);

        // use service StoreCert
        SWTDiagServices swtDiagService = SWTDiagServices.ServiceStoreCert;
        // ServiceStoreCert takes ParamCertificateType, ParamSWID and ParamCertificate. All three
        // must be present for this service.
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

        // The result byte and the routine return are passed on unchanged. The caller decides
        // whether the certificate was stored.
        logger.debug("PSdZ Communication finished: 'executeJobStoreFscsCert'");

        return swtResult;
    }
}
