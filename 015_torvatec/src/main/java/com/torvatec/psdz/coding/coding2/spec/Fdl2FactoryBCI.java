package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.bf.Fdl2FactoryBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

/**
 * Allows creating a {@link FDL}
 * 
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = Fdl2FactoryBF.class)
public interface Fdl2FactoryBCI {

    /**
     * Creates a {@link FDL} from the given SGBMID rawValue and NCD file.
     * 
     * @param pEcuSgbmid
     * @param pNcd
     * @return
     */
    FDL createFdl2(@Nonnull SGBMID pEcuSgbmid, @Nonnull NCD pNcd);

}
