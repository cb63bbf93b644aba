/*
 * Prepares one ECU for a flash or boot-loader update and ends by fetching a SecurityAccess seed.
 * Each UDS service call is gated on errorCode still being NO_ERROR, so the first negative response
 * skips the services after it. The reset wait and the P2 communication-parameter changes are not
 * gated; they act on whatever the earlier steps left in resetTimeMs, isSelfWaitingECU, mP2Max and
 * mP2Star. The seed kept in mSeed is published both through the output map and through the MCD
 * response, together with a fixed needs-authentication value of 1 and an empty extended
 * authentication value.
 */
package com.torvatec.psdz.jobs.uds;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;
import com.torvatec.psdz.jobs.Appender;
import com.torvatec.psdz.jobs.JobErrorCode;
import com.torvatec.psdz.jobs.JobHelpers;
import com.torvatec.psdz.jobs.LongWrapper;
import com.torvatec.psdz.jobs.PerformanceLogger;
import com.torvatec.psdz.jobs.ServiceNames;

import java.util.Map;

/**
 * The steps run in this order: extended session, read the flash timing parameters, programming
 * session, reset wait, P2 adaptation, then the security seed request. The seed is returned as
 * "SEED" for the later authentication job.
 */
public class AbstractPrepareECUforFlashOrBLUpdate extends AbstractUDSSingleECUJob {

    protected boolean mIsPrepareECUforBLUpdate = false;

    private String mSeedType;
    private byte[] mTesterId;

    private byte[] mSeed;
    /**
     * Upper bound, in milliseconds, applied to both doubled ECU timing values.
     */
    private final static long MAX_VALUE_P2 = 65500l;

    /**
     * Zero means the database communication parameter stays as it is; a non-zero value is written
     * to the link before the seed request.
     */
    long mP2Max = 0;
    long mP2Star = 0;

