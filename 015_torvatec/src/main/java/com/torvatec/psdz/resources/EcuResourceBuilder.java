package com.torvatec.psdz.resources;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.resource.CountingResource;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

/**
 * Gives each ECU one resource of capacity 1, so tasks of this builder on the same ECU run one after the other. Needs no
 * topology.
 */
public class EcuResourceBuilder implements ResourceBuilder {

    private final ResourceHolder<ECUIdentifier> mEcuResourceHolder = new ResourceHolder<ECUIdentifier>() {
        @Override
        protected Resource createResource(ECUIdentifier pEcuIdentifier) {
            return new CountingResource(1, new StringBuilder("Ecu(").append(pEcuIdentifier).append(")").toString());
        }
    };

    @Override
    public Resource createResource(ResourcePolicy pResourcePolicy) {
        return mEcuResourceHolder.getResource(pResourcePolicy.getEcuIdentifier());
    }
}
