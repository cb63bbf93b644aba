package com.torvatec.psdz.tasks.base.resource;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.resources.ResourceBuilderFactoryImpl;
import com.torvatec.psdz.topology.bci.TopologyManager;

/**
 * Creates the resource builders of a connection: one for the vehicle's topology and one that
 * serializes tasks.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ResourceBuilderFactoryImpl.class)
public interface ResourceBuilderFactory {

	ResourceBuilder createResourceBuilder(TopologyManager pFor);

	ResourceBuilder createSerializationResourceBuilder();
}
