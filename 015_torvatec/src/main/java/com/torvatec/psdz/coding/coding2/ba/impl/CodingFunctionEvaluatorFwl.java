package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.coding.coding2.data.CodingFunctionFwl;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The class {@link CodingFunctionEvaluatorFwl} is responsible for all
 * <b>AutoCoding</b> relevant evaluations on coding function functionality given
 * by FWL
 *
 */

public class CodingFunctionEvaluatorFwl extends CodingFunctionEvaluator {
	private static final Logger LOGGER = LoggerFactory.create();

	/*Tags from CAF*/
	private static final String CALC_VALUE = "calcValue";
	private static final String ATTRIBUTE_NAME = "name";

	private static final String COND_PARAM = "condParam";
	private static final String COND_PARAM_NAME = "paramName";
	private static final String COND_PARAM_VALUE = "value";

	/** Constant used for value of function NCD datatype from CAF */
	private static final String FUNCTION_ATTRIBUTE_NCDDATATYPE = "ncdDataType";
	private static final String FUNCTION_ATTRIBUTE_VALUE_BOOLEAN = "boolean";

	CodingFunctionEvaluatorFwl() {

	}

	/**
	 * Determines the correct function value. If the "Unbelegt" flag is set, the
	 * unbelegt evaluation is used.
	 *
	 * @param pFunctionNode        the function node of the selected coding
	 *                             function
	 * @param pStorageInfo         storage information of the coding function
	 * @param pCodingFunctionFwl   object of {@link CodingFunctionFwl} of the
	 *                             selected coding function
	 * @param pCafSgbmid           {@link SGBMID} of the Caf
	 * @param pIsUnbelegtFunction  indicates the unbelegt function flag usage
	 * @return {@link EvaluatedCodingFunctionValue} - the correct function value and
	 *         the function value unmasked
	 * @throws PSdZStateException throws if none of the function conditions are true
	 * @throws PSdZRuntimeException throws if neither function value nor coding
	 *                              value is given in the FWL
	 */
	@Override
	public EvaluatedCodingFunctionValue evaluateFwlFunction(Node pFunctionNode,
			StorageInfo pStorageInfo, CodingFunctionFwl pCodingFunctionFwl, SGBMID pCafSgbmid, boolean pIsUnbelegtFunction)
			throws PSdZStateException {

		Precondition.notNull(pFunctionNode, "pFunctionNode");
		Precondition.notNull(pStorageInfo, "pStorageInfo");

		// The unbelegt path returns before the FWL checks below, so pCodingFunctionFwl is not read
		// on it and only the first condParam value decides the result.
		if (pIsUnbelegtFunction) {
			return evaluateUnbelegtFunction(pFunctionNode, pStorageInfo, pCafSgbmid);
		}

		final boolean functionValueGivenInFwl;
		final boolean codingValueGivenInFwl;
		// A function value counts as given only when it is non-null and non-empty; the coding
		// value below follows the same rule.
		functionValueGivenInFwl = (pCodingFunctionFwl.getFunctionValue() == null || pCodingFunctionFwl.getFunctionValue().isEmpty())
				? false
				: true;
		codingValueGivenInFwl = (pCodingFunctionFwl.getCodingValue() == null || pCodingFunctionFwl.getCodingValue().length() <= 0) ? false
				: true;


		// At least one of the two must be present, otherwise no child is examined and a runtime
		// exception is thrown.
		if (!(functionValueGivenInFwl || codingValueGivenInFwl)) {
			throw new PSdZRuntimeException(PSdZErrorCodes.FUNCTION_VALUE_AND_CODING_VALUE__NOT_FOUND,
					pCodingFunctionFwl.getName());
		}

		/*Read all child nodes, search for condParam and calcValue*/
		Node functionNodeChild = pFunctionNode.getFirstChild();
		// Children are walked in document order. The first calcValue child, or the first condParam
		// that evaluates to true, ends the walk. Text and other nodes never match either name and
		// are skipped.
		while (functionNodeChild != null) {
			// A calcValue child's own content is not read; the FWL coding value is used instead.
			if (CALC_VALUE.equals(functionNodeChild.getNodeName())) {
				CondParamResult condParamResultCalculatedValue = evaluateCalculationValueFunction(pStorageInfo,
						pFunctionNode, pCodingFunctionFwl, pCafSgbmid);
				return new EvaluatedCodingFunctionValue(condParamResultCalculatedValue.getValue(),
						condParamResultCalculatedValue.getValueUnmasked());
			} else if (COND_PARAM.equals(functionNodeChild.getNodeName())) {
				// The function node must be an Element; its ncdDataType selects how the FWL coding
				// value is converted.
				Element functionNodeElement = (Element) pFunctionNode;
				String functionAttribute = functionNodeElement.getAttribute(FUNCTION_ATTRIBUTE_NCDDATATYPE);
				CondParamResult condParamResult = evaluateCondParam(functionNodeChild, pStorageInfo, functionAttribute,
						pCodingFunctionFwl, pCafSgbmid);
				if (condParamResult.isEvaluatedToTrue()) {
					/*Return evaluation*/
					return new EvaluatedCodingFunctionValue(condParamResult.getValue(),
							condParamResult.getValueUnmasked());
				}
			}
			functionNodeChild = functionNodeChild.getNextSibling();
		}
		// When no condition matched, the FWL coding value is used only if both the function value
		// and the coding value are given; otherwise the state exception below is thrown.
		if(functionValueGivenInFwl && codingValueGivenInFwl) {
			// No matching condition found, use the coding value given in the FWL
			CondParamResult condParamResultCalculatedValue = evaluateCalculationValueFunction(pStorageInfo,
					pFunctionNode, pCodingFunctionFwl, pCafSgbmid);
			return new EvaluatedCodingFunctionValue(condParamResultCalculatedValue.getValue(),
					condParamResultCalculatedValue.getValueUnmasked());
		}
		throw new PSdZStateException(PSdZErrorCodes.CODING_VALUE__NOT_FOUND, pCodingFunctionFwl.getName());

	}

