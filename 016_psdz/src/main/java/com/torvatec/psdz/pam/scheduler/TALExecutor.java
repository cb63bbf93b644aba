/*
 * Runs one TAL through a scheduler and afterwards collects its backup results into files.
 * Construction wraps the TAL and its parameters in an execution data object and creates the
 * scheduler. It then registers a finalizer sharing that data and the AEP manager, plus a listener
 * that writes timing into the TAL. Each start method builds the task list from the execution data
 * and hands it to the scheduler along with flags read from the parameters. Cancel, suspend, resume
 * and wait calls go straight to the scheduler, and requestBackupdata later reads TAL line statuses
 * to write ID and FSC backup files.
 */
package com.torvatec.psdz.pam.scheduler;

import com.torvatec.psdz.api.data.backupdata.ApplicationBackupData;
import com.torvatec.psdz.api.data.backupdata.ApplicationData;
import com.torvatec.psdz.api.data.backupdata.FSCBackupData;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FSCBackup;
import com.torvatec.psdz.api.data.tal.FSCBackupTA;
import com.torvatec.psdz.api.data.tal.IDBackup;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.scheduling.AbstractScheduler;
import com.torvatec.psdz.scheduling.AbstractSchedulerImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TALExecutor {
    private TALExecutionData mExecData;
    private AbstractScheduler mScheduler;
    private String mId;
    /**
     * This initializer runs before the constructor body, so the manager already exists when it is
     * passed to the finalizer. The same instance serves every task list this executor builds.
     */
    private AEPManager mAEPManager = new AEPManager(this);

    public TALExecutor(String pId, TAL pTAL, TALExecutionParams pParams) {
        this.mId = pId;
        this.mExecData = new TALExecutionData(pTAL, pParams);
        this.mScheduler = new AbstractSchedulerImpl();
        this.mScheduler.registerFinalizer(new FinalizerImpl(this.mExecData, this.mAEPManager));
        this.mScheduler.registerTimeEstimateListener(new TimeEstimateListenerImpl(pTAL));
    }

    public String getId() {
        return this.mId;
    }

    public TAL getTAL() {
        return this.mExecData.getTAL();
    }

    public TALExecutionData getTALExecutionData() {
        return this.mExecData;
    }

    /**
     * Resets transaction counters and then builds the tasks. An empty list unlocks the programming
     * target and returns without starting the scheduler or clearing the black list. The connection
     * is cast to ConnectionInternal, so it must be of that type. The sequential argument is the
     * inverse of isParallel, so a parallel run passes false.
     */
    public void startExecutionASync() {
        this.mExecData.resetTransactionCounters();
        TALExecutionParams params = this.mExecData.getParams();
        List tasks = this.mExecData.buildTaskList(this.mAEPManager);
        if (tasks.isEmpty()) {
            ConnectionInternal connection = (ConnectionInternal) this.mExecData.getParams().getConnection();
            connection.getProgrammer().unlockProgrammingTarget(connection.getTargetSelector());
            return;
        }
        this.mExecData.clearBlackList();
        this.mScheduler.startASync(tasks, params.isStopOnError(), params.isStep(), !params.isParallel(), params.isDebugMode());
    }

    /**
     * Follows the same steps as startExecutionASync, differing only in calling the scheduler's
     * startSync.
     */
    public void startExecutionSync() {
        this.mExecData.resetTransactionCounters();
        TALExecutionParams params = this.mExecData.getParams();
        List tasks = this.mExecData.buildTaskList(this.mAEPManager);
        if (tasks.isEmpty()) {
            ConnectionInternal connection = (ConnectionInternal) this.mExecData.getParams().getConnection();
            connection.getProgrammer().unlockProgrammingTarget(connection.getTargetSelector());
            return;
        }
        this.mExecData.clearBlackList();
        this.mScheduler.startSync(tasks, params.isStopOnError(), params.isStep(), !params.isParallel(), params.isDebugMode());
    }

    /**
     * Unlike the start methods, this neither resets transaction counters nor clears the black
     * list. It also hands an empty task list to the scheduler instead of unlocking the target.
     */
    public void execSimulation() {
        TALExecutionParams params = this.mExecData.getParams();
        List tasks = this.mExecData.buildTaskList(this.mAEPManager);
        this.mScheduler.execSimulation(tasks, params.isStopOnError(), params.isStep(), !params.isParallel(), params.isDebugMode());
    }

    public void resumeExecution() {
        this.mScheduler.resume();
    }

    /**
     * Sets the stop flag on the execution data before suspending, and resumeExecution does not
     * clear that flag.
     */
    public void cancelTAL() {
        this.mExecData.setStop();
        suspendExecution();
    }

    public void suspendExecution() {
        this.mScheduler.suspend();
    }

    public void waitUntilFinished() {
        this.mScheduler.join();
    }

    /**
     * Waits at most the given number of milliseconds, passed straight to the scheduler's join.
     */
    public void waitUntilFinished(long pMilllis) {
        this.mScheduler.join(pMilllis);
    }

    /**
     * Walks each TAL line once. A line with any ID backup TAs is treated only as an ID backup, so
     * its FSC backup is skipped. The FSC backup is read only when the line has no ID backup TAs.
     * Both files are written after the loop even when nothing was collected, ID backup first, so a
     * failed FSC write leaves the ID file in place. The parameters must hold a VIN.
     */
    public void requestBackupdata(File pBackupdataDir) {
        ApplicationBackupData appBackupData = new ApplicationBackupData(this.mExecData.getParams().getVIN());
        FSCBackupData fscBackupData = new FSCBackupData();
        List<TALLine> tallines = this.mExecData.getTAL().getTALLines();
        int n = tallines.size();
        for (int i = 0; i < n; i++) {
            TALLine talline = tallines.get(i);
            if (talline.getIDBackup().getTAs().size() > 0) {
                ApplicationData appData = requestIDBackupdataForECU(pBackupdataDir, talline.getIDBackup(), talline.getECUIdentifier());
                if (appData != null) {
                    appBackupData.addApplicationData(appData);
                }
            } else if (talline.getFSCBackup().getTAs().size() > 0) {
                SWTECU swtECU = requestFSCBackupDataForECU(talline.getFSCBackup(), talline.getECUIdentifier());
                if (swtECU != null) {
                    fscBackupData.addSWTECU(swtECU);
                }
            }
        }
        try {
            appBackupData.saveToFile(pBackupdataDir, "IDBackup.bak");
        } catch (IOException e) {
            throw new PSdZRuntimeException("0_2", 730, "could not write Individualdaten backup", -1, e);
        }
        try {
            fscBackupData.saveToFile(pBackupdataDir, "FSCBackup.bak");
        } catch (IOException e2) {
            throw new PSdZRuntimeException("0_2", 731, "could not write FSC backup", -1, e2);
        }
    }

    /**
     * Returns null unless the whole backup is PROCESSED or PROCESSEDWITHERROR, and then keeps only
     * TAs whose own status is PROCESSED. For example, three TAs with one failed give an ECU entry
     * with two applications. If all TAs failed, the entry still exists with an empty list.
     */
    private SWTECU requestFSCBackupDataForECU(FSCBackup pFSCBackup, ECUIdentifier pEcuId) {
        ExecutionStatus status = pFSCBackup.getStatus();
        if (status != ExecutionStatus.PROCESSED && status != ExecutionStatus.PROCESSEDWITHERROR) {
            return null;
        }
        List<SWTApplication> apps = new ArrayList<>();
        List<FSCBackupTA> tas = pFSCBackup.getTAs();
        int n = tas.size();
        for (int i = 0; i < n; i++) {
            FSCBackupTA ta = tas.get(i);
            if (ta.getStatus() == ExecutionStatus.PROCESSED) {
                SWTApplication app = new SWTApplication();
                app.setSWTApplicationID(ta.getApplicationID());
                app.setFSC(ta.getFSC());
                byte[] fscCert = ta.getFSCCert();
                // An empty certificate array leaves the certificate unset rather than storing zero
                // bytes. The TA must return a non-null array, since its length is read.
                if (fscCert.length > 0) {
                    app.setFSCCert(fscCert);
                }
                apps.add(app);
            }
        }
        SWTECU swtecu = new SWTECU();
        swtecu.setECUIdentifier(pEcuId);
        swtecu.setSWTApplications(apps);
        return swtecu;
    }

    /**
     * Copies the saved file of each PROCESSED TA into the backup directory and records the TA with
     * the copied file's bare name, so the data sits beside IDBackup.bak. One failed copy ends the
     * whole backup request with a runtime exception.
     */
    private ApplicationData requestIDBackupdataForECU(File pBackupdataDir, IDBackup pIDBackup, ECUIdentifier pEcuId) {
        ExecutionStatus status = pIDBackup.getStatus();
        if (status != ExecutionStatus.PROCESSED && status != ExecutionStatus.PROCESSEDWITHERROR) {
            return null;
        }
        ApplicationData appData = new ApplicationData(pEcuId);
        List<IDBackupTA> tas = pIDBackup.getTAs();
        int n = tas.size();
        for (int i = 0; i < n; i++) {
            IDBackupTA ta = tas.get(i);
            if (ta.getStatus() == ExecutionStatus.PROCESSED) {
                String newPath = copyFile(ta.getSavedToFile(), pBackupdataDir);
                appData.addTA(ta, newPath);
            }
        }
        return appData;
    }

    /**
     * Copies in 4096-byte chunks until read returns -1. The target keeps the source's file name
     * inside the directory, and an existing file of that name is overwritten. Only the file name
     * is returned. Any IOException from opening, reading or writing becomes a
     * PSdZRuntimeException.
     */
    private String copyFile(String pSource, File pBackupdataDir) {
        File sourceFile = new File(pSource);
        File targetFile = new File(pBackupdataDir, sourceFile.getName());
        try (FileInputStream fis = new FileInputStream(sourceFile);
             FileOutputStream fos = new FileOutputStream(targetFile)) {
            byte[] bytes = new byte[4096];
            int bytesread = 0;
            while (bytesread != -1) {
                bytesread = fis.read(bytes);
                if (bytesread != -1) {
                    fos.write(bytes, 0, bytesread);
                }
            }
            fis.close();
            fos.close();
            return targetFile.getName();
        } catch (IOException e) {
            throw new PSdZRuntimeException("1_3", 4711, "error during file copying", -1);
        }
    }
}
