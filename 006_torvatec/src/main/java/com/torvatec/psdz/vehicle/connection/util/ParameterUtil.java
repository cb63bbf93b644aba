/*
 * Converts between Java values and the MCD request and response parameter trees that diagnostic
 * jobs exchange. Reading goes from an MCDResponseParameter's value, through a switch on its data
 * type code, to a boxed Java object; writing runs the other way, switching on the request
 * parameter's declared type and coercing the Java value with asInteger or asLong. Communication
 * parameters become CPK/CPV pairs under the CP item. ECU identifiers become DIAG_ADDRESS and BV
 * entries. Every method is static; the only shared state is the logger, which is used for warnings
 * before some exceptions are thrown.
 */
package com.torvatec.psdz.vehicle.connection.util;

import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.util.progutil.DataConversionHelper;
import com.torvatec.psdz.vehicle.connection.data.testerpresent.TPLink;
import com.torvatec.psdz.vehicle.connection.wrapper.parameters.ParameterConversions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

public class ParameterUtil {

    /**
     * Written to only in getResponseParameterValue and setJobStructParameter, just before they
     * throw.
     */
    private static final Logger sLogger = LoggerFactory.create();

    /**
     * The private constructor blocks instances, since every member is static.
     */
    private ParameterUtil() {
    }

    /**
     * Coerces a value for an Int32 slot: Boolean true gives 1 and false gives 0, a String such as
     * "42" is parsed to 42 (a non-numeric string throws NumberFormatException), and anything else
     * is cast to Integer, so a Long throws ClassCastException; callers catch both and rewrap them.
     */
    private static Integer asInteger(Object pValue) {
        if (pValue instanceof Boolean) {
            return ((Boolean)pValue) ? 1 : 0;
        } else if (pValue instanceof String) {
            return Integer.parseInt((String)pValue);
        }else {
            return (Integer)pValue;
        }
    }

    /**
     * Coerces a value for a Uint32 slot: Boolean becomes 1L or 0L and Integer 7 is widened to 7L;
     * there is no String branch, so a String fails the final cast to Long.
     */
    private static Long asLong(Object pValue) {
        if (pValue instanceof Boolean) {
            return ((Boolean)pValue) ? 1L : 0L;
        } else if (pValue instanceof Integer) {
            return (long)(int)(Integer)pValue;
        } else {
            return (Long)pValue;
        }
    }


	/**
	 * Uses the default item names "BV" and "DIAG_ADDRESS".
	 */
	public static ECUIdentifier parseEcuIdentifier(MCDResponseParameters pMcdResponseParams) throws MCDException {
		return parseEcuIdentifier(pMcdResponseParams, "BV", "DIAG_ADDRESS");
	}

	public static ECUIdentifier parseEcuIdentifier(MCDResponseParameters pMcdResponseParams, String pBaseVariantName, String pDiagAddressName) throws MCDException {
		// The value is trimmed by getParameterAsString, so " 16 " arrives here as "16".
		String diagAddressAsString = getParameterAsString(pMcdResponseParams.getItemByName(pDiagAddressName));
		DiagAddress diagAddress;
		if (diagAddressAsString != null && !diagAddressAsString.isEmpty()) {
			// The address is parsed as decimal, so "16" gives offset 16; a non-numeric string
			// throws NumberFormatException rather than falling back to the invalid address.
			int diagAddressAsInt = Integer.parseInt(diagAddressAsString);
			diagAddress = new DiagAddress(diagAddressAsInt);
		} else {
			// An empty value yields the INVALID_ADDRESS constant instead of a failed parse.
			diagAddress = DiagAddress.INVALID_ADDRESS;
		}

		String baseVariant = getParameterAsString(pMcdResponseParams.getItemByName(pBaseVariantName));
		return new ECUIdentifier(diagAddress, baseVariant);
	}

	/**
	 * Formats a {@link MCDResponseParameter} value as string and trims it.
	 *
	 * @param pParameter The {@link MCDResponseParameter}
	 * @return The value as string that is also trimmed from whitespaces.
	 * @throws MCDException
	 */
	public static String getParameterAsString(MCDResponseParameter pParameter) throws MCDException {
		// getValueAsString lets the MCD value pick its own text form whatever its data type, so
		// this works for numeric as well as string parameters.
		String result = pParameter.getValue().getValueAsString();
		return result.trim();
	}

