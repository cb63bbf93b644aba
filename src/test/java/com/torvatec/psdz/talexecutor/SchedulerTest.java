package com.torvatec.psdz.talexecutor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.tasks.base.Finalizer;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.resource.CountingResource;
import com.torvatec.psdz.tasks.base.scheduler.Scheduler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

/**
 * The engine's scheduler runs the tasks of a TAL: dependencies first, one task per exclusive
 * resource at a time, a task that crashes ends aborted by error without stopping the others, and
 * the finalizers run at the end by ascending priority.
 */
class SchedulerTest {

    private final List<String> mEvents = new CopyOnWriteArrayList<>();

    private class EcuTask extends Task {
        private final String mName;
        private final TALLine mLine;
        private final TaskReturnCode mResult;

        EcuTask(String pName, int pLineId, TaskReturnCode pResult) {
            super(VIN.EMPTY_VIN);
            mName = pName;
            mResult = pResult;
            mLine = new TALLine(pLineId, new ECUIdentifier(new DiagAddress(0x10 + pLineId), "ECU" + pLineId));
            mLine.setStatus(ExecutionStatus.EXECUTABLE);
        }

        @Override
        protected TaskResult execute() {
            mEvents.add("start " + mName);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mEvents.add("end " + mName);
            if (mResult == null) {
                throw new IllegalStateException("ECU did not answer");
            }
            mLine.setStatus(ExecutionStatus.FINISHED);
            return new TaskResult(mResult);
        }

        @Override
        public TALElement getAccordingTalElement() {
            return mLine;
        }

        @Override
        public void extractAndRegisterTasksIDependOn(TaskList pAddedTasks) {
        }

        @Override
        public long getEstimatedDuration() {
            return 50;
        }

        @Override
        public List<TaskStep> getExecutionSteps() {
            return Collections.emptyList();
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onStart() {
            mLine.setStatus(ExecutionStatus.RUNNING);
        }
    }

    private Finalizer finalizer(String pName, int pPriority) {
        return new Finalizer() {
            @Override
            public void execute() {
                mEvents.add("finalize " + pName);
            }

            @Override
            public int getPriority() {
                return pPriority;
            }

            @Override
            public int compareTo(Finalizer pOther) {
                return getPriority() - pOther.getPriority();
            }
        };
    }

    @Test
    void dependenciesResourcesFailuresAndFinalizers() {
        CountingResource ecuChannel = new CountingResource(1, "one channel");
        EcuTask flash = new EcuTask("flash", 1, TaskReturnCode.FINISHED);
        EcuTask coding = new EcuTask("coding", 2, TaskReturnCode.FINISHED);
        EcuTask other = new EcuTask("other", 3, TaskReturnCode.FINISHED);
        EcuTask dead = new EcuTask("dead", 4, null);
        coding.addDependency(flash);
        flash.addResource(ecuChannel);
        other.addResource(ecuChannel);

        Scheduler scheduler = new Scheduler(null);
        scheduler.add(finalizer("last", 99));
        scheduler.add(finalizer("first", 1));
        scheduler.startASync(Arrays.<Task>asList(coding, flash, other, dead));
        assertTrue(scheduler.join(10_000), "execution must end, not hang");

        assertTrue(mEvents.indexOf("end flash") < mEvents.indexOf("start coding"));
        assertFalse(overlap(flash, other), "tasks sharing the one channel must not overlap");
        assertEquals(ExecutionStatus.ABORTED_BY_ERROR, dead.getAccordingTalElement().getStatus());
        assertEquals(ExecutionStatus.FINISHED, coding.getAccordingTalElement().getStatus());
        assertEquals(ExecutionStatus.FINISHED, other.getAccordingTalElement().getStatus());
        int size = mEvents.size();
        assertEquals(Arrays.asList("finalize first", "finalize last"), mEvents.subList(size - 2, size));
        assertEquals(0, scheduler.getNumberOfRunningTasks());
    }

    private boolean overlap(EcuTask pA, EcuTask pB) {
        int startA = mEvents.indexOf("start " + pA.mName);
        int endA = mEvents.indexOf("end " + pA.mName);
        int startB = mEvents.indexOf("start " + pB.mName);
        int endB = mEvents.indexOf("end " + pB.mName);
        return !(endA < startB || endB < startA);
    }

    @Test
    void stopExecLeavesLaterTasksUnstarted() {
        EcuTask stopper = new EcuTask("stopper", 1, TaskReturnCode.STOP_EXEC);
        EcuTask later = new EcuTask("later", 2, TaskReturnCode.FINISHED);
        later.addDependency(stopper);

        Scheduler scheduler = new Scheduler(null);
        scheduler.add(finalizer("end", 1));
        scheduler.startSync(Arrays.<Task>asList(stopper, later));

        assertFalse(mEvents.contains("start later"));
        assertEquals(ExecutionStatus.EXECUTABLE, later.getAccordingTalElement().getStatus());
        assertEquals("finalize end", mEvents.get(mEvents.size() - 1));
    }
}
