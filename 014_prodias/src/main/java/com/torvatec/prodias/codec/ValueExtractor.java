package com.torvatec.prodias.codec;

import asam.d.MCDDbParameter;
import asam.d.MCDException;
import asam.d.MCDParameter;
import asam.d.MCDParameterizationException;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.CompuCodeComputation;
import com.torvatec.prodias.data.mcd.util.LinearFunction;
import com.torvatec.prodias.data.mcd.util.ScaleLinearFunction;
import com.torvatec.prodias.data.mcd.util.Termination;
import com.torvatec.prodias.exceptions.Code;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.mcd.TextTableElement;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.ArrayUtils;
import com.torvatec.prodias.util.ByteUtil;
import com.torvatec.prodias.util.BytesNumbersConverter;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.commons.logging.Log;

/**
 * Parameter extractor. Reads a specific database parameter from the raw PDU by using the dop information from the database parameter.
 *
 */
public class ValueExtractor {

    /** logger */
    private static final Log sLog = LoggerFactory.create();

    /**
     * hidden constructor
     */
    private ValueExtractor() {
        // nothing to do
    }

    /**
     * Reads the given database parameter and returns the extracted value.
     *
     * @param pPDU
     *            - the PDU from which the parameter shall be extracted
     * @param pOffset
     *            - the offset of the top level structure containing the parameter
     * @param pOffsetContext
     *            - context holding info about end offsets of preceding parameters
     * @param pDbParameter
     *            - the database parameter specifying info of the parameter
     * @param pDbParams
     *            - transient database parameters, containing mapping from db parameter id to physical parameter
     * @return holder of the extracted value and its range info
     * @throws MCDException
     *             in case of any exception encoutered
     */
    static ValueHolder extractParameterValue(byte[] pPDU, int pOffset,
                                             OffsetContext pOffsetContext,
                                             MCDDbParameter pDbParameter,
                                             DbBasedParameters pDbParams
                                            ) throws MCDException {
        // The holder collects range info and value. An exception from any step below propagates
        // and no holder is returned.
        ValueHolder result = new ValueHolder();
        Value mcdValue = null;

        // get the information of the dop belonging to this parameter
        CodecInformation codecInformation = DefaultCodecProcessor.getDopInformation(pDbParameter);
        MCDPrecondition.notNull(codecInformation);
        MCDPrecondition.notNull(pOffsetContext);
        short bitPos = pDbParameter.getBitPos();
        int bytePos = pOffset;
        // For STANDARD_LENGTH_TYPE this is the final width of the value. For other length types
        // evaluateLengthType replaces it. For LEADING_LENGTH_INFO_TYPE this starting value is the
        // width of the length field, not of the value.
        long bitLength = codecInformation.getBitLength();
        byte[] bitMask = codecInformation.getBitMask();
        // This still refers to the caller's array. It is swapped for a private copy only when a
        // bit mask has to be applied, so the caller's PDU is never modified here.
        byte[] myPDU = pPDU;

        // A byte position from the database is relative to pOffset, the start of the enclosing
        // structure.
        try {
            bytePos += pDbParameter.getBytePos();
        } catch (MCDException e) {
            // no byte position available: continue after the preceding parameter
            bytePos = pOffsetContext.getEndOffset();
        }

        try {

            // Only the standard length type applies the DOP bit mask. The other length types get
            // position and length from evaluateLengthType and are read unmasked.
            switch (codecInformation.getLengthType()) {
            case STANDARD_LENGTH_TYPE:
                if (bitMask != null) {
                    // Masking works in place, so it runs on a copy. Otherwise later parameters
                    // read from the same PDU would see masked bytes.
                    myPDU = new byte[pPDU.length];
                    System.arraycopy(pPDU, 0, myPDU, 0, pPDU.length);

                    // A byte-aligned value uses the plain mask. A value starting inside a byte
                    // needs the mask shifted by bitPos.
                    if (bitPos == 0) {
                        ArrayUtils.bitwiseAnd(bytePos, myPDU, bitMask);
                    } else {
                        ArrayUtils.bitwiseAndWithBitOffset(bytePos, bitPos, myPDU, bitMask);
                    }
                }
                break;
            default:
                EvalLengthTypeResult evalLengthTypeResult = evaluateLengthType(myPDU,
                                                                                        pDbParameter,
                                                                                        pDbParams,
                                                                                        codecInformation,
                                                                                        bitPos,
                                                                                        bytePos,
                                                                                        bitLength);

                // The value position can move here. For a leading length it moves past the length
                // field, and these adjusted numbers also feed the end offset in the finally block.
                bytePos         = evalLengthTypeResult.getByteOffset();
                bitPos          = evalLengthTypeResult.getBitOffset();
                bitLength       = evalLengthTypeResult.getBitLength();
            }

            // The coded value is read with the coded (base) data type. The conversion to the
            // parameter's physical type happens in the switch below.
            Value codedValue = getCodedValue(codecInformation.getBaseDataType(),
                                             codecInformation.getBaseTypeEncoding(),
                                             myPDU,
                                             bytePos,
                                             bitPos,
                                             (int) bitLength,
                                             codecInformation.isHighLowByteOrder());

            // internal constraints: check range of param value
            int valueRangeInfo = ParameterCodecHelper.checkInternalConstraint(codecInformation, codedValue);

            // Range info is recorded before the physical computation, so it reflects the coded
            // value only.
            result.setRangeInfo(valueRangeInfo);

            // DEFAULT and RESERVED pass the coded value through unchanged. All other categories
            // produce a new Value or throw.
            switch (codecInformation.getComputationCategory()) {
            case RESERVED: // nobreak
            case DEFAULT:
                mcdValue = codedValue;
                break;

            case TEXTTABLE:
                mcdValue = computeTextable(pDbParameter, codecInformation, codedValue);
                break;

            case LINEAR:
                Number codedNumber;

                // Linear scaling only accepts numeric coded types: FLOAT32 (4), FLOAT64 (5), INT32
                // (7) and UINT32 (11). Anything else is rejected before any computation.
                switch (codedValue.getDataType()) {
                case 4:
                    codedNumber = codedValue.getFloat32();
                    break;
                case 5:
                    codedNumber = codedValue.getFloat64();
                    break;
                case 7:
                    codedNumber = codedValue.getInt32();
                    break;
                case 11:
                    codedNumber = codedValue.getUint32();
                    break;
                default:
                    throw new ParameterizationException(Error.VALUE_TYPE_MISMATCH, "invalid parameter type:'"
                        + codedValue.getDataType()
                        + "' for computation method 'linear'. Allowed values are according to MCD-2: UINT32, INT32, FLOAT32, FLOAT64.");
                }

                mcdValue = computeLinear(pDbParameter, codecInformation.getLinearFunction(), codedNumber);
                break;

            case SCALE_LINEAR:
                Number codedNumber2;

                switch (codedValue.getDataType()) {
                case 4:
                    codedNumber2 = codedValue.getFloat32();
                    break;
                case 5:
                    codedNumber2 = codedValue.getFloat64();
                    break;
                case 7:
                    codedNumber2 = codedValue.getInt32();
                    break;
                case 11:
                    codedNumber2 = codedValue.getUint32();
                    break;
                default:
                    throw new ParameterizationException(Error.VALUE_TYPE_MISMATCH, "invalid parameter type:'"
                        + codedValue.getDataType()
                        + "' for computation method 'linear'. Allowed values are according to MCD-2: UINT32, INT32, FLOAT32, FLOAT64.");
                }

                // The scale-linear description must exist even when the coded type is valid.
                ScaleLinearFunction scaleLinearFunction = codecInformation.getScaleLinearFunction();
                if (scaleLinearFunction == null) {
                    throw new ParameterizationException(Error.NOT_AVAILABLE,
                        "no scale linear function specified for database parameter:'" + pDbParameter.getShortName() + "'.");
                }

                // The segment is chosen by the coded value itself. A null result means no segment
                // covers this value, which is reported with the value from the PDU.
                LinearFunction linearFunction = scaleLinearFunction.getLinearFunction(codedValue);
                if (linearFunction == null) {
                    throw new ParameterizationException(Error.NOT_AVAILABLE,
                        "scale linear function not defined for database parameter:'" + pDbParameter.getShortName()
                            + "', value in PDU was:'" + codedValue.toString() + "'");

                }

                // some function was found
                mcdValue = computeLinear(pDbParameter, linearFunction, codedNumber2);
                break;

            // Both categories share the same pass-through-with-type-adjustment logic.
            case IDENTICAL:
                // NOBREAK
            case MATCHREQUEST:
                mcdValue = computeIdentical(pDbParameter, codedValue);
                break;

            case COMPUCODE:
                mcdValue = computeCompucode(pDbParameter, codecInformation, codedValue);
                break;

            // These categories are recognised but not computed. Extraction fails for such
            // parameters, with the offset still updated in the finally block.
            case TAB_INTP:
                throw SystemException.createNotImplementedException("implement ComputationCategory "
                    + codecInformation.getComputationCategory());

            case RAT_FUNC:
                throw SystemException.createNotImplementedException("implement ComputationCategory "
                    + codecInformation.getComputationCategory());

            case SCALE_RAT_FUNC:
                throw SystemException.createNotImplementedException("implement ComputationCategory "
                    + codecInformation.getComputationCategory());
            default:
                throw SystemException.createNotImplementedException("unknown ComputationCategory detected"
                    + codecInformation.getComputationCategory());
            }
        } finally {
            // This runs on success and on failure. Following parameters without a byte position
            // then still continue after this one. If evaluateLengthType threw, the unadjusted
            // position and DOP bit length are used.
            pOffsetContext.updateEndOffset(bytePos, bitLength);
        }

        // The value is set only when every step above completed without an exception.
        result.setValue(mcdValue);

        return result;
    }

