/*
 * Builds activate, deactivate and lock ECU-auth tasks, one for each requested ECU. Each task gets
 * the shared jobs interface and a resource bound to that single ECU. The three public methods
 * share the same steps. Each first builds a topology over the installed ECUs of the given SVT with
 * the parallel access policy and a resource builder on top of it, then creates each ECU's resource
 * through SingleEcuTaskResourcePolicy.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.EcuAuthTaskFactoryBA;
import com.torvatec.psdz.certificate.management.tasks.ActivateEcuAuthTask;
import com.torvatec.psdz.certificate.management.tasks.DeactivateEcuAuthTask;
import com.torvatec.psdz.certificate.management.tasks.LockEcuAuthTask;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilderFactory;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;
import com.torvatec.psdz.topology.bci.TopologyFactoryBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.EcuAuthJobsBCI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class EcuAuthTaskFactoryBAImpl implements EcuAuthTaskFactoryBA {

	/**
	 * The three collaborators are injected once and shared by every task this factory creates.
	 */
	private final ResourceBuilderFactory mResourceBuilderFactory;
	private final TopologyFactoryBCI mTopologyProvider;
	private final EcuAuthJobsBCI mEcuAuthJobsBCI;

	public EcuAuthTaskFactoryBAImpl(ResourceBuilderFactory pResourceBuilderFactory,
			TopologyFactoryBCI pTopologyProvider, EcuAuthJobsBCI pEcuAuthJobsBCI) {
		mResourceBuilderFactory = pResourceBuilderFactory;
		mTopologyProvider = pTopologyProvider;
		mEcuAuthJobsBCI = pEcuAuthJobsBCI;
	}

	@Override
	public List<ActivateEcuAuthTask> createActivateEcuAuthTasks(Set<ECUIdentifier> pEcus, SVT pSvtIst) {
		// The topology covers the SVT's installed ECUs rather than pEcus, and one builder per call
		// serves every task in the returned list.
		ResourceBuilder activateEcuAuthResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
		List<ActivateEcuAuthTask> tasks = new ArrayList<>();
		// Task order follows the iteration order of the given set; an empty set still builds the
		// topology but returns an empty list.
		for (ECUIdentifier ecuIdentifier : pEcus) {
			ActivateEcuAuthTask activateEcuAuthTask = new ActivateEcuAuthTask(mEcuAuthJobsBCI, ecuIdentifier);
			activateEcuAuthTask.addResource(
					activateEcuAuthResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(ecuIdentifier)));
			tasks.add(activateEcuAuthTask);
		}
		return tasks;
	}

	@Override
	public List<DeactivateEcuAuthTask> createDeactivateEcuAuthTasks(Set<ECUIdentifier> pEcus, SVT pSvtIst) {
		ResourceBuilder deactivateEcuAuthResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
		List<DeactivateEcuAuthTask> tasks = new ArrayList<>();
		for (ECUIdentifier ecuIdentifier : pEcus) {
			DeactivateEcuAuthTask deactivateEcuAuthTask = new DeactivateEcuAuthTask(mEcuAuthJobsBCI, ecuIdentifier);
			deactivateEcuAuthTask.addResource(
					deactivateEcuAuthResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(ecuIdentifier)));
			tasks.add(deactivateEcuAuthTask);
		}
		return tasks;
	}

	@Override
	public List<LockEcuAuthTask> createLockEcuAuthTasks(Set<ECUIdentifier> pEcus, SVT pSvtIst) {
		ResourceBuilder lockEcuAuthResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
		List<LockEcuAuthTask> tasks = new ArrayList<>();
		for (ECUIdentifier ecuIdentifier : pEcus) {
			LockEcuAuthTask lockEcuAuthTask = new LockEcuAuthTask(mEcuAuthJobsBCI, ecuIdentifier);
			lockEcuAuthTask.addResource(
					lockEcuAuthResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(ecuIdentifier)));
			tasks.add(lockEcuAuthTask);
		}
		return tasks;
	}

	/**
	 * Builds a new topology for each call, so separate calls to the factory methods do not share
	 * resource builders.
	 */
	private ResourceBuilder createResourceBuilder(Collection<ECUIdentifier> pInstalledEcuList) {
		TopologyManager topology = mTopologyProvider.newInstance(Node.AccessPolicy.PARALLEL, pInstalledEcuList);
		return mResourceBuilderFactory.createResourceBuilder(topology);
	}
}
