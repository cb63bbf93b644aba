package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * Internal representation of termination (compare MCDConstants.DB_TERM_XXX).<br/>
 * Values: DYNAMIC_ENDMARKER_FIELD, END_OF_PDU, ZERO, HEX_FF, NOT_APPLICABLE
 */
public enum Termination {
	DYNAMIC_ENDMARKER_FIELD,
	END_OF_PDU,
	ZERO,
	HEX_FF,
	NOT_APPLICABLE
;

	private static final byte ZERO_TERMINATION_BYTE = (byte) 0x00;
	private static final byte HEX_FF_TERMINATION_BYTE = (byte)0xFF;

	/**
	 * Check if the given termination (instance of termination) could have a colliding/matching termination byte associated.
	 * @param pTermination to be checked
	 * @return <b>true</b> if the given termination could have a colliding/matching termination byte associated, <b>false</b> otherwise
	 */
	public static boolean couldHaveTerminationByte(Termination pTermination) {
		// True only for ZERO and HEX_FF, the same constants getTerminationByte accepts. A null
		// argument gives false.
		return pTermination == HEX_FF || pTermination == ZERO;
	}

	/**
	 * Get the associated byte of a given instance of termination.
	 * The definition of matching termination byte value is as follows:<br/>
	 * If the termination bit is set to “0x00”, the string or array shall end as soon as the byte with null is reached.<br/>
	 * If the termination bit is set to “0xFF”, the string or array shall end as soon as the byte with full is reached.
	 * @param pTermination to resolve byte value for
	 * @return byte value of termination
	 * @throws MCDException in the case of a termination without associated termination byte
	 */
	public static byte getTerminationByte(Termination pTermination) throws MCDException {
		// Null is rejected before the switch.
		MCDPrecondition.notNull(pTermination);
		final byte byteValue;

		switch(pTermination) {
			case HEX_FF:
				byteValue = HEX_FF_TERMINATION_BYTE;
				break;
			case ZERO:
				byteValue = ZERO_TERMINATION_BYTE;
				break;
			// DYNAMIC_ENDMARKER_FIELD, END_OF_PDU and NOT_APPLICABLE have no byte and throw
			// ParameterizationException.
			default:
				throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.INTERNAL_ERROR_EXECUTION);
		}

		return byteValue;
	}

}