    /**
     *
     * @param pDbParameter
     *            the param used for identifying the physical type of the value
     * @param codedValue
     *            the value to be converted
     * @return the the converted value
     * @throws MCDException
     *             in case of any error
     */
    private static Value computeIdentical(MCDDbParameter pDbParameter, Value codedValue) throws MCDException {

        // coded and physical type should be equal, but could also differ
        Value mcdValue;

        // Coded and physical types may differ. The conversion then goes through the string form,
        // so it succeeds only if the physical type can parse the coded value's text.
        if (codedValue.getDataType() != pDbParameter.getParameterType()) {
            sLog.debug("data types of coded(" + codedValue.getDataType() + ") and physical( "
                    + pDbParameter.getParameterType() + ") differ for IDENTICAL computation. Trying to set as string.");
            mcdValue = new Value(pDbParameter.getParameterType());
            mcdValue.setValueAsString(codedValue.getValueAsString());
        } else {
            mcdValue = codedValue;
        }
        return mcdValue;
    }

    /**
     * Returns the corresponding physical value of the given coded mcdValue acoridng to the given texttable.
     *
     * @param pDbParameter
     *            - the db parameter from which the extraction was initiated
     * @param pCodecInformation
     *            used for retrieving the texttable
     * @param pCodedValue
     *            the value to be converted
     * @return corresponding value contained in the given texttable to the given coded mcdValue if found
     * @throws MCDException
     *             if any error occurs or no matching entry was found in the text table
     */
    private static Value computeTextable(MCDDbParameter pDbParameter,
                                         CodecInformation pCodecInformation,
                                         Value pCodedValue) throws MCDException {
        // only accepted coded data types are allowed
        TextTableElement.assertAllowedCodedDataType(pCodedValue.getDataType());

        Value mcdValue = null;

        // BYTEFIELD (3) passes the generic coded-type assertion above but has no interval
        // comparison here, so it is rejected separately.
        if (pCodedValue.getDataType() == 3) {
            throw SystemException.createNotImplementedException("coded type BYTEFIELD not suppoted for texttable");
        }

        MCDTextTableElements textTableElements = pCodecInformation.getTextTableElements();
        long count = textTableElements.getCount();
        // The first element whose interval contains the value wins, so with overlapping intervals
        // the table order decides the result.
        for (long index = 0; index < count; ++index) {
            MCDTextTableElement textTableElement = textTableElements.getItemByIndex(index);

            boolean isInInterval = Interval.isInInterval(textTableElement.getInterval(), pCodedValue);

            if (isInInterval) {
                String tteEntry = textTableElement.getLongName();

                // The result is always a unicode string (14) holding the element's long name,
                // whatever the parameter's own type is.
                mcdValue = new Value(14);
                mcdValue.setUnicode2string(tteEntry);
                break;
            }
        }

        // Both an empty table and a value outside all intervals end here and fail the extraction.
        if (mcdValue == null) {
            String message = "provided value " + pCodedValue + " was not found in the text table of response parameter "
                + pDbParameter.getShortName();
            sLog.debug(message);
            throw new ProgramViolationException(Error.PARAMETER_EXTRACTION_FAILED, message);
        }

        return mcdValue;
    }

