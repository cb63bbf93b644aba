package com.torvatec.prodias.codec;

import asam.d.MCDDbRequestParameter;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.torvatec.prodias.codec.mcd.RequestParameters;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.CompuCodeComputation;
import com.torvatec.prodias.data.mcd.util.LengthType;
import com.torvatec.prodias.data.mcd.util.LinearFunction;
import com.torvatec.prodias.data.mcd.util.ScaleLinearFunction;
import com.torvatec.prodias.data.mcd.util.Termination;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.TextTableElement;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.ArrayUtils;
import com.torvatec.prodias.util.ByteArray;
import com.torvatec.prodias.util.BytesNumbersConverter;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.commons.logging.Log;

/**
 * Utility class to get the {@link MCDValue} form the {@link MCDRequestParameter} and insert it into
 * a byte array, i.e., the PDU.
 */
public class ValueInserter {
	private static final Log sLog = LoggerFactory.create();

	/**
	 * Hidden constructor for utility class.
	 */
	private ValueInserter() { }

	/**
	 * Inserts the value of the specified <code>pRequestParameter</code> into the provided PDU.
	 *
	 * @param pPDU PDU the value is inserted into
	 * @param pParentOffset parent offset
	 * @param pRequestParameters parent request parameters in which this parameter is a member of
	 * @param pRequestParameter the current request parameter that should be coded
	 * @return the <code>pParentOffset</code> shifted by the current request parameter's length
	 * @throws MCDException if type parsing failed or value type is inconsistent
	 */
	static int insertParameterValue(ByteArray pPDU,
	                                int pParentOffset,
	                                RequestParameters pRequestParameters,
	                                MCDRequestParameter pRequestParameter)
			throws MCDException {
		MCDPrecondition.notNull(pPDU);
		MCDPrecondition.notNegative(pParentOffset);
		MCDPrecondition.notNull(pRequestParameter);

		// The cast assumes the db object of a request parameter is an MCDDbRequestParameter;
		// otherwise a ClassCastException escapes.
		MCDDbRequestParameter dbRequestParameter =
				(MCDDbRequestParameter) pRequestParameter.getDbObject();

		CodecInformation codecInformation
				= DefaultCodecProcessor.getDopInformation(dbRequestParameter);

		if (codecInformation == null) {
			throw SystemException.createOtherException(
					"no codec info found for parameter " + dbRequestParameter.getShortName());
		}

		// The value is resolved before the length switch, so length-type checks below still run
		// for RESERVED parameters that end up zero-filled.
		MCDValue mcdValue = getCodedValue(pRequestParameter, dbRequestParameter, codecInformation);

		short bitPos = dbRequestParameter.getBitPos();
		long bitLength = codecInformation.getBitLength();

		byte[] bitMask = codecInformation.getBitMask();

		int offset = pParentOffset;
		// If either offset lookup throws, the parameter goes at the current PDU end and
		// pParentOffset is dropped, even if the first addition already ran.
		try {
			offset += ParameterCodecHelper.getInvisibleParentOffset(dbRequestParameter);
			offset += dbRequestParameter.getBytePos();
		} catch (MCDException e) {
			//
			// no byte pos property defined -> insert parameter at the end of the PDU
			//
			offset = pPDU.getLength();
		}

		switch (codecInformation.getLengthType()) {
			case STANDARD_LENGTH_TYPE:
				break;
			case PARAM_LENGTH_INFO_TYPE:
				Value lengthKeyValue = (Value) pRequestParameter.getLengthKey().getValue();
				// Unlike the leading length, the length key value here is taken directly as bits.
				bitLength = Value.getLongValue(lengthKeyValue);
				break;
			case LEADING_LENGTH_INFO_TYPE:
				String valueAsString = null;
				try {
					// The length key is the item just before this parameter in pRequestParameters,
					// so pRequestParameters must be non-null for this length type. The
					// preconditions above do not check it.
					MCDRequestParameter lengthKeyParameter =
							pRequestParameters.getPreviousItem(pRequestParameter.getShortName());
					valueAsString = lengthKeyParameter.getValue().getValueAsString();
					//
					// LeadingLength is only in Byte
					//
					bitLength = 8 * Integer.parseInt(valueAsString);
				} catch (NumberFormatException e) {
					throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
							"length key must have an integer value, but value was:'"
									+ valueAsString + '\'');
				}
				break;
			case MIN_MAX_INFO_TYPE:
				// Codes match the type comments used by insertParameterValueIntoByteArray: 1 ASCII
				// string, 14 unicode string, 3 byte field.
				switch (codecInformation.getBaseDataType()) {
					case 1: // ASCII string
					case 14: // unicode string
					case 3: // byte field
						break;
					default:
						throw new ParameterizationException(Error.DB_INCONSISTENT_DATABASE,
								"MIN_MAX_INFO_TYPE is only allowed for eA_ASCIISTRING,"
										+ " eA_UNICODE2STRING, eA_BYTEFIELD,"
										+ " error occured for db request parameter"
										+ " with short name:"
										+ pRequestParameter.getShortName());
				}
				break;
			default:
				throw new IllegalStateException("unkown length key:'"
						+ codecInformation.getLengthType() + '\'');
		}

