package com.torvatec.psdz.scheduling;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class AbstractSchedulerImplTest {

    /** Fails on its first runs as given, then finishes; counts its runs. */
    private static class CountingTask extends AbstractTask {
        int runs;
        int failures;

        CountingTask(int pFailures) {
            failures = pFailures;
        }

        protected ReturnCode execute() {
            runs++;
            return runs <= failures ? ReturnCode.FAILED : ReturnCode.FINISHED;
        }

        public long estimateExecutionTime() {
            return 10;
        }
    }

    @Test
    void aSimulationLeavesTheSchedulerFreeForARealRun() {
        AbstractSchedulerImpl scheduler = new AbstractSchedulerImpl();
        scheduler.execSimulation(new ArrayList(Arrays.asList(new CountingTask(0))), false, false, true, false);

        CountingTask task = new CountingTask(0);
        scheduler.startASync(new ArrayList(Arrays.asList(task)), false, false, true, false);
        assertTrue(scheduler.join(5000));
        assertEquals(1, task.runs);
    }

    @Test
    void resumeAfterAStopOnErrorRunsTheFailedTaskAndItsDependent() {
        AbstractSchedulerImpl scheduler = new AbstractSchedulerImpl();
        CountingTask first = new CountingTask(1);
        CountingTask second = new CountingTask(0);
        second.addTaskDependency(first);
        List tasks = new ArrayList(Arrays.asList(first, second));

        scheduler.startASync(tasks, true, false, true, false);
        assertTrue(scheduler.join(5000));
        assertTrue(scheduler.isSuspended());
        assertEquals(0, second.runs);

        scheduler.resume();
        assertTrue(scheduler.join(5000));
        assertEquals(2, first.runs);
        assertEquals(1, second.runs);
    }
}