    /**
     * Calculates the physical value of the datatype of the parameter from the given coded mcdValue.
     *
     * @param pDbParameter
     *            used for the physical type and error output
     * @param pLinearFunction
     *            the function which shall be used for calculation physical from internal value
     * @param pCodedNumber
     *            the read coded value
     * @return the physical value
     * @throws MCDException
     *             in case of any error or if the datatype of the parameter is not UINT32, INT32, FLOAT32 or FLOAT64
     */
    private static Value computeLinear(MCDDbParameter pDbParameter,
                                                    LinearFunction pLinearFunction,
                                                    Number pCodedNumber) throws MCDException {
        // The result type follows the parameter's physical type, not the coded type. A FLOAT64
        // coded value can therefore yield an INT32 physical value.
        Value mcdValue = new Value(pDbParameter.getParameterType());

        // this is according to MCD-2
        switch (pDbParameter.getParameterType()) {
        case 4:
            // The computation runs in double and is narrowed to float here, so precision beyond
            // float is lost.
            float physicalValue = (float) calculateValueByLinearFunct(pDbParameter,
                                                                      pLinearFunction,
                                                                      pCodedNumber);
            mcdValue.setFloat32(physicalValue);
            break;

        case 5:
            double physicalValue2 = calculateValueByLinearFunct(pDbParameter, pLinearFunction, pCodedNumber);
            mcdValue.setFloat64(physicalValue2);
            break;

        case 7:
            // Math.round rounds half up and returns a long. For example, 2.5 gives 3 and -2.5
            // gives -2. The int cast keeps only the low 32 bits of that long.
            int physicalValue3 = (int) Math.round(calculateValueByLinearFunct(pDbParameter,
                                                                              pLinearFunction,
                                                                              pCodedNumber));
            mcdValue.setInt32(physicalValue3);
            break;

        case 11:
            // The value is rounded the same way as for INT32. The unsigned 32-bit range is not
            // checked here.
            long physicalValue4 = Math.round(calculateValueByLinearFunct(pDbParameter,
                                                                                pLinearFunction,
                                                                                pCodedNumber));
            mcdValue.setUint32(physicalValue4);
            break;
        default:
            throw new ParameterizationException(Error.VALUE_TYPE_MISMATCH, "invalid parameter type:'"
                + pDbParameter.getParameterType()
                + "' for computation method 'linear'. Allowed values are according to MCD-2: UINT32, INT32, FLOAT32, FLOAT64.");
        }

        return mcdValue;
    }

