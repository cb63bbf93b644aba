/*
 * Runs the preparation step of a TAL execution. It refreshes the TAL's installed-ECU list, rejects
 * the run when programming counters are exhausted, optionally checks the approval charging state,
 * and then asks the TAL system function to prepare the vehicle. The result supplies an ECU list
 * that is stored on the task API, plus flash prerequisites that are registered as dynamic
 * dependencies on every MostFlashEntryPointTask. The inner step class holds this logic and hands
 * throwable, finish and event handling back to the outer task. Dependencies are applied at most
 * once per task instance, guarded by a shared flag; a communication failure falls back to a
 * prerequisite set derived from the flash tasks.
 */
package com.torvatec.psdz.talexecutor.tasks;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TechnicalTALExecutionAction;
import com.torvatec.psdz.api.events.PSdZEvent;
import com.torvatec.psdz.api.events.PSdZProgrammingStatus;
import com.torvatec.psdz.api.events.PSdZProgressEvent;
import com.torvatec.psdz.api.events.ProgressInfo;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.talexecutor.AEPChecker;
import com.torvatec.psdz.talexecutor.data.TALExecutionCompanionBCI;
import com.torvatec.psdz.tasks.base.PrepareTask;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicle;
import com.torvatec.psdz.tasks.base.scheduler.TaskDependenciesXML;
import com.torvatec.psdz.tasks.flash.FlashTask;
import com.torvatec.psdz.tasks.flash.MostFlashEntryPointTask;
import com.torvatec.psdz.uc.CheckProgrammingCounterBCI;
import com.torvatec.psdz.vehicle.base.ecu.ECUIdentifierConstant;
import com.torvatec.psdz.vehicle.connection.bci.TalSystemFunctionBCI;
import com.torvatec.psdz.vehicle.connection.data.ApprovalChargingState;
import com.torvatec.psdz.vehicle.connection.data.ECUPrerequisite;
import com.torvatec.psdz.vehicle.connection.data.PrepareTALExecutionResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

@PrepareVehicle
public class PrepareTALExecutionTask extends PrepareTask {
   private static final String PREPARE_TAL_TASK_NAME = "PrepareTALExecution";
   private static final Logger sLogger = LoggerFactory.create();
   /**
    * Constant 3000 ms estimate reported by getEstimatedDuration, whatever the size of the TAL.
    */
   private static final int PREPARE_DURATION_MS = 3000;
   private final TalSystemFunctionBCI mTalSystemFunction;
   /**
    * Task list read for the thereWillBeFlashing flag and for the FlashTask and
    * MostFlashEntryPointTask instances that receive dependencies.
    */
   private final TaskList mTaskList;
   private final EventManagerInternal mEventManager;
   /**
    * Set once dynamic dependencies have been registered; later calls to
    * processDynamicMostDependencies return early, so the fallback set is never added on top of
    * prerequisites already applied from a result.
    */
   private boolean mDynamicDependenciesProcessed = false;

   public PrepareTALExecutionTask(TechnicalTALExecutionAction pTechnicalTALExecutionAction, TaskApi pExecCompanion,
         TaskList pTaskList, TALExecutionParams pParams, TalSystemFunctionBCI pTalSystemFunction) {
      super(pTechnicalTALExecutionAction, pExecCompanion, pParams);
      // Looked up once from the registry without session data; used to fire the approval charging
      // state event.
      this.mEventManager = Registry.getInstance().<EventManagerInternal>get(EventManagerInternal.class);
      this.mTaskList = pTaskList;
      this.mTalSystemFunction = pTalSystemFunction;
      // Assigning this step to mTaskStep is what links the task to the prepare logic in
      // PrepareTALExecutionTaskStep.
      this.mTaskStep = new PrepareTALExecutionTaskStep();
   }

   public static String getUniqueTaskName() {
      return PREPARE_TAL_TASK_NAME;
   }

   @Override
   public void extractAndRegisterTasksIDependOn(TaskList pOn) {
      // there are no other task it could depend on
   }

