/*
 * Builds the tasks that carry out vehicle coding for a TAL: a prepare/finalize pair, one coding
 * task per CD_DEPLOY line and one CAF-decryption task per distinct CAF SGBMID. Each coding or
 * decryption task is picked by coding version. That version comes from the first provided NCD when
 * the coding type is NCD_PROVIDED, otherwise from the FDL if one is given, otherwise from the CAF
 * looked up by its SGBMID. The TAL is changed along the way: technical actions are added to it,
 * and when a CAF cannot be found, the affected TA, CDDeploy, line or action is marked
 * NOT_EXECUTABLE and no task is made. PrioritizedCafs gathers the CAFs still to decrypt, each with
 * the highest coding priority among the ECUs that use it.
 */
package com.torvatec.psdz.talexecutor.factory.facade;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.spec.CafEvaluatorFactory;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.coding.coding1.spec.CafReaderFactoryBCI;
import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.securecoding.spec.SecureCodingServiceBCI;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.tal.TALLines;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.sad.bci.SadBCI;
import com.torvatec.psdz.talexecutor.resourcepolicy.CodingResourcePolicy;
import com.torvatec.psdz.talexecutor.resourcepolicy.DecryptCafResourcePolicy;
import com.torvatec.psdz.tasks.base.FinalizeTask;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.SkippableFinalizeTask;
import com.torvatec.psdz.tasks.base.SkippablePrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.bci.TaskExceptionServiceBCI;
import com.torvatec.psdz.tasks.base.factory.TaskFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.tasks.coding.AbstractDecryptCafTask;
import com.torvatec.psdz.tasks.coding.Coding1Task;
import com.torvatec.psdz.tasks.coding.Coding2Task;
import com.torvatec.psdz.tasks.coding.DecryptCaf1Task;
import com.torvatec.psdz.tasks.coding.DecryptCaf2Task;
import com.torvatec.psdz.tasks.coding.FinalizeVehicleCodingTask;
import com.torvatec.psdz.tasks.coding.PrepareVehicleCodingTask;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.Coding2JobsBCI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.Logger;

public class CodingTaskFactory extends TaskFactory {
    /**
     * Used only by PrioritizedCafs, to warn when an ECU has no coding priority.
     */
    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Collaborators handed to the tasks built here; the coding 1 jobs serve the prepare/finalize
     * tasks and Coding1Task, and the coding 2 jobs serve only Coding2Task.
     */
    private final Coding1JobsBCI mCoding1Jobs;
    private final Coding2JobsBCI mCoding2Jobs;
    private final CafEvaluatorFactory mCafEvaluatorFactory;
    private final CafReaderFactoryBCI mCafReaderFactory;
    private final SadBCI mSadBci;
    private final EventManagerInternal mEventManager;
    private final CommonCodingServiceBCI mCommonCodingService;
    private final ConfigurationBCI mConfiguration;
    private final CafEvaluatorBCI mCaf2Evaluator;
    private final Coding2ServiceBCI mCodingService;
    private final TaskExceptionServiceBCI mTaskExceptionService;

    /**
     * Package-private and positional: pCodingJobs fills mCoding1Jobs, while pCoding2Jobs comes
     * seventh, so argument order does not follow field order.
     */
    CodingTaskFactory(final Coding1JobsBCI pCodingJobs,
                      final CafEvaluatorFactory pCafEvaluatorFactory,
                      final CafReaderFactoryBCI pCafReaderFactory,
                      final SadBCI pSadBCI,
                      final EventManagerInternal pEventManager,
                      final CommonCodingServiceBCI pCommonCodingService,
                      final Coding2JobsBCI pCoding2Jobs,
                      final ConfigurationBCI pConfiguration,
                      final CafEvaluatorBCI pCaf2Evaluator,
                      final Coding2ServiceBCI pCodingService,
                      final TaskExceptionServiceBCI pTaskExceptionService) {
        mCoding1Jobs = pCodingJobs;
        mCoding2Jobs = pCoding2Jobs;
        mCafEvaluatorFactory = pCafEvaluatorFactory;
        mCafReaderFactory = pCafReaderFactory;
        mSadBci = pSadBCI;
        mEventManager = pEventManager;
        mCommonCodingService = pCommonCodingService;
        mConfiguration = pConfiguration;
        mCaf2Evaluator = pCaf2Evaluator;
        mCodingService = pCodingService;
        mTaskExceptionService = pTaskExceptionService;
    }