	public static void setEcuIdentifier(MCDRequestParameters pToBeFilled, ECUIdentifier pReadFrom) throws MCDException {
		// Writes the address's offset string form; fillDiagAddressAndBaseVariant writes the hex
		// form instead and fills BV first.
		MCDValue diagAddressValue = pToBeFilled.getItemByName("DIAG_ADDRESS").createValue();
		diagAddressValue.setUnicode2string(pReadFrom.getDiagAddress().getOffsetAsString());
		MCDValue baseVariantValue = pToBeFilled.getItemByName("BV").createValue();
		baseVariantValue.setUnicode2string(pReadFrom.getBaseVariant());
	}

    /**
     * Uses the same type-code-to-getter mapping as getResponseParameterValue but passes the
     * caller's ExecutionContext into the exception and logs nothing.
     */
    public static Object getJobResponseParamValue(MCDResponseParameter pRespParam, ExecutionContext pContext) throws MCDException, PSdZCommunicationException {
        Object value;
        String shortName = pRespParam.getShortName();
        MCDValue respParamValue = pRespParam.getValue();
        int mcdDataType = respParamValue.getDataType();
        // switch on the MCD data type code of the value
        switch (mcdDataType) {
            case 1:
                value = respParamValue.getAsciistring();
                break;
            case 3:
                value = respParamValue.getBytefield();
                break;
            case 4:
                value = respParamValue.getFloat32();
                break;
            case 5:
                value = respParamValue.getFloat64();
                break;
            case 7:
                value = respParamValue.getInt32();
                break;
            case 11:
                value = respParamValue.getUint32();
                break;
            case 14:
                value = respParamValue.getUnicode2string();
                break;
            default:
                // Any type code without a case is reported with the parameter's short name, so the
                // caller can tell which item could not be read.
                throw new PSdZCommunicationException(
                    ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.GET_PARAM_VALUE_FAILED_PARAMETER__CANNOT_BE_ASSIGNED,
                    pContext, shortName);
        }
        return value;
    }

    public static Object[] getResponseParameterFieldValues(MCDResponseParameters paramField) throws MCDException {
        // The MCD count is narrowed to int so it can size the array; an empty field gives an empty
        // array.
        int count = (int)paramField.getCount();
        Object[] objectField = new Object[count];

        for (int i = 0; i < count; ++i) {
            // Each field entry is a structure, and only its first child (index 0) is read; any
            // further children of an entry are not read.
            objectField[i] = getResponseParameterValue(paramField.getItemByIndex(i).getParameters().getItemByIndex(0L));
        }

        return objectField;
    }

    /**
     * Builds a short-name-to-value map from the top-level response parameters only. HashMap keeps
     * no order, and a repeated short name keeps the value read last.
     */
    public static Map<String, Object> getResponseParameterMap(MCDResponse pResponse) throws MCDException {
        Map<String, Object> outputParameters = new HashMap<String, Object>();


        MCDResponseParameters respParams = pResponse.getResponseParameters();
        for (int i = 0; i < respParams.getCount(); i++) {
            MCDResponseParameter respParam = respParams.getItemByIndex(i);
            Object value = getResponseParameterValue(respParam);
            outputParameters.put(respParam.getShortName(), value);
        }

        return outputParameters;
    }

    /**
     * Reads the MCD value with the getter that matches its data type code and returns the boxed
     * result; the codes with no case are logged and then rejected with a
     * PSdZCommunicationException.
     */
    public static Object getResponseParameterValue(MCDResponseParameter pRespParam) throws MCDException {
        Object value;

        String shortName = pRespParam.getShortName();
        MCDValue respParamValue = pRespParam.getValue();
        int mcdDataType = respParamValue.getDataType();
        switch (mcdDataType) {
            case 1:
                value = respParamValue.getAsciistring();
                break;
            case 3:
                value = respParamValue.getBytefield();
                break;
            case 4:
                value = respParamValue.getFloat32();
                break;
            case 5:
                value = respParamValue.getFloat64();
                break;
            case 7:
                value = respParamValue.getInt32();
                break;
            case 11:
                value = respParamValue.getUint32();
                break;
            case 14:
                value = respParamValue.getUnicode2string();
                break;
            default:
                String message = "getParamValue failed: Parameter " + shortName + " cannot be assigned";
                sLogger.warn(message);
                throw new PSdZCommunicationException(
                    ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.GET_PARAM_VALUE_FAILED_PARAMETER__CANNOT_BE_ASSIGNED,
                    shortName);
        }
        return value;
    }

