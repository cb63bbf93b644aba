/*
 * Builds the resource builders that decide which shared resources a task must hold before it runs.
 * Each createResourceBuilder call wires fresh TA-channel, bus, ECU and CPU builders into one
 * ResourceBundleBuilder, keyed by resource category. The bus builder gets its own bus holder and
 * listens to the given topology. The CPU limit comes from the fingerprint properties.
 */
package com.torvatec.psdz.resources;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.core.common.bci.PSdZFingerprintParametersBCI;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilderFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.topology.bci.TopologyManager;

public class ResourceBuilderFactoryImpl implements ResourceBuilderFactory {

    private final PSdZFingerprintParametersBCI mPSdZProperties;
    private final InterfaceChannelConfig mInterfaceChannelConfig;
    private final ConnectionInternal mConnection;

    /**
     * Property key read for the CPU limit; 1 is used when the property is not set.
     */
    private static String MAX_CPU = "MaxCpu";
    private static int MAX_CPU_DEFAULT = 1;

    ResourceBuilderFactoryImpl(final PSdZFingerprintParametersBCI pPSdZProperties, final InterfaceChannelConfig pInterfaceChannelConfig, final ConnectionInternal pConnection) {
        mPSdZProperties = pPSdZProperties;
        mInterfaceChannelConfig = pInterfaceChannelConfig;
        mConnection = pConnection;
    }

    @Override
    public ResourceBuilder createResourceBuilder(final TopologyManager pFor) {
        final ResourceBundleBuilder resourceBuilder = new ResourceBundleBuilder();
        final ResourceBuilder taResourceBuilder = createTaChannelResourceBuilder();
        final ResourceBuilder busResourceBuilder = createBusResourceBuilder(pFor);
        final ResourceBuilder ecuResourceBuilder = createEcuResourceBuilder();
        final ResourceBuilder cpuResourceBuilder = createCpuResourceBuilder();
        //set resource builder for resources
        resourceBuilder.addResourceBuilder(ResourcePolicy.ResourceCategory.TA, taResourceBuilder);
        // PATH_TO_ECU is registered twice, so a path request combines the bus bundle for the ECU
        // with the ECU resource itself.
        resourceBuilder.addResourceBuilder(ResourcePolicy.ResourceCategory.PATH_TO_ECU, busResourceBuilder);
        resourceBuilder.addResourceBuilder(ResourcePolicy.ResourceCategory.PATH_TO_ECU, ecuResourceBuilder);
        resourceBuilder.addResourceBuilder(ResourcePolicy.ResourceCategory.CPU, cpuResourceBuilder);
        // The same ECU builder instance serves both PATH_TO_ECU and ECU.
        resourceBuilder.addResourceBuilder(ResourcePolicy.ResourceCategory.ECU, ecuResourceBuilder);
        return resourceBuilder;
    }

    @Override
    public ResourceBuilder createSerializationResourceBuilder() {
        // Returns a new builder on each call, with nothing shared with the bundle builder above.
        return new SerializationResourceBuilder();
    }

    private ResourceBuilder createTaChannelResourceBuilder() {
        return new TAChannelResourceBuilder(mConnection, mInterfaceChannelConfig);
    }

    private BusResourceBuilder createBusResourceBuilder(final TopologyManager pFor) {
        // A new bus holder per call means bus capacities are tracked per topology and are not
        // shared across builders.
        final ResourceHolder<BusName> busResourceHolder = new BusResourceHolder();
        final BusResourceBuilder busResourceBuilder = new BusResourceBuilder(pFor, busResourceHolder);
        return busResourceBuilder;
    }

    private ResourceBuilder createEcuResourceBuilder() {
        return new EcuResourceBuilder();
    }

    private ResourceBuilder createCpuResourceBuilder() {
        int maxCpu = mPSdZProperties.getAsInt(MAX_CPU, MAX_CPU_DEFAULT);
        return new CpuResourceBuilder(maxCpu);
    }

}
