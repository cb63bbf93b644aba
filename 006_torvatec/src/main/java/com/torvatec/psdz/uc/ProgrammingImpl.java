/*
 * Provides the programming operations by handing each call to services taken from the Registry.
 * TAL execution, status, cancel, join and release go through one TAL executor, linked by the
 * execution id string that execute returns. Per-connection services (programmer, SWT diagnostics,
 * vehicle specification, ODX access, system functions) are looked up on each call with the
 * connection's session data as key. TALs are split into two paths: normal TALs may hold no HDD
 * update actions, and HDD update TALs may hold only HDD update, CD deploy, FSC deploy or empty
 * categories. SWT status calls walk the ECUs of an SVT and gather one SWTECU per ECU that returns
 * one.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ECU;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMF310Result;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceParams;
import com.torvatec.psdz.api.data.swt.SWTDiagServiceResult;
import com.torvatec.psdz.api.data.swt.SWTDiagServices;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.HDDUpdate;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.ProgrammingInternal;
import com.torvatec.psdz.api.macros.PrePostProcessingHandler;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.jobs.api.AEPProgrammingStatus;
import com.torvatec.psdz.programmer.Programmer;
import com.torvatec.psdz.programmer.services.SwtDiagServicesBCI;
import com.torvatec.psdz.talexecutor.TALExecutorBCI;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Implementation of the ProgrammingInternal interface
 */
public class ProgrammingImpl implements ProgrammingInternal {

    /**
     * Executor looked up once in the constructor with no session key, so every connection shares
     * it; the execution id it hands out ties later status, join, cancel and release calls to one
     * run.
     */
    private final TALExecutorBCI mTALExecutor;

    /**
     * Used only to fire the job version warning in the five-argument requestSWTStatus.
     */
    private final EventManagerInternal mEventManager;

    /**
     * Instantiates a new Programming impl.
     */
    public ProgrammingImpl() {
        // Both lookups run once per instance without session data, unlike the per-connection
        // services this class resolves on every call.
        mTALExecutor = Registry.getInstance().get(TALExecutorBCI.class);
        mEventManager = Registry.getInstance().get(EventManagerInternal.class);
    }

    /**
     * Deprecated variant; the pre/post processing handler is not used.
     */
    @Deprecated
    public String executeAsync(Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN,
            TALExecutionConfig pTALExecutionConfig, PrePostProcessingHandler pPrePostProcessingHandler) {
        // Forwards to the seven-argument overload, so the handler argument has no effect.
        return executeAsync(pConnection, pTAL, pSVTSoll, pFA, pFDL, pVIN, pTALExecutionConfig);
    }

    /** {@inheritDoc} */
    @Override
    public String executeAsync(Connection pConnection, TAL pTAL, SVT pSVTSoll, FA pFA, FDL pFDL, VIN pVIN,
        TALExecutionConfig pTALExecutionConfig) {
        // Runs before execution so a TAL with any HDD update action is rejected here and must go
        // through executeHDDUpdate instead.
        checkNormalTAL(pTAL);
        // The connection is turned into its session data; a null connection passes null session
        // data to the executor.
        return mTALExecutor.executeTALAsync(getConnectionSessionData(pConnection), pTAL, pSVTSoll, pFA, pFDL, pVIN,
            pTALExecutionConfig);
    }

    /** {@inheritDoc} */
    @Override
    public TAL requestExecutionStatus(String pTalExecutionId) {
        // Takes the id returned by executeAsync or executeHDDUpdate; executeHDDUpdate runs on the
        // same executor.
        return mTALExecutor.requestTALExecutionStatus(pTalExecutionId);
    }

    /** {@inheritDoc} */
    @Override
    public TAL cancel(String pTalExecutionId) {
        // Same execution id as status and join; the returned TAL comes from the executor.
        return mTALExecutor.cancelTAL(pTalExecutionId);
    }

    /** {@inheritDoc} */
    @Override
    public TAL join(String pTalExecutionId) {
        // Without a timeout the executor decides how long to wait.
        return mTALExecutor.joinTAL(pTalExecutionId);
    }

