/*
 * Builds the vehicle's Ethernet topology by running the multi-ECU diagnostic job
 * GENERATE_ETHERNET_TOPOLOGY and turning each entry of its IP_CONFIG_LIST response into an
 * EthernetNode. createEthernetTopology fills the request and executes the job; on success it hands
 * the response to createEthernetTopologyFrom, which calls createEthernetNodeFrom once per list
 * entry and tags the result INITIAL or FALLBACK depending on a consistency check. Most failures
 * become an empty topology carrying a reason text instead of an exception; only MCD errors with a
 * code other than 0xc020 reach the caller. Instances are session-scoped registry services whose
 * fields are only set in the constructor.
 */
package com.torvatec.psdz.vehicle.connection.wrapper.jobs.modechange;

import asam.d.MCDException;
import asam.d.MCDResponseParameters;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.event.spec.EventManagerInternal;
import com.torvatec.psdz.vehicle.connection.ba.ReadBusNamesBA;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetNode;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopology;
import com.torvatec.psdz.vehicle.connection.data.modechange.EthernetTopologyGenerationContext;
import com.torvatec.psdz.vehicle.connection.data.modechange.NodeIdData;
import com.torvatec.psdz.vehicle.connection.util.JobVersionHelper;
import com.torvatec.psdz.vehicle.connection.util.ParameterUtil;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactory;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;
import com.torvatec.psdz.vehicle.connection.wrapper.TAResult;
import com.torvatec.psdz.vehicle.connection.wrapper.TAReturnCode;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

import org.apache.log4j.Logger;

