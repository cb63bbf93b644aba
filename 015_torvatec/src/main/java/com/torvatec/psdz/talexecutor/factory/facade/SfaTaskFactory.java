/*
 * Creates tasks for the SFA deploy part of TAL lines. A line whose getSFADeploy() holds a
 * non-empty list gets an SfaTalExecutionTask built with the shared BCI connection given at
 * construction. Any other line gets null. No prepare or finalize tasks are made. Each line also
 * gets its own resource policy, fixed to that line's ECU identifier and to the TA and PATH_TO_ECU
 * resources.
 */
package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.tasks.sfa.SfaTalExecutionTask;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;

import java.util.Collections;
import java.util.List;

public class SfaTaskFactory extends TaskFactory {

    /**
     * The one connection object handed to every SfaTalExecutionTask this factory builds.
     */
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;

    public SfaTaskFactory(SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI) {
        super();
        mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
    }

    @Override
    protected List<Task> createPrepareAndFinalizeTasks(TAL pFor, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams) {
        // No prepare and finalizing tasks are needed for SFA.
        return Collections.emptyList();
    }

    @Override
    protected ResourcePolicy createResourcePolicy(TALLine pTalLine) {
        // A new policy is made per line, bound to that line's ECU identifier.
        return new SecureEcuModeAndSfaResourcePolicy(pTalLine.getECUIdentifier());
    }

    @Override
    protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams, TAL pTal) {
        Task result = null;
        // getSFADeploy() is dereferenced without a check, so it must be non-null for every line
        // passed here; only the list it returns is checked.
        List<TA> listOfTA = pTalLine.getSFADeploy().getTAs();
        // A null list and an empty list both leave result null, so no task is made for that line.
        if (listOfTA != null && !listOfTA.isEmpty()) {
            result = new SfaTalExecutionTask(pTalLine, pTaskApi, pParams, mTopology, mSecureEcuModeAndSfaJobsBCI);
        }
        return result;
    }

    /**
     * Resource policy for {@link SfaTalExecutionTask}
     */
    private final static class SecureEcuModeAndSfaResourcePolicy implements ResourcePolicy {
        /**
         * Returned unchanged by getEcuIdentifier.
         */
        private final ECUIdentifier mEcuIdentifier;

        private SecureEcuModeAndSfaResourcePolicy(ECUIdentifier pEcuIdentifier) {
            mEcuIdentifier = pEcuIdentifier;
        }

        @Override
        public ECUIdentifier getEcuIdentifier() {
            return mEcuIdentifier;
        }

        @Override
        public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory() {
            // Returns the same channel category for every line, whatever the ECU.
            return InterfaceChannelConfig.TAChannelCategory.OTHER_TA;
        }

        @Override
        public boolean requiresResource(ResourceCategory pResourceCategory) {
            // Only TA and PATH_TO_ECU are requested; every other category falls to default and
            // returns false. A null category would throw NullPointerException from the enum
            // switch.
            switch (pResourceCategory) {
                case TA:
                case PATH_TO_ECU:
                    return true;
                default:
                    return false;
            }
        }
    }

}
