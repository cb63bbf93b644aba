/*
 * Builds SWE metadata for each ECU from a list of tasks and serializes it. handleSweMetaData sorts
 * the tasks by dependency and then walks each single-ECU task. Bootloader flash tasks get
 * pre-update erase and flash routines, each relevant TA step adds one entry built through the PDX
 * access object, and flash and bootloader flash tasks get post-update routines. Entries accumulate
 * in one EcuSweMetaData per ECU across calls, and getAsBytes joins their blocks in the order in
 * which the ECUs were first seen.
 */
package com.torvatec.psdz.talexecutor;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.GatewayTableDeployTA;
import com.torvatec.psdz.api.data.tal.IBADeployTA;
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
	 * The insertion order of this map fixes the ECU order in getAsBytes; putting an existing key
	 * again keeps its first position.
	 */
	private final Map<ECUIdentifier, EcuSweMetaData> mEcuDataMap = new LinkedHashMap<ECUIdentifier, EcuSweMetaData>();

	SweMetaDataHolder(@Nonnull final PdxAccessBCI pPdxAccessBCI) {
		mPdxAccessBCI = pPdxAccessBCI;
	}

	/**
	 * Matches on each element's runtime class, so subclasses of pTypeToFilterOn are kept; the
	 * result is a new list in input order.
	 */
	private static <T> List<T> filterTypeFrom(List<?> pToFilterFrom, Class<T> pTypeToFilterOn) {
		List<T> filteredTaskList = new ArrayList<T>();
		for (final Object objectToCheck : pToFilterFrom) {
			if (pTypeToFilterOn.isAssignableFrom(objectToCheck.getClass())) {
				// cast won't fail, because we already checked this
				@SuppressWarnings("unchecked")
				final T filteredTask = (T) objectToCheck;
				filteredTaskList.add(filteredTask);
			}
		}
		return filteredTaskList;
	}

	@Override
	public void handleSweMetaData(List<Task> pTasks) {
		List<Task> tasks = sortTasksByExecutionOrder(pTasks);
		for (final Task pTask : tasks) {
			S_LOGGER.trace(new StringBuilder("       Task: ").append(pTask).toString());
			S_LOGGER.trace(new StringBuilder("            Execution : ").append(pTask.getExecutionSteps()).toString());
		}

		// Tasks that are not SingleEcuTask add nothing, and several tasks for one ECU append to
		// the same entry in sorted order.
		for (SingleEcuTask task : filterTypeFrom(tasks, SingleEcuTask.class)) {
			ECUIdentifier ecuIdentifier = task.getEcuIdentifier();
			TALLine line = task.getTALLine();

			EcuSweMetaData swemetadata = mEcuDataMap.get(ecuIdentifier);
			if (swemetadata == null) {
				// A new entry is stored only by the put at the end of this loop body.
				swemetadata = new EcuSweMetaData(ecuIdentifier);
			}
			// The pre-update routines go in before the TA entries, so they serialize ahead of
			// them; a null result from createTransactionData is skipped.
			if (task instanceof BLFlashTask) {
				TransactionData transactionData = mPdxAccessBCI.createTransactionData(line.getPreBLUpdEraseRoutine(),
						TransactionType.TempRoutine);
				addTransactionDataIfNotNull(swemetadata, transactionData);
				transactionData = mPdxAccessBCI.createTransactionData(line.getPreBLUpdFlashRoutine(),
						TransactionType.TempRoutine);
				addTransactionDataIfNotNull(swemetadata, transactionData);
			}

			// Only TA execution steps matter, and each one is handled in step order.
			List<TaskStep> steps = new ArrayList<>(task.getExecutionSteps());
			for (TAExecutionTaskStep step : filterTypeFrom(steps, TAExecutionTaskStep.class)) {
				TA ta = step.getTA();
				analyseTransaction(swemetadata, ta);
			}

			// The post-update routines follow the TA entries; unlike the pre-update routines, they
			// are also added for a plain FlashTask.
			if (task instanceof BLFlashTask || task instanceof FlashTask) {
				TransactionData transactionData = mPdxAccessBCI.createTransactionData(
						line.getPostBLUpdEraseRoutine(), TransactionType.TempRoutine);
				addTransactionDataIfNotNull(swemetadata, transactionData);
				transactionData = mPdxAccessBCI.createTransactionData(line.getPostBLUpdFlashRoutine(),
						TransactionType.TempRoutine);
				addTransactionDataIfNotNull(swemetadata, transactionData);
			}

			mEcuDataMap.put(ecuIdentifier, swemetadata);
		}
	}

	/**
	 * Null results are dropped without a log line; only real entries are logged and appended.
	 */
	private static void addTransactionDataIfNotNull(EcuSweMetaData pSweMetadata, TransactionData pTransactionData) {
		if (pTransactionData != null) {
			S_LOGGER.debug(new StringBuilder("Add ").append(pTransactionData).append(" to EcuSweMetaData ")
					.append(pSweMetadata.getEcuIdentifier()).toString());
			pSweMetadata.addTransactionData(pTransactionData);
		}
	}

	private void analyseTransaction(EcuSweMetaData swemetadata, TA ta) {
		// The TA types are tested in this order and the first match wins; any other TA keeps
		// UNKNOWN and is skipped below.
		TransactionType type = TransactionType.UNKNOWN;
		if (ta instanceof BLFlashTA) {
			type = TransactionType.BLFlash;
		} else if (ta instanceof CDDeployTA) {
			type = TransactionType.CDDeploy;
		} else if (ta instanceof IBADeployTA) {
			type = TransactionType.IBADeploy;
		} else if (ta instanceof SWDeployTA) {
			type = TransactionType.SWDeploy;
		} else if (ta instanceof GatewayTableDeployTA) {
			type = TransactionType.GWDeploy;
		}

		if (type == TransactionType.UNKNOWN) {
			S_LOGGER.debug(new StringBuilder("Ignore SweMetaData irrelevant TA ").append(ta).toString());
			return;
		}

		final SGBMID sgbmid = ta.getSGBMID();
		if (sgbmid == null) {
			S_LOGGER.debug(new StringBuilder("No SGBMID for TA: ").append(ta).toString());
			return;
		}

		// For PC_BLUP and PC_FLUP, the entry uses the bootloader SGBMID contained in the TA, read
		// through a BLFlashTA cast, instead of the TA's own SGBMID, while keeping the type chosen
		// above.
		TransactionData transactionData = null;
		if (sgbmid.getProcessClass() == ProcessClass.PC_BLUP
				|| sgbmid.getProcessClass() == ProcessClass.PC_FLUP) {
			// bootloader/flashloader updates use the contained bootloader SGBMID
			BLFlashTA blFlashTA = (BLFlashTA) ta;
			transactionData = mPdxAccessBCI.createTransactionData(blFlashTA.getContainedBootloaderSGBMID(), type);
		} else {
			transactionData = mPdxAccessBCI.createTransactionData(sgbmid, type);
		}
		addTransactionDataIfNotNull(swemetadata, transactionData);
	}

	/**
	 * Sorts a copy, so the caller's list is unchanged. A task is placed after every task in its
	 * own wrapper's transitive closure. Tasks with no such link are ordered by closure size (a
	 * dependent task's closure is always the larger); equal sizes compare equal and, because
	 * Collections.sort is stable, keep their input order.
	 */
	private static List<Task> sortTasksByExecutionOrder(List<Task> pTasks) {
		Comparator<Task> taskComparator = new Comparator<Task>() {
			@Override
			public int compare(Task task1, Task task2) {
				// Fresh wrappers are made on every comparison, so each call to compare asks for
				// both closures again.
				TaskWrapper taskWrapper1 = new TaskWrapper(task1);
				TaskWrapper taskWrapper2 = new TaskWrapper(task2);
				int result = 0;
				if (taskWrapper1.getTransitiveClosure().contains(task2)) {
					result = 1;
				} else if (taskWrapper2.getTransitiveClosure().contains(task1)) {
					result = -1;
				} else {
					// Example: if neither task is in the other's closure and the closures hold 3
					// and 1 tasks, compare returns a positive value and task1 sorts after task2.
					result = Integer.compare(taskWrapper1.getTransitiveClosure().size(),
							taskWrapper2.getTransitiveClosure().size());
				}
				return result;
			}
		};
		List<Task> tasks = new ArrayList<Task>(pTasks);
		Collections.sort(tasks, taskComparator);
		return tasks;
	}

	@Override
	public byte[] getAsBytes() {
		try {
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// The blocks are joined with no separator; only the count byte inside each block tells
			// a reader how many entries follow.
			for (final EcuSweMetaData data : mEcuDataMap.values()) {
				bytes.write(data.getAsBytes());
			}
			return bytes.toByteArray();
		} catch (final IOException e) {
			throw new IllegalStateException("ByteArrayOutputStream shouldn't throw IOException", e);
		}
	}
}