		// This branch ignores bitPos and the bit mask and writes whole zero bytes at offset. If no
		// length is known, nothing is written and offset is returned unchanged.
		if (mcdValue == null) {
			//
			// returned by parameters of type RESERVED, i.e.
			// default value was not defined
			// -> fill byte array according to bit length and return
			// -> use max length if length is not set
			//
			int byteLength = 0;
			if (bitLength > 0) {
				// The cast binds before the division, so the length is truncated to whole bytes:
				// 12 bits gives 1 zero byte.
				byteLength = (int) bitLength / 8;
			} else if (dbRequestParameter.getMaxLength() > 0) {
				byteLength = dbRequestParameter.getMaxLength();
			} else {
				//
				// byteLength == 0
				//
				sLog.warn("ignoring request parameter of type RESERVED because length is not"
						+ " defined, dop id is:'"
						+ dbRequestParameter.getUniqueObjectIdentifier() + '\'');
			}

			byte[] value = new byte[byteLength];
			pPDU.putRawData(offset, value);
			return offset + value.length;
		}

		// Without a mask the value is written straight at offset and bitPos. With a mask it is
		// first coded from bit 0 of an empty array.
		if (bitMask == null) {
			insertParameterValueIntoByteArray(dbRequestParameter, codecInformation, mcdValue,
					bitPos, bitLength, offset, pPDU);
		} else {
			// code the value separately and merge it into the PDU using the bit mask
			ByteArray byteArray = new ByteArray();
			insertParameterValueIntoByteArray(dbRequestParameter, codecInformation, mcdValue,
					(short) 0, bitLength, 0, byteArray);
			ArrayUtils.applyParameterUsingBitMask(offset, bitPos,
					(int) bitLength, byteArray.asArray(), bitMask, pPDU);
		}

