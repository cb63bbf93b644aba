package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.ConnectionFactory;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.util.Collection;

/**
 * Singleton scope means one instance serves all callers. The implementor is a class name string,
 * so renaming ConnectionFactoryImpl must update it here.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.psdz.uc.ConnectionFactoryImpl")
public interface ConnectionFactoryInternal extends ConnectionFactory {
	
	/**
     * @return the available busses according to the vehicle info
     */
    BusName[] getAvailableBusses(TargetSelector targetSelector, boolean enableIpBusses);

    /**
     * @return true if the bus is already contained in the list of available busses.
     */
    boolean isDuplicate(BusName busName, Collection<BusName> availableBusses);

    /**
     * Counterpart to getAvailableBusses, keyed by a target selector.
     */
    void setAvailableBusses(TargetSelector targetSelector, BusName[] availScanBusses);

    void setVehicleFinderTimeout(int timeout);

}
