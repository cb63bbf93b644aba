/*
 * Session-scoped registry contract for a single coding-mode flag, implemented by
 * CodingModeObserverImpl.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = CodingModeObserverImpl.class)
public interface CodingModeObserver {

	boolean isInCodingMode();

	void activateCodingMode();

	void deactivateCodingMode();
}