	/**
	 * Evaluates the coding value from the FWL for the given coding function
	 *
	 * @param pStorageInfo        a {@link StorageInfo} for the provided memory
	 *                            attribute
	 * @param pParentNode         the function node of the coding function
	 * @param pCodingFunctionFwl  the coding function given by the FWL
	 * @param pCafSgbmid          {@link SGBMID} of the Caf
	 * @throws PSdZStateException throws if the coding value does not fit the
	 *                            data type range
	 * @return {@link CondParamResult} - the value and the value unmasked
	 *         evaluated from FWL
	 */
	private static CondParamResult evaluateCalculationValueFunction(StorageInfo pStorageInfo, Node pParentNode,
			CodingFunctionFwl pCodingFunctionFwl, SGBMID pCafSgbmid) {
		/*Use the coding value from FWL*/
		Element functionNodeElement = (Element) pParentNode;
		// A missing ncdDataType attribute yields an empty string, which the conversion rejects as
		// an unknown data type.
		String functionAttribute = functionNodeElement.getAttribute(FUNCTION_ATTRIBUTE_NCDDATATYPE);

		final String fwlCodingValueAsDataTypeString;
		fwlCodingValueAsDataTypeString = pCodingFunctionFwl.getCodingValue();

		String fwlValueAsIntString = "";
		if (fwlCodingValueAsDataTypeString != null && !fwlCodingValueAsDataTypeString.isEmpty()) {
			fwlValueAsIntString = getCodingValueAsByteArray(functionAttribute, pCodingFunctionFwl.getName(),
					fwlCodingValueAsDataTypeString, pCafSgbmid);
		}

		final int[] calculatedValueUnmasked;
		// Mask 255 keeps every byte whole for the unmasked copy; the masked copy below uses the
		// storage mask.
		calculatedValueUnmasked = ByteUtil.convertStringToHexIntArray(fwlValueAsIntString, 255);
		/*- convert string value to int[] considering the mask */
		final int[] calculatedValue;
		calculatedValue = ByteUtil.convertStringToHexIntArray(fwlValueAsIntString, pStorageInfo.getMask());

		LOGGER.info("Coding Value from FWL is used for function value " + pCodingFunctionFwl.getFunctionValue()
				+ " and function name " + pCodingFunctionFwl.getName() + "\nCoding Value in FWL:"
				+ Arrays.toString(calculatedValue));

		// The function node must carry a name attribute; its text becomes the parameter name of
		// the result.
		String paramName = pParentNode.getAttributes().getNamedItem(ATTRIBUTE_NAME).getTextContent();

		// The check runs on the masked value, whose byte count must match the storage range.
		checkFunctionDataTypeRange(calculatedValue, pStorageInfo, pCafSgbmid);

		// This result always counts as evaluated to true and never as default.
		return new CondParamResult(false, calculatedValue, calculatedValueUnmasked, true, paramName);
	}