    /**
     * Calculates the physical value of the datatype of the parameter from the given coded mcdValue for CompuMethod "COMPUCODE"
     *
     * @param pDbParameter
     *            the param used for identifying the return physical type
     * @param pCodecInformation
     *            - the coded information
     * @param pCodedValue
     *            the to be converted value
     * @return the physical value
     * @throws MCDException
     *             in case of any error
     */
    private static Value computeCompucode(MCDDbParameter pDbParameter,
                                          CodecInformation pCodecInformation,
                                          Value pCodedValue) throws MCDException {
        // compute physical value
        Object computedValue = null;
        // A missing computation, a missing internal-to-physical part and a null result all fail
        // with the same exception.
        if (null != pCodecInformation.getCompuCodeComputation()) {
            CompuCodeComputation.CompuCodeInformation internalToPhysInfo = pCodecInformation.getCompuCodeComputation().getInternalToPhys();
            if (null != internalToPhysInfo) {
                computedValue = CompuCodeComputation.compute(internalToPhysInfo, Value.getObjectValue(pCodedValue));
            }
        }
        if (null == computedValue) {
            String message = "COMPUCODE computation returned NULL for value " + pCodedValue;
            sLog.warn(message);
            throw new ProgramViolationException(Error.PARAMETER_EXTRACTION_FAILED, message);
        }
        // convert return value to physical type
        Value mcdValue = new Value(pDbParameter.getParameterType());
        try {
            // The computed object must have exactly the boxed type of the physical type. There is
            // no widening: an Integer returned for a FLOAT64 parameter fails with a
            // ClassCastException, reported as VALUE_TYPE_MISMATCH.
            switch (pDbParameter.getParameterType()) {
            case 4:
                mcdValue.setFloat32(((Float) computedValue).floatValue());
                break;
            case 5:
                mcdValue.setFloat64(((Double) computedValue).doubleValue());
                break;
            case 7:
                mcdValue.setInt32(((Integer) computedValue).intValue());
                break;
            case 11:
                mcdValue.setUint32(((Long) computedValue).longValue());
                break;
            case 1:
                mcdValue.setAsciistring((String) computedValue);
                break;
            case 3:
                mcdValue.setBytefield((byte[]) computedValue);
                break;
            case 14:
                mcdValue.setUnicode2string((String) computedValue);
                break;
            // This exception is not a ClassCastException, so it passes the catch below unchanged.
            default:
                String message = "MCD type code " + pDbParameter.getParameterType()
                    + " not allowed for COMPUCODE computation";
                sLog.warn(message);
                throw new ParameterizationException(Error.EXTRACTED_PARAMETER_INVALID, message);
            }
        } catch (ClassCastException e) {
            String message = "Returned type from COMPUCODE computation does not match MCD type code "
                + pDbParameter.getParameterType();
            sLog.warn(message, e);
            throw new ProgramViolationException(Error.VALUE_TYPE_MISMATCH, e, message);
        }
        return mcdValue;
    }

