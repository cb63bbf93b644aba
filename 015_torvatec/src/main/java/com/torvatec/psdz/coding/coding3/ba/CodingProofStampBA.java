package com.torvatec.psdz.coding.coding3.ba;

import com.torvatec.psdz.coding.coding3.ba.impl.CodingProofStampBAImpl;
import com.torvatec.psdz.coding.common.ba.AdvancedCodingProofStampBA;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

/**
 * Calculation of the Coding proof stamp.
 * 
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CodingProofStampBAImpl.class)
public interface CodingProofStampBA extends AdvancedCodingProofStampBA {
    /**
     * @param blockId
     * @param codingData
     * @param proofStamp
     * @param key
     * @param initialVector
     * @param codingKey
     * @return
     */
    public int[] calculateCodingProofStamp(@Nonnull int blockId, @Nonnull int[] codingData, @Nonnull int[] proofStamp,
            @Nonnull byte[] key, byte[] initialVector, String codingKey);
}
