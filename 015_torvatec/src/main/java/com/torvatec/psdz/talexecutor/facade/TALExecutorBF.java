package com.torvatec.psdz.talexecutor.facade;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.IDBackup;
import com.torvatec.psdz.api.data.tal.IDBackupTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionConfig;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.talexecutor.TALExecution;
import com.torvatec.psdz.talexecutor.spec.TALExecutorBCI;
import com.torvatec.psdz.programmer.spec.Programmer;
import com.torvatec.psdz.tasks.base.TALExecutionParams;

import java.io.File;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Keeps every TAL execution that has been started or simulated until it is released, and guards
 * the programming target of the connection while an execution is being set up.
 */
public class TALExecutorBF implements TALExecutorBCI {

    private static final Logger sLogger = LoggerFactory.create();
    private static final Logger sMonitorLogger = PSdZMonitorLogger.getLogger();

    /**
     * mTALExecutionInfoMap contains a map of all TAL execution, which is active or which has been active but
     * wasn't released (ReleaseTAL) until now. The key from the map is the TALExecutionID.
     */
    private final SortedMap<String, TALExecution> mTALExecutionInfoMap =
        Collections.synchronizedSortedMap(new TreeMap<String, TALExecution>());

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.talexecutor.TALExecutorBCI#executeTALAsync(com.torvatec.psdz.common.registry.session.ConnectionSessionData,
     * com.torvatec.psdz.api.data.tal.TAL, com.torvatec.psdz.api.data.SVT, com.torvatec.psdz.api.data.FA,
     * com.torvatec.psdz.api.FDL, com.torvatec.psdz.api.data.VIN, com.torvatec.psdz.api.data.tal.TALExecutionConfig)
     */
    @Override
    public String executeTALAsync(final ConnectionSessionData pConnectionSessionData, final TAL pTAL,
        final SVT pSVTSoll, final FA pFA, final FDL pFDL, final Map<RequestNcd, NCD> pMapCafBtldSgbmidToNcd,
        final VIN pVIN, final TALExecutionConfig pTALExecutionConfig) {
        Precondition.notNull(pTAL, "TAL");
        Precondition.notNull(pConnectionSessionData, "Connection");

        // The programmer is looked up per connection, so the lock below covers only executions on
        // the same connection.
        Programmer programmer = getProgrammer(pConnectionSessionData);

        try {

            FP pFP = null;
            // FA is required only when some line has coding TAs. Otherwise FA, FP and the
            // execution config's coding type are not used here.
            if (doesCoding(pTAL)) {
                if (pFA == null) {
                    throw new PSdZArgumentException(                        PSdZErrorCodes.FA_MUST_NOT_BE_NULL_WHEN_TRYING_TO_EXECUTE_A_TAL_CONTAINING_CODING_TRANSACTIONS);
                }
                // check coding only when FA is provided
                LogicInternal logic = Registry.getInstance().get(LogicInternal.class);
                // FP is always derived from FA here, so the FA/FP null rule in checkCoding holds
                // on this path.
                pFP = logic.generateFP(pFA);
                checkCoding(pFA, pFP, pFDL, pTAL, pTALExecutionConfig.getCodingType());
            }
            /*
             * Programming context lock because TAL execution has to be synchronized.
             */
            programmer.lockProgrammingTarget();

            // Creation must happen while the target is locked; createAndRegisterTALExecution
            // requires it.
            TALExecution talExecution =
                createTalExecution(pConnectionSessionData, pTAL, pSVTSoll, pFA, pFDL, pMapCafBtldSgbmidToNcd, pVIN, pTALExecutionConfig, pFP);

            /*
             * Set TAL execution status to running
             */
            pTAL.setExecutionStatus(TALExecutionStatus.RUNNING);

            /*
             * Init and start only the TAL execution but don't wait until it
             * finishes (this is done in joinTAL).
             */
            talExecution.startExecutionASync();

            sLogger.debug(new StringBuilder("executeTALAsync finished with ExecutionID=").append(talExecution.getId())
                .toString());

            return talExecution.getId();
        } finally {

            // Runs even when validation throws before the lock is taken. On success the lock is
            // dropped once setup ends, and TALFinalizer unlocks the target again when the
            // execution finishes.
            programmer.unlockProgrammingTarget();
        }

    }

    private TALExecution createTalExecution(final ConnectionSessionData pConnectionSessionData, final TAL pTAL,
        final SVT pSVTSoll, final FA pFA, final FDL pFDL, final Map<RequestNcd, NCD> pMapCafBtldSgbmidToNcd,
        final VIN pVIN, final TALExecutionConfig pTALExecutionConfig, FP pFP) {
        final TALExecutionParams exeParams =
            new TALExecutionParams(pConnectionSessionData, pTAL, pFA, pFP, pFDL, pMapCafBtldSgbmidToNcd, pVIN, pTALExecutionConfig);

        sLogger.debug(new StringBuilder("executeTALAsync started with parameters: \nTAL:\n")
            .append(pTAL.getAsXML()).append(exeParams).toString());
        sLogger.log(LogLevel.DEEP_TRACE, new StringBuilder("Parameter SVTSoll: ")
            .append(pSVTSoll == null ? "<null>" : pSVTSoll.getAsXML()).toString());

        /*
         * Singleton: has to be generated synchronized to prevent that 2 times the same TALExecutionID is
         * generated.
         */
        final TALExecution talExecution =
            createAndRegisterTALExecution(pTAL, pSVTSoll, exeParams, pConnectionSessionData);
        return talExecution;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvatec.psdz.talexecutor.TALExecutorBCI#requestTALExecutionStatus(java
     * .lang.String)
     */
    @Override
    public TAL requestTALExecutionStatus(final String pTALExecutionId) {
        // An unknown ID throws IllegalArgumentException here, not the PSdZ argument exception that
        // joinTAL uses.
        Precondition.notNull(pTALExecutionId, "TALExecutionId");

        final TALExecution talExecution = mTALExecutionInfoMap.get(pTALExecutionId);

        if (talExecution == null) {
            throw new IllegalArgumentException(
                new StringBuilder("no TAL with ID=").append(pTALExecutionId).append(" available").toString());
        }

        sLogger.debug(new StringBuilder("requestTALExecutionStatus started with TALExecutionId=")
            .append(pTALExecutionId).toString());

        // Callers get a new TAL object built from the execution's TAL, not the execution's own
        // instance.
        final TAL retTAL = new TAL(talExecution.getTAL());
        sLogger.debug(new StringBuilder("requestTALExecutionStatus finished with ExecutionStatus=")
            .append(retTAL.getExecutionStatus()).toString());

        logTAL(retTAL);

        sLogger.trace(new StringBuilder("number of running Tasks: ").append(talExecution.getNumberOfRunningTasks())
            .toString());
        return retTAL;
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.talexecutor.TALExecutorBCI#cancelTAL(java.lang.String)
     */
    @Override
    public TAL cancelTAL(final String pTALExecutionId) {
        Precondition.notNull(pTALExecutionId, "TALExecutionId");

        final TALExecution exec = mTALExecutionInfoMap.get(pTALExecutionId);
        if (exec == null) {
            throw new PSdZArgumentException(                PSdZErrorCodes.NO_INFO_ABOUT_TAL_WITH_ID__AVAILABLE, pTALExecutionId);
        }
        // The status is taken before releaseTAL, because release removes the ID and a later status
        // request would throw.
        exec.cancelTAL();
        final TAL tal = requestTALExecutionStatus(pTALExecutionId);
        // as TAL execution was aborted the generated data will be deleted
        releaseTAL(pTALExecutionId);
        return tal;
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.talexecutor.TALExecutorBCI#joinTAL(java.lang.String)
     */
    @Override
    public TAL joinTAL(final String pTALExecutionId) {
        return joinTAL(pTALExecutionId, 0L);
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.talexecutor.TALExecutorBCI#joinTAL(java.lang.String, long)
     */
    @Override
    public TAL joinTAL(final String pTALExecutionId, final long pWaitMillis) {
        Precondition.notNull(pTALExecutionId, "TALExecutionId");

        // 0 means wait without limit, and any positive value is an upper bound in milliseconds.
        if (pWaitMillis < 0L) {
            throw new PSdZArgumentException(                PSdZErrorCodes.WAIT_MILLIS_MUST_NOT_BE_NEGATIVE);
        }

        final TALExecution talExecution = mTALExecutionInfoMap.get(pTALExecutionId);

        if (talExecution == null) {
            throw new PSdZArgumentException(                PSdZErrorCodes.NO_INFO_ABOUT_TAL_WITH_ID__AVAILABLE, pTALExecutionId);
        }

        sLogger.debug(new StringBuilder("joinTAL started with TALExecutionId=").append(pTALExecutionId)
            .append(", WaitMillis=").append(Long.toString(pWaitMillis)).toString());
        if (pWaitMillis == 0) {
            talExecution.waitUntilFinished();
        }
        else {
            talExecution.waitUntilFinished(pWaitMillis);
        }

        // The outcome of the wait is not checked. After a timed wait the returned TAL may still be
        // in a non-final state, and the caller has to inspect it.
        TAL executedTAL = requestTALExecutionStatus(pTALExecutionId);

        TALExecutionStatus execState = executedTAL.getExecutionStatus();
        sLogger.debug(new StringBuilder("joinTAL finished with ExecutionStatus=").append(execState).toString());

        logTAL(executedTAL);
        sLogger.trace(new StringBuilder("number of running Tasks: ").append(talExecution.getNumberOfRunningTasks())
            .toString());

        return executedTAL;
    }

    /**
     * Trace-only summary. It returns at once when trace is off, which also avoids building the TAL
     * XML.
     */
    private static void logTAL(final TAL pTAL) {

        if (!sMonitorLogger.isTraceEnabled()) {
            return;
        }

        int finished = 0;
        int finishedWithError = 0;
        int other = 0;

        List<TALLine> tallines = pTAL.getTALLines();
        int n = tallines.size();
        for (int i = 0; i < n; i++) {
            TALLine line = tallines.get(i);
            ExecutionStatus state = line.getStatus();
            // isFinished() is tested first, so any status it accepts is counted as finished before
            // FINISHED_WITH_ERROR is tested. Example message: "TALLine states: 3 FINISHED, 1
            // FINISHED_WITH_ERROR, 2 other".
            if (state.isFinished()) {
                finished++;
            }
            else if (state == ExecutionStatus.FINISHED_WITH_ERROR) {
                finishedWithError++;
            }
            else {
                other++;
            }

        }

        StringBuilder logMessage = new StringBuilder("TALLine states: ");
        logMessage.append(finished).append(new StringBuilder(" ").append(ExecutionStatus.FINISHED).append(", ")
            .toString()).append(finishedWithError).append(new StringBuilder(" ")
                .append(ExecutionStatus.FINISHED_WITH_ERROR).append(", ").toString()).append(other).append(" other");
        sMonitorLogger.trace(logMessage);

        final TALExecutionStatus execState = pTAL.getExecutionStatus();
        // only if execution finished log executed tal
        if (execState != TALExecutionStatus.EXECUTABLE && execState != TALExecutionStatus.RUNNING) {
            sMonitorLogger.trace(new StringBuilder("executed TAL:\n").append(pTAL.getAsXML()).toString());
        }
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.talexecutor.TALExecutorBCI#releaseTAL(java.lang.String)
     */
    @Override
    public void releaseTAL(final String pTALExecutionId) throws IllegalArgumentException {
        Precondition.notNull(pTALExecutionId, "TalExecutionId");
        sLogger.debug(new StringBuilder("releaseTAL started with TALExecutionId=").append(pTALExecutionId).toString());

        // Releasing an unknown or already released ID is a no-op, so calling it twice does not
        // throw.
        if (!mTALExecutionInfoMap.containsKey(pTALExecutionId)) {
            sLogger.debug(new StringBuilder("releaseTAL ended for TALExecutionId=").append(pTALExecutionId)
                .append(", tal was not present in PSdZ buffer.").toString());

            return;
        }

        final TAL tal = mTALExecutionInfoMap.get(pTALExecutionId).getTAL();
        List<TALLine> tallines = tal.getTALLines();

        for (Object talline : tallines) {
            IDBackup idBackup = ((TALLine)talline).getIDBackup();
            // Light ID backups are skipped; only non-light backups' saved files are deleted here.
            if (idBackup.isLight()) {
                continue;
            }

            List<TA> tas = idBackup.getTAs();
            File root = null;
            for (Object ta : tas) {
                IDBackupTA idBackupTA = (IDBackupTA)ta;
                String dataFilePath = idBackupTA.getSavedToFile();

                if (dataFilePath != null) {
                    File dataFile = new File(dataFilePath);
                    sLogger.trace(new StringBuilder("delete ID backup file ").append(dataFilePath).toString());
                    // Only the parent of the last saved file is kept as the backup root, and a
                    // single directory is removed per line.
                    root = dataFile.getParentFile();
                    // the backup files will be deleted too
                    if (!dataFile.delete()) {
                        sLogger.debug(new StringBuilder("could not delete file").append(dataFile.getAbsolutePath())
                            .append(". Will enqueue file to delete on process exit").toString());
                        dataFile.deleteOnExit();
                    }
                }
            }
            // if there were some saved id files, try to delete their parent folder
            if (root != null) {
                sLogger.trace(new StringBuilder("delete backup root ").append(root.getPath()).toString());
                // File.delete fails on a non-empty directory; deletion is then deferred to JVM
                // exit instead of throwing.
                if (!root.delete()) {
                    // do not throw on error
                    sLogger.debug(new StringBuilder("could not delete file").append(root.getAbsolutePath())
                        .append(". Will enqueue file to delete on process exit").toString());
                    root.deleteOnExit();
                }
            }
        }

        // and delete the execinfo from the executionMap --> removes TALexecution with al its data and idbackups
        removeFromTALExecutionInfoMap(pTALExecutionId);
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.talexecutor.TALExecutorBCI#getExecutionTimeEstimate(com.torvatec.psdz.common.registry.
     * session.ConnectionSessionData, com.torvatec.psdz.api.data.tal.TAL, boolean)
     */
    @Override
    public TAL getExecutionTimeEstimate(final ConnectionSessionData pConnectionSessionData, final TAL pTAL,
        final boolean pParallel) {
        final TALExecutionParams execParams =
            TALExecutionParams.getExecutionParamsForSimulation(pConnectionSessionData, pTAL, pParallel);

        /*
         * Programming context lock because TAL execution has to be synchronized.
         */
        Programmer programmer = getProgrammer(pConnectionSessionData);
        final TALExecution talExecution;
        try {
            // The simulation is registered like a real execution so it gets a unique ID, and it is
            // removed again right after.
            programmer.lockProgrammingTarget();
            /*
             * Singleton: has to be generated synchronized to prevent that 2 times the same TALExecutionID is
             * generated.
             */
            talExecution = createAndRegisterTALExecution(pTAL, null, execParams, pConnectionSessionData);

            talExecution.execSimulation();
            // remove the info again from map
            removeFromTALExecutionInfoMap(talExecution.getId());
        } finally {

            programmer.unlockProgrammingTarget();

        }
        // copy the calculated values
        return new TAL(talExecution.getTAL());

    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.talexecutor.TALExecutorBCI#requestBackupdata(java.lang.String, java.io.File)
     */
    @Override
    public void requestBackupdata(final String pTALExecutionID, File pTargetDir) {
        Precondition.notNull(pTALExecutionID, "TALExecutionID");
        Precondition.notNull(pTargetDir, "TargetDir");

        TALExecution talExec = mTALExecutionInfoMap.get(pTALExecutionID);
        if (talExec != null) {
            talExec.requestBackupdata(pTargetDir);
        }
        else {
            throw new PSdZStateException(                PSdZErrorCodes.COULD_NO_SAVE_BACKUP_DATA_BECAUSE_TAL_FOR_ID__IS_ALREADY_RELEASED, pTALExecutionID);
        }

    }

    /**
     * The ID is a timestamp "yyyy/MM/dd-HH:mm:ss.SSS". Calendar.MONTH is zero-based, hence +1
     * (March, 2, becomes "03"). Zero padding makes the TreeMap's string order chronological. Two
     * calls in the same millisecond give the same ID.
     */
    private static String generateTALExecutionId() {
        /* first generate an unique TAL-ExecutionID */
        final Calendar now = new GregorianCalendar();

        Object arguments[] =
            { now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND),
                now.get(Calendar.MILLISECOND) };
        return MessageFormat.format("{0,number,0000}/{1,number,00}/{2,number,00}-{3,number,00}:{4,number,00}:{5,number,00}.{6,number,000}",
            arguments);
    }

    /**
     * Creates and registers the TAL execution.
     * <p>
     * As a pre requisite the programming state context should be locked when executing this method.
     *
     * @param pTAL
     * @param pSVTSoll
     * @param pParams
     * @param pConnectionSessionData
     * @return {@link TALExecution}
     */
    private synchronized TALExecution createAndRegisterTALExecution(final TAL pTAL, final SVT pSVTSoll,
        final TALExecutionParams pParams, final ConnectionSessionData pConnectionSessionData) {
        /*
         * remove variant coding data -> coding is done with given fa, fp, fdl, coding type
         */
        pTAL.removeNCD();

        // Retries while the ID is already taken, which happens for calls within one millisecond.
        // After 100 retries it throws instead of spinning longer.
        int triesCnt = 0;
        String id = generateTALExecutionId();
        // The method is synchronized, so checking for a free ID and the put below cannot
        // interleave with another creator.
        while (mTALExecutionInfoMap.containsKey(id) && triesCnt < 100) {

            try {
                Thread.sleep(1L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            id = generateTALExecutionId();
            triesCnt++;
        }
        if (triesCnt >= 100) {
            throw new PSdZStateException(                PSdZErrorCodes.NEW_TALEXECUTION_ID_COULD_NOT_BE_GENERATED);
        }

        final TALExecution talExecution = new TALExecution(pConnectionSessionData, id, pTAL, pSVTSoll, pParams);

        mTALExecutionInfoMap.put(talExecution.getId(), talExecution);
        logTALCache();
        return talExecution;

    }

    /**
     * Unlike releaseTAL, removing an unknown ID here throws.
     */
    private void removeFromTALExecutionInfoMap(final String pTALExecutionId) {
        Object previousValue = this.mTALExecutionInfoMap.remove(pTALExecutionId);
        if (previousValue == null) {
            throw new PSdZArgumentException(PSdZErrorCodes.NO_TAL_WITH_ID__FOUND,
                pTALExecutionId);
        }

        logTALCache();
    }

    private void logTALCache() {
        sLogger.info(new StringBuilder("Currently following TALs are cached: ")
            .append(this.mTALExecutionInfoMap.keySet()).toString());
    }

    /**
     * True as soon as one line's CDDeploy holds a TA. A TAL with no lines gives false.
     */
    private static boolean doesCoding(final TAL pTAL) {
        final List<TALLine> tallines = pTAL.getTALLines();
        for (final TALLine talline : tallines) {
            // coding can only if CDDeploy
            if (!talline.getCDDeploy().getTAs().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static void checkCoding(final FA pFA, final FP pFP, final FDL pFDL, final TAL pTAL,
        final CodingType pCodingType) {

        // FA and FP must be both null or both non-null.
        if (((pFA == null) && (pFP != null)) || ((pFA != null) && (pFP == null))) {
            throw new PSdZArgumentException(                PSdZErrorCodes.FA_AND_FP_MUST_EITHER_BOTH_BE_NULL_OR_BOTH_BE_UNEQUAL_TO_NULL);
        }
        // Throws when the TAL codes but FA or the coding type is missing.
        if (!(((pFA != null) && (pCodingType != null)) || (!doesCoding(pTAL)))) { // NOSONAR
            throw new PSdZArgumentException(                PSdZErrorCodes.CODING_TYPE_FA_AND_FP_ARE_COMPULSORY_SINCE_THE_TAL_CONTAINS_CODING_TASKS);
        }
        // In FDL mode an FDL is required, and every non-empty TA category of every line must be a
        // CDDeploy.
        if (pCodingType == CodingType.FDL) {
            if (pFDL == null) {
                throw new PSdZArgumentException(                    PSdZErrorCodes.FDL_MUST_NOT_BE_NULL_IN_CODING_MODE_FDL);
            }
            final List<TALLine> tallines = pTAL.getTALLines();
            for (final TALLine talLine : tallines) {
                final List<TACategory> talActions = talLine.getTALActions();
                for (final TACategory taCategory : talActions) {
                    // non-CDDeploy and non-empty taList there should be an exception
                    if (!(taCategory instanceof CDDeploy) && !taCategory.getTAs().isEmpty()) {
                        throw new PSdZArgumentException(                            PSdZErrorCodes.ONLY_CODING_TRANSACTIONS_ALLOWED_IN_CODING_MODE_FDL);
                    }
                }
            }
        }
    }

    private static Programmer getProgrammer(ConnectionSessionData pConnectionSessionData) {
        return Registry.getInstance().get(Programmer.class, pConnectionSessionData);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String executeTALAsyncWithoutCodingAndWithoutSvtUpdate(final ConnectionSessionData pConnectionSessionData,
        final TAL pTAL, final VIN pVIN, final TALExecutionConfig pTALExecutionConfig) {
        // SVT, FA and FDL are passed as null. A TAL with coding TAs therefore fails with
        // FA_MUST_NOT_BE_NULL.
        return executeTALAsync(pConnectionSessionData, pTAL, null, null, null, null, pVIN, pTALExecutionConfig);
    }

}
