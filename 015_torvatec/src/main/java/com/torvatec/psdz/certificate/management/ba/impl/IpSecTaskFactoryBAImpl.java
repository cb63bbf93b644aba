/*
 * Builds executable task lists for IPsec and SecOC counter jobs, each task bound to the
 * IpSecJobsBCI given to the constructor and carrying a resource created for one ECU. For activate,
 * deactivate and lock, one resource builder is made per call from a parallel-access topology of
 * the vehicle's installed ECUs, then reused so each requested ECU gets its own task and resource.
 * The SecOC set and get methods instead use a fresh EcuResourceBuilder with no topology and return
 * a single-task list for the given ECU.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.certificate.management.ba.IpSecTaskFactoryBA;
import com.torvatec.psdz.certificate.management.tasks.ActivateIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.DeactivateIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.GetSecOcCounterTask;
import com.torvatec.psdz.certificate.management.tasks.LockIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.SetSecOcCounterTask;
import com.torvatec.psdz.resources.EcuResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilderFactory;
import com.torvatec.psdz.tasks.base.resource.SingleEcuTaskResourcePolicy;
import com.torvatec.psdz.topology.bci.TopologyFactoryBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.IpSecJobsBCI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class IpSecTaskFactoryBAImpl
		implements
		IpSecTaskFactoryBA{
	private final ResourceBuilderFactory mResourceBuilderFactory;
	private final TopologyFactoryBCI mTopologyProvider;
	private final IpSecJobsBCI mIpSecJobsBCI;


	public IpSecTaskFactoryBAImpl(ResourceBuilderFactory pResourceBuilderFactory, TopologyFactoryBCI pTopologyProvider,
								  IpSecJobsBCI pIpSecJobsBCI){
		mResourceBuilderFactory = pResourceBuilderFactory;
		mTopologyProvider = pTopologyProvider;
		mIpSecJobsBCI = pIpSecJobsBCI;
	}

	@Override
	public List<ActivateIpSecTask> createActivateIpSecTasks(Set<ECUIdentifier> pEcus, SVT pSvtIst){
		// The topology spans every installed ECU from the SVT, not only those in pEcus, while each
		// task's resource is created with a single-ECU policy for its own identifier.
		ResourceBuilder activateIpSecResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
		List<ActivateIpSecTask> tasks = new ArrayList<ActivateIpSecTask>();

		// One task per identifier in the set, in the set's iteration order; an empty set returns
		// an empty list.
		for(ECUIdentifier ecuIdentifier : pEcus){
			ActivateIpSecTask activateIpSecTask = new ActivateIpSecTask(mIpSecJobsBCI, ecuIdentifier);
			activateIpSecTask
			.addResource(activateIpSecResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(ecuIdentifier)));
			tasks.add(activateIpSecTask);
		}
		return tasks;
	}

	@Override
	public List<DeactivateIpSecTask> createDeactivateIpSecTasks(Set<ECUIdentifier> pEcus, SVT pSvtIst) {
		// Same construction as activation; only the task type differs.
		ResourceBuilder deactivateIpSecResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
		List<DeactivateIpSecTask> tasks = new ArrayList<DeactivateIpSecTask>();

		for(ECUIdentifier ecuIdentifier : pEcus){
			DeactivateIpSecTask deactivateIpSecTask = new DeactivateIpSecTask(mIpSecJobsBCI, ecuIdentifier);
			deactivateIpSecTask
			.addResource(deactivateIpSecResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(ecuIdentifier)));
			tasks.add(deactivateIpSecTask);
		}
		return tasks;
	}

	@Override
	public List<LockIpSecTask> createLockIpSecTasks(Set<ECUIdentifier> pEcus, SVT pSvtIst) {
		ResourceBuilder lockIpSecResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
		List<LockIpSecTask> tasks = new ArrayList<LockIpSecTask>();

		for(ECUIdentifier ecuIdentifier : pEcus){
			LockIpSecTask lockIpSecTask = new LockIpSecTask(mIpSecJobsBCI, ecuIdentifier);
			lockIpSecTask
			.addResource(lockIpSecResourceBuilder.createResource(new SingleEcuTaskResourcePolicy(ecuIdentifier)));
			tasks.add(lockIpSecTask);
		}
		return tasks;
	}

	/**
	 * Shared by the three IPsec creators; each call asks the topology provider for a new manager,
	 * so nothing is cached between calls.
	 */
	private ResourceBuilder createResourceBuilder(Collection<ECUIdentifier> pInstalledEcuList){
		TopologyManager topology = mTopologyProvider
				.newInstance(Node.AccessPolicy.PARALLEL, pInstalledEcuList);
		return mResourceBuilderFactory.createResourceBuilder(topology);
	}

	/**
	 * pEcus is a single identifier here; the returned list always holds exactly one task carrying
	 * pCounterValueToSet.
	 */
	@Override
	public List<SetSecOcCounterTask> createSetSecOcCounterTasks(ECUIdentifier pEcus, long pCounterValueToSet) {
		// Unlike the IPsec creators, the resource comes from a new EcuResourceBuilder rather than
		// one built on a topology from the SVT.
		EcuResourceBuilder ecuResourceBuilder = new EcuResourceBuilder();
		SetSecOcCounterTask task = new SetSecOcCounterTask(mIpSecJobsBCI, pEcus, pCounterValueToSet	);
		task.addResource(ecuResourceBuilder
				.createResource(new SingleEcuTaskResourcePolicy(pEcus)));	
		List<SetSecOcCounterTask> taskList = new ArrayList<SetSecOcCounterTask>();
		taskList.add(task);
		return taskList;
	}

	/**
	 * Mirrors the set method: one task for the single ECU, returned in a one-element list.
	 */
	@Override
	public List<GetSecOcCounterTask> createGetSecOcCounterTasks(ECUIdentifier pEcus) {
		EcuResourceBuilder ecuResourceBuilder = new EcuResourceBuilder();
		GetSecOcCounterTask task = new GetSecOcCounterTask(mIpSecJobsBCI, pEcus);
		task.addResource(ecuResourceBuilder
				.createResource(new SingleEcuTaskResourcePolicy(pEcus)));	
		List<GetSecOcCounterTask> taskList = new ArrayList<GetSecOcCounterTask>();
		taskList.add(task);
		return taskList;
	}
}
