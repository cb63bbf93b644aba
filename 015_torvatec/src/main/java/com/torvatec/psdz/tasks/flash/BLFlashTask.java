/*
 * Flashes bootloader and flash-loader software units onto one ECU for a single TAL line, as a task
 * with four kinds of steps. The constructor makes one BLFlashTaskStep per TA, plus Authentication,
 * Preparation and Finalization steps, and attaches each step's TAL status element to the line.
 * Preparation reads the SVK, can validate expected SGBMIDs, and stores the prepareECUforBLUpdate
 * result wrapper; Authentication later reads the seed from that wrapper, so Preparation has to run
 * first. Flash steps pick HTTP or UDS/KWP2000 and record failing TAs in the shared mFailedTAs set,
 * which Finalization turns into the all-written flag for install and finalize. Duration estimates
 * come from bin file sizes and the ECU's flash write speed.
 */
package com.torvatec.psdz.tasks.flash;

import asam.d.MCDException;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.Protocol;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.dspar.FlashTimingParameters;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.events.PSdZMCDDiagServiceEvent;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.pdx.repository.sequence.SWESeq;
import com.torvatec.psdz.tasks.base.AbstractPreparation;
import com.torvatec.psdz.tasks.base.FlashSpeedAndTimingParameters;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskResults;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.BLFlash;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.tasks.base.sequence.TaComparator;
import com.torvatec.psdz.tasks.base.sequence.TopologicalOrder;
import com.torvatec.psdz.tasks.flash.jobs.BootloaderFlashJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.CommonHttpJobsBCI;
import com.torvatec.psdz.tasks.flash.jobs.ProgrammerUtilities;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.ECUProperties;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.base.topology.NodeId;
import com.torvatec.psdz.vehicle.connection.ba.ReadComParametersForEcuBA;
import com.torvatec.psdz.vehicle.connection.util.LinkHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.Link;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The BLFlash marker puts this class in the same annotation scheme that
 * TaskList.getTasksByAnnotation searches, as extractAndRegisterTasksIDependOn does for
 * PrepareVehicleFlash.
 */
@BLFlash
public class BLFlashTask extends SingleEcuTask {
    private static final Logger S_LOGGER = LoggerFactory.create();
    private static final Logger S_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();
    /**
     * Holds -1 until getBLFlashMetric(null) first computes the line's total. After that it keeps
     * the cached total (0 when the task does nothing), and nothing here resets it. Per-TA calls
     * neither read nor write it.
     */
    private long blFlashMetricCache;
    /**
     * The three status steps are built once in the constructor and returned by the getEcu*
     * overrides, so the same instances are reused when steps are repeated.
     */
    private final TaskStep mAuthentication;
    private final ProtocolSelectorBCI mProtocolSelector;
    private final CommonHttpJobsBCI mCommonHttpJobs;
    private final BootloaderFlashJobsBCI mBootloaderFlashJobs;
    private final ConfigurationBCI mConfig;
    /**
     * Records TAs whose last flash attempt ended with REPEAT or CANCEL. SUCCESS removes a TA,
     * Preparation clears the set, and Finalization reads any entry as "not everything was
     * written". As a HashSet, it relies on TA equality.
     */
    private final Collection<TA> mFailedTAs;
    private final TaskStep mFinalization;
    private final TaskStep mPreparation;
    private final EventManagerInternal mEventManagerInternal;
    /**
     * Looked up per connection session. Flash steps use it to read the ECU's HTTP-bootloader flag,
     * and Finalization uses it to read the mode change parameter.
     */
    private final ReadComParametersForEcuBA mReadComParametersForEcuBA;

    public BLFlashTask(DiagAddress pEcuAddress, TALLine pTALLine, TaskApi pTaskApi, TALExecutionParams pParams,
            ProtocolSelectorBCI pProtocolSelector, CommonHttpJobsBCI pCommonHttpJobs, BootloaderFlashJobsBCI pBootloaderFlashJobs, TopologyManager pTopology) {
        super(pEcuAddress, pTALLine, pTaskApi, pParams, pTopology);
        this.blFlashMetricCache = -1;
        this.mFailedTAs = new HashSet<>();
        this.mProtocolSelector = pProtocolSelector;
        this.mCommonHttpJobs = pCommonHttpJobs;
        this.mBootloaderFlashJobs = pBootloaderFlashJobs;
        // Every TA in the BL flash category is cast to BLFlashTA, so any other TA type fails here
        // with a ClassCastException. The step constructor only reads the TaskApi, so the fields
        // assigned below are not needed yet.
        for (TA ta : getTAs()) {
            addTaExecution(ta, new BLFlashTaskStep((BLFlashTA) ta));
        }
        this.mConfig = Registry.getInstance().get(ConfigurationBCI.class);
        com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
        // The authentication and preparation elements get ID references from the TaskApi. The
        // finalization element below gets none.
        authenticationTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
        this.mAuthentication = new Authentication(authenticationTalElement);
        pTALLine.setAuthentication(authenticationTalElement);
        com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
        preparationTalElement.setIDReference(getTaskApi().getNextPreparationID());
        // The task itself is handed over as the SingleEcuTask that AbstractPreparation works on.
        this.mPreparation = new Preparation(preparationTalElement, this);
        pTALLine.setPreparation(preparationTalElement);
        com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement = new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
        this.mFinalization = new Finalization(finalizationTalElement);
        pTALLine.setFinalization(finalizationTalElement);
        this.mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
        // The registry lookup is keyed with the connection session data, so the ECU properties
        // come from the current vehicle connection.
        this.mReadComParametersForEcuBA = Registry.getInstance().get(ReadComParametersForEcuBA.class, getTaskApi().getConnectionSessionData());
    }