    /**
     * Calculates the physical value for the given pValue by the given linear function
     *
     * @param pDbParameter
     *            the corresponding databasecontext
     * @param pLinearFunction
     *            - the linear function
     * @param pCodedValue
     *            - the given mcdValue
     * @return the physical value beloning to the given coded mcdValue
     */
    private static double calculateValueByLinearFunct(MCDDbParameter pDbParameter,
                                                                    LinearFunction pLinearFunction,
                                                                    Number pCodedValue) {
        // The coded number is widened to double first. Every INT32 and UINT32 value is exact in a
        // double.
        return pLinearFunction.evaluate(pCodedValue.doubleValue());
    }

    /**
     * Read string from an array of bytes.
     *
     * @param pRawResponse
     *            - the array of bytes to read the string from
     * @param pEncoding
     *            - the dop's encoding. if this is <code>null</code> or empty the PduEncoding is used.
     * @param pBytePos
     *            - the start position within the byte array to read the string from
     * @param pByteLength
     *            - the array's length in bytes to read
     * @return the string
     * @throws MCDParameterizationException
     *             in case of any error
     */
    public static String extractString(byte[] pRawResponse, String pEncoding, int pBytePos, int pByteLength)
            throws MCDParameterizationException {
        try {
            int bytePosition = pBytePos;
            String value;
            // A null or empty encoding falls back to PduEncoding. Any other name goes through
            // StringUtil.parseForCharset.
            if (StringUtil.isEmpty(pEncoding)) {
                value = new String(pRawResponse, bytePosition, pByteLength, PduEncoding.CHARSET);
            } else {
                value = StringUtil.parseForCharset(pRawResponse, bytePosition, pByteLength, pEncoding);
            }
            return value;
        } catch (StringIndexOutOfBoundsException e) {
            throw new ParameterizationException(Error.PARAMETER_EXTRACTION_FAILED, e,
                "could not parse response '" + Arrays.toString(pRawResponse));
        } catch (UnsupportedEncodingException encodingException) {
            throw new ParameterizationException(Error.PARAMETER_EXTRACTION_FAILED, encodingException,
                "could not parse response '" + Arrays.toString(pRawResponse) + "' with encoding:'"
                    + pEncoding + '\'');
        }
    }

