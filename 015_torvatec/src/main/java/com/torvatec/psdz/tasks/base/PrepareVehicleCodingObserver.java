package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Remembers, per connection, whether the vehicle was prepared for coding during the current TAL
 * execution, so that the finalization runs only after a preparation.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = PrepareVehicleCodingObserverImpl.class)
public interface PrepareVehicleCodingObserver {

	void setPreparationDone();

	boolean hasExecutedPrepareVehicle();

	void resetPrepareVehicleObserver();
}