    @Override
    public void extractAndRegisterTasksIDependOn(TaskList pOn) {
        // Prerequisites from the TAL line are turned into integer task IDs and resolved to the
        // matching single-ECU tasks. Every PrepareVehicleFlash task is also added as a dependency.
        Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
        addDependencies(pOn.getSingleEcuTasksForIDs(prereqs));
        addDependencies(pOn.getTasksByAnnotation(PrepareVehicleFlash.class));
    }

    /**
     * With a null TA, returns the summed bin size of all EXECUTABLE TAs in the line and caches it.
     * With a TA, returns that TA's bin size whatever its status, with no caching. For example, TAs
     * of 300,000 (executable) and 200,000 bytes (not executable) give 300,000 for null; the second
     * TA alone gives 200,000.
     */
    private long getBLFlashMetric(BLFlashTA pTa) {
        if (pTa == null) {
            if (this.blFlashMetricCache != -1) {
                return this.blFlashMetricCache;
            }
            // When the task does nothing, 0 is cached without touching any files.
            if (!doesSomething()) {
                this.blFlashMetricCache = 0;
                return 0;
            }
        }
        long res = 0;
        List<TA> flash = getTALLine().getBLFlash().getTAs();
        int n = flash.size();
        ConfigurationBCI config = Registry.getInstance().get(ConfigurationBCI.class);
        // Only the whole-line total is logged and cached. The per-TA branch below returns straight
        // away.
        if (pTa == null) {
            for (int i = 0; i < n; i++) {
                BLFlashTA ta = (BLFlashTA) flash.get(i);
                res = getTaMetric(res, config, ta, false);
            }
            S_LOGGER.debug(getTALLine().getECUIdentifier() + ": BlFlashMetric is " + res + " bytes");
            this.blFlashMetricCache = res;
            return res;
        }
        res = getTaMetric(res, config, pTa, true);
        return res;
    }

    /**
     * Adds the TA's bin file length to the running total pRes, but only if the TA is EXECUTABLE or
     * pIgnoreStatus is set. A TA whose bin file the configuration cannot find adds nothing.
     */
    private long getTaMetric(long pRes, ConfigurationBCI config, BLFlashTA ta, boolean pIgnoreStatus) {
        ExecutionStatus status = ta.getStatus();
        long res = pRes;
        if (status == ExecutionStatus.EXECUTABLE || pIgnoreStatus) {
            File file = config.getFile(ta.getSGBMID(), "bin");
            if (file != null) {
                res += file.length();
            }
        }
        return res;
    }

    @Override
    protected TaskStep getEcuAuthentication() {
        return this.mAuthentication;
    }

    @Override
    protected TaskStep getEcuFinalization() {
        return this.mFinalization;
    }

    @Override
    protected TaskStep getEcuPreparation() {
        return this.mPreparation;
    }

    @Override
    public long getEstimatedDuration() {
        long estimation = 0;
        FlashSpeedAndTimingParameters flashSpeedAndTimingParameters = getTaskApi().getFlashParameters(getTALLine().getECUIdentifier());
        if (flashSpeedAndTimingParameters == null) {
            return estimation;
        }
        FlashTimingParameters flashTimingParams = flashSpeedAndTimingParameters.getTimingParameters();
        long flashWriteSpeed = flashSpeedAndTimingParameters.getFlashWriteSpeed();
        if (doesSomething() && flashWriteSpeed > 0) {
            long taEstimation = calculateDurationForFileSizeAndFlashSpeed(getBLFlashMetric(null), flashWriteSpeed);
            estimation = taEstimation + flashTimingParams.getResetTime() + flashTimingParams.getAuthenticationTime();
        }
        return estimation;
    }

