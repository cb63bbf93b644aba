package com.torvatec.psdz.cvn.facade;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import org.apache.log4j.Logger;

/**
 * This Generator calculates the CVN (a CRC-32 checksum) over the OBD relevant bytes of an NCD.
 * 
 */
public class CvnGenerator
{
	/**
	 * LOGGER
	 */
	private static final Logger S_LOGGER = LoggerFactory.create();
	private static final String DAFAULT_CVN = "0";

	
	/**
	 * Shared by all calls. Every generateCVN call replaces it with a new calculator.
	 */
	private static CRC32Calculator mCrcCalculator;

	/**
	 * Return the CVN for the given bytes.
	 */
	public static synchronized SubCVN generateCVN(NCD pNCD)
	{
		// Initialize CRC32Calculator
		initializeCRC32Calculator(pNCD);
		// Need the obdRelevantBytes for calculate the CVN. The obdRelevantBytes will be generated from
		// Container service
		byte[] toBeCalculated = pNCD.getObdRelevantBytes();
		// An empty array throws. A null array throws NullPointerException at .length.
		if (toBeCalculated.length == 0)
		{
			throw new PSdZResourceException(PSdZErrorCodes.NO_OBD_RELEVANT_VALUES__, pNCD);
		}

		// This relies on the calculator built by initializeCRC32Calculator, so that call must come
		// first.
		SubCVN calculatedCVN = calculateCVNwithDefaultValues(toBeCalculated);
		S_LOGGER.info("Calculated CVN :" + calculatedCVN.getValue()); //$NON-NLS-1$

		return calculatedCVN;
	}

	/*
	 * Initialize CRC32Calculator with the OBD CRC32 value of the NCD as initial value. If that value is not
	 * available then initialize with default value of 0xFFFFFFFF
	*/
	private static void initializeCRC32Calculator(NCD pNCD)
	{
		// A null or empty OBD CRC32 falls back to the default start value 0xFFFFFFFF. Otherwise
		// the text is parsed as hex, and a value wider than 32 bits is rejected by the
		// calculator's check.
		if (null == pNCD.getOBDCRC32() || pNCD.getOBDCRC32().isEmpty())
		{
			mCrcCalculator = new CRC32Calculator();
		} 
		else
		{
			mCrcCalculator = new CRC32Calculator(Long.parseLong(pNCD.getOBDCRC32(), 16));
		}
	}

	/**
	 * This method generates a CVN by the given NCD and the parameters. Needs the obdRelevantBytes for calculate the
	 * CVN. The obdRelevantBytes will be generated from Container service. If available, the OBDRelevantBytes will be
	 * processed by CRC32Calculator
	 * 
	 * @param pNCD
	 *            - the NCD within the byte[] for calculating the CVN
	 * @param pPolynom
	 *            - the Polynom for the computation
	 * @param pInitializeValue
	 *            - the initialValue
	 * @param pBigEnddian
	 *            - the value return from isBigEndian()
	 * @param pRefOut
	 * @param pXorOut
	 * @return A SubCVN object that contains the CVN calculated by the given parameters.
	 */
	public static synchronized SubCVN generateCVN(NCD pNCD, long pPolynom, long pInitializeValue, boolean pBigEnddian,
			boolean pRefOut, long pXorOut)
	{

		// Need the obdRelevantBytes for calculate the CVN. The obdRelevantBytes will be generated from
		// Container service
		byte[] toBeCalculated = pNCD.getObdRelevantBytes();
		// This overload ignores the NCD's OBD CRC32. The start value comes only from
		// pInitializeValue.
		if (toBeCalculated.length == 0)
		{
			throw new PSdZResourceException(PSdZErrorCodes.NO_OBD_RELEVANT_VALUES__, pNCD);
		}
		return calculateCVN(toBeCalculated, pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut);
	}

	/**
	 * Calculates the CVN.
	 * 
	 * @param pToBeCalculated
	 *            byte[] to be calculated for CVN.
	 * @return SubCVN
	 */
	private static SubCVN calculateCVNwithDefaultValues(byte[] pToBeCalculated)
	{
		return updateChecksum(pToBeCalculated);
	}

	/**
	 * Updates the checksum with the given bytes and returns the resulting CVN, or a CVN of "0" if no bytes are given.
	 */
	private static SubCVN updateChecksum(byte[] pToBeUpdated)
	{
		// A null array gives a CVN of "0" and leaves the calculator untouched.
		if (pToBeUpdated == null)
		{
			return new SubCVN(DAFAULT_CVN);
		}
		mCrcCalculator.update(pToBeUpdated);
		return new SubCVN(mCrcCalculator.getValue());
	}

	private static SubCVN calculateCVN(byte[] pToBeCalculated, long pPolynom, long pInitializeValue,
			boolean pBigEnddian, boolean pRefOut, long pXorOut)
	{
		// A new calculator is made on every call, so no state carries over from earlier calls.
		mCrcCalculator = new CRC32Calculator(pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut);
		mCrcCalculator.update(pToBeCalculated);
		return new SubCVN(mCrcCalculator.getValue());
	}
}
