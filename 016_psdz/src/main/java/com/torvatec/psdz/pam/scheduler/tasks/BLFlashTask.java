/*
 * Runs the bootloader-flash TAs of one TAL line against one ECU, wrapping the preparation,
 * authentication, bootloader install and finalisation calls on the shared programmer in
 * started/finished progress events. mWroteAllSuccessfully carries state between the steps: it is
 * set true at the end of prepareECU, cleared when executeTA gets CANCEL, and handed to
 * installECUBL in finalizeECU. The NDC context pushed in prepareECU is popped in finalizeECU.
 * getBLFlashMetric sums msr file sizes, and estimateExecutionTime turns that sum into a time using
 * the ECU's write speed and timing parameters.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.pam.programmer.TAReturnCode;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;
import com.torvatec.psdz.util.secutil.ExtendedAuthValue;
import com.torvatec.psdz.util.secutil.Seed;

import java.io.File;
import java.util.List;

import org.apache.log4j.NDC;

public class BLFlashTask extends TALLineTask {

	public BLFlashTask(final TALLine pTALLine, final TALExecutionData pExecData) {
		super(pTALLine, pExecData);
	}

	@Override
	protected TAReturnCode executeTA(final TA pTA) {
		// Delegates the TA to the programmer with the shared logical link, the differential-mode
		// flag, the VIN and the TAL; unlike CodingTask, it also passes the backup data directory.
		TAReturnCode returnCode = mProgrammer.executeTA(pTA, mLogicalLink,
				mParams.isDifferentialMode(), mTALLine.getECUIdentifier(),
				mParams.getVIN(), mExecData.getTAL(), mTALLine, null, null,
				mExecData.getBackupdataDir());

		// On REPEAT, filters are cleared on every TA of the line, not just pTA, so the repeat
		// works on unfiltered TAs; each element is cast to SWDeployTA, so the list must hold only
		// such TAs.
		if (returnCode == TAReturnCode.REPEAT) {
			final List tas = getTAs();
			for (int i = 0; i < tas.size(); i++) {
				((SWDeployTA) tas.get(i)).clearFilters();
			}
		} else if (returnCode == TAReturnCode.CANCEL) {
			// A cancelled TA marks the ECU as not fully written, and finalizeECU passes that flag
			// to installECUBL.
			mWroteAllSuccessfully = false;
		}

		return returnCode;
	}

	@Override
	protected List sortTAs(final List pTAs) {
		// ta order should be kept as defined in the tal
		return pTAs;
	}

	@Override
	protected List getTAs() {
		return mTALLine.getBLFlash().getTAs();
	}

	@Override
	protected void finalizeECU(final MCDLogicalLink pLogicalLink) {
		// Balances the NDC.push in prepareECU; the ECU joins the flashed-ECU list before the
		// bootloader install starts, so it is listed even if installECUBL throws.
		NDC.pop();
		mExecData.addToFlashedECUList(mTALLine.getECUIdentifier());

		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"installECUBL started", ProgressInfo.ACTION_STARTED,
				PSdZProgrammingStatus.installECUBL,
				mTALLine.getECUIdentifier()));
		mProgrammer.installECUBL(pLogicalLink, mWroteAllSuccessfully);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"installECUBL finished", ProgressInfo.ACTION_FINISHED,
				PSdZProgrammingStatus.installECUBL,
				mTALLine.getECUIdentifier()));

		// use sgbmid of the first ta if available
		final List tas = getTAs();
		// With no TAs, finalizeECUBLUpdate receives an empty SGBMID instead of failing on get(0).
		SGBMID sgbmid = tas.size() > 0 ? ((BLFlashTA) tas.get(0)).getSGBMID()
				: new SGBMID();

		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"finalizeECUBLUpdate started", ProgressInfo.ACTION_STARTED,
				PSdZProgrammingStatus.finalizeECUBLUpdate,
				mTALLine.getECUIdentifier()));
		mProgrammer.finalizeECUBLUpdate(pLogicalLink, sgbmid, true,
				mParams.isFlaMode());
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"finalizeECUBLUpdate finished", ProgressInfo.ACTION_FINISHED,
				PSdZProgrammingStatus.finalizeECUBLUpdate,
				mTALLine.getECUIdentifier()));

		// Pairs with prepareECU, which stopped TesterPresent for the ZGW base variant;
		// deactivating first and then activating restarts it after the flash.
		if (mTALLine.getECUIdentifier().getBaseVariant().equals("ZGW")) {
			sLogger.log(Appender.INFO,
					"restart TesterPresent after flash of ZGW");
			mExecData.deactivateTesterPresent();
			mExecData.activateTesterPresent();
		}
	}

	@Override
	protected void prepareECU(final MCDLogicalLink pLogicalLink,
			final Seed pSeed, final ExtendedAuthValue pExtendedAuthValue) {
		NDC.push(mECULogString);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"prepareECUforBLUpdate started", ProgressInfo.ACTION_STARTED,
				PSdZProgrammingStatus.prepareECUforBLUpdate,
				mTALLine.getECUIdentifier()));
		// Only the ZGW base variant has TesterPresent stopped here; finalizeECU restarts it.
		if (mTALLine.getECUIdentifier().getBaseVariant().equals("ZGW")) {
			sLogger.log(Appender.INFO,
					"deactivate TesterPresent during flash of ZGW");
			mExecData.deactivateTesterPresent();
		}
		mProgrammer.prepareECUforBLUpdate(pLogicalLink, pSeed,
				pExtendedAuthValue, mParams.isFlaMode(),
				mExecData.mustCheckProgrammingCounter());
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"prepareECUforBLUpdate finished", ProgressInfo.ACTION_FINISHED,
				PSdZProgrammingStatus.prepareECUforBLUpdate,
				mTALLine.getECUIdentifier()));
		// Reset at the end of each preparation, so a CANCEL from an earlier pass does not carry
		// over into this ECU's installECUBL call.
		mWroteAllSuccessfully = true;
	}

	@Override
	protected void authenticateECU(final MCDLogicalLink pLogicalLink,
			final Seed pSeed, final ExtendedAuthValue pExtendedAuthValue) {
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"authenticateECUforBLUpdate started",
				ProgressInfo.ACTION_STARTED,
				PSdZProgrammingStatus.authenticateECUforBLUpdate,
				mTALLine.getECUIdentifier()));
		// Signs the seed with the literal 2; CodingTask uses 65 and FSCBackupTask uses 67 for
		// their own authentication.
		final byte[] key = signChallenge(pSeed, pExtendedAuthValue, 2);
		mProgrammer.authenticateECUforBLUpdate(pLogicalLink, key);
		mEventManager.firePSdZEvent(new PSdZProgressEvent(this,
				"authenticateECUforBLUpdate finished",
				ProgressInfo.ACTION_FINISHED,
				PSdZProgrammingStatus.authenticateECUforBLUpdate,
				mTALLine.getECUIdentifier()));
	}

	@Override
	public long getBLFlashMetric() {
		// A task for which doesSomething() is false adds no data, so it contributes 0 to the
		// flash-size metric.
		if (!doesSomething()) {
			return 0;
		}
		long res = 0;

		final List flash = mTALLine.getBLFlash().getTAs();
		final int n = flash.size();
		for (int i = 0; i < n; i++) {
			final BLFlashTA ta = (BLFlashTA) flash.get(i);
			final ExecutionStatus status = ta.getStatus();
			// Counts TAs that are still INACTIVE or are already PROCESSED or PROCESSEDWITHERROR; a
			// TA in any other status adds nothing. Its size is the length of the msr file that the
			// registered Configuration maps to the TA's SGBMID; File.length() yields 0 for a
			// missing file.
			if (status == ExecutionStatus.INACTIVE
					|| status == ExecutionStatus.PROCESSED
					|| status == ExecutionStatus.PROCESSEDWITHERROR) {
				final File file = ((Configuration) Registry.getInstance().get(
						Configuration.class)).getFile(ta.getSGBMID(), "msr");
				res += file.length();
			}
		}

		return res;
	}

	@Override
	public void buildTaskDependencies() {
		// Adds as dependencies the tasks for the line's flash-prerequisite TAL lines and all
		// prepare-vehicle-for-flash tasks.
		final List prereqs = mTALLine.getFlashPrerequisites();
		addTaskDependencies(mExecData.getTasksForTALLines(prereqs));

		addTaskDependencies(mExecData.getPrepareVehicleForFlashTasks());
	}

	public long estimateExecutionTime() {
		final TALExecutionData.ECUInfo ecuInfo = mExecData
				.getECUInfo(mTALLine.getECUIdentifier());
		final FlashTimingParameters flashTimingParams = ecuInfo
				.getFlashTimingParams();
		final long flashWriteSpeed = ecuInfo.getFlashWriteSpeed();

		// A write speed of zero or less is treated as 1, which avoids division by zero. Example: a
		// metric of 1,000,000 and a speed of 20,000 give 50, and the reset, authentication, erase,
		// check and bootloader-installation times are then added.
		return (getBLFlashMetric() / (flashWriteSpeed > 0 ? flashWriteSpeed : 1))
				+ flashTimingParams.getResetTime()
				+ flashTimingParams.getAuthenticationTime()
				+ flashTimingParams.getEraseMemoryTime()
				+ flashTimingParams.getCheckMemoryTime()
				+ flashTimingParams.getBootloaderInstallationTime();
	}

	/**
	 * True only while no TA has returned CANCEL since the last prepareECU; it starts out false.
	 */
	private boolean mWroteAllSuccessfully = false;
}