	/**
	 * Evaluates the condition parameter node in the CAF for the given coding
	 * function
	 *
	 * @param pFunctionNodeChild  the condParam node of the function
	 * @param pStorageInfo        {@link StorageInfo} for the provided memory
	 *                            attribute
	 * @param functionAttribute   the NCD data type of the function
	 * @param pCodingFunctionFwl  the coding function given by the FWL
	 * @param pCafSgbmid          {@link SGBMID} of the Caf
	 * @return {@link CondParamResult} - the value, the value unmasked and whether
	 *         the condition applies
	 * @throws PSdZStateException throws if the coding value does not fit the
	 *                            data type range
	 */
	private static CondParamResult evaluateCondParam(Node pFunctionNodeChild, StorageInfo pStorageInfo,
			String functionAttribute, CodingFunctionFwl pCodingFunctionFwl, SGBMID pCafSgbmid) {
		final boolean isBooleanFunction;
		boolean shouldBeEvaluated = false;

		// Only the exact ncdDataType "boolean" enables the 01-to-FF normalisation below.
		isBooleanFunction = FUNCTION_ATTRIBUTE_VALUE_BOOLEAN.equals(functionAttribute);

		final String fwlCodingValueAsDataTypeString;
		fwlCodingValueAsDataTypeString = pCodingFunctionFwl.getCodingValue();

		String fwlValueAsIntString = "";
		if (fwlCodingValueAsDataTypeString != null && !fwlCodingValueAsDataTypeString.isEmpty()) {
			fwlValueAsIntString = getCodingValueAsByteArray(functionAttribute, pCodingFunctionFwl.getName(),
					fwlCodingValueAsDataTypeString, pCafSgbmid);
		}

		final String fwlFunctionValue;
		fwlFunctionValue = pCodingFunctionFwl.getFunctionValue();
		/*Evaluate if conditions was met*/
		String functionValue = "";
		Element condParamChildElement = (Element) pFunctionNodeChild;
		// The condParam must contain paramName and value elements. Only the first of each is read,
		// searched among all descendants.
		String paramName = condParamChildElement.getElementsByTagName(COND_PARAM_NAME).item(0)
				.getTextContent();

		final NodeList condParamChildNodes = condParamChildElement.getElementsByTagName(COND_PARAM_VALUE);
		functionValue = condParamChildNodes.item(0).getTextContent();

		/*If the value is boolean type get the value as FF or 00*/
		if (isBooleanFunction && "01".equals(functionValue)) {
			functionValue = "FF";
		}
		// The FWL value is normalised too, so a boolean "01" on either side compares as FF. A bare
		// "1" becomes FF whatever the data type.
		if ((isBooleanFunction && "01".equals(fwlValueAsIntString)) || "1".equals(fwlValueAsIntString)) {
			fwlValueAsIntString = "FF";
		}

		final int[] contParamValueUnmaskedAsHexArray;
		// The unmasked result always comes from the CAF value, even when the FWL value replaces
		// the masked one below.
		contParamValueUnmaskedAsHexArray = ByteUtil.convertStringToHexIntArray(functionValue, 255);
		final int[] condParamValueAsHexArray;
		/*- convert string value to int[] considering the mask */
		condParamValueAsHexArray = ByteUtil.convertStringToHexIntArray(functionValue, pStorageInfo.getMask());

		final int[] fwlValueAsHexArray;
		/* convert coding value from FWL to byte array considering the mask */
		fwlValueAsHexArray = ByteUtil.convertStringToHexIntArray(fwlValueAsIntString, pStorageInfo.getMask());
		// Defaults to the masked CAF value; only the two branches below replace it.
		int[] resultParamValueAsHexArray = condParamValueAsHexArray;

		/* Check if the paramName of the condition matches the FWL function value */
		if (paramName.equalsIgnoreCase(fwlFunctionValue)) {
			/*Check if FWL - value differs from CAF - value*/
			if (fwlValueAsIntString != null && !fwlValueAsIntString.isEmpty()
					&& !(Arrays.equals(condParamValueAsHexArray, fwlValueAsHexArray))) {
				// Reached only when the condParam name matches the FWL function value ignoring
				// case, an FWL coding value exists and the masked arrays differ. Only then is the
				// range checked.
				checkFunctionDataTypeRange(fwlValueAsHexArray, pStorageInfo, pCafSgbmid);
				/*Override the Caf value by the FWL value if function values do differ*/
				resultParamValueAsHexArray = fwlValueAsHexArray;
				LOGGER.info("FWL and Caf for Coding Function " + pCodingFunctionFwl.getName() + " differ. FWL is used."
						+ " \nCaf:" + Arrays.toString(condParamValueAsHexArray) + " \nFWL:"
						+ Arrays.toString(fwlValueAsHexArray));

			}
			// A name match makes the condition apply even when the CAF and FWL values are equal.
			shouldBeEvaluated = true;
		}
		// Without an FWL function value every condParam applies and carries the masked FWL coding
		// value, so the caller's first condParam decides.
		if (fwlFunctionValue == null || fwlFunctionValue.isEmpty()) {
			checkFunctionDataTypeRange(fwlValueAsHexArray, pStorageInfo, pCafSgbmid);
			resultParamValueAsHexArray = fwlValueAsHexArray;
			shouldBeEvaluated = true;
		}

		// isDefault is always false here.
		return new CondParamResult(false, resultParamValueAsHexArray, contParamValueUnmaskedAsHexArray,
				shouldBeEvaluated, paramName);
	}

