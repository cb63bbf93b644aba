package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.coding.coding2.ba.CodingProofStampBA;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.ByteUtil;

/**
 * The class {@link CodingProofStampBAImpl} is responsible for all
 * <b>AutoCoding</b> relevant evaluations on coding proof stamp generation
 *
 */
public class CodingProofStampBAImpl implements CodingProofStampBA {
	private final CommonCodingServiceBCI mCommonCodingService;
	private static final int TESTER_LICENCE_LENGTH = 5;
	private static final int SHORT_VIN_LENGTH = 7;

	public CodingProofStampBAImpl(CommonCodingServiceBCI pCommonCodingService) {
		mCommonCodingService = pCommonCodingService;

	}
	
	/**
	 * Builds the coding proof stamp from coding date, tester number, tester
	 * license and short VIN
	 * @param pTestereinsatzkennung  the tester usage identifier
	 * @param pPlantId   the plant id as BCD value
	 * @param pDealerId  the dealer id as BCD value
	 * @param pTesterlicense the tester license
	 * @param pShortVin  the short Vin
	 * @return the coding proof stamp
	 */
	@Override
	public int[] calculateCodingProofStamp(final int pTestereinsatzkennung, final int[] pPlantId,
			final int[] pDealerId, byte[] pTesterlicense, byte[] pShortVin) {

		// The layout is coding date, tester number, tester license and short VIN. The array is
		// sized for a 5-byte license and a 7-byte VIN.
		final int[] codingDate = this.mCommonCodingService.calculateCodingDateInBCD();
		final int[] testerNumber = this.mCommonCodingService.calculateTesterNumber(pTestereinsatzkennung, pPlantId, pDealerId);
		final int[] codingProofStamp = new int[codingDate.length + testerNumber.length + TESTER_LICENCE_LENGTH
				+ SHORT_VIN_LENGTH];

		System.arraycopy(codingDate, 0, codingProofStamp, 0, codingDate.length);
		final int testerNumberStartByte = codingDate.length;
		System.arraycopy(testerNumber, 0, codingProofStamp, testerNumberStartByte, testerNumber.length);
		final int[] testerLicenseId = new int[pTesterlicense.length];
		for (int i = 0; i < pTesterlicense.length; i++) {
			// Signed bytes become 0 to 255, so (byte) 0xC8 becomes 200.
			testerLicenseId[i] = ByteUtil.byteToUnsignedByte(pTesterlicense[i]);
		}
		final int testerLicenseIdStartByte = codingDate.length + testerNumber.length;
		System.arraycopy(testerLicenseId, 0, codingProofStamp, testerLicenseIdStartByte, pTesterlicense.length);
		// append VIN
		final int[] shortVin = new int[pShortVin.length];
		for (int i = 0; i < pShortVin.length; i++) {
			shortVin[i] = ByteUtil.byteToUnsignedByte(pShortVin[i]);
		}
		// Offsets follow the actual input lengths. A shorter license moves the VIN forward and
		// leaves zeros at the end. If license and VIN together exceed 12 bytes, arraycopy throws.
		final int shortVinStartByte = codingDate.length + testerNumber.length + pTesterlicense.length;
		System.arraycopy(shortVin, 0, codingProofStamp, shortVinStartByte, pShortVin.length);

		return codingProofStamp;

	}

}
