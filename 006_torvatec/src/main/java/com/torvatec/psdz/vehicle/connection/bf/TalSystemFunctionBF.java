/*
 * Runs three system-level diagnostic jobs used around TAL execution: PREPARE_TAL_EXECUTION and
 * FINALIZE_TAL_EXECUTION over a multi-ECU link, and CHECK_PROGRAMMING_POWER over the link of the
 * ECU that provides the AEP system function. Each one opens a link from the shared link pool,
 * prepares a LegacyJobWrapper on it, sets the request parameters, executes and reads the response,
 * then closes the wrapper and afterwards the link in finally. MCDExceptions are converted to
 * PSdZMCDErrorException carrying the wrapper's context. The prepare job copes with job versions
 * that lack its optional parameters by firing a warning event and skipping the matching result
 * list.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import asam.d.MCDException;
import asam.d.MCDParameterizationException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.jobs.api.AEPProgrammingStatus;
import com.torvatec.psdz.vehicle.base.ecu.ECUIdentifierConstant;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;
import com.torvatec.psdz.vehicle.connection.data.ECUPrerequisite;
import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;
import com.torvatec.psdz.vehicle.connection.data.PrepareTALExecutionResult;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no state of its own beyond the three injected collaborators; the links it uses come from,
 * and go back to, the link pool.
 */
public class TalSystemFunctionBF implements TalSystemFunctionBCI {

    private static final Logger sLogger = LoggerFactory.create();

    private final ConnectionInternal mConnectionInternal;

    private final LinkPoolBCI mLinkPool;

    private final EventManagerInternal mEventManager;

    public TalSystemFunctionBF(ConnectionInternal pConnectionInternal, EventManagerInternal pEventManager,
            LinkPoolBCI pLinkPool) {
        this.mConnectionInternal = pConnectionInternal;
        this.mEventManager = pEventManager;
        this.mLinkPool = pLinkPool;
    }

