package com.torvatec.esys.domain.cps;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.ConversionUtils;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.coding.CodingVersion;
import com.torvatec.psdz.api.data.VIN;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Data object containing all information on a CPS value.<br>
 * Some logic is included here to create a representation of the CPS in human
 * readable form.
 */
public class CpsData {

    private static Logger logger = Logger.getLogger(CpsData.class);

    /**
     * DATE_LENGTH and the VIN lengths are compile-time constants, so these initializers may use
     * them even though they are declared further down. Every array starts zero-filled at its wire
     * length.
     */
    private CodingVersion version = CodingVersion.CODING_UNKNOWN;
    private byte[] date = new byte[DATE_LENGTH];
    private byte[] testerId = new byte[3];
    private byte[] swlDevLicId = new byte[5];
    private byte[] vpc = new byte[4];
    private byte[] shortVin = new byte[SHORT_VIN_LENGTH];
    private byte[] longVin = new byte[LONG_VIN_LENGTH];

    private static final int DATE_LENGTH = 3;
    private static final int SHORT_VIN_LENGTH = 7;
    private static final int LONG_VIN_LENGTH = 17;

    /**
     * Wire lengths per version: 7 is the short VIN only; 18 = 3+3+5+7 (date, tester, license,
     * short VIN); 32 = 3+3+5+4+17 (date, tester, license, vpc, long VIN).
     */
    private static final int CPS_LENGTH_CODING_1 = 7;
    private static final int CPS_LENGTH_CODING_2 = 18;
    private static final int CPS_LENGTH_CODING_3 = 32;

    /**
     * Copy constructor. Will be used by Logic class to make a deep copy
     * of the CpsData.
     *
     * @param cps
     *            CpsData to copy
     */
    public CpsData(final CpsData cps) {
	// The private constructor copies each array, so the new object shares no array with cps. Later
	// updateVin or updateDate calls on either side do not affect the other.
	this(cps.date, cps.testerId, cps.swlDevLicId, cps.vpc, cps.shortVin,
		cps.longVin, cps.version);
    }

    /**
     * Factory for a valid CPS value. Generates a CpsData from a 7 byte
     * representation (FASTA), an 18 byte representation or a 32 byte
     * representation (DateTime, TesterId, LicenseId, SequenceNumber and
     * Long_VIN)
     *
     * @param pCpsValue
     *            the array containing the cps (32, 18 or 7 bytes)
     * @return CpsData fully populated
     * @throws EsysException
     */
    public static CpsData valueOf(final int[] pCpsValue) throws EsysException {
	// The cast keeps only the low 8 bits: 255 becomes -1 and 300 becomes 44. The length check
	// happens in the byte[] overload.
	byte[] cps = new byte[pCpsValue.length];
	for (int i = 0; i < pCpsValue.length; i++) {
	    cps[i] = (byte) pCpsValue[i];
	}
	return CpsData.valueOf(cps);
    }

    /**
     * Factory for a valid CPS value. Generates a CpsData from a 7 byte
     * representation (FASTA), an 18 byte representation or a 32 byte
     * representation (DateTime, TesterId, LicenseId, SequenceNumber and
     * Long_VIN)
     *
     * @param pCpsValue
     *            the array of Bytes containing the cps (32, 18 or 7 bytes)
     * @return CpsData fully populated
     * @throws EsysException
     */
    public static CpsData valueOf(final byte[] pCpsValue) throws EsysException {
	return CpsData.generateCpsFromByteArray(pCpsValue);

    }

    /**
     * Generates an Integer Array CPS representation
     *
     * @param cps
     *            a CpsData to convert
     *
     * @return an Integer Array with the CPS representation
     * @throws EsysException
     */
    public static int[] toIntArray(final CpsData cps) throws EsysException {
	byte[] byteArray = CpsData.toByteArray(cps);
	int[] intArray = new int[byteArray.length];
	for (int i = 0; i < byteArray.length; i++) {
	    // Widening sign-extends, so a byte 0xFF comes out as -1, not 255.
	    intArray[i] = byteArray[i];
	}
	return intArray;
    }

