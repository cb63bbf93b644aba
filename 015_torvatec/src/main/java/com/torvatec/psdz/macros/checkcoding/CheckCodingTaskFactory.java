/*
 * Builds one CPS check task per ECU to check, all over a single shared topology. createTasks
 * creates a topology manager from the installed ECUs with parallel node access and a resource
 * builder on top of it. It then creates each task with the same expected stamp, VIN and topology,
 * and gives it a resource built from a per-ECU policy. That policy claims the tester-access and
 * path-to-ECU resources on the coding channel category.
 */
package com.torvatec.psdz.macros.checkcoding;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilderFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.topology.bci.TopologyFactoryBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.Coding1JobsBCI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@RegistryTypeInternal(implementor = CheckCodingTaskFactory.class, scope = ServiceConfiguration.ServiceScope.DEFAULT)
public class CheckCodingTaskFactory
{
	private final ResourceBuilderFactory mResourceBuilderFactory;
	private final TopologyFactoryBCI mTopologyProvider;
	private final Coding1JobsBCI mCodingJobs;

	public CheckCodingTaskFactory(final Coding1JobsBCI pCodingJobs,
		final ResourceBuilderFactory pResourceBuilderFactory,
		final TopologyFactoryBCI pTopologyProvider)
	{
		mCodingJobs = pCodingJobs;
		mResourceBuilderFactory = pResourceBuilderFactory;
		mTopologyProvider = pTopologyProvider;
	}

	List<CheckCodingTask> createTasks(final Collection<ECUIdentifier> pInstalledEcus,
			final Collection<ECUIdentifier> pToCheck,
		final byte[] pExpectedCodingCertificationStamp, final VIN pVin)
	{
		// The topology is built once per call and shared by every task and by the resource
		// builder, so all tasks resolve nodes and resources against the same installed-ECU set.
		final TopologyManager topology = mTopologyProvider.newInstance(Node.AccessPolicy.PARALLEL, pInstalledEcus);
		final ResourceBuilder resourceBuilder = mResourceBuilderFactory.createResourceBuilder(topology);
		final List<CheckCodingTask> tasks = new ArrayList<>();
		// One task per entry, in iteration order. An empty collection yields an empty list, and a
		// repeated ECU yields a second task.
		for (ECUIdentifier ecuIdentifier : pToCheck)
		{
			final CheckCodingTask task = createTask(ecuIdentifier, pExpectedCodingCertificationStamp,
				resourceBuilder, pVin, topology);
			tasks.add(task);
		}
		return tasks;
	}

	private CheckCodingTask createTask(final ECUIdentifier pEcuId, final byte[] pExpectedCodingCertificationStamp,
		final ResourceBuilder pResourceBuilder, final VIN pVin, final Topology topology)
	{
		final CheckCodingTask checkCodingTask = new CheckCodingTask(mCodingJobs, pEcuId, pExpectedCodingCertificationStamp,
				pVin, topology);
		// Each task gets its own resource, created from a policy bound to that task's ECU.
		final Resource resource =
				pResourceBuilder.createResource(createResourcePolicy(pEcuId));
		checkCodingTask.addResource(resource);
		return checkCodingTask;
	}

	private static ResourcePolicy createResourcePolicy(final ECUIdentifier pEcuId)
	{
		return new CheckCodingResourcePolicy(pEcuId);
	}

	private static class CheckCodingResourcePolicy implements ResourcePolicy
	{
		private final ECUIdentifier mEcuIdentifier;

		private CheckCodingResourcePolicy(final ECUIdentifier pEcuIdentifier)
		{
			mEcuIdentifier = pEcuIdentifier;
		}

		@Override
		public ECUIdentifier getEcuIdentifier()
		{
			return mEcuIdentifier;
		}

		@Override
    public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory()
    {
      return InterfaceChannelConfig.TAChannelCategory.CODING_TA;
    }

		@Override
		public boolean requiresResource(final ResourceCategory pResourceCategory)
		{
			// Only TA and PATH_TO_ECU are claimed; every other category is reported as not
			// required.
			switch (pResourceCategory)
			{
				case TA:
				case PATH_TO_ECU:
					return true;
				default:
					return false;
			}
		}
	}
}
