/*
 * Wraps a whole TAL's execution in a vehicle-wide prepare and finalize pair, and makes no per-line
 * tasks. The pair is skipped when the TAL is empty or holds only GATEWAY_TABLE_DEPLOY lines.
 * Otherwise both tasks are built on actions obtained from TALs, with the BCI given at
 * construction. The finalize task is also registered as a finalizer on the task API. The pair is
 * returned in order: prepare, then finalize.
 */
package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.talexecutor.tasks.FinalizeTALExecutionTask;
import com.torvatec.psdz.talexecutor.tasks.PrepareTALExecutionTask;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.FinalizeTaskToFinalizerAdapter;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VehicleTaskFactory extends TaskFactory {

    /**
     * Passed as the priority argument of the finalizer adapter below.
     */
    private static final Integer MAGIC_FINALIZE_PRIORITY = 3;
    private final TalSystemFunctionBCI mTalSystemFunctionBCI;

    VehicleTaskFactory(TalSystemFunctionBCI pTalSystemFunctionBCI) {
        mTalSystemFunctionBCI = pTalSystemFunctionBCI;
    }

    @Override
    protected List<Task> createPrepareAndFinalizeTasks(TAL pTal, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams) {
        // containsOnly returns false for an empty TAL, so emptiness is tested here as a separate
        // case. For example, a TAL of two GATEWAY_TABLE_DEPLOY lines returns an empty list. A TAL
        // with one GATEWAY_TABLE_DEPLOY line and one ID_BACKUP line gets the pair.
        if (containsOnly(pTal, TACategories.GATEWAY_TABLE_DEPLOY) || pTal.getTALLines().isEmpty()) {
            return Collections.emptyList();
        }

        final TechnicalTALExecutionAction prepareVehicleTALElement =
                TALs.createSystemFunctionAndAddToTAL(pTal, PrepareTALExecutionTask.getUniqueTaskName(), true);
        final Task prepare = new PrepareTALExecutionTask(prepareVehicleTALElement, pTaskApi, pTaskList, pParams,
                mTalSystemFunctionBCI);
        final TechnicalTALExecutionAction finalizeVehicleTALElement =
                TALs.createSystemFunctionAndAddToTAL(pTal, FinalizeTALExecutionTask.getUniqueTaskName(), true);
        final FinalizeTask finalize = new FinalizeTALExecutionTask(finalizeVehicleTALElement, pTaskApi, pParams,
                mTalSystemFunctionBCI);
        // The same finalize instance is both registered here as a finalizer and returned in the
        // list below.
        pTaskApi.addFinalizer(new FinalizeTaskToFinalizerAdapter(finalize, MAGIC_FINALIZE_PRIORITY, pTaskApi, true));
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove tasks from it.
        return Arrays.asList(prepare, finalize);
    }

    @Override
    protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList, TALExecutionParams pParams, TAL pTal) {
        // Every line yields null.
        return null;
    }

    /**
     * Returns true only if the TAL has at least one line and every line has exactly pSoleCategory.
     * A single differing line, or no lines at all, gives false. Comparing enum constants with !=
     * is exact.
     */
    static boolean containsOnly(TAL pToCheck, TACategories pSoleCategory) {
        if (pToCheck.getTALLines().isEmpty()) {
            return false;
        }

        for (TALLine currLine : pToCheck.getTALLines()) {
            if (currLine.getTACategories() != pSoleCategory) {
                return false;
            }
        }

        return true;
    }
}
