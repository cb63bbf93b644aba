package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.ba.impl.Fwl2BAImpl;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.Caf;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;

import javax.annotation.Nonnull;

import org.w3c.dom.Document;

/**
 * Converts between FWL files, CAF DOM documents and Caf objects. Unlike Fdl2BA.parseCafFrom, which
 * takes an SGBMID, parseCafFrom here reads an already loaded Document.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Fwl2BAImpl.class)
public interface Fwl2BA {

    /**
     * Parses a FWL instance from the given input
     *
     * @param pFile the fwl file
     * @return the parsed FWL
     */
    FWL parseFwlFrom(@Nonnull File pFile);

    /**
     * This operations compares if the given fwl and caf have similar functional values.
     *
     * @param pFwlData must not be null
     * @param pCafDoc Must not be null.
     * @return whether the functional values match
     */
    boolean compareFunctionalValuesFromFwlAndCaf(FWL pFwlData, Document pCafDoc);

    /**
     * Parses a {@link Caf} instance from the given CAF document.
     *
     * @param pCafDoc coding ecu caf document. not null
     * @return must not be null
     */
    Caf parseCafFrom(Document pCafDoc);

    /**
     * Accepts a Caf such as the one returned by either parseCafFrom; no null rules are stated for
     * its arguments.
     */
    FWL createFwlFromNcdAndCaf(NCD pNCD, Caf pCAFResult);
}
