/*
 * Implements the ProgrammingBCI facade by routing each call to a collaborator. TAL runs go to the
 * injected TALExecutorBCI or ProgrammingIkBA, in most overloads after TALCheckBCI checks. ASAM
 * jobs, SWT status, MSM steps, power checks and counter checks go to services looked up in the
 * Registry under the connection's ConnectionSessionData. executeAsync and executeHDDUpdate return
 * an execution ID, which the caller then passes to requestExecutionStatus, join, cancel,
 * requestBackupdata and release. SWT status requests are sent ECU by ECU through the session's
 * Programmer and gathered into one SWTAction that keeps answered ECUs apart from timed-out ones.
 * Apart from a static logger, the instance holds only its injected collaborators.
 */
package com.torvatec.psdz.programming.facade;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.MSMResult;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.ecu.ECUStatusInfo;
import com.torvatec.psdz.api.data.msm.F25SignalKeyVerificationResult;
import com.torvatec.psdz.api.data.msm.F50SignalKeyDeployResult;
import com.torvatec.psdz.api.data.msm.MSMResultF11;
import com.torvatec.psdz.api.data.msm.MSMResultF40;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.HDDUpdate;
import com.torvatec.psdz.api.data.tal.ExecutionTimeType;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.ecu.DiagAddresses;
import com.torvatec.psdz.ecu.spec.ECUInternal;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.msm.bci.MsmBCI;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.programming.behaviour.ProgrammingIkBA;
import com.torvatec.psdz.programming.behaviour.RequestSWTStatusBA;
import com.torvatec.psdz.programming.spec.ProgrammingBCI;
import com.torvatec.psdz.tal.specification.TALCheckBCI;
import com.torvatec.psdz.talexecutor.spec.TALExecutorBCI;
import com.torvatec.psdz.uc.CheckProgrammingCounterBCI;
import com.torvatec.psdz.jobs.api.AEPProgrammingStatus;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;
import com.torvatec.psdz.vehicle.connection.bci.VehicleSpecification;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;
import com.torvatec.psdz.vehicle.connection.bci.to.RequestSWTStatusCTO;
import com.torvatec.psdz.vehicle.connection.bci.to.RequestSWTStatusResult;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class ProgrammingBF implements ProgrammingBCI {

    /**
     * Shared monitor logger: it logs the missing-status-info warning and is handed to the MSM F40
     * fingerprint check.
     */
    private static final Logger SMONITORLOGGER = PSdZMonitorLogger.getLogger();

    /**
     * Runs TALs asynchronously under execution IDs, and every ID-based method in this class
     * delegates to it.
     */
    private final TALExecutorBCI mTALExecutor;

    /**
     * Validates TALs before the executeAsync overloads that have no NCD map pass them on.
     */
    private final TALCheckBCI mTALCheckBCI;

    private final EventManagerInternal mEventManager;

    /**
     * Alternative executor used by the two-argument executeAsync, which passes on no SVT, FA, FDL
     * or VIN.
     */
    private final ProgrammingIkBA mProgrammingIkBA;

    /**
     * Initializing constructor.
     *
     * @param pTalExecutor      The TALExecutorBCI.
     * @param pEventManager     The EventManagerInternal.
     * @param pProgrammingIkBA  The {@link ProgrammingIkBA}.
     * @param pTALCheckBCI      The TALCheckBCI.
     */
    public ProgrammingBF(TALExecutorBCI pTalExecutor,
            EventManagerInternal pEventManager, ProgrammingIkBA pProgrammingIkBA, TALCheckBCI pTALCheckBCI) {
        this.mTALExecutor = pTalExecutor;
        this.mEventManager = pEventManager;
        this.mProgrammingIkBA = pProgrammingIkBA;
        this.mTALCheckBCI = pTALCheckBCI;
    }

    /**
     * Runs the normal-TAL and mirror-deploy checks first, then hands the TAL to the executor with
     * null in the NCD-map slot, since this overload carries no NCD map. The returned string is the
     * execution ID for the status, join, cancel and release calls.
     */
    @Override
    public String executeAsync(final ConnectionInternal pConnection, final TAL pTAL, final SVT pSVTSoll, final FA pFA,
            final FDL pFDL, final VIN pVIN, final TALExecutionConfig pTALExecutionConfig) {
        this.mTALCheckBCI.checkNormalTAL(pTAL);
        this.mTALCheckBCI.checkMirrorDeployTAL(pTAL);
        return this.mTALExecutor.executeTALAsync(getConnectionSessionData(pConnection), pTAL, pSVTSoll, pFA, pFDL, null, pVIN,
                pTALExecutionConfig);
    }

    @Override
    public String executeAsync(ConnectionInternal pConnection, TAL pTAL) throws PSdZRuntimeException {
        this.mTALCheckBCI.checkNormalTAL(pTAL);
        this.mTALCheckBCI.checkMirrorDeployTAL(pTAL);
        return this.mProgrammingIkBA.executeAsync(getConnectionSessionData(pConnection), pTAL);
    }

    /**
     * Unlike the other two executeAsync overloads, this one calls neither TALCheckBCI check; it
     * passes null for FA and FDL and forwards the NCD map instead.
     */
    @Override
    public String executeAsync(ConnectionInternal pConnection, TAL pTAL, SVT pSVTSoll, VIN pVIN,
            Map<RequestNcd, NCD> pMapCafBtldSgbmidToNcd, TALExecutionConfig pTALExecutionConfig) {
        return this.mTALExecutor.executeTALAsync(getConnectionSessionData(pConnection), pTAL, pSVTSoll, null, null,
                pMapCafBtldSgbmidToNcd, pVIN, pTALExecutionConfig);
    }

    /**
     * The ID comes from executeAsync or executeHDDUpdate; requestHDDUpdateStatus also ends up
     * here.
     */
    @Override
    public TAL requestExecutionStatus(String pTalExecutionId) {
        return this.mTALExecutor.requestTALExecutionStatus(pTalExecutionId);
    }

    @Override
    public TAL cancel(String pTalExecutionId) {
        return this.mTALExecutor.cancelTAL(pTalExecutionId);
    }

    @Override
    public TAL join(String pTalExecutionId) {
        return this.mTALExecutor.joinTAL(pTalExecutionId);
    }

    /**
     * Works like the join above, but hands the executor a wait limit in milliseconds.
     */
    @Override
    public TAL join(String pTalExecutionId, long pWaitMillis) {
        return this.mTALExecutor.joinTAL(pTalExecutionId, pWaitMillis);
    }

    @Override
    public void release(String pTalExecutionId) {
        this.mTALExecutor.releaseTAL(pTalExecutionId);
    }

    /**
     * All four arguments are checked for null before the session's Programmer is fetched, and the
     * last argument to the job call is fixed to true.
     */
    @Override
    public Map<String, Object> executeASAMJob(ConnectionInternal pConnection, ECUIdentifier pECUIdentifier, String pJobID,
            Map<String, ?> pInputParameter) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pECUIdentifier, "ECUIdentifier");
        Precondition.notNull(pJobID, "JobID");
        Precondition.notNull(pInputParameter, "InputParameter");
        return getProgrammer(pConnection).executeASAMJob(pECUIdentifier, pJobID, pInputParameter, true);
    }

    /**
     * Same checks and the same fixed true flag as the single-ECU variant, but the job is sent
     * through the Programmer's multi-ECU call with a map of inputs.
     */
    @Override
    public Map<String, Object> executeAsamJobForMultipleEcus(ConnectionInternal pConnection, String pJobID,
            Map<String, ?> pInputParameterMap) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pJobID, "JobID");
        Precondition.notNull(pInputParameterMap, "InputParameter");
        return getProgrammer(pConnection).executeAsamJobForMultipleEcus(pJobID, pInputParameterMap, true);
    }

    /**
     * Queries one ECU through requestSWTStatusForECU with pFSCGetEnabled fixed to true. A
     * SUCCESSFULL result adds the ECU's SWTECU and TIMEOUT records the ECU as non-responding. Any
     * other result adds nothing, so the returned SWTAction can then be empty.
     */
    @Override
    public SWTAction requestSWTStatus(ConnectionInternal pConnection, ECUIdentifier pEcuId, SWTApplicationID pSWID,
            boolean pPeriodicalCheck) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pEcuId, "ECUIdentifier");
        final SWTAction result = new SWTAction();

        final RequestSWTStatusCTO requestSWTStatusCTO = requestSWTStatusForECU(pConnection, pEcuId, pSWID, pPeriodicalCheck,
                true);
        final RequestSWTStatusResult requestSWTStatusResult = requestSWTStatusCTO.getResult();

        switch (requestSWTStatusResult) {
            case SUCCESSFULL:
                final SWTECU swtecu = requestSWTStatusCTO.getSWTECU();
                result.addSWTECU(swtecu);
                break;
            case TIMEOUT:
                result.addNonRespondedECU(pEcuId);
                break;
            default:
        }

        return result;
    }

    /**
     * Reads the SVT from the registry's ECUInternal, then queries each ECU whose isSWTEnabled is
     * true, with no SWID and with pFSCGetEnabled true. ECUs with SWT disabled appear in neither
     * list of the result.
     */
    @Override
    public SWTAction requestSWTStatus(ConnectionInternal pConnection, boolean pPeriodicalCheck) {
        final ECUInternal ecuService = Registry.getInstance().get(ECUInternal.class);

        final SWTAction result = new SWTAction();

        final StandardSVT svt = ecuService.requestSVT(pConnection, Collections.emptyList());

        for (final ECU ecu : svt.getECUs()) {
            if (ecu.isSWTEnabled()) {
                final ECUIdentifier ecuId = ecu.getPrimaryKey();
                final RequestSWTStatusCTO requestSWTStatusCTO = requestSWTStatusForECU(pConnection, ecuId, null, pPeriodicalCheck,
                        true);
                final RequestSWTStatusResult requestSWTStatusResult = requestSWTStatusCTO.getResult();

                switch (requestSWTStatusResult) {
                    case SUCCESSFULL:
                        final SWTECU swtecu = requestSWTStatusCTO.getSWTECU();
                        result.addSWTECU(swtecu);
                        break;
                    case TIMEOUT:
                        result.addNonRespondedECU(ecuId);
                        break;
                    default:
                }
            }
        }

        return result;
    }

    /**
     * Checks the connection and the SVT, then delegates; unlike the two overloads above, it passes
     * the caller's pFSCGetEnabled through.
     */
    @Override
    public SWTAction requestSWTStatus(ConnectionInternal pConnection, SVT pSVT, SWTApplicationID pSWID,
            boolean pPeriodicalCheck, boolean pFSCGetEnabled) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVT, "SVT");
        return requestSWTStatusForECUsInSVT(pConnection, pSVT, pSWID, pPeriodicalCheck, pFSCGetEnabled);
    }

    /**
     * Walks the given SVT in order and filters each ECU twice before querying it. A null status
     * info logs a warning and skips the ECU, and an unanswered SVK read skips it without logging.
     * fillECU from the session's VehicleSpecification runs before isSWTEnabled is tested, so the
     * test sees whatever fillECU sets on the ECU.
     */
    private static SWTAction requestSWTStatusForECUsInSVT(ConnectionInternal pConnection, SVT pSVT, SWTApplicationID pSWID,
            boolean pPeriodicalCheck, boolean pFSCGetEnabled) {
        final SWTAction result = new SWTAction();
        for (final ECU ecu : pSVT.getECUs()) {
            final ECUStatusInfo statusInfo = ecu.getStatusInfo();

            if (statusInfo == null) {
                // The primary key fills the placeholder in the error-code message, and the loop
                // then moves on to the next ECU.
                Object[] args={ecu.getPrimaryKey()};
                SMONITORLOGGER.warn(
                        StringUtil.replaceDefaultSignWithArguments(
                                PSdZErrorCodes.ECU_STATUS_INFO_IN_SVT_IS_NOT_AVAILABLE_FOR_ECU__.getMessage(),args));
                continue;
            }

            if (!statusInfo.isSVKReadAnswered()) {
                continue;
            }

            getVehicleSpecification(pConnection).fillECU(ecu);

            if (ecu.isSWTEnabled()) {
                // A new ECUIdentifier is built from the primary diag address and the base variant,
                // and this identifier is the one recorded when the ECU times out.
                final ECUIdentifier ecuId = new ECUIdentifier(ecu.getPrimaryDiagAddress(), ecu.getBaseVariant());
                final RequestSWTStatusCTO requestSWTStatusCTO = requestSWTStatusForECU(pConnection, ecuId, pSWID, pPeriodicalCheck,
                        pFSCGetEnabled);
                final RequestSWTStatusResult requestSWTStatusResult = requestSWTStatusCTO.getResult();

                switch (requestSWTStatusResult) {
                    case SUCCESSFULL:
                        final SWTECU swtecu = requestSWTStatusCTO.getSWTECU();
                        result.addSWTECU(swtecu);
                        break;
                    case TIMEOUT:
                        result.addNonRespondedECU(ecuId);
                        break;
                    default:
                }
            }
        }
        return result;
    }

    /**
     * Shared by all three requestSWTStatus paths: checks the connection, then asks the session's
     * Programmer about one ECU; callers read the result code and the SWTECU from the returned CTO.
     */
    private static RequestSWTStatusCTO requestSWTStatusForECU(ConnectionInternal pConnection, ECUIdentifier pEcuId,
            SWTApplicationID pSWID, boolean pPeriodicalCheck, boolean pFSCGetEnabled) {
        Precondition.notNull(pConnection, "pConnection");
        final RequestSWTStatusCTO requestSWTStatusCTO = getProgrammer(pConnection).requestSWTStatusForECU(pEcuId, pSWID,
                pPeriodicalCheck, pFSCGetEnabled);
        return requestSWTStatusCTO;
    }

    /**
     * The returned TAL's getExecutionTime carries the planned start and end times that
     * checkProgrammingPower reads.
     */
    @Override
    public TAL getExecutionTimeEstimate(ConnectionInternal pConnection, TAL pTAL, boolean pParallel) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pTAL, "TAL");
        final TAL tal = this.mTALExecutor.getExecutionTimeEstimate(getConnectionSessionData(pConnection), pTAL, pParallel);
        return tal;
    }

    @Override
    public boolean checkProgrammingPower(ConnectionInternal pConnection, TAL pTAL, boolean pParallel) {
        // The vehicle's power management is asked for the estimated TAL duration in minutes (1..255).
        final ExecutionTimeType time = getExecutionTimeEstimate(pConnection, pTAL, pParallel).getExecutionTime();
        // A missing execution time counts as zero. The difference is divided by 60000 and clamped,
        // so 150000 gives 2 minutes, anything under 120000 gives 1, and 20000000 (333 minutes) is
        // cut to 255.
        final long duration = time == null ? 0 : time.getPlannedEndTime() - time.getPlannedStartTime();
        final int minutes = (int) Math.max(1, Math.min(255, duration / 60000));
        // The check runs in the session's TalSystemFunctionBCI with status ACTIVE; a null state
        // counts as approval, and otherwise isOk decides.
        final ApprovalChargingState state = Registry.getInstance().get(TalSystemFunctionBCI.class,
                getConnectionSessionData(pConnection)).checkProgrammingPower(minutes, AEPProgrammingStatus.ACTIVE);
        return state == null || state.isOk();
    }

    @Override
    public void requestBackupdata(String pTALExecutionID, File pTargetDir) {
        this.mTALExecutor.requestBackupdata(pTALExecutionID, pTargetDir);
    }

    /**
     * Needs a config with an HDD update URL and a TAL that passes checkHDDUpdateTAL. It then
     * starts the TAL through the same executor as executeAsync, with null SVT, FDL and NCD map,
     * and the returned ID is polled through requestHDDUpdateStatus.
     */
    @Override
    public String executeHDDUpdate(ConnectionInternal pConnection, TAL pTAL, FA pFA, VIN pVIN,
            TALExecutionConfig pTalExecutionConfig) {
        Precondition.notNull(pTalExecutionConfig, "pTalExecutionConfig");
        Precondition.notNull(pTalExecutionConfig.getHddUpdateURL(), "pHDDUpdateURL");
        checkHDDUpdateTAL(pTAL);
        return this.mTALExecutor.executeTALAsync(getConnectionSessionData(pConnection), pTAL, null, pFA, null, null, pVIN,
                pTalExecutionConfig);
    }

    @Override
    public TAL requestHDDUpdateStatus(String pTALExecutionID) {
        return requestExecutionStatus(pTALExecutionID);
    }

    /**
     * Checks that the HDD update TAL contains only HDDUpdate, CDDeploy and FSCDeploy actions; other action
     * categories are allowed only if they contain no TAs.
     * 
     * @param pTAL the TAL to be executed
     * @throws PSdZArgumentException if the TAL contains a non-empty action category of any other kind.
     */
    private static void checkHDDUpdateTAL(TAL pTAL) {
        Precondition.notNull(pTAL, "TAL");
        final List<TALLine> tallines = pTAL.getTALLines();
        for (final TALLine talline : tallines) {
            for (final TACategory taCategory : talline.getTALActions()) {
                // Categories of other types are let through while they hold no TAs; the first
                // non-empty one ends the scan, with its class name in the exception.
                if (!(taCategory instanceof HDDUpdate || taCategory instanceof CDDeploy || taCategory instanceof FSCDeploy)) {
                    if (!taCategory.getTAs().isEmpty()) {
                        throw new PSdZArgumentException(
                                PSdZErrorCodes.HDDUPDATE_TAL_CONTAINS__IT_MAY_ONLY_CONTAIN_HDDUPDATE_CDDEPLOY_AND_FSCDEPLOY,
                                new Object[]{taCategory.getClass().getName()});
                    }
                }
            }
        }
    }

    /**
     * Returns the list of ECU identifiers produced by the session's CheckProgrammingCounterBCI for
     * this TAL, with the second argument fixed to true.
     */
    @Override
    public List<ECUIdentifier> checkProgrammingCounter(ConnectionInternal pConnection, TAL pTAL) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pTAL, "TAL");
        final CheckProgrammingCounterBCI checkProgrammingCounter = Registry.getInstance().get(CheckProgrammingCounterBCI.class,
                getConnectionSessionData(pConnection));
        return checkProgrammingCounter.check(pTAL, true);
    }

    /**
     * Both helpers look the service up in the registry, keyed by the connection's session data,
     * and that key is null when the connection is null.
     */
    private static Programmer getProgrammer(ConnectionInternal pConnection) {
        return Registry.getInstance().get(Programmer.class, getConnectionSessionData(pConnection));
    }

    private static VehicleSpecification getVehicleSpecification(ConnectionInternal pConnection) {
        return Registry.getInstance().get(VehicleSpecification.class, getConnectionSessionData(pConnection));
    }

    @Override
    public F25SignalKeyVerificationResult msmF25CheckMsmSystemInitialisation(@Nonnull ConnectionInternal pConnection,
            @Nullable List<DiagAddress> pDiagAdrs, @Nonnull StandardSVT pSVTSoll) {
        // A null address list becomes an empty one and a given list is wrapped read-only, so the
        // Programmer never gets null and can't change the caller's list through this reference.
        List<DiagAddress> ourList;
        if (pDiagAdrs == null) {
            ourList = Collections.emptyList();
        } else {
            ourList = Collections.unmodifiableList(pDiagAdrs);
        }

        return getProgrammer(pConnection).msm_F25_checkMsmSystemInitialisation(ourList, pSVTSoll);
    }

    @Override
    public MSMResultF11 msmF11ReadStatus(@Nonnull ConnectionInternal pConnection) {
        return getProgrammer(pConnection).msm_F11_readStatus();
    }

    /**
     * pSVTIst and pSVTSoll may be null and are passed to the Programmer as given, with no checks
     * here.
     */
    @Override
    public void msmBatchUpdateGenerateAndStoreTSLAndDistributeKeys(@Nonnull ConnectionInternal pConnection,
            boolean pComplete, @Nullable SVT pSVTIst, @Nullable SVT pSVTSoll) {
        getProgrammer(pConnection).msm_batchUpdateGenerateAndStoreTSLAndDistributeKeys(pComplete, pSVTIst, pSVTSoll);
    }

    @Override
    public void msmF310GenerateAndStoreTSL(@Nonnull ConnectionInternal pConnection, @Nonnull StandardSVT pSVT) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVT, "SVT");
        getProgrammer(pConnection).msm_F310_generateAndStoreTSL(pSVT);
    }

    @Override
    public F50SignalKeyDeployResult msmF50DistributeVehicleKey(ConnectionInternal pConnection) {
        return getProgrammer(pConnection).msm_F50_distributeVehicleKey();
    }

    @Override
    public MSMResult msmF310CheckStoreTSL(@Nonnull ConnectionInternal pConnection) {
        Precondition.notNull(pConnection, "Connection");
        return getProgrammer(pConnection).msm_F310_checkStoreTSL();
    }

    @Override
    public void msmF30DistributeCommunicationKeyAlsoF40InitializeFingerprint(@Nonnull ConnectionInternal pConnection,
            @Nonnull StandardSVT pSVTSoll) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVTSoll, "SVT");
        getProgrammer(pConnection).msm_F30_distributeCommunicationKey_Also_F40_initializeFingerprint(pSVTSoll);
    }

    @Override
    public MSMResultF40 msmF40ExchangeAndCheckFingerprints(@Nonnull ConnectionInternal pConnection,
            @Nonnull StandardSVT pSVTSoll) {
        Precondition.notNull(pConnection, "Connection");
        Precondition.notNull(pSVTSoll, "SVT");
        // The fingerprints of all FsCSMs of the target SVT are checked inside one MSM authentication.
        final MsmBCI msm = Registry.getInstance().get(MsmBCI.class, getConnectionSessionData(pConnection));
        // Authentication is opened before the F40 check, and the finally block ends it with false
        // even when the check throws, so the MsmBCI isn't left authenticated after this call.
        msm.authentication();
        try {
            return msm.executeF40CheckFingerprints(SMONITORLOGGER, DiagAddresses.getFsCSMAddrsFromSVT(pSVTSoll));
        } finally {
            msm.endAuthentication(false);
        }
    }

    /**
     * Checks both arguments, then hands over to the session's RequestSWTStatusBA, which returns
     * one byte array per ECU, keyed by diagnostic address.
     */
    @Override
    public Map<DiagAddress, byte[]> requestSwtStatusAsByteArray(ConnectionInternal pConnection,
            List<ECUIdentifier> pECUIdentifier) {

        Precondition.notNull(pConnection, "pConnection");
        Precondition.notNull(pECUIdentifier, "pECUIdentifier");

        final RequestSWTStatusBA requestSWTStatusBA = Registry.getInstance().get(RequestSWTStatusBA.class,
                getConnectionSessionData(pConnection));

        return requestSWTStatusBA.requestSwtStatusAsByteArray(pConnection, pECUIdentifier);
    }

    /**
     * Returns null for a null connection instead of throwing, so methods without a Precondition on
     * the connection pass a null key on to the executor or the registry.
     */
    @Nullable
    private static ConnectionSessionData getConnectionSessionData(ConnectionInternal pConnection) {
        ConnectionSessionData connectionSessionData = null;
        if (pConnection != null) {
            connectionSessionData = pConnection.getConnectionSessionData();
        }
        return connectionSessionData;
    }

}
