/*
 * Groups static checks on ExecutionStatus values: severity levels from a fixed map, and predicates
 * telling whether a status counts as finished, free of errors, or lets later steps run.
 * doesSomething combines two of these predicates to decide whether a TAL line or its TAs still
 * have work pending.
 */
package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ExecutionStatuses {

	/**
	 * Built once at class load; levels rise from 0 for INACTIVE, RUNNING and FINISHED up to 5 for
	 * ABORTED_BY_USER, and statuses left out, such as EXECUTABLE, have no entry.
	 */
	private static final Map<ExecutionStatus, Integer> mExecutionStatusSequenceMap = getExecutionStatusSequenceMap();

	private ExecutionStatuses() {
	}

	/**
	 * Returns false when the line status is INACTIVE or one of the three FINISHED variants;
	 * otherwise true as soon as any TA is not finished per statusImpliesFinished. Example: a
	 * RUNNING line with TAs FINISHED and RUNNING gives true, the same line with all TAs FINISHED
	 * gives false, and an empty TA collection gives false.
	 */
	public static boolean doesSomething(final TALLine pTALLine, final Collection<TA> pTAs) {
		final ExecutionStatus talLineStatus = pTALLine.getStatus();
		final boolean tallineImpliesFinished = statusImpliesFinishedWithoutNotExecutable(talLineStatus);
		if (tallineImpliesFinished) {
			return false;
		}
		for (final TA ta : pTAs) {
			final ExecutionStatus taStatus = ta.getStatus();
			if (!statusImpliesFinished(taStatus)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Unmapped statuses and null both give 0, the same level as INACTIVE, RUNNING and FINISHED.
	 */
	public static int getExecutionStatusLevel(final ExecutionStatus pExecutionStatus) {
		if (mExecutionStatusSequenceMap.get(pExecutionStatus) == null)
			return 0;

		return mExecutionStatusSequenceMap.get(pExecutionStatus);
	}

	private static Map<ExecutionStatus, Integer> getExecutionStatusSequenceMap() {
		final Map<ExecutionStatus, Integer> executionStatusSequence = new HashMap<>();

		executionStatusSequence.put(ExecutionStatus.INACTIVE, 0);
		executionStatusSequence.put(ExecutionStatus.RUNNING, 0);
		executionStatusSequence.put(ExecutionStatus.FINISHED, 0);
		executionStatusSequence.put(ExecutionStatus.FINISHED_WITH_WARNINGS, 1);
		executionStatusSequence.put(ExecutionStatus.FINISHED_WITH_ERROR, 2);
		executionStatusSequence.put(ExecutionStatus.NOT_EXECUTABLE, 3);
		executionStatusSequence.put(ExecutionStatus.ABORTED_BY_ERROR, 4);
		executionStatusSequence.put(ExecutionStatus.ABORTED_BY_USER, 5);

		return executionStatusSequence;
	}

	/**
	 * Besides the listed statuses, any status whose isNotExecutable() returns true also counts as
	 * finished.
	 */
	public static boolean statusImpliesFinished(final ExecutionStatus status) {
		return status == ExecutionStatus.INACTIVE || status.isNotExecutable()
				|| status == ExecutionStatus.FINISHED
				|| status == ExecutionStatus.FINISHED_WITH_ERROR
				|| status == ExecutionStatus.FINISHED_WITH_WARNINGS
				|| status == ExecutionStatus.ABORTED_BY_ERROR
				|| status == ExecutionStatus.ABORTED_BY_USER;
	}
	
	/**
	 * RUNNING counts here, but NOT_EXECUTABLE and both aborted statuses do not.
	 */
	public static boolean canPostprocessorsRun(final ExecutionStatus status) {
		return status == ExecutionStatus.FINISHED
				|| status == ExecutionStatus.RUNNING
				|| status == ExecutionStatus.FINISHED_WITH_WARNINGS
				|| status == ExecutionStatus.FINISHED_WITH_ERROR;
	}

	/**
	 * Unlike statusImpliesFinished, it leaves out NOT_EXECUTABLE and both aborted statuses, so
	 * doesSomething still inspects the TAs of such lines.
	 */
	private static boolean statusImpliesFinishedWithoutNotExecutable(final ExecutionStatus status) {
		return status == ExecutionStatus.INACTIVE
				|| status == ExecutionStatus.FINISHED
				|| status == ExecutionStatus.FINISHED_WITH_ERROR
				|| status == ExecutionStatus.FINISHED_WITH_WARNINGS;
	}

	/**
	 * The not-yet-finished EXECUTABLE and RUNNING also count as without error.
	 */
	public static boolean statusImpliesWithoutError(final ExecutionStatus status) {
		return status == ExecutionStatus.FINISHED
				|| status == ExecutionStatus.FINISHED_WITH_WARNINGS
				|| status == ExecutionStatus.EXECUTABLE
				|| status == ExecutionStatus.RUNNING;
	}


	/**
	 * Accepts the same three statuses as statusImpliesFinishdWith.
	 */
	public static boolean canReadFSCAndIDRBackupDaten(final ExecutionStatus status) {
		return status == ExecutionStatus.FINISHED
				|| status == ExecutionStatus.FINISHED_WITH_WARNINGS
				|| status == ExecutionStatus.FINISHED_WITH_ERROR;
	}

	public static boolean statusImpliesFinishdWith(final ExecutionStatus status) {
		return status == ExecutionStatus.FINISHED
				|| status == ExecutionStatus.FINISHED_WITH_WARNINGS
				|| status == ExecutionStatus.FINISHED_WITH_ERROR;
	}
	
	public static boolean statusImpliesFinishedOrFinishedWithWarnings(final ExecutionStatus status) {
		return status == ExecutionStatus.FINISHED
				|| status == ExecutionStatus.FINISHED_WITH_WARNINGS;
	}
}
