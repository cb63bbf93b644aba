/*
 * Coding service for coding2. It hands its five collaborators to AdvancedCodingServiceBF unchanged
 * and adds one operation of its own, the coding proof stamp calculation, which it forwards to the
 * proof stamp component held by the base class.
 */
package com.torvatec.psdz.coding.coding2.bf;

import com.torvatec.psdz.coding.coding2.ba.CodingProofStampBA;
import com.torvatec.psdz.coding.coding2.spec.Coding2ServiceBCI;
import com.torvatec.psdz.coding.common.ba.AdvancedNcdBA;
import com.torvatec.psdz.coding.common.ba.CafXmlExtractorBA;
import com.torvatec.psdz.coding.common.ba.CodingVersionBA;
import com.torvatec.psdz.coding.common.ba.NcdLengthCalculatorBA;
import com.torvatec.psdz.coding.common.bf.AdvancedCodingServiceBF;

public class Coding2ServiceBF extends AdvancedCodingServiceBF implements Coding2ServiceBCI {

    public Coding2ServiceBF(CafXmlExtractorBA pCafXmlExtractor, NcdLengthCalculatorBA pNcdLengthCalculator, AdvancedNcdBA pAdvancedNcdBA,
        CodingProofStampBA pCodingProofStampBA, CodingVersionBA pCodingVersionBA) {
        super(pCafXmlExtractor, pNcdLengthCalculator, pAdvancedNcdBA, pCodingProofStampBA, pCodingVersionBA);
    }

    @Override
    public int[] calculateCodingProofStamp(int pTestereinsatzkennung, int[] pPlantId, int[] pDealerId, byte[] pTesterlicense, byte[] pShortVin) {
        // The base class returns the proof stamp component under a more general type, so it is
        // cast back to CodingProofStampBA, the type the constructor passed up. All five arguments
        // go through unchanged, and the int array result is returned as is.
        return ((CodingProofStampBA) super.getCodingProofStampBA()).calculateCodingProofStamp(pTestereinsatzkennung, pPlantId, pDealerId,
            pTesterlicense, pShortVin);
    }

}
