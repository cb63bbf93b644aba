/*
 * Singleton contract with NcdLengthCalculatorBAImpl as its implementation. It computes an NCD
 * length as an int, either from a CAF document or from an existing NCD.
 */
package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.common.ba.impl.NcdLengthCalculatorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = NcdLengthCalculatorBAImpl.class)
public interface NcdLengthCalculatorBA {
    /**
     * This overload works from the CAF alone, before any NCD exists.
     */
    int calculateNcdLength(final Document caf);

    int calculateNcdLength(final NCD ncd);
}
