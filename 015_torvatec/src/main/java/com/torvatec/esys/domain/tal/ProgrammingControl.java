/*
 * Runs one TAL (a list of ECU programming actions) through PSdZ on a background thread and tracks
 * the run with an integer state machine that listeners observe. Callers first supply settings,
 * FA/SVT/VCM/MSM logic and a TAL. setTal filters and checks the TAL, and executeTalAsync or
 * executeTalSync then starts it through handleAction(ACTION_RUN), which launches TalThread.
 * TalThread polls PSdZ for the execution status, then saves the executed TAL, releases it and runs
 * the MSM and VCM updates. A stop request sets STOPPING, which the polling loop answers with
 * STOPPING_PSDZ before a TalExecutionStoppingThread completes the abort. The fields state,
 * stateUpdate, execID, result and talException are shared between caller threads and TalThread,
 * and getResult either returns the executed TAL or rethrows the stored failure.
 */
package com.torvatec.esys.domain.tal;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.HeapDumpUtils;
import com.torvatec.esys.domain.ConsoleProgressMonitor;
import com.torvatec.esys.domain.IEventExceptionMonitor;
import com.torvatec.esys.domain.IEventMonitor;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.NullProgressMonitor;
import com.torvatec.esys.domain.ReportEntry;
import com.torvatec.esys.domain.backend.SWLDeveloperLicence;
import com.torvatec.esys.domain.backend.tls.CertificateAdministration;
import com.torvatec.esys.domain.base.tal.TalUtils;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.coding.CodingUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.esys.domain.coding.NcdLogic;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.domain.cps.CpsLogic;
import com.torvatec.esys.domain.fa.FalLogic;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.jaxb.tal.TCDDeployTA;
import com.torvatec.esys.domain.jaxb.tal.TECUIdentifier;
import com.torvatec.esys.domain.jaxb.tal.TExecutionStatus;
import com.torvatec.esys.domain.jaxb.tal.TTalLine;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.psdz.Psdz;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.psdz.PsdzEventExceptionListener;
import com.torvatec.esys.domain.psdz.PsdzHttp;
import com.torvatec.esys.domain.psdz.PsdzLogic;
import com.torvatec.esys.domain.psdz.PsdzMacros;
import com.torvatec.esys.domain.psdz.PsdzProgramming;
import com.torvatec.esys.domain.securecoding.SecureCodingConfigUtils;
import com.torvatec.esys.domain.securecoding.SecureCodingLogic;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.domain.vcm.VcmUpdateLogic;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.securecoding.BackendSignatureEto;
import com.torvatec.psdz.api.data.securecoding.NcdRecalculationEto;
import com.torvatec.psdz.api.data.securecoding.RequestNcdEto;
import com.torvatec.psdz.api.data.securecoding.SecureCodingConfigCto;
import com.torvatec.psdz.api.data.tal.ExecutionTimeType;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALExecutionStatus;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.tal.talstatus.FailureCause;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class controls the execution of a tal file asynchronously.
 *
 * The following methods are provided:
 *
 *
 * <p/>
 * <li/> setTal() to set the tal 
 * <li/> executeTalAsync() to start the execution of the tal
 * <li/> getState() to check the state of the execution
 * <li/> stopTalExecution() to stop the execution of the tal
 * <li/> getResult() to get the executed tal or the error thrown during execution
 *
 *
 */