    /**
     * Evaluates the length-type and extracts all neede info from it
     * @param pRawResponse
     *            the byte array from which the value shall be read
     * @param pDbParameter
     *            used for min/max length and error output
     * @param pDbParams
     *            transient parameters
     * @param pCodecInformation
     *            - the coded information
     * @param pBitPos
     *            bit offset of the part to read within the byte array
     * @param pBytePos
     *            byte offset of the part to read within the byte array
     * @param pBitLength
     *            the number of bits to read
     * @return the result object
     * @throws MCDException
     *            in case of errors
     */
    private static EvalLengthTypeResult evaluateLengthType(byte[] pRawResponse,
                                                           MCDDbParameter pDbParameter,
                                                           DbBasedParameters pDbParams,
                                                           CodecInformation pCodecInformation,
                                                           short pBitPos,
                                                           int pBytePos,
                                                           long pBitLength
                                                           )
    throws MCDException {

        int bytePos = pBytePos;
        long bitLength = pBitLength;

        EvalLengthTypeResult result;
        switch (pCodecInformation.getLengthType()) {
        case STANDARD_LENGTH_TYPE:
            // This branch returns the inputs unchanged. The main extraction path handles the
            // standard type itself and does not route it here.
            result = new EvalLengthTypeResult( (int) bitLength, pBitPos, bytePos);
            break;
        case MIN_MAX_INFO_TYPE:
            // A value of -1 marks an absent limit. Every check below tests for > 0, so a limit of
            // 0 is treated as absent as well.
            int maxLength = -1;
            try {
                maxLength = pDbParameter.getMaxLength();
            } catch (MCDException e) {
                // no max length defined, keep -1
            }
            int minLength = -1;
            try {
                minLength = pDbParameter.getMinLength();
            } catch (MCDException e) {
                // no min length defined, keep -1
            }

            // Min/max values are read in whole bytes, so a bit offset inside the first byte is a
            // database error.
            if (pBitPos != 0) {
                throw new ParameterizationException(Error.DB_INCONSISTENT_DATABASE,
                    "parameter with MIN-MAX-INFO-TYPE may not have a bit offset != 0, db parameter short name:'"
                        + pDbParameter.getShortName() + '\'');
            }

            switch (pCodecInformation.getTermination()) {
            case END_OF_PDU:
                // For END_OF_PDU the minimum length is checked before anything is read. The ZERO
                // and HEX_FF cases pass minLength to ByteUtil.getCutoffIndex instead.
                if (minLength > 0 && bytePos + minLength > pRawResponse.length) {
                    throw new ProgramViolationException(Error.PARAM_OUT_OF_RANGE, "not enough bytes to read min length of " +
                                                                                  minLength + " bytes with offset " + bytePos +
                                                                                  " from rawResponse:'" +
                                                                                  Arrays.toString(pRawResponse) + '\'');
                }

                // The maximum length is used only if it fits into the PDU. Otherwise the value
                // runs to the end of the PDU. For example, with a 10-byte PDU and bytePos 4,
                // maxLength 4 gives 32 bits, while maxLength 8 does not fit and gives 8 * 6 = 48
                // bits.
                boolean maxLengthTooLong = maxLength > 0 && bytePos + maxLength > pRawResponse.length;

                if (maxLength > 0 && !maxLengthTooLong) {
                    bitLength = (8 * maxLength);
                } else {
                    bitLength = 8 *(pRawResponse.length - bytePos);
                }

                result = new EvalLengthTypeResult( (int) bitLength,
                                                                (short) 0,
                                                                bytePos);
                break;
            case ZERO: // nobreak
            case HEX_FF:
                try {
                    boolean isTwoByteEncoding = StringUtil.isTwoByteEncoding(pCodecInformation.getBaseTypeEncoding());
                    // cutoffIndex is treated as the inclusive index of the value's last byte. For
                    // example, bytePos 3 and cutoffIndex 7 give 5 bytes, which is 40 bits.
                    int cutoffIndex = ByteUtil.getCutoffIndex(pRawResponse,
                                                              Termination.getTerminationByte(pCodecInformation
                                                                  .getTermination()),
                                                              bytePos,
                                                              minLength,
                                                              maxLength,
                                                              isTwoByteEncoding);
                    int byteLength = cutoffIndex + 1 - bytePos;

                    // With a two-byte encoding an odd count drops its last byte, so 5 bytes become
                    // 4 bytes (32 bits) and no half character is decoded.
                    if (isTwoByteEncoding) {
                        byteLength = byteLength - (byteLength % 2); // make sure we have an even byte length
                    }
                    bitLength = (8 * byteLength);

                    result = new EvalLengthTypeResult( (int) bitLength,
                                                                    (short) 0,
                                                                    bytePos);
                } catch (IllegalStateException exception) {
                    // can occur if termination was not found in given response
                    throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE, exception.getMessage());
                }
                break;
            // Only END_OF_PDU, ZERO and HEX_FF give a way to find the end of a min/max value.
            default:
                throw new ParameterizationException(Error.DB_INCONSISTENT_DATABASE,
                    "length-type MIN-MAX-LENGTH must have termination type END-OF-PDU, ZERO or HEX-FF but does not, db parameter short name:'"
                        + pDbParameter.getShortName() + '\'');
            }
            break;
        // The length comes from a parameter that is found through its DOP id. That parameter's
        // value must already be set in pDbParams. The value is used directly as a bit count, with
        // no multiplication by 8, and the bit offset is kept.
        case PARAM_LENGTH_INFO_TYPE:
            String lengthKeyDop = pCodecInformation.getLengthKeyDopId();

            MCDParameter lengthKeyParam = pDbParams.getByDbDopId(lengthKeyDop);

            MCDValue lengthValue = lengthKeyParam.getValue();

            bitLength = Value.getLongValue(lengthValue);
            result = new EvalLengthTypeResult((int) bitLength,
                                                            pBitPos,
                                                            bytePos);
            break;
        case LEADING_LENGTH_INFO_TYPE:
            // The length field is read with the DOP's own bit length. The value then starts at the
            // next whole byte after the field. For example, bitPos 0 with an 8-bit field advances
            // by 1 byte, and bitPos 4 with a 12-bit field advances by (4 + 12 + 7) / 8 = 2 bytes.
            long newByteLength = BytesNumbersConverter.get(pRawResponse,
                                           bytePos,
                                           pBitPos,
                                           (int) bitLength,
                                           pCodecInformation.isHighLowByteOrder());
            // updating bytePos, not setting, because the bytePos is set for the leading length within
            // the response
            bytePos += (pBitPos + bitLength + 7) / 8;

            // the leading length is given in bytes, so set the bits to 8 * length
            result = new EvalLengthTypeResult(8 * (int) newByteLength,
                                                            (short) 0,
                                                            bytePos);
            break;
        default:
            // This is an unchecked exception, not an MCDException, so callers that catch only
            // MCDException do not see it.
            throw new IllegalStateException("unkown length key:'" + pCodecInformation.getLengthType() + '\'');
        }

