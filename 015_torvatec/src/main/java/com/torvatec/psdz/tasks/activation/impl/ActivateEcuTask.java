/*
 * Runs the ECU-activate transactions of a single TAL line as one single-ECU task. The constructor
 * creates authentication, preparation and finalization TAL elements, attaches each one to the
 * line, and wraps each in a step that only logs and reports FINISHED. It also registers one
 * EcuActivationTaskStep for each EcuActivateTA. Each activation step picks a protocol version and
 * a programming token, calls the injected DoppelSpeicherSteuergeraeteBCI, stores the time of the
 * call, and maps a non-null result to a failure or a warning using its sub-task and error IDs. A
 * failure is recorded on the TAL element, and the ECU is put on the TaskApi's blacklist.
 */
package com.torvatec.psdz.tasks.activation.impl;

import com.torvatec.psdz.api.data.MirrorProtocolVersionCto;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.EcuActivateTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TACategory;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.core.common.data.tal.EcuActivationConfig;
import com.torvatec.psdz.core.common.data.tal.MirrorProtocolVersion;
import com.torvatec.psdz.core.common.data.tal.Prerequisites;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.tasks.activation.spec.DoppelSpeicherSteuergeraeteBCI;
import com.torvatec.psdz.tasks.base.AbstractPreparation;
import com.torvatec.psdz.tasks.base.SingleEcuTask;
import com.torvatec.psdz.tasks.base.TAExecutionTaskStep;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.base.TaskList;
import com.torvatec.psdz.tasks.base.TaskResult;
import com.torvatec.psdz.tasks.base.TaskReturnCode;
import com.torvatec.psdz.tasks.base.TaskStep;
import com.torvatec.psdz.tasks.base.annotations.EcuActivation;
import com.torvatec.psdz.tasks.base.annotations.MirrorDeploy;
import com.torvatec.psdz.tasks.base.annotations.PrepareVehicleFlash;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.connection.data.ActivateRsuEcuResult;

import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

@EcuActivation
public class ActivateEcuTask extends SingleEcuTask {
  private static final Logger S_LOGGER = LoggerFactory.create();

  private final DoppelSpeicherSteuergeraeteBCI mDoppelSpeicherSteuergeraeteBCI;
  private final TaskStep mAuthentication;
  private final TaskStep mPreparation;
  private final TaskStep mFinalization;
  private String mError;
  private final EventManagerInternal mEventManagerInternal;
  /**
   * Milliseconds since the epoch, set right after an activation call returns normally, whether or
   * not the result reports an error. It stays unchanged when the call throws.
   */
  private long mTimeStamp;

  public ActivateEcuTask(TALLine pTALLine, TaskApi pTaskApi, TALExecutionParams pParams,
                         TopologyManager pTopology,
                         DoppelSpeicherSteuergeraeteBCI pDoppelSpeicherSteuergeraeteBCI) {
    super(pTALLine.getECUIdentifier().getDiagAddress(), pTALLine, pTaskApi, pParams, pTopology);
    mDoppelSpeicherSteuergeraeteBCI = pDoppelSpeicherSteuergeraeteBCI;
    // Fetched once from the global Registry. The warning events built in the activation step take
    // their event ID from it.
    mEventManagerInternal = Registry.getInstance().get(EventManagerInternal.class);
    /* authentication TAL element */
    final com.torvatec.psdz.api.data.tal.talstatus.Authentication authenticationTalElement =
        new com.torvatec.psdz.api.data.tal.talstatus.Authentication();
    // The same element object is held by the step and set on the line, so both refer to one
    // instance. Its ID reference comes from the TaskApi.
    authenticationTalElement.setIDReference(getTaskApi().getNextAuthenticationID());
    mAuthentication = new Authentication(authenticationTalElement);
    pTALLine.setAuthentication(authenticationTalElement);
    /* preparation TAL element */
    final com.torvatec.psdz.api.data.tal.talstatus.Preparation preparationTalElement =
        new com.torvatec.psdz.api.data.tal.talstatus.Preparation();
    preparationTalElement.setIDReference(getTaskApi().getNextPreparationID());
    mPreparation = new Preparation(preparationTalElement, this);
    pTALLine.setPreparation(preparationTalElement);
    /* finalization TAL element */
    final com.torvatec.psdz.api.data.tal.talstatus.Finalization finalizationTalElement =
        new com.torvatec.psdz.api.data.tal.talstatus.Finalization();
    // Unlike authentication and preparation, the finalization element gets no ID reference here.
    mFinalization = new Finalization(finalizationTalElement);
    pTALLine.setFinalization(finalizationTalElement);
    // Only EcuActivateTA entries get an execution step. A TA of any other type in the list gets no
    // step at all.
    for (TA ta : getTAs()) {
      if (ta instanceof EcuActivateTA) {
        addTaExecution(ta, new EcuActivationTaskStep((EcuActivateTA) ta));
      }
    }
  }

