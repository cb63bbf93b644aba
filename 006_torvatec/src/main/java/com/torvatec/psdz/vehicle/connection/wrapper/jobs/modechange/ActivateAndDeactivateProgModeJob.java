/*
 * Switches the ECUs of an Ethernet topology into and out of programming mode by running the
 * ACTIVATE_PROG_MODE or DEACTIVATE_PROG_MODE job through a job wrapper fetched on each call from
 * the session's JobWrapperFactoryInternalBCI. Each job sets PORT_MAPPING, fills its request from
 * the topology's nodes sorted by programming priority, executes, and closes any wrapper it created
 * in a finally block. Activation reads the gateway IP configuration and the activated ECUs back
 * into a GatewayConfigData, while deactivation returns only the job result. A parameterization
 * error with code 49184 becomes a cancelled result plus a warning event; other MCD errors are
 * turned into a PSdZMCDErrorException.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDParameterizationException;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.ecu.EcuIdentifiers;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.GatewayConfigData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeChangeResultData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPControl;
import com.torvatec.psdz.vehicle.connection.util.MCDErrorHandling;
import com.torvatec.psdz.vehicle.connection.util.ModeChangeJobsHelper;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Registered per session: the event manager is resolved once at construction, while the job
 * wrapper factory is looked up on every call against the connection's session data.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ActivateAndDeactivateProgModeJob.class)
public class ActivateAndDeactivateProgModeJob {
  /**
   * Logger instance.
   */
  private static final Logger sLogger = LoggerFactory.create();

  private final ConnectionInternal mConnectionInternal;

  private final EventManagerInternal mEventManager;

  /**
   * Package-private, so instances come through the registry; a null connection is rejected by
   * Precondition before any field is set.
   */
  ActivateAndDeactivateProgModeJob(@Nonnull final ConnectionInternal pConnectionInternal) {
    Precondition.notNull(pConnectionInternal, "pConnectionInternal");
    this.mConnectionInternal = pConnectionInternal;
    this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
  }

  /**
   * Activate Programming Mode asp job.
   *
   * @param pEthernetTopology           EthernetTopology
   * @param pPrepareChangeModeDaten     PrepareChangeModeDaten
   * @return ModeChangeResultData
   * @throws PSdZMCDErrorException on job-execution error
   */
  public ModeChangeResultData activateProgMode(@Nonnull final EthernetTopology pEthernetTopology,
      @Nonnull final PrepareModeChangeData pPrepareChangeModeDaten) throws PSdZMCDErrorException {
    Precondition.notNull(pEthernetTopology, "pEthernetTopology");
    Precondition.notNull(pPrepareChangeModeDaten, "pPrepareChangeModeDaten");
    // Looked up per call so the factory matches the session data of this connection.
    final JobWrapperFactoryInternalBCI jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
        mConnectionInternal.getConnectionSessionData());

    // Stays null if creating the wrapper throws, which is why closeJobWrapper checks for null.
    JobWrapperFactory.JobWrapper jobWrapper = null;
    // Filled only from a successful response; on any other path it stays empty when handed to the
    // error-mode helper.
    final GatewayConfigData afterExecution = new GatewayConfigData();
    TAResult taResult = null;
    try {
      jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("ACTIVATE_PROG_MODE");
      jobWrapper.setRequestParameter("PORT_MAPPING", mConnectionInternal.getInterfaceConfigurator().portMappingAlgorithm());
      /* fill request parameters */
      final List<EthernetNode> descendingAccordingProgrammingPriority = pEthernetTopology.sortAndGetEthernetNodes(false);
      // The false flag passed to sortAndGetEthernetNodes sets the order used for activation;
      // deactivation passes true for the reverse order.
      ModeChangeJobsHelper.fillRequestParamsForActivateProgMode(jobWrapper.getRequestParameters(),
          pEthernetTopology, descendingAccordingProgrammingPriority, mConnectionInternal.getInterfaceConfigurator(), pPrepareChangeModeDaten, sLogger);
      taResult = jobWrapper.execute();

      if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
        // IP configuration is read before the activated ECUs; both write into the same
        // afterExecution object, and the ECUs are recorded with ModeData.PROGRAMMING.
        ModeChangeJobsHelper.readOutIPConfig(afterExecution, jobWrapper.getResponseParameters());
        ModeChangeJobsHelper.readActivatedECUs(afterExecution, jobWrapper.getResponseParameters(), ModeData.PROGRAMMING);
      } else {
        // Every non-success code is mapped to CANCEL_TAL while keeping the job's exception, so
        // callers see one code for any failed activation.
        taResult = new TAResult(TAReturnCode.CANCEL_TAL, taResult.getException());
      }
      // Runs after both branches: the helper checks afterExecution against a copy of every
      // topology ECU and returns those it put into error mode, and a non-empty set raises a single
      // warning listing them all.
      final Set<ECUIdentifier> inErrorMode = ModeChangeJobsHelper.putInErrorModeECUsThatFailedToChangeMode(afterExecution,
          new ArrayList<>(pEthernetTopology.getEcuIdentifiers()));
      if (!inErrorMode.isEmpty()) {
        firePSdZEvent(inErrorMode);
      }
    } catch (MCDParameterizationException mcdParameterizationException) {
      // Parameterization errors bypass the error-mode step: code 49184 returns a cancelled result,
      // while other codes are thrown. The finally block still closes the wrapper.
      return createModeChangeResultDataWithException(jobWrapper,
          mcdParameterizationException, "ACTIVATE_PROG_MODE");
    } catch (MCDException mcdException) {
      // This call always throws, so the return after the try block is reached only when the try
      // completes normally.
      putInErrorModeEcusAndThrowPsdzMcdException(new ArrayList<>(pEthernetTopology.getEcuIdentifiers()),
          jobWrapper, afterExecution, mcdException);
    } finally {
      closeJobWrapper(jobWrapper);
    }
    // jobWrapper is non-null here, because reaching this line requires the wrapper to have been
    // created and executed.
    return new ModeChangeResultData(taResult, afterExecution, jobWrapper.getLinkPool(), jobWrapper.getTpControl());
  }

  /**
   * Deactivate Programming Mode asp job.
   *
   * @param pEthernetTopology           EthernetTopology
   * @param pPrepareChangeModeDaten     PrepareChangeModeDaten
   * @param pEcusToBeSwitched           ECUs to be switched to this mode
   * @return ModeChangeResultData
   * @throws PSdZMCDErrorException on job-execution error
   */
  public ModeChangeResultData deactivateProgMode(@Nonnull final EthernetTopology pEthernetTopology,
      @Nonnull final PrepareModeChangeData pPrepareChangeModeDaten, @Nonnull final Set<ECUIdentifier> pEcusToBeSwitched)
      throws PSdZMCDErrorException {
    Precondition.notNull(pEthernetTopology, "pEthernetTopology");
    Precondition.notNull(pPrepareChangeModeDaten, "pPrepareChangeModeDaten");
    Precondition.notNull(pEcusToBeSwitched, "pEcusToBeSwitched");
    final JobWrapperFactoryInternalBCI jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
        mConnectionInternal.getConnectionSessionData());
    JobWrapperFactory.JobWrapper jobWrapper = null;
    final GatewayConfigData afterExecution = new GatewayConfigData();
    TAResult taResult = null;
    try {

      jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("DEACTIVATE_PROG_MODE");

      jobWrapper.setRequestParameter("PORT_MAPPING", mConnectionInternal.getInterfaceConfigurator().portMappingAlgorithm());

      /* fill request parameters */
      final List<EthernetNode> ascendingAccordingProgrammingPriority = pEthernetTopology.sortAndGetEthernetNodes(true);
      // Keeps only the requested ECUs and preserves the ascending order produced by the sort.
      final List<EthernetNode> ethernetNodesToBeSwitched = createWithEcusThatMustBeSwitched(ascendingAccordingProgrammingPriority,
          pEcusToBeSwitched);
      ModeChangeJobsHelper.fillRequestParamsForDeactivateProgMode(
          jobWrapper.getRequestParameters(),
          pEthernetTopology,
          ethernetNodesToBeSwitched,
          mConnectionInternal.getInterfaceConfigurator(),
          pPrepareChangeModeDaten,
          sLogger);
      // The result is returned as-is and no response parameters are read, so afterExecution stays
      // empty on this path.
      taResult = jobWrapper.execute();
    } catch (MCDParameterizationException mcdParameterizationException) {
      return createModeChangeResultDataWithException(jobWrapper,
          mcdParameterizationException, "DEACTIVATE_PROG_MODE");
    } catch (MCDException mcdException) {
      // afterExecution is still empty here, and the helper receives every ECU of the topology.
      putInErrorModeEcusAndThrowPsdzMcdException(new ArrayList<>(pEthernetTopology.getEcuIdentifiers()),
          jobWrapper, afterExecution, mcdException);
    } finally {
      closeJobWrapper(jobWrapper);
    }
    // Deactivation reports no link pool and TPCONTROL_NOT_AVAILABLE, unlike activation, which
    // takes both from the wrapper.
    return new ModeChangeResultData(taResult, afterExecution, null, TPControl.TPCONTROL_NOT_AVAILABLE);
  }

  /**
   * Filters by ECU identifier while preserving input order. For example, nodes [A, B, C] with the
   * set {C, A} give [A, C]. ECUs in the set that have no node are ignored, and an empty set yields
   * an empty list.
   */
  private static List<EthernetNode> createWithEcusThatMustBeSwitched(
      @Nonnull final List<EthernetNode> pAscendingAccordingProgrammingPriority,
      @Nonnull final Set<ECUIdentifier> pEcusToBeSwitched) {
    final List<EthernetNode> result = new ArrayList<>();

    for (EthernetNode current : pAscendingAccordingProgrammingPriority) {
      ECUIdentifier currentEcuId = current.getNodeId().getECUId();

      if (pEcusToBeSwitched.contains(currentEcuId)) {
        result.add(current);
      }
    }

    return result;
  }


  /**
   * Puts the ECUs of the list that failed to change mode into error mode.
   * Then it fires a warning event and throws a PSdZMCDErrorException
   * @param pToChangeModeOf ECUs whose mode was to be changed
   */
  private void putInErrorModeEcusAndThrowPsdzMcdException(final List<ECUIdentifier> pToChangeModeOf,
      final JobWrapperFactory.JobWrapper jobWrapper,
      final GatewayConfigData afterExecution, final MCDException mcdException) {
    final Set<ECUIdentifier> inErrorMode = ModeChangeJobsHelper.putInErrorModeECUsThatFailedToChangeMode
        (afterExecution, pToChangeModeOf);
    if (!inErrorMode.isEmpty()) {
      firePSdZEvent(inErrorMode);
    }
    // The method has no throws clause, so the exception created here is unchecked. Callers'
    // finally blocks still run as it propagates.
    throw MCDErrorHandling.createPSdZMCDErrorException(mcdException, jobWrapper.getContext());
  }

  /**
   * Handles the null left behind when createJobWrapperForMultipleEcus threw before assignment.
   */
  private static void closeJobWrapper(final JobWrapperFactory.JobWrapper jobWrapper) {
    if (jobWrapper != null) {
      jobWrapper.close();
    }
  }

  /**
   * Returns a cancelled result with a warning event for error code 49184, otherwise throws a PSdZMCDErrorException.
   */
  private ModeChangeResultData createModeChangeResultDataWithException(JobWrapperFactory.JobWrapper pJobWrapper,
      MCDParameterizationException pMcdParameterizationException, String pJob)
      throws PSdZMCDErrorException {
    MCDError error = pMcdParameterizationException.getError();
    // Only exactly 49184 is downgraded to a warning; every other code is thrown.
    if (error.getCode() == 49184) {
      this.mEventManager.firePSdZEvent(new PSdZWarnEvent(this, pMcdParameterizationException,
          PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED, new Object[]{pJob}));
      // The cancelled result carries a fresh empty GatewayConfigData and no link pool, so callers
      // get no ECU or IP data from it.
      return new ModeChangeResultData(new TAResult(TAReturnCode.CANCEL),
          new GatewayConfigData(), null, TPControl.TPCONTROL_NOT_AVAILABLE);
    } else {
      throw MCDErrorHandling.createPSdZMCDErrorException(pMcdParameterizationException,
          pJobWrapper.getContext());
    }
  }

  private void firePSdZEvent(final Set<ECUIdentifier> inErrorMode) {
    // All affected ECUs are formatted into one string, so a single event covers the whole set.
    final String ids = EcuIdentifiers.formatForDisplay(inErrorMode);
    mEventManager.firePSdZEvent(new PSdZWarnEvent(this,
        PSdZErrorCodes.ACTIVATE_PROGRAMMING_MODE_FAILED__, new Object[]{ids}));
  }
}