    @Override
    protected List<Task> createPrepareAndFinalizeTasks(TAL pTal, TaskApi pTaskApi, TaskList pTaskList,
                                                       TALExecutionParams pParams) {
        // Each system function is registered in the TAL under its task's unique name, and the task
        // wraps the returned element so its status is reported there.
        TechnicalTALExecutionAction prepareVehicleCodingTALElement = TALs.createSystemFunctionAndAddToTAL(pTal,
                PrepareVehicleCodingTask.getUniqueTaskName(), TALs.createPrepareOrFinalizeCoding(pTal));
        PrepareTask prepare = new PrepareVehicleCodingTask(prepareVehicleCodingTALElement, pTaskApi, pParams,
                mCoding1Jobs, pTal);
        TechnicalTALExecutionAction finalizeVehicleCodingTALElement = TALs.createSystemFunctionAndAddToTAL(pTal,
                FinalizeVehicleCodingTask.getUniqueTaskName(), TALs.createPrepareOrFinalizeCoding(pTal));
        FinalizeTask finalize = new FinalizeVehicleCodingTask(
                finalizeVehicleCodingTALElement, pTaskApi, pParams, mCoding1Jobs);

        // When the TAL-derived flag is false, both tasks are wrapped in their Skippable variants
        // rather than dropped, so the pair and their TAL elements still exist.
        if (!TALs.createPrepareOrFinalizeCoding(pTal)) {
            prepare = new SkippablePrepareTask(prepare);
            finalize = new SkippableFinalizeTask(finalize);
        }

        // Fixed-size list, prepare first and finalize second.
        return Arrays.asList(prepare, finalize);
    }