  @Override
  protected TaskStep getEcuAuthentication() {
    return mAuthentication;
  }

  @Override
  protected TaskStep getEcuFinalization() {
    return mFinalization;
  }

  @Override
  protected TaskStep getEcuPreparation() {
    return mPreparation;
  }

  @Override
  protected List<TA> getTAs() {
    // The line's ecu-activate category is read again on every call, so later changes to that list
    // are seen.
    return getTALLine().getEcuActivate().getTAs();
  }

  @Override
  protected TACategory getTransaction() {
    return getTALLine().getEcuActivate();
  }

  @Override
  protected TACategories getTransactionsCategory() {
    return TACategories.ECU_ACTIVATE;
  }

  @Override
  protected TA[] sortTAs(ECUIdentifier ecuIdentifier) {
    // The TAs keep their list order, and the identifier argument does not affect the result.
    TA[] result = getTAs().toArray(new TA[getTAs().size()]);
    return result;
  }

  @Override
  public void extractAndRegisterTasksIDependOn(TaskList pTaskList) {
    // The task depends on three groups: the single-ECU tasks named by the line's prerequisite IDs,
    // every task annotated PrepareVehicleFlash, and the MirrorDeploy tasks for this ECU's
    // diagnostic address. All of these are registered as dependencies of this task.
    Collection<Integer> prereqs = Prerequisites.toInteger(getTALLine().getPrerequisites());
    addDependencies(pTaskList.getSingleEcuTasksForIDs(prereqs));
    addDependencies(pTaskList.getTasksByAnnotation(PrepareVehicleFlash.class));
    addDependencies(pTaskList.getEcuSpecificTasksByAnnotation(MirrorDeploy.class, getEcuIdentifier().getDiagAddress()));
  }

  @Override
  public long getEstimatedDuration() {
    return 0;
  }

  /**
   * Authentication step that does no diagnostic work. It only logs and reports FINISHED.
   */
  private class Authentication extends TaskStep {

    public Authentication(com.torvatec.psdz.api.data.tal.talstatus.Authentication pAuthenticationTalElement) {
      super.setTALElement(pAuthenticationTalElement);
      super.setTaskApi(ActivateEcuTask.this.getTaskApi());
    }

    @Override
    public TaskResult doExecute() {
      S_LOGGER.info("Empty authentication for RSU ECU activation");
      return new TaskResult(TaskReturnCode.FINISHED);
    }
  }

  /**
   * Preparation step built on AbstractPreparation with the enclosing task. Like the authentication
   * step, it only logs and finishes.
   */
  private class Preparation extends AbstractPreparation {

    public Preparation(com.torvatec.psdz.api.data.tal.talstatus.Preparation pPreparationTalElement,
        SingleEcuTask pSingleEcuTask) {
      super(pSingleEcuTask, ActivateEcuTask.this.getTaskApi(), pPreparationTalElement);
    }

    @Override
    public TaskResult doExecute() {
      S_LOGGER.info("Empty preparation for RSU ECU activation");
      return new TaskResult(TaskReturnCode.FINISHED);
    }
  }

  /**
   * Finalization step that only logs and reports FINISHED.
   */
  private class Finalization extends TaskStep {

    public Finalization(com.torvatec.psdz.api.data.tal.talstatus.Finalization pFinalizationTalElement) {
      super.setTALElement(pFinalizationTalElement);
      super.setTaskApi(ActivateEcuTask.this.getTaskApi());
    }

    @Override
    public TaskResult doExecute() {
      S_LOGGER.info("Empty finalization for RSU ECU activation");
      return new TaskResult(TaskReturnCode.FINISHED);
    }
  }