	/**
	 * Reads only the first condParam child; returns null when the function node has none.
	 */
	private static EvaluatedCodingFunctionValue evaluateUnbelegtFunction(Node pFunctionNode, StorageInfo pStorageInfo,
			SGBMID pCafSgbmid) {
		/*Unbelegt check*/
		Node functionNodeChildUnbelegt = pFunctionNode.getFirstChild();
		while (functionNodeChildUnbelegt != null) {
			if (COND_PARAM.equals(functionNodeChildUnbelegt.getNodeName())) {
				String functionValue = "";
				Element condParamChildElement = (Element) functionNodeChildUnbelegt;
				final NodeList condParamChildNodes = condParamChildElement.getElementsByTagName(COND_PARAM_VALUE);
				// Only the exact text "00" is kept; anything else, including "0" or "000", becomes
				// FF.
				functionValue = condParamChildNodes.item(0).getTextContent();
				/*Since the coding value is handled unbelegt, it can be anything that is not "00"*/
				if (!"00".equals(functionValue)) {
					functionValue = "FF";
				}
				final int[] condParamValueUnmasked;
				condParamValueUnmasked = ByteUtil.convertStringToHexIntArray(functionValue, 255);
				final int[] condParamValueAsHexArray;
				/*- convert string value to int[] considering the mask */
				condParamValueAsHexArray = ByteUtil.convertStringToHexIntArray(functionValue, pStorageInfo.getMask());
				return new EvaluatedCodingFunctionValue(condParamValueAsHexArray, condParamValueUnmasked);
			}
			functionNodeChildUnbelegt = functionNodeChildUnbelegt.getNextSibling();
		}
		return null;
	}

