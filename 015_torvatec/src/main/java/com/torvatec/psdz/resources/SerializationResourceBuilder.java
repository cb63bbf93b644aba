package com.torvatec.psdz.resources;

import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.resource.CountingResource;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

/**
 * Hands every task the same resource of capacity 1, so the tasks built with it run one after the
 * other (serial TAL execution).
 */
public class SerializationResourceBuilder implements ResourceBuilder {

    private final Resource mResource = new CountingResource(1, "Serialization");

    @Override
    public Resource createResource(ResourcePolicy pResourcePolicy) {
        return mResource;
    }
}
