package com.torvatec.psdz.talexecutor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.core.common.data.tal.ExecutionStatuses;
import com.torvatec.psdz.core.common.data.tal.TACategoryManager;
import com.torvatec.psdz.core.common.data.tal.TALExecutionStatuses;
import com.torvatec.psdz.core.common.data.tal.TALLines;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanion;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * The status of a TAL execution is collected bottom-up: TA to category, TA to TAL line, line to
 * TAL. The worst status wins; a not executable TA counts as an error of its line.
 */
class TalStatusAggregationTest {

    private static SWDeployTA swTa(String pId, ExecutionStatus pStatus) {
        SWDeployTA ta = new SWDeployTA();
        ta.setIDReference(pId);
        ta.setStatus(pStatus);
        return ta;
    }

    @Test
    void flashErrorAndUnreachableCodingEndTheTalWithError() {
        TALLine line = new TALLine(1, new ECUIdentifier(new DiagAddress(0x12), "TEST_ECU"));
        line.setStatus(ExecutionStatus.EXECUTABLE);
        SWDeployTA ok = swTa("TA_1", ExecutionStatus.FINISHED);
        SWDeployTA failed = swTa("TA_2", ExecutionStatus.FINISHED_WITH_ERROR);
        line.getSWDeploy().add(ok);
        line.getSWDeploy().add(failed);
        line.getSWDeploy().setStatus(ExecutionStatus.FINISHED);

        for (SWDeployTA each : new SWDeployTA[] {ok, failed}) {
            TACategoryManager.propagateToTACategoryStatus(line.getSWDeploy(), each);
            TALLines.propagateStatusToTALLine(line, each);
        }
        assertEquals(ExecutionStatus.FINISHED_WITH_ERROR, line.getSWDeploy().getStatus());
        assertTrue(line.getSWDeploy().getFailureCauses().contains("TA_2"));
        assertFalse(line.getSWDeploy().getFailureCauses().contains("TA_1"));

        // The coding TA could not run because the ECU did not answer: recorded as an error, the
        // line keeps the causes of both TAs.
        CDDeployTA coding = new CDDeployTA();
        coding.setIDReference("TA_3");
        coding.setStatus(ExecutionStatus.NOT_EXECUTABLE);
        TALLines.propagateStatusToTALLine(line, coding);
        assertEquals(ExecutionStatus.FINISHED_WITH_ERROR, line.getStatus());
        assertTrue(line.getFailureCauseTalElements().contains("TA_2"));
        assertTrue(line.getFailureCauseTalElements().contains("TA_3"));

        // A later finished TA does not make the line better again.
        TALLines.propagateStatusToTALLine(line, swTa("TA_4", ExecutionStatus.FINISHED));
        assertEquals(ExecutionStatus.FINISHED_WITH_ERROR, line.getStatus());

        TALExecutionStatus talStatus = TALExecutionStatuses.getTALExecutionStatusFromExecutionStatus(line.getStatus());
        assertEquals(TALExecutionStatus.FINISHED_WITH_ERROR, talStatus);
        assertTrue(talStatus.isError());
        assertTrue(ExecutionStatuses.talStatusImpliesFinished(talStatus));
        assertEquals(talStatus, TALExecutionStatus.parse("FinishedWithError"));
    }

    @Test
    void abortOutranksErrorAndRunningIsNotFinished() {
        assertTrue(ExecutionStatuses.isWorseThen(ExecutionStatus.ABORTED_BY_USER, ExecutionStatus.FINISHED_WITH_ERROR));
        assertEquals(TALExecutionStatus.ABORTED_BY_ERROR,
                TALExecutionStatuses.getTALExecutionStatusFromExecutionStatus(ExecutionStatus.ABORTED_BY_ERROR));
        assertTrue(TALExecutionStatuses.getTALExecutionStatusLevel(TALExecutionStatus.ABORTED_BY_USER)
                > TALExecutionStatuses.getTALExecutionStatusLevel(TALExecutionStatus.FINISHED_WITH_ERROR));
        assertFalse(TALExecutionStatus.RUNNING.isError());
        assertFalse(ExecutionStatuses.talStatusImpliesFinished(TALExecutionStatus.RUNNING));
        assertTrue(ExecutionStatuses.talStatusImpliesFinished(TALExecutionStatus.FINISHED_WITH_WARNINGS));
    }

