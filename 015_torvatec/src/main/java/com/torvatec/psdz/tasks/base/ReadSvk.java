/*
 * Task step that reads the ECU's SVK once per SingleEcuTask and takes the bootloader IDs from it.
 * When the stored SVK or BLID is missing, it requests the SVK from the ECU. It strips intelligent
 * sensors if the TAL line asks for it and stores the result. It then sets the first PC_BTLD entry
 * as master, makes it active, and sets a second entry, if present, as slave. A throwable in the
 * step result marks the SVK read as failed and passes it to the task's problem handling.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.tasks.base.behavior.IntelligentSensorBA;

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
        // If both are already set, the step reports FINISHED without contacting the ECU, so
        // repeated runs reuse the first read.
        if (mSingleEcuTask.getSvkBeforeExecution() == null || mSingleEcuTask.getBLID() == null) {
            StandardSVK svk = mSingleEcuTask.getTaskApi().requestSVKfromECU(mSingleEcuTask.getTALLine().getECUIdentifier());
            if (mSingleEcuTask.getTALLine().isIntelligentSensorsFiltered()) {
                IntelligentSensorBA intelligentSensorBA = Registry.getInstance().get(IntelligentSensorBA.class);
                svk = intelligentSensorBA.removeAllIntelligentSensorsFromSVK(svk);
            }
            mSingleEcuTask.setSvkBeforeExecution(svk);
            List<SGBMID> blids = mSingleEcuTask.getSvkBeforeExecution().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
            // Only an empty list throws. Two or more IDs are accepted, and any beyond the second
            // are ignored.
            if (blids.isEmpty()) {
                throw new PSdZStateException(PSdZErrorCodes.EXPECTED_EXACTLY_ONE_BOOTLOADER_ID_IN_SVK_BUT_GOT__,
                        new Object[]{blids.size()});
            }
            mSingleEcuTask.setMasterBTLD(blids.get(0));
            // Must follow setMasterBTLD, since the master just stored is the one made active.
            mSingleEcuTask.setMasterAsActiveBTLD();
            if (blids.size() > 1) {
                mSingleEcuTask.setSlaveBTLD(blids.get(1));
            }
        }
        return new TaskResult(TaskReturnCode.FINISHED);
    }

    @Override
    public void onFinish(TaskResult pTaskResult) {
        Throwable throwable = pTaskResult.getThrowable();
        // Only a result carrying a throwable counts as a failure; without one, whatever the code,
        // the success flag is left unchanged.
        if (throwable != null) {
            mSingleEcuTask.setReadSvkSuccessfull(false);
            mSingleEcuTask.reactToProblemOutsideOfTaExecution(throwable, this.getTALElement());
        }
    }
}
