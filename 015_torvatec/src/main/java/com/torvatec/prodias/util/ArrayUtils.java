package com.torvatec.prodias.util;

public final class ArrayUtils {

	/**
	 * Reverses in place. Null is ignored, and the middle byte of an odd length stays put.
	 */
	public static void reverse(byte[] pArray) {
		if (pArray == null) {
			return;
		}

		int i = 0;
		// Stops when the indices meet. For length 5 it swaps (0,4) and (1,3) and leaves index 2.
		for (int j = pArray.length - 1; j > i; j--, i++) {
			byte tmp = pArray[j];
			pArray[j] = pArray[i];
			pArray[i] = tmp;
		}
	}

	/**
	 * Modifies the pArrayToModify so that every byte within it is or'ed with the matching byte in pArrayToMakeOrWith.
	 * This is done pByteOffset bytes “behind” (i.e. to the right of) the beginning of pArrayToModify.
	 *
	 * @param pByteOffset
	 *            byte offset in pArrayToModify where the ored value needs to be stored in
	 * @param pArrayToModify
	 *            the byte[] whose bytes will be ored
	 * @param pArrayToMakeOrWith
	 *            bytes to combine
	 */
	public static void bitwiseOr(int pByteOffset, byte[] pArrayToModify, byte[] pArrayToMakeOrWith) {
		// Only the overlap is combined. For a 6-byte target, offset 4 and 3 combine bytes, indexes
		// 4 and 5 change and the third combine byte is ignored. An offset past the end gives a
		// negative count and changes nothing.
		int maxIndex = Math.min(pArrayToModify.length - pByteOffset, pArrayToMakeOrWith.length);
		for (int index = 0; index < maxIndex; index++) {
			pArrayToModify[index + pByteOffset] = (byte) (pArrayToModify[index + pByteOffset] | pArrayToMakeOrWith[index]);
		}
	}

	/**
	 * Modifies the pArrayToModify so that every byte within it is binary &-ed with the matching byte in
	 * pArrayToMakeAndWith. This is done pByteOffset bytes “behind” (i.e. to the right of) the beginning of
	 * pArrayToModify.
	 *
	 * @param pByteOffset
	 *            byte offset in pArrayToModify where the anded value needs to be stored in
	 * @param pArrayToModify
	 *            the byte[] whose bytes will be anded
	 * @param pArrayToMakeAndWith
	 *            bytes to combine
	 */
	public static void bitwiseAnd(int pByteOffset, byte[] pArrayToModify, byte[] pArrayToMakeAndWith) {
		// Same bounds as bitwiseOr: only the overlap beyond pByteOffset is changed, and extra mask
		// bytes are ignored.
		int maxIndex = Math.min(pArrayToModify.length - pByteOffset, pArrayToMakeAndWith.length);
		for (int index = 0; index < maxIndex; index++) {
			pArrayToModify[index + pByteOffset] = (byte) (pArrayToModify[index + pByteOffset] & pArrayToMakeAndWith[index]);
		}
	}

	/**
	 * Modifies the pArrayToModify so that every byte within it is binary &-ed with the matching byte in
	 * pArrayToMakeAndWith. This is done pByteOffset bytes “behind” (i.e. to the right of) the beginning of
	 * pArrayToModify. Shifting of bytes will be performed if the bit offset is not a multiple of 8.
	 *
	 * @param pByteOffset
	 *            byte offset in pArrayToModify where the anded value needs to be stored in
	 * @param pBitOffset
	 *            bit offset in pArrayToModify where the anded value needs to be stored in
	 * @param pArrayToModify
	 *            the byte[] whose bytes will be anded
	 * @param pArrayToMakeAndWith
	 *            bytes to combine
	 */
	public static void bitwiseAndWithBitOffset(int pByteOffset, short pBitOffset, byte[] pArrayToModify, byte[] pArrayToMakeAndWith) {
		// The mask is first placed at pBitOffset in a fresh ByteArray, then ANDed byte by byte
		// starting at pByteOffset.
		ByteArray byteArray = new ByteArray();
		byteArray.putByteArray(0, pBitOffset, 8 * pArrayToMakeAndWith.length, pArrayToMakeAndWith);
		bitwiseAnd(pByteOffset, pArrayToModify, byteArray.asArray());
	}

