package com.torvatec.psdz.coding.coding1.spec;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.bf.NcdCoding1BF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Singleton scope, unlike the other coding1 specs: every caller gets the same NcdCoding1BF
 * instance.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = NcdCoding1BF.class)
public interface NcdCoding1BCI {

    /**
     * Creates an NCD object from the given string.
     *
     * @param pXmlNcd NCD string
     * @return NCD object
     */
    NCD valueOf(String pXmlNcd);
}
