/*
 * Builds a coding proof stamp as an int array. It joins, in order, a BCD coding date and a tester
 * number from the common coding service, then the tester licence bytes, the vehicle profile
 * checksum bytes and the 17 VIN characters as bytes. The licence and VIN lengths are checked
 * first. The VIN bytes are kept in an instance field that each call overwrites.
 */
package com.torvatec.psdz.coding.coding3.ba.impl;

import com.torvatec.psdz.coding.coding3.ba.CodingProofStampBA;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;

import org.apache.log4j.Logger;

public class CodingProofStampBAImpl implements CodingProofStampBA {
	private static final Logger LOGGER = LoggerFactory.create();

	private final CommonCodingServiceBCI mCommonCodingService;

	private static final int TESTER_LICENCE_LENGTH = 5;
	private static final int VIN_LENGTH = 17;
	private static final int VPC_LENGTH = 4;

	/**
	 * Set from the VIN on each call to calculateCodingProofStamp and read later in that same call;
	 * it holds nothing before the first call.
	 */
	private byte[] mVIN;

	public CodingProofStampBAImpl(final CommonCodingServiceBCI pCommonCodingService) {
		mCommonCodingService = pCommonCodingService;
	}

	@Override
	public int[] calculateCodingProofStamp(final int pTestereinsatzkennung, final int[] pPlantId,
			final int[] pDealerId, final byte[] pTesterlicense, final byte[] pVpc, final String pVIN) {
		// A null licence or VIN fails here with a NullPointerException. A licence shorter than
		// five bytes is accepted.
		if (pTesterlicense.length > TESTER_LICENCE_LENGTH) {
			throw new IllegalArgumentException("Tester License is to long " + pTesterlicense.length);
		}
		if (pVIN.length() != VIN_LENGTH) {
			throw new IllegalArgumentException("VIN has wrong lenght, Expected is " + VIN_LENGTH + " actual is "
					+ pVIN.length());
		}
		mVIN = vinStringToByte(pVIN);
		LOGGER.info("START: Calculating coding (3.0) proof stamp.");

		final int[] codingDate = mCommonCodingService.calculateCodingDateInBCD();
		final int[] testerNumber = mCommonCodingService.calculateTesterNumber(pTestereinsatzkennung, pPlantId,
				pDealerId);

		// The array is sized for the fixed licence and VPC lengths, while the offsets below follow
		// the actual input lengths. Example: with a 3-entry date and a 4-entry tester number, the
		// licence starts at 7, the VPC at 12 and the VIN at 16, giving 33 entries in total.
		final int[] codingProofStamp = new int[codingDate.length + testerNumber.length + TESTER_LICENCE_LENGTH
				+ VPC_LENGTH + VIN_LENGTH];
		System.arraycopy(codingDate, 0, codingProofStamp, 0, codingDate.length);

		final int testerNumberStartByte = codingDate.length;
		System.arraycopy(testerNumber, 0, codingProofStamp, testerNumberStartByte, testerNumber.length);

		final int[] testerLicenseId = new int[pTesterlicense.length];
		for (int i = 0; i < pTesterlicense.length; i++) {
			testerLicenseId[i] = ByteUtil.byteToUnsignedByte(pTesterlicense[i]);
		}
		final int testerLicenseIdStartByte = codingDate.length + testerNumber.length;
		System.arraycopy(testerLicenseId, 0, codingProofStamp, testerLicenseIdStartByte, pTesterlicense.length);

		final int[] vehicleProfileChecksum = new int[pVpc.length];
		for (int i = 0; i < pVpc.length; i++) {
			vehicleProfileChecksum[i] = ByteUtil.byteToUnsignedByte(pVpc[i]);
		}
		final int vehicleProfileChecksumStartByte = codingDate.length + testerNumber.length + pTesterlicense.length;
		System.arraycopy(vehicleProfileChecksum, 0, codingProofStamp, vehicleProfileChecksumStartByte,
				vehicleProfileChecksum.length);

		final int[] vin = new int[mVIN.length];
		for (int i = 0; i < mVIN.length; i++) {
			vin[i] = ByteUtil.byteToUnsignedByte(mVIN[i]);
		}
		final int vinStartByte = codingDate.length + testerNumber.length + pTesterlicense.length
				+ vehicleProfileChecksum.length;
		System.arraycopy(vin, 0, codingProofStamp, vinStartByte, vin.length);

		LOGGER.info("END: Calculating coding (3.0) proof stamp.");
		return codingProofStamp;
	}

	private byte[] vinStringToByte(final String vin) {
		final char[] cpsAsChar = new char[VIN_LENGTH];
		// Since the length was checked to be 17, this copies the whole string. Each char is cast
		// to byte, which keeps only its low eight bits.
		vin.getChars(vin.length() - VIN_LENGTH, vin.length(), cpsAsChar, 0);
		final byte[] vinByte = new byte[vin.length()];
		for (int i = 0; i < cpsAsChar.length; i++) {
			vinByte[i] = (byte) cpsAsChar[i];
		}
		return vinByte;
	}

}
