/*
 * Runs the FSC deploy transactions of one TAL line against a single ECU. prepareECU pushes the ECU
 * log string onto the log4j nested diagnostic context and finalizeECU pops it, so the two calls
 * must come in pairs. authenticateECU turns the seed into a key, authenticates the ECU and stores
 * the SWT status it then reads. executeTA passes that stored status to the programmer for each
 * transaction, so authentication has to run before the transactions. The task waits for the
 * vehicle-level FSC deploy preparation tasks, and its time estimate grows with the number of
 * transactions.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.swt.StatusLesenResult;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.pam.programmer.TAReturnCode;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.util.secutil.ExtendedAuthValue;
import com.torvatec.psdz.util.secutil.Seed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.NDC;

public class FSCDeployTask extends TALLineTask
{
	/**
	 * Null until authenticateECU reads the ECU status; executeTA then hands this value to the
	 * programmer for every transaction.
	 */
	private StatusLesenResult mStatus = null;

	public FSCDeployTask(TALLine pTALLine, TALExecutionData pExecData)
	{
		super(pTALLine, pExecData);
	}

	@Override
	protected TAReturnCode executeTA(TA pTA)
	{
		return mProgrammer.executeTA(pTA, mLogicalLink, mParams.isDifferentialMode(), mTALLine.getECUIdentifier(), mParams.getVIN(), mExecData.getTAL(), mTALLine, mStatus, null, mExecData.getBackupdataDir());
	}

	@Override
	protected List sortTAs(List pTAs)
	{
		// The input list is copied, so the caller's order stays as it was.
		List tas = new ArrayList(pTAs);
		// Collections.sort is stable, so transactions with equal positions keep their input order;
		// for example, positions 3, 1, 3 become 1, 3, 3.
		Collections.sort(tas, new Comparator()
		{
			public int compare(Object pObject1, Object pObject2)
			{
				int pos1 = ((FSCDeployTA) pObject1).getPosition();
				int pos2 = ((FSCDeployTA) pObject2).getPosition();
				if (pos1 == pos2)
				{
					return 0;
				}
				return pos1 < pos2 ? -1 : 1;
			}
		});
		return tas;
	}

	@Override
	protected List getTAs()
	{
		return mTALLine.getFSCDeploy().getTAs();
	}

	@Override
	protected void finalizeECU(MCDLogicalLink pLogicalLink)
	{
		// Removes the context entry that prepareECU pushed, so log lines after this point no
		// longer carry the ECU log string.
		NDC.pop();
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeECUFSCDeploy started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeECUFSCDeploy, mTALLine.getECUIdentifier()));
		mProgrammer.finalizeECUFSCDeploy(pLogicalLink);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeECUFSCDeploy finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.finalizeECUFSCDeploy, mTALLine.getECUIdentifier()));
	}

	@Override
	protected void prepareECU(MCDLogicalLink pLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue)
	{
		// Every later log line of this ECU carries mECULogString until finalizeECU pops it.
		NDC.push(mECULogString);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "prepareECUforFSCDeploy started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.prepareECUforFSCDeploy, mTALLine.getECUIdentifier()));
		mProgrammer.prepareECUforFSCDeploy(pLogicalLink, pSeed);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "prepareECUforFSCDeploy finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.prepareECUforFSCDeploy, mTALLine.getECUIdentifier()));
	}

	@Override
	protected void authenticateECU(MCDLogicalLink pLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue)
	{
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeECUFSCDeploy started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeECUFSCDeploy, mTALLine.getECUIdentifier()));
		// The key passed to the authentication call comes from the seed and the extended auth
		// value.
		byte[] key = signChallenge(pSeed, pExtendedAuthValue, 67);

		mProgrammer.authenticateECUforFSCDeploy(pLogicalLink, key);
		// The status is read right after authentication and kept in mStatus for executeTA.
		mStatus = mProgrammer.requestSWTStatus(pLogicalLink);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeECUFSCDeploy finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.finalizeECUFSCDeploy, mTALLine.getECUIdentifier()));
	}

	@Override
	public void buildTaskDependencies()
	{
		addTaskDependencies(mExecData.getPrepareVehicleFSCDeployTasks());
	}

	@Override
	public long estimateExecutionTime()
	{
		FlashTimingParameters flashTimingParams = mExecData.getECUInfo(mTALLine.getECUIdentifier()).getFlashTimingParams();
		// Adds half a unit per transaction, rounded, to the authentication time; for example, 3
		// transactions add Math.round(1.5) = 2.
		return flashTimingParams.getAuthenticationTime() + Math.round(getTAs().size() * 0.5D);
	}
}
