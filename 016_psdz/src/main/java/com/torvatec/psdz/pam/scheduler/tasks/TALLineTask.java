/*
 * Runs the transactions (TAs) of one TAL line against a single ECU as a schedulable task.
 * Subclasses supply the TA list, its order and the ECU-specific prepare, authenticate and finalize
 * steps. execute opens the ECU link through the connection's Programmer, calls prepareECU then
 * authenticateECU, runs each unfinished TA with repeats, calls finalizeECU, and closes the link in
 * finally. A failure marks the TA, blacklists the ECU in the shared TALExecutionData and may stop
 * the whole run. mStartTAIndex and mActiveBreakpoint let a stepped, paused or stopped task resume
 * at the same TA, and updateStatus writes the outcome to the matching TAL category and the line.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.pam.programmer.TAReturnCode;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.pam.scheduler.TALExecutionParams;
import com.torvatec.psdz.scheduling.AbstractTask;
import com.torvatec.psdz.security.api.AuSSecurity;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;
import com.torvatec.psdz.util.secutil.ExtendedAuthValue;
import com.torvatec.psdz.util.secutil.Seed;

import java.util.List;

import org.apache.log4j.Logger;

public abstract class TALLineTask extends PSdZTask {
    protected static Logger sLogger = Logger.getLogger(TALLineTask.class);
    protected Programmer mProgrammer;
    protected MCDLogicalLink mLogicalLink = null;
    private Connection mConnection;
    protected TALLine mTALLine;
    protected String mECULogString;
    /**
     * Extra attempts allowed for a TA that returns REPEAT; the retry loop runs a TA at most
     * mMaxRepeatTA + 1 times.
     */
    private int mMaxRepeatTA;
    protected TALExecutionData mExecData;
    /**
     * Index in the sorted TA list where execute resumes; it is set before each TA, so after a
     * STEP, BREAKPOINT or STOPPED return the next call continues at that TA.
     */
    protected int mStartTAIndex = 0;
    /**
     * The TA execution last paused on; when execute reaches it again, neither the single-step
     * check nor hasBreakpoint pauses, so the TA runs.
     */
    protected TA mActiveBreakpoint = null;
    protected AuSSecurity mAuSCrypto;

    public TALLineTask(TALLine pTALLine, TALExecutionData pExecData) {
        super(pExecData);
        // The AuS security service is looked up once from the Registry and later handed to the
        // Programmer for challenge signing.
        this.mAuSCrypto = (AuSSecurity) Registry.getInstance().get(AuSSecurity.class);
        this.mTALLine = pTALLine;
        this.mExecData = pExecData;
        TALExecutionParams params = this.mExecData.getParams();
        this.mProgrammer = ((ConnectionInternal) this.mExecData.getParams().getConnection()).getProgrammer();
        this.mConnection = params.getConnection();
        this.mMaxRepeatTA = params.getTAMaxRepeat();
        ECUIdentifier ecuId = this.mTALLine.getECUIdentifier();
        // Log label of base variant and upper-case hex diagnostic address, e.g. an offset of 18
        // gives "<variant> - 0x12".
        this.mECULogString = ecuId.getBaseVariant() + " - " + "0x" + Integer.toHexString(ecuId.getDiagAddress().getOffsetAsInt()).toUpperCase();
    }

    /**
     * Passes mLogicalLink, which execute sets before prepareECU and authenticateECU run.
     */
    byte[] signChallenge(Seed pSeed, ExtendedAuthValue pExtendedAuthValue, int pAuthenticationLevel) {
        return this.mProgrammer.signChallenge(this.mLogicalLink, this.mAuSCrypto, pSeed, pExtendedAuthValue, pAuthenticationLevel);
    }

    public TALLine getTALLine() {
        return this.mTALLine;
    }

    protected abstract void authenticateECU(MCDLogicalLink pLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue);

    protected abstract void prepareECU(MCDLogicalLink pLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue);

    protected abstract void finalizeECU(MCDLogicalLink pLogicalLink);

    protected abstract List getTAs();

    protected abstract List sortTAs(List pTAs);

    /**
     * Fires only in debug mode and never for the TA already paused on, so resuming runs that TA
     * instead of stopping on it again.
     */
    protected boolean hasBreakpoint(TA pTA) {
        return this.mDebugMode && pTA != this.mActiveBreakpoint && pTA.isBreakpoint();
    }

    /**
     * INACTIVE, PROCESSED and PROCESSEDWITHERROR count as done; any other status, such as
     * EXECUTABLE or PROCESSING, still needs work.
     */
    private boolean statusImpliesFinished(ExecutionStatus pStatus) {
        return pStatus == ExecutionStatus.INACTIVE || pStatus == ExecutionStatus.PROCESSED || pStatus == ExecutionStatus.PROCESSEDWITHERROR;
    }

    protected AbstractTask.ReturnCode execute() {
        AbstractTask.ReturnCode rc = AbstractTask.ReturnCode.FINISHED;
        int errors = 0;
        boolean skip = false;
        try {
            // The early return still passes through finally, where skip limits status reporting to
            // errors already on the TAs.
            if (statusImpliesFinished(this.mTALLine.getStatus())) {
                skip = true;
                return AbstractTask.ReturnCode.FINISHED;
            }
            // An ECU blacklisted after an earlier failure in this run is left alone.
            if (this.mExecData.isOnBlackList(this.mTALLine.getECUIdentifier())) {
                sLogger.log(Appender.INFO, "skip TALLine execution for ECU " + this.mTALLine.getECUIdentifier());
                skip = true;
                return AbstractTask.ReturnCode.FINISHED;
            }
            sLogger.log(Appender.TRACE, "TALLineTask.execute: try to open ECU connection");
            this.mLogicalLink = this.mProgrammer.openECUConnection(this.mConnection, this.mTALLine.getECUIdentifier());
            Seed seed = new Seed();
            ExtendedAuthValue extendedAuthValue = new ExtendedAuthValue();
            sLogger.log(Appender.TRACE, "TALLineTask.execute: try to prepare ECU");
            // Both steps get the same Seed and ExtendedAuthValue instances, created fresh on each
            // execute call.
            prepareECU(this.mLogicalLink, seed, extendedAuthValue);
            sLogger.log(Appender.TRACE, "TALLineTask.execute: try to authenticateECU");
            authenticateECU(this.mLogicalLink, seed, extendedAuthValue);
            List sortedTAs = sortTAs(getTAs());
            // Starts at mStartTAIndex rather than zero so a resumed task does not revisit earlier
            // TAs; finished TAs inside the range are passed over.
            for (int i = this.mStartTAIndex; i < sortedTAs.size(); i++) {
                this.mStartTAIndex = i;
                TA currentTA = (TA) sortedTAs.get(i);
                if (!statusImpliesFinished(currentTA.getStatus())) {
                    if (shouldStop()) {
                        return AbstractTask.ReturnCode.STOPPED;
                    }
                    // In single-step mode every unfinished TA first returns STEP; on the next call
                    // mActiveBreakpoint equals it, so it runs.
                    if (this.mDebugMode && this.mSingleStep && this.mActiveBreakpoint != currentTA) {
                        this.mActiveBreakpoint = currentTA;
                        return AbstractTask.ReturnCode.STEP;
                    }
                    if (hasBreakpoint(currentTA)) {
                        this.mActiveBreakpoint = currentTA;
                        return AbstractTask.ReturnCode.BREAKPOINT;
                    }
                    currentTA.setStatus(ExecutionStatus.PROCESSING);
                    TAReturnCode taReturnCode = TAReturnCode.REPEAT;
                    try {
                        int cnt = 0;
                        // With mMaxRepeatTA of 2, executeTA runs at most 3 times; a TA still
                        // returning REPEAT then takes the failure branch below.
                        while (cnt <= this.mMaxRepeatTA && taReturnCode == TAReturnCode.REPEAT) {
                            taReturnCode = executeTA(currentTA);
                            cnt++;
                        }
                    } catch (Exception e) {
                        errors++;
                        setCause(e);
                        taReturnCode = TAReturnCode.CANCEL;
                    }
                    if (taReturnCode == TAReturnCode.SUCCESS) {
                        currentTA.setStatus(ExecutionStatus.PROCESSED);
                    } else {
                        errors++;
                        currentTA.setStatus(ExecutionStatus.PROCESSEDWITHERROR);
                        this.mExecData.addToBlackList(this.mTALLine.getECUIdentifier());
                        if (this.mStopOnError) {
                            this.mExecData.setStop();
                        }
                        return AbstractTask.ReturnCode.FAILED;
                    }
                }
            }
            // Reached only when no TA failed and prepare and authenticate threw nothing.
            finalizeECU(this.mLogicalLink);
        } catch (PSdZRuntimeException ptex) {
            errors++;
            setCause(ptex);
            if (this.mStopOnError) {
                this.mExecData.setStop();
            }
            rc = AbstractTask.ReturnCode.FAILED;
        } catch (Exception e2) {
            errors++;
            setCause(e2);
            this.mExecData.setStop();
            rc = AbstractTask.ReturnCode.FATAL_ERROR;
        } finally {
            if (skip) {
                // a skipped line only reports errors already recorded on its TAs
                List tas = getTAs();
                for (int i = 0; i < tas.size(); i++) {
                    TA ta = (TA) tas.get(i);
                    if (ta.getStatus() == ExecutionStatus.PROCESSEDWITHERROR) {
                        updateStatus(ExecutionStatus.PROCESSEDWITHERROR);
                        break;
                    }
                }
            } else {
                // Only zero versus non-zero errors matters here; updateStatus may still lower
                // PROCESSED to EXECUTABLE.
                updateStatus(errors > 0 ? ExecutionStatus.PROCESSEDWITHERROR : ExecutionStatus.PROCESSED);
            }
            try {
                // Runs on every path, skipped lines included; a failure here is only logged, so
                // the return code already chosen stands.
                this.mProgrammer.closeECUConnection(this.mLogicalLink);
            } catch (Exception e3) {
                sLogger.log(Appender.WARN, "Exception occured in TALLineTask: " + e3);
            }
        }
        return rc;
    }

    /**
     * Picks the TAL category from the concrete subclass; any other subclass raises
     * PSdZRuntimeException.
     */
    protected void updateStatus(ExecutionStatus pStatus) {
        ExecutionStatus status;
        TACategory taCat;
        if (this instanceof IDBackupTask) {
            taCat = this.mTALLine.getIDBackup();
        } else if (this instanceof IDRestoreTask) {
            taCat = this.mTALLine.getIDRestore();
        } else if (this instanceof IDDeleteTask) {
            taCat = this.mTALLine.getIDDelete();
        } else if (this instanceof BLFlashTask) {
            taCat = this.mTALLine.getBLFlash();
        } else if (this instanceof FlashTask) {
            taCat = this.mTALLine.getSWDeploy();
        } else if (this instanceof CodingTask) {
            taCat = this.mTALLine.getCDDeploy();
        } else if (this instanceof FSCDeployTask) {
            taCat = this.mTALLine.getFSCDeploy();
        } else if (this instanceof FSCBackupTask) {
            taCat = this.mTALLine.getFSCBackup();
        } else {
            throw new PSdZRuntimeException("1_1", 724, "corrupt task object", -1);
        }
        status = pStatus;
        // Unless the result is an error, a category with any TA still EXECUTABLE is reported as
        // EXECUTABLE; the chosen status goes to both the category and the line.
        if (pStatus != ExecutionStatus.PROCESSEDWITHERROR) {
            List tas = taCat.getTAs();
            for (int i = 0; i < tas.size(); i++) {
                TA ta = (TA) tas.get(i);
                if (ta.getStatus() == ExecutionStatus.EXECUTABLE) {
                    status = ExecutionStatus.EXECUTABLE;
                    break;
                }
            }
        }
        taCat.setStatus(status);
        this.mTALLine.setStatus(status);
    }

    /**
     * False for a finished line, otherwise true only if some TA is not INACTIVE, NOTEXECUTABLE,
     * PROCESSED or PROCESSEDWITHERROR; an empty TA list gives false.
     */
    public boolean doesSomething() {
        ExecutionStatus status = this.mTALLine.getStatus();
        if (status == ExecutionStatus.INACTIVE || status == ExecutionStatus.PROCESSED || status == ExecutionStatus.PROCESSEDWITHERROR) {
            return false;
        }
        List tas = getTAs();
        int n = tas.size();
        for (int i = 0; i < n; i++) {
            TA ta = (TA) tas.get(i);
            ExecutionStatus taStatus = ta.getStatus();
            if (taStatus != ExecutionStatus.INACTIVE && taStatus != ExecutionStatus.NOTEXECUTABLE && taStatus != ExecutionStatus.PROCESSED && taStatus != ExecutionStatus.PROCESSEDWITHERROR) {
                return true;
            }
        }
        return false;
    }

    protected TAReturnCode executeTA(TA pTA) {
        return this.mProgrammer.executeTA(pTA, this.mLogicalLink, this.mParams.isDifferentialMode(), this.mTALLine.getECUIdentifier(), this.mParams.getVIN(), this.mExecData.getTAL(), this.mTALLine, null, null, this.mExecData.getBackupdataDir());
    }
}