    /**
     * Only Integer and Long results count: any non-zero number is true (0 gives false, 5 gives
     * true); strings, floats and byte fields are rejected with an exception rather than parsed.
     */
    public static boolean getResponseParameterValueAsBoolean(MCDResponseParameter pRespParam) throws MCDException {
        Object value = getResponseParameterValue(pRespParam);
        if (value instanceof Integer) {
            return ((Integer) value != 0);
        } else if (value instanceof Long) {
            return ((Long) value != 0);
        } else {
            throw new PSdZCommunicationException(
                ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.GET_PARAM_VALUE_FAILED_PARAMETER__CANNOT_BE_ASSIGNED,
                pRespParam.getShortName());
        }

    }

    public static int getResponseParameterValueAsInt(MCDResponseParameter pResponseParameter) throws MCDException {
        Object value = getResponseParameterValue(pResponseParameter);
        if (value instanceof Integer) {
            return (Integer)value;
        } else if (value instanceof Long) {
            // A Long is narrowed by intValue, which keeps the low 32 bits, so 4294967295L becomes
            // -1.
            return ((Long) value).intValue();
        } else {
            throw new PSdZCommunicationException(
                ErrorCategory.VEHICLE_ERROR, PSdZErrorCodes.GET_PARAM_VALUE_FAILED_PARAMETER__CANNOT_BE_ASSIGNED,
                pResponseParameter.getShortName());
        }
    }

    /**
     * Fills CP with one CPK/CPV pair per map entry, both written as Unicode strings. With the flag
     * false no entries are added, so CP must already hold at least as many items as the map has
     * entries, or getItemByIndex fails.
     */
    public static void setCommunicationParamaters(MCDRequestParameters pRequestParameters, Map<String, String> pComParamsMap, boolean pAddLengthOfGivenToMapCommunicationParameters) throws MCDException {
        DataConversionHelper.ComParamList comParamsList = new DataConversionHelper.ComParamList(pComParamsMap);
        int comParamsLength = comParamsList.size();
        MCDRequestParameter comparams = pRequestParameters.getItemByName("CP");
        if (pAddLengthOfGivenToMapCommunicationParameters) {
            // addParameters grows the CP field by this many entries; calling it twice for the same
            // request would add a second set.
            comparams.addParameters(comParamsLength);
        }
        MCDRequestParameters listItems = comparams.getParameters();
        for (int i = 0; i < comParamsLength; ++i) {
            MCDRequestParameter comParam = listItems.getItemByIndex(i);
            MCDRequestParameter comParamKey = comParam.getParameters().getItemByName("CPK");
            MCDValue comParamKeyValue = comParamKey.createValue();
            // Key and value at index i come from the same position of the ComParamList, keeping
            // each pair together.
            comParamKeyValue.setUnicode2string(comParamsList.getKey(i));
            MCDRequestParameter comParamValue = comParam.getParameters().getItemByName("CPV");
            MCDValue comParamValueValue = comParamValue.createValue();
            comParamValueValue.setUnicode2string(comParamsList.getValue(i));
        }
    }

    /**
     * Writes the communication parameters into the CP field only when TCPIP_Address and TCPIP_Port
     * are present. Without IP recovery the gateway entries (GW_TCPIP_Address, IS_GW_Boolean) are left out.
     */
    public static void handleCommunicationParameters(Map<String, String> pComParamsMap, MCDRequestParameters pRequestParameters, boolean pIpRecoveryAvailable, boolean pAddLengthOfGivenToMapCommunicationParameters) throws MCDException {
        // Works on a LinkedHashMap copy, so removing the gateway keys leaves the caller's map
        // unchanged and iteration follows the source map's order.
        Map<String, String> comParams = new java.util.LinkedHashMap<>(pComParamsMap);
        if (!pIpRecoveryAvailable) {
            comParams.remove("GW_TCPIP_Address");
            comParams.remove("IS_GW_Boolean");
        }
        // If either TCPIP_Address or TCPIP_Port is missing or null, nothing is written and no
        // error is raised.
        if (comParams.get("TCPIP_Address") != null && comParams.get("TCPIP_Port") != null) {
            setCommunicationParamaters(pRequestParameters, comParams, pAddLengthOfGivenToMapCommunicationParameters);
        }
    }

