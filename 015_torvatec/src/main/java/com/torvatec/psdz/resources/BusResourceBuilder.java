/*
 * Gives each ECU a resource bundle that holds one counting resource for every bus on the access
 * path to that ECU. This lets parallel tasks on the same buses share the bus channel capacity.
 * Bundles are cached per ECU in an inner holder, and bus resources are cached per bus name in an
 * injected holder. The constructor registers the builder with the topology manager, and
 * topologyChanged refreshes the bus holder first and then the bundle holder, so bundles are
 * refilled from the current topology.
 */
package com.torvatec.psdz.resources;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.resource.CountingResource;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.topology.bci.TopologyListener;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Bus;
import com.torvatec.psdz.vehicle.base.topology.Node;

import java.util.List;

import org.apache.log4j.Logger;

public class BusResourceBuilder implements ResourceBuilder, TopologyListener {

    private class BusResourceBundleHolder extends ResourceHolder<ECUIdentifier> {
        @Override
        protected Resource createResource(ECUIdentifier pEcuIdentifier) {
            final ResourceBundle resourceBundle = new ResourceBundle(new StringBuilder("BussesToEcu(").append(pEcuIdentifier).append(")").toString());
            update(pEcuIdentifier, resourceBundle);
            return resourceBundle;
        }

        @Override
        protected void update(ECUIdentifier pEcuId, Resource pResource) {
            final ResourceBundle pResourceBundle = (ResourceBundle) pResource;
            // The bundle is cleared first, so a topology change replaces its members rather than
            // adding to the old ones.
            pResourceBundle.clear();
            final Node relevantNode = mTopology.getNode(pEcuId.getDiagAddress());
            // An ECU that has no node in the current topology cannot be given bus resources; the
            // error is logged and rethrown.
            if (relevantNode == null) {
                final PSdZStateException ex = new PSdZStateException(
                    PSdZErrorCodes.ERROR_WHILE_TRYING_TO_INITIALIZE_RESOURCE_FOR_PARALLEL_EXECUTION_OF_TASKS__,
                    pEcuId);
                LOGGER.error(ex.getMessage(), ex);
                throw ex;
            }
            final List<Bus> busses = relevantNode.getBussesOnAccessPath();
            for (Bus bus : busses) {
                final CountingResource busResource = (CountingResource) mBusResourceHolder.getResource(bus.getName());
                // A bus that reports zero channels leaves the shared resource's capacity as it
                // was. The contains check runs before add, so a bus that repeats on the path keeps
                // its first capacity and is logged instead.
                if (bus.getNumberOfChannels() > 0 && !pResourceBundle.contains(busResource)) {
                    busResource.setCapacity(bus.getNumberOfChannels());
                } else if (pResourceBundle.contains(busResource)) {
                    LOGGER.warn(busResource + " found more than once for ECU: " + pEcuId + ". " + busResource + " with capacity "
                        + busResource.getCapacity() + " will not be overwritten with capacity " + bus.getNumberOfChannels());
                }
                // The bundle is a set, so a repeated bus is stored once.
                pResourceBundle.add(busResource);
            }
        }
    }

    private final TopologyManager mTopology;

    private final ResourceHolder<ECUIdentifier> mResourceBundleHolder = new BusResourceBundleHolder();

    private final ResourceHolder<BusName> mBusResourceHolder;

    private static final Logger LOGGER = LoggerFactory.create();

    public BusResourceBuilder(final TopologyManager pTopology, final ResourceHolder<BusName> pBusResourceHolder) {
        mTopology = pTopology;
        mBusResourceHolder = pBusResourceHolder;
        mTopology.addListener(this);
    }

    @Override
    public ResourceBundle createResource(ResourcePolicy pResourcePolicy) {
        final ECUIdentifier ecuIdentifier = pResourcePolicy.getEcuIdentifier();
        return (ResourceBundle) mResourceBundleHolder.getResource(ecuIdentifier);
    }

    @Override
    public void topologyChanged() {
        mBusResourceHolder.update();
        mResourceBundleHolder.update();
    }
}
