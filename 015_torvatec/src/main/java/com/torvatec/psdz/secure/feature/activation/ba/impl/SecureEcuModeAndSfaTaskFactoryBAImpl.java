/*
 * Builds diagnostic task objects for secure ECU mode, secure token, lifecycle state (LCS), feature
 * status and ECU reset jobs, passing the shared jobs interface into every task constructor. Most
 * tasks get one resource created under a SingleEcuTaskResourcePolicy for their ECU. Multi-ECU
 * methods get that resource from a ResourceBuilder backed by a fresh PARALLEL-access
 * TopologyManager over the SVT's installed ECUs, while most single-ECU methods use a new
 * EcuResourceBuilder and need no SVT. Reset task creation also resolves the master gateway, shares
 * its communication parameters with every reset task, and links each gateway's reset task to the
 * reset tasks of ECUs connected behind it. Nothing is executed here; callers receive lists of
 * tasks that are not yet run.
 */
package com.torvatec.psdz.secure.feature.activation.ba.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.impl.topology.AccessLink;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.resources.EcuResourceBuilder;
import com.torvatec.psdz.secure.feature.activation.ba.SecureEcuModeAndSfaTaskFactoryBA;
import com.torvatec.psdz.secure.feature.activation.data.EcuLcsValue;
import com.torvatec.psdz.secure.feature.activation.data.FeatureLongStatus;
import com.torvatec.psdz.secure.feature.activation.data.StatusRequestFeatureType;
import com.torvatec.psdz.secure.feature.activation.tasks.ClearFeatureTask;
import com.torvatec.psdz.secure.feature.activation.tasks.DeleteSecureTokenTask;
import com.torvatec.psdz.secure.feature.activation.tasks.DiscoverAllFeatureStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadFeatureStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadLcsTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadLongStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadSecureEcuModeTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadSfaSoftwareVersionTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ReadShortStatusTask;
import com.torvatec.psdz.secure.feature.activation.tasks.ResetEcuTask;
import com.torvatec.psdz.secure.feature.activation.tasks.SetLcsTask;
import com.torvatec.psdz.secure.feature.activation.tasks.SwitchToSecureEcuModeFieldTask;
import com.torvatec.psdz.secure.feature.activation.tasks.VerifySecureTokenTask;
import com.torvatec.psdz.secure.feature.activation.tasks.WriteSecureTokensTask;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilderFactory;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;
import com.torvatec.psdz.topology.bci.TopologyFactoryBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.SecureEcuModeAndSfaJobsBCI;
import com.torvatec.psdz.vehicle.connection.data.SecureTokenRawType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

/**
 * SecureEcuModeAndSfaTaskFactoryBAImpl is the implementation of
 * {@link SecureEcuModeAndSfaTaskFactoryBA} and provides the functionalities of
 * creating task instances.
 */
public class SecureEcuModeAndSfaTaskFactoryBAImpl implements SecureEcuModeAndSfaTaskFactoryBA {
	/**
	 * Used for the debug markers around reset task creation and to log a failed master gateway
	 * lookup before it is rethrown.
	 */
	private static final Logger LOGGER = LoggerFactory.create();

	/**
	 * Turns a TopologyManager into a ResourceBuilder; every topology-backed method reaches it
	 * through createResourceBuilder(TopologyManager).
	 */
	private final ResourceBuilderFactory mResourceBuilderFactory;
	/**
	 * Asked for a new TopologyManager on every topology-backed factory call; no topology is cached
	 * between calls.
	 */
	private final TopologyFactoryBCI mTopologyProvider;
	private final SecureEcuModeAndSfaJobsBCI mSecureEcuModeAndSfaJobsBCI;

	/**
	 * Constructor receives the parameters
	 */
	public SecureEcuModeAndSfaTaskFactoryBAImpl(ResourceBuilderFactory pResourceBuilderFactory,
			TopologyFactoryBCI pTopologyProvider,
			SecureEcuModeAndSfaJobsBCI pSecureEcuModeAndSfaJobsBCI) {
		// Dependencies are stored without null checks, so a null argument only shows up when a
		// factory method first uses it.
		this.mResourceBuilderFactory = pResourceBuilderFactory;
		this.mTopologyProvider = pTopologyProvider;
		this.mSecureEcuModeAndSfaJobsBCI = pSecureEcuModeAndSfaJobsBCI;
	}