    public static void setJobParamDefaultComParams(MCDRequestParameters pRequest, ConnectionInternal pConnection) throws MCDException {
        // The master gateway link's communication parameters are always appended as new CP
        // entries, because the flag is true.
        setCommunicationParamaters(pRequest, pConnection.getAccessLinkToMasterGateway().getComParams(), true);
    }

    /**
     * Fills one ECU-id structure. The offset is written in decimal form here, while
     * fillDiagAddressAndBaseVariant uses hex, so the target job decides which of the two to call.
     */
    private static void setJobParamEcuId(MCDRequestParameter pRequestParameter, ECUIdentifier pEcuId) throws MCDException {
        MCDRequestParameters ecuIdField = pRequestParameter.getParameters();
        MCDRequestParameter diagAddressParam = ecuIdField.getItemByName("DIAG_ADDRESS");
        MCDValue diagAddressValue = diagAddressParam.createValue();
        Integer offsetAsInt = pEcuId.getDiagAddress().getOffsetAsInt();
        diagAddressValue.setUnicode2string(offsetAsInt.toString());
        MCDRequestParameter baseVariantParam = ecuIdField.getItemByName("BV");
        MCDValue baseVariantValue = baseVariantParam.createValue();
        baseVariantValue.setUnicode2string(pEcuId.getBaseVariant());
    }

    public static void setJobParamEcuIdList(MCDRequestParameters pRequest, String pKey, List<ECUIdentifier> pEcuIdList) throws MCDException {
        MCDRequestParameter ecuIdsRoot = pRequest.getItemByName(pKey);
        int ecuIdsLength = pEcuIdList.size();
        // The field is grown by exactly the list size before indexing; an empty list adds nothing
        // and the loop does not run.
        ecuIdsRoot.addParameters(ecuIdsLength);
        MCDRequestParameters ecuIds = ecuIdsRoot.getParameters();
        for (int i = 0; i < ecuIdsLength; ++i) {
            ECUIdentifier ecuId = pEcuIdList.get(i);
            MCDRequestParameter ecuIdRoot = ecuIds.getItemByIndex(i);
            setJobParamEcuId(ecuIdRoot, ecuId);
        }
    }

    public static void setJobRequestParameter(MCDRequestParameters pToFill, String pShortName, Object pValue)
        throws MCDException, PSdZCommunicationException {
        // A null value is skipped silently, leaving the request parameter without a created value.
        if (pValue != null) {
            MCDRequestParameter reqParam = pToFill.getItemByName(pShortName);
            MCDValue reqParamValue = reqParam.createValue();
            // The branch is chosen by the request parameter's declared type, not by the Java class
            // of pValue, so the value must fit the slot: a byte[] for the byte field, anything
            // asInteger or asLong accepts for the integer slots, and so on.
            int mcdDataType = reqParam.getType();
            try {
                switch (mcdDataType) {
                case 3:
                    reqParamValue.setBytefield((byte[])pValue);
                    break;
                case 7:
                    reqParamValue.setInt32(asInteger(pValue));
                    break;
                case 11:
                    reqParamValue.setUint32(asLong(pValue));
                    break;
                case 22: {
                    // field of structures: one struct element per array entry
                    Object[] valueArray = (Object[])pValue;
                    int fieldLen = valueArray.length;
                    reqParam.addParameters(fieldLen);
                    MCDRequestParameters fieldParams = reqParam.getParameters();
                    for (int i = 0; i < fieldLen; ++i) {
                        MCDRequestParameter fieldParam = fieldParams.getItemByIndex(i);
                        setJobStructParameter(fieldParam, valueArray[i]);
                    }
                }
                break;
                default:
                    // Every other declared type receives pValue.toString() and leaves the
                    // conversion to the MCD value.
                    reqParamValue.setValueAsString(pValue.toString());
                }
            } catch (Exception e) {
                throw new PSdZCommunicationException(
                    ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.SET_JOB_REQUEST_PARAMETER_FAILED_PARAMETER__HAS_INVALID_DATA_TYPE__, e, pShortName,
                    pValue.getClass());
            }
        }
    }

