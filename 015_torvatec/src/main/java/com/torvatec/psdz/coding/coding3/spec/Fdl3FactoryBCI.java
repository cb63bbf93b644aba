/*
 * Factory contract that builds an FDL for an SGBMID from an NCD.
 */
package com.torvatec.psdz.coding.coding3.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding3.bf.Fdl3FactoryBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

/**
 * DEFAULT scope rather than SINGLETON, unlike the other services here, with Fdl3FactoryBF as the
 * implementation.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = Fdl3FactoryBF.class)
public interface Fdl3FactoryBCI {
    FDL createFdl(@Nonnull SGBMID sgbmid, @Nonnull NCD ncd);
}
