package com.torvatec.psdz.coding.coding1.ba.impl;

import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.data.caf.UnitSize;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.coding.coding1.data.StorageInfo;

public class NcdOperations {

	/**
	 * Rejects a value wider than one memory unit: at most 255 for ML_BYTE and 65535 for any other
	 * layout. The mask shown in the error is the one already shifted by shiftRightAnd.
	 */
	private static void checkValueFitsIntoMemory(MemoryLayout pMemoryLayout, int pMask, int pValue) {
		int maxValue = ((pMemoryLayout == MemoryLayout.ML_BYTE) ? 255 : 65535);
		if (pValue > maxValue) {
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
					PSdZErrorCodes.MISMATCH_BETWEEN_MASK__AND_VALUE__MAX_VALUE__, new Object[] {
							Integer.toBinaryString(pMask), Integer.toHexString(pValue), Integer.toHexString(maxValue) });
		}
	}

	/**
	 * Keeps the bits of pOldValue outside pBitMask and takes the bits inside it from pNewValue.
	 * pNewValue must already be in mask position. Example: old 0xABCD, new 0x0012, mask 0x00F0
	 * gives 0xAB1D.
	 */
	private static int combineValues(int pOldValue, int pNewValue, int pBitMask) {
		return (pOldValue & (65535 - pBitMask)) | (pNewValue & pBitMask);

	}

	private static int shiftRightAnd(MemoryLayout pMemoryLayout, int pMask, int pValue) {
		// A zero mask would never reach a set bit, so the loop below could not end.
		if (pMask == 0) {
			return 0;
		}
		// Moves the value left once for each trailing zero of the mask. Example: mask 0b110000 and
		// value 0b11 give 0b110000 (48).
		while ((pMask & 1) == 0) {
			pMask /= 2;
			pValue *= 2;
		}
		checkValueFitsIntoMemory(pMemoryLayout, pMask, pValue);
		return pValue;
	}

	/**
	 * replaces old memory value with new value; for storage smaller than a unit the
	 * bits outside the bit mask are left unchanged
	 */
	public static void writeDefaultValueToNcd(NCD pNCD, int pBlockAddress, StorageInfo pStorageInfo, int pValue) {
		UnitSize size = pStorageInfo.getSize();
		int start = pStorageInfo.getStart();
		switch (size) {
		// Only the masked bits change, and pValue is not shifted here.
		case US_LTUNIT:
			int oldValue = pNCD.getValue(pBlockAddress, start);
			int newValue = combineValues(oldValue, pValue, pStorageInfo.getBitMask());
			pNCD.setValue(pBlockAddress, start, newValue);
			break;
		case US_EQUNIT:
			pNCD.setValue(pBlockAddress, start, pValue);
			break;
		case US_GTUNIT:
			// The same default value goes to every unit from start to end, both ends included.
			for (int i = start; i <= pStorageInfo.getEnd(); ++i) {
				pNCD.setValue(pBlockAddress, i, pValue);
			}
			break;
		default:
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUPPORTED_UNIT_SIZE__,
					new Object[] { size });
		}
	}

	public static void writeMaskedValueArrayToNcd(NCD pNcd, int pBlockAddress, StorageInfo pStorageInfo, int[] pValues,
			boolean pIsOBDRelevant) {
		MemoryLayout memoryLayout = pNcd.getMemoryLayout();
		UnitSize size = pStorageInfo.getSize();
		int start = pStorageInfo.getStart();
		int end = pStorageInfo.getEnd();
		int mask = pStorageInfo.getBitMask();
		switch (size) {
		case US_LTUNIT:
			int oldValue = pNcd.getValue(pBlockAddress, start);
			// The value may have no more set bits than the mask has.
			if (Integer.bitCount(pValues[0]) > Integer.bitCount(mask)) {
				throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
						PSdZErrorCodes.MASK__AND_VALUE__DON_T_FIT, new Object[] { Integer.toBinaryString(mask),
								Integer.toBinaryString(pValues[0]) });
			}
			// Bits outside the mask keep their old value, and the value is moved into the mask's
			// position first.
			int newValue = combineValues(oldValue, shiftRightAnd(memoryLayout, mask, pValues[0]), mask);
			pNcd.setValue(pBlockAddress, start, newValue, pIsOBDRelevant, pValues[0]);
			break;
		case US_EQUNIT:
			pNcd.setValue(pBlockAddress, start, pValues[0], pIsOBDRelevant);
			break;
		case US_GTUNIT:
			// Needs one value per unit. Example: start 4 and end 7 need exactly 4 values.
			if (pValues.length != end - start + 1) {
				throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR,
						PSdZErrorCodes.NOT_ENOUGH_SPECIFIC_VALUES_FOR_THE_FUNCTION_S_MEMORY_AREA_GOT__BUT_EXPECTED__,
						new Object[] { new Integer(pValues.length), new Integer(end - start + 1) });
			}
			for (int i = start; i <= end; ++i) {
				pNcd.setValue(pBlockAddress, i, pValues[i - start], pIsOBDRelevant);
			}
			break;
		default:
			throw new PSdZArgumentException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.UNSUPPORTED_UNIT_SIZE__,
					new Object[] { size });
		}
	}
}
