/*
 * Writes a fixed counter value to one ECU through the IPsec jobs interface, as a single-step task
 * with the empty VIN. The counter is fixed in the constructor and is final, so every run sends the
 * same value. The step returns FINISHED when setSecOcCounter returns normally. When it throws
 * PSdZRuntimeException, the step returns FAILED and keeps the message in mError. Nothing else is
 * recorded on success.
 */
package com.torvatec.psdz.certificate.management.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.IpSecJobsBCI;

import java.util.Arrays;
import java.util.List;

public class SetSecOcCounterTask extends Task {

    private final ECUIdentifier mEcuIdentifier;

    /**
     * A long passed unchanged to setSecOcCounter; no range check is made here.
     */
    private final long mCurrentCounterValue;

    private final IpSecJobsBCI mIpSecJobsBCI;

    private final TaskStep mExecution = new Execution();

    private String mError;

    public SetSecOcCounterTask(IpSecJobsBCI pIpSecBCI, ECUIdentifier pEcuIdentifier, long pCounterValue) {
        // VIN is null => empty
        super(VIN.EMPTY_VIN);
        this.mIpSecJobsBCI = pIpSecBCI;
        this.mEcuIdentifier = pEcuIdentifier;
        this.mCurrentCounterValue = pCounterValue;
    }

    @Override
    public TALElement getAccordingTalElement() {
        // Returns null, so no TAL element is linked to this task.
        return null;
    }

    @Override
    protected TaskResult execute() {
        return this.mExecution.execute();
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pArg0) {
    }

    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    @Override
    public List<TaskStep> getExecutionSteps() {
        return Arrays.asList(this.mExecution);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onStart() {
    }

    /**
     * Package-private accessor; the inner step reaches the interface through it.
     */
    IpSecJobsBCI getIPSecJobsBCI() {
        return this.mIpSecJobsBCI;
    }

    private class Execution extends TaskStep {
        public Execution() {
        }

        @Override
        public TaskResult doExecute() {
            try {
                // Nothing from the call is stored, so success is judged only by the absence of a
                // PSdZRuntimeException.
                getIPSecJobsBCI().setSecOcCounter(getEcuIdentifier(), getCurrentCounterValue());
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                // Other exception types are not caught and leave doExecute.
                setError(e.getMessage());
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }
    }

    /**
     * Public, so code outside the task can also overwrite the error text that getError reports.
     */
    public void setError(String pError) {
        this.mError = pError;
    }

    public ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public String getError() {
        return mError;
    }

    public long getCurrentCounterValue() {
        return mCurrentCounterValue;
    }
}
