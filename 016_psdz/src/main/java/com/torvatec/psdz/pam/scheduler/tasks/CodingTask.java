/*
 * Runs the coding TAs of one TAL line against one ECU: it prepares and authenticates the ECU for
 * coding, executes each CDDeploy TA through the programmer, and finalises coding. State moves
 * between the steps through two fields. executeTA records the SGBMID and success of the TA it ran,
 * and finalizeECU uses them to build a two-byte change index, failing when no SGBMID was recorded.
 * estimateExecutionTime derives a duration from the number of NCD entries per TA.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.programmer.TAReturnCode;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.util.secutil.ExtendedAuthValue;
import com.torvatec.psdz.util.secutil.Seed;

import java.util.List;

import org.apache.log4j.NDC;

public class CodingTask extends TALLineTask {

	public CodingTask(final TALLine pTALLine, final TALExecutionData pExecData) {
		super(pTALLine, pExecData);
	}

	@Override
	protected TAReturnCode executeTA(final TA pTA) {
		// Overwritten by every TA, so finalizeECU sees the SGBMID of the last TA executed; it
		// stays null if no TA ran.
		mCAFSGBMID = pTA.getSGBMID();

		final TAReturnCode success = mProgrammer.executeTA(pTA, mLogicalLink,
				mParams.isDifferentialMode(), mTALLine.getECUIdentifier(),
				mParams.getVIN(), mExecData.getTAL(), mTALLine, null, null,
				null);
		// Reflects only the most recent TA; an earlier failure followed by a success leaves this
		// flag true.
		mSuccess = success == TAReturnCode.SUCCESS;
		return success;
	}

	@Override
	public void buildTaskDependencies() {
		final List prereqs = mTALLine.getCodingPrerequisites();
		addTaskDependencies(mExecData.getTasksForTALLines(prereqs));

		addTaskDependencies(mExecData.getPrepareVehicleCodingTasks());

	}

	@Override
	protected List sortTAs(final List pTAs) {
		return pTAs;
	}

	@Override
	protected List getTAs() {
		return mTALLine.getCDDeploy().getTAs();
	}

	@Override
	protected void prepareECU(final MCDLogicalLink pLogicalLink,
			final Seed pSeed, final ExtendedAuthValue pExtendedAuthValue) {
		NDC.push(mECULogString);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"prepareECUforCoding started", ProgressInfo.ACTION_STARTED,
				PSdZProgrammingStatus.prepareECUforCoding,
				mTALLine.getECUIdentifier()));
		mProgrammer.prepareECUforCoding(pLogicalLink, pSeed,
				pExtendedAuthValue);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"prepareECUforCoding finished", ProgressInfo.ACTION_FINISHED,
				PSdZProgrammingStatus.prepareECUforCoding,
				mTALLine.getECUIdentifier()));

	}

	@Override
	protected void finalizeECU(final MCDLogicalLink pLogicalLink) {
		NDC.pop();
		// Without a recorded SGBMID there is no change index to write, so error 812 is raised; the
		// diagnostic address is -1 when it cannot be read.
		if (mCAFSGBMID == null) {
			int diagAddress;
			try {
				diagAddress = mTALLine.getECUIdentifier().getDiagAddress()
						.getOffsetAsInt();
			} catch (final Exception ignored) {
				diagAddress = -1;
			}
			throw new PSdZRuntimeException("2_2", 812, "CAF SGBMID missing",
					diagAddress);
		}

		// Both bytes stay -1 (0xFF) when the last TA did not succeed.
		final byte[] changeIndex = { -1, -1 };

		if (mSuccess) {
			// The casts keep only the low 8 bits, so sub version 3 with patch version 258 gives
			// bytes 3 and 2.
			changeIndex[0] = (byte) mCAFSGBMID.getSubVersionAsInt();
			changeIndex[1] = (byte) mCAFSGBMID.getPatchVersionAsInt();
		}

		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"finalizeECUCoding started", ProgressInfo.ACTION_STARTED,
				PSdZProgrammingStatus.finalizeECUCoding,
				mTALLine.getECUIdentifier()));
		mProgrammer.finalizeECUCoding(pLogicalLink, mExecData.getParams()
				.getCPS(), changeIndex);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"finalizeECUCoding finished", ProgressInfo.ACTION_FINISHED,
				PSdZProgrammingStatus.finalizeECUCoding,
				mTALLine.getECUIdentifier()));

	}

	@Override
	protected void authenticateECU(final MCDLogicalLink pLogicalLink,
			final Seed pSeed, final ExtendedAuthValue pExtendedAuthValue) {
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"authenticateECUforCoding started",
				ProgressInfo.ACTION_STARTED,
				PSdZProgrammingStatus.authenticateECUforCoding,
				mTALLine.getECUIdentifier()));
		// Signs the seed with the literal 65; note that the programmer call uses the field
		// mLogicalLink, not the pLogicalLink parameter.
		final byte[] key = signChallenge(pSeed, pExtendedAuthValue, 65);
		mProgrammer.authenticateECUforCoding(mLogicalLink, key);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"authenticateECUforCoding finished",
				ProgressInfo.ACTION_FINISHED,
				PSdZProgrammingStatus.authenticateECUforCoding,
				mTALLine.getECUIdentifier()));
	}

	@Override
	public long estimateExecutionTime() {
		final FlashTimingParameters flashTimingParams = mExecData.getECUInfo(
				mTALLine.getECUIdentifier()).getFlashTimingParams();

		long codingTime = 0;

		final List tas = getTAs();
		for (int i = 0, size = tas.size(); i < size; i++) {
			final CDDeployTA cdDeployTA = (CDDeployTA) tas.get(i);
			// Example: two TAs, the first with a valid NCD of 4 entries (adding 2000) and the
			// second invalid (adding 1000), give 3000 of coding time.
			if (cdDeployTA.getNCD().isValid()) {
				codingTime += (long) (cdDeployTA.getNCD().getNCD().size() * 500);
			} else {
				codingTime += 1000;
			}
		}

		// Adds a fixed 1000 on top of the ECU's authentication time and the summed coding time.
		return flashTimingParams.getAuthenticationTime() + 1000 + codingTime;
	}

	private SGBMID mCAFSGBMID = null;
	/**
	 * Starts true and is overwritten by each executeTA.
	 */
	private boolean mSuccess = true;

}