	/**
	 * Bits are copied from the least significant end. The last byte of pParam and of pBitMask line
	 * up with the rightmost affected PDU byte. A mask bit of 0 keeps the PDU bit. pBitLength only
	 * sets how many bytes are visited; inside them every bit from the start offset up to bit 7 is
	 * written unless the mask blocks it. Any failure is rethrown as IllegalStateException.
	 */
	public static void applyParameterUsingBitMask(int pByteOffset, short pBitOffset, int pBitLength, byte[] pParam, byte[] pBitMask,
			ByteArray pPDU) throws IllegalStateException {
		try {
			// how many byte are affected?
			int byteAffectedCount = BytesNumbersConverter.getByteCount(pBitLength, pBitOffset);
			// we work from the right most byte
			int indexOfRightMostByteAffected = pByteOffset + byteAffectedCount - 1;
			// Only the rightmost byte starts at pBitOffset. Each later byte restarts at bit 0 (see
			// the reset after the store).
			int currentPDUBitOffset = pBitOffset;
			int currentParamBitOffset = 0;
			int currentParamByteOffset = pParam.length - 1;
			// An empty pParam or pBitMask throws here and surfaces as IllegalStateException.
			byte currentParamByte = pParam[currentParamByteOffset];
			int currentBitMaskOffset = pBitMask.length - 1;
			byte currentBitMaskByte = pBitMask[currentBitMaskOffset];

			// loop control is byte based
			for (int index = 0; index < byteAffectedCount; index++) {
				// get the pdu byte to work on
				byte pduByte = pPDU.getByte(indexOfRightMostByteAffected - index);

				// walk the bits of the current pdu byte
				while (currentPDUBitOffset < 8) {
					// switch to the next param byte when the current one is used up
					if (currentParamBitOffset >= 8) {
						// new param byte
						currentParamBitOffset = 0;
						// When the param bytes run out, the partly written PDU byte must be stored
						// before returning, or its new bits are lost.
						if (--currentParamByteOffset < 0) { // NOSONAR changing 'currentParamByteOffset' in a loop
							// store modified bytes and return!
							pPDU.putRawData(indexOfRightMostByteAffected - index, pduByte);
							return; // NOSONAR all work has been done, leave the method
						}
						currentParamByte = pParam[currentParamByteOffset]; // NOSONAR changing 'currentParamByte' in a loop
						// A mask shorter than the param leaves the remaining high param bytes
						// unrestricted.
						if (--currentBitMaskOffset >= 0) { // NOSONAR changing 'currentBitMaskOffset' in a loop
							currentBitMaskByte = pBitMask[currentBitMaskOffset]; // NOSONAR changing 'currentBitMaskByte'
																					// in a loop
						} else {
							// no more bit mask bytes: all bits may be changed
							currentBitMaskByte = (byte) 0xFF;
						}
					}

					// is param bit set or cleared?
					boolean bitMaskAllowsPDUChange = ByteUtil.isSetInByte(currentBitMaskByte, currentParamBitOffset);
					boolean paramBitSet = ByteUtil.isSetInByte(currentParamByte, currentParamBitOffset);

					if (bitMaskAllowsPDUChange && paramBitSet) {
						pduByte = ByteUtil.setForByte(pduByte, currentPDUBitOffset);
					} else if (bitMaskAllowsPDUChange) {
						pduByte = ByteUtil.clearForByte(pduByte, currentPDUBitOffset);
					} // else do nothing (bit mask forbids change)

					// increment both offsets
					currentParamBitOffset++;
					currentPDUBitOffset++;
				}

				// store modified data and next time work on the next pdu byte last bit
				pPDU.putRawData(indexOfRightMostByteAffected - index, pduByte);
				currentPDUBitOffset = 0;
			}
		} catch (Exception e) { // NOSONAR need to catch Exception here (hard to be sure that we do not forget anything)
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Compares byte arrays numerical. Also null values are supported.
	 *
	 * @param pLeft
	 * @param pRight
	 * @return 0: if both are equals; 1: pLeft is larger pRight; -1: pLeft is smaller pRight
	 */
	public static int compare(byte[] pLeft, byte[] pRight) {
		// Null sorts before any array, and two nulls are equal.
		if (pLeft == null && pRight == null) {
			return 0;
		}
		if (pLeft == null) {
			return -1;
		}
		if (pRight == null) {
			return 1;
		}

		// Compares the numeric values read from the whole arrays, not their lengths or
		// byte-by-byte order.
		long leftLong = BytesNumbersConverter.get(pLeft, 0, 0, 8 * pLeft.length, true);
		long rightLong = BytesNumbersConverter.get(pRight, 0, 0, 8 * pRight.length, true);

		return Long.compare(leftLong, rightLong);
	}

	/**
	 * Checks whenever a byte is contained in a byte array.
	 *
	 * @param pReservoir
	 *            byte array
	 * @param pByteToCheck
	 *            value to check
	 * @return true if pByteToCheck is in pReservoir
	 */
	public static boolean contains(byte[] pReservoir, byte pByteToCheck) {
		// A null array contains nothing.
		if (pReservoir == null) {
			return false;
		}

		for (byte reservoir : pReservoir) {
			if (reservoir == pByteToCheck) {
				return true;
			}
		}
		return false;
	}

	private ArrayUtils() {
		// hide constructor
	}
}
