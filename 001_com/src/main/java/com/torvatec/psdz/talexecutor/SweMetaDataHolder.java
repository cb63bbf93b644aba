/*
 * Gathers software-element transaction metadata for each ECU from a list of tasks and turns it
 * into one byte array. handleSweMetaData first orders the tasks so that a task comes after the
 * tasks in its transitive closure. It then adds transaction data for each single-ECU task into
 * that ECU's entry in mEcuDataMap: optional routine data before and after the data taken from the
 * task's TA steps. getAsBytes joins the entries' bytes in map order, so the order in which ECUs
 * are first met decides the output layout.
 */
package com.torvatec.psdz.talexecutor;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.pdx.access.bci.PdxAccessBCI;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionType;
import com.torvatec.psdz.talexecutor.spec.SweMetaDataHolderBCI;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.TaskWrapper;
import com.torvatec.psdz.tasks.flash.BLFlashTask;
import com.torvatec.psdz.tasks.flash.FlashTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class SweMetaDataHolder implements SweMetaDataHolderBCI {

    private static final Logger S_LOGGER = LoggerFactory.create();

    private final PdxAccessBCI mPdxAccessBCI;

    /**
     * Insertion order is kept, and putting an existing key again leaves its position unchanged.
     * Entries build up across calls to handleSweMetaData because nothing here clears the map.
     */
    private final Map<ECUIdentifier, EcuSweMetaData> mEcuDataMap = new LinkedHashMap<>();

    SweMetaDataHolder(@Nonnull PdxAccessBCI pPdxAccessBCI) {
        mPdxAccessBCI = pPdxAccessBCI;
    }

    /**
     * Keeps, in input order, the elements whose runtime class can be assigned to the given type,
     * so the unchecked cast below matches the check. A null element would throw
     * NullPointerException at getClass.
     */
    private static <T> List<T> filterTypeFrom(final List<?> pToFilterFrom,
        final Class<T> pTypeToFilterOn) {
        final List<T> filteredTaskList = new ArrayList<>();
        for (Object objectToCheck : pToFilterFrom) {
            if (pTypeToFilterOn.isAssignableFrom(objectToCheck.getClass())) {
                filteredTaskList.add((T) objectToCheck);
            }
        }
        return filteredTaskList;
    }

    @Override
    public void handleSweMetaData(final List<Task> pTasks) {
        // Sorting works on a copy, so the caller's list keeps its order.
        final List<Task> tasks = sortTasksByExecutionOrder(pTasks);
        for (Task task : tasks) {
            S_LOGGER.trace("       Task: " + task);
            S_LOGGER.trace("            Execution : " + task.getExecutionSteps());
        }
        // Only single-ECU tasks add metadata; every other task is just logged above.
        List<SingleEcuTask> singleEcuTasks = filterTypeFrom(tasks, SingleEcuTask.class);
        for (SingleEcuTask task : singleEcuTasks) {
            ECUIdentifier ecuIdentifier = task.getEcuIdentifier();
            TALLine line = task.getTALLine();
            // ECU SwE-Metadata
            EcuSweMetaData swemetadata = mEcuDataMap.get(ecuIdentifier);
            // A new entry is kept only by the put at the end of the loop. When several tasks
            // target one ECU, they all add into the same object.
            if (swemetadata == null) {
                swemetadata = new EcuSweMetaData(ecuIdentifier);
            }
            // Pre-update routines go in before the TA data, so they come first in the ECU's
            // transaction order. A null result from createTransactionData is skipped, not stored.
            if (task instanceof BLFlashTask) {
                // add pre-boot-loader-update-erase routine
                TransactionData transactionData = mPdxAccessBCI
                    .createTransactionData(line.getPreBLUpdEraseRoutine(),
                        TransactionType.TempRoutine);
                addTransactionDataIfNotNull(swemetadata, transactionData);
                // add pre-boot-loader-update-flash routine
                transactionData = mPdxAccessBCI.createTransactionData(line.getPreBLUpdFlashRoutine(),
                    TransactionType.TempRoutine);
                addTransactionDataIfNotNull(swemetadata, transactionData);
            }
            List<TaskStep> steps = new ArrayList<TaskStep>(task.getExecutionSteps());
            List<TAExecutionTaskStep> taExecutionTaskSteps = filterTypeFrom(steps,
                TAExecutionTaskStep.class);
            for (TAExecutionTaskStep step : taExecutionTaskSteps) {
                TA ta = step.getTA();
                analyseTransaction(swemetadata, ta);
            }
            // Post-update routines apply to both flash task kinds and are added after all TA data
            // of the task.
            if (task instanceof BLFlashTask || task instanceof FlashTask) {
                // add post-boot-loader-update-erase routine
                TransactionData transactionData = mPdxAccessBCI
                    .createTransactionData(line.getPostBLUpdEraseRoutine(),
                        TransactionType.TempRoutine);
                addTransactionDataIfNotNull(swemetadata, transactionData);
                // add post-boot-loader-update-flash routine
                transactionData = mPdxAccessBCI
                    .createTransactionData(line.getPostBLUpdFlashRoutine(),
                        TransactionType.TempRoutine);
                addTransactionDataIfNotNull(swemetadata, transactionData);
            }
            mEcuDataMap.put(ecuIdentifier, swemetadata);
        }
    }

    private static void addTransactionDataIfNotNull(final EcuSweMetaData pSweMetadata,
        final TransactionData pTransactionData) {
        if (pTransactionData != null) {
            S_LOGGER.debug("Add " + pTransactionData + " to EcuSweMetaData "
                + pSweMetadata.getEcuIdentifier());
            pSweMetadata.addTransactionData(pTransactionData);
        }
    }

    /**
     * The type is picked by the first matching instanceof check, in the order shown. For example,
     * a SWDeployTA maps to SWDeploy and uses its own SGBMID. A TA matching none of them stays
     * UNKNOWN and adds nothing.
     */
    private void analyseTransaction(EcuSweMetaData swemetadata, TA ta) {
        TransactionType type = TransactionType.UNKNOWN;
        if (ta instanceof BLFlashTA) {
            type = TransactionType.BLFlash;
        } else if (ta instanceof CDDeployTA) {
            type = TransactionType.CDDeploy;
        } else if (ta instanceof SWDeleteTA) {
            type = TransactionType.SWDelete;
        } else if (ta instanceof SWDeployTA) {
            type = TransactionType.SWDeploy;
        }
        if (type == TransactionType.UNKNOWN) {
            S_LOGGER.debug("Ignore SweMetaData irrelevant TA " + ta);
        } else {
            SGBMID sgbmid = ta.getSGBMID();
            if (sgbmid == null) {
                S_LOGGER.debug("No SGBMID for TA: " + ta);
                return;
            }
            TransactionData transactionData;
            // For the PC_BLUP and PC_FLUP process classes, the SGBMID of the bootloader contained
            // in the TA is used instead of the TA's own. This needs the TA to be a BLFlashTA, or
            // the cast throws ClassCastException.
            if ((sgbmid.getProcessClass() == ProcessClass.PC_BLUP)
                || (sgbmid.getProcessClass() == ProcessClass.PC_FLUP)) {
                BLFlashTA blFlashTA = (BLFlashTA) ta;
                transactionData = mPdxAccessBCI.createTransactionData(blFlashTA
                    .getContainedBootloaderSGBMID(), type);
            } else {
                transactionData = mPdxAccessBCI.createTransactionData(sgbmid, type);
            }
            addTransactionDataIfNotNull(swemetadata, transactionData);
        }
    }

    private static List<Task> sortTasksByExecutionOrder(final List<Task> pTasks) {
        // a task sorts after every task contained in its transitive closure
        final Comparator<Task> taskComparator = new Comparator<Task>() {
            @Override
            public int compare(final Task pTaskA, final Task pTaskB) {
                // New wrappers are made on every comparison, so closures are worked out again each
                // time the sort compares two tasks.
                final TaskWrapper taskWrapper1 = new TaskWrapper(pTaskA);
                final TaskWrapper taskWrapper2 = new TaskWrapper(pTaskB);
                int result = 0;
                // Tasks linked through a transitive closure are ordered directly. Unrelated tasks
                // are ordered by closure size, which a dependency always exceeds; equal sizes
                // compare as equal, and the stable sort leaves them in input order.
                if (taskWrapper1.getTransitiveClosure().contains(pTaskB)) {
                    // If A's closure contains B, then A depends on B and must sort after it.
                    result = 1;
                } else if (taskWrapper2.getTransitiveClosure().contains(pTaskA)) {
                    result = -1;
                } else {
                    // For example, unrelated tasks with closure sizes 1 and 3 sort with the size-1
                    // task first.
                    result = Integer.compare(taskWrapper1.getTransitiveClosure().size(),
                        taskWrapper2.getTransitiveClosure().size());
                }
                return result;
            }
        };
        final List<Task> tasks = new ArrayList<Task>(pTasks);
        // Collections.sort is a stable merge sort, so tasks that compare as equal keep the order
        // they had in the input.
        Collections.sort(tasks, taskComparator);
        return tasks;
    }

    @Override
    public byte[] getAsBytes() {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (EcuSweMetaData data : mEcuDataMap.values()) {
                bytes.write(data.getAsBytes());
            }
            final byte[] result = bytes.toByteArray();
            return result;
        } catch (IOException e) {
            // OutputStream.write(byte[]) declares IOException, but ByteArrayOutputStream writes to
            // memory, so the checked exception is turned into an unchecked one.
            throw new IllegalStateException("ByteArrayOutputStream shouldn't throw IOException", e);
        }
    }
}