    @Override
    public PrepareTALExecutionResult prepareTALExecution(List<ECUIdentifier> pInstalledECUList,
            boolean pThereWillBeFlashing) {
        this.sLogger.trace("prepareTALExecution started");
        boolean continueProgramming = false;
        List<FeTraFlaECU> feTraFlaECUs = new ArrayList<>();
        List<ECUPrerequisite> flashPreReqs = new ArrayList<>();
        Link logicalLink = null;
        // The wrapper exists before the link is opened, so its context is available for error
        // conversion even when opening the link fails.
        LegacyJobWrapper jobWrapper =
                new LegacyJobWrapper(this.mConnectionInternal, ECUIdentifierConstant.DUMMY, ContextCategory.TAL);
        try {
            // If the link cannot be opened, the wrapper is closed with any follow-up failure only
            // logged, and the original error is thrown; this happens before the main try, so the
            // main finally never sees a null link.
            logicalLink = this.mLinkPool.openMultipleEcuLink();
        } catch (MCDException e) {
            // use this only to log if problems occur during close
            try {
                jobWrapper.close();
            } catch (Exception pLoggedOnly) {
                sLogger.info("follow up exception after problems with link creation", pLoggedOnly);
            }
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        }
        try {
            jobWrapper.prepare(logicalLink, "PREPARE_TAL_EXECUTION");
            jobWrapper.setJobRequestParameter("BUSNAME",
                    this.mConnectionInternal.getMasterGatewayAccessBus().toString());
            // Default communication parameters are set after BUSNAME and before the installed ECU
            // list under the key IEL.
            ParameterUtil.setJobParamDefaultComParams(jobWrapper.getRequestParameters(), this.mConnectionInternal);
            ParameterUtil.setJobParamEcuIdList(jobWrapper.getRequestParameters(), "IEL",
                    pInstalledECUList);
            // Each flag records whether the job version accepted the optional parameter; both
            // parameters are 1 when flashing will follow and 0 otherwise.
            boolean useFetraFlaParam = true;
            try {
                jobWrapper.setJobRequestParameter("CHECK_FETRAFLA_MODE", pThereWillBeFlashing ? 1 : 0);
            } catch (MCDException e) {
                this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e,
                        PSdZEventCodes.CANNOT_RETAIN_FE_TRA_FLA_MODE_BECAUSE_AN_OLD_JOB_VERSION_IS_USED));
                useFetraFlaParam = false;
            }
            boolean useFlashPrereqParam = true;
            try {
                jobWrapper.setJobRequestParameter("REPORT_FLASHPREREQS", pThereWillBeFlashing ? 1 : 0);
            } catch (MCDException e) {
                this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e,
                        PSdZEventCodes.CANNOT_RETAIN_REPORT_FLASHPREREQS_BECAUSE_AN_OLD_JOB_VERSION_IS_USED));
                useFlashPrereqParam = false;
            }
            jobWrapper.execute();
            // Called after execute and before any response value is read, including the CF flag.
            jobWrapper.terminateOnError();
            // CF becomes the continueProgramming flag of the returned result.
            continueProgramming = jobWrapper.getResponseParameterValueAsBoolean("CF");
            MCDResponseParameters respParams = jobWrapper.getResponseParameters();
            // Result 1
            if (useFetraFlaParam) {
                MCDResponseParameters feTraFlaParams =
                        respParams.getItemByName("FETRAFLAEL").getParameters();
                // Each FETRAFLAEL entry holds an ECU struct, with DIAG_ADDRESS as decimal text and
                // BV, plus FETRAFLA_MODE; for example the address text "18" gives DiagAddress 18.
                // A non-numeric address makes Long.parseLong throw NumberFormatException, which is
                // not an MCDException and so leaves the method unconverted after the finally block
                // has run.
                for (long i = 0, n = feTraFlaParams.getCount(); i < n; i++) {
                    MCDResponseParameters ecuStruct = feTraFlaParams.getItemByIndex(i).getParameters();
                    MCDResponseParameters ecuParams = ecuStruct.getItemByName("ECU").getParameters();
                    long da = Long.parseLong(ecuParams.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
                    String bv = ecuParams.getItemByName("BV").getValue().getUnicode2string();
                    String mode = ecuStruct.getItemByName("FETRAFLA_MODE").getValue().getUnicode2string();
                    feTraFlaECUs.add(new FeTraFlaECU(new ECUIdentifier(new DiagAddress((int) da), bv), mode));
                }
            }
            // Result 2
            try {
                // Each FLASHPREREQS entry names a dependent ECU and its PREREQ_ECU in the same
                // address and BV form as above.
                if (useFlashPrereqParam) {
                    MCDResponseParameters flashPreReqsParams =
                            respParams.getItemByName("FLASHPREREQS").getParameters();
                    for (long i = 0, n = flashPreReqsParams.getCount(); i < n; i++) {
                        MCDResponseParameters ecuStruct = flashPreReqsParams.getItemByIndex(i).getParameters();
                        MCDResponseParameters ecuParams = ecuStruct.getItemByName("ECU").getParameters();
                        long da = Long.parseLong(ecuParams.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
                        String bv = ecuParams.getItemByName("BV").getValue().getUnicode2string();
                        ECUIdentifier ecu = new ECUIdentifier(new DiagAddress((int) da), bv);

                        MCDResponseParameters preReqEcuParams = ecuStruct.getItemByName("PREREQ_ECU").getParameters();
                        long prereqDA =
                                Long.parseLong(preReqEcuParams.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
                        String prereqBV = preReqEcuParams.getItemByName("BV").getValue().getUnicode2string();
                        ECUIdentifier prereqECU = new ECUIdentifier(new DiagAddress((int) prereqDA), prereqBV);

                        // The prerequisite ECU is passed first and the dependent ECU second.
                        flashPreReqs.add(new ECUPrerequisite(prereqECU, ecu));
                    }
                }
            } catch (MCDParameterizationException e) {
                this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this,
                        PSdZEventCodes.CANNOT_RETRIEVE_FLASH_DEPENDENCIES_BECAUSE_AN_OLD_JOB_VERSION_IS_USED, e));
            }
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            // The wrapper is closed before the link is closed and removed from the pool. An error
            // while closing the link is converted and thrown, and it replaces any exception
            // already leaving the try block; the finished trace is logged in either case.
            jobWrapper.close();
            try {
                this.mLinkPool.closeAndRemove(logicalLink);
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
            } finally {
                this.sLogger.trace("prepareTALExecution finished");
            }
        }
        // The context is read from the wrapper after it has been closed.
        return new PrepareTALExecutionResult(continueProgramming, flashPreReqs, feTraFlaECUs,
                jobWrapper.getContext());
    }

    /**
     * Follows the same open, prepare, execute and close sequence as prepareTALExecution but reads
     * no response values. Here the link is opened inside the try, so if opening fails, logicalLink
     * is still null when closeAndRemove is called in finally.
     */
    @Override
    public void finalizeTALExecution(List<ECUIdentifier> pInstalledECUList) {
        this.sLogger.trace("finalizeTALExecution started");
        Link logicalLink = null;
        // Unlike the prepare job, this wrapper gets the finalizeTALExecution programming status
        // and TA category UNKNOWN instead of a context category.
        LegacyJobWrapper jobWrapper = new LegacyJobWrapper(this.mConnectionInternal, ECUIdentifierConstant.DUMMY,
                PSdZProgrammingStatus.finalizeTALExecution, TACategories.UNKNOWN);
        try {
            logicalLink = this.mLinkPool.openMultipleEcuLink();
            jobWrapper.prepare(logicalLink, "FINALIZE_TAL_EXECUTION");
            jobWrapper.setJobRequestParameter("BUSNAME",
                    this.mConnectionInternal.getMasterGatewayAccessBus().toString());
            ParameterUtil.setJobParamDefaultComParams(jobWrapper.getRequestParameters(), this.mConnectionInternal);
            ParameterUtil.setJobParamEcuIdList(jobWrapper.getRequestParameters(), "IEL",
                    pInstalledECUList);
            jobWrapper.execute();
            jobWrapper.terminateOnError();
        } catch (MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            try {
                this.mLinkPool.closeAndRemove(logicalLink);
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
            } finally {
                this.sLogger.trace("finalizeTALExecution finished");
            }
        }
    }

    /**
     * Returns null when the vehicle has no AEP system function and otherwise a charging state. A
     * timeout maps to NOK_no_response and a negative response to NOK_negative_response. In all
     * other cases the PPO text must equal the name of an ApprovalChargingState constant, because
     * valueOf throws IllegalArgumentException for any other text, and that exception is not
     * converted.
     */
    @Override
    public ApprovalChargingState checkProgrammingPower(int pDuration, AEPProgrammingStatus pAEPProgStatus) {
        this.sLogger.trace("systemFunction_checkProgrammingPower started");
        ApprovalChargingState approvalChargingState = null;
        if (this.hasAEP()) {
            // The system-function link serves here only to find the AEP ECU, whose identifier is
            // then used to open the logical link that the job actually runs on.
            SystemFunctionLink link = this.mLinkPool.openLink(SystemFunction.AEP);
            LegacyJobWrapper jobWrapper =
                    new LegacyJobWrapper(this.mConnectionInternal, link.getECUIdentifier(), ContextCategory.VEHICLE);
            Link logicalLink = null;
            try {
                logicalLink = this.mLinkPool.openLink(link.getECUIdentifier(), true);
                jobWrapper.prepare(logicalLink, "CHECK_PROGRAMMING_POWER");
                jobWrapper.setJobRequestParameter("DURATION", pDuration);
                jobWrapper.setJobRequestParameter("AEP_PROGSTATUS", pAEPProgStatus.getName());
                jobWrapper.execute();
                // The timeout and negative-response checks come before terminateOnError, so on
                // those two paths terminateOnError is never called and the outcome is returned as
                // a state.
                if (jobWrapper.hasTimeout()) {
                    approvalChargingState = ApprovalChargingState.NOK_no_response;
                } else if (jobWrapper.isNegativeResponse()) {
                    approvalChargingState = ApprovalChargingState.NOK_negative_response;
                } else {
                    jobWrapper.terminateOnError();
                    String approvalChargingStateString =
                            (String) jobWrapper.getResponseParameterValue("PPO");
                    approvalChargingState = ApprovalChargingState.valueOf(approvalChargingStateString);
                }
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
            } finally {
                jobWrapper.close();
                // Null when openLink threw; this link is released with close rather than
                // closeAndRemove, unlike the multi-ECU links above.
                if (logicalLink != null) {
                    this.mLinkPool.close(logicalLink);
                }
            }
        }
        this.sLogger.trace("systemFunction_checkProgrammingPower finished");
        return approvalChargingState;
    }

    /**
     * Asks the link pool whether the AEP system function exists in the vehicle.
     */
    private boolean hasAEP() {
        this.sLogger.trace("hasAEP started");
        boolean hasAEP = this.mLinkPool.doesSystemFunctionExist(SystemFunction.AEP);
        this.sLogger.trace("hasAEP finished");
        return hasAEP;
    }
}
