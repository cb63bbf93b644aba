/*
 * Halts TAL execution for a hardware install or deinstall, once ID backup, ID delete, FSC backup
 * and prepare tasks have finished. buildTaskDependencies decides whether the halt is needed and
 * registers those tasks. execute then either initiates the hardware-transaction stop and marks all
 * HW install/deinstall TAs as processed, returning STOPPED, or returns FINISHED. Any exception
 * stops the execution data and yields FATAL_ERROR.
 */
package com.torvatec.psdz.pam.scheduler.tasks;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.HWDeinstallTA;
import com.torvatec.psdz.api.data.tal.HWInstallTA;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.pam.scheduler.TALExecutionData;
import com.torvatec.psdz.scheduling.AbstractTask;
import com.torvatec.psdz.util.Appender;

import java.util.List;

import org.apache.log4j.Logger;

public class HWInstallDeinstallTask extends PSdZTask {
    private static final Logger sLogger = Logger.getLogger(HWInstallDeinstallTask.class);
    /**
     * Starts true and is replaced in buildTaskDependencies, so execute stops the run unless that
     * method found no HW install/deinstall.
     */
    private boolean mNeeded = true;

    public HWInstallDeinstallTask(TALExecutionData pExecData) {
        super(pExecData);
    }

    public void buildTaskDependencies() {
        this.mNeeded = this.mExecData.thereWillBeHWInstallDeinstall();
        addTaskDependencies(this.mExecData.getIDBackupTasks());
        addTaskDependencies(this.mExecData.getIDDeleteTasks());
        addTaskDependencies(this.mExecData.getFSCBackupTasks());
        addTaskDependencies(this.mExecData.getPrepareTasks());
    }

    protected AbstractTask.ReturnCode execute() {
        try {
            if (this.mNeeded) {
                sLogger.log(Appender.INFO, "initiate HWTransaction stop");
                this.mExecData.initiateHWTransactionStop();
                // Status is set only after the stop was initiated; if initiation throws, nothing
                // is marked processed.
                updateStatus();
                return AbstractTask.ReturnCode.STOPPED;
            }
            return AbstractTask.ReturnCode.FINISHED;
        } catch (Exception e) {
            setCause(e);
            this.mExecData.setStop();
            return AbstractTask.ReturnCode.FATAL_ERROR;
        }
    }

    /**
     * Fixed 1000 ms, whatever the number of TAs.
     */
    public long estimateExecutionTime() {
        return 1000;
    }

    /**
     * Sets every HW install and deinstall TA of every line to PROCESSED. Group and line statuses
     * change only where the line had at least one such TA, and lines without any are left as they
     * were.
     */
    private void updateStatus() {
        List tallines = this.mExecData.getTAL().getTALLines();
        for (int i = 0; i < tallines.size(); i++) {
            TALLine talLine = (TALLine) tallines.get(i);
            List hwInstallTAs = talLine.getHWInstall().getTAs();
            for (int j = 0; j < hwInstallTAs.size(); j++) {
                ((HWInstallTA) hwInstallTAs.get(j)).setStatus(ExecutionStatus.PROCESSED);
            }
            List hwDeinstallTAs = talLine.getHWDeinstall().getTAs();
            for (int j2 = 0; j2 < hwDeinstallTAs.size(); j2++) {
                ((HWDeinstallTA) hwDeinstallTAs.get(j2)).setStatus(ExecutionStatus.PROCESSED);
            }
            if (hwInstallTAs.size() > 0) {
                talLine.getHWInstall().setStatus(ExecutionStatus.PROCESSED);
            }
            if (hwDeinstallTAs.size() > 0) {
                talLine.getHWDeinstall().setStatus(ExecutionStatus.PROCESSED);
            }
            if (hwInstallTAs.size() > 0 || hwDeinstallTAs.size() > 0) {
                talLine.setStatus(ExecutionStatus.PROCESSED);
            }
        }
    }
}
