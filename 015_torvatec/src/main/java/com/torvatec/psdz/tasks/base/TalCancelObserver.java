/*
 * Marker interface with no methods, registered in session scope with TalCancelObserverImpl as its
 * implementor.
 */
package com.torvatec.psdz.tasks.base;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = TalCancelObserverImpl.class)
public interface TalCancelObserver {
}
