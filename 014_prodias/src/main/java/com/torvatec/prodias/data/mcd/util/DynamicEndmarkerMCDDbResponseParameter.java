package com.torvatec.prodias.data.mcd.util;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.db.ResponseParameter;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * A response parameter that also carries the parameter of its termination field and the
 * interpreted termination value. Both are required.
 */
public class DynamicEndmarkerMCDDbResponseParameter extends ResponseParameter {

    /**
     * Final and checked in the constructor, so never null on a constructed instance.
     */
    private final MCDDbParameter mTerminationResponseParam;

    private final MCDValue         mTerminationValue;

    /**
     * @param pDbObject
     *            the dbObject of this parameter.
     * @param pParameterType
     *            the type of the parameter.
     * @param pBitPos
     *            bit pos within the byte
     * @param pBytePos
     *            the position of the parameter within the telegram.
     * @param pByteLength
     *            byte length of the parameter.
     * @param pDbParameters
     *            dbParameters.
     * @param pDecimalPlaces
     *            decimal places for printing.
     * @param pDefaultValue
     *            default value.
     * @param pDisplayLevel
     *            the display level
     * @param pInterval
     *            interval for this value.
     * @param pMaxLength
     *            max length of hex representation
     * @param pMinLength
     *            to be filled up until min length.
     * @param pRadix
     *            radix for hex representation
     * @param pSemantic
     *            semantic.
     * @param pUnit
     *            unit.
     * @param pConstant
     *            constant or not.
     * @param pVisible
     *            visible or not.
     * @param pCodecInformation
     *            codec information.
     * @param pContextDepended
     *            context depended or not.
     * @param pInvisibleParentOffset
     *            byte position to shift on parent level.
     * @param pTerminationResponseParam
     *            the response parameter of the termination field.
     * @param pTerminationValue
     *            interpreted termination value.
     * @throws MCDException
     *             from the super constructor.
     */
    public DynamicEndmarkerMCDDbResponseParameter(final DbObject pDbObject, final int pParameterType,
        final short pBitPos, final long pBytePos, final long pByteLength, final MCDDbParameters pDbParameters,
        final int pDecimalPlaces, final MCDValue pDefaultValue, final long pDisplayLevel, final MCDInterval pInterval,
        final int pMaxLength, final int pMinLength, final int pRadix, final String pSemantic, final String pUnit,
        final boolean pConstant, final boolean pVisible, final CodecInformation pCodecInformation,
        final boolean pContextDepended, final int pInvisibleParentOffset,
        final MCDDbParameter pTerminationResponseParam, final MCDValue pTerminationValue) throws MCDException {
        // The last super argument is always -1 for this type; its meaning is defined by
        // ResponseParameter.
        super(pDbObject, pParameterType, pBitPos, pBytePos, pByteLength, pDbParameters, pDecimalPlaces,
            pDefaultValue, pDisplayLevel, pInterval, pMaxLength, pMinLength, pRadix, pSemantic, pUnit, pConstant,
            pVisible, pCodecInformation, pContextDepended, pInvisibleParentOffset, -1);
        // These checks run only after the super constructor has finished. A null termination
        // argument still prevents construction, but any work done by the super constructor has
        // already happened.
        Precondition.notNull(pTerminationResponseParam, "TerminationResponseParameter");
        Precondition.notNull(pTerminationValue, "TerminationValue");
        this.mTerminationResponseParam = pTerminationResponseParam;
        this.mTerminationValue = pTerminationValue;
    }

    /**
     * @return the termination response parameter.
     */
    public MCDDbParameter getTerminationResponseParam() {
        return this.mTerminationResponseParam;
    }

    /**
     * @return interpreted termination value.
     */
    public MCDValue getTerminationValue() {
        // Never null, because the constructor rejects a null value.
        return this.mTerminationValue;
    }
}
