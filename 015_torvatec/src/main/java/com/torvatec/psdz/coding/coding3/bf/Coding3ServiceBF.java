/*
 * Supplies the coding service for this generation by passing its five collaborators on to
 * AdvancedCodingServiceBF and answering proof-stamp requests itself. The proof-stamp component
 * goes both to the base class and to a field of its own, so both use the same instance.
 */
package com.torvatec.psdz.coding.coding3.bf;

import com.torvatec.psdz.coding.coding3.ba.CodingProofStampBA;
import com.torvatec.psdz.coding.coding3.spec.Coding3ServiceBCI;
import com.torvatec.psdz.coding.common.ba.AdvancedNcdBA;
import com.torvatec.psdz.coding.common.ba.CafXmlExtractorBA;
import com.torvatec.psdz.coding.common.ba.CodingVersionBA;
import com.torvatec.psdz.coding.common.ba.NcdLengthCalculatorBA;
import com.torvatec.psdz.coding.common.bf.AdvancedCodingServiceBF;

public class Coding3ServiceBF extends AdvancedCodingServiceBF implements Coding3ServiceBCI {
	private final CodingProofStampBA mCodingProofStampBA;

	public Coding3ServiceBF(CafXmlExtractorBA pCafXmlExtractor, NcdLengthCalculatorBA pNcdLengthCalculator,
			AdvancedNcdBA pAdvancedNcdBA, CodingProofStampBA pCodingProofStampBA, CodingVersionBA pCodingVersionBA) {
		super(pCafXmlExtractor, pNcdLengthCalculator, pAdvancedNcdBA, pCodingProofStampBA, pCodingVersionBA);
		mCodingProofStampBA = pCodingProofStampBA;
	}

	/**
	 * Forwards all six arguments unchanged and returns the resulting int array as it comes back.
	 */
	@Override
	public int[] calculateCodingProofStamp(int pTestereinsatzkennung, int[] pPlantId, int[] pDealerId,
			byte[] pTesterlicense, byte[] pVpc, String pVIN) {
		return mCodingProofStampBA.calculateCodingProofStamp(pTestereinsatzkennung, pPlantId, pDealerId, pTesterlicense,
				pVpc, pVIN);
	}
}
