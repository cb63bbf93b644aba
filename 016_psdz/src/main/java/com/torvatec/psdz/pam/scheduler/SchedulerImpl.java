/*
 * Schedules TAL execution and tracks each run in a bounded map from a timestamp-based execution ID
 * to its TALExecutor. Both execute methods validate arguments, register a new executor, mark the
 * TAL RUNNING and lock the connection's programming target before starting, and unlock it only
 * when starting throws. The synchronous path then joins and drops the entry at once, while the
 * asynchronous path returns the ID for later status queries, joins, suspend, resume, cancel,
 * backup requests and release. Entries also leave the map after an estimate or by eviction of the
 * oldest once the cap is reached.
 */
package com.torvatec.psdz.pam.scheduler;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.pam.ConnectionInternal;
import com.torvatec.psdz.pam.programmer.Programmer;
import com.torvatec.psdz.util.Appender;

import java.io.File;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class SchedulerImpl implements Scheduler {
    /**
     * Lazily filled cache of this class's Class object, set on first use by the logger initialiser
     * through loadClass.
     */
    static Class schedulerImplClass;
    private static final Logger sLogger = Logger.getLogger(schedulerImplClass == null ? (schedulerImplClass = loadClass("com.torvatec.psdz.pam.scheduler.SchedulerImpl")) : schedulerImplClass);
    /**
     * Keyed by execution ID; because IDs are zero-padded timestamps, the TreeMap's string order is
     * creation order, which firstKey-based eviction relies on. The wrapper makes single calls
     * thread-safe, and the check-then-put sequence in addToTALExecutionInfoMap also runs under
     * this object's lock.
     */
    private SortedMap mTALExecutorInfoMap = Collections.synchronizedSortedMap(new TreeMap());
    /**
     * Cap on registered executors: with 100 entries held, adding one removes the first key, so the
     * size stays 100.
     */
    private int mTALExecutorInfoMapMaxSize = 100;
    private static final int TAL_EXECUTOR_INFO_MAP_MAX_SIZE_DEFAULT = 100;
    /**
     * Lazily filled cache for the Log class looked up in the constructor.
     */
    static Class logClass;

    public SchedulerImpl() {
        // Looks up the Log service on construction; the returned instance is not kept.
        ServiceLocator.locate(logClass == null ? (logClass = loadClass("com.torvatec.psdz.api.Log")) : logClass);
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public TAL executeTALSync(Connection pConnection, TAL pTAL, FA pFA, FP pFP, boolean pDebugMode, boolean pParallel, boolean pStopOnError, boolean pDifferentialMode, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, boolean pCheckProgrammingCounter, boolean pIgnoreErrors, boolean pUseAEP, VIN pVIN) {
        boolean pUseAEP2 = false;
        // Debug mode is rejected outright here, whereas executeTALAsync accepts it and only forces
        // sequential execution.
        if (pDebugMode) {
            throw new PSdZArgumentException("P_2_2", 4, "executeTALSync not possible in DebugMode", -1);
        }
        if (pTAL == null) {
            throw new PSdZArgumentException("P_2_1", 5, "TAL must not be null", -1);
        }
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 6, "Connection must not be null", -1);
        }
        if (pTAMaxRepeat < 0) {
            throw new PSdZArgumentException("P_2_2", 9, "TAMaxRepeat must be not negative", -1);
        }
        // Runs after the null checks because it reads pTAL's lines when FA and FP are both null.
        checkFAFP(pFA, pFP, pTAL);
        TALExecutionParams exeParams = new TALExecutionParams(pConnection, pFA, pFP, pDebugMode, pParallel, pStopOnError, pDifferentialMode, pTAMaxRepeat, pStep, pUseFlaMode, pCheckProgrammingCounter, pIgnoreErrors, pUseAEP2, pVIN);
        sLogger.log(Appender.FINE, new StringBuffer().append("executeTALSync started with parameters: \nTAL:\n").append(pTAL.getAsXML()).append(exeParams.toStringForLogging()).toString());
        // Registration comes first so the ID exists for joinTAL below; generating it may sleep and
        // retry when two calls clash within one millisecond.
        TALExecutor talExecutor = addToTALExecutionInfoMap(pTAL, exeParams);
        pTAL.setExecutionStatus(TALExecutionStatus.RUNNING);
        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        programmer.lockProgrammingTarget(pConnection.getTargetSelector());
        try {
            // joinTAL with no time limit follows, so this method returns only after the wait ends;
            // joinTAL's returned snapshot is discarded because the caller's own pTAL instance is
            // returned.
            talExecutor.startExecutionSync();
            joinTAL(talExecutor.getId());
        } catch (Exception e) {
            // The lock is released only if still held, so a target already unlocked during
            // execution is not unlocked again.
            if (programmer.programmingTargetLocked(pConnection.getTargetSelector())) {
                programmer.unlockProgrammingTarget(pConnection.getTargetSelector());
            }
            String info = "executeTALSync failed with exception";
            sLogger.log(Appender.WARN, info);
            // Every failure, including argument or state exceptions from the executor, is wrapped
            // with the original as cause.
            throw new PSdZRuntimeException("P_1_3", 10, info, -1, e);
        }
        // The ID is dropped as soon as the run completes, so a synchronous run cannot be queried
        // or released afterwards.
        removeFromTALExecutionInfoMap(talExecutor.getId());
        sLogger.log(Appender.FINE, new StringBuffer().append("executeTALSync finished with ExecutionStatus=").append(pTAL.getExecutionStatus().toString()).append("\nexecuted TAL:\n").append(pTAL.getAsXML()).toString());
        return pTAL;
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public String executeTALAsync(Connection pConnection, TAL pTAL, FA pFA, FP pFP, boolean pDebugMode, boolean pParallel, boolean pStopOnError, boolean pDifferentialMode, int pTAMaxRepeat, boolean pStep, boolean pUseFlaMode, boolean pCheckProgrammingCounter, boolean pIgnoreErrors, boolean pUseAEP, VIN pVIN) {
        boolean pUseAEP2 = false;
        if (pDebugMode) {
            // In debug mode parallel execution is switched off rather than failing the call.
            pParallel = false;
        }
        if (pTAL == null) {
            throw new PSdZArgumentException("P_2_1", 5, "TAL must not be null", -1);
        }
        if (pConnection == null) {
            throw new PSdZArgumentException("P_2_1", 6, "Connection must not be null", -1);
        }
        if (pTAMaxRepeat < 0) {
            throw new PSdZArgumentException("P_2_2", 9, "TAMaxRepeat must be not negative", -1);
        }
        checkFAFP(pFA, pFP, pTAL);
        TALExecutionParams exeParams = new TALExecutionParams(pConnection, pFA, pFP, pDebugMode, pParallel, pStopOnError, pDifferentialMode, pTAMaxRepeat, pStep, pUseFlaMode, pCheckProgrammingCounter, pIgnoreErrors, pUseAEP2, pVIN);
        sLogger.log(Appender.FINE, new StringBuffer().append("executeTALAsync started with parameters: \nTAL:\n").append(pTAL.getAsXML()).append(exeParams.toStringForLogging()).toString());
        TALExecutor talExecutor = addToTALExecutionInfoMap(pTAL, exeParams);
        pTAL.setExecutionStatus(TALExecutionStatus.RUNNING);
        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        programmer.lockProgrammingTarget(pConnection.getTargetSelector());
        try {
            // Returns once execution has started; on success this method leaves the target locked.
            talExecutor.startExecutionASync();
        } catch (Exception e) {
            if (programmer.programmingTargetLocked(pConnection.getTargetSelector())) {
                programmer.unlockProgrammingTarget(pConnection.getTargetSelector());
            }
            throw new PSdZRuntimeException("P_1_3", 11, "executeTALAsync finished with exception", -1, e);
        }
        sLogger.log(Appender.FINE, new StringBuffer().append("executeTALAsync finished with ExecutionID=").append(talExecutor.getId()).toString());
        // The returned ID is the map key the other methods expect; the entry stays until
        // releaseTAL, cancelTAL or eviction removes it.
        return talExecutor.getId();
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public TAL requestTALExecutionStatus(String pTALExecutionId) {
        if (pTALExecutionId == null) {
            throw new PSdZArgumentException("P_2_1", 12, "TALExecutionId must not be null", -1);
        }
        TALExecutor tei = (TALExecutor) this.mTALExecutorInfoMap.get(pTALExecutionId);
        // An unknown ID raises a plain IllegalArgumentException here, unlike the
        // PSdZArgumentException of the other lookups.
        if (tei == null) {
            throw new IllegalArgumentException(new StringBuffer().append("no TAL with ID=").append(pTALExecutionId).append(" available").toString());
        }
        sLogger.log(Appender.FINE, new StringBuffer().append("requestTALExecutionStatus started with TALExecutionId=").append(pTALExecutionId).toString());
        // Hands back a new TAL object built from the executor's TAL rather than that instance
        // itself.
        TAL retTAL = new TAL(tei.getTAL());
        sLogger.log(Appender.FINE, new StringBuffer().append("requestTALExecutionStatus finished with ExecutionStatus=").append(retTAL.getExecutionStatus().toString()).toString());
        return retTAL;
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public TAL cancelTAL(String pTALExecutionId) {
        if (pTALExecutionId == null) {
            throw new PSdZArgumentException("P_2_1", 12, "TALExecutionId must not be null", -1);
        }
        // suspendTAL throws for an unknown ID, so cancelling stops there before the lookup below.
        suspendTAL(pTALExecutionId);
        TALExecutor talExecutor = (TALExecutor) this.mTALExecutorInfoMap.get(pTALExecutionId);
        talExecutor.cancelTAL();
        // The status must be read before releaseTAL, which deletes backup files and removes the
        // ID.
        TAL tal = requestTALExecutionStatus(pTALExecutionId);
        releaseTAL(pTALExecutionId);
        return tal;
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public void suspendTAL(String pTALExecutionId) {
        sLogger.log(Appender.FINE, new StringBuffer().append("suspendTAL started for ExecutionId=").append(pTALExecutionId).toString());
        if (pTALExecutionId == null) {
            throw new PSdZArgumentException("P_2_1", 12, "TALExecutionId must not be null", -1);
        }
        TALExecutor talExecutor = (TALExecutor) this.mTALExecutorInfoMap.get(pTALExecutionId);
        if (talExecutor == null) {
            throw new PSdZArgumentException("P_2_2", 14, new StringBuffer().append("no info about TAL with ID=").append(pTALExecutionId).append(" available").toString(), -1, null, pTALExecutionId);
        }
        talExecutor.suspendExecution();
        sLogger.log(Appender.FINE, new StringBuffer().append("suspendTAL finished for ExecutionId=").append(pTALExecutionId).toString());
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public void resumeTAL(String pTALExecutionId) {
        sLogger.log(Appender.FINE, new StringBuffer().append("resumeTAL started for ExecutionId=").append(pTALExecutionId).toString());
        if (pTALExecutionId == null) {
            throw new PSdZArgumentException("P_2_1", 12, "TALExecutionId must not be null", -1);
        }
        TALExecutor talExecutor = (TALExecutor) this.mTALExecutorInfoMap.get(pTALExecutionId);
        if (talExecutor == null) {
            throw new PSdZArgumentException("P_2_2", 14, new StringBuffer().append("no info about TAL with ID=").append(pTALExecutionId).append(" available").toString(), -1, null, pTALExecutionId);
        }
        // Mirrors suspendTAL: same validation and exception codes, delegating to resumeExecution.
        talExecutor.resumeExecution();
        sLogger.log(Appender.FINE, new StringBuffer().append("resumeTAL finished for ExecutionId=").append(pTALExecutionId).toString());
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public TAL joinTAL(String pTALExecutionId) {
        // Zero means no time limit: the two-argument form then waits without a timeout.
        return joinTAL(pTALExecutionId, 0L);
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public TAL joinTAL(String pTALExecutionId, long pWaitMillis) {
        if (pTALExecutionId == null) {
            throw new PSdZArgumentException("P_2_1", 12, "TALExecutionId must not be null", -1);
        }
        if (pWaitMillis < 0) {
            throw new PSdZArgumentException("P_2_2", 13, "WaitMillis must not be negative", -1);
        }
        TALExecutor tei = (TALExecutor) this.mTALExecutorInfoMap.get(pTALExecutionId);
        if (tei == null) {
            throw new PSdZArgumentException("P_2_2", 14, new StringBuffer().append("no info about TAL with ID=").append(pTALExecutionId).append(" available").toString(), -1, null, pTALExecutionId);
        }
        sLogger.log(Appender.FINE, new StringBuffer().append("joinTAL started with TALExecutionId=").append(pTALExecutionId).append(", WaitMillis=").append(Long.toString(pWaitMillis)).toString());
        // 0 selects the untimed wait; a positive value bounds the wait in milliseconds, and the
        // status below is read after either wait returns.
        if (pWaitMillis == 0) {
            tei.waitUntilFinished();
        } else {
            tei.waitUntilFinished(pWaitMillis);
        }
        TAL executedTAL = requestTALExecutionStatus(pTALExecutionId);
        sLogger.log(Appender.FINE, new StringBuffer().append("joinTAL finished with ExecutionStatus=").append(executedTAL.getExecutionStatus().toString()).append("\nexecuted TAL:\n").append(executedTAL.getAsXML()).toString());
        return executedTAL;
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public void releaseTAL(String pTALExecutionId) throws IllegalArgumentException {
        sLogger.log(Appender.FINE, new StringBuffer().append("releaseTAL started with TALExecutionId=").append(pTALExecutionId).toString());
        if (pTALExecutionId == null) {
            throw new PSdZArgumentException("P_2_1", 12, "TalExecutionId must not be null", -1);
        }
        TALExecutor releasedExecutor = (TALExecutor) this.mTALExecutorInfoMap.get(pTALExecutionId);
        if (releasedExecutor == null) {
            throw new PSdZArgumentException("P_2_2", 16, new StringBuffer().append("no TAL with ID=").append(pTALExecutionId).append(" found").toString(), -1, null, pTALExecutionId);
        }
        TAL tal = releasedExecutor.getTAL();
        List tallines = tal.getTALLines();
        // For every TAL line, deletes each file its ID backup TAs were saved to, then tries to
        // delete the directory of the last such file.
        for (int i = 0; i < tallines.size(); i++) {
            List tas = ((TALLine) tallines.get(i)).getIDBackup().getTAs();
            File root = null;
            for (int j = 0; j < tas.size(); j++) {
                IDBackupTA idBackupTA = (IDBackupTA) tas.get(j);
                String dataFilePath = idBackupTA.getSavedToFile();
                if (dataFilePath != null) {
                    File dataFile = new File(dataFilePath);
                    sLogger.log(Appender.TRACE, new StringBuffer().append("delete ID backup file ").append(dataFilePath).toString());
                    root = dataFile.getParentFile();
                    dataFile.delete();
                }
            }
            if (root != null) {
                sLogger.log(Appender.TRACE, new StringBuffer().append("delete backup root ").append(root.getPath()).toString());
                // File.delete returns false instead of throwing when the directory is not empty or
                // missing; results are ignored, so release goes on to remove the map entry.
                root.delete();
            }
        }
        // Removal happens after file cleanup; lookups for this ID fail from here on.
        removeFromTALExecutionInfoMap(pTALExecutionId);
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public int getTALExecutionInfoMapSize() {
        return this.mTALExecutorInfoMap.size();
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public int getTALExecutorInfoMapMaxSize() {
        return this.mTALExecutorInfoMapMaxSize;
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public TAL getExecutionTimeEstimate(Connection pConnection, TAL pTAL, boolean pParallel) {
        // Uses simulation parameters instead of caller ones, yet runs under the same
        // programming-target lock as real execution.
        TALExecutionParams execParams = TALExecutionParams.getExecutionParamsForSimulation(pConnection, pParallel);
        Programmer programmer = ((ConnectionInternal) pConnection).getProgrammer();
        programmer.lockProgrammingTarget(pConnection.getTargetSelector());
        TALExecutor talExecutor;
        // The nested finally blocks remove the temporary entry and then release the lock, even
        // when the simulation throws.
        try {
            talExecutor = addToTALExecutionInfoMap(pTAL, execParams);
            try {
                talExecutor.execSimulation();
            } finally {
                removeFromTALExecutionInfoMap(talExecutor.getId());
            }
        } finally {
            programmer.unlockProgrammingTarget(pConnection.getTargetSelector());
        }
        // Reads the executor's TAL after removal; the local reference keeps the executor
        // reachable.
        return new TAL(talExecutor.getTAL());
    }

    @Override // com.torvatec.psdz.pam.scheduler.Scheduler
    public void requestBackupdata(String pTALExecutionID, File pTargetDir) {
        // Delegates to the registered executor; unknown IDs get the same error code 14 as suspend
        // and join.
        TALExecutor talExec = (TALExecutor) this.mTALExecutorInfoMap.get(pTALExecutionID);
        if (talExec == null) {
            throw new PSdZArgumentException("P_2_2", 14, new StringBuffer().append("no info about TAL with ID=").append(pTALExecutionID).append(" available").toString(), -1, null, pTALExecutionID);
        }
        talExec.requestBackupdata(pTargetDir);
    }

    private String generateTALExecutionId() {
        // Calendar fields 1, 2, 5, 11, 12, 13 and 14 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY,
        // MINUTE, SECOND and MILLISECOND; MONTH counts from 0, hence the +1. Zero padding keeps
        // string order equal to time order, e.g. minute 7 becomes 07 so it sorts before 10.
        Calendar now = new GregorianCalendar();
        Object[] arguments = {new Integer(now.get(1)), new Integer(now.get(2) + 1), new Integer(now.get(5)), new Integer(now.get(11)), new Integer(now.get(12)), new Integer(now.get(13)), new Integer(now.get(14))};
        return MessageFormat.format("{0,number,0000}/{1,number,00}/{2,number,00}-{3,number,00}:{4,number,00}:{5,number,00}.{6,number,000}", arguments);
    }

    /**
     * Synchronized so the clash check, eviction and put act as one step against other
     * registrations. A clashing ID makes the loop sleep 1 ms and regenerate, up to 100 retries; an
     * interrupt restores the thread's interrupt flag and ends retrying.
     */
    private synchronized TALExecutor addToTALExecutionInfoMap(TAL pTAL, TALExecutionParams pParams) {
        String id;
        int triesMax = 100;
        int triesCnt = 0;
        String id2 = generateTALExecutionId();
        while (true) {
            id = id2;
            // Exits when the ID is free or after 100 regenerations.
            if (!this.mTALExecutorInfoMap.containsKey(id) || triesCnt >= triesMax) {
                break;
            }
            try {
                Thread.sleep(1L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            id2 = generateTALExecutionId();
            triesCnt++;
        }
        // Reached with a taken ID only after exhausted retries or an interrupt.
        if (this.mTALExecutorInfoMap.containsKey(id)) {
            throw new PSdZStateException("P_1_1", 15, "new TALExecutionId could not be generated", -1);
        }
        TALExecutor talExecutor = new TALExecutor(id, pTAL, pParams);
        // evict the oldest entry (IDs are timestamps, so the first key is the oldest)
        if (this.mTALExecutorInfoMap.size() >= this.mTALExecutorInfoMapMaxSize) {
            // Eviction drops the entry whether or not its run has finished.
            String oldestKey = (String) this.mTALExecutorInfoMap.firstKey();
            this.mTALExecutorInfoMap.remove(oldestKey);
        }
        this.mTALExecutorInfoMap.put(talExecutor.getId(), talExecutor);
        return talExecutor;
    }

    private void removeFromTALExecutionInfoMap(String pTALExecutionId) {
        // Absent IDs are an error here, so removing an evicted or already released ID yields code
        // 16.
        Object previousValue = this.mTALExecutorInfoMap.remove(pTALExecutionId);
        if (previousValue == null) {
            throw new PSdZArgumentException("P_2_2", 16, new StringBuffer().append("no TAL with ID=").append(pTALExecutionId).append(" found").toString(), -1, null, pTALExecutionId);
        }
    }

    private void checkFAFP(FA pFA, FP pFP, TAL pTAL) {
        // FA and FP are valid only as a pair: FA given with FP null throws, as does the reverse.
        if (pFA == null && pFP != null || pFA != null && pFP == null) {
            throw new PSdZArgumentException("2_3", 4711, "FA and FP must either both be null or both be unequal to null", -1);
        }
        // Without FA and FP a TAL is accepted only if no line has CD deploy tasks; one such task
        // on any line rejects it.
        if (pFA == null) {
            List tallines = pTAL.getTALLines();
            for (int i = 0; i < tallines.size(); i++) {
                TALLine talline = (TALLine) tallines.get(i);
                if (talline.getCDDeploy().getTAs().size() > 0) {
                    throw new PSdZArgumentException("2_3", 4711, "FA and FP are compulsory since the TAL contains coding tasks", -1);
                }
            }
        }
    }

    /**
     * Resolves a class by name for the lazy Class caches, turning ClassNotFoundException into
     * NoClassDefFoundError with the original as cause.
     */
    static Class loadClass(String str) {
        try {
            return Class.forName(str);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