  /**
   * Runs one EcuActivateTA. The step reports FINISHED on success or when only a warning was
   * raised. It reports FAILED when a failure is mapped from the result or an exception is caught.
   */
  private class EcuActivationTaskStep extends TAExecutionTaskStep {
    private final EcuActivateTA mTA;

    EcuActivationTaskStep(EcuActivateTA pTA) {
      mTA = pTA;
      super.setTALElement(mTA);
      super.setTaskApi(ActivateEcuTask.this.getTaskApi());
      // The transaction counter interface comes from the enclosing task's TaskApi, like the TAL
      // element and the TaskApi themselves.
      super.setTransactionCounterInterface(ActivateEcuTask.this.getTaskApi().getTransactionCounterInterface());
    }

    @Override
    public TaskResult doExecute() {
      try {
        MirrorProtocolVersion protocolVersion;
        // A protocol version carried by the TA takes priority, built from its major and minor
        // parts. Otherwise the default mirror protocol version is used.
        if (null != mTA.getProtocolVersion()) {
          MirrorProtocolVersionCto mirrorProtocolVersionCto = mTA.getProtocolVersion();
          protocolVersion =
                  new MirrorProtocolVersion(mirrorProtocolVersionCto.getMajorVersionAsInt(),
                          mirrorProtocolVersionCto.getMinorVersionAsInt());
          S_LOGGER.info("Found Mirror Protocol Version from Transaction. Version: " + protocolVersion.toString());
        } else {
          protocolVersion = MirrorProtocolVersion.getDefaultMirrorProtocolVersion();
          S_LOGGER.info("Default Mirror Protocol Version was set, because no Mirror Protocol Version was found in "
                  + "Transaction. Version: " + protocolVersion.toString());
        }

        byte[] programmingToken;
        // The TA's token is used only if it is non-null and non-empty. A zero-length array falls
        // back to the signed token from the execution config, just as null does.
        if (null != mTA.getProgrammingToken() && mTA.getProgrammingToken().length > 0) {
          programmingToken = mTA.getProgrammingToken();
          S_LOGGER.info("Found Programming Token from Transaction.");
        } else {
          programmingToken = ActivateEcuTask.this.getSignedProgrammingTokenFromExecConfig();
          S_LOGGER.info("Found Programming Token from TALExecutionConfig.");
        }

        EcuActivationConfig configInternal = new EcuActivationConfig(protocolVersion, programmingToken);
        // The mileage comes from the TAL execution params. Any PSdZRuntimeException or
        // InterruptedException from this call goes to the catch blocks below.
        ActivateRsuEcuResult jobResult = mDoppelSpeicherSteuergeraeteBCI
            .activateRsuEcu(ActivateEcuTask.this.getEcuIdentifier(),
                ActivateEcuTask.this.getTALExecutionParams().getMileage(), configInternal);
        ActivateEcuTask.this.setTimeStamp(System.currentTimeMillis());

        // A null result counts as success. A non-null result carries the sub-task ID, error ID and
        // return code that are evaluated below.
        if (jobResult == null) {
          S_LOGGER.info("Ecu activation was successful");
          return new TaskResult(TaskReturnCode.FINISHED);
        } else {
          S_LOGGER.info("Ecu activation was not successful. Failed/Warning in SubTask: " + jobResult.getEcuSubTaskId()
              + " with ErrorId: " + jobResult.getEcuErrorId());
          // The return code is logged only when it is positive.
          if (jobResult.getEcuReturnCode() > 0)
            S_LOGGER.info("ReturnCode was: " + jobResult.getEcuReturnCode());
          // A null return means evaluateResponse has already fired a warning event, so the step
          // still reports FINISHED.
          PSdZRuntimeException failure = evaluateResponse(ActivateEcuTask.this.getEcuIdentifier(), jobResult);
          if (failure != null) {
            // A failure is handled in a fixed order. It is added as a cause, wrapped in a
            // throwable with the next exception ID, and attached to the according TAL element.
            // Then the ECU is blacklisted and set not executable.
            ActivateEcuTask.this.addCause(failure);
            PSdZTALThrowable throwable =
                new PSdZTALThrowable(failure, ActivateEcuTask.this.getAccordingTalElement(),
                    ActivateEcuTask.this.getTaskApi().getNextExceptionID());
            ActivateEcuTask.this.getAccordingTalElement().addPSdZTALThrowable(throwable);
            ActivateEcuTask.this.getTaskApi()
                .addToBlackListAndSetNotExecutable(ActivateEcuTask.this.getEcuIdentifier(), getTALElement(), null);
            return new TaskResult(TaskReturnCode.FAILED);
          } else {
            return new TaskResult(TaskReturnCode.FINISHED);
          }
        }
      } catch (PSdZRuntimeException e) {
        // The original exception is kept as the cause. The throwable on the TAL element instead
        // carries a new generic ERROR_IN_MCD3_ACTIVATE_RSU_ECU_JOB_WITH_ECU__ exception with the
        // ECU identifier as its argument.
        ActivateEcuTask.this.addCause(e);
        PSdZRuntimeException exception = new PSdZRuntimeException(
            PSdZErrorCodes.ERROR_IN_MCD3_ACTIVATE_RSU_ECU_JOB_WITH_ECU__,
            new Object[] {ActivateEcuTask.this.getEcuIdentifier()});
        PSdZTALThrowable throwable =
            new PSdZTALThrowable(exception, ActivateEcuTask.this.getAccordingTalElement(),
                ActivateEcuTask.this.getTaskApi().getNextExceptionID());
        ActivateEcuTask.this.getAccordingTalElement().addPSdZTALThrowable(throwable);
        ActivateEcuTask.this.getTaskApi()
            .addToBlackListAndSetNotExecutable(ActivateEcuTask.this.getEcuIdentifier(), getTALElement(), null);
        return new TaskResult(TaskReturnCode.FAILED);
      } catch (InterruptedException e) {
        // Unlike the branch above, the interruption itself becomes both the cause and the content
        // of the throwable.
        ActivateEcuTask.this.addCause(e);
        PSdZTALThrowable throwable =
            new PSdZTALThrowable(e, ActivateEcuTask.this.getAccordingTalElement(),
                ActivateEcuTask.this.getTaskApi().getNextExceptionID());
        ActivateEcuTask.this.getAccordingTalElement().addPSdZTALThrowable(throwable);
        ActivateEcuTask.this.getTaskApi()
            .addToBlackListAndSetNotExecutable(ActivateEcuTask.this.getEcuIdentifier(), getTALElement(), null);
        return new TaskResult(TaskReturnCode.FAILED);
      }
    }