    @Override
    protected Task createSingleEcuTask(TALLine pTalLine, TaskApi pTaskApi, TaskList pTaskList,
                                       TALExecutionParams pParams, TAL pTal) {
        DiagAddress ecuAddress = pTalLine.getECUIdentifier().getDiagAddress();
        if (pTalLine.getTACategories() == TACategories.CD_DEPLOY) {
            final CodingVersion codingVersionToUse;
            // With NCD_PROVIDED, the first entry in the map's iteration order decides the version
            // for this line, whatever ECU or SGBMID that entry belongs to; an empty map throws.
            if (pParams.getCodingType() == CodingType.NCD_PROVIDED) {
                final Map<RequestNcd, NCD> mapSgbmidToNcd = pParams.getMapCafBtldSgbmidToNcd();
                if (mapSgbmidToNcd.isEmpty()) {
                    throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP,
                            pTalLine.getECUIdentifier(), "-");
                }
                final NCD givenNcd = mapSgbmidToNcd.entrySet().iterator().next().getValue();
                codingVersionToUse = CodingVersion.valueOfVersionPrefix(givenNcd.getCodingVersion());
            } else if (pParams.getFDL() != null) {
                final FDL fdlToCodeFrom = pParams.getFDL();
                codingVersionToUse = mCommonCodingService.getCodingVersionOf(fdlToCodeFrom);
            } else {
                // Only the first TA of the CDDeploy is consulted for the CAF SGBMID; an empty TA
                // list makes get(0) throw.
                CDDeploy cdDeploy = pTalLine.getCDDeploy();
                List<TA> cdDeployTas = cdDeploy.getTAs();
                TA cdDeployTa = cdDeployTas.get(0);
                SGBMID cafSgbmid = cdDeployTa.getSGBMID();
                try {
                    codingVersionToUse = mCommonCodingService.getCodingVersionOfCaf(cafSgbmid);
                } catch (PSdZResourceException cafNotFoundException) {
                    String exceptionId = pTaskApi.getNextExceptionID();
                    mTaskExceptionService.setThrowableAsFailureCause(cafNotFoundException, cdDeployTa, exceptionId);
                    cdDeployTa.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                    cdDeployTa.addCauseReferenceID(exceptionId);
                    cdDeployTa.setIDReference(exceptionId);
                    cdDeploy.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                    TALLines.propagateStatusToTALLine(pTalLine, cdDeployTa);
                    return null;
                }
            }

            switch (codingVersionToUse) {
                case CODING_VERSION_1:
                // UNKNOWN is handled exactly like coding version 1.
                case UNKNOWN: {
                    // A separate CafEvaluator is built for each line from the FA, FP, NCD map and
                    // coding type.
                    CafEvaluator cafEvaluator = mCafEvaluatorFactory.createCafEvaluator(
                            pParams.getFA(),
                            pParams.getFP(),
                            pParams.getMapCafBtldSgbmidToNcd(),
                            pParams.getCodingType());
                    // The secure coding and NCD common services are fetched from the Registry on
                    // each call rather than injected, so they must be registered before tasks are
                    // created.
                    return new Coding1Task(ecuAddress,
                            pTalLine,
                            pTaskApi,
                            pTaskList,
                            pParams,
                            cafEvaluator,
                            mCoding1Jobs,
                            mTopology,
                            mSadBci,
                            mEventManager,
                            Registry.getInstance().get(SecureCodingServiceBCI.class),
                            Registry.getInstance().get(NcdCommonServiceBCI.class));
                }
                case CODING_VERSION_2:
                    return new Coding2Task(ecuAddress,
                            pTalLine,
                            pTaskApi,
                            pTaskList,
                            pParams,
                            mCoding2Jobs,
                            mTopology,
                            mSadBci,
                            mEventManager,
                            mCaf2Evaluator,
                            mConfiguration,
                            mCodingService,
                            Registry.getInstance().get(SecureCodingServiceBCI.class),
                            Registry.getInstance().get(NcdCommonServiceBCI.class));
                default:
                    break;
            }
        }
        return null;
    }

    @Override
    protected ResourcePolicy createResourcePolicy(TALLine pTalLine) {
        // The policy is keyed only by the line's ECU identifier.
        return new CodingResourcePolicy(pTalLine.getECUIdentifier());
    }

    @Override
    protected List<Task> createAdditionalTasks(TAL pFor, TaskApi pTaskApi, TaskList pTaskList,
                                               TALExecutionParams pParams) {
        // Priorities are taken from the task API and keyed by ECU; PrioritizedCafs turns them into
        // one priority per CAF SGBMID.
        Map<ECUIdentifier, Long> codingPriorities = pTaskApi.getCodingPriorities();
        Iterable<Map.Entry<SGBMID, Long>> prioritizedCafIds = new PrioritizedCafs(pFor,
                codingPriorities);

        List<Task> tasks = new ArrayList<>();
        // Tasks are made in HashMap iteration order of the collected CAFs, not sorted by priority;
        // the priority is passed into each task instead.
        for (Map.Entry<SGBMID, Long> prioritizedCafId : prioritizedCafIds) {
            SGBMID cafId = prioritizedCafId.getKey();
            // The long priority is narrowed with intValue, so a value outside the int range wraps.
            int priority = prioritizedCafId.getValue().intValue();

            String taskName = AbstractDecryptCafTask.getToStringRepresentation(cafId);
            // The technical action is looked up by the task's string name and reused if present,
            // so a CAF already represented in the TAL does not get a second action; only a new one
            // gets its affected ECUs set.
            TechnicalTALExecutionAction decryptCafTalElement = pFor.getTechnicalAction(taskName);
            if (decryptCafTalElement == null) {
                decryptCafTalElement = new TechnicalTALExecutionAction(taskName);
                decryptCafTalElement.setAffectedEcus(getAffectedEcusForTechnicalTALExecutionAction(pFor, cafId));
                pFor.addTechnicalAction(decryptCafTalElement);
            }

            AbstractDecryptCafTask decryptCafTask = createDecryptCafTask(cafId,
                    priority,
                    pParams,
                    decryptCafTalElement,
                    pTaskApi);
            // createDecryptCafTask yields null when the CAF's version cannot be found or matches
            // no case, and such CAFs simply get no task.
            if (decryptCafTask != null) {
                tasks.add(decryptCafTask);
            }
        }
        return tasks;
    }

    /**
     * Unlike PrioritizedCafs, this ignores execution status and NCD validity: every CD_DEPLOY line
     * with a TA for the CAF counts. An ECU is added once per matching TA, so a line with two TAs
     * for the same SGBMID lists its ECU twice.
     */
    private static List<ECUIdentifier> getAffectedEcusForTechnicalTALExecutionAction(TAL pTal, SGBMID pCafId) {
        List<ECUIdentifier> affectedEcus = new CopyOnWriteArrayList<>();

        List<TALLine> talLinesCdDeploy = pTal.getLines(TACategories.CD_DEPLOY);
        for (TALLine talLineCdDeploy : talLinesCdDeploy) {
            CDDeploy cdDeploy = talLineCdDeploy.getCDDeploy();
            List<TA> listTa = cdDeploy.getTAs();

            for (TA taCdDeploy : listTa) {
                SGBMID sgbmid = taCdDeploy.getSGBMID();
                if (sgbmid.equals(pCafId)) {
                    affectedEcus.add(talLineCdDeploy.getECUIdentifier());
                }
            }
        }

        return affectedEcus;
    }

    private AbstractDecryptCafTask createDecryptCafTask(SGBMID pCafId,
                                                        int pPriority,
                                                        TALExecutionParams pParams,
                                                        TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pTaskApi) {
        // Uses the same three-way version choice as createSingleEcuTask, but a missing CAF marks
        // the technical action rather than a TA.
        FDL fdl = pParams.getFDL();
        CodingVersion codingVersionOfCaf;
        if (pParams.getCodingType() == CodingType.NCD_PROVIDED) {
            final Map<RequestNcd, NCD> mapSgbmidToNcd = pParams.getMapCafBtldSgbmidToNcd();
            // The message arguments are swapped relative to createSingleEcuTask: "-" stands for
            // the ECU and the CAF SGBMID is given instead.
            if (mapSgbmidToNcd.isEmpty()) {
                throw new PSdZArgumentException(PSdZErrorCodes.NCD_NOT_FOUND_FOR_SGBMID__IN__MAP,
                        "-",
                        pCafId);
            }
            // As with coding tasks, the first NCD in the map decides the version for every CAF,
            // not an NCD matched to pCafId.
            final NCD givenNcd = mapSgbmidToNcd.entrySet().iterator().next().getValue();
            codingVersionOfCaf = CodingVersion.valueOfVersionPrefix(givenNcd.getCodingVersion());
        } else if (fdl != null) {
            codingVersionOfCaf = mCommonCodingService.getCodingVersionOf(fdl);
        } else {
            try {
                codingVersionOfCaf = mCommonCodingService.getCodingVersionOfCaf(pCafId);
            } catch (PSdZResourceException cafNotFoundException) {
                // Only the failure cause and NOT_EXECUTABLE status are set on the action; no cause
                // reference ID is attached here.
                mTaskExceptionService.setThrowableAsFailureCause(cafNotFoundException, pTechnicalTALExecutionAction,
                        pTaskApi.getNextExceptionID());
                pTechnicalTALExecutionAction.setStatus(ExecutionStatus.NOT_EXECUTABLE);
                return null;
            }
        }
        CodingType codingType = pParams.getCodingType();
        final AbstractDecryptCafTask decryptCafTask;
        switch (codingVersionOfCaf) {
            case CODING_VERSION_1:
            case UNKNOWN:
                // The FDL is passed as read, so the reader gets null whenever the params carry no
                // FDL, even though the version came from the NCD or the CAF.
                CafReader cafReader = mCafReaderFactory
                        .createCafReader(fdl, codingType);
                decryptCafTask = new DecryptCaf1Task(pTechnicalTALExecutionAction, cafReader, pCafId, pPriority,
                        pParams.getVin(), pTaskApi, codingType);
                break;
            case CODING_VERSION_2:
                decryptCafTask = new DecryptCaf2Task(pTechnicalTALExecutionAction
                        , pCafId
                        , pPriority
                        , pParams.getVin()
                        , pTaskApi
                        , codingType
                        , mSadBci
                        , mConfiguration);
                break;
            default:
                decryptCafTask = null;
                break;
        }
        // Each created task gets one resource from a fresh DecryptCafResourcePolicy built by the
        // base class's resource builder.
        if (decryptCafTask != null) {
            ResourcePolicy resourcePolicy = new DecryptCafResourcePolicy();
            Resource resource = getResourceBuilder().createResource(resourcePolicy);
            decryptCafTask.addResource(resource);
        }
        return decryptCafTask;
    }

    /**
     * Built completely in the constructor, so later iteration only reflects the TAL as it was at
     * construction. Keys are CAF SGBMIDs and values are the highest coding priority seen for that
     * CAF.
     */
    private static class PrioritizedCafs implements Iterable<Map.Entry<SGBMID, Long>> {
        private final Map<ECUIdentifier, Long> mCodingPriorities;
        private final Map<SGBMID, Long> mPrioritizedCafs = new HashMap<>();

        PrioritizedCafs(TAL pTal, Map<ECUIdentifier, Long> pCodingPriorities) {
            mCodingPriorities = pCodingPriorities;
            add(pTal);
        }

        @Override
        public Iterator<Map.Entry<SGBMID, Long>> iterator() {
            return mPrioritizedCafs.entrySet().iterator();
        }

        private void add(TAL pTal) {
            // Filters lines by category; the CDDeploy of a non-CD_DEPLOY line is never read.
            for (TALLine talLine : pTal.getTALLines()) {
                if (talLine.getTACategories() == TACategories.CD_DEPLOY) {
                    add(talLine);
                }
            }
        }

        private void add(TALLine pTalLine) {
            CDDeploy cdDeploy = pTalLine.getCDDeploy();
            // Only an EXECUTABLE CDDeploy contributes; every TA of a line in any other state is
            // skipped, whatever its own status.
            if (statusAllowsExecution(cdDeploy)) {
                long priority = getCodingPriority(pTalLine.getECUIdentifier());
                for (TA ta : cdDeploy.getTAs()) {
                    // The cast requires every TA of a CD_DEPLOY to be a CDDeployTA, or a
                    // ClassCastException ends construction.
                    add((CDDeployTA) ta, priority);
                }
            }
        }

        private static boolean statusAllowsExecution(CDDeploy pCdDeploy) {
            if (pCdDeploy.getStatus() == ExecutionStatus.EXECUTABLE) {
                return true;
            }
            return false;
        }

        private long getCodingPriority(ECUIdentifier pEcuIdentifier) {
            // An ECU missing from the map gets priority 0 after a warning, so its CAFs rank lowest
            // unless another ECU using them has a higher priority.
            Long priority = mCodingPriorities.get(pEcuIdentifier);
            if (priority != null) {
                return priority.longValue();
            }
            sLogger.warn(String.format("Coding priority for ecu %s is undefinied", pEcuIdentifier));
            return 0;
        }

        private void add(CDDeployTA pTa, long pPriority) {
            // A TA contributes only if it is itself EXECUTABLE and its NCD is not yet valid, so
            // CAFs whose NCDs already exist are not decrypted again.
            if (statusAllowsExecution(pTa) && ncdNotAlreadyGenerated(pTa)) {
                add(pTa.getSGBMID(), pPriority);
            }
        }

        private static boolean statusAllowsExecution(CDDeployTA pTa) {
            if (pTa.getStatus() == ExecutionStatus.EXECUTABLE) {
                return true;
            }
            return false;
        }

        private static boolean ncdNotAlreadyGenerated(CDDeployTA pTa) {
            // Requires getNCD to return an NCD object; a null would throw here.
            return pTa.getNCD().isValid() == false;
        }

        /**
         * Keeps the maximum per CAF, independent of visiting order: if ECU A with priority 5 and
         * ECU B with priority 3 both use a CAF, the stored value is 5 whichever comes first. An
         * equal value just rewrites the same number.
         */
        private void add(SGBMID pCafId, long pPriority) {
            Long oldPrio = mPrioritizedCafs.get(pCafId);
            long newPrio;
            if (oldPrio != null && oldPrio.longValue() > pPriority) {
                newPrio = oldPrio.longValue();
            } else {
                newPrio = pPriority;
            }
            mPrioritizedCafs.put(pCafId, newPrio);
        }
    }
}
