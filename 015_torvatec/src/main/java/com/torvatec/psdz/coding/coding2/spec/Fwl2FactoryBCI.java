/*
 * Singleton service, implemented by Fwl2FactoryBF, that builds FWL objects from a
 * functional-values file or from a CAF document plus an NCD.
 */
package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.bf.Fwl2FactoryBF;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;

import javax.annotation.Nonnull;

import org.w3c.dom.Document;

/**
 * Used to create a {@link FWL} object.
 * 
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Fwl2FactoryBF.class)
public interface Fwl2FactoryBCI {

    /**
     * Used when reading the functional-values.xml
     * 
     * @param pFunctionalValues
     * @return
     */
    FWL createFwl(@Nonnull File pFunctionalValues);

    /**
     * Reports whether the functional values in pFwl match those in the CAF document.
     */
    boolean compareFunctionalValuesFromFwlAndCaf(@Nonnull FWL pFwl, @Nonnull Document pCafDoc);

    FWL createFwlFromNcd(Document pCafDoc, NCD pNcd);

}
