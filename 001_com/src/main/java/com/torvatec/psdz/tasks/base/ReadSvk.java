/*
 * Task step that reads the ECU's SVK and records its bootloader IDs on the owning single-ECU task.
 * The request is skipped when both values are already stored, and a failure is reported through
 * onFinish.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.List;

public class ReadSvk extends TaskStep {

	private final SingleEcuTask mSingleEcuTask;

	public ReadSvk(SingleEcuTask pSingleEcuTask, TaskApi pTaskApi, TALElement pTalElement) {
		super.setTALElement(pTalElement);
		super.setTaskApi(pTaskApi);
		mSingleEcuTask = pSingleEcuTask;
	}

	@Override
	public TaskResult doExecute() {
		// The request runs when either the stored SVK or the BLID is null, so a repeated pass with
		// both set returns FINISHED without contacting the ECU.
		if (mSingleEcuTask.getSvkBeforeExecution() == null || mSingleEcuTask.getBLID() == null) {
			mSingleEcuTask
					.setSvkBeforeExecution(mSingleEcuTask.getTaskApi().requestSVKfromECU(mSingleEcuTask.getTALLine().getECUIdentifier()));
			List<SGBMID> blids = mSingleEcuTask.getSvkBeforeExecution().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
			// Only an empty list throws; with three IDs, index 0 becomes master and active, index
			// 1 slave, and index 2 is ignored.
			if (blids.isEmpty()) {
				throw new PSdZStateException(PSdZErrorCodes.EXPECTED_EXACTLY_ONE_BOOTLOADER_ID_IN_SVK_BUT_GOT__,
						blids.size());
			}
			mSingleEcuTask.setMasterBTLD(blids.get(0));
			mSingleEcuTask.setMasterAsActiveBTLD();

			if (blids.size() > 1) {
				mSingleEcuTask.setSlaveBTLD(blids.get(1));
			}
		}
		return new TaskResult(TaskReturnCode.FINISHED);
	}

	@Override
	public void onFinish(TaskResult pTaskResult) {
		final Throwable pThrowable = pTaskResult.getThrowable();
		// Only a result carrying a throwable clears the read-success flag, which
		// PrepareAndAuthenticateExecutor checks before reporting a preparation failure.
		if (pThrowable != null) {
			mSingleEcuTask.setReadSvkSuccessfull(false);
			mSingleEcuTask.reactToProblemOutsideOfTaExecution(pThrowable, getTALElement());
		}
	}

}