	/**
	 *
	 * @param pCodingValueAsIntArray - coding value as int array
	 * @param pStorageInfo           - Contains start and end position of the
	 *                               coding data type range
	 * @param pCafId                  - Current Caf SgbmId from coding function
	 */
	private static void checkFunctionDataTypeRange(int[] pCodingValueAsIntArray, StorageInfo pStorageInfo,
			SGBMID pCafId) {
		// The byte count includes both ends: start 4, end 7 gives 4. Only the length is compared,
		// not the byte values.
		int dataTypeBytes = (pStorageInfo.getEnd() - pStorageInfo.getStart()) + 1;

		if (pCodingValueAsIntArray.length != dataTypeBytes) {
			LOGGER.warn("Data type range given in caf is not equal to coding value array length."
					+ " Expected length from Caf: " + dataTypeBytes + ". Array length: "
					+ pCodingValueAsIntArray.length + ".");
			throw new PSdZStateException(PSdZErrorCodes.CODING_VALUE__MISMATCH_IN_CAF__,
					Arrays.toString(pCodingValueAsIntArray), pCafId.toString());
		}

	}

	/*Conversion of the FWL data type into byte array*/
	private static String getCodingValueAsByteArray(String pNcdDataType, String pCodingFunctionName,
			String pCodingValue, SGBMID pCafSgbmid) {

		final byte[] codingValueInBytes;
		// All whitespace is removed first, so "12 34" parses as byte_t "1234". A whitespace-only
		// value becomes empty and fails parsing.
		String fwlCodingValue = pCodingValue.replaceAll("\\s", "");
		final ByteBuffer buffer;
		try {
			switch (pNcdDataType) {
			case "uint8":
				buffer = null;
				// Only the low byte is kept, so values above 255 are not rejected: 300 becomes
				// 0x2C.
				final int codingValueAsUint8 = Integer.parseUnsignedInt(fwlCodingValue);
				codingValueInBytes = new byte[] { (byte) (codingValueAsUint8 & 0xff) };
				break;
			case "uint16":
				buffer = null;
				final int codingValueAsUint16 = Integer.parseUnsignedInt(fwlCodingValue);
				// Big-endian, high byte first: 4660 gives 0x12, 0x34. Bits above 16 are dropped.
				codingValueInBytes = new byte[] { (byte) ((codingValueAsUint16 >> 8) & 0xff),
						(byte) ((codingValueAsUint16 >> 0) & 0xff) };
				break;
			case "uint32":
				
				// Accepts 0 to 4294967295. ByteBuffer writes big-endian by default, so 1 becomes
				// 00 00 00 01.
				final int codingValueAsUint32 = Integer.parseUnsignedInt(fwlCodingValue);
				buffer = ByteBuffer.allocate(Integer.BYTES);
				buffer.putInt(codingValueAsUint32);
				codingValueInBytes = buffer.array();
				buffer.clear();
				break;
			case "uint64":

				// Accepts 0 to 18446744073709551615 and writes eight big-endian bytes.
				final long codingValueAsUint64 = Long.parseUnsignedLong(fwlCodingValue);
				buffer = ByteBuffer.allocate(Long.BYTES);
				buffer.putLong(codingValueAsUint64);
				codingValueInBytes = buffer.array();
				buffer.clear();
				break;
			case "sint8":
				buffer = null;
				// Keeps the two's complement low byte: -1 becomes 0xFF.
				final int codingValueAsSint8 = Integer.parseInt(fwlCodingValue);
				codingValueInBytes = new byte[] { (byte) (codingValueAsSint8 & 0xff) };
				break;
			case "sint16":
				buffer = null;
				final int codingValueAsSint16 = Integer.parseInt(fwlCodingValue);
				// Two's complement, high byte first: -2 becomes 0xFF, 0xFE.
				codingValueInBytes = new byte[] { (byte) ((codingValueAsSint16 >> 8) & 0xff),
						(byte) ((codingValueAsSint16 >> 0) & 0xff) };
				break;
			case "sint32":
				
				final int codingValueAsSint32 = Integer.parseInt(fwlCodingValue);
				buffer = ByteBuffer.allocate(Integer.BYTES);
				buffer.putInt(codingValueAsSint32);
				codingValueInBytes = buffer.array();
				buffer.clear();
				break;
			case "sint64":
				
				final long codingValueAsSint64 = Long.parseLong(fwlCodingValue);
				buffer = ByteBuffer.allocate(Long.BYTES);
				buffer.putLong(codingValueAsSint64);
				codingValueInBytes = buffer.array();
				buffer.clear();
				break;
			case "boolean":
				
				buffer = ByteBuffer.allocate(1);
				// Parsed as an integer and narrowed to one byte, so "1" gives 0x01 and 256 gives
				// 0x00.
				final int booleanAsInt = Integer.parseInt(fwlCodingValue);
				buffer.put((byte) booleanAsInt);
				codingValueInBytes = buffer.array();
				buffer.clear();
				break;
			case "float":
				
				buffer = ByteBuffer.allocate(Float.BYTES);
				// Stores the IEEE 754 bits big-endian: 1.0 becomes 3F 80 00 00.
				buffer.putFloat(Float.parseFloat(fwlCodingValue));
				codingValueInBytes = buffer.array();
				buffer.clear();
				break;
			case "double":
				
				buffer = ByteBuffer.allocate(Double.BYTES);
				buffer.putDouble(Double.parseDouble(fwlCodingValue));
				codingValueInBytes = buffer.array();
				buffer.clear();
				break;
			case "byte_t":
				buffer = null;
				// Each byte needs two hex digits, so an odd length such as "ABC" is rejected.
				if (Math.abs(fwlCodingValue.length()) % 2 == 1) {
					LOGGER.warn("Byte Array length is not a multiple of 2. "
							+ "The data type range is not correct and cannot be converted correctly.");
					throw new PSdZStateException(PSdZErrorCodes.CODING_VALUE__MISMATCH_IN_CAF__, pCodingFunctionName,
							pCafSgbmid.toString());
				}
				codingValueInBytes = new byte[fwlCodingValue.length() / 2];
				for (int i = 0; i < codingValueInBytes.length; i++) {
					int index = i * 2;
					// Each pair is parsed as hex: "0A1B" gives 0x0A, 0x1B. A non-hex pair throws
					// NumberFormatException, which is handled below.
					int j = Integer.parseInt(fwlCodingValue.substring(index, index + 2), 16);
					codingValueInBytes[i] = (byte) j;
				}

				break;
			// Also reached when ncdDataType is empty.
			default:
				LOGGER.warn("Data Type " + pNcdDataType
						+ " is not part of the valid data types (sint, uint, float, double, byte, boolean).");
				throw new PSdZStateException(PSdZErrorCodes.CODING_VALUE__MISMATCH_IN_CAF__, pCodingFunctionName,
						pCafSgbmid.toString());
			}
		} catch (NumberFormatException e) {
			// Any unparsable or out-of-range number is reported with the same mismatch error as an
			// unknown data type.
			LOGGER.warn("The conversion from data type given in caf to byte array was not successful.");
			throw new PSdZStateException(PSdZErrorCodes.CODING_VALUE__MISMATCH_IN_CAF__, pCodingFunctionName,
					pCafSgbmid.toString());
		}
		// Callers compare this hex text with literals such as "01", so it must stay free of
		// whitespace.
		String fwlValueAsString = ByteUtil.toHexString(codingValueInBytes);
		fwlValueAsString = fwlValueAsString.replaceAll("\\s", "");
		return fwlValueAsString;
	}

}
