package com.torvatec.psdz.coding.coding3.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding3.ba.impl.Fdl3BAImpl;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

/**
 * Registered as a singleton with Fdl3BAImpl as the implementor. enrichCafWithInterpretationsFrom
 * takes a Caf such as one from parseCafFrom and returns nothing, so its results go into the given
 * Caf.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Fdl3BAImpl.class)
public interface Fdl3BA {

    /**
     * Parse the given CAF and store its relevant data into a CAF 3.0 data model.
     * 
     * @param pEcuSwId
     * @return
     */
    Caf parseCafFrom(@Nonnull SGBMID pEcuSwId);

    /**
     * Enrich the given CAF with interpretations read from the NCD.
     * 
     * @param pNcd
     * @param pCaf
     */
    void enrichCafWithInterpretationsFrom(@Nonnull NCD pNcd, @Nonnull Caf pCaf);

}
