/*
 * Runs three diagnostic jobs around a TAL execution through pooled links: preparation and
 * finalization jobs addressed to multiple ECUs, and a programming-power check sent to the AEP
 * system function when the vehicle has one. Each job follows the same sequence: open a link from
 * the pool, prepare a LegacyJobWrapper with the job name, set request parameters, execute, read
 * response parameters, and finally close the wrapper and return the link to the pool. An
 * MCDException raised in these steps is rethrown as a PSdZ error built from the wrapper's context.
 * Request parameters that older job versions reject are skipped with a warning event or a log
 * line, and the matching response parts are then not read. Prepare and finalize both take their
 * failed-ECU list from a shared static helper.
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
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.jobs.api.AEPProgrammingStatus;
import com.torvatec.psdz.vehicle.base.ecu.ECUIdentifierConstant;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.bci.LinkPoolBCI;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;
import com.torvatec.psdz.vehicle.connection.data.ECUPrerequisite;
import com.torvatec.psdz.vehicle.connection.data.FeTraFlaECU;
import com.torvatec.psdz.vehicle.connection.data.FinalizeTALExecutionResult;
import com.torvatec.psdz.vehicle.connection.data.PrepareTALExecutionResult;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.LegacyJobWrapper;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.SystemFunctionLink;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.log4j.Logger;

public class TalSystemFunctionBF implements TalSystemFunctionBCI {

    private static final Logger sLogger = LoggerFactory.create();
    private final ConnectionInternal mConnectionInternal;
    private final EventManagerInternal mEventManager;
    /**
     * Source and sink of every link used here; each method hands back the links it opened in its
     * finally block.
     */
    private final LinkPoolBCI mLinkPool;

    public TalSystemFunctionBF(final ConnectionInternal pConnectionInternal,
                               final EventManagerInternal pEventManager, final LinkPoolBCI pLinkPool) {
        this.mConnectionInternal = pConnectionInternal;
        this.mEventManager = pEventManager;
        this.mLinkPool = pLinkPool;
    }

    /**
     * FeTraFla modes and prerequisite ECUs are only read from the response if the job accepts the
     * corresponding request parameters; older job versions do not, which is reported as a warning event.
     */
    @Override
    public PrepareTALExecutionResult prepareTALExecution(final List<ECUIdentifier> pInstalledECUList,
                                                         final boolean pThereWillBeFlashing, final boolean pManageRoe, final boolean pManageTas) {
        sLogger.trace("prepareTALExecution started");
        boolean continueProgramming = false;
        final List<FeTraFlaECU> feTraFlaECUs = new ArrayList<FeTraFlaECU>();
        final List<ECUPrerequisite> flashPreReqs = new ArrayList<ECUPrerequisite>();

        Link logicalLink = null;
        MCDResponseParameters respParams = null;
        // Created before the link is opened so that its context is available for the error
        // conversion even when opening the link fails.
        final LegacyJobWrapper jobWrapper = new LegacyJobWrapper(mConnectionInternal, ECUIdentifierConstant.DUMMY,
                ContextCategory.TAL);
        // Link opening has its own try so that on failure only the wrapper is closed; a follow-up
        // exception from that close is logged at info and the original MCDException is the one
        // rethrown.
        try {
            logicalLink = mLinkPool.openMultipleEcuLink();
        } catch (final MCDException e) {
            try {
                jobWrapper.close();
            } catch (final Exception exc) {
                sLogger.info("follow up exception after problems with link creation", exc);
            }
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        }
        try {
            jobWrapper.prepare(logicalLink, "PREPARE_TAL_EXECUTION");
            // The job is told which bus reaches the master gateway, as the bus's string form.
            jobWrapper.setJobRequestParameter("BUSNAME", mConnectionInternal.getMasterGatewayAccessBus().toString());
            ParameterUtil.setJobParamDefaultComParams(jobWrapper.getRequestParameters(), mConnectionInternal);
            ParameterUtil.setJobParamEcuIdList(jobWrapper.getRequestParameters(), "IEL", pInstalledECUList);
            // Each flag records whether the job accepted the optional parameter; a false flag
            // later keeps the matching response list from being read, leaving that result list
            // empty.
            boolean useFetraFlaParam = true;
            try {
                // Sent as 1 when flashing is planned and 0 otherwise; an MCDException here is
                // treated as an older job version and reported through a warning event instead of
                // failing the job.
                jobWrapper.setJobRequestParameter("CHECK_FETRAFLA_MODE", pThereWillBeFlashing ? 1 : 0);
            } catch (final MCDException e) {
                this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e,
                        PSdZEventCodes.CANNOT_RETAIN_FE_TRA_FLA_MODE_BECAUSE_AN_OLD_JOB_VERSION_IS_USED,
                        this.mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL)));
                useFetraFlaParam = false;
            }
            boolean useFlashPrereqParam = true;
            try {
                jobWrapper.setJobRequestParameter("REPORT_FLASHPREREQS", pThereWillBeFlashing ? 1 : 0);
            } catch (final MCDException e) {
                this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e,
                        PSdZEventCodes.CANNOT_RETAIN_REPORT_FLASHPREREQS_BECAUSE_AN_OLD_JOB_VERSION_IS_USED,
                        this.mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL)));
                useFlashPrereqParam = false;
            }
            // Not guarded like the neighbouring parameters, so an MCDException here reaches the
            // outer catch and aborts the whole preparation.
            jobWrapper.setJobRequestParameter("IS_MANAGE_ROE_ENABLED", pManageRoe);

            try {
                // An older job version rejecting this parameter is only logged at info; no event
                // is fired and execution continues.
                jobWrapper.setJobRequestParameter("IS_MANAGE_TAS_ENABLED", pManageTas);
            } catch (final MCDException e) {
                sLogger.info("Cannot set TAS-Request-Parameter because an old PSdZ-Jobs version is used.");
            }

            jobWrapper.execute();
            jobWrapper.terminateOnError();
            respParams = jobWrapper.getResponseParameters();
            // The CF response value becomes the continue-programming flag of the result.
            continueProgramming = jobWrapper.getResponseParameterValueAsBoolean("CF");
            if (useFetraFlaParam) {
                // Each FETRAFLAEL item is a struct holding an ECU sub-struct (DIAG_ADDRESS as a
                // decimal string, BV) and a FETRAFLA_MODE string; for example DIAG_ADDRESS "16"
                // parses to 16L and becomes DiagAddress(16).
                final MCDResponseParameters feTraFlaParams = respParams.getItemByName("FETRAFLAEL").getParameters();
                for (long i = 0, n = feTraFlaParams.getCount(); i < n; i++) {
                    final MCDResponseParameters ecuStruct = feTraFlaParams.getItemByIndex(i).getParameters();
                    final MCDResponseParameters ecuParams = ecuStruct.getItemByName("ECU").getParameters();
                    // A non-numeric address string throws NumberFormatException, which no catch
                    // here handles, so it leaves the method after the finally block runs; the int
                    // cast keeps only the low 32 bits of the parsed long.
                    final long da = Long.parseLong(ecuParams.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
                    final String bv = ecuParams.getItemByName("BV").getValue().getUnicode2string();
                    final String mode = ecuStruct.getItemByName("FETRAFLA_MODE").getValue().getUnicode2string();
                    feTraFlaECUs.add(new FeTraFlaECU(new ECUIdentifier(new DiagAddress((int) da), bv), mode));
                }
            }
            // Only MCDParameterizationException is absorbed here, as a warning event; other
            // MCDExceptions reach the outer catch. Entries added before such a failure stay in the
            // list.
            try {
                if (useFlashPrereqParam) {
                    final MCDResponseParameters flashPreReqsParams = respParams.getItemByName("FLASHPREREQS")
                            .getParameters();
                    for (long i = 0, n = flashPreReqsParams.getCount(); i < n; i++) {
                        final MCDResponseParameters ecuStruct = flashPreReqsParams.getItemByIndex(i).getParameters();
                        final MCDResponseParameters ecuParams = ecuStruct.getItemByName("ECU").getParameters();
                        final long da = Long
                                .parseLong(ecuParams.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
                        final String bv = ecuParams.getItemByName("BV").getValue().getUnicode2string();
                        final ECUIdentifier ecu = new ECUIdentifier(new DiagAddress((int) da), bv);
                        final MCDResponseParameters preReqEcuParams = ecuStruct.getItemByName("PREREQ_ECU").getParameters();
                        final long prereqDA = Long
                                .parseLong(preReqEcuParams.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
                        final String prereqBV = preReqEcuParams.getItemByName("BV").getValue().getUnicode2string();
                        final ECUIdentifier prereqECU = new ECUIdentifier(new DiagAddress((int) prereqDA),
                                prereqBV);
                        // The prerequisite ECU is passed first and the dependent ECU second.
                        flashPreReqs.add(new ECUPrerequisite(prereqECU, ecu));
                    }
                }
            } catch (final MCDParameterizationException e) {
                this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, null,
                        PSdZEventCodes.CANNOT_RETRIEVE_FLASH_DEPENDENCIES_BECAUSE_AN_OLD_JOB_VERSION_IS_USED,
                        this.mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL), e));
            }
        } catch (final MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            // Runs on success and on failure, after any exception has been converted; the wrapper
            // is closed before its link goes back to the pool.
            jobWrapper.close();
            this.mLinkPool.close(logicalLink);
            sLogger.trace("prepareTALExecution finished");
        }

        // Built only when no exception escaped, so respParams is set here; the context is read
        // from the wrapper after it was closed.
        return new PrepareTALExecutionResult(continueProgramming, flashPreReqs, feTraFlaECUs, jobWrapper.getContext(),
                getFailedECUListFromMCDResponse(respParams));

    }

    @Override
    public FinalizeTALExecutionResult finalizeTALExecution(final List<ECUIdentifier> pInstalledECUList,
                                                           boolean pManageRoe, boolean pManageTas) {
        sLogger.trace("finalizeTALExecution started");
        Link logicalLink = null;
        MCDResponseParameters responseParameters = null;
        // Created with the finalize programming status and an unknown TA category rather than a
        // context category.
        final LegacyJobWrapper jobWrapper = new LegacyJobWrapper(mConnectionInternal, ECUIdentifierConstant.DUMMY,
                PSdZProgrammingStatus.finalizeTALExecution, TACategories.UNKNOWN);
        try {
            // Unlike in preparation, link opening shares the job's try block, so a failure here is
            // converted the same way and the finally block still calls close with logicalLink
            // possibly null.
            logicalLink = mLinkPool.openMultipleEcuLink();
            jobWrapper.prepare(logicalLink, "FINALIZE_TAL_EXECUTION");
            jobWrapper.setJobRequestParameter("BUSNAME", mConnectionInternal.getMasterGatewayAccessBus().toString());
            ParameterUtil.setJobParamDefaultComParams(jobWrapper.getRequestParameters(), mConnectionInternal);
            ParameterUtil.setJobParamEcuIdList(jobWrapper.getRequestParameters(), "IEL", pInstalledECUList);
            // Handled like preparation: the ROE flag is mandatory, the TAS flag is optional and
            // only logged at info when rejected.
            jobWrapper.setJobRequestParameter("IS_MANAGE_ROE_ENABLED", pManageRoe);
            try {
                jobWrapper.setJobRequestParameter("IS_MANAGE_TAS_ENABLED", pManageTas);
            } catch (final MCDException e) {
                sLogger.info("Cannot set TAS-Request-Parameter because an old PSdZ-Jobs version is used.");
            }
            jobWrapper.execute();
            jobWrapper.terminateOnError();
            responseParameters = jobWrapper.getResponseParameters();
        } catch (final MCDException e) {
            throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
        } finally {
            jobWrapper.close();
            this.mLinkPool.close(logicalLink);
            sLogger.trace("finalizeTALExecution finished");
        }
        // Only the failed-ECU list from the response is carried into the result.
        return new FinalizeTALExecutionResult(getFailedECUListFromMCDResponse(responseParameters));
    }

    @Override
    public ApprovalChargingState checkProgrammingPower(final int pDuration, final AEPProgrammingStatus pAEPProgStatus) {
        sLogger.trace("systemFunction_checkProgrammingPower started");

        ApprovalChargingState approvalChargingState = null;
        // Without an AEP system function no job runs and the method returns null.
        if (hasAEP()) {
            // Opened outside the try, so a failure here leaves nothing to close; this link
            // supplies the AEP's ECU identifier, and the job itself runs over the separate logical
            // link opened below.
            final SystemFunctionLink link = mLinkPool.openLink(SystemFunction.AEP);
            final LegacyJobWrapper jobWrapper = new LegacyJobWrapper(mConnectionInternal, link.getECUIdentifier(), ContextCategory.VEHICLE);
            Link logicalLink = null;
            try {
                logicalLink = mLinkPool.openLink(link.getECUIdentifier(), true);
                jobWrapper.prepare(logicalLink, "CHECK_PROGRAMMING_POWER");

                jobWrapper.setJobRequestParameter("DURATION", pDuration);
                jobWrapper.setJobRequestParameter("AEP_PROGSTATUS", pAEPProgStatus.getName());

                jobWrapper.execute();
                // Timeout and negative response are checked before terminateOnError so that both
                // end as a NOK state rather than an exception.
                if (jobWrapper.hasTimeout()) {
                    approvalChargingState = ApprovalChargingState.NOK_no_response;
                } else if (jobWrapper.isNegativeResponse()) {
                    approvalChargingState = ApprovalChargingState.NOK_negative_response;
                } else {
                    jobWrapper.terminateOnError();
                    final String approvalChargingStateString = (String) jobWrapper
                            .getResponseParameterValue("PPO");
                    // The PPO string must equal an ApprovalChargingState constant name exactly;
                    // any other string makes valueOf throw IllegalArgumentException.
                    approvalChargingState = ApprovalChargingState.valueOf(approvalChargingStateString);
                }
            } catch (MCDException e) {
                throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
            } finally {
                // Closes the wrapper, then the logical link if it was opened, then the
                // system-function link, in reverse order of opening.
                jobWrapper.close();
                if (logicalLink != null) {
                    mLinkPool.close(logicalLink);
                }
                mLinkPool.close(link);
            }
        }
        sLogger.trace("systemFunction_checkProgrammingPower finished");
        return approvalChargingState;
    }

    /**
     * Asks the link pool whether the AEP system function exists; the result is not cached, so
     * every check queries the pool again.
     */
    private boolean hasAEP() {
        sLogger.trace("hasAEP started");
        boolean hasAEP = mLinkPool.doesSystemFunctionExist(SystemFunction.AEP);
        sLogger.trace("hasAEP finished");
        return hasAEP;

    }

    /**
     * Returns a new list on every call. A null response gives an empty list; otherwise each
     * FAILED_ECU_LIST item is read like the other response lists, as a decimal DIAG_ADDRESS string
     * narrowed to int plus BV.
     */
    private static List<ECUIdentifier> getFailedECUListFromMCDResponse(@Nullable final MCDResponseParameters pResponseParameters) {
        if (pResponseParameters == null) {
            return new ArrayList<>();
        }
        List<ECUIdentifier> extractedECUs = new ArrayList<>();
        MCDResponseParameters mcdParams;
        try {
            mcdParams = pResponseParameters.getItemByName("FAILED_ECU_LIST").getParameters();
            for (long i = 0, n = mcdParams.getCount(); i < n; i++) {
                final MCDResponseParameters tempParam = mcdParams.getItemByIndex(i).getParameters();
                final long diagAddress = Long.parseLong(
                    tempParam.getItemByName("DIAG_ADDRESS").getValue().getUnicode2string());
                final String baseVariant = tempParam.getItemByName("BV").getValue().getUnicode2string();
                extractedECUs.add(new ECUIdentifier(new DiagAddress((int) diagAddress), baseVariant));
            }
        } catch (MCDException exception) {
            sLogger.debug("Job did not return a list of ecus which failed to answer to RoE. Maybe the jobversion is too old. Cause was: ", exception);
            return new ArrayList<>();
        }
        return extractedECUs;
    }
}
