package com.torvatec.psdz.coding.common.data;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

/**
 * Mode defining the way and method how the CAF is evaluated.<br>
 * See the predefined values and their descriptions.
 */
public enum CafEvaluationMode {
	/**
	 * The <b>DEFAULT</b> mode is used for shipment coding.
	 */
	DEFAULT(3),
	/**
	 * The <b>FROM_FDL</b> coding mode starts from an FDL.
	 */
	FROM_FDL(0),
	/**
	 * The <b>FROM_FDL_WITHOUT_FA</b> mode is same as FROM_FDL mode but does not
	 * require an FA.
	 */
	FROM_FDL_WITHOUT_FA(5, false),
	/**
	 * The <b>NO_VEHICLE</b> mode starts from an FA without a vehicle connection.
	 */
	NO_VEHICLE(1),
	/**
	 * The <b>SPECIAL</b> mode is used to differentiate the mode from the predefined
	 * ones.
	 */
	SPECIAL(4, false),
	/**
	 * The <b>WITH_VEHICLE</b> mode starts from an FA (FA coding).
	 */
	WITH_VEHICLE(2),
	/**
	 * The <b>NCD</b> coding mode starts from an NCD.
	 */
	NCD(6, false),
	/**
	 * The <b>NCD_PROVIDED</b> coding mode is used when the NCD is provided.
	 */
	NCD_PROVIDED(7, false),
	/**
	 * The <b>FROM_FWL</b> coding mode starts from an FWL.
	 */
	FROM_FWL(8);

	/**
	 * Int value of the mode.
	 */
	private int mIntValue;

	/**
	 * does this mode require an FA in the input configuration?
	 */
	private boolean mRequiresFA;

	/**
	 * Mode defined by this intValue.
	 * <p>
	 * This constructor sets {@code requiresFA} to TRUE.
	 * 
	 * @param pIntValue int value of the {@code EvaluationMode}.
	 */
	private CafEvaluationMode(final int pIntValue) {
		// Every mode built with this constructor requires an FA; modes that don't must pass false
		// explicitly.
		this(pIntValue, true);
	}

	/**
	 * Mode with the defined intValue defined, and explicitly defining if the FA is
	 * required (and thus must be set) or not.
	 * 
	 * @param pIntValue   int value of the {@code EvaluationMode}.
	 * @param pRequiresFA specifies if FA is required. TRUE otherwise FALSE.
	 */
	private CafEvaluationMode(final int pIntValue, final boolean pRequiresFA) {
		mIntValue = pIntValue;
		mRequiresFA = pRequiresFA;
	}

	/**
	 * Gets the enum constant associated to the given int value, null otherwise.
	 * 
	 * @param pValue int value for the CafEvaluationMode.
	 * @return corresponding constant otherwise null
	 */
	public static CafEvaluationMode valueOf(final int pValue) {
		// values() follows declaration order, not int order. The ints 0 to 8 are unique, so the
		// first match is the only one; for example, 5 gives FROM_FDL_WITHOUT_FA.
		for (CafEvaluationMode tMode : CafEvaluationMode.values()) {
			if (tMode.mIntValue == pValue) {
				return tMode;
			}
		}
		// Any int outside 0 to 8 yields null instead of an exception, so callers must check the
		// result.
		return null;
	}

	/**
	 * Checks if an FA is required.
	 *
	 * @return TRUE if an FA is required in the input configuration.
	 */
	public boolean requiresFA() {
		return mRequiresFA;
	}

	/**
	 * Int value of the EvaluationMode.
	 * 
	 * @return int, associated to the current enum constant.
	 */
	public int toInt() {
		return mIntValue;
	}

	/**
	 * Mode defined by this CodingType.<br>
	 * 
	 * @param pCodingType defined by one item of the an enum {@code CodingType}.
	 * @return enum constant
	 */
	public static CafEvaluationMode getMode(CodingType pCodingType) {
		// A null coding type throws NullPointerException from the switch. FROM_FDL_WITHOUT_FA,
		// NO_VEHICLE and SPECIAL are never returned here.
		switch (pCodingType) {
		case FA:
			return WITH_VEHICLE;
		case FWL:
			return FROM_FWL;
		case FDL:
			return FROM_FDL;
		case NCD:
			return NCD;
		case SHIPMENT:
			return DEFAULT;
		case NCD_PROVIDED:
			return NCD_PROVIDED;
		default:
			// Any coding type not listed above ends here as a state exception.
			throw new PSdZStateException(PSdZErrorCodes.UNSUPPORTED_CODING_TYPE__, pCodingType);
		}
	}

	/**
	 * Is this evaluation mode {@link CafEvaluationMode#FROM_FDL} or
	 * {@link CafEvaluationMode#FROM_FDL_WITHOUT_FA}.
	 * 
	 * @return {@code true} for FROM_FDL-modes.
	 */
	public boolean isFdlCoding() {
		// Comparing int values matches identity, since the ints are unique.
		return mIntValue == FROM_FDL.mIntValue || mIntValue == FROM_FDL_WITHOUT_FA.mIntValue;
	}

}
