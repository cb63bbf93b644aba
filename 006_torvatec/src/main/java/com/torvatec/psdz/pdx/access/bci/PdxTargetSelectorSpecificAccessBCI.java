package com.torvatec.psdz.pdx.access.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.access.bf.PdxTargetSelectorSpecificAccessBF;

/**
 * Bounded Context Interface.
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SESSION, implementor = PdxTargetSelectorSpecificAccessBF.class)
public interface PdxTargetSelectorSpecificAccessBCI {
}