    public static void setJobRequestParameters(MCDRequestParameters pToFill, Map<String, ?> pInputParameter)
        throws MCDException, PSdZCommunicationException {
        // Entries are written in the map's iteration order, and null values are skipped by
        // setJobRequestParameter.
        for (Map.Entry<String, ?> parameter : pInputParameter.entrySet()) {
            setJobRequestParameter(pToFill, parameter.getKey(), parameter.getValue());
        }
    }

    /**
     * Writes pValue into the first child of the structure only, choosing the setter by that
     * child's declared type; strings, floats and doubles are cast directly, with no coercion,
     * while the integer slots go through asInteger and asLong.
     */
    public static void setJobStructParameter(MCDRequestParameter structParam, Object pValue) throws MCDException,
                                                                                           PSdZCommunicationException {
        MCDRequestParameter structElementParam = structParam.getParameters().getItemByIndex(0L);
        MCDValue structParamValue = structElementParam.createValue();
        int mcdDataType = structElementParam.getType();
        try {
            switch ( mcdDataType ) {
            case 1:
                structParamValue.setAsciistring((String)pValue);
                break;
            case 3:
                structParamValue.setBytefield((byte[])pValue);
                break;
            case 4:
                structParamValue.setFloat32((Float)pValue);
                break;
            case 5:
                structParamValue.setFloat64((Double)pValue);
                break;
            case 7:
                structParamValue.setInt32(asInteger(pValue));
                break;
            case 11:
                structParamValue.setUint32(asLong(pValue));
                break;
            case 14:
                structParamValue.setUnicode2string((String)pValue);
                break;
            default:
                // The exception thrown here is inside the try, so it reaches the catch below and
                // is logged and rewrapped there with the invalid-data-type code.
                String message = "setJobStructParameter failed: Parameter " + structElementParam.getShortName() + " cannot be assigned";
                sLogger.warn(message);
                throw new PSdZCommunicationException(
                    ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.SET_JOB_STRUCT_PARAMETER_FAILED_PARAMETER__CANNOT_BE_ASSIGNED,
                    structElementParam.getShortName());
            }
        } catch (Exception e) {
            // Records the value's Java class next to the element name, so a type mismatch between
            // caller and job description shows in the log.
            String message = "setJobStructParameter failed: Parameter " + structElementParam.getShortName() + " has invalid data type " + pValue.getClass();
            sLogger.warn(message, e);
            throw new PSdZCommunicationException(
                ErrorCategory.SYSTEM_ERROR,
                PSdZErrorCodes.SET_JOB_STRUCT_PARAMETER_FAILED_PARAMETER__HAS_INVALID_DATA_TYPE__, e,
                structElementParam.getShortName(), pValue.getClass());
        }
    }

    public static void setOptionalJobRequestParameter(MCDRequestParameters pToFill, String pShortName, Object pValue)
        throws MCDException, PSdZCommunicationException {
        // When the job has no parameter with this short name, the call does nothing instead of
        // failing in getItemByName.
        if (pToFill.containsShortName(pShortName)) {
            setJobRequestParameter(pToFill, pShortName, pValue);
        }
    }

	/**
	 * Converts a {@link MCDResponseParameters} to a {@link List} of {@link TPLink}s
	 *
	 * @param pMCDResponseParameters The list of {@link MCDResponseParameters} with the TCP/IP linked ECUs
	 * @return The result as a {@link List} of {@link TPLink}s
	 * @throws MCDException In case something went wrong while converting
	 */
	public static List<TPLink> convertResponseToTPLinkList(@Nonnull MCDResponseParameters pMCDResponseParameters) throws MCDException {
		Precondition.notNull(pMCDResponseParameters, "pMCDResponseParameters");

		List<TPLink> links = new ArrayList<>();
		// Each top-level item stands for one linked ECU; its children hold the logical link name
		// and bus name, and the list keeps the response order.
		final long numOfIPEnabledECUs = pMCDResponseParameters.getCount();
		for(long currECUIndex = 0; currECUIndex < numOfIPEnabledECUs; currECUIndex++) {
			final MCDResponseParameters linkStruct = pMCDResponseParameters.getItemByIndex(currECUIndex).getParameters();
			// ParameterConversions.asString() turns the LL_NAME and BUSNAME items into strings
			// before the TPLink is built.
			final String logicalLinkName = ParameterConversions.asString().parseResponseParameter(linkStruct.getItemByName("LL_NAME"));
			final String busName = ParameterConversions.asString().parseResponseParameter(linkStruct.getItemByName("BUSNAME"));
			TPLink tpLink = new TPLink(logicalLinkName, busName);
			links.add(tpLink);
		}

		return links;
	}

