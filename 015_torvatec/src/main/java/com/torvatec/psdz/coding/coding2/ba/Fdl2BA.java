package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.ba.impl.Fdl2BAImpl;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.Caf;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

/**
 * Enrichment changes the passed Caf in place instead of returning a copy. Every holder of that
 * instance sees the added interpretations, so parse first, then enrich.
 */
@RegistryTypeInternal(implementor = Fdl2BAImpl.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface Fdl2BA {

    /**
     * Parses the Cafdocument from the given memory into a {@link Caf} instance.
     *
     * @param pFdlCafData must not be null
     * @return the parsed caf
     */
    Caf parseCafFrom(@Nonnull SGBMID pFdlCafData);

    /**
     * This operation enriches the given {@link Caf} instance with the static interpretations. This method modifies the given caf object.
     * @param pNcd the ncd
     * @param pCaf the caf to enrich
     */
    void enrichCafWithInterpretationsFrom(@Nonnull NCD pNcd, @Nonnull Caf pCaf);
}
