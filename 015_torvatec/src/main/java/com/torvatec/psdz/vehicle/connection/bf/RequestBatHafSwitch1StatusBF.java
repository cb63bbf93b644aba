/*
 * Answers a switch status request for one ECU by building a fresh BA implementation from the
 * stored job wrapper factory and returning its result unchanged.
 */
package com.torvatec.psdz.vehicle.connection.bf;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.vehicle.connection.ba.RequestBatHafSwitch1StatusBA;
import com.torvatec.psdz.vehicle.connection.ba.impl.RequestBatHafSwitch1StatusBAImpl;
import com.torvatec.psdz.vehicle.connection.bci.RequestBatHafSwitch1StatusBCI;
import com.torvatec.psdz.vehicle.connection.data.BatHafSwitch1Status;
import com.torvatec.psdz.vehicle.connection.wrapper.JobWrapperFactoryInternalBCI;

public class RequestBatHafSwitch1StatusBF implements RequestBatHafSwitch1StatusBCI {
    private final JobWrapperFactoryInternalBCI mJobWrapperFactory;

    public RequestBatHafSwitch1StatusBF(final JobWrapperFactoryInternalBCI pJobWrapperFactoryInternal) {
        mJobWrapperFactory = pJobWrapperFactoryInternal;
    }

    @Override
    public BatHafSwitch1Status requestBatHafSwitch1Status(final ECUIdentifier pEcuIdentifier) {
        // A new BA is created on each call, so no state carries over between requests; only the
        // factory is shared.
        RequestBatHafSwitch1StatusBA requestBatHafSwitch1StatusJobsBA = new RequestBatHafSwitch1StatusBAImpl(mJobWrapperFactory);
        return requestBatHafSwitch1StatusJobsBA.requestBatHafSwitch1Status(pEcuIdentifier);
    }
}
