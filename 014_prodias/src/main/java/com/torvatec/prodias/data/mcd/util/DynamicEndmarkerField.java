package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

/**
 * Dop for a dynamic endmarker field. In addition to the "standard" dop it
 * holds the dop of the termination and the interpreted termination value.
 * 
 */
public class DynamicEndmarkerField extends CodecInformation {

    /**
     * Dop of the ENDMARKER.
     */
    private CodecInformation mTerminationDOP;

    /**
     * Interpreted termination value.
     */
    private MCDValue mTerminationValue;

    /**
     * The termination dop and the termination value are not constructor arguments. Both stay null
     * until their setters are called.
     */
    public DynamicEndmarkerField(final String dopSN, final String dopID, final ComputationCategory computationCategory,
        final int baseDataType, final String baseTypeEncoding, final boolean isHighLowByteOrder, final long bitLength,
        final byte[] bitMask, final MCDTextTableElements textTableElements, final LinearFunction linearFunction,
        final ScaleLinearFunction scaleLinearFunction, final Integer matchingRequestBytePos,
        final String lengthKeyShortName, final MCDDbDiagTroubleCodes diagTroubleCodes, final Double compuInverseValue,
        final LengthType lengthType, final CompuCodeComputation compuCodeComputation,
        final InternalConstraint internalConstraint) {
        // The termination kind is always fixed to DYNAMIC_ENDMARKER_FIELD for this type. Callers
        // cannot choose it.
        super(dopSN, dopID, computationCategory, baseDataType, baseTypeEncoding, isHighLowByteOrder, bitLength,
            bitMask, Termination.DYNAMIC_ENDMARKER_FIELD, textTableElements, linearFunction, scaleLinearFunction,
            matchingRequestBytePos, lengthKeyShortName, diagTroubleCodes, compuInverseValue, lengthType,
            compuCodeComputation, internalConstraint);
    }

    /**
     * Returns dop of the ENDMARKER.
     * 
     * @return Dop of the ENDMARKER.
     */
    public CodecInformation getTerminationDOP() {
        // Null until setTerminationDOP has been called.
        return this.mTerminationDOP;
    }

    /**
     * Sets dop of the ENDMARKER.
     * 
     * @param pTerminationDOP
     *            Dop of the ENDMARKER.
     */
    public void setTerminationDOP(final CodecInformation pTerminationDOP) {
        // Not checked for null. A later call replaces the earlier value.
        this.mTerminationDOP = pTerminationDOP;
    }

    /**
     * Returns interpreted termination value.
     * 
     * @return Interpreted termination value.
     */
    public MCDValue getTerminationValue() {
        // Null until setTerminationValue has been called.
        return this.mTerminationValue;
    }

    /**
     * Sets interpreted termination value.
     * 
     * @param pTerminationValue
     *            Interpreted termination value.
     */
    public void setTerminationValue(final MCDValue pTerminationValue) {
        this.mTerminationValue = pTerminationValue;
    }
}
