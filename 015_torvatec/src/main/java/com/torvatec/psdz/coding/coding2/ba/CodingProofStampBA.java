package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.coding.coding2.ba.impl.CodingProofStampBAImpl;
import com.torvatec.psdz.coding.common.ba.AdvancedCodingProofStampBA;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

/**
 * Defines operations to calculate the proof stamp
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CodingProofStampBAImpl.class)
public interface CodingProofStampBA extends AdvancedCodingProofStampBA {

    /**
     * Calculates a customized proofstamp using the parameters
     *
     * @param pIndexStampToCalculate defines which index of the proof stamp is to be processed
     * @param pModifiedData the customized data
     * @param pNotModifiedData the other data
     * @param pKeys all keys
     * @param pConstants the constants
     * @return the proof stamp, once calculated
     */
    int[] calculateCodingProofStamp(@Nonnull int pIndexStampToCalculate, @Nonnull int[] pModifiedData, @Nonnull int[] pNotModifiedData, @Nonnull byte[] pKeys, @Nonnull byte[] pConstants);
}
