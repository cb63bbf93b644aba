/*
 * Lists the CAF evaluation modes, each with a numeric code and a flag telling whether it requires
 * an FA. Modes can be looked up by code or derived from a CodingType, and isFdlCoding groups the
 * two FDL modes.
 */
package com.torvatec.psdz.coding.common.data;

import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

public enum CafEvaluationMode {
    /**
     * Codes do not follow declaration order, so ordinal() and toInt() differ. Constants built with
     * the one-argument constructor default to requiring an FA; FROM_FDL_WITHOUT_FA, SPECIAL, NCD
     * and NCD_PROVIDED do not.
     */
    DEFAULT(3), FROM_FDL(0), FROM_FDL_WITHOUT_FA(5, false), NO_VEHICLE(1), SPECIAL(4, false),
    WITH_VEHICLE(2), NCD(6, false), NCD_PROVIDED(7, false);

    private int mIntValue;
    private boolean mRequiresFA;

    private CafEvaluationMode(int pIntValue) {
        this(pIntValue, true);
    }

    private CafEvaluationMode(int pIntValue, boolean pRequiresFA) {
        this.mIntValue = pIntValue;
        this.mRequiresFA = pRequiresFA;
    }

    /**
     * Linear search over all constants; for example, 5 yields FROM_FDL_WITHOUT_FA, while an
     * unmatched code such as 8 yields null instead of throwing.
     */
    public static CafEvaluationMode valueOf(int pValue) {
        for (CafEvaluationMode value : values()) {
            if (value.mIntValue == pValue) {
                return value;
            }
        }
        return null;
    }

    public boolean requiresFA() {
        return this.mRequiresFA;
    }

    public int toInt() {
        return this.mIntValue;
    }

    /**
     * Only five coding types are mapped, and any other value reaches the exception below; a null
     * argument fails in the switch itself. NO_VEHICLE, SPECIAL and FROM_FDL_WITHOUT_FA are never
     * returned here.
     */
    public static CafEvaluationMode getMode(CodingType pCodingType) {
        switch (pCodingType) {
            case SHIPMENT:
                return DEFAULT;
            case FA:
                return WITH_VEHICLE;
            case FDL:
                return FROM_FDL;
            case NCD:
                return NCD;
            case NCD_PROVIDED:
                return NCD_PROVIDED;
        }
        throw new PSdZStateException(PSdZErrorCodes.UNSUPPORTED_CODING_TYPE__, new Object[]{pCodingType});
    }

    public boolean isFdlCoding() {
        // True only for codes 0 and 5, that is FROM_FDL and FROM_FDL_WITHOUT_FA.
        return (this.mIntValue == FROM_FDL.mIntValue || this.mIntValue == FROM_FDL_WITHOUT_FA.mIntValue);
    }
}
