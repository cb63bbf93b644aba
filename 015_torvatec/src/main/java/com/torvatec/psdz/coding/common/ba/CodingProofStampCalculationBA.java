package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.coding.common.ba.impl.CodingProofStampCalculationBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * Singleton implemented by CodingProofStampCalculationBAImpl. Both results are returned as int
 * arrays.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CodingProofStampCalculationBAImpl.class)
public interface CodingProofStampCalculationBA {
    int[] calculateCodingDateInBCD();

    /**
     * calculates the tester number
     * 
     * @param pSeedValue
     *            all byte values of the seed are added
     * @param pStartBytes
     *            the tester number starts at the start byte and ends at the end byte
     * @param pEndBytes
     *            the tester number starts at the start byte and ends at the end
     *            byte
     * @return the tester number represented in an int array
     */
    int[] calculateTesterNumber(final int pSeedValue, final int[] pStartBytes, final int[] pEndBytes);
}
