package com.torvatec.psdz.resources;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.resource.CountingResource;

/**
 * One counting resource per bus. A new bus resource has capacity 1; the bus resource builder
 * raises it to the bus's number of channels.
 */
public class BusResourceHolder extends ResourceHolder<BusName> {

    @Override
    protected Resource createResource(BusName pBusName) {
        return new CountingResource(1, "Bus(" + pBusName + ")");
    }
}
