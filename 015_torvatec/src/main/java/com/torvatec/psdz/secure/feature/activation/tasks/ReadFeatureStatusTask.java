package com.torvatec.psdz.secure.feature.activation.tasks;

import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.FeatureLongStatusRawType;

import java.util.Arrays;
import java.util.List;

/** Task to read feature status from an SFA ECU. */
public class ReadFeatureStatusTask extends Task {
    private final ECUIdentifier mEcuIdentifier;
    /**
     * The feature type, retry count and wait between retries go unchanged to readSfaFeatureStatus.
     * This class checks no range and sets no unit.
     */
    private final int mFeatureType;
    private final int mRetries;
    private final int mTimeBetweenRetries;
    private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;
    private final TaskStep readFeatureStatus = new Read();
    private String mError;
    /**
     * This field is public and is also set through setResult, so outside code can replace it. It
     * is null until a read succeeds.
     */
    public List<FeatureLongStatusRawType> mResult;

    /**
     * <p>
     * Constructor for ReadFeatureStatusTask.
     * </p>
     *
     * @param pEcuIdentifier              a {@link com.torvatec.psdz.api.data.ecu.ECUIdentifier} object
     * @param pFeatureType                an int
     * @param pRetries                    an int
     * @param pSecureEcuModeAndSfaJobsBCI a
     *                                    {@link com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI}
     *                                    object
     * @param pTimeBetweenRetries         an int
     */
    public ReadFeatureStatusTask(ECUIdentifier pEcuIdentifier, int pFeatureType, int pRetries,
            SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI, int pTimeBetweenRetries) {
        // The task is not bound to a vehicle number, so it passes EMPTY_VIN.
        super(VIN.EMPTY_VIN);
        this.mEcuIdentifier = pEcuIdentifier;
        this.mFeatureType = pFeatureType;
        // pRetries and pTimeBetweenRetries are both int and sit on either side of the BCI
        // argument, so swapping them still compiles.
        this.mRetries = pRetries;
        this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
        this.mTimeBetweenRetries = pTimeBetweenRetries;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.psdz.tasks.base.Task#getAccordingTalElement()
     */
    /** {@inheritDoc} */
    @Override
    public TALElement getAccordingTalElement() {
        // This is the same step object that execute runs and getExecutionSteps lists.
        return this.readFeatureStatus.getTALElement();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.psdz.tasks.base.Task#execute()
     */
    /** {@inheritDoc} */
    @Override
    protected TaskResult execute() {
        return this.readFeatureStatus.execute();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.psdz.tasks.base.Task#extractAndRegisterTasksIDependOn(com.torvatec.
     * psdz.tasks.base.TaskList)
     */
    /** {@inheritDoc} */
    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.psdz.tasks.base.Task#getEstimatedDuration()
     */
    /** {@inheritDoc} */
    @Override
    public long getEstimatedDuration() {
        return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.psdz.tasks.base.Task#getExecutionSteps()
     */
    /** {@inheritDoc} */
    @Override
    public List<TaskStep> getExecutionSteps() {
        // This list is fixed-size, so adding or removing throws UnsupportedOperationException.
        return Arrays.asList(this.readFeatureStatus);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.psdz.tasks.base.Task#onFinish()
     */
    /** {@inheritDoc} */
    @Override
    public void onFinish() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.psdz.tasks.base.Task#onStart()
     */
    /** {@inheritDoc} */
    @Override
    public void onStart() {
    }

    /**
     * <p>
     * Getter for the field <code>mEcuIdentifier</code>.
     * </p>
     *
     * @return a {@link com.torvatec.psdz.api.data.ecu.ECUIdentifier} object.
     */
    public ECUIdentifier getEcuIdentifier() {
        return this.mEcuIdentifier;
    }

    /**
     * <p>
     * Getter for the field <code>mFeatureType</code>.
     * </p>
     *
     * @return an int.
     */
    public int getFeatureType() {
        return this.mFeatureType;
    }

    /**
     * <p>
     * Getter for the field <code>mRetries</code>.
     * </p>
     *
     * @return an int.
     */
    public int getRetries() {
        return this.mRetries;
    }

    /**
     * <p>
     * Getter for the field <code>mSecureEcuModeAndSfaJobsBCI</code>.
     * </p>
     *
     * @return a {@link com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI}
     *         object.
     */
    public SecureEcuModeAndSfaJobsBCI getSecureEcuModeAndSfaJobsBCI() {
        return this.mSecureEcuModeAndSfaJobsBCI;
    }

    private class Read extends TaskStep {

        /** {@inheritDoc} */
        @Override
        protected TaskResult doExecute() {
            try {
                // The step calls readSfaFeatureStatus once. Any retrying happens inside that call,
                // using the count and wait given here.
                setResult(ReadFeatureStatusTask.this.getSecureEcuModeAndSfaJobsBCI().readSfaFeatureStatus(
                        ReadFeatureStatusTask.this.getEcuIdentifier(), ReadFeatureStatusTask.this.getFeatureType(),
                        ReadFeatureStatusTask.this.getRetries(), ReadFeatureStatusTask.this.getTimeBetweenRetries()));
                return new TaskResult(TaskReturnCode.FINISHED);
            } catch (PSdZRuntimeException e) {
                // Only a PSdZRuntimeException becomes FAILED. Its message, possibly null, is
                // stored and no result is set.
                ReadFeatureStatusTask.this.setError(e.getMessage());
                return new TaskResult(TaskReturnCode.FAILED);
            }
        }

    }

    /**
     * <p>
     * Getter for the field <code>readFeatureStatus</code>.
     * </p>
     *
     * @return a {@link com.torvatec.psdz.tasks.base.TaskStep} object.
     */
    public TaskStep getReadFeatureStatus() {
        // This exposes the step itself. Running it outside execute still writes this task's result
        // and error.
        return this.readFeatureStatus;
    }

    /**
     * <p>
     * Getter for the field <code>mError</code>.
     * </p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getError() {
        return this.mError;
    }

    /**
     * <p>
     * Getter for the field <code>mResult</code>.
     * </p>
     *
     * @return a {@link java.util.List} object.
     */
    public List<FeatureLongStatusRawType> getResult() {
        return this.mResult;
    }

    /**
     * <p>
     * setError.
     * </p>
     *
     * @param pError a {@link java.lang.String} object.
     */
    public void setError(String pError) {
        this.mError = pError;
    }

    public void setResult(List<FeatureLongStatusRawType> pResult) {
        this.mResult = pResult;
    }

    /**
     * @return the time between retries
     */
    public int getTimeBetweenRetries() {
        return mTimeBetweenRetries;
    }

}
