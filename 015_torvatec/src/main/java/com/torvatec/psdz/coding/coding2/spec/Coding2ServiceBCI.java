package com.torvatec.psdz.coding.coding2.spec;

import com.torvatec.psdz.coding.coding2.bf.Coding2ServiceBF;
import com.torvatec.psdz.coding.common.spec.AdvancedCodingServiceBCI;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

/**
 * Main API of the Coding 2.0 modules.
 * 
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = Coding2ServiceBF.class)
public interface Coding2ServiceBCI extends AdvancedCodingServiceBCI {

    /**
     * Calculates the coding proof stamp.
     * 
     * @param blockId
     * @param codingData
     * @param proofData
     * @param keyData
     * @param iv
     * @return
     */
    int[] calculateCodingProofStamp(@Nonnull int blockId, @Nonnull int[] codingData, @Nonnull int[] proofData,
            @Nonnull byte[] keyData, @Nonnull byte[] iv);
}
