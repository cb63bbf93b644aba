package com.torvatec.psdz.resources;

import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.resource.CountingResource;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;

/**
 * One shared resource whose capacity is the number of tasks that may use the tester's processors
 * at the same time.
 */
public class CpuResourceBuilder implements ResourceBuilder {

    private final Resource mResource;

    public CpuResourceBuilder(int pMaxCpu) {
        mResource = new CountingResource(Math.max(pMaxCpu, 1), "Cpu");
    }

    @Override
    public Resource createResource(ResourcePolicy pResourcePolicy) {
        return mResource;
    }
}