    /**
     * Generates a Byte Array CPS representation
     *
     * @param cps
     *            a CpsData to convert
     *
     * @return a Byte Array with the CPS representation
     * @throws EsysException
     */
    public static byte[] toByteArray(final CpsData cps) throws EsysException {
	ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
	try {
	    // The output length must match what generateCpsFromByteArray accepts for the same version
	    // (7, 18 or 32 bytes). CODING_3 writes no separate short VIN, because it is the tail of
	    // longVin.
	    switch (cps.version) {
	    case CODING_1:
		// create tiny cps
		outputStream.write(cps.shortVin);
		break;
	    case CODING_2:
		// create medium cps
		outputStream.write(cps.date);
		outputStream.write(cps.testerId);
		outputStream.write(cps.swlDevLicId);
		outputStream.write(cps.shortVin);
		break;
	    case CODING_3:
		// create full cps
		outputStream.write(cps.date);
		outputStream.write(cps.testerId);
		outputStream.write(cps.swlDevLicId);
		outputStream.write(cps.vpc);
		outputStream.write(cps.longVin);
		break;
	    // CODING_UNKNOWN, which an empty input array produces, ends here, so such a CPS cannot be
	    // serialized.
	    default:
		throw new EsysException(
			"Failed to generate ByteArray from CpsData object. Undefined Version");

	    }
	} catch (IOException e) {
	    throw new EsysException(
		    "Failed to generate ByteArray from CpsData object.");
	}

	return outputStream.toByteArray();
    }

    /**
     * Private constructor.
     */
    private CpsData() {
    }

    /**
     * Constructor that sets all values manually.
     *
     * @param pDate
     *            the date value: byte[3]
     * @param pTesterId
     *            the tester id value: byte[3]
     * @param pSwlDevLicId
     *            the license id: byte[5]
     * @param pVpc
     *            the sequence number (vehicle production count): byte[4]
     * @param pShortVin
     *            the short V.I.N: byte[7]
     * @param pLongVin
     *            the long V.I.N byte[17]
     */
    private CpsData(final byte[] pDate, final byte[] pTesterId,
	    final byte[] pSwlDevLicId, final byte[] pVpc,
	    final byte[] pShortVin, byte[] pLongVin, CodingVersion version) {
	this();

	// this() has already run the field initializers, so date.length and the others give the fixed
	// lengths (3, 3, 5, 4). Arrays.copyOf pads shorter input with zeros and truncates longer
	// input, so every field keeps its wire length.
	this.date = Arrays.copyOf(pDate, date.length);
	this.testerId = Arrays.copyOf(pTesterId, testerId.length);
	this.swlDevLicId = Arrays.copyOf(pSwlDevLicId, swlDevLicId.length);
	this.vpc = Arrays.copyOf(pVpc, vpc.length);
	this.shortVin = Arrays.copyOf(pShortVin, SHORT_VIN_LENGTH);
	this.longVin = Arrays.copyOf(pLongVin, LONG_VIN_LENGTH);
	this.version = version;
    }

