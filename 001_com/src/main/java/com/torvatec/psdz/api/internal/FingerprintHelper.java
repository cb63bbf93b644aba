/*
 * Builds a 13-byte fingerprint from the current date, three configuration properties and a
 * mileage, and reads those same properties back as strings. createFingerprint fills the array slot
 * by slot: BCD year, month and day, a tester byte, a two-byte organization ID, a fixed device
 * type, a four-byte serial and a two-byte scaled mileage. A missing, unparsable or out-of-range
 * property, or any RuntimeException on the way, goes to handleFingerprintError, which fires a
 * warning event and returns the FP_DEFAULT array instead. The getters look up the configuration
 * registry again on every call.
 */
package com.torvatec.psdz.api.internal;

import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationBCI;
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

    private static final Logger sLogger = LoggerFactory.create();

    // Fingerprint used if anything fails
    private static final byte[] FP_DEFAULT = { 0x06, 0x01, 0x12, (byte) 0x8F, 0x00, 0x01, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
    /**
     * Used by the no-argument overload and whenever a caller passes a null context.
     */
    private static final ExecutionContext DEFAULT_CONTEXT = new ExecutionContext(ContextCategory.DATA);
    private static final int FP_SIZE = 13;
    private static final int FP_LENGTH_CONTENT = FP_SIZE - 5;
    /**
     * Written into byte 6 of every successfully built fingerprint and reported by getProgDevType.
     */
    private static final byte PGT_DEFAULT = 0x01;

    private FingerprintHelper() {
    }

    /**
     * Passes mileage 0, so bytes 11 and 12 are zero when the build succeeds.
     */
    public static byte[] createFingerprint() {
        return createFingerprint(0, DEFAULT_CONTEXT);
    }

    public static byte[] createFingerprint(int pMileage, ExecutionContext pContext) {
        sLogger.trace("createFingerprint started");
        final ExecutionContext context = (pContext == null) ? DEFAULT_CONTEXT : pContext;
        byte[] fP = new byte[FP_SIZE];
        try {
	        final Calendar now = Calendar.getInstance();
	
	        final int year = now.get(Calendar.YEAR);
	        int year2Digits = year % 100;
	        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12 before BCD encoding.
	        int month = now.get(Calendar.MONTH) + 1;
	        int day = now.get(Calendar.DATE);
	
	        // Each value has at most two decimal digits, so one BCD byte holds it, for example day
	        // 25 becomes 0x25 and month 9 becomes 0x09.
	        fP[0] = convertToBCD(year2Digits, 1)[0];
	        fP[1] = convertToBCD(month, 1)[0];
	        fP[2] = convertToBCD(day, 1)[0];

	        Map codProp = Registry.getInstance().get(ConfigurationBCI.class).getPSdZProperties();
	
	        Object tekProp = codProp.get("Testereinsatzkennung");
	        if (tekProp == null) {
	            return handleFingerprintError(new PSdZArgumentException(PSdZErrorCodes.CREATE_FINGERPRINT_FAILED_AS_TESTEREINSATZKENNUNG_IS_NOT_SET_IN_PROPERTIES, context));
	        }
	
	        String tekString = tekProp.toString();
	        // Read as hex, and a NumberFormatException here is caught by the outer
	        // RuntimeException handler.
	        int tekAsInt = Integer.parseInt(tekString, 16);
	
	        // PSdZArgumentException must be unchecked because this method declares no throws
	        // clause, so this throw also ends in the outer catch and yields the default
	        // fingerprint.
	        if (!(0xf8 <= tekAsInt && tekAsInt <= 0xff)) {
	            throw new PSdZArgumentException(PSdZErrorCodes.VALUE_FOR_TESTER_SERVICE_IDENTIFIER_IS_OUT_OF_RANGE);
	        }
	
	        // Only the second hex character goes into the low nibble, for example "FA" gives 0xA
	        // and byte 3 becomes 0x8A.
	        byte tek = (byte) Character.digit(tekString.charAt(1), 16);
	        fP[3] = (byte) (0x80 | tek);
	
	        Object orgIDProp = codProp.get("OrganizationID");
	        if (orgIDProp == null) {
	        	return handleFingerprintError(new PSdZArgumentException(PSdZErrorCodes.CREATE_FINGERPRINT_FAILED_AS_NEITHER_PLANT_ID_NOR_DEALER_ID_IS_SET_IN_PROPERTIES, context));
	        }
	
	        String orgID = orgIDProp.toString();
	        int orgIDAsInt;
	
	        try {
	            orgIDAsInt = Integer.parseInt(orgID, 16);
	        }
	        catch (NumberFormatException e) {
	        	return handleFingerprintError(new PSdZArgumentException(PSdZErrorCodes.CREATE_FINGERPRINT_FAILED_AS_PLANT_ID_OR_DEALER_ID_IS_INVALID_IN_PROPERTIES, context));
	        }
	
	        // The range 0 to 0xFFFF fits two bytes, for example "1A2B" stores 0x1A in byte 4 and
	        // 0x2B in byte 5.
	        if (orgIDAsInt < 0 || orgIDAsInt > 0xffff) {
	        	return handleFingerprintError(new PSdZArgumentException(PSdZErrorCodes.VALUE_FOR_PLANT_ID_OR_DEALER_ID_IS_OUT_OF_RANGE, context));
	        }
	
	        fP[4] = (byte) (orgIDAsInt / 256);
	        fP[5] = (byte) (orgIDAsInt % 256);
	        fP[6] = PGT_DEFAULT;
	
	        Object pgsProp = codProp.get("ProgrammierGeraeteSeriennummer");
	
	        if (pgsProp == null) {
	            return handleFingerprintError(new PSdZArgumentException(PSdZErrorCodes.CREATE_FINGERPRINT_FAILED_AS_PROGRAMMIER_GERAETE_SERIENNUMMER_IS_NOT_SET_IN_PROPERTIES, context));
	        }
	
	        String pgsString = pgsProp.toString();
	        long pgs = Long.parseLong(pgsString, 16);
	
	        // The upper bound is exclusive, so 0xFFFFFFFF itself is rejected even though it would
	        // fit four bytes.
	        if (!(0 <= pgs && pgs < 0xffffffffL)) {
	            return handleFingerprintError(new PSdZArgumentException(PSdZErrorCodes.VALUE_FOR_PROGRAMMIER_GERAETE_SERIENNUMMER_IS_OUT_OF_RANGE, context));
	        }
	
	        // Big-endian, so serial 0x12345678 yields bytes 7 to 10 as 12 34 56 78.
	        fP[7] = (byte) (((pgs) >> 24));
	        fP[8] = (byte) (((pgs) >> 16));
	        fP[9] = (byte) (((pgs) >> 8));
	        fP[10] = (byte) (((pgs)));
	
	        // we have only 4 digits to store the mileage, so calculate it this way
	        int mileage = Math.min(Math.max(0, pMileage / 10), 65535);
	        // The mileage is divided by 10 and clamped to 0..65535: 123456 becomes 12345 (0x3039,
	        // stored as 0x30 0x39), 700000 clamps to FF FF, and negative input gives 0.
	        fP[11] = (byte) (mileage >> 8);
	        fP[12] = (byte) ((mileage) & 0xff);
        } catch (RuntimeException e) {
        	// Covers parse errors, range and BCD exceptions, and failures in the registry lookup.
        	fP = handleFingerprintError(e);
        }
        sLogger.trace("createFingerprint finished, created " + fingerprintToHexString(fP));
        return fP;
    }

	/**
	 * Fires a warning event carrying the exception, the current event ID and the hex form of the
	 * default. It then returns FP_DEFAULT, so every failure path gives the same bytes.
	 */
	private static byte[] handleFingerprintError(Exception pExn) {
        String fpString = fingerprintToHexString(FP_DEFAULT);
        EventManagerInternal eventManager = Registry.getInstance().get(EventManagerInternal.class);
		eventManager.firePSdZEvent(new PSdZWarnEvent(FingerprintHelper.class, pExn, PSdZEventCodes.CREATE_FINGERPRINT_FAILED_WITH_EXCEPTION_USING_DEFAULT_VALUE__, eventManager.getCurrentEventID(), fpString));
        
        sLogger.trace("createFingerprint finished with failure, created default fingerprint " + fpString);
		return FP_DEFAULT;
	}
	
	/**
	 * Writes each byte as two lowercase hex digits followed by a space, trailing space included,
	 * for example {0x0A, 0xC3} gives "0a c3 ".
	 */
	public static String fingerprintToHexString(byte[] pFP) {
		final StringBuilder fpstr = new StringBuilder();
        int length = pFP.length;
        for (int index = 0; index < length; ++index) {
        	byte element = pFP[index];
            // Negative bytes become 0x80 to 0xFF through & 0xff and always print two digits, so
            // only 0x00 to 0x0F need the leading zero.
            if (0x00 <= element && element <= 0x0f) {
                fpstr.append('0');
            }
            fpstr.append(Integer.toHexString(element & 0xff)).append(' ');
        }
		return fpstr.toString();
	}

    /**
     * Packs a non-negative decimal into big-endian BCD with two digits per byte. It throws if the
     * value is negative or needs more bytes than given. Example: 1234 with 2 bytes gives {0x12,
     * 0x34}, and with 3 bytes gives {0x00, 0x12, 0x34}.
     */
    private static byte[] convertToBCD(int pSource, int pNumberOfBytes) {
        if (pSource < 0 || pNumberOfBytes < 0) {
            throw new PSdZArgumentException(PSdZErrorCodes.INPUT_PARAMETER_CAN_T_BE_NEGATIVE);
        }

        int digits = Integer.valueOf(pSource).toString().length();

        // An odd digit count is rounded up so the last byte gets a zero high nibble, for example 7
        // packs as 0x07.
        if (digits % 2 != 0) {
            digits++;
        }

        int temp1 = digits / 2;

        if (pNumberOfBytes < temp1) {
            throw new PSdZArgumentException(PSdZErrorCodes.P_NUMBER_OF_BYTES_IS_TOO_LOW);
        }

        int[] sourceAsInt = new int[digits];

        for (int i = 0; i < sourceAsInt.length; i++) {
            // Fills the array least significant digit first, so 1234 gives [4, 3, 2, 1].
            sourceAsInt[i] = (int) (((pSource / Math.pow(10, i)) % 10));
        }

        int digitIndex;
        byte[] temp = new byte[pNumberOfBytes];
        digitIndex = 0;

        for (int i = 0; i < temp1; i++) {
            // Each byte takes the higher digit in its upper nibble, so temp holds the bytes least
            // significant first.
            temp[i] = (byte) ((sourceAsInt[digitIndex + 1] << 4) | sourceAsInt[digitIndex]);
            digitIndex += 2;
        }

        byte[] sourceAsByte = new byte[pNumberOfBytes];
        int maxIdx = (pNumberOfBytes - 1);

        // Reverses temp into big-endian order, leaving unused leading bytes zero.
        for (int i = 0; i <= maxIdx; i++) {
            sourceAsByte[i] = temp[maxIdx - i];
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
     * Returns the raw configured string, or null when the key is absent.
     */
    private static String getProperty(String pKey) {
        Properties psdzProperties = Registry.getInstance().get(ConfigurationBCI.class).getPSdZProperties();
        Object propertyValue = psdzProperties.get(pKey);
        return propertyValue != null ? propertyValue.toString() : null;
    }
    
    /**
     * Returns the decimal text of PGT_DEFAULT, which is "1".
     */
    public static String getProgDevType() {
        return Byte.toString(PGT_DEFAULT);
    }
    
    /**
     * Returns the serial as configured, with none of the hex parsing or range checks that
     * createFingerprint applies.
     */
    public static String getProgDevSerial() {
        Properties psdzProperties = Registry.getInstance().get(ConfigurationBCI.class).getPSdZProperties();
        Object progDevSerial = psdzProperties.get("ProgrammierGeraeteSeriennummer");
        return progDevSerial != null ? progDevSerial.toString() : null;
    }


}