    @Override
    public TA getTA() {
      return mTA;
    }

    @Override
    public TALLine getTALine() {
      return ActivateEcuTask.this.getTALLine();
    }

    /**
     * The result is mapped by sub-task ID. For sub-task 1, error IDs 1 and 2 get their own
     * switching-session codes. Sub-task 2 is passed to evaluateErrorIdForActivation. For sub-task
     * 3, error ID 1 fires a warning and returns null, and error ID 2 returns its reset code. Every
     * other combination gets the generic MCD3 code. For example, sub-task 3 with error ID 1 yields
     * null, so the step finishes.
     */
    private PSdZRuntimeException evaluateResponse(ECUIdentifier pEcuIdentifier, ActivateRsuEcuResult pResult) {
      PSdZWarnEvent warnEvent;
      switch (pResult.getEcuSubTaskId()) {
        case 1:
          if (pResult.getEcuErrorId() == 1)
            return new PSdZRuntimeException(PSdZErrorCodes.TIMEOUT_WHEN_SWITCHING_RSU_ECU__TO_REMOTE_UPDATE_SESSION,
                new Object[] {pEcuIdentifier.toString()});
          if (pResult.getEcuErrorId() == 2)
            return new PSdZRuntimeException(
                PSdZErrorCodes.NEGATIVE_DIAGNOSTIC_RESPONSE_WHEN_SWITCHING_RSU_ECU__TO_REMOTE_UPDATE_SESSION,
                new Object[] {pEcuIdentifier.toString()});
          return new PSdZRuntimeException(PSdZErrorCodes.ERROR_IN_MCD3_ACTIVATE_RSU_ECU_JOB_WITH_ECU__,
              new Object[] {pEcuIdentifier.toString()});
        case 2:
          return evaluateErrorIdForActivation(pEcuIdentifier, pResult.getEcuErrorId(), pResult.getEcuReturnCode());
        case 3:
          if (pResult.getEcuErrorId() == 1) {
            warnEvent =
                new PSdZWarnEvent(this, null, PSdZErrorCodes.TIMEOUT_DURING_ACTIVATION_RESET_OF_RSU_ECU__,
                    mEventManagerInternal.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL),
                    new Object[] {pEcuIdentifier.toString()});
            ActivateEcuTask.this.getTaskApi().firePSdZEvent(warnEvent);
            return null;
          }
          if (pResult.getEcuErrorId() == 2)
            return new PSdZRuntimeException(
                PSdZErrorCodes.NEGATIVE_DIAGNOSTIC_RESPONSE_DURING_ACTIVATION_RESET_OF_RSU_ECU__,
                new Object[] {pEcuIdentifier.toString()});
          return new PSdZRuntimeException(PSdZErrorCodes.ERROR_IN_MCD3_ACTIVATE_RSU_ECU_JOB_WITH_ECU__,
              new Object[] {pEcuIdentifier.toString()});
      }
      return new PSdZRuntimeException(PSdZErrorCodes.ERROR_IN_MCD3_ACTIVATE_RSU_ECU_JOB_WITH_ECU__,
          new Object[] {pEcuIdentifier.toString()});
    }

