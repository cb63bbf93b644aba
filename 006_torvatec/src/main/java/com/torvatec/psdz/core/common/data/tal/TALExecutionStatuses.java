/*
 * Maps ExecutionStatus values onto TALExecutionStatus and ranks TALExecutionStatus by severity
 * with a fixed map, using the same numbers as ExecutionStatuses for the statuses both share.
 */
package com.torvatec.psdz.core.common.data.tal;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;

import java.util.HashMap;
import java.util.Map;

public final class TALExecutionStatuses {
	/**
	 * Level 3 is unused here: the conversion below turns NOT_EXECUTABLE into FINISHED_WITH_ERROR,
	 * which is level 2.
	 */
	private static final Map<TALExecutionStatus, Integer> mTalExecutionStatusSequenceMap = getTalExecutionStatusSequenceMap();
	
	private static final Map<TALExecutionStatus, Integer> getTalExecutionStatusSequenceMap() {
		final Map<TALExecutionStatus, Integer> talExecutionStatusSequenceMap = new HashMap<>();
		
		talExecutionStatusSequenceMap.put(TALExecutionStatus.FINISHED, 0);
		talExecutionStatusSequenceMap.put(TALExecutionStatus.FINISHED_WITH_WARNINGS, 1);
		talExecutionStatusSequenceMap.put(TALExecutionStatus.FINISHED_WITH_ERROR, 2);		
		talExecutionStatusSequenceMap.put(TALExecutionStatus.ABORTED_BY_ERROR, 4);
		talExecutionStatusSequenceMap.put(TALExecutionStatus.ABORTED_BY_USER, 5);
		
		return talExecutionStatusSequenceMap;
	}
	
	
	/**
	 * TAL statuses absent from the map, and null, give level 0, the same as FINISHED.
	 */
	public static int getTALExecutionStatusLevel(final TALExecutionStatus pTALExecutionStatus) {
		if (mTalExecutionStatusSequenceMap.get(pTALExecutionStatus) == null)
			return 0;
		
		return mTalExecutionStatusSequenceMap.get(pTALExecutionStatus);
	}
	
	
	/**
	 * Every status without its own case, for instance RUNNING or FINISHED, becomes FINISHED, and
	 * so does INACTIVE, while NOT_EXECUTABLE becomes FINISHED_WITH_ERROR. Example: a
	 * NOT_EXECUTABLE line at level 3 maps to a TAL status at level 2.
	 */
	public static TALExecutionStatus getTALExecutionStatusFromExecutionStatus(final ExecutionStatus pExecutionSatus) {
		TALExecutionStatus talExecutionStatus = TALExecutionStatus.FINISHED;
		
		switch (pExecutionSatus) {
			case INACTIVE:
				talExecutionStatus = TALExecutionStatus.FINISHED;
				break;
			case NOT_EXECUTABLE:
				talExecutionStatus = TALExecutionStatus.FINISHED_WITH_ERROR;
				break;
			case FINISHED_WITH_WARNINGS:
				talExecutionStatus = TALExecutionStatus.FINISHED_WITH_WARNINGS;
				break;
			case FINISHED_WITH_ERROR:
				talExecutionStatus = TALExecutionStatus.FINISHED_WITH_ERROR;
				break;
			case ABORTED_BY_ERROR:
				talExecutionStatus = TALExecutionStatus.ABORTED_BY_ERROR;
				break;
			case ABORTED_BY_USER:
				talExecutionStatus = TALExecutionStatus.ABORTED_BY_USER;
				break;
			default:
				talExecutionStatus = TALExecutionStatus.FINISHED;	
				break; 
		}
		return talExecutionStatus;
	}
	
	
	/**
	 * True only for FINISHED and FINISHED_WITH_WARNINGS, that is, levels 0 and 1.
	 */
	public static boolean statusImpliesFinishedWithoutError(TALExecutionStatus pTALExecutionStatus) {
		return pTALExecutionStatus == TALExecutionStatus.FINISHED || pTALExecutionStatus == TALExecutionStatus.FINISHED_WITH_WARNINGS; 
	}
	
}