        return result;
    }

    /**
     *
     * @param pCodedDataType
     *            the coded type can be int, long, String etc
     * @param pBaseTypeEncoding
     *            - the DOP's basic type encoding. if this is <code>null</code> or empty the raw response is converted by using the PduEncoding.
     * @param pRawResponse
     *            the byte array from which the value shall be read
     * @param pBytePos
     *            byte offset of the part to read within the byte array
     * @param pBitPos
     *            bit offset of the part to read within the byte array
     * @param pBitLength
     *            the number of bits to read
     * @param pIsHighLowbyteOrder
     *            - whether the raw response has to be extracted in high low byte order or not.
     * @return the coded value
     * @throws MCDException
     *             if any error occurs
     */
    private static Value getCodedValue(int pCodedDataType,
                                                     String pBaseTypeEncoding,
                                                     byte[] pRawResponse,
                                                     int pBytePos,
                                                     int pBitPos,
                                                     int pBitLength,
                                                     boolean pIsHighLowbyteOrder
                                                     )
    throws MCDException {

        Value mcdValue = new Value(pCodedDataType);

        switch (pCodedDataType) {
        case 14:
            // no break
        case 1:
            // Strings must start on a byte boundary. The bit length is cut down to whole bytes, so
            // 20 bits read as 2 bytes.
            if (pBitPos != 0) {
                String message = "illegal bitpos " + pBitPos + " detected for a string";
                sLog.warn(message);
                throw new ProgramViolationException(Error.PARAMETER_EXTRACTION_FAILED, message);
            }
            String value = ValueExtractor.extractString(pRawResponse, pBaseTypeEncoding, pBytePos, pBitLength / 8);
            mcdValue.setValueAsString(value);
            break;
        case 3:
            if (pBitPos != 0) {
                String message = "illegal bitpos " + pBitPos + " detected for a bytefield";
                sLog.warn(message);
                throw new ProgramViolationException(Error.PARAMETER_EXTRACTION_FAILED, message);
            }
            // A bytefield must be byte aligned and a whole number of bytes long. Its bounds are
            // checked explicitly so that a short PDU gives an MCD error and not an array
            // exception.
            if (pBitLength % 8 != 0) {
                String message = "illegal bitlength " + pBitLength + " detected for a bytefield";
                sLog.warn(message);
                throw new ProgramViolationException(Error.PARAMETER_EXTRACTION_FAILED, message);
            }
            int byteLength = pBitLength / 8;
            if (pBytePos + byteLength > pRawResponse.length) {
                String message = "array out of bounds, response length= " + pRawResponse.length + ", bytePos= "
                    + pBytePos + ", byteLength= " + byteLength + " for a bytefield";
                sLog.warn(message);
                throw new ProgramViolationException(Error.PARAMETER_EXTRACTION_FAILED, message);
            }
            byte[] value2 = new byte[byteLength];
            System.arraycopy(pRawResponse, pBytePos, value2, 0, byteLength);
            mcdValue.setBytefield(value2);
            break;

        case 4:
            // The width of a float is fixed by its type. pBitLength is not passed on, and neither
            // is it for FLOAT64.
            float codedValue = BytesNumbersConverter.getFloat(pRawResponse,
                                                        pBytePos,
                                                        pBitPos,
                                                        pIsHighLowbyteOrder);
            mcdValue.setFloat32(codedValue);
            break;

        case 5:
            double codedValue4 = BytesNumbersConverter.getDouble(pRawResponse,
                                                    pBytePos,
                                                    pBitPos,
                                                    pIsHighLowbyteOrder);
            mcdValue.setFloat64(codedValue4);
            break;
        case 7:
            // Signed values accept no base type encoding at all. The rejection is an unchecked
            // UnsupportedOperationException, not an MCDException.
            if (BytesNumbersConverter.isEncodingSet(pBaseTypeEncoding)) {
                // "BCD-P" and other encodings can not be used for signed values
                throw new UnsupportedOperationException("unsupported base type encoding " + pBaseTypeEncoding);
            }

            long value2a = BytesNumbersConverter.get(pRawResponse,
                                        pBytePos,
                                        pBitPos,
                                        pBitLength,
                                        pIsHighLowbyteOrder);
            // A value coded with fewer than 32 bits is two's complement, so its top bit is the sign.
            if (pBitLength > 0 && pBitLength < 32) {
                value2a = (value2a << (64 - pBitLength)) >> (64 - pBitLength);
            }
            // Only the low 32 bits of the read value are kept.
            mcdValue.setInt32((int) value2a);
            break;
        case 11:
            boolean doBCDP = false;

            // BCD-P is the only base type encoding accepted for UINT32. Any other encoding name is
            // rejected.
            if (BytesNumbersConverter.isEncodingSet(pBaseTypeEncoding)) {
                if (!"BCD-P".equals(pBaseTypeEncoding)) {
                    throw new UnsupportedOperationException("unsupported base type encoding " + pBaseTypeEncoding);
                }

                doBCDP = true;
            }

            long value3 = BytesNumbersConverter.get(pRawResponse, pBytePos, pBitPos, pBitLength, pIsHighLowbyteOrder);
            if (doBCDP) {
                try {
                    // The raw number is read first and then reinterpreted as BCD-P. A
                    // NumberFormatException from that step is reported as a parameterization
                    // error.
                    value3 = BytesNumbersConverter.parseBCDPLong(value3);
                } catch (NumberFormatException exception) {
                    throw new ParameterizationException(Error.PARAMETER_EXTRACTION_FAILED,
                                                        exception,
                                                        Code.VALUE_PARSING_ERROR.getCodeDescription());
                }
            }
            mcdValue.setUint32(value3);
            break;
        default:
            throw SystemException.createNotImplementedException("unsupported coded data type:'" + pCodedDataType + '\'');
        }

        return mcdValue;
    }
}