    /**
     * Generates a CpsData from a Byte Array representation
     *
     * @param pCpsValue
     *            CPS representation by Byte array
     * @return a valid CpsData object
     * @throws EsysException
     */
    private static CpsData generateCpsFromByteArray(final byte[] pCpsValue)
	    throws EsysException {
	// Only lengths 0, 7, 18 and 32 are accepted. The length alone selects the version.
	int size = pCpsValue.length;

	CpsData cps = new CpsData();
	// An empty array yields CODING_UNKNOWN with all fields zero-filled; toByteArray rejects that
	// version.
	if (size == 0) {
	    cps.version = CodingVersion.CODING_UNKNOWN;
	} else if (size == CPS_LENGTH_CODING_1) {
	    // fastas were given as input: its size is 7
	    System.arraycopy(pCpsValue, 0, cps.shortVin, 0, SHORT_VIN_LENGTH);
	    cps.version = CodingVersion.CODING_1;
	} else if (size == CPS_LENGTH_CODING_2) {
	    // Offsets for 18 bytes: date 0-2, tester 3-5, license 6-10, short VIN 11-17.
	    System.arraycopy(pCpsValue, 0, cps.date, 0, cps.date.length);
	    System.arraycopy(pCpsValue, 3, cps.testerId, 0, cps.testerId.length);
	    System.arraycopy(pCpsValue, 6, cps.swlDevLicId, 0,
		    cps.swlDevLicId.length);
	    System.arraycopy(pCpsValue, 11, cps.shortVin, 0, cps.shortVin.length);
	    cps.version = CodingVersion.CODING_2;
	} else if (size == CPS_LENGTH_CODING_3) {
	    // A full CPS was given as input: its size is 32
	    // | START | Data |
	    // | 0 | DateTime|
	    // | 3 | Tester ID|
	    // | 6 | Software ID |
	    // | 11 | Vpc Count |
	    // | 15 | Full_Vin |
	    // | 25 | Short Vin |

	    System.arraycopy(pCpsValue, 0, cps.date, 0, cps.date.length);
	    System.arraycopy(pCpsValue, 3, cps.testerId, 0, cps.testerId.length);
	    System.arraycopy(pCpsValue, 6, cps.swlDevLicId, 0,
		    cps.swlDevLicId.length);
	    System.arraycopy(pCpsValue, 11, cps.vpc, 0, cps.vpc.length);
	    System.arraycopy(pCpsValue, 15, cps.longVin, 0, cps.longVin.length);
	    // The short VIN is read from offset 25, inside the long VIN: 25 - 15 = 10 and 10 + 7 = 17,
	    // so it is the last 7 bytes of longVin.
	    System.arraycopy(pCpsValue, 25, cps.shortVin, 0, cps.shortVin.length);
	    cps.version = CodingVersion.CODING_3;
	} else {
	    throw new EsysException(
		    "Failed to generate CpsData object. Invalid CPS length.");
	}

	return cps;
    }

    /**
     * @return the version of the used CPS coding.
     */
    public CodingVersion getCodingVersion() {
	return this.version;
    }

    /**
     * @return the shortVin
     */
    public byte[] getShortVin() {
	// Getters return the internal arrays, not copies, so writing to them changes this object.
	return this.shortVin;
    }

    /**
     * @return the longVin
     */
    public byte[] getLongVin() {
	// Only CODING_3 carries a long VIN. For other versions longVin is zero-filled, so reading it
	// is refused.
	if (this.version != CodingVersion.CODING_3) {
	    throw new IllegalStateException("CpsData of " + this.version + " does not contain long VIN!");
	}

	return this.longVin;
    }

