/*
 * Models one response parameter. The first constructor hands every property to AbstractDbParameter
 * and then rejects any parameter type outside a fixed set of twelve codes. The second constructor
 * builds a parameter from an existing one, paired with another owning parameter collection and
 * other codec information. getObjectType reports the fixed code 1174.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbParameters;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * Represents a response parameter and its properties.
 * 
 *
 */
public class ResponseParameter extends AbstractDbParameter implements MCDDbResponseParameter {

    public ResponseParameter(DbObject pDbObject, int pParameterType, short pBitPos, long pBytePos, long pByteLenth, MCDDbParameters pDbParameters,
            int pDecimalPlaces, MCDValue pDefaultValue, long pDisplayLevel, MCDInterval pInterval, int pMaxLength, int pMinLength, int pRadix,
            String pSemantic, String pUnit, boolean pConstant, boolean pVisible, CodecInformation pCodecInformation, boolean pContextDepended,
            int pInvisibleParentOffset, int pMCD22ParameterType) throws MCDException {
        // The superclass runs first, so the type check below sees fully initialised base state; a
        // rejected type still fails the whole construction.
        super(pDbObject, pParameterType, pBitPos, pBytePos, pByteLenth, pDbParameters, pDecimalPlaces, pDefaultValue, pDisplayLevel, pInterval,
                pMaxLength, pMinLength, pRadix, pSemantic, pUnit, pConstant, pVisible, pCodecInformation, pContextDepended, pInvisibleParentOffset,
                pMCD22ParameterType);
        // Only parameter types that may occur in a response are accepted
        Precondition.check(
                (pParameterType == 14) || (pParameterType == 3) || (pParameterType == 4)
                        || (pParameterType == 5) || (pParameterType == 7) || (pParameterType == 11)
                        || (pParameterType == 18) || (pParameterType == 20) || (pParameterType == 25)
                        || (pParameterType == 17) || (pParameterType == 15) || (pParameterType == 16),
                "ParameterType " + pParameterType);
    }

    /**
     * Skips the type check, because the source was itself built by one of these constructors and
     * so already carries an accepted type.
     */
    public ResponseParameter(ResponseParameter pDbResponseParameter, MCDDbParameters pDbParameters, CodecInformation pCodecInformation)
            throws MCDException {
        // Passes null as the final superclass argument, since this constructor has no value of its
        // own for it.
        super(pDbResponseParameter, pDbParameters, pCodecInformation, null);
    }

    @Override
    public int getObjectType() throws MCDException {
        return 1174;
    }
}