    @Override
    protected JobErrorCode executeLogic() {
        PerformanceLogger pl = new PerformanceLogger();
        JobErrorCode errorCode = JobErrorCode.NO_ERROR;

        try {
            MCDResult serviceResult = null;
            ResponseWrapper posResponse = new AbstractJob.ResponseWrapper();
            // Both stay at their defaults when the flash timing read fails: no manual wait is
            // computed, and a sleep of zero is still possible.
            long resetTimeMs = 0;
            boolean isSelfWaitingECU = false;
            // Service 10h: DiagnosticSessionControl
            pl.setUp(mLogicalLink.getDbObject().getShortName());

            mContext = "service " + ServiceNames.DSC_PS.getLongName();
            pl.logStart("diagnosticSessionControl_ExtendedDiagnosticSession");
            serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "extendedDiagnosticSession");
            pl.logStart("diagnosticSessionControl_ExtendedDiagnosticSession");
            errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

            if (errorCode == JobErrorCode.NO_ERROR) {
                mContext = "service " + ServiceNames.RDBI_FTP;
                serviceResult = mUDSServices.readDataByIdentifierFlashTimingParameter(mLogicalLink);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }

            if (errorCode == JobErrorCode.NO_ERROR) {
                // determine whether the ECU waits for itself or the reset time has to be waited manually
                isSelfWaitingECU = mUDSServices.isSelfWaitingECU(posResponse.content);
                if (!isSelfWaitingECU) {
                    // The reset time is scaled by 1000 to milliseconds, e.g. 5 becomes 5000 ms.
                    resetTimeMs = mUDSServices.getResetTime(posResponse.content) * 1000L;
                    mLog.log(Appender.TRACE, "wait manually for " + resetTimeMs + "ms after reset");
                } else {
                    mLog.log(Appender.TRACE, "ECU waits for itself with response pending");
                }
            }

            // Programming Session
            if (errorCode == JobErrorCode.NO_ERROR) {
                // Service 10h: DiagnosticSessionControl
                mContext = "service " + ServiceNames.DSC_PS.getLongName();
                serviceResult = mUDSServices.diagnosticSessionControl(mLogicalLink, "programmingSession");
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);

                // take over the ECU-specific timing values if they exceed the database values
                try {
                    if (posResponse != null && posResponse.content != null) {
                        MCDResponse response = posResponse.content;
                        MCDResponseParameters parameters = response.getResponseParameters();
                        MCDResponseParameter parameter = parameters.getItemByName("P2MAX");
                        mP2Max = parameter.getValue().getUint32();
                        parameter = parameters.getItemByName("P2STAR");
                        mP2Star = parameter.getValue().getUint32();
                        // Both ECU values are doubled and then capped. For example, a P2MAX of 300
                        // becomes 600, while 40000 doubles to 80000 and is cut to 65500.
                        mP2Max = mP2Max * 2;
                        // waiting period limited to 65.5 seconds
                        if (mP2Max > MAX_VALUE_P2) {
                            mP2Max = MAX_VALUE_P2;
                        }
                        mP2Star = mP2Star * 2;
                        if (mP2Star > MAX_VALUE_P2) {
                            mP2Star = MAX_VALUE_P2;
                        }

                        final long p2Max = getDbComParamLongValue(mLogicalLink, "P2max");
                        final long p2Star = getDbComParamLongValue(mLogicalLink, "P2Star");
                        // The ECU value is kept only if it is strictly larger than the database
                        // value. For example, a database P2max of 600 against a doubled ECU value
                        // of 600 resets mP2Max to 0, so setComParam is skipped.
                        if (p2Max >= mP2Max) {
                            mP2Max = 0;
                            mLog.log(Appender.WARN, "use default value for P2Max (ECU-specific value too small)");
                        }
                        if (p2Star >= mP2Star) {
                            mP2Star = 0;
                            mLog.log(Appender.WARN, "use default value for P2Star (ECU-specific value too small)");
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading P2MAX or P2STAR (missing parameter, null value or
                    // conversion error) falls back to the database values instead of aborting the
                    // job.
                    mP2Max = 0;
                    mP2Star = 0;
                    mLog.log(Appender.WARN, "use default values for P2Max and P2Star (ECU-specific values not available): " + e);
                }
            }

            if (JobHelpers.isZGWEthernet(mLogicalLink)) {
                // On a ZGW Ethernet link, 30000 ms is added, so a reset time of 2 gives 32000 ms
                // in total.
                resetTimeMs += 30L * 1000L;
            }
            // A self-waiting ECU gets no sleep at all, even when the Ethernet surcharge was added.
            if (!isSelfWaitingECU) {
                try {
                    Thread.sleep(resetTimeMs);
                } catch (InterruptedException e) {
                }
            }

            // set P2max if required
            LongWrapper p2MaxOld = new LongWrapper();
            LongWrapper p2StarOld = new LongWrapper();
            // Each parameter is written only when it kept an ECU value. The previous value is
            // captured in the wrapper only so that it can be logged.
            if (mP2Max != 0) {
                mUDSServices.setComParam(mLogicalLink, "P2max", mP2Max, p2MaxOld);
                mLog.log(Appender.DEEP_TRACE, "set P2max to " + mP2Max + "ms (was " + p2MaxOld.content + "ms)");
            }
            if (mP2Star != 0) {
                mUDSServices.setComParam(mLogicalLink, "P2Star", mP2Star, p2StarOld);
                mLog.log(Appender.DEEP_TRACE, "set P2Star to " + mP2Star + "ms (was " + p2StarOld.content + "ms)");
            }

            if (errorCode == JobErrorCode.NO_ERROR) {
                // Service 27h: SecurityAccess_RequestSeed
                mContext = "service " + ServiceNames.SA_RSD.getLongName();
                serviceResult = mUDSServices.securityAccessRequestSeed(mLogicalLink, mSeedType, mTesterId);
                errorCode = extractPositiveResponse(serviceResult, posResponse, errorCode);
            }

            if (errorCode == JobErrorCode.NO_ERROR) {
                // The seed is taken from the SA_SD_SECSEED record of the seed response; mSeed
                // stays null if any step failed.
                mSeed = JobHelpers.getDataRecordFromResult(posResponse.content, "SA_RSD_SECSEED");
            }
        } catch (MCDException e) {
            errorCode = JobErrorCode.EXCEPTION;
            setErrorDescriptionAndSeverity(e);
        }
        pl.tearDown();
        return errorCode;
    }

    @Override
    protected void readInputParameters(Map pInputParameters) {
        mSeedType = (String) pInputParameters.get("SeedType");
        mTesterId = (byte[]) pInputParameters.get("TesterID");
    }

    @Override
    protected void addOutputParameters(Map pOutputParameters) {
        // The needs-authentication flag is always 1, and the extended authentication value is
        // always an empty array, whatever the ECU answered.
        pOutputParameters.put("needsAuthenticationFlag", new Integer(1));
        pOutputParameters.put("Seed", mSeed);
        byte[] extendedAuthValueDummy = {};
        pOutputParameters.put("extendedAuthValue", extendedAuthValueDummy);
    }

    @Override
    protected void readRequestParameters(MCDRequestParameters pRequestParameters) throws MCDException {

        super.readRequestParameters(pRequestParameters);

        MCDRequestParameter reqParamSeedType = pRequestParameters.getItemByName("SEEDTYPE");
        MCDValue value = reqParamSeedType.getValue();
        // The seed type is read as a Unicode string, and the tester id is read as raw bytes.
        mSeedType = value.getUnicode2string();

        MCDRequestParameter reqParamTesterID = pRequestParameters.getItemByName("TESTERID");
        value = reqParamTesterID.getValue();
        mTesterId = value.getBytefield();

    }

    @Override
    protected void addResponseParameters(MCDResponse pResponse) throws MCDException {
        MCDResponseParameters respParams = pResponse.getResponseParameters();

        MCDResponseParameter respParam = respParams.getItemByName("NAF");
        // These mirror addOutputParameters for MCD callers: NAF is 1, SEED carries mSeed, and EAV
        // carries an empty byte field.
        MCDValue value = mJobApi.createValue(11);
        value.setUint32(1);
        respParam.setValue(value);

        respParam = respParams.getItemByName("SEED");
        value = mJobApi.createValue(3);
        value.setBytefield(mSeed);
        respParam.setValue(value);

        byte[] extendedAuthValueDummy = {};
        respParam = respParams.getItemByName("EAV");
        value = mJobApi.createValue(3);
        value.setBytefield(extendedAuthValueDummy);
        respParam.setValue(value);
    }

}