    /**
     * Error IDs 1 and 2 get timeout and negative-diagnostic codes. IDs 3, 4 and 6 get the
     * negative-RSU-response code, with the return code as the first message argument. ID 5 fires a
     * warning with that same code and returns null. IDs 8 and 9 have their own codes. Any other
     * ID, such as 0 or 7, gets the generic code. For example, error ID 4 with return code 17 gives
     * arguments 17 and the ECU text.
     */
    private PSdZRuntimeException evaluateErrorIdForActivation(ECUIdentifier pEcuIdentifier, int pErrorId, int returnCode) {
      PSdZWarnEvent warnEvent;
      switch (pErrorId) {
        case 1:
          return new PSdZRuntimeException(PSdZErrorCodes.TIMEOUT_WHEN_ACTIVATING_RSU_ECU__,
              new Object[] {pEcuIdentifier.toString()});
        case 2:
          return new PSdZRuntimeException(PSdZErrorCodes.NEGATIVE_DIAGNOSTIC_RESPONSE_WHEN_ACTIVATING_RSU_ECU__,
              new Object[] {pEcuIdentifier.toString()});
        case 3:
        case 4:
        case 6:
          return new PSdZRuntimeException(PSdZErrorCodes.NEGATIVE_RSU_RESPONSE_CODE_WHEN_ACTIVATING_RSU_ECU__,
              new Object[] {returnCode, pEcuIdentifier.toString()});
        case 5:
          warnEvent = new PSdZWarnEvent(this, null,
              PSdZErrorCodes.NEGATIVE_RSU_RESPONSE_CODE_WHEN_ACTIVATING_RSU_ECU__,
              mEventManagerInternal.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL),
              new Object[] {returnCode, pEcuIdentifier.toString()});
          ActivateEcuTask.this.getTaskApi().firePSdZEvent(warnEvent);
          return null;
        case 8:
          return new PSdZRuntimeException(
              PSdZErrorCodes.PROTOCOL_VERSION_OF_RSU_CLIENT__IS_NOT_SUPPORTED_BY_PSDZ,
              new Object[] {pEcuIdentifier.toString()});
        case 9:
          return new PSdZRuntimeException(PSdZErrorCodes.TASK_ID_ERROR_DURING_ACTIVATION_OF_RSU_ECU__,
              new Object[] {pEcuIdentifier.toString()});
      }
      return new PSdZRuntimeException(PSdZErrorCodes.ERROR_IN_MCD3_ACTIVATE_RSU_ECU_JOB_WITH_ECU__,
          new Object[] {pEcuIdentifier.toString()});
    }
  }

  public String getError() {
    return mError;
  }

  public DoppelSpeicherSteuergeraeteBCI getSecureEcuModeAndSfaJobsBCI() {
    return mDoppelSpeicherSteuergeraeteBCI;
  }

  public void setError(String mError) {
    this.mError = mError;
  }

  public EventManagerInternal getEventManagerInternal() {
    return mEventManagerInternal;
  }

  public static Logger getS_Logger() {
    return S_LOGGER;
  }

  /**
   * Holds the time of the last activation call that returned normally, or 0 if there has been
   * none.
   */
  public long getTimeStamp() {
    return mTimeStamp;
  }

  public void setTimeStamp(long pTimeStamp) {
    mTimeStamp = pTimeStamp;
  }
}