/**
 * The registry creates one instance per session scope through the package-private constructor, so
 * callers obtain it from the Registry rather than with new.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = GenerateEthernetTopologyJob.class)
@Immutable
public final class GenerateEthernetTopologyJob {
	/**
	 * standard MCD-2 logger for PSdZ
	 */
	private static final Logger PSDZ_MONITOR_LOGGER = PSdZMonitorLogger.getLogger();
	/**
	 * Supplies the session data used to look up the job wrapper factory, and the master gateway
	 * link whose bus name is sent as BUSNAME.
	 */
	private final ConnectionInternal mConnectionInternal;
	private final EventManagerInternal mEventManager;
	/**
	 * Queried once per parsed node for the buses available, against which the node's BUSNAME text
	 * is resolved.
	 */
	private final ReadBusNamesBA mReadBusNamesBA;
	/**
	 * Sent unchanged as the MODE request parameter on every call.
	 */
	private static final int PROG_MODE_FLAG = 1;

	GenerateEthernetTopologyJob(@Nonnull ConnectionInternal pConnection, @Nonnull ReadBusNamesBA pReadBusNamesBA,
			@Nonnull EventManagerInternal pEventManager) {
		mConnectionInternal = pConnection;
		mReadBusNamesBA = pReadBusNamesBA;
		mEventManager = pEventManager;
	}

	/**
	 * Calls ECU job 'GENERATE_ETHERNET_TOPOLOGY' for the provided ECU list and
	 * returns its result.
	 * 
	 * @param pEthernetEcus                   the ethernet ECUs to build the topology for
	 * @param pProgrammingModePriorityFromOdx the programming mode priority for every
	 *                                        available ECU
	 * @return the ethernet topology
	 * @throws PSdZMCDErrorException if the ECU job fails with an MCD error other
	 *                               than a missing job
	 */
	public EthernetTopology createEthernetTopology(@Nonnull List<ECUIdentifier> pEthernetEcus,
			@Nonnull Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx) throws PSdZMCDErrorException {

		// The null check guards callers that ignore @Nonnull; an empty list returns before any job
		// wrapper is created, so nothing needs closing.
		if (pEthernetEcus == null || pEthernetEcus.isEmpty()) {
			return EthernetTopology.createEmptyEthernetTopology("Empty Topology: The ECU list is empty");
		}
		// The factory is looked up on every call, keyed by this connection's session data.
		JobWrapperFactoryInternalBCI jobWrapperFactory = Registry.getInstance()
				.get(JobWrapperFactoryInternalBCI.class, mConnectionInternal.getConnectionSessionData());
		EthernetTopology ethernetTopology;
		JobWrapperFactory.JobWrapper job = null;

		try {
			// A failure here, or in any setRequestParameter call, leaves the flow in the catch
			// blocks below; the finally block closes the wrapper only if it was already assigned.
			job = jobWrapperFactory.createJobWrapperForMultipleEcus("GENERATE_ETHERNET_TOPOLOGY");

			job.setRequestParameter("BUSNAME", mConnectionInternal.getAccessLinkToMasterGateway().getBusName()
					.toString());
			// The ECU list is written through EcuIdentifierListComposer, which adds one
			// DIAG_ADDRESS/BV entry per ECU in list order.
			job.setRequestParameter("IEL", ParameterConversions.fromEcuIdentifiers(pEthernetEcus));
			job.setRequestParameter("MODE", PROG_MODE_FLAG);

			
			// Error 0xc020 on this parameter only logs a warning and execution continues without
			// it; any other MCD error is rethrown, and the outer catch rethrows it again because
			// its code is not 0xc020.
			try {
				job.setRequestParameter("PARALLEL_FLASH_MODE_TYPE_4_ENABLED", true);
			} catch (PSdZMCDErrorException mcdErrorException) {
				if (mcdErrorException.getErrorCode() != 0xc020) {
					throw mcdErrorException;
				} else {
					// parameter not available in this job library: only log it
					generateLogMessage(JobVersionHelper.getJobVersion(mConnectionInternal.getConnectionSessionData()),
							PSdZErrorCodes.PARALLEL_FLASH_MODE_TYPE_4_ENABLED_PARAMETER_NOT_AVAILABLE__);
				}
			}

			// Only SUCCESS is parsed; every other return code takes the fallback branch.
			TAResult taResult = job.execute();
			if (taResult.getTAReturnCode() == TAReturnCode.SUCCESS) {
				ethernetTopology = createEthernetTopologyFrom(job.getResponseParameters(),
						pProgrammingModePriorityFromOdx);
				PSDZ_MONITOR_LOGGER
						.info("following ethernet topology could be build:\n" + ethernetTopology.getAsXML());
			} else {
				// fallback
				ethernetTopology = EthernetTopology
						.createEmptyEthernetTopology("Empty Topology: fallback, no ethernet topology available");
				// The result is rebuilt as FAILED, keeping the original exception, only for the
				// log message; the method then still returns the empty fallback topology.
				taResult = new TAResult(TAReturnCode.FAILED, taResult.getException());
				PSDZ_MONITOR_LOGGER.error("Ethernet topology could not be build! " + taResult);
			}
		} catch (PSdZMCDErrorException mcdErrorException) {
			int error = mcdErrorException.getErrorCode();
			// Error 0xc020 becomes a warning event plus an empty topology. Any other code is
			// rethrown; a sibling catch clause never sees an exception thrown from this catch, so
			// the Throwable handler cannot absorb it.
			if (error == 0xc020) {
				// job not available: warn and fall back to an empty topology
				mEventManager.firePSdZEvent(new PSdZWarnEvent(this, null,
						PSdZEventCodes.CANNOT_EXECUTE_JOB__CHECK_IF_AN_OLD_JOB_LIBRARY_IS_USED,
						mEventManager.getCurrentEventID(), new ExecutionContext(ContextCategory.TAL),
						new Object[] { mcdErrorException, new Object[] { "GENERATE_ETHERNET_TOPOLOGY" } }));
				PSDZ_MONITOR_LOGGER
						.warn("Ethernet topology could not be build! Something went wrong: " + mcdErrorException.getMessage());
				return EthernetTopology.createEmptyEthernetTopology("Empty Topology: no ethernet topology available");
			}

			// all other MCD errors are forwarded
			throw mcdErrorException;
		} catch (Throwable thorawable) {
			// Every non-MCD failure, including runtime exceptions from parsing the response, is
			// logged and turned into an empty topology instead of propagating.
			PSDZ_MONITOR_LOGGER.warn("Ethernet topology could not be build! Something went wrong: " + thorawable.getMessage());
			return EthernetTopology.createEmptyEthernetTopology("Empty Topology: no ethernet topology available");
		} finally {
			if (job != null) {
				// Runs on every exit path, including the early returns inside the catch blocks.
				job.close();
			}
		}

		// Reached only after a SUCCESS parse or the fallback branch, so ethernetTopology is always
		// assigned here.
		return ethernetTopology;
	}

	private static void generateLogMessage(@Nonnull JobVersion jobVersion,
			@Nonnull PSdZErrorCodes pPsdzErrorCode) {
		Precondition.notNull(pPsdzErrorCode, "pPsdzErrorCodes");
		Object[] args;
		if(jobVersion != null) {
			args = new Object[] { JobVersionHelper.getVersionFromJobVersion(jobVersion) };
		} else {
			args = new Object[] {"UNKNOWN"};
		}
		PSDZ_MONITOR_LOGGER
				.warn(StringUtil.replaceDefaultSignWithArguments(pPsdzErrorCode.getMessage(),
						args));
	}
	
	/**
	 * MCD exceptions from reading IP_CONFIG_LIST propagate to the caller. Per-entry failures do
	 * not, because createEthernetNodeFrom turns them into inconsistent nodes, and those nodes then
	 * drive the consistency check.
	 */
	EthernetTopology createEthernetTopologyFrom(@Nonnull MCDResponseParameters pReadFrom,
			@Nonnull Map<ECUIdentifier, Integer> pProgrammingModePriorityFromOdx) throws MCDException {
		Precondition.notNull(pReadFrom, "pReadFrom");
		Precondition.notNull(pProgrammingModePriorityFromOdx, "pProgrammingModePriorityFromOdx");

		// 1. parse MCDResponseParameters
		Set<EthernetNode> nodesToBeAdded = new HashSet<EthernetNode>();
		// The HashSet drops entries that are equal under EthernetNode.equals, so the node count
		// can be lower than the number of response entries.
		MCDResponseParameters ethernetEcus = pReadFrom.getItemByName("IP_CONFIG_LIST").getParameters();
		long numOfIPEnabledECUs = ethernetEcus.getCount();
		for (long currECUIndex = 0; currECUIndex < numOfIPEnabledECUs; ++currECUIndex) {
			MCDResponseParameters parametersForCurrentEthernetEcu = ethernetEcus.getItemByIndex(currECUIndex)
					.getParameters();
			// maps this ethernet ECU to an EthernetNode object
			EthernetNode oneNode = this.createEthernetNodeFrom(parametersForCurrentEthernetEcu);
			nodesToBeAdded.add(oneNode);
		}

		// 2. create ethernet topology
		// 2.1 create an initial topology - the consistency will be checked
		EthernetTopology topology = new EthernetTopology(nodesToBeAdded, false, pProgrammingModePriorityFromOdx,
				ethernetEcus, new EthernetTopologyGenerationContext(EthernetTopologyGenerationContext.EthernetTopologyType.INITIAL,
						"Default Topology generated by " + EthernetTopology.class.getName()));

		// 2.2 check for correctness of this nodes
		if (topology.isConsistent()) {
			// Both branches build the topology from the same nodes, priorities and raw response
			// list; only the generation context type differs, INITIAL when consistent and FALLBACK
			// otherwise.
			return topology;
		} else {
			// otherwise create a fallback topology from the same nodes
			return new EthernetTopology(nodesToBeAdded, false, pProgrammingModePriorityFromOdx, ethernetEcus, new EthernetTopologyGenerationContext(EthernetTopologyGenerationContext.EthernetTopologyType.FALLBACK,
					"Default Topology generated by " + EthernetTopology.class.getName()));
		}
	}

	/**
	 * Never throws. Any MCD or runtime failure while reading one entry yields
	 * EthernetNode.createInconsistentEthernetNode(), so a single bad entry does not abort parsing
	 * of the rest.
	 */
	EthernetNode createEthernetNodeFrom(MCDResponseParameters pMcdResponseParams) {
		try {
			// read ecuIdentifier
			ECUIdentifier ecuIdentifier = ParameterUtil.parseEcuIdentifier(pMcdResponseParams);

			// wraps ecuIdentifier into a node id object
			NodeIdData nodeIdForEthernetNode = new NodeIdData(ecuIdentifier);

			// retrieve rest of information
			String busNameAsString = pMcdResponseParams.getItemByName("BUSNAME").getValue().getUnicode2string().trim();

			// The address text is trimmed and passed through without format validation.
			String tcpIpAddress = pMcdResponseParams.getItemByName("TCPIP_Address").getValue().getUnicode2string()
					.trim();
			String portAsString = pMcdResponseParams.getItemByName("TCPIP_Port").getValue().getUnicode2string().trim();

			int tcpIpPort;
			// An empty port string becomes port 0; " 13400 " trims to "13400" and parses to 13400.
			// Non-numeric text throws NumberFormatException, which the Throwable catch turns into
			// an inconsistent node.
			if(portAsString.isEmpty()) {
				tcpIpPort = 0;
			} else {
				tcpIpPort = Integer.parseInt(portAsString);
			}
			int flashModeType = pMcdResponseParams.getItemByName("PARALLEL_FLASH_MODE_TYPE").getValue().getInt32();
			int modeChangeParent = pMcdResponseParams.getItemByName("MODE_CHANGE_PARENT").getValue().getInt32();
			// Only the value 1 counts as true; 0, 2 or any other value gives false.
			boolean modeChangeParentAsBoolean = modeChangeParent == 1;

			// retrieve information for the parent
			ECUIdentifier parentEcuId = ParameterUtil.parseEcuIdentifier(pMcdResponseParams, "BV_PARENT", "DIAG_ADDRESS_PARENT");
			// wrap information about parent node; the master gateway's are empty: it has none
			NodeIdData nodeIdForParentOfEthernetNode = parentEcuId.getDiagAddress().isValid() ? new NodeIdData(parentEcuId) : null;

			// Looked up for every node; the trimmed BUSNAME text is matched against this array by
			// BusName.getBusName.
			BusName[] busNames = mReadBusNamesBA.getAvailableBusses();
			BusName busName = BusName.getBusName(busNames, busNameAsString);
			return new EthernetNode(nodeIdForEthernetNode, busName, tcpIpAddress, tcpIpPort,
					EthernetNode.FlashModeType.valueOfOrNoParallelFlashWhenNotFound(flashModeType), modeChangeParentAsBoolean,
					nodeIdForParentOfEthernetNode);
		} catch (MCDException mcdException) {
			PSDZ_MONITOR_LOGGER.error("MCDException for ethernet topology thrown: ", mcdException);
			// The exception is only logged, so callers see the failure only through the topology's
			// consistency check.
			return EthernetNode.createInconsistentEthernetNode();
		} catch (Throwable throwable) {
			PSDZ_MONITOR_LOGGER.error("Throwable for ethernet topology thrown: ", throwable);
			return EthernetNode.createInconsistentEthernetNode();
		}
	}

}
