/*
 * Reads FSCs from one ECU through FSCBackup TAs and copies the backed-up data into the FSCDeploy
 * TAs of the same ECU, so that a later deploy can write them back. The prepare, authenticate and
 * finalise steps each call the programmer between started/finished progress events. finalizeECU
 * then searches the TAL for a line for this ECU, and pairs each successfully processed backup TA
 * with the deploy TA that has the same application ID. The estimate adds half a unit per TA to the
 * authentication time.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCBackupTA;
import com.torvatec.psdz.api.data.tal.FSCDeploy;
import com.torvatec.psdz.api.data.tal.FSCDeployTA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.util.secutil.ExtendedAuthValue;
import com.torvatec.psdz.util.secutil.Seed;

import java.util.List;

public class FSCBackupTask extends TALLineTask {

	public FSCBackupTask(final TALLine pTALLine, final TALExecutionData pExecData) {
		super(pTALLine, pExecData);
	}

	@Override
	protected List sortTAs(final List pTAs) {
		return pTAs;
	}

	@Override
	protected List getTAs() {
		return mTALLine.getFSCBackup().getTAs();
	}

	@Override
	protected void finalizeECU(final MCDLogicalLink pLogicalLink) {
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"finalizeECUFSCBackup started", ProgressInfo.ACTION_STARTED,
				PSdZProgrammingStatus.finalizeECUFSCBackup,
				mTALLine.getECUIdentifier()));
		mProgrammer.finalizeECUFSCBackup(pLogicalLink);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"finalizeECUFSCBackup finished", ProgressInfo.ACTION_FINISHED,
				PSdZProgrammingStatus.finalizeECUFSCBackup,
				mTALLine.getECUIdentifier()));

		// find the FSCDeploy of this ECU in order to copy the backed-up FSCs into it
		final ECUIdentifier ecuId = mTALLine.getECUIdentifier();
		FSCDeploy fscdeploy = null;
		final List tallines = mExecData.getTAL().getTALLines();
		for (int i = 0, n = tallines.size(); i < n; i++) {
			final TALLine talline = (TALLine) tallines.get(i);
			// Takes the first line for this ECU whose FSCDeploy has TAs. If no such line exists,
			// the last matching line's FSCDeploy is kept even though it is empty, and fscdeploy
			// stays null only when no line matches the ECU.
			if (talline.getECUIdentifier().equals(ecuId)) {
				fscdeploy = talline.getFSCDeploy();
				if (fscdeploy.getTAs().size() > 0) {
					break;
				}
			}
		}

		// Raises error 724 with the ECU's diagnostic address, or -1 when that address cannot be
		// read.
		if (fscdeploy == null) {
			int diagAddress;
			try {
				diagAddress = mTALLine.getECUIdentifier().getDiagAddress()
						.getOffsetAsInt();
			} catch (final Exception ignored) {
				diagAddress = -1;
			}

			throw new PSdZRuntimeException("2_3", 724,
					"no FSCDeployTask for FSCBackupTask found", diagAddress);
		}

		final List fscdeploytas = fscdeploy.getTAs();
		final List fscbackuptas = getTAs();
		for (int i = 0, n = fscbackuptas.size(); i < n; i++) {
			// for every FscBackupTA
			final FSCBackupTA backupTA = (FSCBackupTA) fscbackuptas.get(i);
			// the TA must be processed successfully
			if (backupTA.getStatus() == ExecutionStatus.PROCESSED) {
				final SWTApplicationID backupTAapplicationID = backupTA
						.getApplicationID();
				for (int j = 0, m = fscdeploytas.size(); j < m; j++) {
					// search for the matching FSCDeployTA
					final FSCDeployTA deployTA = (FSCDeployTA) fscdeploytas
							.get(j);
					// Application IDs are matched with equals, and only the first matching deploy
					// TA receives the data.
					if (backupTAapplicationID.equals(deployTA
							.getApplicationID())) {
						// copy the fsc backup data from the FscBackupTA
						// into
						// the FscDeployTA
						final byte[] backupFSC = backupTA.getFSC();
						// Copies into a new array, so the deploy TA does not share the backup TA's
						// buffer.
						final byte[] newFSC = new byte[backupFSC.length];

						System.arraycopy(backupFSC, 0, newFSC, 0,
								backupFSC.length);
						deployTA.setFSC(newFSC);

						final byte[] backupFSCCert = backupTA.getFSCCert();
						// An empty certificate is not copied, so the deploy TA keeps whatever
						// certificate it already held.
						if (backupFSCCert.length > 0) {
							final byte[] newFSCCert = new byte[backupFSCCert.length];
							System.arraycopy(backupFSCCert, 0, newFSCCert, 0,
									backupFSCCert.length);
							deployTA.setFSCCert(newFSCCert);
						}
						break;
					}
				}
			}
		}
	}

	@Override
	protected void prepareECU(final MCDLogicalLink pLogicalLink,
			final Seed pSeed, final ExtendedAuthValue pExtendedAuthValue) {
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"prepareECUFSCBackup started", ProgressInfo.ACTION_STARTED,
				PSdZProgrammingStatus.prepareECUforFSCBackup,
				mTALLine.getECUIdentifier()));
		// Only the seed is passed to the programmer; the extended auth value is not used in this
		// step.
		mProgrammer.prepareECUforFSCBackup(pLogicalLink, pSeed);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"prepareECUFSCBackup finished", ProgressInfo.ACTION_FINISHED,
				PSdZProgrammingStatus.prepareECUforFSCBackup,
				mTALLine.getECUIdentifier()));
	}

	@Override
	protected void authenticateECU(final MCDLogicalLink pLogicalLink,
			final Seed pSeed, final ExtendedAuthValue pExtendedAuthValue) {
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"authenticateECUFSCBackup started",
				ProgressInfo.ACTION_STARTED,
				PSdZProgrammingStatus.authenticateECUforFSCBackup,
				mTALLine.getECUIdentifier()));
		// Signs the seed with the literal 67, the value used for FSC backup.
		final byte[] key = signChallenge(pSeed, pExtendedAuthValue, 67);
		mProgrammer.authenticateECUforFSCBackup(pLogicalLink, key);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"authenticateECUFSCBackup finished",
				ProgressInfo.ACTION_FINISHED,
				PSdZProgrammingStatus.authenticateECUforFSCBackup,
				mTALLine.getECUIdentifier()));
	}

	@Override
	public void buildTaskDependencies() {
		// Depends only on the prepare tasks, not on any prerequisite TAL lines.
		addTaskDependencies(mExecData.getPrepareTasks());
	}

	public long estimateExecutionTime() {
		final FlashTimingParameters flashTimingParameters = mExecData
				.getECUInfo(mTALLine.getECUIdentifier()).getFlashTimingParams();

		// Math.round of TA count times 0.5 rounds halves up, so 3 TAs add 2 and 4 TAs add 2.
		return flashTimingParameters.getAuthenticationTime()
				+ Math.round(getTAs().size() * 0.5);
	}
}