		// Rounds up to the whole bytes the field touches from its bit position: bitLength 12 at
		// bitPos 3 gives (12 + 3 + 7) / 8 = 2 bytes.
		return offset + ((int) bitLength + bitPos + 7) / 8;
	}

	/**
	 * Gets the coded value extracted from an specified MCDRequestParameter.
	 *
	 * @param pRequestParameter MCDRequestParameter which stores the requested value
	 * @param pDbRequestParameter MCDDbRequestParameter which stores the parameter properties
	 * @param pCodecInformation which stores the CodecInformation
	 * @return MCDValue extracted from the pRequestParameter
	 * @throws MCDException if calculation fails
	 */
	public static Value getCodedValue(MCDRequestParameter pRequestParameter,
	                                  MCDDbRequestParameter pDbRequestParameter,
	                                  CodecInformation pCodecInformation)
			throws MCDException {
		Value mcdValue = null;

		// This code is both the type of every Value created here and the selector for how it is
		// written into the PDU.
		int diagCodedDataType = pCodecInformation.getBaseDataType();

		//
		// determine the coded value according to the computation category
		//
		switch (pCodecInformation.getComputationCategory()) {
			case IDENTICAL:
				mcdValue = (Value) pRequestParameter.getValue();
				break;
			case TEXTTABLE:
				TextTableElement.assertAllowedCodedDataType(diagCodedDataType);
				String value = pRequestParameter.getValue().getUnicode2string();
				MCDTextTableElements ttes = pDbRequestParameter.getTextTableElements();
				long count = ttes.getCount();
				for (long index = 0; index < count; index++) {
					MCDTextTableElement tte = ttes.getItemByIndex(index);

					String tteEntry = tte.getLongName();

					// Matching is an exact, case-sensitive comparison with the long name, and the
					// first matching element wins. Its COMPU-INVERSE-VALUE takes precedence over
					// the interval's lower limit.
					boolean intervalMatch = value.equals(tteEntry);
					boolean hasCompuInverseValue = tte instanceof TextTableElement
							&& ((TextTableElement) tte).getCompuInverseValue() != null;

					if (intervalMatch && hasCompuInverseValue) {
						mcdValue = (Value) ((TextTableElement) tte).getCompuInverseValue();
						break;
					} else if (intervalMatch) {
						mcdValue = (Value) tte.getInterval().getLowerLimit();
						break;
					}
				}

				//
				// no matching long name found in the text table
				//
				if (mcdValue == null) {
					// TEXTTABLE therefore never returns null; an unknown text always throws.
					String message = "provided value " + value
							+ " was not found in the text table of request parameter "
							+ pDbRequestParameter.getShortName();
					sLog.debug(message);
					throw new ProgramViolationException(Error.PARAMETER_EXTRACTION_FAILED, message);
				}

				break;
			case DEFAULT:
				mcdValue = (Value) pDbRequestParameter.getDefaultValue();
				break;
			// RESERVED prefers the database default. Without one, a variable-length parameter, or
			// one whose min and max lengths differ, gets a fresh Value of the coded type so it
			// goes through normal insertion.
			case RESERVED:
				try {
					mcdValue = (Value) pDbRequestParameter.getDefaultValue();
				} catch (MCDException e) {
					// without default value, fixed-length parameters stay null and are
					// filled with zero bytes by the caller
					if (pDbRequestParameter.isVariableLength()
							|| pDbRequestParameter.getMaxLength()
							!= pDbRequestParameter.getMinLength()) {
						mcdValue = new Value(diagCodedDataType);
					}
				}
				break;

			case LINEAR:
				//
				// transform physical to coded value, reading the physical value according to
				// the parameter's native physical type
				//
				Number physicalValue;
				// The physical value is read with the getter matching the parameter's own type,
				// using the same codes as the coded types: 4 float32, 5 float64, 7 int32, 11
				// uint32.
				switch (pDbRequestParameter.getParameterType()) {
					case 4:
						physicalValue = pRequestParameter.getValue().getFloat32();
						break;
					case 5:
						physicalValue = pRequestParameter.getValue().getFloat64();
						break;
					case 7:
						physicalValue = pRequestParameter.getValue().getInt32();
						break;
					case 11:
						physicalValue = pRequestParameter.getValue().getUint32();
						break;
					default:
						throw new ParameterizationException(Error.VALUE_TYPE_MISMATCH,
								"illegal physical data type for LINEAR transformation:"
										+ pDbRequestParameter.getParameterType());
				}

				mcdValue = new Value(diagCodedDataType);
				LinearFunction linearFunction
						= pCodecInformation.getLinearFunction();

				switch (diagCodedDataType) {
					case 4:
						float codedValue = (float) calculateValueByLinearFunct(physicalValue,
								pDbRequestParameter.getShortName(), linearFunction);
						mcdValue.setFloat32(codedValue);
						break;
					case 5:
						double codedValueFF = calculateValueByLinearFunct(physicalValue,
								pDbRequestParameter.getShortName(), linearFunction);
						mcdValue.setFloat64(codedValueFF);
						break;
					case 7:
						// Math.round returns a long; the int cast keeps only its low 32 bits when
						// the result is outside the int range.
						int codedValueI32 = (int) Math.round(calculateValueByLinearFunct(
								physicalValue, pDbRequestParameter.getShortName(), linearFunction));
						mcdValue.setInt32(codedValueI32);
						break;
					case 11:
						// Math.round rounds halves toward positive infinity: 2.5 gives 3, -2.5
						// gives -2. No uint32 range check happens here.
						long codedValueU32 = Math.round(calculateValueByLinearFunct(physicalValue,
								pDbRequestParameter.getShortName(), linearFunction));
						mcdValue.setUint32(codedValueU32);
						break;
					default:
						throw new ParameterizationException(Error.VALUE_TYPE_MISMATCH,
								"illegal coded data type for LINEAR transformation:"
										+ diagCodedDataType);
				}
				break;

			case SCALE_LINEAR:
				//
				// transform physical to coded value, reading the physical value according to
				// the parameter's native physical type
				//
				switch (pDbRequestParameter.getParameterType()) {
					case 4:
						physicalValue = pRequestParameter.getValue().getFloat32();
						break;
					case 5:
						physicalValue = pRequestParameter.getValue().getFloat64();
						break;
					case 7:
						physicalValue = pRequestParameter.getValue().getInt32();
						break;
					case 11:
						physicalValue = pRequestParameter.getValue().getUint32();
						break;
					default:
						throw new ParameterizationException(Error.VALUE_TYPE_MISMATCH,
								"illegal physical data type for LINEAR transformation:"
										+ pDbRequestParameter.getParameterType());
				}

				mcdValue = new Value(diagCodedDataType);
				ScaleLinearFunction scaleLinearFunction
						= pCodecInformation.getScaleLinearFunction();

				if (scaleLinearFunction == null) {
					throw new ParameterizationException(Error.NOT_AVAILABLE,
							"scale linear function not specified for parameter with short name:'"
									+ pDbRequestParameter.getShortName() + "'");
				}

				// The segment is chosen by the physical value. Null means no segment accepts that
				// value.
				LinearFunction inverfersLinearFunction
						= scaleLinearFunction.getLinearFunctionForInverseCalculation(physicalValue);

				if (inverfersLinearFunction == null) {
					throw new ParameterizationException(Error.NOT_AVAILABLE,
							"no inverse value found for parameter with short name:'"
									+ pDbRequestParameter.getShortName()
									+ "' and physical value: '" + physicalValue + "'");
				}

				switch (diagCodedDataType) {
					case 4:
						float codedValueScale = (float) calculateValueByLinearFunct(physicalValue,
								pDbRequestParameter.getShortName(), inverfersLinearFunction);
						mcdValue.setFloat32(codedValueScale);
						break;
					case 5:
						double codedValueFFScale = calculateValueByLinearFunct(physicalValue,
								pDbRequestParameter.getShortName(), inverfersLinearFunction);
						mcdValue.setFloat64(codedValueFFScale);
						break;
					case 7:
						int codedValueI32Scale = (int) Math.round(calculateValueByLinearFunct(
								physicalValue, pDbRequestParameter.getShortName(),
								inverfersLinearFunction));
						mcdValue.setInt32(codedValueI32Scale);
						break;
					case 11:
						long codedValueU32Scale = Math.round(calculateValueByLinearFunct(
								physicalValue, pDbRequestParameter.getShortName(),
								inverfersLinearFunction));
						mcdValue.setUint32(codedValueU32Scale);
						break;
					default:
						throw new ParameterizationException(Error.VALUE_TYPE_MISMATCH,
								"illegal coded data type for LINEAR transformation:"
										+ diagCodedDataType);
				}
				break;

			case RAT_FUNC:
				throw SystemException.createNotImplementedException(
						"implement ComputationCategory "
								+ pCodecInformation.getComputationCategory());

			case SCALE_RAT_FUNC:
				throw SystemException.createNotImplementedException(
						"implement ComputationCategory "
								+ pCodecInformation.getComputationCategory());

			case COMPUCODE:
				Object computedValue = null;
				if (pCodecInformation.getCompuCodeComputation() != null) {
					CompuCodeComputation.CompuCodeInformation physToInternal
							= pCodecInformation.getCompuCodeComputation().getPhysToInternal();
					if (physToInternal != null) {
						computedValue = CompuCodeComputation.compute(physToInternal,
								Value.getObjectValue(pRequestParameter.getValue()));
					}
				}
				// Null covers three cases: no COMPUCODE computation, no physical-to-internal part,
				// or a null result. All of them throw.
				if (computedValue == null) {
					//
					// no physical to internal computation available or it returned no result
					//
					String message =
							"COMPUCODE computation returned NULL for value "
									+ pRequestParameter.getValue();
					sLog.warn(message);

					throw new ProgramViolationException(Error.PARAMETER_EXTRACTION_FAILED, message);
				}
				mcdValue = new Value(diagCodedDataType);
				try {
					// The computed object's runtime class must match the type code exactly, e.g.
					// Long for 11. An Integer there raises ClassCastException, which is reported
					// as VALUE_TYPE_MISMATCH.
					switch (diagCodedDataType) {
						case 1:
							mcdValue.setAsciistring((String) computedValue);
							break;
						case 3:
							mcdValue.setBytefield((byte[]) computedValue);
							break;
						case 4:
							mcdValue.setFloat32((Float) computedValue);
							break;
						case 5:
							mcdValue.setFloat64((Double) computedValue);
							break;
						case 7:
							mcdValue.setInt32((Integer) computedValue);
							break;
						case 11:
							mcdValue.setUint32((Long) computedValue);
							break;
						case 14:
							mcdValue.setUnicode2string((String) computedValue);
							break;
						default:
							String message = "MCD type code " + diagCodedDataType
									+ " not allowed for COMPUCODE computation";
							sLog.warn(message);
							throw new ParameterizationException(
									Error.EXTRACTED_PARAMETER_INVALID, message);
					}
				} catch (ClassCastException e) {
					String message = "Returned type from COMPUCODE computation does not match "
							+ "MCD type code " + diagCodedDataType;
					sLog.warn(message, e);
					throw new ProgramViolationException(Error.VALUE_TYPE_MISMATCH, e, message);
				}
				break;
			default:
				throw SystemException.createNotImplementedException("unknown "
						+ "ComputationCategory detected" + pCodecInformation.getComputationCategory());

		}
		// Only the RESERVED path can leave this null on purpose, for fixed-length parameters
		// without a default value.
		return mcdValue;
	}

	/**
	 * Inserts the binary representation of the specified parameter into the provided PDU.
	 *
	 * @param pDbRequestParameter MCD db request parameter
	 * @param pCodecInformation codec information
	 * @param pMCDValue coded value
	 * @param pBitPos bit position
	 * @param pBitLength length in bit
	 * @param pOffset offset value
	 * @param pByteArray data byte array to insert to
	 * @throws MCDException miscellaneous errors (illegal cast etc.)
	 */
	private static void insertParameterValueIntoByteArray(MCDDbRequestParameter pDbRequestParameter,
	                                                      CodecInformation pCodecInformation,
	                                                      MCDValue pMCDValue,
	                                                      short pBitPos,
	                                                      long pBitLength,
	                                                      int pOffset,
	                                                      ByteArray pByteArray)
			throws MCDException {
		int diagCodedDataType = pCodecInformation.getBaseDataType();

		switch (diagCodedDataType) {
			case 1: // ASCII string
			case 14: // unicode string
				//
				// the base type encoding specifies the char set of the string
				//
				String data = pMCDValue.getValueAsString();
				byte[] stringAsBytes = stringToByteArray(data, pCodecInformation
						.getBaseTypeEncoding());
				// A bit length below 8 gives a max length of 0, which means no truncation, or the
				// database max length for min-max parameters.
				insertByteArray(pByteArray, pOffset, ((int) pBitLength) / 8,
						pCodecInformation, pDbRequestParameter, stringAsBytes);
				break;

			case 3: // byte field
				byte[] dataAsBytes = pMCDValue.getBytefield();
				if (dataAsBytes == null) {
					throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
							"byte field of parameter " + pDbRequestParameter.getShortName()
									+ " is null");
				}
				insertByteArray(pByteArray, pOffset, ((int) pBitLength) / 8,
						pCodecInformation, pDbRequestParameter, dataAsBytes);
				break;

			case 4: // float32
				// Floats ignore pBitLength; their width comes from the type.
				pByteArray.putFloat(pOffset, pBitPos,
						pMCDValue.getFloat32(), pCodecInformation.isHighLowByteOrder());
				break;

			case 5: // float64
				pByteArray.putDouble(pOffset, pBitPos,
						pMCDValue.getFloat64(), pCodecInformation.isHighLowByteOrder());
				break;
			case 7: // int32
				// The mask clears sign extension so the long carries the 32-bit pattern: -1
				// becomes 4294967295.
				long value = pMCDValue.getInt32() & 0xFFFFFFFFL;
				boolean isHighLowByteOrder = pCodecInformation.isHighLowByteOrder();
				String baseTypeEncoding = pCodecInformation.getBaseTypeEncoding();
				//
				// Check if we need to apply base type encoding
				//
				if (BytesNumbersConverter.isEncodingSet(baseTypeEncoding)) {
					throw SystemException.createNotImplementedException("unsupported base type"
							+ " encoding " + baseTypeEncoding);
				}
				pByteArray.put(pOffset, pBitPos, value, (int) pBitLength, isHighLowByteOrder);
				break;

			case 11: // uint32
				value = pMCDValue.getUint32();
				isHighLowByteOrder = pCodecInformation.isHighLowByteOrder();
				baseTypeEncoding = pCodecInformation.getBaseTypeEncoding();
				//
				// Check if we need to apply base type encoding
				//
				if (BytesNumbersConverter.isEncodingSet(baseTypeEncoding)) {
					if ("BCD-P".equals(baseTypeEncoding)) {
						// BCD-P reads the decimal digits as hex nibbles: 1234 becomes 0x1234 =
						// 4660. The largest uint32, 4294967295, becomes 0x4294967295, which still
						// fits in a long.
						value = Long.parseLong(Long.toString(value), 16);
					} else {
						throw SystemException.createNotImplementedException("unsupported base type"
								+ " encoding " + baseTypeEncoding);
					}
				}

				pByteArray.put(pOffset, pBitPos, value, (int) pBitLength, isHighLowByteOrder);
				break;

			default:
				throw SystemException.createNotImplementedException(
						"implement me, diagCodedDataType= " + diagCodedDataType);
		}
	}

	/**
	 * Inserts given data into byte array pPDU. For the min-max length type a
	 * {@link ParameterizationException} is thrown if data is shorter than the minimum length, and a
	 * termination byte is appended if the data is shorter than the maximum length and the
	 * termination allows it; data is never cut off. For other length types data longer than
	 * pMaxLength is cut off.
	 *
	 * @param pPDU byte array where data should be put in.
	 * @param pOffset offset to write data to.
	 * @param pMaxLength Maximum length of data which should be put in pPDU.
	 * @param pCodecInformation CodecInformation used for data.
	 * @param pData Data which will be inserted.
	 *
	 * @throws ParameterizationException if data is violating restrictions from pCodecInformation
	 *
	 * @see Termination
	 */
	private static void insertByteArray(ByteArray pPDU,
	                                    int pOffset,
	                                    int pMaxLength,
	                                    CodecInformation pCodecInformation,
	                                    MCDDbRequestParameter pDbRequestParameter,
	                                    byte[] pData)
			throws MCDException {
		if (pCodecInformation.getLengthType() == LengthType.MIN_MAX_INFO_TYPE) {
			// -1 means unknown. If getMinLength throws, minLength stays -1 and the check below
			// always passes.
			int minLength = -1;
			int maxLength = -1;
			try {
				minLength = pDbRequestParameter.getMinLength();
			} catch (MCDException e) {
				// ignore
			}

			// The database max length is only read when the caller passes no positive length. With
			// a positive pMaxLength, maxLength stays -1, so no termination byte is appended and
			// data is never truncated in this branch.
			if (pMaxLength <= 0) {
				//
				// no length given, use the max length of the database
				//
				try {
					maxLength = pDbRequestParameter.getMaxLength();
				} catch (MCDException e) {
					// ignore
				}
			}

			// The minimum is checked against the raw data before anything is written, so a failure
			// leaves the PDU untouched.
			if (minLength > pData.length) {
				throw new ParameterizationException(Error.PARAM_OUT_OF_RANGE,
						new StringBuilder().append("not enough data provided to write min length '")
								.append(minLength).append("' bytes to the PDU for db request parameter ")
								.append("with short name:'")
								.append(pDbRequestParameter.getShortName())
								.append("', data set by client is:'")
								.append(Arrays.toString(pData)).toString());
			}

			pPDU.putRawData(pOffset, pData);

			boolean endBytePossible =
					Termination.couldHaveTerminationByte(pCodecInformation.getTermination());

			// The termination byte goes right after the data: 5 data bytes with max length 10 put
			// it at pOffset + 5. Data that already fills the max length gets none.
			if (maxLength != -1 && maxLength > pData.length && endBytePossible) {
				// append the termination byte at the end of the string
				byte terminationByte = Termination.getTerminationByte(pCodecInformation.getTermination());
				byte[] bytesToAppend = {
						terminationByte
				};
				pPDU.putRawData(pOffset + pData.length, bytesToAppend);
			}
		} else {
			//
			// Calculate length of bytes to be inserted: If maximum length is specified but data
			// length is shorter than maximum length return data as it is. If data length is larger
			// than maximum length return truncated data.
			//
			byte[] data = pData;
			// Longer data is truncated, so 6 bytes with pMaxLength 4 keep the first 4. Shorter
			// data is written as is, with no padding.
			if (pMaxLength > 0 && pMaxLength < pData.length) {
				//
				// create truncated array, copy data to this
				//
				byte[] truncatedData = new byte[pMaxLength];
				System.arraycopy(pData, 0, truncatedData, 0, pMaxLength);
				data = truncatedData;
			}
			pPDU.putRawData(pOffset, data);
		}
	}

	/**
	 * Converts <code>pData</code> string to byte array using <code>pEncoding</code>.
	 *
	 * @param pData string parameter to encode to byte array
	 * @param pEncoding encoding in which <code>pData</code> should be encoded in byte array
	 * @return byte array representing <code>pData</code>
	 * @throws ParameterizationException if conversion to byte array fails
	 */
	public static byte[] stringToByteArray(String pData, String pEncoding)
			throws ParameterizationException {
		byte[] value;
		if (StringUtil.isEmpty(pEncoding)) {
			// String.getBytes() without a charset uses the platform default, so the resulting
			// bytes can differ between machines. pData must be non-null.
			value = pData.getBytes();
		} else {
			try {
				value = pData.getBytes(pEncoding);
			} catch (UnsupportedEncodingException e) {
				throw new ParameterizationException(Error.STRING_CONVERSION_ERROR, e,
						"Could not convert string parameter:'" + pData
								+ "' to byte array using the encoding:'" + pEncoding + "'.");
			}
		}
		return value;
	}

	/**
	 * Calculates the coded value based on the <code>pLinearFunction</code>.
	 *
	 * @param pPhysicalValue physical value to be coded
	 * @param pRequestParameterSN short name of request parameter to be coded
	 * @param pLinearFunction linear function to use for calculation
	 * @return calulcated coded value
	 * @throws MCDException if calculation fails
	 */
	private static double calculateValueByLinearFunct(Number pPhysicalValue,
	                                                  String pRequestParameterSN,
	                                                  LinearFunction pLinearFunction)
			throws MCDException {
		double codedValue;
		// The factor is compared with exactly zero. Such a function cannot be inverted, so every
		// physical value maps to the single COMPU-INVERSE-VALUE.
		if (pLinearFunction.getLinearFactor() == 0) {
			// use COMPU-INVERSE-VALUE if defined
			if (!pLinearFunction.hasInverseValue()) {
				String message = "Numerator is zero for linear transformation, database must"
						+ " provide a COMPU-INVERSE-VALUE, but does not,"
						+ " request parameter short name:'" + pRequestParameterSN + '\'';
				sLog.debug(message);
				throw new ProgramViolationException(Error.PARAM_NULL, message);
			} else {
				codedValue = pLinearFunction.getInverseValue();
			}
		} else {
			codedValue = pLinearFunction.evaluateInverse(pPhysicalValue.doubleValue());
		}
		return codedValue;
	}
}