	@Override
	public List<ReadSecureEcuModeTask> createReadSecureEcuModeTasks(Set<ECUIdentifier> pEcus, SVT pSvtIst) {
		// The topology covers all installed ECUs of the SVT, not just pEcus, and is built even
		// when pEcus is empty, in which case an empty list is returned.
		ResourceBuilder readSecureEcuModeResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
		List<ReadSecureEcuModeTask> tasks = new ArrayList<>();
		// List order follows the iteration order of the given Set, so callers should not rely on
		// it.
		for (ECUIdentifier ecuIdentifier : pEcus) {
			ReadSecureEcuModeTask readSecureEcuModeTask = new ReadSecureEcuModeTask(mSecureEcuModeAndSfaJobsBCI,
					ecuIdentifier);
			readSecureEcuModeTask
					.addResource(readSecureEcuModeResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(ecuIdentifier)));
			tasks.add(readSecureEcuModeTask);
		}
		return tasks;
	}

	@Override
	public List<WriteSecureTokensTask> createWriteSecureTokensTasks(Set<SecureToken> pSecureTokens, SVT pSvtIst) {
		// Grouping by ECU yields one write task per ECU carrying all of its tokens, e.g. tokens A
		// and B for ECU1 plus C for ECU2 give two tasks, ECU1 with [A, B] and ECU2 with [C].
		Map<ECUIdentifier, Set<SecureToken>> m = createMap(pSecureTokens);
		ResourceBuilder writeSecureEcuModeResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
		List<WriteSecureTokensTask> tasks = new ArrayList<>();
		for (Map.Entry<ECUIdentifier, Set<SecureToken>> entry : m.entrySet()) {
			// Tokens are converted to the raw transport type here, so each task receives byte data
			// rather than SecureToken objects.
			List<SecureTokenRawType> tokenList = mapToRawType(entry.getKey(), entry.getValue());
			WriteSecureTokensTask writeSecureTokenTask = new WriteSecureTokensTask(mSecureEcuModeAndSfaJobsBCI,
					entry.getKey(), tokenList);
			writeSecureTokenTask.addResource(
					writeSecureEcuModeResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(entry.getKey())));
			tasks.add(writeSecureTokenTask);
		}
		return tasks;
	}

	@Override
	public List<ReadLcsTask> createReadLcsTasks(SVT pSvt, Set<ECUIdentifier> pEcus) {
		ResourceBuilder readLcsResourceBuilder = createResourceBuilder(pSvt.getInstalledEcus());
		List<ReadLcsTask> tasks = new ArrayList<>();		
		for (ECUIdentifier ecu : pEcus) {
			ReadLcsTask readLcsTask = new ReadLcsTask(ecu, mSecureEcuModeAndSfaJobsBCI);
			readLcsTask
					.addResource(readLcsResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(ecu)));
			tasks.add(readLcsTask);
		}
		return tasks;
	}

	@Override
	public List<ReadFeatureStatusTask> createReadFeatureStatusTasks(StatusRequestFeatureType pFeatureType, SVT pSvt,
			Set<ECUIdentifier> pEcus, int pRetries, int pTimeBetweenRetries) {
		ResourceBuilder readStatusResourceBuilder = createResourceBuilder(pSvt.getInstalledEcus());
		List<ReadFeatureStatusTask> tasks = new ArrayList<>();
		
		for (ECUIdentifier e : pEcus) {
			// The feature type is reduced to its numeric value; the retry count and the time
			// between retries are passed through unchanged.
			ReadFeatureStatusTask readFeatureStatusTask = new ReadFeatureStatusTask(e, pFeatureType.getNumericalValue(),
					pRetries, mSecureEcuModeAndSfaJobsBCI, pTimeBetweenRetries);
			readFeatureStatusTask
					.addResource(readStatusResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(e)));
			tasks.add(readFeatureStatusTask);
		}
		return tasks;
	}

	@Override
	public List<ReadLongStatusTask> createReadLongStatusTaskForReadStatus(Set<FeatureLongStatus> shortResult,
			SVT pSvt) {
		ResourceBuilder readLongStatusResourceBuilder = createResourceBuilder(pSvt.getInstalledEcus());
		List<ReadLongStatusTask> readLongStatusTasks = new ArrayList<>();

		// One task per status entry, so an ECU listed with two features gets two tasks whose
		// resources both name that same ECU.
		for (FeatureLongStatus fLong : shortResult) {
			ReadLongStatusTask task = new ReadLongStatusTask(fLong.getECUIdentifier(), fLong.getFeatureId().getValue(),
					mSecureEcuModeAndSfaJobsBCI);
			task.addResource(readLongStatusResourceBuilder
					.createResource(new SingleEcuTaskResourcePolicy(fLong.getECUIdentifier())));
			readLongStatusTasks.add(task);
		}

		return readLongStatusTasks;
	}

	@Override
	public List<DeleteSecureTokenTask> createDeleteSecureTokenTask(ECUIdentifier pEcuIdentifier,
			FeatureId pFeatureId) {
		// The single task is wrapped in a list to fit the interface's list-returning signature.
		List<DeleteSecureTokenTask> tasks = new ArrayList<>();
		DeleteSecureTokenTask deleteSecureTokentask = new DeleteSecureTokenTask(mSecureEcuModeAndSfaJobsBCI,
				pEcuIdentifier, pFeatureId.getValue());
		// A plain EcuResourceBuilder is used here instead of a topology-backed builder, which is
		// why this method needs no SVT.
		EcuResourceBuilder ecuResourceBuilder = new EcuResourceBuilder();
		deleteSecureTokentask.addResource(ecuResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(pEcuIdentifier)));
		tasks.add(deleteSecureTokentask);
		return tasks;
	}

	@Override
	public List<ReadSfaSoftwareVersionTask> createReadSfaSoftwareVersionTask(ECUIdentifier pEcuIdentifier) {
		List<ReadSfaSoftwareVersionTask> tasks = new ArrayList<>();
		ReadSfaSoftwareVersionTask readSfaSoftwareVersionTask = new ReadSfaSoftwareVersionTask(pEcuIdentifier,
				mSecureEcuModeAndSfaJobsBCI);
		// A new builder per call, as in the other single-ECU methods.
		EcuResourceBuilder ecuResourceBuilder = new EcuResourceBuilder();
		readSfaSoftwareVersionTask
				.addResource(ecuResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(pEcuIdentifier)));
		tasks.add(readSfaSoftwareVersionTask);
		 return tasks;
	}

	@Override
	public List<VerifySecureTokenTask> createVerifySecureTokenTask(Set<ECUIdentifier> pEcuIdentifiers, SVT pSvt) {
		// One verify task per ECU, each tied to its own ECU through the resource policy.
		ResourceBuilder createVerifySecureTokenResourceBuilder = createResourceBuilder(pSvt.getInstalledEcus());
		List<VerifySecureTokenTask> tasks = new ArrayList<>();
		for (ECUIdentifier e : pEcuIdentifiers) {
			VerifySecureTokenTask verifySecureTokenTask = new VerifySecureTokenTask(e, mSecureEcuModeAndSfaJobsBCI);
			verifySecureTokenTask.addResource(
					createVerifySecureTokenResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(e)));
			tasks.add(verifySecureTokenTask);
		}
		return tasks;
	}

	@Override
	public List<SetLcsTask> createSetLcsTask(Set<EcuLcsValue> pEcuLcsValues) {
		List<SetLcsTask> tasks = new ArrayList<>();		
		// One builder serves all entries; two entries for the same ECU, e.g. different LCS
		// numbers, produce two tasks with resources for that same ECU.
		EcuResourceBuilder ecuResourceBuilder = new EcuResourceBuilder();
		for (EcuLcsValue e : pEcuLcsValues) {
			SetLcsTask setLcsTask = new SetLcsTask(e.getEcu(), e.getLcsNumber(), e.getLcsValue(),
					mSecureEcuModeAndSfaJobsBCI);
			setLcsTask.addResource(ecuResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(e.getEcu())));
			tasks.add(setLcsTask);
		}
		return tasks;
	}

	@Override
	public List<ClearFeatureTask> createClearFeatureTask(ECUIdentifier pEcu, FeatureId pFeatureId) {
	    List<ClearFeatureTask> tasks = new ArrayList<>();    
	    // The feature id is unwrapped to its raw value before being handed to the task.
	    ClearFeatureTask clearFeatureTask = new ClearFeatureTask(pEcu, pFeatureId.getValue(),
            mSecureEcuModeAndSfaJobsBCI);
        EcuResourceBuilder ecuResourceBuilder = new EcuResourceBuilder();
        clearFeatureTask.addResource(ecuResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(pEcu)));
        tasks.add(clearFeatureTask);
        return tasks;
	}

	@Override
	public List<ReadShortStatusTask> createReadeShortStatusTask(ECUIdentifier pEcuIdentifier, FeatureId pFeatureId) {
	    List<ReadShortStatusTask> tasks = new ArrayList<>();
	    ReadShortStatusTask readShortStatusTask = new ReadShortStatusTask(pEcuIdentifier,
	        pFeatureId.getValue(), mSecureEcuModeAndSfaJobsBCI);
	    EcuResourceBuilder ecuResourceBuilder = new EcuResourceBuilder();
	    readShortStatusTask.addResource(ecuResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(pEcuIdentifier)));
	    tasks.add(readShortStatusTask);
	    return tasks;
	}
	
	@Override
	public List<ReadLongStatusTask> createReadLongStatusTask(ECUIdentifier pEcuIdentifier, FeatureId pFeatureId) {
	    List<ReadLongStatusTask> tasks = new ArrayList<>();
	    ReadLongStatusTask readLongStatusTask = new ReadLongStatusTask(pEcuIdentifier,
            pFeatureId.getValue(), mSecureEcuModeAndSfaJobsBCI);
	    EcuResourceBuilder ecuResourceBuilder = new EcuResourceBuilder();
	    readLongStatusTask.addResource(ecuResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(pEcuIdentifier)));
	    tasks.add(readLongStatusTask);
	    return tasks;
	}

	@Override
	public List<DiscoverAllFeatureStatusTask> createDiscoverAllFeatureStatusTasks(Set<ECUIdentifier> pIEL) {
		List<DiscoverAllFeatureStatusTask> tasks = new ArrayList<>();	
		// A single task receives the whole ECU set, and unlike the other methods no resource is
		// attached to it.
		DiscoverAllFeatureStatusTask discoverAllFeatureStatusTask = new DiscoverAllFeatureStatusTask(mSecureEcuModeAndSfaJobsBCI, pIEL);
		tasks.add(discoverAllFeatureStatusTask);
		return tasks;
	}

	// helper methods
	private Map<ECUIdentifier, Set<SecureToken>> createMap(Set<SecureToken> pSecureTokens) {
		// Grouping relies on ECUIdentifier equality; tokens that are equal to each other collapse
		// into one entry of the per-ECU HashSet.
		Map<ECUIdentifier, Set<SecureToken>> result = new HashMap<>();
		for (SecureToken s : pSecureTokens) {
			if (!result.containsKey(s.getEcuIdentifier())) {
				Set<SecureToken> setToken = new HashSet<>();
				setToken.add(s);
				result.put(s.getEcuIdentifier(), setToken);
			} else {
				result.get(s.getEcuIdentifier()).add(s);
			}

		}
		return result;
	}

	/**
	 * Null or empty token sets yield an empty list. Otherwise each token's serialized form is
	 * converted to bytes together with the ECU identifier and stored alongside the ECU, the raw
	 * feature id and the token id.
	 */
	public static List<SecureTokenRawType> mapToRawType(ECUIdentifier pEcuIdentifier, Set<SecureToken> pSecureTokens) {
		List<SecureTokenRawType> raw = new ArrayList<>();
		byte[] tokenBytes;
		if (!(pSecureTokens == null) && !pSecureTokens.isEmpty()) {
			for (SecureToken token : pSecureTokens) {
				tokenBytes = SecureToken.convertTokenToHex(pEcuIdentifier, token.getSerializedSecureToken());
				raw.add(new SecureTokenRawType(pEcuIdentifier, token.getFeatureId().getValue(), token.getTokenId(),
						tokenBytes));

			}
		}
		return raw;
	}

	@Override
	public List<SwitchToSecureEcuModeFieldTask> createSwitchToSecureEcuModeFieldTasks(Set<ECUIdentifier> pEcuIdentifiers,
			SVT pSvtIst) {
		// Same pattern as the read-mode tasks: the topology spans all installed ECUs and each
		// switch task is bound to one ECU.
		ResourceBuilder switchToSecureEcuModeFieldResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
		List<SwitchToSecureEcuModeFieldTask> tasks = new ArrayList<>();
		for (ECUIdentifier ecuIdentifier : pEcuIdentifiers) {
			SwitchToSecureEcuModeFieldTask switchToSecureEcuModeFieldTask = new SwitchToSecureEcuModeFieldTask(mSecureEcuModeAndSfaJobsBCI,
					ecuIdentifier);
			switchToSecureEcuModeFieldTask
					.addResource(switchToSecureEcuModeFieldResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(ecuIdentifier)));
			tasks.add(switchToSecureEcuModeFieldTask);
		}
		return tasks;
	}
	
	/**
	 * Creates ResourceBuilder object to build all resources for tasks.
	 *
	 * @param pInstalledEcuList Collection containing installed ECUs
	 * @return ResourceBuilder object to build all resources for tasks
	 */
	private ResourceBuilder createResourceBuilder(Collection<ECUIdentifier> pInstalledEcuList) {
		// Each call creates its own TopologyManager, so task lists from separate factory calls
		// never share a topology instance.
		TopologyManager topology = initializeTopologyManagerForParallelExecution(pInstalledEcuList);
		return createResourceBuilder(topology);
	}

	/**
	 * Initializes a {@link TopologyManager} so that {@link Node}s and {@link AccessLink}s belonging
	 * to the specified ECUs can be accessed concurrently.
	 *
	 * @param pInstalledEcuList Collection containing the installed ECUs.
	 * @return initialized TopologyManager
	 */
	private TopologyManager initializeTopologyManagerForParallelExecution(Collection<ECUIdentifier> pInstalledEcuList) {
		// PARALLEL access lets nodes and access links of different ECUs be used concurrently by
		// the tasks built from this topology.
		return mTopologyProvider.newInstance(Node.AccessPolicy.PARALLEL, pInstalledEcuList);
	}

	/**
	 * Creates ResourceBuilder object to build all resources for tasks.
	 *
	 * @param pTopologyManager TopologyManager to use in ResourceBuilder object
	 * @return ResourceBuilder object to build all resources for tasks
	 */
	private ResourceBuilder createResourceBuilder(TopologyManager pTopologyManager) {
		return mResourceBuilderFactory.createResourceBuilder(pTopologyManager);
	}

	/**
	 * Obtains master gateway ECU.
	 *
	 * @param pTopology topology
	 * @return Master Gateway {@link ECUIdentifier}
	 */
	private static ECUIdentifier obtainMasterGateway(TopologyManager pTopology) {
		ECUIdentifier masterGateway = null;
		try {
			// A PSdZStateException from the gateway lookup is logged and rethrown unchecked with a
			// reset-specific error code, so callers of the reset factory see a
			// PSdZRuntimeException.
			masterGateway = pTopology.getMasterGateway();
		} catch (PSdZStateException e) {
			LOGGER.error(e);
			throw new PSdZRuntimeException(
					PSdZErrorCodes.RESET_COULD_NOT_BE_STARTED_BECAUSE_MASTER_GATEWAY_ECU_COULD_NOT_BE_DETERMINED, e);
		}
		return masterGateway;
	}

	@Override
	public List<ResetEcuTask> createResetEcuTasks(SVT pSvt, Set<ECUIdentifier> pEcusToBeReset) {
		// One topology instance is used both for resources and for the gateway lookups below,
		// unlike the other methods, which discard theirs after building the ResourceBuilder.
		TopologyManager topology = initializeTopologyManagerForParallelExecution(pSvt.getInstalledEcus());
		ResourceBuilder resetEcuResourceBuilder = createResourceBuilder(topology);
		ECUIdentifier masterGatewayEcuId = obtainMasterGateway(topology);
		// The access link is looked up by the master gateway's diagnostic address, and its
		// communication parameters are handed to every reset task regardless of which ECU that
		// task resets.
		AccessLink accessLinkForEcuToBeReset = topology.getAccessLink(masterGatewayEcuId.getDiagAddress());
		Map<String, String> communicationParameters = accessLinkForEcuToBeReset.getComParams();

		// Maps each gateway ECU to the ECUs connected behind it; this feeds the dependency wiring
		// below.
		Map<ECUIdentifier, Set<ECUIdentifier>> gatewayEcusAndConnectedEcus = topology.obtainGatewayEcusAndConnectedEcus();

		LOGGER.debug("Started creation of ResetEcuTasks for given list of ECUs.");
		// Keys come from a Set, so Collectors.toMap never meets a duplicate key; every task must
		// exist before the next pass, because dependencies refer to other ECUs' tasks.
		Map<ECUIdentifier, ResetEcuTask> mapOfEcuIdentifierAndResetTask = pEcusToBeReset.parallelStream().collect(
			Collectors.toMap(
				ecu -> ecu,
				ecu -> new ResetEcuTask(mSecureEcuModeAndSfaJobsBCI, ecu, masterGatewayEcuId, communicationParameters)
			)
		);
		// Entries are processed in parallel; each lambda calls addResource and addDependencies
		// only on its own entry's task while reading the finished map.
		mapOfEcuIdentifierAndResetTask.entrySet().parallelStream()
				.forEach(entry -> {
						entry.getValue()
								.addResource(resetEcuResourceBuilder
								.createResource(new SingleEcuTaskResourcePolicy(entry.getValue().getEcuIdentifier())));
								
						// Example: gateway G connects E1 and E2 and the reset set is {G, E1}; G's
						// task receives only E1's task, because E2 has no task in the map.
						entry.getValue().addDependencies(
							obtainListOfDependentResetTasks(entry.getKey(), mapOfEcuIdentifierAndResetTask, gatewayEcusAndConnectedEcus)
						);
					}
				);
		LOGGER.debug("Finished creation of ResetEcuTasks.");
		
		// List order follows the HashMap's value order and is therefore unspecified.
		return new ArrayList<>(mapOfEcuIdentifierAndResetTask.values());
	}
	
	/**
	 * Returns a list of {@link ResetEcuTask}s (which are dependent on the gateway ECU with pECUIdentifier)
	 * which shall be executed after execution of the gateway {@link ResetEcuTask}s.
	 * 
	 * @param pECUIdentifier ECU Identifier of the gateway ECU
	 * @param pMapOfEcuIdentifierAndResetTask
	 * @param pGatewayEcusAndConnectedEcus
	 * @return list of {@link ResetEcuTask}s
	 */
	private static List<ResetEcuTask> obtainListOfDependentResetTasks(ECUIdentifier pECUIdentifier,
			Map<ECUIdentifier, ResetEcuTask> pMapOfEcuIdentifierAndResetTask,
			Map<ECUIdentifier, Set<ECUIdentifier>> pGatewayEcusAndConnectedEcus) {
		// A non-gateway ECU gets an empty list, and connected ECUs that are not being reset map to
		// null and are filtered out.
		if (pGatewayEcusAndConnectedEcus.containsKey(pECUIdentifier)) {
			return pGatewayEcusAndConnectedEcus.get(pECUIdentifier).stream()
					.map(ecuIdentifier -> pMapOfEcuIdentifierAndResetTask.get(ecuIdentifier)).filter(resetTask -> Objects.nonNull(resetTask))
					.collect(Collectors.toList());
		}
		return new ArrayList<>();
	}
}