    @Test
    void runningCountsAsOkWhileTheTalIsExecuted() {
        assertTrue(TALExecutionStatus.RUNNING.isOkOrWarningOrRunning());
        assertTrue(TALExecutionStatus.FINISHED_WITH_WARNINGS.isOkOrWarningOrRunning());
        assertFalse(TALExecutionStatus.ABORTED_BY_USER.isOkOrWarningOrRunning());
        assertTrue(TALExecutionStatus.ABORTED_BY_USER.isError());
    }

    /**
     * The vehicle is prepared for flashing only when an executable line still has an executable
     * flash TA; the prepare action is added to the TAL either way, marked by that flag.
     */
    @Test
    void prepareFlashOnlyForExecutableFlashTransactions() {
        TAL tal = new TAL();
        TALLine line = new TALLine(1, new ECUIdentifier(new DiagAddress(0x12), "TEST_ECU"));
        line.setStatus(ExecutionStatus.EXECUTABLE);
        SWDeployTA done = swTa("TA_1", ExecutionStatus.FINISHED);
        line.getSWDeploy().add(done);
        tal.add(line);
        assertFalse(TALs.createPrepareOrFinalizeFlash(tal));
        TechnicalTALExecutionAction skipped = TALs.createSystemFunctionAndAddToTAL(tal, "PrepareVehicleFlash",
                TALs.createPrepareOrFinalizeFlash(tal));
        assertEquals(ExecutionStatus.NOT_EXECUTABLE, skipped.getStatus());
        assertEquals(skipped, tal.getTechnicalAction("PrepareVehicleFlash"));

        line.getSWDeploy().add(swTa("TA_2", ExecutionStatus.EXECUTABLE));
        assertTrue(TALs.createPrepareOrFinalizeFlash(tal));
        assertTrue(TALs.isPrepareVehicleFlashTaskNecessary(tal));
        assertEquals(ExecutionStatus.EXECUTABLE,
                TALs.createSystemFunctionAndAddToTAL(tal, "FinalizeVehicleFlash", true).getStatus());
    }

    /**
     * A TAL stopped for a hardware exchange: a line with warnings before a failed line still ends
     * with error, and both lines are named as causes.
     */
    @Test
    void aFailedLineAfterAWarningLineEndsAHwStopWithError() {
        TAL tal = new TAL();
        TALLine warned = new TALLine(1, new ECUIdentifier(new DiagAddress(0x12), "TEST_ECU"));
        warned.setStatus(ExecutionStatus.FINISHED_WITH_WARNINGS);
        tal.add(warned);
        TALLine failed = new TALLine(2, new ECUIdentifier(new DiagAddress(0x13), "OTHER_ECU"));
        failed.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
        tal.add(failed);
        TALs.createSystemFunctionAndAddToTAL(tal, "PrepareTALExecution", true).setStatus(ExecutionStatus.FINISHED);
        TALs.createSystemFunctionAndAddToTAL(tal, "FinalizeTALExecution", true).setStatus(ExecutionStatus.FINISHED);

        TALExecutionCompanion companion = new TALExecutionCompanion(null, null, null);
        companion.setTAL(tal);
        companion.markHWTransactionStop();
        companion.evaluateFinalTALExecutionStatus();

        assertEquals(TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS_WITH_ERROR, tal.getExecutionStatus());
        assertTrue(tal.getFailureCauseTalElements().contains(failed.getIDReference()));
    }

    /** A repeated TA is archived as a copy; the copy of a coding 1 TA keeps its user data. */
    @Test
    void theArchivedCopyOfACodingTaKeepsItsUserData() {
        CDDeployTA coding = new CDDeployTA();
        coding.setNCD(new NCD(Collections.singletonList(new NCD.Coding1NcdEntry(0x10, new byte[] {0x03, 0x20}, true)),
                "01.00.00", "", null, null, "", 0, true, 0, false));
        NCD copy = ((CDDeployTA) coding.getCopyTA()).getNCD();
        assertEquals(1, copy.getUserDataCoding1().size());
        assertArrayEquals(new byte[] {0x03, 0x20}, copy.getUserDataCoding1().get(0).getUserData());
    }
}
