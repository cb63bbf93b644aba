/*
 * Declares a singleton registry service, implemented by UpdateExecutableStatusBAImpl, with one
 * operation that acts on a given TAL and returns nothing.
 */
package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.behavior.impl.UpdateExecutableStatusBAImpl;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = UpdateExecutableStatusBAImpl.class)
public interface UpdateExecutableStatusBA {
    void updateExecutionStatusForTAL(TAL pTal);
}