    /**
     * @return the shortVin as String
     */
    public String getShortVinAsString() {
	return new String(getShortVin(), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * @return the longVin as String
     */
    public String getLongVinAsString() {
	return new String(getLongVin(), java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * @return the date
     */
    public byte[] getDate() {
	return this.date;
    }

    /**
     * @return the testerId
     */
    public byte[] getTesterId() {
	return this.testerId;
    }

    /**
     * @return the swlDevLicId
     */
    public byte[] getSwlDevLicId() {
	return this.swlDevLicId;
    }

    /**
     * @return the vpc / sequence number
     */
    public byte[] getVpc() {
	return this.vpc;
    }

    /**
     * Updates the VIN stored in this CPS.
     *
     * @param pVin
     *            short (7) or long (17 characters) VIN to set
     * @throws EsysException
     */
    public void updateVin(final VIN pVin) throws EsysException {
	EsysPreconditions.nonNull(pVin);
	// Lengths are checked on the UTF-8 bytes, so the 7/17 rule applies to the encoded byte count.
	byte[] vinArray = pVin.getVIN().getBytes(EsysFileUtils.UTF_8);

	if (vinArray.length == SHORT_VIN_LENGTH) {
	    // The last 7 bytes of a CODING_3 long VIN (offset 10, 10 + 7 = 17) must mirror the short
	    // VIN, so the long VIN is patched as well.
	    this.shortVin = vinArray;

	    if (this.version == CodingVersion.CODING_3) {
		System.arraycopy(vinArray, 0, this.longVin, 10, SHORT_VIN_LENGTH);
	    }
	} else if (vinArray.length == LONG_VIN_LENGTH) {
	    // Versions below 3 keep only the short VIN; the long VIN then survives only as its last 7
	    // bytes.
	    if (this.version == CodingVersion.CODING_3) {
		this.longVin = vinArray;
	    }
	    System.arraycopy(vinArray, 10, this.shortVin, 0, SHORT_VIN_LENGTH);
	} else {
	    throw new EsysException("C538",
		    new Object[] { String.valueOf(pVin.getVIN().length()) });
	}
    }

    /**
     * This method will update the date portion of the original CpsData with the
     * given date array. The date array has to have the length 3 byte.
     *
     * @param dateArray
     *            date value in byte array.
     * @throws EsysException
     */
    public void updateDate(final byte[] dateArray) throws EsysException {
	EsysPreconditions.nonNull(dateArray);

	if (dateArray.length != DATE_LENGTH) {
	    throw new EsysException("Invalid date length "
		+ dateArray.length + ". Length must be "
		+ DATE_LENGTH + " bytes.", null);
	}

	// Copies into the existing array, so a reference returned earlier by getDate() sees the new
	// date.
	System.arraycopy(dateArray, 0, this.date, 0, DATE_LENGTH);
    }

    @Override
    public String toString() {
	StringBuilder buffer = new StringBuilder();
	// Fields are joined by '-': the date as BCD digits, the IDs and vpc as lower-case hex, and the
	// VIN as ISO-8859-1 text.
	switch (version) {
	case CODING_1:
	    // tiny CPS: its size is 7
	    buffer.append(getShortVinAsString());
	    break;
	case CODING_2:
	    buffer.append(getDateAsString(this.date));
	    buffer.append("-");
	    buffer.append(getAsHexString(this.testerId));
	    buffer.append("-");
	    buffer.append(getAsHexString(this.swlDevLicId));
	    buffer.append("-");
	    buffer.append(getShortVinAsString());
	    break;
	case CODING_3:
	    // full CPS: its size is 32
	    buffer.append(getDateAsString(this.date));
	    buffer.append("-");
	    buffer.append(getAsHexString(this.testerId));
	    buffer.append("-");
	    buffer.append(getAsHexString(this.swlDevLicId));
	    buffer.append("-");
	    buffer.append(getAsHexString(this.vpc));
	    buffer.append("-");
	    buffer.append(getLongVinAsString());
	    break;
	default:
	    buffer.append("Not Defined");
	    break;
	}

	String cps = buffer.toString();
	// The level check skips building the log message when TRACE is off.
	if (logger.isEnabledFor(Log.TRACE)) {
	    logger.log(Log.TRACE, "CPS: " + cps);
	}

	return buffer.toString();
    }

    /**
     * @param value
     *            bytes to convert
     * @return the bytes as lower case hex string
     */
    private String getAsHexString(final byte[] value) {
	return HexUtils.byteArrayToHexString(value).toLowerCase();
    }

    /**
     * @param date
     *            three BCD encoded date bytes
     * @return the date bytes converted to a string
     */
    private String getDateAsString(final byte[] date) {
	StringBuilder buffer = new StringBuilder();
	buffer.append(ConversionUtils.BCDtoString(date[0]));
	buffer.append(ConversionUtils.BCDtoString(date[1]));
	buffer.append(ConversionUtils.BCDtoString(date[2]));
	return buffer.toString();
    }
}
