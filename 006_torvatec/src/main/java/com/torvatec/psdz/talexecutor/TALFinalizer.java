/*
 * Finishes one TAL execution by closing the programmer's links, stamping the end time and letting
 * the companion work out the final status. If any of those steps throws, it stamps the end time
 * and marks the TAL FINISHED_WITH_ERROR instead. Either way it then unlocks the programming target
 * and fires a TAL-execution-finished event carrying the TAL.
 */
package com.torvatec.psdz.talexecutor;

import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.events.PSdZTALExecutionFinishedEvent;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanionBCI;
import com.torvatec.psdz.tasks.base.Finalizer;

import org.apache.log4j.Logger;

public class TALFinalizer implements Finalizer {

    /**
     * Fixed priority that compareTo uses to order this finalizer against others.
     */
    public static final int PRIORITY = 99;

    private static final Logger sLogger = LoggerFactory.create();
    private final TALExecutionCompanionBCI mExecCompanion;
    private final EventManagerInternal mEventManager;
    private final Programmer mProgrammer;

    public TALFinalizer(final TALExecutionCompanionBCI pExecCompanion, final Programmer pProgrammer) {
        mExecCompanion = pExecCompanion;
        // The event manager is fetched from the registry when the finalizer is constructed, not
        // passed in.
        mEventManager = Registry.getInstance().get(EventManagerInternal.class);
        mProgrammer = pProgrammer;
    }

    @Override
    public void execute() {

        sLogger.debug(new StringBuilder("start finalizer for tal execution ").append(mExecCompanion.getTAL().getID())
            .toString());
        // If closeAllLinks throws, the end time and status evaluation are skipped, so the catch
        // block has to set the end time itself.
        try {
            mProgrammer.closeAllLinks();
            mExecCompanion.setEndTimeInTal();

            mExecCompanion.evaluateFinalTALExecutionStatus();
        } catch (Exception e) {
            sLogger.warn("Finalizer caught exception", e);
            sLogger.warn(new StringBuilder("Set TAL execution status to ")
                .append(TALExecutionStatus.FINISHED_WITH_ERROR).toString());
            mExecCompanion.setEndTimeInTal();
            // This replaces any status the evaluation had already set before it failed.
            mExecCompanion.getTAL().setExecutionStatus(TALExecutionStatus.FINISHED_WITH_ERROR);
        } finally {
            // The finally block runs even if the catch block throws, so the target is always
            // unlocked before the finished event is fired.
            mProgrammer.unlockProgrammingTarget();

            mEventManager.firePSdZEvent(
                new PSdZTALExecutionFinishedEvent(this, PSdZEventCodes.TAL_EXECUTION_FINISHED,
                    mExecCompanion.getTAL(), mEventManager.getCurrentEventID()));

        }

        sLogger.debug(
            new StringBuilder("finished finalizer for tal execution ").append(mExecCompanion.getTAL().getID())
                .toString());

    }

    @Override
    public int compareTo(final Finalizer pO) {
        // A lower priority sorts first: for example, 99 against 50 gives 49, so this finalizer
        // sorts after the one with priority 50.
        return this.getPriority() - pO.getPriority();
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TALFinalizer [mExecCompanion=");
        builder.append(mExecCompanion);
        builder.append(", mEventManager=");
        builder.append(mEventManager);
        builder.append("]");
        return builder.toString();
    }

}
