/*
 * Abstract base for TAL-line tasks that back up, restore or delete IDs on an ECU. It runs TAs in
 * the given order, has no authentication step, and wraps the programmer's prepare and finalize
 * calls for ID work in started and finished progress events.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import asam.d.MCDLogicalLink;

import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.util.secutil.ExtendedAuthValue;
import com.torvatec.psdz.util.secutil.Seed;

import java.util.List;

public abstract class IDBackupRestoreDeleteTask extends TALLineTask {
    protected static final int DEFAULT_FLASH_WRITE_SPEED = 100000;

    public IDBackupRestoreDeleteTask(TALLine pTALLine, TALExecutionData pExecData) {
        super(pTALLine, pExecData);
    }

    /**
     * Empty: the seed and authentication value are ignored, so no authentication happens for ID
     * work.
     */
    protected void authenticateECU(MCDLogicalLink pLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue) {
    }

    /**
     * Returns the same list instance, so later changes to the result also change the caller's
     * list.
     */
    protected List sortTAs(List pTAs) {
        return pTAs;
    }

    /**
     * The finished event fires only if finalizeECUIdBackupRestoreDelete returns normally.
     */
    protected void finalizeECU(MCDLogicalLink pLogicalLink) {
        this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeECUIdBackupRestoreDelete started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.finalizeECUIDBackupRestoreDelete, mTALLine.getECUIdentifier()));
        this.mProgrammer.finalizeECUIdBackupRestoreDelete(pLogicalLink);
        this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "finalizeECUIdBackupRestoreDelete finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.finalizeECUIDBackupRestoreDelete, mTALLine.getECUIdentifier()));
    }

    /**
     * As in finalizeECU, a throwing programmer call leaves the started event without a finished
     * one.
     */
    protected void prepareECU(MCDLogicalLink pLogicalLink, Seed pSeed, ExtendedAuthValue pExtendedAuthValue) {
        this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "prepareECUIdBackupRestoreDelete started", ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.prepareECUforIDBackupRestoredDelete, mTALLine.getECUIdentifier()));
        this.mProgrammer.prepareECUIdBackupRestoreDelete(pLogicalLink);
        this.mEventManager.firePSdZEvent(new PSdZProgressEvent(this, "prepareECUIdBackupRestoreDelete finished", ProgressInfo.ACTION_FINISHED, PSdZProgrammingStatus.prepareECUforIDBackupRestoredDelete, mTALLine.getECUIdentifier()));
    }
}
