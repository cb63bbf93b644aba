/*
 * Switches ECUs into and out of programming mode by running the multi-ECU jobs ACTIVATE_PROG_MODE
 * and DEACTIVATE_PROG_MODE through a job wrapper bound to the connection's session. Both public
 * methods follow one path: create the wrapper, set PORT_MAPPING, get the topology's Ethernet nodes
 * sorted by priority, narrow them by whitelist and exclusion list, fill the request through
 * ModeChangeJobsHelper, execute, and close the wrapper in finally. Activation also writes the
 * Ethernet topology list, reads IP configuration and activated ECUs back into a GatewayConfigData,
 * and returns the wrapper's link pool and tester-present control. A parameterization error with
 * code 49184 yields a cancelled result, other parameterization errors are rethrown, and any other
 * MCD error marks ECUs as failed, fires a warn event and is rethrown as PSdZMCDErrorException.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDParameterizationException;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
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
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.GatewayConfigData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeChangeResultData;
import com.torvatec.psdz.vehicle.connection.data.modechange.ModeData;
import com.torvatec.psdz.vehicle.connection.data.modechange.PrepareModeChangeData;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPControl;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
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

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ActivateAndDeactivateProgModeJob.class)
public class ActivateAndDeactivateProgModeJob
{

	/**
	 * Passed to the ModeChangeJobsHelper request-filling methods so they log through this class's
	 * logger.
	 */
	private static final Logger sLogger = LoggerFactory.create();

	/* Managed dependencies */
	private final ConnectionInternal mConnectionInternal;
	private final EventManagerInternal mEventManager;

	/**
	 * Package-private, so only code in this package can construct it; the event manager comes from
	 * the global registry, not from the session.
	 */
	ActivateAndDeactivateProgModeJob(@Nonnull ConnectionInternal pConnectionInternal) {
		Precondition.notNull(pConnectionInternal, "pConnectionInternal");
		this.mConnectionInternal = pConnectionInternal;
		this.mEventManager = Registry.getInstance().get(EventManagerInternal.class);
	}

	/**
	 * Unlike deactivateProgMode, no null check is made on pEthernetTopology here before it is
	 * dereferenced inside the try block.
	 */
	public ModeChangeResultData activateProgMode(
			List<DiagAddress> pProgrammingModeWhiteList,
			List<DiagAddress> pECUsNotToSwitchToProgrammingMode,
			EthernetTopology pEthernetTopology,
			PrepareModeChangeData pPrepareChangeModeDaten) {
		Precondition.notNull(pProgrammingModeWhiteList, "pProgrammingModeWhiteList");
		Precondition.notNull(pPrepareChangeModeDaten, "pPrepareChangeModeDaten");
		Precondition.notNull(pECUsNotToSwitchToProgrammingMode, "pECUsNotToSwitchToProgrammingMode");

		JobWrapperFactoryInternalBCI jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
				mConnectionInternal.getConnectionSessionData());

		// The job-wrapper is used to encapsulate the complete job-handling.
		JobWrapperFactory.JobWrapper jobWrapper = null;

		// The data that is get out of the JobWrapper.
		GatewayConfigData afterExecution = new GatewayConfigData();

		// Stays null only if the try block exits through an exception, and every such path either
		// returns or throws before the final return reads it.
		TAResult taResult = null;

		try {
			jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("ACTIVATE_PROG_MODE");
			jobWrapper.setRequestParameter("PORT_MAPPING",
					this.mConnectionInternal.getInterfaceConfigurator().portMappingAlgorithm());

			// Passes false where deactivateProgMode passes true, and the filtering below keeps
			// whatever order this call returns.
			List<EthernetNode> nodesOrderedDescendingAccordingProgrammingPriority = pEthernetTopology
					.sortAndGetEthernetNodes(false);

			List<EthernetNode> toIterate = ModeChangeJobsHelper.calculateNodesToIterate(pProgrammingModeWhiteList,
					pEthernetTopology, nodesOrderedDescendingAccordingProgrammingPriority);

			// Filter by the given list that tells you which ECUs must not be
			// switched to programming mode
			List<EthernetNode> filteredToIterate = new ArrayList<>(0);
			// Keeps nodes whose diagnostic address is not in the exclusion list, in their original
			// order, using List.contains and so equals; for nodes A, B, C and exclusion list [B]
			// the result is A, C, and an empty exclusion list keeps every node.
			for (EthernetNode ethernetNode : toIterate) {
				if (!pECUsNotToSwitchToProgrammingMode.contains(ethernetNode.getDiagAddress())) {
					filteredToIterate.add(ethernetNode);
				}
			}

			ModeChangeJobsHelper.fillRequestParamsForActivateProgMode(jobWrapper.getRequestParameters(),
					filteredToIterate, pEthernetTopology, this.mConnectionInternal.getInterfaceConfigurator(),
					pPrepareChangeModeDaten, sLogger);

			// Nested try: a parameterization failure while writing the topology only fires a warn
			// event and the job still runs without that list, while any other MCD error is
			// converted and thrown.
			try {
				// With an IP configuration list present, it is converted into the request
				// parameters; otherwise the topology fills the ETHERNET_TOPOLOGY_LIST item
				// directly.
				if (pEthernetTopology.getIpConfigList() != null) {
					pEthernetTopology
							.convertIpConfigListToEthernetTopologyListRequestParam(jobWrapper.getRequestParameters());
				} else {
					pEthernetTopology.fillIntoMcdRequest(
							jobWrapper.getRequestParameters().getItemByName("ETHERNET_TOPOLOGY_LIST"));
				}
			} catch (MCDParameterizationException mcdErrorException) {
				mEventManager.firePSdZEvent(new PSdZWarnEvent(JobVersionHelper.class,
						PSdZEventCodes.JOB_PARAM_NOT_FOUND__MAYBE_THE_TEMPLATE_IS_TOO_OLD, mEventManager.getCurrentEventID(),
						"ETHERNET_TOPOLOGY_LIST"));
			} catch (MCDException mcdException) {
				throw MCDErrorHandling.createPSdZMCDErrorException(mcdException, jobWrapper.getContext());
			}

			taResult = jobWrapper.execute();

			// Response data is read only on SUCCESS; any other return code is replaced by
			// CANCEL_TAL, keeping the original exception, and afterExecution stays empty.
			if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
				ModeChangeJobsHelper.readOutIPConfig(afterExecution, jobWrapper.getResponseParameters());
				ModeChangeJobsHelper.readActivatedECUs(afterExecution, jobWrapper.getResponseParameters(),
						ModeData.PROGRAMMING);
			} else {
				taResult = new TAResult(TAReturnCode.CANCEL_TAL, taResult.getException());
			}

			// Runs after both branches, so it receives a copy of every topology ECU identifier
			// together with whatever afterExecution recorded, and a non-empty result triggers the
			// warn event.
			Set<ECUIdentifier> putInErrorModeECUsToProgramming = ModeChangeJobsHelper
					.putInErrorModeECUsThatFailedToChangeMode(afterExecution,
							new ArrayList<>(pEthernetTopology.getEcuIdentifiers()), ModeData.APPLICATION);

			if (!putInErrorModeECUsToProgramming.isEmpty()) {
				firePSdZEvent(putInErrorModeECUsToProgramming);
			}
		} catch (MCDParameterizationException e) {
			// Catches parameterization errors from anywhere in the outer try, including wrapper
			// creation and request filling; the finally block still closes the wrapper.
			return createModeChangeResultDataWithException(jobWrapper, e, "ACTIVATE_PROG_MODE");
		} catch (MCDException e) {
			// The helper always throws, so control never falls through from this catch to the
			// final return.
			putInErrorModeEcusAndThrowPsdzMcdException(new ArrayList<>(pEthernetTopology.getEcuIdentifiers()),
					jobWrapper, afterExecution, e, ModeData.PROGRAMMING);
		} finally {
			closeJobWrapper(jobWrapper);

		}

		// Reached only when the try block completed, so jobWrapper is non-null; the link pool and
		// tester-present control are read after finally has closed the wrapper.
		return new ModeChangeResultData(taResult, afterExecution, jobWrapper.getLinkPool(), jobWrapper.getTpControl());
	}

	/**
	 * @param pProgrammingModeWhiteList          ECUs allowed to be switched
	 * @param pECUsNotToSwitchToProgrammingMode  ECUs that must not be switched
	 * @param pEthernetTopology                  topology
	 * @param pPrepareChangeModeDaten            data
	 * @param pEcusToBeSwitched                  ECUs that must be switched
	 * @return Modechange result data
	 * @throws PSdZMCDErrorException error
	 */
	public ModeChangeResultData deactivateProgMode(
			List<DiagAddress> pProgrammingModeWhiteList,
			List<DiagAddress> pECUsNotToSwitchToProgrammingMode,
			@Nonnull EthernetTopology pEthernetTopology,
			@Nonnull PrepareModeChangeData pPrepareChangeModeDaten,
			@Nonnull Set<ECUIdentifier> pEcusToBeSwitched)
					throws PSdZMCDErrorException {
		Precondition.notNull(pEthernetTopology, "pEthernetTopology");
		Precondition.notNull(pPrepareChangeModeDaten, "pPrepareChangeModeDaten");
		Precondition.notNull(pEcusToBeSwitched, "pEcusToBeSwitched");
		Precondition.notNull(pECUsNotToSwitchToProgrammingMode, "pECUsNotToSwitchToProgrammingMode");

		JobWrapperFactoryInternalBCI jobWrapperFactory = Registry.getInstance().get(JobWrapperFactoryInternalBCI.class,
				mConnectionInternal.getConnectionSessionData());

		// The job-wrapper is used to encapsulate the complete job-handling.
		JobWrapperFactory.JobWrapper jobWrapper = null;

		// The data that is get out of the JobWrapper.
		GatewayConfigData afterExecution = new GatewayConfigData();

		TAResult taResult = null;

		try {
			jobWrapper = jobWrapperFactory.createJobWrapperForMultipleEcus("DEACTIVATE_PROG_MODE");
			jobWrapper.setRequestParameter("PORT_MAPPING",
					this.mConnectionInternal.getInterfaceConfigurator().portMappingAlgorithm());

			// The ascending list is first reduced to the ECUs that must be switched, then passed
			// through the same whitelist and exclusion filtering as activation.
			List<EthernetNode> ascendingAccordingProgrammingPriority = pEthernetTopology
					.sortAndGetEthernetNodes(true);

			// An empty pEcusToBeSwitched gives an empty node list, so the job is still executed
			// but no nodes are handed to the request-filling step.
			ascendingAccordingProgrammingPriority = createWithEcusThatMustBeSwitched(
					ascendingAccordingProgrammingPriority, pEcusToBeSwitched);

			List<EthernetNode> toIterate = ModeChangeJobsHelper.calculateNodesToIterate(pProgrammingModeWhiteList,
					pEthernetTopology, ascendingAccordingProgrammingPriority);

			// Filter by the given list that tells you which ECUs must not be
			// switched to programming mode
			List<EthernetNode> filteredToIterate = new ArrayList<>();
			for (EthernetNode ethernetNode : toIterate) {
				if (!pECUsNotToSwitchToProgrammingMode.contains(ethernetNode.getDiagAddress())) {
					filteredToIterate.add(ethernetNode);
				}
			}

			ModeChangeJobsHelper.fillRequestParamsForDeactivateProgMode(jobWrapper.getRequestParameters(),
					filteredToIterate, pEthernetTopology, this.mConnectionInternal.getInterfaceConfigurator(),
					pPrepareChangeModeDaten, sLogger);

			// The TAResult is returned as it is, even when it is not SUCCESS, and no response data
			// is read, so afterExecution stays empty on this path.
			taResult = jobWrapper.execute();

		} catch (MCDParameterizationException e) {
			return createModeChangeResultDataWithException(jobWrapper, e, "DEACTIVATE_PROG_MODE");
		} catch (MCDException e) {
			putInErrorModeEcusAndThrowPsdzMcdException(new ArrayList<>(pEthernetTopology.getEcuIdentifiers()),
					jobWrapper, afterExecution, e, ModeData.PROGRAMMING);
		} finally {
			closeJobWrapper(jobWrapper);
		}

		// Deactivation hands back no link pool and marks tester-present control as not available,
		// unlike activation, which returns the wrapper's values.
		return new ModeChangeResultData(taResult, afterExecution, null, TPControl.TPCONTROL_NOT_AVAILABLE);
	}

	/**
	 * Keeps the priority order and drops nodes not in the set; for nodes with ECUs X, Y, Z and a
	 * set {Z, X} the result is X, Z.
	 */
	private static List<EthernetNode> createWithEcusThatMustBeSwitched(
			@Nonnull List<EthernetNode> pAscendingAccordingProgrammingPriority, @Nonnull Set<ECUIdentifier> pEcusToBeSwitched) {
		List<EthernetNode> result = new ArrayList<>();
		for (EthernetNode ethernetNode : pAscendingAccordingProgrammingPriority) {
			ECUIdentifier currentEcuId = ethernetNode.getNodeId().getECUId();
			if (pEcusToBeSwitched.contains(currentEcuId)) {
				result.add(ethernetNode);
			}
		}
		return result;
	}

	/**
	 * Every call ends in a throw; ECUs the helper reports as failed to reach pModeToChangeTo are
	 * announced in one warn event first.
	 */
	private void putInErrorModeEcusAndThrowPsdzMcdException(List<ECUIdentifier> pToChangeModeOf,
			JobWrapperFactory.JobWrapper jobWrapper, GatewayConfigData afterExecution, MCDException e, ModeData pModeToChangeTo) {
		Set<ECUIdentifier> putInErrorModeECUsToProgramming = ModeChangeJobsHelper
				.putInErrorModeECUsThatFailedToChangeMode(afterExecution, pToChangeModeOf, pModeToChangeTo);
		if (!putInErrorModeECUsToProgramming.isEmpty()) {
			firePSdZEvent(putInErrorModeECUsToProgramming);
		}
		// jobWrapper may be null here if wrapper creation itself failed, because the context is
		// read from it without a check.
		throw MCDErrorHandling.createPSdZMCDErrorException(e, jobWrapper.getContext());
	}

	/**
	 * Close a job wrapper
	 *
	 * @param jobWrapper jobwrapper object.
	 */
	private static void closeJobWrapper(JobWrapperFactory.JobWrapper jobWrapper) {
		if (jobWrapper != null) {
			jobWrapper.close();
		}
	}

	/**
	 * Returns full job result data with a job result TAResult set to
	 * "cancelled" if the job specific execption is caused by an unavailable job.
	 *
	 * @param pJobWrapper                 The job wrapper
	 * @param e                           The parameterization exception
	 * @param pJob                        The job name
	 * @return ModeChangeResultData object with a cancelled job result
	 * @throws PSdZMCDErrorException if the job is available but failed
	 */
	private ModeChangeResultData createModeChangeResultDataWithException(JobWrapperFactory.JobWrapper pJobWrapper,
			MCDParameterizationException e, String pJob) throws PSdZMCDErrorException
	{
		// Code 49184 turns into a warn event and a result with TAReturnCode.CANCEL, which differs
		// from the CANCEL_TAL set when activation's execute does not succeed.
		MCDError error = e.getError();
		if (error.getCode() == 49184) {
			mEventManager.firePSdZEvent(new PSdZWarnEvent(this, e,
					PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED,
					mEventManager.getCurrentEventID(), pJob));
			// The returned result has an empty GatewayConfigData, no link pool and no
			// tester-present control, like a normal deactivation result.
			return new ModeChangeResultData(new TAResult(TAReturnCode.CANCEL), new GatewayConfigData(), null,
					TPControl.TPCONTROL_NOT_AVAILABLE);
		} else {
			throw MCDErrorHandling.createPSdZMCDErrorException(e, pJobWrapper.getContext());
		}
	}

	/**
	 * @param putInErrorModeECUsToProgramming ECU in error mode to programming
	 */
	private void firePSdZEvent(Set<ECUIdentifier> putInErrorModeECUsToProgramming) {
		// The whole set is formatted into one display string, so a single event lists all affected
		// ECUs; this event code is also used on the deactivation error path.
		String formatForDisplay = EcuIdentifiers.formatForDisplay(putInErrorModeECUsToProgramming);
		mEventManager.firePSdZEvent(new PSdZWarnEvent(this,
				PSdZErrorCodes.ACTIVATE_PROGRAMMING_MODE_FAILED__, mEventManager.getCurrentEventID(), formatForDisplay));
	}

}
