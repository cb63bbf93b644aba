/*
 * Resets one ECU through SecureEcuModeAndSfaJobsBCI.resetEcu, passing the ECU, a master gateway
 * ECU and a copied map of communication parameters. The single Reset step returns FINISHED when
 * resetEcu returns. If resetEcu throws PSdZRuntimeException, the step logs it, keeps the whole
 * exception for getOccurredException() and returns FAILED. The step also handles events. Warnings
 * are logged, and MCD diag service events go through a check that tolerates a limited number of
 * timeout events and otherwise throws a reset failure.
 */
package com.torvatec.psdz.secure.feature.activation.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ResetEcuTask extends Task {

    protected static final Logger S_LOGGER = LoggerFactory.create();

    private final ECUIdentifier mEcuIdentifier;
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
    private final Map<String, String> mCommunicationParameters;
    private final ECUIdentifier mMasterGatewayEcuIdentifier;

    private final TaskStep mExecution = new Reset();

    /**
     * Written only by the catch in doExecute or by setOccurredException; it is null if no failure
     * was caught.
     */
    private PSdZRuntimeException mOccurredException;

    public ResetEcuTask(SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI,
            ECUIdentifier pEcuIdentifier, ECUIdentifier pMasterGatewayEcuIdentifier,
            Map<String, String> pCommunicationParameters) {
        super(VIN.EMPTY_VIN);
        this.mEcuIdentifier = pEcuIdentifier;
        this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
        this.mMasterGatewayEcuIdentifier = pMasterGatewayEcuIdentifier;
        // The copy means later changes to the caller's map do not reach the reset. A null map
        // makes the HashMap constructor throw NullPointerException. getCommunicationParameters
        // returns this copy itself.
        this.mCommunicationParameters = new HashMap<>(pCommunicationParameters);
    }

    @Override
    public TALElement getAccordingTalElement() {
        return null;
    }

    @Override
    protected TaskResult execute() {

        return mExecution.execute();

    }

    @Override
    public void extractAndRegisterTasksIDependOn(final TaskList pTaskList) {}

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(mExecution);
    }

    @Override
    public void onFinish() {}

    @Override
    public void onStart() {}

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public void setOccurredException(PSdZRuntimeException pOccurredException) {
        this.mOccurredException = pOccurredException;
    }

    public PSdZRuntimeException getOccurredException() {
        return mOccurredException;
    }

    SecureEcuModeAndSfaJobsBCI getSecureEcuModeAndSfaJobsBCI() {
        return mSecureEcuModeAndSfaJobsBCI;
    }

    public ECUIdentifier getMasterGatewayEcuIdentifier() {
        return mMasterGatewayEcuIdentifier;
    }

    public Map<String, String> getCommunicationParameters() {
        return mCommunicationParameters;
    }

    private final class Reset extends TaskStep {

        /**
         * Events whose error id equals this value are counted as timeouts; every other error id
         * counts as a failure straight away.
         */
        private static final int TIMEOUT_ERROR_ID = 0x3264; // 12900
        private static final int ALLOWED_TIMEOUTS = 1;
        /**
         * Counts timeout events for this Reset instance and is never reset. The task keeps one
         * Reset in mExecution, so the count carries over if execute() runs again.
         */
        private int mTimoutEventCounter = 0;

        @Override
        protected TaskResult doExecute() {
            try {
                getSecureEcuModeAndSfaJobsBCI().resetEcu(getEcuIdentifier(),
                        getMasterGatewayEcuIdentifier(), getCommunicationParameters());

                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                // The full exception is kept, not just its message, so callers can inspect its
                // error code and cause.
                S_LOGGER.error(e);
                setOccurredException(e);
                return new TaskResult(TaskReturnCode.FAILED);
            }

        }

        @Override
        public void onEvent(PSdZEvent pEvent) {
            // Warnings only produce a log line, and types other than these two are logged as
            // errors and otherwise ignored.
            if (pEvent instanceof PSdZWarnEvent) {
                S_LOGGER.warn("Warning during Ecu Reset: " + pEvent.getMessage());
            } else if (pEvent instanceof PSdZMCDDiagServiceEvent) {
                checkResetOfEcuFailed((PSdZMCDDiagServiceEvent) pEvent);
            } else {
                S_LOGGER.error("Cannot handle type of pEvent.");
            }
        }

        /**
         * With ALLOWED_TIMEOUTS at 1, the first timeout raises the counter to 1, and since 1 <= 1
         * the method returns after a warning. The second raises it to 2, which exceeds the limit,
         * so the method logs and falls through to throw. Any event with a different error id skips
         * the counter and throws at once.
         */
        private void checkResetOfEcuFailed(PSdZMCDDiagServiceEvent pEvent) {
            if (pEvent.getErrorId() == TIMEOUT_ERROR_ID) {
                mTimoutEventCounter++;
                S_LOGGER.warn("A timeout occured during ecu reset.");
                if (mTimoutEventCounter <= ALLOWED_TIMEOUTS) {
                    return;
                }
                S_LOGGER
                        .error("Allowed timeouts: [" + ALLOWED_TIMEOUTS + "] during ecu reset exceeded. Ecu reset failed.");
            }

            S_LOGGER.error("Error during ecu reset: " + pEvent.getMessage());
            // The thrown exception names the ECU being reset and the event's error name under
            // FAILED_TO_RESET_ECU__WITH_ERROR__.
            throw new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_RESET_ECU__WITH_ERROR__,
                    getEcuIdentifier(), pEvent.getErrorName());
        }

    }
}
