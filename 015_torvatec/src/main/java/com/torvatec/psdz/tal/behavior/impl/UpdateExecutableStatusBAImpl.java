package com.torvatec.psdz.tal.behavior.impl;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.tal.behavior.UpdateExecutableStatusBA;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * For one TAL, marks categories without an executable TA, and lines without an executable
 * non-empty category, as NOT_EXECUTABLE. Their ids ("ta_n", "tg_n") become the failure causes.
 */
public class UpdateExecutableStatusBAImpl implements UpdateExecutableStatusBA {
	
	/**
	 * The counters are instance state, so two TALs processed at the same time on one instance
	 * would share the numbering.
	 */
	private int mTgID = 1;
	private int mTaID = 1;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateExecutionStatusForTAL(final TAL pTal) {
		// reset IDs so that numbering starts again for every TAL
		resetIDs();

		for (TALLine talLine : pTal.getTALLines()) {
			
			// Only EXECUTABLE lines are revisited. The line check runs after the category loop
			// because it reads the statuses set there.
			if (talLine.getStatus() == ExecutionStatus.EXECUTABLE) {
				// update transactions of current line:
				for (TACategory taCategory : talLine.getTALActions()) {
					if (!taCategory.isEmpty()) {
						// category is not empty, check if any TA has status EXECUTABLE
						updateExecutionStatusForCategory(taCategory);
					}
				}

				// update executable status for talLine
				updateExecutionStatusForTALLines(talLine);
			}
		}
	}

	private void resetIDs() {
		mTgID = 1;
		mTaID = 1;
	}

	/**
	 * checks whether the pCategory contains at least a EXECUTABLE TA, if not set it to NOT_EXECUTABLE
	 */
	private void updateExecutionStatusForCategory(TACategory pCategory) {
		boolean isExecutable = false;
		for (TA ta : pCategory.getTAs()) {
			if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
				isExecutable = true;
				break;
			}
		}

		if (!isExecutable) {
			List<String> failureCauses = new ArrayList<>();
			for (TA ta : pCategory.getTAs()) {
				// Every TA of a failed category gets a new id. For example, failed categories with
				// 2 and then 3 TAs get ta_1–ta_2 and ta_3–ta_5.
				ta.setIDReference(getNextTaID());
				failureCauses.add(ta.getIDReference());
			}

			// set failure cause of NOT_EXECUTABLE TAs in pCategory
			for (String cause : failureCauses) {
				pCategory.addFailureCause(cause);
			}

			pCategory.setStatus(ExecutionStatus.NOT_EXECUTABLE);
		}
	}

	/**
	 * checks whether pTALLine contains at least one non empty category with EXECUTABLE status, if not set pTALLine to NOT_EXECUTABLE
	 */
	private void updateExecutionStatusForTALLines(final TALLine pTALLine) {
		boolean isExecutable = false;
		for (TACategory taCategory : pTALLine.getTALActions()) {
			// Empty categories never count. A line whose categories are all empty becomes
			// NOT_EXECUTABLE with an empty cause set.
			if (!taCategory.isEmpty() && taCategory.getStatus() == ExecutionStatus.EXECUTABLE) {
				isExecutable = true;
				break;
			}
		}

		if (!isExecutable) {
			Set<String> failureCauses = new HashSet<>();
			for (TACategory taCategory : pTALLine.getTALActions()) {
				if (!taCategory.isEmpty()) {
					taCategory.setId(getNextTgID());
					failureCauses.add(taCategory.getId());
				}
			}

			// set the non empty categories as failure causes of pTALLine
			pTALLine.addCauseReferenceIDs(failureCauses);
			pTALLine.setStatus(ExecutionStatus.NOT_EXECUTABLE);
		}
	}

	/*
	 * common part of the id generation
	 */
	private String getNextTgID() {
		// Post-increment, so the first id after a reset is tg_1.
		return new StringBuilder().append("tg_").append(mTgID++).toString();
	}

	/*
	 * common part of the id generation
	 */
	private String getNextTaID() {
		return new StringBuilder().append("ta_").append(mTaID++).toString();
	}

}