	/**
	 * Creates a string representation ("key=value" pairs, comma separated) of the
	 * communication parameters contained in a CP {@link MCDRequestParameter}.
	 *
	 * @param pCommunicationParameters The {@link MCDRequestParameter}
	 * @return The string representation of the communication parameters.
	 * @throws IllegalArgumentException In case it is not a CP-Parameter
	 * @throws IllegalStateException    In case an {@link MCDException} occurred
	 */
	public static String createLoggingFromGivenCommunicationParameters(@Nonnull MCDRequestParameter pCommunicationParameters) throws IllegalArgumentException, IllegalStateException {
		Precondition.notNull(pCommunicationParameters, "pCommunicationParameters");

		// only accept CP as short name
		try {
			// The short name is checked before any children are read, so a non-CP parameter fails
			// fast with IllegalArgumentException.
			if (!pCommunicationParameters.getShortName().equals("CP")) {
				throw new IllegalArgumentException("Method accepts only CP as input parameter!");
			}
		} catch (MCDException mcdException) {
			// An MCDException while reading the short name is reported as an illegal argument and
			// carries only its message.
			throw new IllegalArgumentException("Something went wrong: " + mcdException.getMessage());
		}

		String result = "";

		try {
			final MCDRequestParameters parameters = pCommunicationParameters.getParameters();

			for (int counter = 0; counter < parameters.getCount(); counter++) {
				final MCDRequestParameter currentMcdRequestParameter = parameters.getItemByIndex(counter);
				final MCDRequestParameters currentRequestParameters = currentMcdRequestParameter.getParameters();

				// get CPK and CPV
				final MCDRequestParameter cpKey = currentRequestParameters.getItemByName("CPK");
				final MCDRequestParameter cpValue = currentRequestParameters.getItemByName("CPV");

				// prepare key-value-list
				if (counter > 0) {
					// The separator goes before every pair but the first, so two pairs give "A=1,
					// B=2" and an empty CP gives "".
					result = result + ", ";
				}
				// Both key and value are read back with getValueAsString, so whatever
				// setCommunicationParamaters wrote is shown as text.
				result = result + cpKey.getValue().getValueAsString() + "=" + cpValue.getValue().getValueAsString();
			}

		} catch (MCDException mcdException) {
			// Failures while walking the children become IllegalStateException, and only the MCD
			// message is kept.
			throw new IllegalStateException("Something went wrong: " + mcdException.getMessage());
		}

		return result;
	}

	/**
	 * Fills an {@link MCDRequestParameters} with a {@link ECUIdentifier}
	 *
	 * @param pToBeFilled The {@link MCDRequestParameters} that will be filled
	 * @param pReadFrom   The {@link ECUIdentifier} that contains the values that will be
	 *                    read
	 * @throws MCDException If the processing fails
	 */
	public static void fillDiagAddressAndBaseVariant(@Nonnull MCDRequestParameters pToBeFilled, @Nonnull ECUIdentifier pReadFrom) throws MCDException {
		Precondition.notNull(pToBeFilled, "pToBeFilled");
		Precondition.notNull(pReadFrom, "pReadFrom");

		// BV is written first here, the reverse of setEcuIdentifier's order, and the two methods
		// do not share code.
		MCDValue baseVariantValue = pToBeFilled.getItemByName("BV").createValue();
		baseVariantValue.setUnicode2string(pReadFrom.getBaseVariant());
		MCDValue diagAddressValue = pToBeFilled.getItemByName("DIAG_ADDRESS").createValue();
		// The address is written in its hex form, unlike the decimal offset used in
		// setJobParamEcuId.
		diagAddressValue.setUnicode2string(pReadFrom.getDiagAddress().getOffsetAsHex());
	}
}