   @Override
   public long getEstimatedDuration() {
      return PREPARE_DURATION_MS;
   }

   @Override
   public String toString() {
      return getUniqueTaskName();
   }

   @Override 
   protected void fireProgressEvent(ProgressInfo pProgressInfo) {
      // Only ACTION_STARTED maps to the started event code; every other progress value is reported
      // with the finished code, and both carry the current event ID from the internal event
      // manager.
      if (pProgressInfo == ProgressInfo.ACTION_STARTED) {
         getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_TALEXECUTION_STARTED, pProgressInfo,
               PSdZProgrammingStatus.prepareTALExecution, getTaskApi().getEventManagerInternal().getCurrentEventID()));
      } else {
         getTaskApi().firePSdZEvent(new PSdZProgressEvent(this, PSdZEventCodes.PREPARE_TALEXECUTION_FINISHED, pProgressInfo,
               PSdZProgrammingStatus.prepareTALExecution, getTaskApi().getEventManagerInternal().getCurrentEventID()));
      }
   }

   /**
    * Carries the actual preparation work; as an inner class it reads the outer task's params, task
    * list and dependency flag directly.
    */
   private class PrepareTALExecutionTaskStep extends PrepareTask.PrepareTaskStep {

      private PrepareTALExecutionTaskStep() {
         super();
      }


      /**
       * Checks the programming counter for the ECUs of the given TAL. If limits are exhausted,
       * an exception is thrown.
       * 
       * @param pConnectonSessionData session context, to choose vehicle instance to be checked
       * @param pTAL the tal to check
       */
      private void checkProgrammingCounter(ConnectionSessionData pConnectonSessionData, TAL pTAL,
            boolean pIsProgrammingCounterCheckRequired) {
         CheckProgrammingCounterBCI checkProgrammingCounter =
               Registry.getInstance().<CheckProgrammingCounterBCI>get(CheckProgrammingCounterBCI.class, pConnectonSessionData);
         List<ECUIdentifier> exhaustedECUs = checkProgrammingCounter.check(pTAL, pIsProgrammingCounterCheckRequired);

         // A null list and an empty list both mean no ECU is exhausted, and the method returns
         // normally.
         if (exhaustedECUs != null && !exhaustedECUs.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (ECUIdentifier exhaustedECU : exhaustedECUs) {
               // Each identifier is followed by a space, so two exhausted ECUs A and B give "A B "
               // with a trailing blank; the builder is passed as the single message argument.
               sb.append(exhaustedECU).append(' ');
            }

            throw new PSdZStateException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.PROGRAMMING_COUNTER_EXHAUSTED__,
                  new ExecutionContext(ContextCategory.VEHICLE), new Object[] { sb });
         }
      }


      @Override
      public TaskResult doExecute() {

         try {
            // update the currently installed ECUs
            PrepareTALExecutionTask.this.mParams.getTAL().extendInstalledECUList();
   
            // Throws PSdZStateException on exhausted counters; the catch below handles only
            // PSdZCommunicationException, so no fallback dependencies are applied in that case.
            this.checkProgrammingCounter(PrepareTALExecutionTask.this.mParams.getConnectionSessionData(), PrepareTALExecutionTask.this.mParams.getTAL(), PrepareTALExecutionTask.this.mParams.isProgrammingCounterChecked());
   
            // check AEP
            if(PrepareTALExecutionTask.this.mParams.isUseAEP()) {
               final TalSystemFunctionBCI talSystemFunctionBCI =
                     Registry.getInstance().<TalSystemFunctionBCI>get(TalSystemFunctionBCI.class, PrepareTALExecutionTask.this.mParams.getConnectionSessionData());
               try {
                  AEPChecker aepCheck = new AEPChecker(Registry.getInstance().<TALExecutionCompanionBCI>get(TALExecutionCompanionBCI.class, PrepareTALExecutionTask.this.mParams.getConnectionSessionData()), PrepareTALExecutionTask.this.mParams.getTAL(), Registry.getInstance().<EventManagerInternal>get(EventManagerInternal.class), talSystemFunctionBCI);
                  ApprovalChargingState chargingState = aepCheck.check();

                  // The charging state event is fired whether or not the state is ok; on failure,
                  // an event from the same state is also attached to the fatal result.
                  PrepareTALExecutionTask.this.mEventManager.firePSdZEvent(chargingState.getEvent(this));

                  if (!chargingState.isOk()) {
                     return new TaskResult(TaskReturnCode.FATAL_ERROR, chargingState.getEvent(this));
                  }
               } catch (Exception e) {
                  // Catching Exception turns any failure from the checker or from the registry
                  // lookups inside this try into a FATAL_ERROR result.
                  return new TaskResult(TaskReturnCode.FATAL_ERROR, e);
               }
            }
   
            // Passes the refreshed installed-ECU list, whether the task list contains flashing,
            // and the ROE and TAS management flags from the execution config.
            PrepareTALExecutionResult result =
                  PrepareTALExecutionTask.this.mTalSystemFunction.prepareTALExecution(PrepareTALExecutionTask.this.mParams.getTAL().getInstalledECUList_ist(), PrepareTALExecutionTask.this.mTaskList.thereWillBeFlashing(),
                        PrepareTALExecutionTask.this.mParams.getTALExecutionConfig().isManageRoe(), PrepareTALExecutionTask.this.mParams.getTALExecutionConfig().isManageTas());
            
            sLogger.trace(new StringBuilder("read ").append(result.getFeTraFlaECUs().size())
						.append(" FeTraFlaECUs: ").append(result.getFeTraFlaECUs()).toString());
			PrepareTALExecutionTask.this.getTaskApi().setFeTraFlaECUs(result.getFeTraFlaECUs());
            
			sLogger.trace(new StringBuilder("read ").append(result.getFlashPreRequisites().size())
					.append(" FlashPreRequisites: ").append(result.getFlashPreRequisites()).toString());
            // Runs before the continue check, so the result's prerequisites are registered even
            // when the prepare call asks to stop.
            processDynamicMostDependencies(result.getFlashPreRequisites());
            
            // A stop request becomes a PSdZCommunicationException carrying the result's context;
            // the catch below then calls the fallback, which returns early because the flag is
            // already set.
            if(!result.isContinueProgramming()) {
            	throw new PSdZCommunicationException(ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.PREPARE_TALEXECUTION_FAILED, result.getExecContext());
            }
            
            return new TaskResult(TaskReturnCode.FINISHED);

         } catch (PSdZCommunicationException e) {
            // Fallback for communication failures raised by prepareTALExecution itself; the
            // exception is rethrown after the dependencies are set, so the failure still
            // propagates.
            processDynamicMostDependencies(getDefaultFlashPrerequisites());
            throw e;
         }

      }
      
      /**
       * Builds the fallback from the flash tasks alone: one ECUPrerequisite when both MMC_31 and
       * MMC_AB have a FlashTask, otherwise an empty list.
       */
      private Collection<ECUPrerequisite> getDefaultFlashPrerequisites() {
    	  boolean mmc31contained = false;
    	  boolean mmcABcontained = false;
    	  ECUIdentifier MMC_31 = ECUIdentifierConstant.MMC_31;
    	  ECUIdentifier MMC_AB = ECUIdentifierConstant.MMC_AB;
    	  List<FlashTask> flashTasks = PrepareTALExecutionTask.this.mTaskList.getTasks(FlashTask.class);
    	  Iterator<FlashTask> iterator = flashTasks.iterator();
    	  
    	  // The loop stops as soon as both addresses are found; when only one or neither is
    	  // present, every flash task is scanned.
    	  while(iterator.hasNext() && (!(mmc31contained&&mmcABcontained))) {
		        FlashTask flashTask = iterator.next(); 
		        if(flashTask.getTALLine().getECUIdentifier().equals(MMC_31)) {
		      		mmc31contained = true;
		        }else if(flashTask.getTALLine().getECUIdentifier().equals(MMC_AB)) {	
		      		mmcABcontained = true;
		      	}		     
		 }
    	  	
    	  	Collection<ECUPrerequisite> retVal = new ArrayList<>();
    		if(mmc31contained && mmcABcontained) {
	    		// Built with MMC_AB first and MMC_31 second; each entry point later receives
	    		// getPrerequisite then getDependent, so swapping these arguments reverses the
	    		// registered dependency.
	    		final ECUPrerequisite ecuPrerequisite = new ECUPrerequisite(MMC_AB, MMC_31);
	    		sLogger.info(
	    				new StringBuilder("defined ECUPrerequisite on fallback due to task "
	    						+ "failure ").append(ecuPrerequisite).toString());
	    		retVal.add(ecuPrerequisite);	    	  
    	    }else {
    			sLogger.info("no fallback ECUPrerequisite needed as not both MMC addresses are "
    					+ "to be flashed");
	      	}
    		return retVal;
      }

      /**
       * @see com.torvatec.psdz.tasks.base.PrepareTask.
       *      PrepareTaskStep#onThrowable(java.lang.Throwable)
       */
      @Override
      public TaskResult onThrowable(Throwable pThrowable) {
         return PrepareTALExecutionTask.this.handleThrowable(pThrowable, true);
      }

      /**
       * @see com.torvatec.psdz.tasks.base.PrepareTask.
       *      PrepareTaskStep#onFinish(com.torvatec.psdz.tasks.base.TaskResult)
       */
      @Override
      public void onFinish(TaskResult pTaskResult) {
         PrepareTALExecutionTask.this.setStatusOnExecutionFinished(pTaskResult);
      }

      /**
       * @see com.torvatec.psdz.tasks.base.PrepareTask.
       *      PrepareTaskStep#onEvent(com.torvatec.psdz.api.events.PSdZEvent)
       */
      @Override
      public void onEvent(PSdZEvent pEvent) {
         PrepareTALExecutionTask.this.handleEvent(pEvent);
      }
      
      /**
	 * Analyzes the received dependency collection and registers the dynamic dependencies
	 * to all instances of the {@link MostFlashEntryPointTask}.
	 * 
	 * @see MostFlashEntryPointTask#processDynamicDependency(ECUIdentifier, ECUIdentifier)
	 * 
	 * @param pFlashDependencies mostTraFla Dependencies as described in
	 * {@link PrepareTALExecutionResult#getFlashPreRequisites()}
	 */
        private void processDynamicMostDependencies(Iterable<ECUPrerequisite> pFlashDependencies) {
            sLogger.trace("entering processDynamicMostDependencies()");
            // Ensures dependencies are applied at most once per task instance, whichever path,
            // result or fallback, runs first.
            if (mDynamicDependenciesProcessed) 
            {
                sLogger.trace("leave processDynamicMostDependencies() - already processed before");
                return;
            }

            // Every prerequisite is registered on every entry point: two entry points and three
            // prerequisites give six processDynamicDependency calls. With no entry points nothing
            // is registered, but the flag is still set.
            for (MostFlashEntryPointTask entrypoint : mTaskList.getTasks(MostFlashEntryPointTask.class)) 
            {
                for (ECUPrerequisite prerequisite : pFlashDependencies) {
                    entrypoint.processDynamicDependency(prerequisite.getPrerequisite(), prerequisite.getDependent());
                }
            }
            // Set only after all registrations complete; if one throws, the flag stays false and a
            // later call would register again.
            mDynamicDependenciesProcessed = true;
            // The dependency XML for the whole task list is built before sLogger.trace is called,
            // so it is produced even when trace output is disabled.
            sLogger.trace(new StringBuilder("analysing taskdependencies:\n").append(new TaskDependenciesXML().write(mTaskList.getTaskList())).toString());

        }
   }
}