public class ProgrammingControl implements IAbortable,
        IEventExceptionMonitor {

    /**
     * Action codes accepted by handleAction; any other value changes nothing and only returns the
     * current state.
     */
    public static final int ACTION_STOP = 0;
    public static final int ACTION_RUN = 2;

    // TAL states:
    public static final int STOPPED = 0;
    /**
     * Set by executeTalAsync while the SVT is read and the TAL may be modified, before the run
     * request reaches handleAction.
     */
    public static final int PREPARE_RUNNING = 1;
    /**
     * Set by handleActionRun before TalThread is started; abortTalExecution only aborts in this
     * state.
     */
    public static final int RUNNING = 2;
    /**
     * FINISHED is set by TalThread after finishExecution; STOPPING is set by handleActionStop so
     * the polling loop in TalThread ends; STOPPING_PSDZ is TalThread's answer, which releases the
     * waiting handleActionStop.
     */
    public static final int FINISHED = 4;
    public static final int STOPPING = 5;
    public static final int STOPPING_PSDZ = 6;

    private static Logger logger = Logger.getLogger(ProgrammingControl.class);
    /**
     * Last status polled from PSdZ; TalThread's finally block reads it to decide whether the
     * MSM/VCM update runs.
     */
    private TALExecutionStatus talExecutionState;
    /**
     * Volatile because TalThread and caller threads both read and write it inside busy-wait loops.
     */
    private volatile int state = STOPPED;
    /**
     * Separate state for the MSM/VCM update after the TAL; executeTalSync waits until both this
     * and state are STOPPED.
     */
    private volatile UpdateState stateUpdate = UpdateState.STOPPED;
    /**
     * Failure stored by reset; getResult rethrows it when no result is set.
     */
    private Exception talException;
    private final List<IExecutionStateChangedListener> listenerList = new ArrayList<IExecutionStateChangedListener>();
    /**
     * Wall-clock start and end of the run in milliseconds; starttime is set in executeTal and
     * feeds every progress and duration calculation.
     */
    private long starttime = 0L;
    private long endtime = 0L;
    private TalExecutionSettings talSettings;
    /**
     * Polling interval in milliseconds for every wait loop in this class, read once in the
     * constructor.
     */
    private int requestExecutionStatusInterval;
    /**
     * NullProgressMonitor defaults let every call on these monitors go ahead when no monitor has
     * been set.
     */
    private IProgress progressMonitor = new NullProgressMonitor();
    private IProgress messageLogger = new NullProgressMonitor();
    /**
     * Executed TAL set by finishExecution and cleared by reset; getResult decides between this and
     * talException.
     */
    private TAL result;
    private final PsdzEventExceptionListener psdzEventExceptionListener;
    private MsmUpdateLogic logicMsmUpdate;
    /**
     * Built anew for each run in executeTal; null means updateVcm returns without doing anything.
     */
    private VcmUpdateLogic logicVcmUpdate;
    private VCMLogic logicVcm;
    private FalLogic faLogic;
    private SvtLogic svtLogic;
    // The following fields get the value within setTal():
    private Tal talFiltered; // tal filtered by the TAL filter
    /**
     * Rebuilt by modifyTal after talFiltered is changed, because TalThread executes this PSdZ form
     * and not the model.
     */
    private TAL talFilteredPsdz; // same as talFiltered but TAL instead of Tal
    /**
     * Assigned by TalThread once PSdZ accepts the TAL; handleActionRun waits for it and the
     * stopping and release calls use it.
     */
    private String execID = null;
    private boolean writeISteps;
    /**
     * Set to true in TalThread's finally block, then set to false by updateMsmAndVcm when either
     * update throws.
     */
    private boolean updateSuccessful;
    /**
     * File name given to setTal; saveExecutedTal uses it as the prefix of the saved executed TAL.
     */
    private String executedTalFileName;
    /**
     * Target of the IDR backup; TalThread sets it to null after one backup, so the next run uses
     * the default directory unless it is set again.
     */
    private File idrdirectory;
    
    /**
     * Set only through setClientBatchModeProperties(true); chooses SSL-auth sign URLs and the
     * certificate variant of the batch coding config.
     */
    boolean useSwlSecCert = false;

    public ProgrammingControl() {
        // A non-numeric value of the interval property falls back to 500 ms; for example "abc"
        // gives 500, while "200" gives 200.
        String tmp = PropertyManager.getProperty(//$NON-NLS-1$
                "tal.requestexecutionstatus.interval", "500");//$NON-NLS-1$ //$NON-NLS-2$
        try {
            requestExecutionStatusInterval = Integer.parseInt(tmp);
        } catch (NumberFormatException e) {
            requestExecutionStatusInterval = 500;
        }
        // Passes this object as the listener's monitor; this class implements
        // IEventExceptionMonitor, and its showMessage forwards text to the message logger.
        psdzEventExceptionListener = new PsdzEventExceptionListener(this, null);
    }

    public final void setFa(FalLogic fa) {
        this.faLogic = fa;
    }

    public final void setSvt(SvtLogic svt) {
        this.svtLogic = svt;
    }

    public final void setProgressMonitor(IProgress newValue) {
        this.progressMonitor = newValue;
    }

    /**
     * writeISteps is handed on to VcmUpdateLogic when executeTal builds the VCM update for a run.
     */
    public final void setLogicVcm(VCMLogic pLogicVcm, boolean pWriteISteps) {
        this.logicVcm = pLogicVcm;
        this.writeISteps = pWriteISteps;
    }

    public final void setLogicMsm(MsmUpdateLogic pLogicMsmUpdate) {
        this.logicMsmUpdate = pLogicMsmUpdate;
    }
    
    /**
     * Used for a single IDR backup only; TalThread clears it after the backup.
     */
    public void setIDRDirectory(File idrbackupdir) {
    	this.idrdirectory = idrbackupdir;    	            
    }

    /**
     * Executes a tal with the controller-logic. If this method returns without any exception, then the execution has started
     * successfully
     * This method is merely the entry point and handles the initial part of the tal execution on a state-base.
     * 
     * @throws EsysException
     */
    public final void executeTalAsync() throws EsysException {
        // talSettings must be set before this call, because both the SVT read and modifyTal read
        // it.
        requestSVTbeforeTalExecution();
        logger.log(Log.DEBUG, "Start TAL execution."); //$NON-NLS-1$
        messageLogger.start();
        progressMonitor.start();

        // Moving out of STOPPED notifies the listeners; abortTalExecution waits while the state is
        // still this one.
        setState(PREPARE_RUNNING);
        // Modify TAL like requested by user in settings
        modifyTal();

        try {
            // On a failed start, reset stores the exception and sets STOPPED before it is
            // rethrown, so getResult and executeTalSync see a finished, failed run.
            handleAction(ACTION_RUN);
        } catch (EsysException ex) {
            reset(ex);
            throw ex;
        }
    }

    public final TAL executeTalSync() throws EsysException {

        // Polls every 500 ms until TalThread has stopped both state machines, then returns the
        // executed TAL or throws the stored failure through getResult.
        this.executeTalAsync();

        while (getState() != STOPPED || getStateUpdate() != UpdateState.STOPPED) {
            try {
                Thread.sleep(500);
                Thread.yield();
            } catch (InterruptedException e) {
                // The interrupt ends only the waiting; TalThread keeps running and its outcome
                // stays readable later through getResult.
                throw new EsysException("Interrupted"); //$NON-NLS-1$
            }
        }
        return this.getResult();
    }

    private void modifyTal() {
        // Only when the settings allow it: the current SVT is read from the ECUs and merged into
        // talFiltered.
        if (!this.talSettings.isModifyTal()) {
            return;
        }

        // 1. Request SVT from current ECUs:
        SvtLogic logicSvt = new SvtLogic();
        try {
			// If this read fails, talFilteredPsdz is left as setTal built it, so the unmodified
			// TAL runs.
			TSVT svt = logicSvt.readSvtActualEcu();
	
			// 2. Modify the tal:
			modifyTal(svt);
			this.talFilteredPsdz = TalLogic.getModelAsPsdz(this.talFiltered);
        } catch (EsysException ex) {
			logger.log(Log.WARN, "Failed to read the SVT. Unmodified TAL will be executed.", ex);
		}
    }

    private void requestSVTbeforeTalExecution() {
        // TalExecution.readSVT defaults to true; when it is false, only a message is logged and no
        // SVT is read before or after the run.
        if (!PropertyManager
                .getPropertyAsBooleanDefaultTrue("TalExecution.readSVT")) {
            this.logToMessageLogger("");//$NON-NLS-1$
            this.logToMessageLogger("C465");//$NON-NLS-1$
            logger.log(Log.INFO, Messages.getString("C465"));//$NON-NLS-1$
            return;
        }
        
        this.logToMessageLogger("");//$NON-NLS-1$
        this.logToMessageLogger("C461"); //$NON-NLS-1$

        // With TAL modification on, modifyTal does the actual read, so only the start message is
        // logged here.
        if (this.talSettings.isModifyTal()) {
            // if the user allows to modify the TAL the SVT is read in
            // modifyTal(). Otherwise we just read the SVT in order to get the
            // logger messages in the GUI and in the logfile.
            return;
        }

        SvtLogic logicSvt = new SvtLogic();
        try {
			// The SVT is read only for its log output; the result is discarded and a failure is
			// only logged, so it never stops the run.
			logicSvt.readSvtActualEcu();
		} catch (EsysException ex) {
			logger.log(Log.WARN, "Failed to read the SVT.", ex);
		}
        this.logToMessageLogger("C462"); //$NON-NLS-1$
    }

    private void requestSVTafterTalExecution() {
        // Same property as before the run; called at the end of finishExecution, so this read
        // happens only after a run that reached PSdZ's final status.
        if (!PropertyManager
                .getPropertyAsBooleanDefaultTrue("TalExecution.readSVT")) { //$NON-NLS-1$
            return;
        }

        this.logToMessageLogger(""); //$NON-NLS-1$
        this.logToMessageLogger("C463");//$NON-NLS-1$


        // A read failure is only logged, so finishExecution still completes and the result stays
        // set.
        SvtLogic logicSvt = new SvtLogic();
        try {
			logicSvt.readSvtActualEcu();
		} catch (EsysException ex) {
			logger.log(Log.WARN, "Failed to read the SVT.", ex);
		}
        
        this.logToMessageLogger("C464");//$NON-NLS-1$
    }

    final void modifyTal(TSVT svt) {
        // These maps are built only in merge mode; left null, addToTal appends every SVT ECU
        // without looking for an existing entry.
        Map<String, TECUIdentifier> da2ecuIdentTallIst = null;
        Map<String, TECUIdentifier> da2ecuIdentTallSoll = null;
        // In overwrite mode, or when the TAL has no list yet, each of the ist and soll lists is
        // replaced by a new empty one before being filled from the SVT.
        if (this.talFiltered.getInstalledECUListIst() == null
                || this.talSettings.getModifyTalType() == TalExecutionSettings.ModifyTalType.overwrite) {
            this.talFiltered.setInstalledECUListIst(TalUtils
                    .createTalxxInstalledECUListIst());
        }
        List<TECUIdentifier> talEcuIst = this.talFiltered.getInstalledECUListIst().getEcuID();

        if (this.talFiltered.getInstalledECUListSoll() == null
                || this.talSettings.getModifyTalType() == TalExecutionSettings.ModifyTalType.overwrite) {
            this.talFiltered.setInstalledECUListSoll(TalUtils
                    .createTalxxInstalledECUListSoll());
        }
        List<TECUIdentifier> talEcuSoll = this.talFiltered.getInstalledECUListSoll().getEcuID();

        // In merge mode the existing entries are indexed by diagnostic address, so an ECU already
        // in the TAL only gets its base variant updated instead of appearing twice.
        if (this.talSettings.getModifyTalType() == TalExecutionSettings.ModifyTalType.merge) {
            da2ecuIdentTallIst = readEcus(talEcuIst);
            da2ecuIdentTallSoll = readEcus(talEcuSoll);
        }

        List<TStandardSVT.Ecu> ecuList = svt.getStandardSVT().getEcu();
        for (TStandardSVT.Ecu ecu : ecuList) {
            List<TDiagnosticAddress> daList = ecu.getDiagnosticAddresses()
                    .getDiagnosticAddress();
            // Only the first diagnostic address of each SVT ECU is used, and its physical offset
            // in string form is the key matched against the TAL's diagnostic address strings.
            TDiagnosticAddress da = daList.get(0);
            // The same ECU goes into both the ist and the soll list, each checked against its own
            // index.
            addToTal("" + da.getPhysicalOffset(), ecu.getBaseVariant(),//$NON-NLS-1$
                    talEcuIst, da2ecuIdentTallIst);
            addToTal("" + da.getPhysicalOffset(), ecu.getBaseVariant(),//$NON-NLS-1$
                    talEcuSoll, da2ecuIdentTallSoll);
        }
    }

    private Map<String, TECUIdentifier> readEcus(List<TECUIdentifier> talEcus) {
        Map<String, TECUIdentifier> da2ecuIdent = new HashMap<String, TECUIdentifier>();
        for (TECUIdentifier ecu : talEcus) {
            // When two TAL entries share an address, the later one replaces the earlier one in the
            // map and only that one gets updated.
            da2ecuIdent.put(ecu.getDiagnosticAddress(), ecu);
        }
        return da2ecuIdent;
    }

    /**
     * Adds new ECUIdentifiers or overwrite the base variant name, if the ECU is already in the TAL-list.
     */
    private void addToTal(String da, String baseVariant,
                          List<TECUIdentifier> talEcus, Map<String, TECUIdentifier> da2ecuIdent) {
        // 1. Check whether the ecu (physicaloffset) is already in the TAL:
        if (da2ecuIdent != null && da2ecuIdent.containsKey(da)) {
            // 1.1. The Ecu is already in the TAL.
            // Just overwrite the basevariant name:
            da2ecuIdent.get(da).setBaseVariantName(baseVariant);
            return;
        }

        // 2. Add ECU to the TAL
        TECUIdentifier ecu = TalUtils.createTECUIdentifier();
        ecu.setBaseVariantName(baseVariant);
        ecu.setDiagnosticAddress(da);
        // The new entry is added to the list held by talFiltered itself, so the change lands in
        // the Tal model that modifyTal later converts.
        talEcus.add(ecu);

    }

    public final int handleAction(int action) throws EsysException {
        // The public entry always handles a stop synchronously, so the TalExecutionStoppingThread
        // runs in the calling thread.
        return handleAction(action, true);
    }

    /**
     * Synchronized so run and stop requests are handled one at a time; a stop blocks until a
     * running handleActionRun has returned. It returns the state after the action.
     */
    private synchronized final int handleAction(int action, boolean synchron) throws EsysException {
        int oldState = state;
        if (logger.isEnabledFor(Log.DEBUG)) {
            logger.log(Log.DEBUG, "State machine: state " + oldState + //$NON-NLS-1$
                    ", action " + action); //$NON-NLS-1$
        }
        switch (action) {
            case ProgrammingControl.ACTION_STOP:
                handleActionStop(synchron);
                break;
            case ProgrammingControl.ACTION_RUN:
                handleActionRun();
                break;
            default:
                break;
        }
        return state;
    }

    private void handleActionRun() throws EsysException {
        // A second run request while running is ignored, and RUNNING is set before anything slow
        // happens, so a repeated call sees it at once.
        if (state == RUNNING) {
            // nothing to do:
            return;
        }
        // Cleared so the wait below waits for this run's ID and not for the previous one.
        execID = null; // may be assigned in executeTal()
        setState(RUNNING); // prevent from calling handleActionRun() twice
        this.logToMessageLogger("C205"); //$NON-NLS-1$

        // Start registering for PSdZ Events:
        psdzEventExceptionListener.start();

        // start tal execution:
        try {
            // If starting the thread fails, the PSdZ event listener registered just above is
            // stopped again before the exception propagates.
            executeTal();
        } catch (EsysException ex) {
            removePsdzListeners();
            throw ex;
        }

        // wait until TAL is finished or the transaction id has been set:
        try {
            // Returns once TalThread has an execution ID or the state has left RUNNING (for
            // example, reset to STOPPED after an early failure), so a returning executeTalAsync
            // means PSdZ has accepted the TAL or the run has already ended.
            while (execID == null && state == RUNNING) {
                Thread.sleep(requestExecutionStatusInterval);
                Thread.yield();
            }
        } catch (InterruptedException e) {
            throw new EsysException("C085");//$NON-NLS-1$
        }
    }

    private void handleActionStop(boolean synchron) {
        // Outside RUNNING there is no PSdZ execution to abort, so the state is simply set to
        // STOPPED; TalThread's own final stop request takes this branch from FINISHED.
        if (state != RUNNING) {
            setState(STOPPED);
        } else {
            // the tal is running => stop it:
            setState(STOPPING);

            // wait while state is 'STOPPING'
            while (state == STOPPING) {
                try {
                    Thread.sleep(requestExecutionStatusInterval);
                    Thread.yield();
                } catch (InterruptedException e) {
                    logger.log(Log.WARN, e.getMessage(), e);
                    logToMessageLogger("Interrupt while waiting for the tal thread to stop!"); //$NON-NLS-1$
                    logToMessageLogger(e.getLocalizedMessage());
                    // reset sets STOPPED, which ends the loop that was waiting for STOPPING_PSDZ.
                    reset(e);
                }
            }

            // state is now 'STOPPING_PSDZ'
			// => stop the execution of the tal in psdz:
            TalExecutionStoppingThread thread = new TalExecutionStoppingThread(this, execID);
            // synchron runs the stopping thread's run method in the current thread, so the abort
            // has finished when this returns; otherwise it runs in a separate thread.
            if (synchron) {
                thread.run();
            } else {
                thread.start();
            }
        }
    }

    void finishExecution(TAL executedTal) throws EsysException {
        // Called by TalThread once PSdZ reports a final status. The order of steps is: status,
        // messages, NCD check, saving, heap-dump analysis, duration, result, SVT read. If saving
        // throws, the result is never set and TalThread's catch calls reset.
        TALExecutionStatus es = executedTal.getExecutionStatus();
        setTalExecutionState(es);
        progressMonitor.beginTask(es.getName(), null);

        String stat = executedTal.getExecutionStatus().toString();
        logToMessageLogger("C207", stat); //$NON-NLS-1$

        // Only logs a hint; it never changes the result or throws.
        checkTalForNcdSigningFailures(executedTal);
        
        // Store executed TAL to file:
        File savedExecutedTal = saveExecutedTal(executedTal, executedTalFileName);
        
        // The saved file is analysed, so saving must happen first.
        analyseExecutedTalAndCreateHeapDump(savedExecutedTal);       

        stopDurationTime(this.progressMonitor);

        setResult(executedTal);

        this.requestSVTafterTalExecution();
    }
    
    
    private void checkTalForNcdSigningFailures(TAL executedTal) {
    	// With a logged-in SWL developer licence the hint is not needed, so nothing is checked.
    	if(SWLDeveloperLicence.getInstance().isLoggedIn())
    		return;
    	
    	Set<FailureCause> failureCauses = executedTal.getFailureCauses();
    	if(failureCauses == null)
    		return;
    	
    	for(FailureCause failure : failureCauses){
    		// The hint is logged only for message id 303 with exactly two arguments, the second
    		// being exactly this text; other failures are ignored here.
    		if(failure.getMessageId() == 303){
    			Object[]messageArgs	= failure.getMessageArgs();
    			final String expectedMsg = "calculation or signing ncd from secure backend failed.";
    			if(messageArgs != null && messageArgs.length == 2 && expectedMsg.equals(messageArgs[1])){
    				// now we know that the failure is caused by ncd calculation via secure backend and user has not been logged in with SWL developer licence
    				this.logToMessageLogger(""); //$NON-NLS-1$
    	            this.logToMessageLogger("C607"); //$NON-NLS-1$
    	            this.logToMessageLogger(""); //$NON-NLS-1$
    			}
    		}
    	}
	}

	private void analyseExecutedTalAndCreateHeapDump(File savedExecutedTal) {
		// When the analysis reports that a heap dump was created, the user is told about it and
		// where the dump directory is.
		boolean heapDumpCreated = HeapDumpUtils.analyseExecutedTalAndCreateHeapDumpFile(savedExecutedTal);
		if (heapDumpCreated) {
			this.logToMessageLogger("OufOfMemoryError in executedTAL detected!");
			this.logToMessageLogger("C150", HeapDumpUtils.getHeapDumpDirectory()); 
		}
	}

    /**
     * @see TalExecutionStoppingThread#run()
     */
    void finishExecutionAfterUserAbort() {
        // Called from the stopping thread after an abort. It stops both state machines, notifies
        // listeners of both endings and stops the PSdZ listener, replacing the work TalThread's
        // finally block skips for STOPPING_PSDZ, and then releases the execution.
        setState(STOPPED);
        setStateUpdate(UpdateState.STOPPED);
        this.fireMsmVcmUpdateFinished();
        this.fireCancelFinished();
        removePsdzListeners();

        // release the TAL in PSdZ
        try {
			// A failed release is stored through reset, so getResult reports it.
			PsdzProgramming.getInstance().release(execID);
		} catch (PsdzException e) {
            this.logToMessageLogger("Fatal psdz error while releasing tal!");//$NON-NLS-1$
            e.printStackTrace();
            reset(e);
		} catch (EsysException e) {
            this.logToMessageLogger("Fatal error while releasing tal!");//$NON-NLS-1$
            reset(e);
		}
    }
    
    public static File saveExecutedTal(TAL talStatus, String name)
            throws EsysException {
        // Writes the TAL as UTF-8 XML into an ExecutedTAL folder under the Path.Home property
        // directory, creating the folder when needed.
        String home = PropertyManager.getProperty("Path.Home");
        File dirExTal = new File(new File(home), "ExecutedTAL");
        File talFile = new File(dirExTal, buildExecutedTalFileName(talStatus, name));
        EsysFileUtils.makeDirsIfNotExist(dirExTal);
        EsysFileUtils.saveFileEncodingUTF8(talFile, talStatus.getAsXML());
        return talFile;
    }

    private static String buildExecutedTalFileName(TAL talStatus, String name) {
        Date end = talStatus.getEndTime();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String endTime;
        // Without an end time, an all-zero timestamp is used; for example name "tal1" gives
        // "tal1_executed_00000000_000000_" followed by the status text and ".xml".
        if (end == null) {
            endTime = "00000000_000000";
        } else {
            endTime = f.format(end);
        }
        return name + "_executed_" + endTime + "_" + talStatus.getExecutionStatus().toString() + ".xml";
    }

    private void reset(Exception ex) {
        // An earlier failure that was never fetched goes to the error handler before being
        // replaced, so getResult only ever sees the latest exception.
        if (talException != null) {
            EsysFactory.createErrorHandler().handle(talException);
        }
        talException = ex;
        this.logToMessageLogger("C208"); //$NON-NLS-1$
        // Clears any result so getResult throws the stored exception, and STOPPED ends every wait
        // loop in this class.
        setResult(null);
        setState(STOPPED);
    }

    private boolean isAbortable() {
        return this.state == RUNNING;
    }

    @Override
    public final boolean abortTalExecution() throws EsysException {
        // Waits up to 25 × 200 ms, about 5 s, for the run to reach RUNNING (for example while
        // still PREPARE_RUNNING); an interrupt goes to the error handler and the waiting
        // continues.
        int times = 0;
        final int max = 25;
        while (!isAbortable() && times < max) {
            try {
                times++;
                logger.debug("Waiting for abort TAL execution (state " + this.state + "): " + times); //$NON-NLS-1$ //$NON-NLS-2$
                Thread.sleep(200);
            } catch (InterruptedException e) {
                EsysFactory.createErrorHandler().handle(
						new EsysIllegalStateException(
								"Interrupt while waiting for the state RUNNING.", //$NON-NLS-1$
								null,
								e));
            }
            Thread.yield();
        }

        // Returns false without stopping anything when RUNNING was never reached in time.
        if (!isAbortable()) {
            return false;
        }

        logger.info("Request to abort TAL execution in state " + this.state); //$NON-NLS-1$
        stopTalExecution(true);
        return true;
    }

    public final void stopTalExecution(boolean synchron) throws EsysException {
        // The stop is handled first, and only then is the activation line reset in PSdZ.
        handleAction(ACTION_STOP, synchron);
        PsdzProgramming.getInstance().resetActivationLine();
    }


    private TAL filterTal(TAL talPsdz, TALFilter filter)
            throws EsysException {
        TAL filteredTal;
        // With no filter, the same TAL instance is returned, not a copy.
        if (filter != null) {
            filteredTal = PsdzLogic.getInstance().filterTAL(talPsdz,
                    filter);
        } else {
            filteredTal = talPsdz;
        }
        return filteredTal;
    }

    private void executeTal() throws EsysException {
        // endtime is reset so stopDurationTime measures only this run.
        starttime = System.currentTimeMillis();
        endtime = 0L;
        FA faPsdz = getActivatedFA();


        // SVT:
        SVT svtPsdz;
        // With no SVT logic, or over a direct connection, PSdZ gets no SVT.
        if (svtLogic == null
                || PsdzConnection.isConnectionDirect()) {
            svtPsdz = null;
        } else {
            svtPsdz = svtLogic.getModelAsPsdz();
        }

        // A VCM update is prepared only when VCM logic was set and updates are not switched off;
        // otherwise updateVcm later does nothing.
        if (logicVcm == null) {
            logicVcmUpdate = null;
        } else if (isUpdateSwichedOff()) {
            VcmUpdateLogic.beginTask("C197", messageLogger); //$NON-NLS-1$
            logicVcmUpdate = null;
        } else {
            logicVcmUpdate = new VcmUpdateLogic(talFiltered, faLogic,
                    logicVcm, new SvtLogic(), writeISteps);
        }

        TalExecutionSettingsUtils.logSettings(this.talSettings);

        // The thread receives the TAL, FA, SVT and settings as they are now, so a later setTal
        // does not change the running execution.
        Thread t = new TalThread(talFilteredPsdz, faPsdz, svtPsdz, talSettings);
        t.start();
    }



    private FA getActivatedFA() throws EsysException {
        FA faPsdz;
        if (faLogic == null || faLogic.getActivated() == null) {
            faPsdz = null;
        } else {
            faPsdz = (FA) faLogic.getModelAsPsdz();
        }
        return faPsdz;
    }

    public final boolean isUpdateSwichedOff() throws EsysException {
        // A direct connection counts as switched off, whatever the property says.
        return PropertyManager
                .getPropertyAsBoolean("TalExecution.doNotUpdateVcm") || PsdzConnection.isConnectionDirect(); //$NON-NLS-1$
    }

    public final boolean isMsmUpdateSwichedOff() throws EsysException {
        return PropertyManager
                .getPropertyAsBoolean("TalExecution.doNotUpdateMsm") || PsdzConnection.isConnectionDirect(); //$NON-NLS-1$
    }


    /**
     * This method creates the filtered JaxbTal and the filtered TAL out of the given JaxbTal and the
     * defined talfilter. If the filter is explicitly "null" then the new tal gets the same values as the original tal. 
     * The same result (filtered JaxbTal and filtered TAL) will be return.
     * 
     * @param pTal: the tal to be executed
     * @param name: name of the file the tal was read from (this name is used, when saving the executed tal)
     * @return returns the filteredTAL (without changes, when filter=null)
     * @throws EsysException
     */
    public final TAL setTal(Tal pTal, TALFilter filter, String name)
            throws EsysException {
        // Both filtered fields are replaced before the checks run, so they stay set even when a
        // check throws. The SWE check reads talSettings unless TalExecution.doNotCheckSWE is true,
        // so setTalSettings must come first.
        checkNotNull(pTal, name);

        // 1. Generate FilteredJaxbTal
        if (filter == null) {
            // With no filter, the given model is kept as is and only converted to the PSdZ form.
            this.talFiltered = pTal;
            this.talFilteredPsdz = TalLogic.getModelAsPsdz(talFiltered);
        } else {
            // filter tal with a special logic
            TAL talPsdz = TalLogic.getModelAsPsdz(pTal);
            // With a filter, PSdZ does the filtering on the PSdZ form, and the model is rebuilt
            // from the filtered result.
            this.talFilteredPsdz = filterTal(talPsdz, filter);
            this.talFiltered = TalLogic.getPsdzAsModel(talFilteredPsdz);
        }

        // 2. Checks:
        // 2.1 Does the Tal contains TAs with statusany
        checkTalForStatusAny();
        // 2.2 are all SWEs available?
        checkSwesForTal();

        return talFilteredPsdz;
    }

    /**
     * This method creates the filtered JaxbTal and the filtered TAL out of the given TAL and the
     * defined talfilter. If the filter is explicitly "null" then the new tal gets the same values as the original tal. 
     * The same result (filtered JaxbTal and filtered TAL) will be return.
     * 
     * @param pTal: the tal to be executed
     * @param name: name of the file the tal was read from (this name is used, when saving the executed tal)
     * @return returns the filteredTAL (without changes, when filter=null)
     * @throws EsysException
     */
    public final TAL setTal(TAL pTal, TALFilter filter, String name)
            throws EsysException {
        // Stores the name for saveExecutedTal as well as rejecting null arguments.
        checkNotNull(pTal, name);
        // 1. Generate FilteredPsdzTal
        if (filter == null) {
            // Mirror of the Tal overload: with no filter, the given TAL is kept and only the model
            // is derived from it.
            this.talFiltered = TalLogic.getPsdzAsModel(pTal);
            this.talFilteredPsdz = pTal;
        } else {
            // filter tal with a special logic
            this.talFilteredPsdz = filterTal(pTal, filter);
            this.talFiltered = TalLogic.getPsdzAsModel(talFilteredPsdz);
        }

        // 2. Checks:
        // 2.1 Does the Tal contains TAs with statusany
        checkTalForStatusAny();
        // 2.2 are all SWEs available?
        checkSwesForTal();

        return talFilteredPsdz;
    }

    private void checkNotNull(Object pTal, String name) {
        EsysPreconditions.nonNull(pTal);
        EsysPreconditions.nonNull(name);
        executedTalFileName = name;
    }

    private Tal getFilteredTal(Tal pTal, TALFilter filter) throws EsysException {
        Tal filteredTal =null;
        if (filter == null) {
            // Same filtering as setTal, but the result is only returned and no field is changed.
            filteredTal = pTal;
        } else {
            // filter tal with a special logic
            TAL talPsdz = TalLogic.getModelAsPsdz(pTal);
            TAL filteredTalPsdz = filterTal(talPsdz, filter);
            filteredTal = TalLogic.getPsdzAsModel(filteredTalPsdz);
        }
        return filteredTal;
    }

    private void checkTalForStatusAny() throws EsysException {
        StringBuilder sb = new StringBuilder();
        Set<TExecutionStatus> set = new HashSet<TExecutionStatus>();
        set.add(TExecutionStatus.ANY);
        // A null result means no TAL line has status ANY; otherwise the exception lists the
        // affected lines.
        String s = TExecutionStatusUtils.getContainedStatusInTal(
                this.talFiltered,
                set);
        if (s != null) {
            sb.append("TalLine(s): ").append(s); //$NON-NLS-1$
            throw new EsysException("C218", new Object[]{sb.toString()}); //$NON-NLS-1$
        }
    }

    private void checkSwesForTal() throws EsysException {
        // Skipped by property, or when the coding type says NCDs are provided, since then no SWE
        // check is done.
        if (PropertyManager
                .getPropertyAsBoolean("TalExecution.doNotCheckSWE") //$NON-NLS-1$
                || CodingType.NCD_PROVIDED.equals(talSettings.getCodingType())) {
            return;
        }
        // PSdZ lists the SWEs the filtered TAL needs, and only those not available locally are
        // kept in the list below.
        List<SGBMID> swes = PsdzLogic.getInstance().requestSWEList(
                talFilteredPsdz);
        // Get all SGBMIDs which are in the tal and not available:
        List<SGBMID> missingSwes = PsdzMacros.getInstance().checkSWEList(swes);
        if (!missingSwes.isEmpty()) {
		    // Write the missing SGBMIDs as meaningfull text in the exception:
		    String missingSwesMap = Psdz.createSWEList(missingSwes,
		            this.talFilteredPsdz);
		    // The missing SGBMIDs are turned into readable text against the TAL, so the message
		    // names the affected entries.
		    throw new EsysAppException("C201", new Object[]{missingSwesMap}, null, 13); //$NON-NLS-1$
		}
    }

    public void checkNCDsForTal(
            CodingType codingType,
            IProgressMonitor monitor)
            throws EsysException {
        // NCD with secure coding
        SecureCodingConfigCto secureCodingConfig =
                SecureCodingConfigUtils.createConfigForSignNcdAllowBackendSignAndForceRecalc();

        // The config allows backend signing and forces recalculation for the FA coding request
        // made below.
        SecureCodingLogic logic = new SecureCodingLogic(monitor);
        logic.setSecureCodingConfig(secureCodingConfig);
        List<RequestNcdEto> requestNcdList =
                SecureCodingUtils.getRequestNcdListFromTal(
                        this.talFilteredPsdz);
        // With no NCD requests in the TAL, talSettings is left untouched.
        if (!requestNcdList.isEmpty()) {
            logic.requestNcdFaCoding(requestNcdList, getActivatedFA(), codingType);
            // After the coding request, recalculation is lowered to ALLOW, and this config becomes
            // the one the run uses.
            secureCodingConfig.setNcdRecalculation(NcdRecalculationEto.ALLOW);
            this.talSettings.setSecureCodingConfigCto(secureCodingConfig);

            logReportInBatch(monitor);
        }
    }

    public void setClientBatchModeProperties(boolean useSwlSecCert) throws EsysException {
    	// A false argument does nothing, so a flag set earlier stays set.
    	if(useSwlSecCert) {
    		CertificateAdministration.getInstance().unloadAndLoadSwlSecKeyAndTrustStore();
    		this.useSwlSecCert = useSwlSecCert;
    	}
    }
    
    public void prepareForCoding(IProgress monitor) throws EsysException {
        // get NCDs from tal
        List<RequestNcdEto> requestNcdList = SecureCodingUtils.getRequestNcdListFromTal(this.talFilteredPsdz);
        // A TAL without NCD requests leaves the secure coding config in talSettings unchanged.
        if (requestNcdList.isEmpty()) {
            return;
        }
        File tempNcdDir = SecureCodingUtils.getTempNCDPath();
        // Default outside batch mode: backend signing is allowed and NCDs go to the temporary NCD
        // directory.
        BackendSignatureEto backendSignature = BackendSignatureEto.ALLOW;
        SecureCodingConfigCto config = SecureCodingConfigUtils.createConfigForSignNcd(tempNcdDir, backendSignature);
               
        // In batch mode, backend signing is allowed only in client-server batch mode or with the
        // SWL certificate; otherwise it must not be used.
        if (EsysBatch.isBatchMode) {
        	if(EsysBatch.clientServerBatchMode || this.useSwlSecCert) {
        		backendSignature = BackendSignatureEto.ALLOW;        	
        	} else {
        		backendSignature = BackendSignatureEto.MUST_NOT;
        	}
        	
            // The batch config replaces the default one, and its sign URLs may then be replaced as
            // well.
            config = SecureCodingConfigUtils.createConfigForSignNcdInBatch(useSwlSecCert, tempNcdDir, backendSignature);
            overrideSignUrlsInBatch(config);
        }
        // Stored before the local NCD check, so the config is set even when that check throws.
        this.talSettings.setSecureCodingConfigCto(config);
        if (talSettings.isUseLocalNcd()) {
            checkLocalNcd(requestNcdList, monitor);
        }
        logReportInBatch(monitor);
    }

	void overrideSignUrlsInBatch(SecureCodingConfigCto config) {
		String swlSecConnectionType = this.talSettings.getSwlSecConnectionType();
        // Without a connection type, the URLs from the config stay as they are; otherwise
        // basic-auth URLs are used, or SSL-auth URLs when the SWL certificate is in use.
        if(swlSecConnectionType != null) {
        	List<String> urls = SecureCodingUtils.getSignNcdUrlsBasicAuth(swlSecConnectionType); 
        	if(this.useSwlSecCert)
        		urls = SecureCodingUtils.getSignNcdUrlsSSLAuth(swlSecConnectionType); 
        	config.setSwlSecBackendUrls(urls);
        }
	}

    private void checkLocalNcd(List<RequestNcdEto> requestNcdList, IProgress monitor) throws EsysException {
        File ncdDir = getNcdDirWithLocalNcd(monitor);
        VIN vinFromFa = FalLogic.getVinFromFa(getActivatedFA());

        // Accepted NCDs are copied into a subfolder of the temporary NCD directory named after the
        // FA's VIN.
        File tempNcdDir = new File(SecureCodingUtils.getTempNCDPath(), vinFromFa.getVIN());

        List<String> ncdWithWrongVin = new ArrayList<String>();

        boolean ncdMissing = false;

        // check local available NCDs and copy them based on requestNCDList to TempDir
        for (RequestNcdEto requestNcd : requestNcdList) {
            // The file path is built from the NCD directory, the FA's VIN and the request's CAFD
            // and BTLD; every request is checked before any error is raised.
            String ncdPath = CodingUtils.buildNCDPath(ncdDir, vinFromFa, requestNcd.getCafd(), requestNcd.getBtld());
            File ncdFile = new File(ncdPath);
            // A missing file is only logged and does not stop the run; only NCDs with the wrong
            // vehicle stop it, after the loop.
            if (ncdFile.exists()) {
                checkCPSAndCopyNcd(ncdWithWrongVin, ncdFile, vinFromFa, tempNcdDir);
            } else {
                logToMessageLogger("C620", ncdFile.getName()); //$NON-NLS-1$
                ncdMissing = true;
            }
        }

        if (ncdMissing) {
            logToMessageLogger("C619"); //$NON-NLS-1$
        }

        // Any NCD whose CPS does not match the FA aborts with an exception after listing those
        // files, and the batch report is then not logged.
        if (!ncdWithWrongVin.isEmpty()) {
            logToMessageLogger("C615", ncdWithWrongVin, vinFromFa.getVIN()); //$NON-NLS-1$
            throw new EsysException("C616", null, new EsysException("C615")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        logReportInBatch(monitor);
    }

    private void checkCPSAndCopyNcd(List<String> ncdList, File ncdFile, VIN vinFromFa, File tempNcdDir)
            throws EsysException {
        NCD ncd = NcdLogic.convertFileToNCD(ncdFile);
        CodingVersion codingVersion = NcdLogic.getCodingVersionFromNcd(ncd);

        // NCDs of coding version 1 are copied without the vehicle check.
        if (codingVersion == CodingVersion.CODING_1) {
            // no further checks required
            EsysFileUtils.copyFileToDirectory(ncdFile, tempNcdDir);
        } else {
            VIN vinFromNcd = CpsLogic.getShortVinFromCPS(CpsLogic.getCpsFromNcd(ncd));
            // Other versions are copied only when the CPS from the NCD matches the FA's byte for
            // byte; otherwise only the file name is collected.
            if (Arrays.equals(vinFromFa.getCPS(), vinFromNcd.getCPS())) {
                EsysFileUtils.copyFileToDirectory(ncdFile, tempNcdDir);
            } else {
                ncdList.add(ncdFile.getName());
            }
        }
    }

    private File getNcdDirWithLocalNcd(IProgress monitor) {
        monitor.beginTask("C617", null); //$NON-NLS-1$

        File ncdDir;
        String pathNcd = this.talSettings.getLocalNcdPath();
        // A null or blank custom path, such as "   ", falls back to the default signed NCD
        // directory.
        if (pathNcd == null || pathNcd.trim().isEmpty()) {
            // default signed NCD location
            monitor.beginTask("C613", null); //$NON-NLS-1$
            ncdDir = SecureCodingUtils.getSignedNCDPath();
        } else {
            // custom ncd location
            monitor.beginTask("C618", null); //$NON-NLS-1$
            ncdDir = new File(pathNcd);
        }
        monitor.beginTask("C614", new Object[]{ncdDir.getAbsolutePath()}); //$NON-NLS-1$
        return ncdDir;
    }

    private void logReportInBatch(IProgress monitor) {
        // Only a ConsoleProgressMonitor collects a report; other monitors are ignored.
        if (monitor instanceof ConsoleProgressMonitor) {
            List<ReportEntry> report = ((ConsoleProgressMonitor) monitor).getReport();
            if (!report.isEmpty()) {
                // getReportAsString empties the list, so each report entry is logged only once.
                logToMessageLogger(getReportAsString(report));
            }
        }
    }

    public void checkCodingSingleEcu() throws EsysException {
        List<String> list = new ArrayList<String>();
        // Only lines with coding deploy actions count, and the exception is raised as soon as a
        // second distinct diagnostic address appears; for example, addresses "10", "10", "12"
        // throw at "12".
        for (TTalLine line : this.talFiltered.getTalLine()) {
            if (line.getCdDeploy()!=null) {
                List<TCDDeployTA> cdDeployTaList = line.getCdDeploy().getCdDeployTA();
                if (cdDeployTaList != null && !cdDeployTaList.isEmpty()) {
                    String diagAddress = line.getDiagAddress();
                    if (!list.contains(diagAddress)) {
                        list.add(diagAddress);
                    }
                    if (list.size() > 1) {
                        throw new EsysException("C546");
                    }
                }
            }
        }
    }

    private String getReportAsString(List<ReportEntry> report) {
        StringBuilder sb = new StringBuilder();
        // Removes entries from the front until the list is empty; entries that are not ReportEntry
        // use toString, and null entries are skipped.
        while (!report.isEmpty()) {
            Object o = report.remove(0);
            if (o instanceof ReportEntry) {
                ReportEntry re = (ReportEntry) o;
                    sb.append(re.getMessage()).append("\n");
            } else if (o != null) {
                sb.append(o.toString()).append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * @return the state (the state variables are defined in this class)
     */
    public final int getState() {
        return state;
    }

    public static boolean isFinished(TALExecutionStatus inExecutionStatus) {
        // Every status other than EXECUTABLE or RUNNING counts as finished, error statuses
        // included.
        return !(inExecutionStatus.equals(TALExecutionStatus.EXECUTABLE) || inExecutionStatus
                .equals(TALExecutionStatus.RUNNING));
    }

    /**
     * The internal running thread which handles the execution of the tal itself.
     * 
     *
     */
    private class TalThread extends Thread {
        /**
         * Snapshot of the execution inputs taken when executeTal creates the thread.
         */
        private final TalExecutionSettings talExecutionSettings;
        private final TAL talPsdz;
        private final FA pfa;
        private final SVT psvt;
        /**
         * Last status TAL polled from PSdZ; finishExecution receives it.
         */
        private TAL talStatus;

        public TalThread(TAL tal, FA pfa, SVT psvt,
                         TalExecutionSettings talExecutionSettings) {
            this.talExecutionSettings = talExecutionSettings;
            this.talPsdz = tal;
            this.pfa = pfa;
            this.psvt = psvt;
        }

        @Override
        public void run() {
            // Read before the try block so the finally block reopens the connection under the same
            // condition.
            boolean httpServerActivation = PropertyManager.getPropertyAsBoolean("HttpUpdate.Activation"); //$NON-NLS-1$
            try {
                //State: Started:
                logToMessageLogger("run()-> Value of 'httpServerActivation': " + httpServerActivation); //$NON-NLS-1$
                logToMessageLogger("run()-> Value of 'isDeactivateHttp': " + talExecutionSettings.isDeactivateHttp()); //$NON-NLS-1$
                progressMonitor.beginTask("Processing TAL", null);//$NON-NLS-1$

                // I. Stop HTTP Server
                if (httpServerActivation && talExecutionSettings.isDeactivateHttp()) {
                    // The HTTP server is stopped only when the property and the settings both ask
                    // for it; the finally block then reopens the connection.
                    PsdzHttp.getInstance().stopHttpServer();
                }

                // II. Execute Tal
                execID = PsdzProgramming.getInstance().executeAsync(
                        talPsdz, pfa, psvt, talExecutionSettings);

                logToMessageLogger("ExecutionID=" + execID); //$NON-NLS-1$

                // The first status is stored right after the start, before the first poll in the
                // loop.
                TALExecutionStatus es = PsdzProgramming.getInstance()
                        .requestExecutionStatus(execID)
                        .getExecutionStatus();
                setTalExecutionState(es);

                // Each pass polls the status, updates progress and sleeps one interval. The stop
                // check comes after the sleep, so a stop request waits at most about one interval
                // plus one PSdZ call.
                do {
                    // get TAL:
                    talStatus = PsdzProgramming.getInstance().requestExecutionStatus(execID);
                    // save status of executed tal:
                    es = talStatus.getExecutionStatus();
                    setTalExecutionState(es);

                    progressMonitor.beginTask(es.getName(), null);

                    // Progress is driven by PSdZ's planned end time, with extra time added so the
                    // bar never reaches its end early.
                    ExecutionTimeType exectime = talStatus.getExecutionTime();
                    setExecutionTime(progressMonitor, exectime);
                    //sleep:
                    sleep(requestExecutionStatusInterval);
                    Thread.yield();
                } while (state != STOPPING && !isFinished(es));


                // The stop request is answered here: STOPPING_PSDZ releases handleActionStop, and
                // the return skips finishExecution while the finally block skips the update.
                if (state == STOPPING) {
                	// ASSUMPTION: the ProgrammingControl.handleAction, which set the state, called the TalExecutionThread
                    setState(STOPPING_PSDZ);
                    return;
                }

                // III. Finish execution:
                finishExecution(talStatus);

                // IV. Start MSM Update and VCM Update and delete tal:
                setState(FINISHED);

                // IDR Backup
                if ((es.equals(TALExecutionStatus.FINISHED)
                		|| es.equals(TALExecutionStatus.FINISHED_WITH_WARNINGS)) 
                		&& TalTransactionUtil.containsIDRBackup(talFiltered)) {
                	// The IDR backup runs only after a FINISHED or FINISHED_WITH_WARNINGS status
                	// when the TAL contains an IDR backup action; a null directory falls back to
                	// "IDR" under the data directory.
                	if(idrdirectory == null) {
                		logToMessageLogger("IDR parameter is NULL. Default IDR directory used.");
                		idrdirectory = new File(PropertyManager.getPropertyDataDirectory(), "IDR");
                	}
                	logToMessageLogger("Directory to store individual data in: " + idrdirectory.getAbsolutePath());
                	PsdzProgramming.getInstance().requestBackupData(execID, idrdirectory);                	
                    // Cleared so the next run does not reuse this directory unless it is set
                    // again.
                    idrdirectory = null;
                }	
            
                // Released only after finishExecution and the backup, which still use the
                // execution ID.
                PsdzProgramming.getInstance().release(execID);

                // READY_TO_START keeps executeTalSync waiting after the state stop below, until
                // the finally block has run the update and set STOPPED.
                setStateUpdate(UpdateState.READY_TO_START);
                
                // The state is FINISHED here, so the stop takes the non-running branch and just
                // sets STOPPED.
                handleAction(ACTION_STOP);
            } catch (InterruptedException e) {
                logToMessageLogger("Interrupt while executing tal!"); //$NON-NLS-1$
                logException(e);
                // reset stores the exception for getResult and sets STOPPED.
                reset(e);
            } catch (Exception e) {
                logToMessageLogger("Fatal error while executing tal!"); //$NON-NLS-1$
                logException(e);
                reset(e);
            } finally {
                if (httpServerActivation
                        && talExecutionSettings.isDeactivateHttp()) {
                    ConnectionLogic.getInstance().reopenConnection();
                }

                // Starts as true; updateMsmAndVcm sets it to false when an update throws.
                updateSuccessful = true;

                progressMonitor.setFinished();

                // After a user abort, finishExecutionAfterUserAbort sets both states, notifies
                // listeners and removes the PSdZ listener, so that work is skipped here.
                if (state != STOPPING_PSDZ) {
                    // The MSM/VCM update runs only when the last polled status was FINISHED or
                    // FINISHED_WITH_WARNINGS.
                    if (TALExecutionStatus.FINISHED.equals(talExecutionState)
                            || TALExecutionStatus.FINISHED_WITH_WARNINGS.equals(talExecutionState)) {

                        setStateUpdate(UpdateState.RUNNING);
                       
                        updateMsmAndVcm();
                    }
                    // Set to STOPPED in every non-abort path, with or without an update, which
                    // ends executeTalSync's wait.
                    setStateUpdate(UpdateState.STOPPED);
                    fireMsmVcmUpdateFinished();
                          
                    removePsdzListeners();
                }
                // The temporary NCD directory is removed after every run, the aborted ones
                // included.
                EsysFileUtils.removeRecursive(SecureCodingUtils.getTempNCDPath());
            }
        }

        private void updateMsmAndVcm() {
            // IV.1 MSM-Update
            try {
                // Each update has its own try block, so a failed MSM update does not prevent the
                // VCM update.
                updateMsm();

            } catch (Exception ex) {
                updateSuccessful = false;
                logToMessageLogger("Error in MSM Update:"); //$NON-NLS-1$
                logException(ex);
            }

            // IV.2 VCM-Update
            try {
                updateVcm();
            } catch (Exception ex) {
                updateSuccessful = false;
                logToMessageLogger("Error in VCM Update:"); //$NON-NLS-1$
                logException(ex);
            }
        }

        private void logException(Exception ex) {
            // Each error object from the handler is written to the message logger with its full
            // message.
            ErrorObject[] err = EsysFactory.createErrorHandler().handle(ex);
            for (ErrorObject element : err) {
                logToMessageLogger(element.getMessageFull());
            }
        }

        private long neverEnd(long end, long current) {
            long newEnd = end;
            // Pushes the end forward in 10 s steps until it lies at least 10 s after now; for
            // example, end = now + 3 s becomes now + 13 s, while now + 25 s stays unchanged.
            while (newEnd - current < 10000) {
                newEnd += 10000;
            }
            return newEnd;
        }

        private void setExecutionTime(IProgress pm, ExecutionTimeType exectime) {
            long current = System.currentTimeMillis();
            // Adds 60 s to the planned end. Example: start 0, now 100000, planned end 30000 gives
            // 90000, which neverEnd moves to 110000, so the progress range is 110000 ms with
            // 100000 done.
            long end = exectime.getPlannedEndTime() + 60 * 1000;
            end = neverEnd(end, current);

            int totaltimeActual = getDuration(starttime, end);
            pm.setEnd(totaltimeActual);
            pm.setCurrent(getDuration(starttime, current));
        }
    }

    /**
     * adds a new listener
     *
     * @param listener
     */
    public final void registerExecutionStateChangedListerner(
            IExecutionStateChangedListener listener) {
        // The list is not synchronized, and listeners are called on whichever thread changes the
        // state, TalThread included.
        listenerList.add(listener);
    }

    /**
     * removes a listener
     *
     * @param listener
     */
    public final void removeExecutionStateChangedListerner(
            IExecutionStateChangedListener listener) {
        listenerList.remove(listener);
    }

    /**
     * Fires the event
     */
    private void fireExecutionStateChanged() {
        for (IExecutionStateChangedListener listener : listenerList) {
            listener.executionStateChanged(state);
        }
    }

    void fireMsmVcmUpdateFinished() {
        // Called when the update state reaches STOPPED, both after the TAL thread's update and
        // after a user abort.
        for (IExecutionStateChangedListener listener : listenerList) {
            listener.notifyMsmVcmUpdateFinished();
        }
    }

    void fireCancelFinished() {
        for (IExecutionStateChangedListener listener : listenerList) {
            listener.notifyCancelFinished();
        }
    }

    public final void setTalSettings(TalExecutionSettings talSettings) {
        this.talSettings = talSettings;
    }

    public final TalExecutionSettings getTalSettings() {
        return talSettings;
    }

    private void stopDurationTime(IProgress pmonitor) {
        // The same elapsed value is set as both end and current, so progress shows as complete;
        // the duration is 0 when start and end are equal.
        endtime = System.currentTimeMillis();
        pmonitor.setEnd(getDuration(starttime, endtime));
        pmonitor.setCurrent(getDuration(starttime, endtime));
        long duration = 0;
        if (starttime != endtime) {
            duration = endtime - starttime;
        }
        // The text is built once for the log file, while the message logger receives the key and
        // the formatted duration.
        String tmp = Messages.getString("C206", new Object[]{formatDuration(duration)},//$NON-NLS-1$
                2);
        this.logToMessageLogger("C206", formatDuration(duration)); //$NON-NLS-1$
        logger.log(Log.INFO, tmp);
    }

    private void setTalExecutionState(final TALExecutionStatus executionState) {
        talExecutionState = executionState;
    }

    /**
     * Calculate the duration. If duration is > Integer.MAX_VALUE, then the duration is set to Integer.MAX_VALUE.
     *
     * @param start
     * @param end
     * @return the duration
     */
    private int getDuration(long start, long end) {
        // The difference is computed in double so a span too large for an int is capped; for
        // example, 3,000,000,000 ms gives Integer.MAX_VALUE.
        double d = end * 1.0 - start * 1.0;
        double max = Integer.MAX_VALUE;
        if (d > max) {
            return Integer.MAX_VALUE;
        }

        return (int) (end - start);
    }

    /**
     * Output the duration-time in hours, minutes, and seconds format.
     */
    public static String formatDuration(long duration) {
        StringBuilder sDuration = new StringBuilder();
        // A negative input returns a fixed text instead of a time.
        if (duration < 0) {
            sDuration.append("Negative duration"); //$NON-NLS-1$
            return sDuration.toString();
        }

        String str = Long.toString(duration);
        // Milliseconds are truncated to whole seconds. For example, 3725000 ms is 3725 s, giving
        // "1h 2min 5s".
        int iduration = Integer.parseInt(str) / 1000;

        int hours = iduration / 3600;
        if (hours > 0) {
            iduration -= hours * 3600;
            sDuration.append(String.valueOf(hours)).append("h ");//$NON-NLS-1$
        }

        int minutes = iduration / 60;
        // Minutes are shown whenever hours are shown, even when they are 0; for example, 3605 s
        // gives "1h 0min 5s", while 999 ms gives "0s".
        if (hours > 0 || minutes > 0) {
            iduration -= minutes * 60;
            sDuration.append(String.valueOf(minutes)).append("min ");//$NON-NLS-1$
        }

        int seconds = iduration;
        sDuration.append(String.valueOf(seconds)).append("s");//$NON-NLS-1$

        return sDuration.toString();
    }

    /**
     * Return an internal ID of the TAL execution process.
     */
    public final String getExecID() {
        return execID;
    }

	public final boolean getResultFlagUpdate() {
		// False only when the MSM or VCM update threw during the last completed run.
		return updateSuccessful;
	}

    public static final boolean isFinishedWithoutError(TAL talResult) {
        TalExecutionStatus status = getExecutionstatus(talResult);
        return status == TalExecutionStatus.Finished
                || status == TalExecutionStatus.Warning;
    }

    public static final TalExecutionStatus getExecutionstatus(TAL talResult) {
        EsysPreconditions.nonNull(talResult);

        TALExecutionStatus status = talResult.getExecutionStatus();
        // FINISHED and FINISHED_FOR_HW_TRANSACTIONS are checked first, so they map to Finished
        // whatever isOkOrWarning returns for them; any other ok-or-warning status maps to Warning,
        // and everything else to Error.
        if (status == TALExecutionStatus.FINISHED
                || status == TALExecutionStatus.FINISHED_FOR_HW_TRANSACTIONS) {
            return TalExecutionStatus.Finished;
        } else if (status.isOkOrWarning()) {
            return TalExecutionStatus.Warning;
        }

        return TalExecutionStatus.Error;
    }

    /**
     * Returns the result flag.
     */
    public final TalExecutionStatus getResultFlag() {
        TAL talResult;
        try {
            // A missing result is reported as Error after its exception has gone to the error
            // handler, instead of being thrown.
            talResult = getResult();
        } catch (EsysException ex) {
            EsysFactory.createErrorHandler().handle(ex);
            return TalExecutionStatus.Error;
        }
        return getExecutionstatus(talResult);
    }

    public final TAL getResult() throws EsysException {
        // With neither a result nor a stored exception, for example before a run has ended, the
        // call fails with an illegal-state exception; a stored exception that is not an
        // EsysException is wrapped.
        if (result == null) {
            if (talException == null) {
                throw new EsysIllegalStateException(
						"No TAL result and no exception.", //$NON-NLS-1$
						null);
            }
            if (talException instanceof EsysException) {
                throw (EsysException) talException;
            }

            throw new EsysException("C030", //$NON-NLS-1$
                    (Object[]) null,
                    talException);
        }
        return result;
    }

    private void setResult(TAL result) {
        this.result = result;
    }

    private void removePsdzListeners() {
        psdzEventExceptionListener.stop();
    }

    public final void setEventTypeFilter(List<String> eventTypeFilter) {
        psdzEventExceptionListener.setEventTypeFilter(eventTypeFilter);
    }

    public final void setMessageLogger(IProgress messageLogger) {
        this.messageLogger = messageLogger;
    }

    // Event listener & monitor

    public final void setEventMonitor(IEventMonitor eventMonitor) {
        psdzEventExceptionListener.setEventMonitor(eventMonitor);
    }

    public final void setEventsEnabled(boolean eventsEnabled) {
        psdzEventExceptionListener.setEventsEnabled(eventsEnabled);
    }

    /**
     * Runs the MSM update, if an MSM update logic is set and the MSM update is not switched off.
     *
     * @throws EsysException if the MSM update fails
     */
    public void updateMsm()
            throws EsysException {
        // Does nothing without MSM update logic, or when the update is switched off by property or
        // by a direct connection.
        if (logicMsmUpdate == null
                || isMsmUpdateSwichedOff()) {
            return;
        }
        progressMonitor.start();
        progressMonitor.beginTask("MSM Update", null);
        progressMonitor.setEnd(-1);
        // The progress monitor is marked finished even when the update throws, and the exception
        // reaches updateMsmAndVcm.
        try {
            logicMsmUpdate.updateMsm(messageLogger);
        } finally {
            progressMonitor.setFinished();
        }
    }

    /**
     * Runs the VCM update, if a VCM update logic was created for this execution.
     *
     * @throws EsysException if the VCM update fails
     */
    public void updateVcm() throws EsysException {
        // logicVcmUpdate is null unless executeTal prepared a VCM update for this run.
        if (logicVcmUpdate == null) {
            return;
        }
        progressMonitor.start();
        progressMonitor.beginTask("VCM Update", null);
        progressMonitor.setEnd(-1);

        // As with MSM, the monitor is finished before any failure propagates to the caller.
        try {
            logicVcmUpdate.updateVcm(messageLogger);
        } finally {
            progressMonitor.setFinished();
        }
    }

    void setStateUpdate(UpdateState newState) {
        if (logger.isEnabledFor(Log.DEBUG)) {
            logger.log(Log.DEBUG, "State machine: state update [" + stateUpdate + " --> " + newState + "]");//$NON-NLS-1$
        }
        // No listener is notified here; callers learn of update changes through
        // fireMsmVcmUpdateFinished or by polling.
        stateUpdate = newState;
    }

    public final UpdateState getStateUpdate() {
        return stateUpdate;
    }

    void setState(int state) {
        if (logger.isEnabledFor(Log.DEBUG)) {
            logger.log(Log.DEBUG, "State machine: state [" + this.state
					+ " --> " + state + "]"); //$NON-NLS-1$//$NON-NLS-2$
        }
        int oldState = this.state;
        this.state = state;
        // Listeners are notified only on a real change; for example, STOPPED to STOPPED fires no
        // event.
        if (oldState != this.state) {
            fireExecutionStateChanged();
        }
    }

    /**
     * READY_TO_START is set after the release, RUNNING while the MSM/VCM update runs, and STOPPED
     * when it has ended or after an abort.
     */
    public enum UpdateState {
        READY_TO_START,
        RUNNING,
        STOPPED,
    }

    @Override
    public void showMessage(String message) {
        // Messages from the PSdZ event listener reach the user through the same message logger as
        // this class's own output.
        logToMessageLogger(message);
    }

    public boolean containsInstallDeinstallTa() {
        // Reads talFiltered, so setTal must have been called before.
        return TalTransactionUtil.containsInstall(this.talFiltered) ||
                TalTransactionUtil.containsDeinstall(this.talFiltered);
    }

    public boolean containsIDRBackupTa() {
    	return TalTransactionUtil.containsIDRBackup(this.talFiltered);
    }
    
    private void logToMessageLogger(String s, Object... params) {
        // The text is resolved through Messages only for the debug log; the message logger
        // receives the raw key and parameters and resolves them itself.
        logger.log(Log.DEBUG, Messages.getString(s, params, 0));
        messageLogger.beginTask(s, params);
    }
}
