package com.torvatec.psdz.talexecutor.factory.spec;

import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.talexecutor.factory.facade.AllTaskFactory;
import com.torvatec.psdz.tasks.base.TALExecutionParams;
import com.torvatec.psdz.tasks.base.Task;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.topology.bci.Topology;
import com.torvatec.psdz.topology.bci.TopologyManager;

import java.util.List;

/**
 * Creates the tasks (with their dependencies and extensions) that execute a TAL.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = AllTaskFactory.class)
public interface AllTaskFactoryBCI {

	void setTopology(TopologyManager pTopology);

	Topology getTopology();

	List<Task> createTasks(TAL pTAL, TaskApi pTaskApi, TALExecutionParams pParams, SVT pSvtSoll);
}
