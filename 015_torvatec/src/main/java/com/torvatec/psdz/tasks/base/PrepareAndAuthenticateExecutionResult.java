package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.api.data.tal.TALElement;
import com.torvatec.psdz.vehicle.connection.authentication.ECUPreparationResultWrapper;

/**
 * The outcome of preparing and authenticating an ECU: the last step's result, what the
 * preparation found, and whether (and why) the ECU must go on the blacklist.
 */
public class PrepareAndAuthenticateExecutionResult {

    private final TaskResult mTaskResult;
    private final ECUPreparationResultWrapper mPreparationResultWrapper;
    private final boolean mPutOnBlacklist;
    private final TALElement mCauseForBlacklist;

    public PrepareAndAuthenticateExecutionResult(TaskResult pTaskResult,
            ECUPreparationResultWrapper pPreparationResultWrapper, boolean pPutOnBlacklist, TALElement pCauseForBlacklist) {
        mTaskResult = pTaskResult;
        mPreparationResultWrapper = pPreparationResultWrapper;
        mPutOnBlacklist = pPutOnBlacklist;
        mCauseForBlacklist = pCauseForBlacklist;
    }

    public TaskResult getTaskResult() {
        return mTaskResult;
    }

    public ECUPreparationResultWrapper getPreparationResultWrapper() {
        return mPreparationResultWrapper;
    }

    public boolean isPutOnBlacklist() {
        return mPutOnBlacklist;
    }

    public TALElement getCauseForBlacklist() {
        return mCauseForBlacklist;
    }
}
