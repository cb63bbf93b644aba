/*
 * Declares the contract that builds an FDL from an SGBMID and an NCD, both annotated non-null; the
 * registry binds it to Fdl2FactoryBF with DEFAULT scope.
 */
package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.bf.Fdl2FactoryBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = Fdl2FactoryBF.class)
public interface Fdl2FactoryBCI {
    FDL createFdl(@Nonnull SGBMID pSgbmid, @Nonnull NCD pNcd);
}