    /**
     * Estimates one TA's transfer time only, without reset or authentication times. The flash
     * parameters are fetched again for the speed.
     */
    public long getEstimatedDurationOfCurrentTaForFilesize(long pFilesize) {
        long flashWriteSpeed = 0;
        if (getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()) == null) {
            return 0;
        }
        flashWriteSpeed = getTaskApi().getFlashParameters(getTALLine().getECUIdentifier()).getFlashWriteSpeed();
        // A write speed of 0 returns 0 here, which keeps the division below from dividing by zero.
        if (flashWriteSpeed == 0) {
            return 0;
        }
        return calculateDurationForFileSizeAndFlashSpeed(pFilesize, flashWriteSpeed);
    }

    /**
     * Scaling happens before the integer division, so the remainder still counts in milliseconds.
     * For example, 2,500,000 bytes at speed 1,000,000 gives 2500.
     */
    private long calculateDurationForFileSizeAndFlashSpeed(long pFilesize, long flashWriteSpeed) {
        return (pFilesize * 1000) / flashWriteSpeed;
    }

    @Override
    protected List<TA> getTAs() {
        return getTALLine().getBLFlash().getTAs();
    }

    @Override
    protected TACategory getTransaction() {
        return getTALLine().getBLFlash();
    }

    @Override
    protected TACategories getTransactionsCategory() {
        return TACategories.BL_FLASH;
    }

    /**
     * Answers true for every bootloader flash task. Preparation clears mFailedTAs, so each new
     * preparation starts with an empty failure record.
     */
    @Override
    protected boolean requiresPrepareAndAuthenticateBeforeTaRepeat() {
        return true;
    }

    @Override
    protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
        List<TA> pTAs = new ArrayList<>(getTAs());
        // The array starts in list order. The fallback branch overwrites every slot, since each TA
        // lands in exactly one group or the method throws.
        TA[] result = pTAs.toArray(new TA[pTAs.size()]);
        SWESeq sweseq = getTaskApi().getSWESeq(getBLID());
        // The sequence file status goes to the monitor log before the order is chosen.
        S_MONITOR_LOGGER.info(sweseq.getSweseqFileStatusInfo());
        if (sweseq.atLeastOneSgbmidHasPreconditions(ecuIdentifier, pTAs)) {
            result = TopologicalOrder.topologicalSort(ecuIdentifier, sweseq, pTAs);
        } else {
            // without sequence preconditions: flash loaders first, then bootloaders
            Collection<TA> btlds = new ArrayList<>();
            Collection<TA> flsls = new ArrayList<>();
            for (Object pTA : pTAs) {
                    BLFlashTA ta = (BLFlashTA) pTA;
                    ProcessClass pc = ta.getSGBMID().getProcessClass();
                    if (pc == ProcessClass.PC_BTLD || pc == ProcessClass.PC_BLUP) {
                        btlds.add(ta);
                    } else if (pc == ProcessClass.PC_FLSL || pc == ProcessClass.PC_FLUP) {
                        flsls.add(ta);
                    } else {
                        // Any process class other than the four bootloader and flash-loader
                        // classes stops sorting with a state exception that names the class.
                        throw new PSdZStateException(PSdZErrorCodes.BLFLASH_TA_WITH_WRONG_PROCESS_CLASS__, new Object[]{pc});
                    }
                }
            TA[] flslsArray = flsls.toArray(new TA[flsls.size()]);
            Arrays.sort(flslsArray, new TaComparator(null));
            TA[] btldsArray = btlds.toArray(new TA[btlds.size()]);
            Arrays.sort(btldsArray, new TaComparator(null));
            // One index runs across both loops, so the bootloaders follow straight after the flash
            // loaders. The two group sizes add up to the array length.
            int i = 0;
            for (int j = 0; j < flslsArray.length; j++) {
                result[i] = flslsArray[j];
                i++;
            }
            for (int j = 0; j < btldsArray.length; j++) {
                result[i] = btldsArray[j];
                i++;
            }
        }
        return result;
    }

    public EventManagerInternal getEventManagerInternal() {
        return this.mEventManagerInternal;
    }

    /**
     * Flash steps use these HTTP jobs to create the wrapper that runs an HTTP bootloader flash.
     */
    public CommonHttpJobsBCI getCommonHttpJobs() {
        return this.mCommonHttpJobs;
    }

    private class Finalization extends TaskStep {

        public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
            super.setTALElement(pFinalizationTalElement);
            super.setTaskApi(BLFlashTask.this.getTaskApi());
        }

        /**
         * Installs the bootloader, then finalizes the update, firing start, finish or error events
         * for each phase. A failed install returns early and skips finalization. Runtime
         * exceptions fire the matching error event and are rethrown, so callers still receive
         * them.
         */
        @Override
        public TaskResult doExecute() {
            ECUIdentifier ecuIdentifier = BLFlashTask.this.getTALLine().getECUIdentifier();
            // The ECU goes into the flashed list before installation is tried, so it is listed
            // even if install or finalize fails.
            BLFlashTask.this.getTaskApi().addToFlashedECUList(BLFlashTask.this.getTALLine().getECUIdentifier());
            PSdZProgrammingStatus installBLStatus = PSdZProgrammingStatus.installECUBL;
            boolean wroteAllSuccessfully;
            try {
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.INSTALL_ECUBL_STARTED, ProgressInfo.ACTION_STARTED, installBLStatus, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                // The all-written flag is true only when the TA step set is marked as currently
                // executing and no TA is left in mFailedTAs. The same flag goes to both
                // installECUBL and finalizeECUBLUpdate.
                if (!BLFlashTask.this.isCurrentlyExecutingTATaskStepSet() || !BLFlashTask.this.mFailedTAs.isEmpty()) {
                    wroteAllSuccessfully = false;
                } else {
                    wroteAllSuccessfully = true;
                }
                TAResult taResult = BLFlashTask.this.mBootloaderFlashJobs.installECUBL(ecuIdentifier, wroteAllSuccessfully);
                if (taResult.getTAReturnCode() != TAReturnCode.SUCCESS) {
                    BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.INSTALL_ECUBL_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, installBLStatus, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                    return TaskResults.convertToTaskResult(taResult);
                }
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.INSTALL_ECUBL_FINISHED, ProgressInfo.ACTION_FINISHED, installBLStatus, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
            } catch (RuntimeException e) {
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.INSTALL_ECUBL_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, installBLStatus, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                throw e;
            }
            // Finalization gets the bootloader identities now on the ECU, not the TAs' own IDs for
            // update containers.
            Collection<SGBMID> flashedSGBMIDs = determineSgbmIDs();
            PSdZProgrammingStatus finalizeBLStatus = PSdZProgrammingStatus.finalizeECUBLUpdate;
            try {
                // Finalize result events are fired inside fireEventsForTAResult. The base variant
                // check runs next and acts only if finalization succeeded.
                TAResult taResult = fireEventsForTAResult(ecuIdentifier, wroteAllSuccessfully, flashedSGBMIDs, finalizeBLStatus);
                handlePotentialBaseVariantChange(ecuIdentifier, flashedSGBMIDs, taResult);
                return TaskResults.convertToTaskResult(taResult);
            } catch (RuntimeException e) {
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUBLUPDATE_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, finalizeBLStatus, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                throw e;
            }
        }

        /**
         * BTLD and FLSL TAs add their own SGBMID. BLUP and FLUP TAs add the SGBMID of the
         * bootloader they contain. Other classes add nothing, and the set drops duplicates.
         */
        private Collection<SGBMID> determineSgbmIDs() {
            Collection<SGBMID> flashedSGBMIDs = new HashSet<>();
            for (Object o : BLFlashTask.this.getTAs()) {
                BLFlashTA blFlashTA = (BLFlashTA) o;
                SGBMID btldId = blFlashTA.getSGBMID();
                if (btldId.getProcessClass() == ProcessClass.PC_BTLD || btldId.getProcessClass() == ProcessClass.PC_FLSL) {
                    flashedSGBMIDs.add(btldId);
                }
                if (btldId.getProcessClass() == ProcessClass.PC_BLUP || btldId.getProcessClass() == ProcessClass.PC_FLUP) {
                    flashedSGBMIDs.add(blFlashTA.getContainedBootloaderSGBMID());
                }
            }
            return flashedSGBMIDs;
        }

        private TAResult fireEventsForTAResult(ECUIdentifier ecuIdentifier, boolean wroteAllSuccessfully, Collection<SGBMID> flashedSGBMIDs, PSdZProgrammingStatus finalizeBLStatus) {
            BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUBLUPDATE_STARTED, ProgressInfo.ACTION_STARTED, finalizeBLStatus, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
            // The mode change parameter is read from this ECU's communication properties and
            // passed to finalization.
            ECUProperties properties = BLFlashTask.this.mReadComParametersForEcuBA.getECUProperties(new NodeId(ecuIdentifier));
            int modeChangeParameter = properties.getModeChangeParameter();
            TAResult taResult = BLFlashTask.this.mBootloaderFlashJobs.finalizeECUBLUpdate(ecuIdentifier, flashedSGBMIDs, wroteAllSuccessfully, modeChangeParameter);
            if (taResult.getTAReturnCode() != TAReturnCode.SUCCESS) {
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUBLUPDATE_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, finalizeBLStatus, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
            } else {
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.FINALIZE_ECUBLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, finalizeBLStatus, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
            }
            return taResult;
        }

        /**
         * After a successful finalize with a bootloader among the flashed IDs, looks up the base
         * variant mapped to that bootloader in the configuration. If the trimmed mapping differs
         * from the ECU's current base variant, the topology node is updated and the whole topology
         * is logged as XML. For example, current "X1" and mapping " X2 " trim to "X2", which
         * differs, so the node changes.
         */
        private void handlePotentialBaseVariantChange(ECUIdentifier ecuIdentifier, Collection<SGBMID> flashedSGBMIDs, TAResult taResult) {
            SGBMID firstBlFound = ProgrammerUtilities.findBootloader(flashedSGBMIDs);
            boolean flashSuccessful = taResult.getTAReturnCode() == TAReturnCode.SUCCESS;
            if (firstBlFound != null && flashSuccessful) {
                String baseVariantDefinedInBlMapping = BLFlashTask.this.mConfig.getBaseVariant(firstBlFound);
                String baseVariantBeforeFlash = ecuIdentifier.getBaseVariant();
                // A missing mapping leaves the topology untouched and only logs at debug level.
                if (baseVariantDefinedInBlMapping == null) {
                    BLFlashTask.S_LOGGER.debug("new base variant is null?!");
                    return;
                }
                // Surrounding whitespace is trimmed before comparing, so " X1 " counts as equal to
                // "X1" and causes no update.
                baseVariantDefinedInBlMapping = baseVariantDefinedInBlMapping.trim();
                if (!baseVariantBeforeFlash.equals(baseVariantDefinedInBlMapping)) {
                    BLFlashTask.S_LOGGER.debug("Old base variant: " + baseVariantBeforeFlash + ", new base variant: " + baseVariantDefinedInBlMapping);
                    updateTopology(ecuIdentifier, baseVariantDefinedInBlMapping);
                    BLFlashTask.S_LOGGER.info("current state of topology changed after BlFlash:\n" + BLFlashTask.this.mTopology.getAsXML());
                }
            }
        }

        private void updateTopology(ECUIdentifier ecuIdentifier, String baseVariantDefinedInBlMapping) {
            // The topology node is found by the ECU's diagnostic address.
            Node nodeToBeUpdated = BLFlashTask.this.mTopology.getNode(ecuIdentifier.getDiagAddress());
            BLFlashTask.this.mTopology.updateBaseVariant(nodeToBeUpdated, baseVariantDefinedInBlMapping);
        }
    }

    private class Preparation extends AbstractPreparation {
        /**
         * Starts empty and is only read, then passed as the excluded process classes when expected
         * and actual SGBMIDs are compared and filtered.
         */
        private final List<ProcessClass> notRelevantProcessClasses = new ArrayList<>();

        public Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement, SingleEcuTask pSingleEcuTask) {
            super(pSingleEcuTask, BLFlashTask.this.getTaskApi(), pPreparationTalElement);
        }

        @Override
        public TaskResult doExecute() {
            TaskResult readSvkResult = readSvk();
            Throwable throwable = readSvkResult.getThrowable();
            if (throwable != null) {
                return readSvkResult;
            }
            Precondition.notNull(BLFlashTask.this.getSvkBeforeExecution(), "SVK not initialized in TALLineTask");
            TAResult taResult = null;
            PSdZProgrammingStatus status = PSdZProgrammingStatus.prepareECUforBLUpdate;
            ECUIdentifier ecuIdentifier = BLFlashTask.this.getTALLine().getECUIdentifier();
            // A mismatch between expected and actual SGBMIDs throws before any preparation event
            // fires, so the ECU is not asked to prepare.
            if (BLFlashTask.this.getTALExecutionParams().getTALExecutionConfig().isExpectedSgbmidValidationActive()) {
                checkExpectedSGBMIDS(ecuIdentifier);
            } else {
                BLFlashTask.S_LOGGER.debug("Expected SGBMID Validation is disabled. No check performed");
            }
            try {
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_BLUPDATE_STARTED, ProgressInfo.ACTION_STARTED, status, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                // Preparation depends on the FLA mode flag and on whether the TaskApi asks for a
                // programming counter check.
                BLFlashTask.this.setmPreparationResultWrapper(BLFlashTask.this.mBootloaderFlashJobs.prepareECUforBLUpdate(ecuIdentifier, BLFlashTask.this.getTALExecutionParams().isFlaMode(), BLFlashTask.this.getTaskApi().mustCheckProgrammingCounter()));
                taResult = BLFlashTask.this.getPreparationResultWrapper().getTAResult();
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_BLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, status, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
            } catch (RuntimeException e) {
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_ECUFOR_BLUPDATE_FINISHED_WITH_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                throw e;
            }
            // Reached whenever preparation threw nothing, whatever the TAResult code. Each
            // successful preparation call starts a new failure record for Finalization.
            BLFlashTask.this.mFailedTAs.clear();
            return TaskResults.convertToTaskResult(taResult);
        }

        /**
         * Runs only when the BL flash category lists expected SGBMIDs. If they are not all found
         * in the SVK read before execution, it throws a communication exception. The exception
         * carries the ECU, the filtered expected list, the actual list narrowed to the process
         * classes of the expected IDs, and the missing and surplus lists.
         */
        private void checkExpectedSGBMIDS(ECUIdentifier ecuIdentifier) {
            Collection<SGBMID> expectedSGBMIDs = BLFlashTask.this.getTALLine().getBLFlash().getExpectedSGBMIDs();
            if (expectedSGBMIDs != null && !expectedSGBMIDs.isEmpty()) {
                List<SGBMID> actualSGBMIDs = BLFlashTask.this.getSvkBeforeExecution().getSGBMIDs();
                if (!expectedSgbmIdsPresentInActual(new ArrayList<>(expectedSGBMIDs), actualSGBMIDs, this.notRelevantProcessClasses)) {
                    List<SGBMID> preFilteredActualSgbmids = filterSgbmidsByProcessClass(actualSGBMIDs, this.notRelevantProcessClasses, false);
                    List<SGBMID> preFilteredExpectedSgbmids = filterSgbmidsByProcessClass(expectedSGBMIDs, this.notRelevantProcessClasses, false);
                    ExecutionContext context = new ExecutionContext(ContextCategory.TAL, PSdZProgrammingStatus.prepareECUforBLUpdate, ecuIdentifier, TACategories.BL_FLASH, null, null);
                    // The process classes come from the expected IDs, so actual IDs of unrelated
                    // classes are left out of the reported mismatch.
                    Set<ProcessClass> relevantProcessClasses = getProcessClassesForSgbmids(new ArrayList<>(preFilteredExpectedSgbmids));
                    List<SGBMID> filteredActualSgbmids = filterSgbmidsByProcessClass(preFilteredActualSgbmids, relevantProcessClasses, true);
                    throw new PSdZCommunicationException(PSdZErrorCodes.SVK_IST_DOES_NOT_MATCH_EXPECTED_SGBMIDS__FOR__ECU__EXCPECTED__ACTUAL__, context, new Object[]{ecuIdentifier, preFilteredExpectedSgbmids, filteredActualSgbmids, getMissingSgbmids(filteredActualSgbmids, preFilteredExpectedSgbmids), getSurplusSgbmids(filteredActualSgbmids, preFilteredExpectedSgbmids)});
                }
            }
        }
    }

    private class BLFlashTaskStep extends CommonFlashTaskStep {
        private static final String PERFORM_ECU_FLASH_BL = "performECUFlashBL";
        private static final String PERFORM_ECU_FLASH_BL_WITH_SIGNATURE = "performECUFlashBLWithSignature";
        /**
         * Counts this step's executions and is raised even when execution throws. The flash jobs
         * get mRepeatCounter > 0 as the repeat flag, so only the first attempt runs without it.
         */
        private int mRepeatCounter;
        private final BLFlashTA mTA;
        /**
         * Set by signalCancel and never reset here, so once set, every later HTTP attempt of this
         * step returns CANCEL without starting a job. Only the HTTP path reads it.
         */
        private boolean mCancelled = false;
        /**
         * Non-null only while an HTTP flash job is set up or running. It is read and written under
         * this step's monitor, so signalCancel can reach it.
         */
        private JobWrapperFactory.JobWrapper mHttpJobWrapper = null;

        BLFlashTaskStep(BLFlashTA pTA) {
            this.mTA = pTA;
            super.setTALElement(this.mTA);
            super.setTaskApi(BLFlashTask.this.getTaskApi());
            super.setTransactionCounterInterface(BLFlashTask.this.getTaskApi().getTransactionCounterInterface());
        }

        @Override
        public TaskResult doExecute() {
            long fileSize = BLFlashTask.this.getBLFlashMetric(this.mTA);
            this.mTA.setEstimatedExecutionTime(BLFlashTask.this.getEstimatedDurationOfCurrentTaForFilesize(fileSize));
            this.mTA.setFlashFileSize(fileSize);
            TAResult taResult;
            try {
                boolean httpBtldFlashAllowedByEcu = isHttpBtldFlashAllowedByEcu(BLFlashTask.this.mLink);
                if (httpBtldFlashAllowedByEcu) {
                    Protocol selected = BLFlashTask.this.mProtocolSelector.select(BLFlashTask.this.mNode, this.mTA.getSGBMID(), this.mTA.getPreferredProtocol());
                    // HTTP is used when the selector picked it and the HTTP jobs can reach the
                    // ECU. Otherwise UDS runs if it was selected or fallback is allowed for this
                    // ECU. If neither holds, preventUDSFallback produces the result.
                    if (httpProtocolSelectedAndAccessible(BLFlashTask.this.mCommonHttpJobs, selected)) {
                        taResult = performEcuFlashHttp();
                    } else if (isUDSProtocolRequiredOrFallbackAllowed(selected, BLFlashTask.this.getTALExecutionParams().getTALExecutionConfig().getECUsToPreventUDSFallback())) {
                        taResult = performBootloaderUpdateUds();
                    } else {
                        taResult = preventUDSFallback();
                    }
                } else {
                    taResult = performBootloaderUpdateUds();
                }
            } finally {
                this.mRepeatCounter++;
            }
            // SUCCESS removes the TA from the failure set, and REPEAT or CANCEL adds it. Any other
            // code leaves the set unchanged.
            switch (taResult.getTAReturnCode()) {
                case SUCCESS:
                    BLFlashTask.this.mFailedTAs.remove(this.mTA);
                    break;
                case REPEAT:
                case CANCEL:
                    BLFlashTask.this.mFailedTAs.add(this.mTA);
                    break;
                default:
                    break;
            }
            return TaskResults.convertToTaskResult(taResult);
        }

        /**
         * Both conditions are needed: a link of at least SP2021 and the ECU's
         * HTTP-bootloader-flash property. An MCDException while reading the properties gives
         * false, so the step falls back to the UDS path.
         */
        private boolean isHttpBtldFlashAllowedByEcu(Link pLink) {
            try {
                ECUProperties ecuProperties = BLFlashTask.this.mReadComParametersForEcuBA.getECUProperties(BLFlashTask.this.mNode.getId());
                return LinkHelper.isAtLeastSp2021(pLink) && ecuProperties.isHttpBtldFlashEnabled();
            } catch (MCDException e) {
                S_LOGGER.debug("MCD3Exception occured by checking if bl flash via http is allowed and accessable: " + e);
                S_LOGGER.warn("Return false because the COM-Parameter is not (yet) defined/set in the PDX-template.");
                return false;
            }
        }

        @Override
        public TA getTA() {
            return this.mTA;
        }

        @Override
        public TALLine getTALine() {
            return BLFlashTask.this.getTALLine();
        }

        private TAResult performBootloaderUpdateUds() {
            // The protocol recorded on the TA is KWP2000 only for a present BN2000 link.
            // Otherwise, including when there is no link, it is UDS.
            if (BLFlashTask.this.mLink == null || !BLFlashTask.this.mLink.isBN2000()) {
                this.mTA.setActualProtocol(Protocol.UDS);
            } else {
                this.mTA.setActualProtocol(Protocol.KWP2000);
            }
            String baseVariant = BLFlashTask.this.getEcuIdentifier().getBaseVariant();
            SGBMID sweUnit = this.mTA.getSGBMID();
            File signatureFile = getSignaturFileForSWEUnit(sweUnit);
            // With no signature file, the empty array makes performEcuFlashBL choose the job
            // without a signature.
            byte[] signature = new byte[0];
            if (signatureFile != null) {
                signature = obtainSignatureFromJSONFile(signatureFile, sweUnit, BLFlashTask.this.getBLID());
            }
            return performEcuFlashBL(baseVariant, sweUnit, signature);
        }

        private TAResult performEcuFlashBL(String pBaseVariant, SGBMID pSweUnit, byte[] pSignature) {
            // A non-empty signature switches the job, both event codes and the programming status
            // to their signature variants together, so events and job always match.
            boolean isSignatureAvailable = false;
            String ecuFlashType = PERFORM_ECU_FLASH_BL;
            PSdZEventCodes pSdZEventCodeStart = PSdZEventCodes.PERFORM_ECU_BLUPDATE_STARTED_WITH_PROTOCOL__;
            PSdZEventCodes pSdZEventCodeEnd = PSdZEventCodes.PERFORM_ECU_BLUPDATE_FINISHED_WITH_PROTOCOL__;
            PSdZProgrammingStatus programmingStatus = PSdZProgrammingStatus.performECUBLUpdate;
            if (pSignature != null && pSignature.length > 0) {
                isSignatureAvailable = true;
                ecuFlashType = PERFORM_ECU_FLASH_BL_WITH_SIGNATURE;
                pSdZEventCodeStart = PSdZEventCodes.PERFORM_ECU_BLUPDATE_WITH_SIGNATURE_STARTED_WITH_PROTOCOL__;
                pSdZEventCodeEnd = PSdZEventCodes.PERFORM_ECU_BLUPDATE_WITH_SIGNATURE_FINISHED_WITH_PROTOCOL__;
                programmingStatus = PSdZProgrammingStatus.performECUBLUpdateWithSignature;
            }
            TAResult taResult;
            try {
                BLFlashTask.S_LOGGER.debug("executeBLUpdate: " + ecuFlashType + " started for " + pBaseVariant + ", SWE=" + pSweUnit.toString());
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, pSdZEventCodeStart, ProgressInfo.ACTION_STARTED, programmingStatus, BLFlashTask.this.getEcuIdentifier(), this.mTA.getActualProtocol(), BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                if (isSignatureAvailable) {
                    // The repeat flag comes from mRepeatCounter, and the block size is the largest
                    // one allowed along the topology path from this node to the tester. Both jobs
                    // also get the line's pre-update erase and flash routines.
                    taResult = BLFlashTask.this.mBootloaderFlashJobs.performECUFlashBLWithSignature(BLFlashTask.this.getEcuIdentifier(), BLFlashTask.this.getTALLine().getPreBLUpdEraseRoutine(), BLFlashTask.this.getTALLine().getPreBLUpdFlashRoutine(), this.mTA.getSGBMID(), this.mRepeatCounter > 0, BLFlashTask.this.mTopology.getMaxBlockSizeAlongPathToTester(BLFlashTask.this.mNode), pSignature);
                } else {
                    taResult = BLFlashTask.this.mBootloaderFlashJobs.performECUFlashBL(BLFlashTask.this.getEcuIdentifier(), BLFlashTask.this.getTALLine().getPreBLUpdEraseRoutine(), BLFlashTask.this.getTALLine().getPreBLUpdFlashRoutine(), this.mTA.getSGBMID(), this.mRepeatCounter > 0, BLFlashTask.this.mTopology.getMaxBlockSizeAlongPathToTester(BLFlashTask.this.mNode));
                }
                BLFlashTask.S_LOGGER.debug("executeBLUpdate: " + ecuFlashType + " finished for " + pBaseVariant + ", SWE=" + pSweUnit.toString());
            } catch (PSdZRuntimeException e) {
                String message = "executeBLUpdate failed with error (result: " + TAReturnCode.CANCEL + ") for " + pBaseVariant + " in " + ecuFlashType + ": " + e;
                BLFlashTask.S_LOGGER.warn(message);
                taResult = new TAResult(TAReturnCode.CANCEL, e);
            }
            // The finished event fires both on success and after a caught failure, each time with
            // ACTION_FINISHED.
            BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, pSdZEventCodeEnd, ProgressInfo.ACTION_FINISHED, programmingStatus, BLFlashTask.this.getEcuIdentifier(), this.mTA.getActualProtocol(), BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
            return taResult;
        }

        private TAResult performEcuFlashHttp() {
            this.mTA.setActualProtocol(Protocol.HTTP);
            // Checking the flag, firing the start event and creating the wrapper all happen under
            // one lock. A concurrent signalCancel therefore either comes first and the job never
            // starts, or comes after and finds the wrapper to cancel.
            synchronized (this) {
                if (this.mCancelled) {
                    return new TAResult(TAReturnCode.CANCEL);
                }
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PERFORM_ECU_BLUPDATE_STARTED_WITH_PROTOCOL__, ProgressInfo.ACTION_STARTED, PSdZProgrammingStatus.performECUBLUpdate, BLFlashTask.this.getEcuIdentifier(), Protocol.HTTP, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                this.mHttpJobWrapper = BLFlashTask.this.getCommonHttpJobs().createHttpJobWrapper(BLFlashTask.this.getEcuIdentifier(), this.mTA.getSGBMID(), "PERFORM_ECU_FLASH_BL_HTTP", TACategories.BL_FLASH, PSdZProgrammingStatus.performECUBLUpdate);
            }
            TAResult result;
            try {
                // executed outside the lock so that signalCancel can reach the running job
                result = this.mHttpJobWrapper.execute();
            } finally {
                // Closing and clearing under the lock keeps signalCancel from cancelling a wrapper
                // that is already closed. The finally block runs even when execute throws.
                synchronized (this) {
                    this.mHttpJobWrapper.close();
                    this.mHttpJobWrapper = null;
                }
            }
            return result;
        }

        @Override
        public synchronized void signalCancel() {
            this.mCancelled = true;
            if (this.mHttpJobWrapper != null) {
                this.mHttpJobWrapper.cancel();
            }
        }
    }

    private class Authentication extends TaskStep {
        public Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
            super.setTALElement(pAuthenticationTalElement);
            super.setTaskApi(BLFlashTask.this.getTaskApi());
        }

        @Override
        public TaskResult doExecute() {
            PSdZProgrammingStatus status = PSdZProgrammingStatus.authenticateECUforBLUpdate;
            ECUIdentifier ecuIdentifier = BLFlashTask.this.getTALLine().getECUIdentifier();
            // The SUCCESS default is replaced by the first authentication attempt on every path
            // that reaches the final return.
            TAResult taResult = new TAResult(TAReturnCode.SUCCESS);
            try {
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_STARTED, ProgressInfo.ACTION_STARTED, status, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                // The seed check comes before any authentication call, so an empty seed sends
                // nothing to the ECU.
                if (!BLFlashTask.this.getPreparationResultWrapper().containsNotEmptySeed()) {
                    return createWhenSeedIsNullOrEmpty(status, ecuIdentifier);
                }
                taResult = authenticateAndExecuteTAL(ecuIdentifier);
                if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
                    BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, status, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                } else if (BLFlashTask.this.getSlaveBTLD() != null && isInvalidKey(taResult)) {
                    String message = "Authentication failed with error INVALID_KEY for bootloader id " + BLFlashTask.this.getMasterBTLD() + ". Authentication will be repeated with second bootloader id " + BLFlashTask.this.getSlaveBTLD() + ".";
                    BLFlashTask.S_LOGGER.warn(message);
                    BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZWarnEvent(this, null, PSdZEventCodes.AUTHENTICATION_FAILED_FOR_MASTER_BTLD_RETRY_AUTHENTICATION_FOR_SLAVE_BTLD, BLFlashTask.this.getEventManagerInternal().getCurrentEventID(), new ExecutionContext(ContextCategory.TAL, ecuIdentifier), new Object[]{BLFlashTask.this.getMasterBTLD(), BLFlashTask.this.getSlaveBTLD()}));
                    // The slave bootloader ID becomes active before the new preparation, so the
                    // fresh seed and the retry belong to it. The master is not tried again.
                    BLFlashTask.this.setSlaveAsActiveBTLD();
                    BLFlashTask.this.setmPreparationResultWrapper(BLFlashTask.this.mBootloaderFlashJobs.prepareECUforBLUpdate(ecuIdentifier, BLFlashTask.this.getTALExecutionParams().isFlaMode(), BLFlashTask.this.getTaskApi().mustCheckProgrammingCounter()));
                    if (!BLFlashTask.this.getPreparationResultWrapper().containsNotEmptySeed()) {
                        return createWhenSeedIsNullOrEmpty(status, ecuIdentifier);
                    }
                    taResult = authenticateAndExecuteTAL(ecuIdentifier);
                    if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
                        BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_FINISHED, ProgressInfo.ACTION_FINISHED, status, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                    } else {
                        BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZWarnEvent(this, null, PSdZEventCodes.AUTHENTICATION_FAILED_FOR_SLAVE_BTLD, BLFlashTask.this.getEventManagerInternal().getCurrentEventID(), new ExecutionContext(ContextCategory.TAL, ecuIdentifier), new Object[]{BLFlashTask.this.getSlaveBTLD()}));
                        BLFlashTask.S_LOGGER.warn("Authentication failed with error INVALID_KEY for second bootloader id " + BLFlashTask.this.getSlaveBTLD() + ".");
                    }
                }
            } catch (RuntimeException e) {
                BLFlashTask.this.getEventManagerInternal().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.AUTHENTICATE_ECUFOR_BLUPDATE_FINISHED_WITH_ERROR, ProgressInfo.ACTION_FINISHED_WITH_ERROR, status, ecuIdentifier, BLFlashTask.this.getEventManagerInternal().getCurrentEventID()));
                throw e;
            }
            return TaskResults.convertToTaskResult(taResult);
        }

        private TAResult authenticateAndExecuteTAL(ECUIdentifier ecuIdentifier) {
            // The challenge is signed from the seed, the extended authentication value and the
            // programming authentication level as an int. The line's mileage is sent along with
            // the signature.
            return BLFlashTask.this.mBootloaderFlashJobs.authenticateECUforBLUpdate(ecuIdentifier, BLFlashTask.this.signChallenge(BLFlashTask.this.getPreparationResultWrapper().getSeed(), BLFlashTask.this.getPreparationResultWrapper().getExtendedAuthValue(), BLFlashTask.this.mBootloaderFlashJobs.getAuthenticationLevelProg().getIntValue()), BLFlashTask.this.getTALExecutionParams().getMileage());
        }

        // error id of the first diag service event that signals INVALID_KEY
        private boolean isInvalidKey(TAResult pTaResult) {
            // Only the first event is checked. An empty event list makes get(0) throw, which
            // doExecute's catch reports as an authentication error before rethrowing.
            return pTaResult.getEvents().get(0).getErrorId() == 16653;
        }
    }
}