    /** {@inheritDoc} */
    @Override
    public TAL join(String pTalExecutionId, long pWaitMillis) {
        // Same lookup as the single-argument join, but with the wait limit in milliseconds passed
        // through.
        return mTALExecutor.joinTAL(pTalExecutionId, pWaitMillis);
    }

    /** {@inheritDoc} */
    @Override
    public void release(String pTalExecutionId) {
        // Gives the executor the id of a run it can let go.
        mTALExecutor.releaseTAL(pTalExecutionId);
    }

    /** {@inheritDoc} */
    @Override
    public Map<String, Object> executeASAMJob(Connection pConnection, ECUIdentifier pECUIdentifier, String pJobID,
            Map<String, ?> pInputParameter) {
        // All four arguments are checked before the programmer is looked up, so a null never
        // reaches the Registry lookup.
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUIdentifier, "ECUIdentifier");
        Precondition.notNull(pJobID, "JobID");
        Precondition.notNull(pInputParameter, "InputParameter");

        // The programmer is resolved from the connection's session data on each call, with a fixed
        // true as last argument.
        return getProgrammer(pConnection).executeASAMJob(pECUIdentifier, pJobID, pInputParameter, true);
    }

    /** {@inheritDoc} */
    @Override
    public SWTAction requestSWTStatus(Connection pConnection, ECUIdentifier pEcuId, SWTApplicationID pSWID,
            boolean pPeriodicalCheck) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pEcuId, "ECUIdentifier");

        // Starts empty, so an ECU that yields no SWTECU gives an empty action instead of null.
        SWTAction result = new SWTAction();
        // sending always fsc get even if periodical check is false
        SWTECU swtecu = requestSWTStatusForECU(pConnection, pEcuId, pSWID, pPeriodicalCheck, true);
        // A null SWTECU is skipped rather than added.
        if (swtecu != null) {
            result.addSWTECU(swtecu);
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public SWTAction requestSWTStatus(Connection pConnection, SVT pSVT, SWTApplicationID pSWID,
            boolean pPeriodicalCheck) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVT, "SVT");
        // sending always fsc get even if periodical check is false
        return requestSWTStatusImpl(pConnection, pSVT, pSWID, pPeriodicalCheck, true);
    }

    /** {@inheritDoc} */
    @Override
    public SWTAction requestSWTStatus(Connection pConnection, boolean pPeriodicalCheck) {
        // ECU service is looked up without session data; the connection is passed to its
        // requestSVT call instead.
        ECU ecuService = Registry.getInstance().get(ECU.class);

        SWTAction result = new SWTAction();
        // The SVT is requested with an empty diagnostic address list, and the returned ECUs are
        // then filtered by their SWT flag.
        StandardSVT svt = ecuService.requestSVT(pConnection, Collections.<DiagAddress> emptyList());
        // Unlike requestSWTStatusImpl, this loop neither checks the SVK read status nor fills the
        // ECU from the vehicle specification, and it uses the ECU's primary key as identifier with
        // no SWT application id.
        for (com.torvatec.psdz.api.data.ecu.ECU ecu : svt.getECUs()) {
            if (ecu.isSWTEnabled()) {
                // sending always fsc get even if periodical check is false
                SWTECU swtecu = requestSWTStatusForECU(pConnection, ecu.getPrimaryKey(), null, pPeriodicalCheck, true);
                if (swtecu != null) {
                    result.addSWTECU(swtecu);
                }
            }
        }
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public SWTDiagServiceResult callSWTDiagService(Connection pConnection, ECUIdentifier pECUIdentifier,
            SWTDiagServices pService, Map<SWTDiagServiceParams, ?> pParams) {
        // Diagnostic services are resolved per connection, so each connection's calls go to its
        // own service object.
        SwtDiagServicesBCI swtDiagServices = Registry.getInstance().get(SwtDiagServicesBCI.class,
            getConnectionSessionData(pConnection));

        // Both parameters are read for every service; a missing key yields null, and a value of
        // another type throws ClassCastException at this cast.
        SWTApplicationID applicationId = (SWTApplicationID) pParams.get(SWTDiagServiceParams.ParamSWID);
        String certificateType = (String) pParams.get(SWTDiagServiceParams.ParamCertificateType);

        // Switching on a null service enum throws NullPointerException before any case is chosen.
        switch (pService) {

            case ServiceGetSoftwareIDFunctional: {
                // The only case that needs no ECU identifier.
                return swtDiagServices.requestSoftwareId();
            }

            case ServiceGetSID: {
                return swtDiagServices.requestSID(pECUIdentifier, applicationId);
            }

            case ServiceGetStatus: {
                return swtDiagServices.requestStatus(pECUIdentifier);
            }

            case ServiceCheckCert: {
                return swtDiagServices.checkCertificate(pECUIdentifier, applicationId, certificateType);
            }

            case ServiceGetCert: {
                return swtDiagServices.requestCertificate(pECUIdentifier, applicationId, certificateType);
            }

            case ServiceStoreFSC: {
                // The FSC bytes are read only in this case; a missing entry passes null on.
                byte[] fsc = (byte[]) pParams.get(SWTDiagServiceParams.ParamFSC);
                return swtDiagServices.storeFsc(pECUIdentifier, applicationId, fsc);
            }

            case ServiceStoreCert: {
                // The certificate bytes are stored with the certificate type read above.
                byte[] certificate = (byte[]) pParams.get(SWTDiagServiceParams.ParamCertificate);
                return swtDiagServices.storeCertificate(pECUIdentifier, applicationId, certificate, certificateType);
            }


            case ServiceCheckFSC: {
                return swtDiagServices.checkFsc(pECUIdentifier, applicationId);
            }

            case ServiceDisableFSC: {
                return swtDiagServices.disableFsc(pECUIdentifier, applicationId);
            }

            case ServiceGetFSC: {
                return swtDiagServices.requestFsc(pECUIdentifier, applicationId);
            }

            case ServicePeriodicalCheck: {
                return swtDiagServices.periodicalCheck(pECUIdentifier, applicationId);
            }

            case ServiceGetKeyFactor: {
                return swtDiagServices.requestKeyFactor(pECUIdentifier);
            }

            case ServiceReadDataByIdentifierVIN: {
                return swtDiagServices.requestVin(pECUIdentifier);
            }

            case ServiceWriteDataByIdentifierVIN: {
                // VIN bytes are read only for the write service.
                byte[] vin = (byte[]) pParams.get(SWTDiagServiceParams.ParamVIN);
                return swtDiagServices.writeVin(pECUIdentifier, vin);
            }

            // Any service constant without a case above lands here and fails with the service
            // named in the error.
            default:
                throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUPPORTED_SWT_SERVICE__,
                    pService);
        }
    }

    /**
     * Request status and evtl. FSC get for given ECU identifier.
     * 
     * @param pConnection
     *            a valid connection
     * @param pEcuId
     *            a ECU identifier
     * @param pSWID
     *            a SWT application
     * @param pPeriodicalCheck
     *            enable or disable periodical check
     * @param pFSCGetEnabled
     *            enable or disable the FSC get
     * @return a SWT ECU
     */
    private static SWTECU requestSWTStatusForECU(Connection pConnection, ECUIdentifier pEcuId, SWTApplicationID pSWID,
            boolean pPeriodicalCheck, boolean pFSCGetEnabled) {
        // Resolves the programmer again on each call from the connection's session data; callers
        // add the result only when it is non-null.
        return getProgrammer(pConnection).requestSWTStatusForECU(pEcuId, pSWID, pPeriodicalCheck, pFSCGetEnabled);
    }

    /** {@inheritDoc} */
    @Override
    public TAL getExecutionTimeEstimate(Connection pConnection, TAL pTAL, boolean pParallel) {
        // Both checks run before the session data is looked up.
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pTAL, "TAL");

        // The executor returns a TAL carrying planned start and end times, which
        // checkProgrammingPower reads when the given TAL has no planned end.
        TAL tal = mTALExecutor.getExecutionTimeEstimate(getConnectionSessionData(pConnection), pTAL, pParallel);
        return tal;
    }

    /** {@inheritDoc} */
    @Override
    public void requestBackupdata(String pTALExecutionID, File pTargetDir) {
        mTALExecutor.requestBackupdata(pTALExecutionID, pTargetDir);
    }

    /** {@inheritDoc} */
    @Override
    public String executeHDDUpdate(Connection pConnection, TAL pTAL, FA pFA, VIN pVIN, boolean pDebugMode,
            boolean pStopOnError, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, String pHDDUpdateURL) {
        // The URL is required and the TAL is checked before any config is built.
        Precondition.notNull(pHDDUpdateURL, "pHDDUpdateURL");
        checkHDDUpdateTAL(pTAL);

        // A fresh config built from the repeat count, FLA mode and URL only, with the programming
        // counter turned off.
        TALExecutionConfig config = new TALExecutionConfig();

        config.setTAMaxRepeat(pTAMaxRepeat);
        config.setUseFlaMode(pUseFlaMode);
        config.setUseProgrammingCounter(false);
        config.setHddUpdateURL(pHDDUpdateURL);

        // Runs on the same executor as executeAsync but with no target SVT and no FDL, so
        // requestHDDUpdateStatus can use the same id.
        return mTALExecutor.executeTALAsync(getConnectionSessionData(pConnection), pTAL, null, pFA, null, pVIN, config);
    }

    /** {@inheritDoc} */
    @Override
    public TAL requestHDDUpdateStatus(String pTALExecutionID) {
        // HDD update runs use the same status lookup as normal runs.
        return requestExecutionStatus(pTALExecutionID);
    }

    /**
     * Checks every action category of every TAL line and throws on the first one that is not
     * allowed.
     */
    private static void checkHDDUpdateTAL(TAL pTAL) {
        Precondition.notNull(pTAL, "TAL");
        List<TACategory> taCategories = null;

        List<TALLine> tallines = pTAL.getTALLines();
        // An empty line list passes without error.
        for (TALLine talline : tallines) {
            taCategories = talline.getTALActions();

            // A category with no actions is allowed whatever its type, so an empty category of
            // another type does not fail the check.
            for (TACategory taCategory : taCategories) {
                // HDDUpdate is only allowed together with FSCDeploy, CDDeploy and empty categories
                if (taCategory instanceof HDDUpdate || taCategory instanceof CDDeploy || taCategory instanceof FSCDeploy
                    || taCategory.getTAs().isEmpty()) {

                } else {
                    // The error names the class of the offending category, e.g. a non-empty
                    // category of any type other than the three allowed.
                    throw new PSdZArgumentException(
                        ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.HDDUPDATE_TAL_CONTAINS__IT_MAY_ONLY_CONTAIN_HDDUPDATE_CDDEPLOY_AND_FSCDEPLOY,
                        taCategory.getClass().getName());
                }
            }
        }
    }

    /**
     * Counterpart of checkHDDUpdateTAL: one line with a non-empty HDD update category rejects the
     * whole TAL.
     */
    private static void checkNormalTAL(TAL pTAL) {
        Precondition.notNull(pTAL, "TAL");
        List<TALLine> tallines = pTAL.getTALLines();
        for (TALLine talline : tallines) {
            if (!talline.getHDDUpdate().getTAs().isEmpty()) {
                throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.HDDUPDATE_TAL_CANNOT_BE_EXECUTED_WITH_EXECUTE_SYNC_ASYNC_USE_EXECUTE_HDDUPDATE_INSTEAD);
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public List<ECUIdentifier> checkProgrammingCounter(Connection pConnection, TAL pTAL) {

        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pTAL, "TAL");
        // Resolved per connection like the other session-bound services.
        CheckProgrammingCounterBCI checkProgrammingCounter = Registry.getInstance()
            .get(CheckProgrammingCounterBCI.class, getConnectionSessionData(pConnection));
        // Passes the TAL with a fixed true flag; the result is the list of ECU identifiers the
        // check returns.
        return checkProgrammingCounter.check(pTAL, true);

    }

    /** {@inheritDoc} */
    @Override
    public boolean checkProgrammingPower(Connection pConnection, TAL pTAL, boolean pParallel) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pTAL, "TAL");
        // Planned times are taken from the given TAL first.
        long start = pTAL.getExecutionTime().getPlannedStartTime();
        long end = pTAL.getExecutionTime().getPlannedEndTime();
        TAL newTAL;
        // A planned end of zero or less is treated as no plan, so an estimate is computed and its
        // times replace both values; the estimate is not written back into pTAL.
        if (end <= 0) {
            newTAL = getExecutionTimeEstimate(pConnection, pTAL, pParallel);
            start = newTAL.getExecutionTime().getPlannedStartTime();
            end = newTAL.getExecutionTime().getPlannedEndTime();
        }
        // Example: start 0 and end 600000 give 600000 ms.
        long estimatedRemainingDuration = end - start;
        // remaining duration in minutes, limited to the range 1..255
        int estimatedRemainingDurationMinutes = (int) estimatedRemainingDuration / 60000;
        if (estimatedRemainingDurationMinutes < 1) {
            estimatedRemainingDurationMinutes = 1;
        } else if (estimatedRemainingDurationMinutes > 255) {
            estimatedRemainingDurationMinutes = 255;
        }
        TalSystemFunctionBCI talSystemFunctionBCI = Registry.getInstance().get(TalSystemFunctionBCI.class,
            getConnectionSessionData(pConnection));
        // The clamped minutes are sent with status ACTIVE; the method returns only whether the
        // returned charging state is ok.
        ApprovalChargingState approvalChargingState = talSystemFunctionBCI.checkProgrammingPower(
            estimatedRemainingDurationMinutes, AEPProgrammingStatus.ACTIVE);
        return approvalChargingState.isOk();
    }

    /**
     * A fresh lookup per call, so the programmer always matches the given connection.
     */
    private static Programmer getProgrammer(Connection pConnection) {
        return Registry.getInstance().get(Programmer.class, getConnectionSessionData(pConnection));
    }

    /**
     * Used only by requestSWTStatusImpl to fill ECU data before the SWT check.
     */
    private static VehicleSpecification getVehicleSpecification(Connection pConnection) {
        return Registry.getInstance().get(VehicleSpecification.class, getConnectionSessionData(pConnection));
    }

    /** {@inheritDoc} */
    @Override
    public F25SignalKeyVerificationResult msm_F25_checkMsmSystemInitialisation(@Nonnull Connection pConnection,
            @Nullable List<DiagAddress> pDiagAdrs, @Nonnull StandardSVT pSVTSoll) {
        // Unlike the F40 call, no precondition checks run here.
        List<DiagAddress> ourList;
        // A null address list becomes an empty list, so the programmer never receives null.
        if (pDiagAdrs == null) {
            ourList = Collections.emptyList();
        } else {
            // A read-only view, so the programmer cannot change the caller's list, though later
            // changes by the caller show through.
            ourList = Collections.unmodifiableList(pDiagAdrs);
        } 
        return getProgrammer(pConnection).msm_F25_checkMsmSystemInitialisation(ourList, pSVTSoll);
    }

    /** {@inheritDoc} */
    @Override
    public MSMResultF40 msm_F40_ExchangeAndCheckFingerprints(@Nonnull Connection pConnection,
            @Nonnull StandardSVT pSVTSoll) {
        // Connection and target SVT are checked before the programmer is resolved.
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVTSoll, "SVT");
        return getProgrammer(pConnection).msm_F40_initializeAndCheckFingerprints(pSVTSoll);
    }

    /** {@inheritDoc} */
    @Override
    public MSMResultF11 msm_F11_readStatus(@Nonnull Connection pConnection) {
        // No null check; a null connection gives null session data to the Registry lookup.
        return getProgrammer(pConnection).msm_F11_readStatus();
    }

    /** {@inheritDoc} */
    @Override
    public void msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(@Nonnull Connection pConnection, boolean pComplete,
            @Nullable SVT pSVTIst, @Nullable SVT pSVTSoll) {
        // Both SVTs may be null and are passed through unchanged.
        getProgrammer(pConnection).msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(pComplete, pSVTIst, pSVTSoll);
    }

    /** {@inheritDoc} */
    @Override
    public MSMF310Result msm_F310_generateAndStoreTSL(@Nonnull Connection pConnection, @Nonnull StandardSVT pSVT) {
        // Both arguments are checked before the programmer is looked up.
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVT, "SVT");
        return getProgrammer(pConnection).msm_F310_generateAndStoreTSL(pSVT);
    }

    /** {@inheritDoc} */
    @Override
    public F50SignalKeyDeployResult msm_F50_distributeVehicleKey(Connection pConnection) {
        // No null check on the connection before the lookup.
        return getProgrammer(pConnection).msm_F50_distributeVehicleKey();
    }

    /** {@inheritDoc} */
    @Override
    public MSMResult msm_F310_checkStoreTSL(@Nonnull Connection pConnection) {
        Precondition.notNull(pConnection, "Connection");
        // The connection is checked first; the programmer alone produces the result.
        return getProgrammer(pConnection).msm_F310_checkStoreTSL();
    }

    /** {@inheritDoc} */
    @Override
    public void msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(@Nonnull Connection pConnection,
            @Nonnull StandardSVT pSVTSoll) {
        // Both arguments are checked, then the programmer handles the F30 and F40 steps in one
        // call.
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVTSoll, "SVT");
        getProgrammer(pConnection).msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(pSVTSoll);
    }

    /** {@inheritDoc} */
    @Override
    public SWTAction requestSWTStatus(Connection pConnection, SVT pSVT, SWTApplicationID pSWID, boolean pPeriodicalCheck,
            boolean pFSCGetEnabled) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVT, "SVT");
        OdxAccessBCI odxAccess = Registry.getInstance().get(OdxAccessBCI.class, getConnectionSessionData(pConnection));
        // The job version comes from the ODX access bound to this connection.
        JobVersion jobVersion = odxAccess.getJobVersion();
        // A job version that is not the required one only raises a warning event; the status
        // request still runs.
        if (false == jobVersion.isPSdZ48JobVersion()) {
            PSdZWarnEvent psdzWarnEvent =
                new PSdZWarnEvent(this,
                    PSdZErrorCodes.FOUND_CONTAINER__WITH_INCOMPATIBLE_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__,
                    "",
                    jobVersion.getVersion(), JobVersion.getPSdZ48MinimumJobVersion());
            // The warning carries the found version and the minimum version.
            mEventManager.firePSdZEvent(psdzWarnEvent);
        }
        return requestSWTStatusImpl(pConnection, pSVT, pSWID, pPeriodicalCheck, pFSCGetEnabled);
    }

    /**
     * Shared loop of the SVT-based requestSWTStatus overloads; an SVT with no ECUs gives an empty
     * action.
     */
    private static SWTAction requestSWTStatusImpl(Connection pConnection, SVT pSVT, SWTApplicationID pSWID,
            boolean pPeriodicalCheck, boolean pFSCGetEnabled) {
        SWTAction result = new SWTAction();
        for (com.torvatec.psdz.api.data.ecu.ECU ecu : pSVT.getECUs()) {
            // ECUs whose SVK read was not answered are skipped entirely.
            if (ecu.getStatusInfo().isSVKReadAnswered()) {
                // The ECU is filled from the vehicle specification before its SWT flag is read,
                // and the specification is looked up again for each ECU.
                getVehicleSpecification(pConnection).fillECU(ecu);
                if (ecu.isSWTEnabled()) {
                    // The identifier is built from the primary diagnostic address and the base
                    // variant, not from the primary key used by the connection-only overload.
                    ECUIdentifier ecuId = new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());
                    SWTECU swtecu = requestSWTStatusForECU(pConnection, ecuId, pSWID, pPeriodicalCheck, pFSCGetEnabled);
                    if (swtecu != null) {
                        result.addSWTECU(swtecu);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns null for a null connection; a non-null connection must be a ConnectionInternal or
     * the cast throws ClassCastException.
     */
    private static ConnectionSessionData getConnectionSessionData(Connection pConnection) {
        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null) {
            connectionSessionData = ((ConnectionInternal) pConnection).getConnectionSessionData();
        }
        return connectionSessionData;
    }

}
