/*
 * Declares a singleton registry service, implemented by SweBAImpl, whose two queries each derive a
 * set of SGBMIDs from a TAL that must not be null.
 */
package com.torvatec.psdz.tal.behavior;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.tal.behavior.impl.SweBAImpl;

import java.util.Set;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SweBAImpl.class)
public interface SweBA {
    Set<SGBMID> requestSwDeleteSgbmids(@Nonnull TAL pCurrentTAL);
    
    Set<SGBMID> requestSweListWithoutSwDelete(@Nonnull TAL pCurrentTAL);
}
