package com.torvatec.psdz.api.internal;

import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

import java.util.Calendar;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public final class FingerprintHelper {

	private static final Logger S_LOGGER = LoggerFactory.create();

	/**
	 * Byte layout: 0-2 date as BCD year/month/day, 3 tester service identifier, 4-5 organization
	 * ID big-endian, 6 programming device type, 7-10 device serial big-endian, 11-12 mileage in 10
	 * km units big-endian. Bytes 0-2 here are overwritten with the current date before use.
	 */
	private static final byte[] FP_DEFAULT = { 0x06, 0x01, 0x12, (byte) 0x8F, // date (BCD) | Testereinsatzkennung
			0x00, 0x01, // OrganizationID
			0x01, // Programmiergeraetetyp => immer 1
			0x00, 0x00, 0x00, 0x00, // Programmiergeraete-Seriennummer
			0x00, 0x00 // Kilometerstand
	};

	private static final ExecutionContext DEFAULT_CONTEXT = new ExecutionContext(ContextCategory.DATA);

	private static final int FP_SIZE = 13;
	private static final int FP_LENGTH_CONTENT = 8;
	private static final byte PGT_DEFAULT = 1;
	private static final int FP_MAXIMAL_VALUE = 65534;

	private FingerprintHelper() {

	}

	/**
	 * @return fingerprint with mileage 0 and the default execution context.
	 */
	public static byte[] createFingerprint() {
		return createFingerprint(0, DEFAULT_CONTEXT);
	}

	/**
	 * Generate fingerprint containing the current date, tester and programming device data and the mileage.
	 * 
	 * @param pMileage
	 *            Current mileage in kilometers.
	 * @param pContext
	 *            execution context info.
	 * @return the created fingerprint, or a default fingerprint on failure.
	 */
	public static byte[] createFingerprint(int pMileage, ExecutionContext pContext) {
		S_LOGGER.trace("createFingerprint started");
		byte[] fP;
		// Set DEFAULT_CONTEXT if pContext parameter is null.
        final ExecutionContext context = pContext == null ? DEFAULT_CONTEXT : pContext;

		try {
		    // create empty fingerprint with current date  
		    fP = new byte[FP_SIZE];
		    // Bytes 3-12 stay zero until set below. Early returns hand back the default
		    // fingerprint instead of this array.
		    insertCurrentDateToFingerprint(fP);

			final Map<Object, Object> codProp = Registry.getInstance().get(ConfigurationBCI.class).getPSdZProperties();

			final Object tekProp = codProp.get("Testereinsatzkennung");
			if (null == tekProp) {
				return handleFingerprintError(new PSdZArgumentException(
						PSdZErrorCodes.CREATE_FINGERPRINT_FAILED_AS_TESTEREINSATZKENNUNG_IS_NOT_SET_IN_PROPERTIES, context));
			}
			final String tekString = tekProp.toString();
			final int tekAsInt = Integer.parseInt(tekString, 16);
			// Accepted tester service identifiers are 0xF8..0xFF inclusive.
			if( ! (248 <= tekAsInt && tekAsInt <= 255)) {
			    throw new PSdZArgumentException(PSdZErrorCodes.VALUE_FOR_TESTER_SERVICE_IDENTIFIER_IS_OUT_OF_RANGE);
			}
			// use the low hex digit of the Testereinsatzkennung with bit 7 set
			final byte tek = (byte) Character.digit(tekString.charAt(1), 16);
			fP[3] = (byte) (0b1000_0000 | tek);
	
			final Object orgIDProp = codProp.get("OrganizationID");
			if (null == orgIDProp) {
			    return handleFingerprintError(new PSdZArgumentException(
						PSdZErrorCodes.CREATE_FINGERPRINT_FAILED_AS_NEITHER_PLANT_ID_NOR_DEALER_ID_IS_SET_IN_PROPERTIES, context));
			}
	
			final String orgID = orgIDProp.toString();
			// split plantID or dealerID to 2 bytes value
			int orgIDAsInt;
			try {
				   orgIDAsInt = Integer.parseInt(orgID, 16);
			} catch (NumberFormatException e) {
			    return handleFingerprintError(new PSdZArgumentException(
							PSdZErrorCodes.CREATE_FINGERPRINT_FAILED_AS_PLANT_ID_OR_DEALER_ID_IS_INVALID_IN_PROPERTIES, context));
			}

			if (orgIDAsInt < 0 || orgIDAsInt > 65535) {
			    return handleFingerprintError( new PSdZArgumentException(PSdZErrorCodes.VALUE_FOR_PLANT_ID_OR_DEALER_ID_IS_OUT_OF_RANGE, context));
			}
			// 0x1A2B gives fP[4] = 0x1A and fP[5] = 0x2B.
			fP[4] = (byte) (orgIDAsInt / 256);
			fP[5] = (byte) (orgIDAsInt % 256);
			fP[6] = PGT_DEFAULT;
	
			final Object pgsProp = codProp.get("ProgrammierGeraeteSeriennummer");
			if (null == pgsProp) {
	            return handleFingerprintError(new PSdZArgumentException(
						PSdZErrorCodes.CREATE_FINGERPRINT_FAILED_AS_PROGRAMMIER_GERAETE_SERIENNUMMER_IS_NOT_SET_IN_PROPERTIES, context));
			}
	
			final String pgsString = pgsProp.toString();
			final long pgs = Long.parseLong(pgsString, 16);
			// Accepts 0 to 0xFFFFFFFE. Negative hex input such as "-1" parses and is rejected
			// here.
			if (!(0 <= pgs && pgs < 0xFFFFFFFFL)) {
	            return handleFingerprintError(new PSdZArgumentException(
						PSdZErrorCodes.VALUE_FOR_PROGRAMMIER_GERAETE_SERIENNUMMER_IS_OUT_OF_RANGE, context));
			}
			// split for programming device serial to the 4 byte value
			fP[7] = (byte) (pgs >> 24);
			fP[8] = (byte) (pgs >> 16);
			fP[9] = (byte) (pgs >> 8);
			fP[10] = (byte) pgs;
	
			// convert km to 1/10 mileage
			final int currentMileage = Math.max(0, pMileage / 10);
			// Capped so the value fits two bytes. 65534 units correspond to 655340 km.
			final int mileage = Math.min(currentMileage, FP_MAXIMAL_VALUE);

			if (currentMileage > FP_MAXIMAL_VALUE) {
				S_LOGGER.warn(
						"The maximum valid mileage: [" + FP_MAXIMAL_VALUE + "] is used for the fingerprint instead of the current mileage: [" + currentMileage + "]");
			}

			fP[11] = (byte) (mileage >> 8);
			fP[12] = (byte) mileage;
		}
        catch (RuntimeException ex) {
            fP = handleFingerprintError(ex);
        }
		S_LOGGER.trace("createFingerprint finished, created " + fingerprintToHexString(fP));
		return fP;
	}

	/**
	 * Handle the error that occurred during the fingerprint generation.
	 * 
	 * @param pExn
	 *            the error that caused the constructing default fingerprint.
	 * @return fingerprint containing the default values.
	 */
    private static byte[] handleFingerprintError(Exception pExn) {
        // Cloned so that writing the date never changes the shared FP_DEFAULT template. Every
        // failure path yields a full 13-byte fingerprint and a warn event instead of an exception.
        byte[] fp = insertCurrentDateToFingerprint(FP_DEFAULT.clone()); // insert current Date and use default values
        String fpString = fingerprintToHexString(fp);
        EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);
        eventManager.firePSdZEvent(new PSdZWarnEvent(FingerprintHelper.class, pExn, PSdZEventCodes.CREATE_FINGERPRINT_FAILED_WITH_EXCEPTION_USING_DEFAULT_VALUE__, eventManager.getCurrentEventID(), new ExecutionContext(), new Object[] {fpString}));
		S_LOGGER.trace("createFingerprint finished with failure, created default fingerprint " + fpString);
		return fp;
	}

	/**
	 * convert the given fingerprint to hex string value
	 * 
	 * @param pFP
	 *            fingerprint value
	 * @return fingerprint in hex string format.
	 */
	public static String fingerprintToHexString(byte[] pFP) {
		final StringBuilder fpstr = new StringBuilder();
		for (byte element : pFP) {
			// pad single hex digit with a leading zero
			if (0 <= element && element <= 15) {
				fpstr.append('0');
			}
			fpstr.append(Integer.toHexString(element & 0xFF)).append(' ');
		}
		return fpstr.toString();
	}

	/**
	 * This method inserts the current date inside the given byte array. Year, month and day in BCD format<br>
	 * The given input parameter needs a size of at least 3 elements
	 * 
	 * @param pFP
	 *            byte array with fingerprint
	 * @return fp byte array with fingerprint with inserted date.
	 */
	private static byte[] insertCurrentDateToFingerprint(byte[] pFP) {
		// Set current date
		final Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		// Only the last two year digits are stored. 2024 gives 24, encoded as 0x24.
		year %= 100;
		// Calendar months are zero-based.
		final int month = now.get(Calendar.MONTH) + 1;
		final int day = now.get(Calendar.DATE);

		pFP[0] = convertToBCD(year, 1)[0];
		pFP[1] = convertToBCD(month, 1)[0];
		pFP[2] = convertToBCD(day, 1)[0];
		return pFP;
	}

	/**
	 * Convert an given integer value to BCD-Code byte[].
	 * 
	 * @param pSource
	 *            convert to BCD code
	 * @param pNumberOfBytes
	 *            number of bytes which will be used to represent definied value.
	 * @return byte array with converted value.
	 */
	private static byte[] convertToBCD(int pSource, int pNumberOfBytes) {
		// parameter can't be negative
		if ( !(pSource >= 0 && pNumberOfBytes >= 0)) {
			throw new PSdZArgumentException(PSdZErrorCodes.INPUT_PARAMETER_CAN_T_BE_NEGATIVE);
		}
		
		// calculate number of digits to ensure a start with byte start for each digit
		int numberOfDigits = Integer.valueOf(pSource).toString().length();

		int count;
		if (numberOfDigits % 2 == 0) {
			count = numberOfDigits;
		} else {
			count = numberOfDigits +1;
		}

		final int end = count / 2;
		
		// pNumberOfBytes is to low
		if (pNumberOfBytes < end) {
			throw new PSdZArgumentException(PSdZErrorCodes.P_NUMBER_OF_BYTES_IS_TOO_LOW);
		}
		// split each number and place it to an integer array
		final int[] sourceAsInt = new int[count];
		for (int i = 0; i < count; i++) {
			// Digits are stored least significant first. 24 gives [4, 2].
			sourceAsInt[i] = (int) (Math.floor(pSource / Math.pow(10, i)) % 10);
		}
		// join digits and convert it as byte value
		final byte[] temp = new byte[pNumberOfBytes];
		int i = 0;
		for (int j = 0; j < end; j++) {
			// The higher digit goes to the high nibble. [4, 2] gives 0x24.
			temp[j] = (byte) ((sourceAsInt[i + 1] << 4) | (sourceAsInt[i]));
			i += 2;
		}

		// Reverse orders of elements
		final byte[] sourceAsByte = new byte[pNumberOfBytes];
		final int lastIndex = pNumberOfBytes - 1;
		for (int j = 0; j <= lastIndex; j++) {
			sourceAsByte[j] = temp[lastIndex - j];
		}
		return sourceAsByte;

	}

	public static String getTesterServiceID() {
		return getProperty("Testereinsatzkennung");
	}

	public static String getOrganizationID() {
		return getProperty("OrganizationID");
	}

	public static String getPlantID() {
		return getProperty("PlantID");
	}

	public static String getDealerID() {
		return getProperty("DealerID");
	}

	/**
	 * Loading a property value
	 * 
	 * @param pKey
	 *            The key of the property to find
	 * @return value of a property or null.
	 */
	private static String getProperty(String pKey) {
		final Properties psdzProperties = Registry.getInstance().get(ConfigurationBCI.class).getPSdZProperties();

		Object propertyValue = psdzProperties.get(pKey);
		if (null != propertyValue) {
			return propertyValue.toString();
		}
		return null;
	}
	
	public static String getProgDevType() {
		return Byte.toString(PGT_DEFAULT);
	}

	/** Returns Programming device serial number
	 * @return Programming device serial number
	 */
	public static String getProgDevSerial() {
		final Map<Object, Object> psdzProperties = Registry.getInstance().get(ConfigurationBCI.class).getPSdZProperties();

		Object progDevSerial = psdzProperties.get("ProgrammierGeraeteSeriennummer");
		if (null != progDevSerial) {
			return progDevSerial.toString();
		}
		return null;
	}

	/**
	 * Loading tester service identifier as int
	 * 
	 * @return int value of tester service identifier or 0 if the key doesn't exist.
	 */
	public static int getTestereinsatzkennungAsInteger() {
		
		String testereinsatzkennungProperty = getTesterServiceID();
		int testereinsatzkennung = 0;
		if (testereinsatzkennungProperty != null) {
			testereinsatzkennung = Integer.parseInt(testereinsatzkennungProperty, 16);
		} 
		return testereinsatzkennung;
	}

	/**
	 * Getting the int[] with plantID
	 * 
	 * @return int array containing the plantID or empty int[] if no plantID exists
	 */
	public static int[] plantIdAsIntArray() {
		String plantIdProperty = getPlantID();
		int[] plantId = new int[0];
		if (plantIdProperty != null) {
			plantId = ByteUtil.convertStringToHexIntArray(plantIdProperty, 0x00FF);
		}
		return plantId;
	}

	/**
	 * Getting the int[] with dealerID
	 * 
	 * @return int array containing the dealerID or empty int[] if no dealerID exists
	 */
	public static int[] dealerIdAsIntArray() {
		String dealerIdProperty = getDealerID();
		int[] dealerId = new int[0];
		if (dealerIdProperty != null) {
			dealerId = ByteUtil.convertStringToHexIntArray(dealerIdProperty, 0x00FF);
		}
		return dealerId;
	}
}
