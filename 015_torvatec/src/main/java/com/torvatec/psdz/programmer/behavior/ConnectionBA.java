package com.torvatec.psdz.programmer.behavior;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.programmer.behavior.impl.ConnectionBAImpl;

/**
 * Locks the vehicle of the session for one programming action at a time.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = ConnectionBAImpl.class)
public interface ConnectionBA {

    /** @throws IllegalStateException if the target is locked already */
    void lockProgrammingTarget();

    void unlockProgrammingTarget();
}
