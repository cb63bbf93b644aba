/*
 * Holds SVT header data: VIN, creation time, creator, signature and type info. It writes that data
 * as a header XML element and reads it back, and also offers static VIN and modulo-36 check-digit
 * helpers. The static tables drive the VIN check: each of the 17 characters maps to a value, is
 * multiplied by a positional weight, and the sum modulo 11 gives the expected ninth character.
 * setVIN only accepts VINs that pass this check. When the VIN is optional, vinLong is written only
 * if it is set and read only if it is present.
 */
package com.torvatec.psdz.api.internal;

import com.torvatec.psdz.common.base.DateUtil;
import com.torvatec.psdz.common.base.Precondition;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.transform.sax.TransformerHandler;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Represents the svt header information.
 */
public class Header {

    private static final int VIN_LENGTH = 17;

    /**
     * Zero-based index of the check digit, whose weight is 0, so the digit does not affect its own
     * sum.
     */
    private static final int VIN_CHECK_INDEX = 8;

    private static final Pattern ALPHANUMERIC = Pattern.compile("[a-zA-Z0-9]+");

    /**
     * Covers A to Z and 0 to 9 only, with I, O and Q mapped to 0. Lowercase input is upper-cased
     * before lookup.
     */
    private static final Map<String, Integer> VIN_VALUES;

    /**
     * After the static block the weights are 8,7,6,5,4,3,2,10,0,9,8,7,6,5,4,3,2.
     */
    private static final int[] VIN_WEIGHTS;

    static {
        VIN_VALUES = new HashMap<String, Integer>();

        VIN_VALUES.put("A", 1);
        VIN_VALUES.put("B", 2);
        VIN_VALUES.put("C", 3);
        VIN_VALUES.put("D", 4);
        VIN_VALUES.put("E", 5);
        VIN_VALUES.put("F", 6);
        VIN_VALUES.put("G", 7);
        VIN_VALUES.put("H", 8);
        VIN_VALUES.put("I", 0);
        VIN_VALUES.put("J", 1);
        VIN_VALUES.put("K", 2);
        VIN_VALUES.put("L", 3);
        VIN_VALUES.put("M", 4);
        VIN_VALUES.put("N", 5);
        VIN_VALUES.put("O", 0);
        VIN_VALUES.put("P", 7);
        VIN_VALUES.put("Q", 0);
        VIN_VALUES.put("R", 9);
        VIN_VALUES.put("S", 2);
        VIN_VALUES.put("T", 3);
        VIN_VALUES.put("U", 4);
        VIN_VALUES.put("V", 5);
        VIN_VALUES.put("W", 6);
        VIN_VALUES.put("X", 7);
        VIN_VALUES.put("Y", 8);
        VIN_VALUES.put("Z", 9);

        // Adds the keys "0" to "9", each mapped to its own digit value.
        for (int i = 0; i < 10; i++) {
            VIN_VALUES.put(new String(new char[] { (char) (0x30 + i) }), Integer.valueOf(i));
        }

        VIN_WEIGHTS = new int[VIN_LENGTH];

        for (int i = 0; i < 7; i++) {
            VIN_WEIGHTS[i] = 8 - i;
        }

        VIN_WEIGHTS[7] = 10;
        VIN_WEIGHTS[8] = 0;

        for (int i = 9; i < 17; i++) {
            VIN_WEIGHTS[i] = 18 - i;
        }
    }

    /**
     * The alphanumeric match guarantees every character has a table entry, so the checksum call
     * cannot throw here. The comparison is case-sensitive, so a lowercase 'x' check digit fails.
     */
    public static boolean isValidVIN(Object pVIN) {
        if (!(pVIN instanceof String)) {
            return false;
        }

        String vin = (String) pVIN;
        if (vin.length() != VIN_LENGTH) {
            return false;
        }

        if (!ALPHANUMERIC.matcher(vin).matches()) {
            return false;
        }

        char checkdigit = calculateVINChecksum(vin);
        return (checkdigit == vin.charAt(VIN_CHECK_INDEX));
    }

    public static boolean isValidVIN(Object pVIN, boolean pCheckContent) {
        if (pCheckContent) {
            return isValidVIN(pVIN);
        }
        else {
            // Without the content check, any String passes regardless of length or characters.
            return (pVIN instanceof String);
        }
    }

    public static char calculateVINChecksum(String pVIN) {
        if (pVIN == null || pVIN.length() != VIN_LENGTH) {
            throw new IllegalArgumentException(pVIN);
        }

        int checksum = 0;

        for (int i = 0; i < 17; i++) {
            Integer value = VIN_VALUES.get(pVIN.substring(i, i + 1).toUpperCase());
            if (value == null) {
                throw new IllegalArgumentException(pVIN);
            }

            int weightedValue = value.intValue() * VIN_WEIGHTS[i];

            checksum += weightedValue;
        }

        char checkdigit;

        // A remainder of 10 needs two digits, so 'X' is used instead, for example sum 32 gives 'X'
        // and sum 100 gives '1'.
        if (checksum % 11 == 10) {
            checkdigit = 'X';
        }
        else {
            checkdigit = (char) (0x30 + (checksum % 11));
        }
        return checkdigit;
    }

    /**
     * Characters at even indexes count three times and those at odd indexes once. The total modulo
     * 36 is mapped to one character, for example a sum of 47 gives 11, which is "B".
     */
    public static String calculateModulo36Checksum(String pVIN) {
        if ((pVIN == null) || (pVIN.length() != 17)) {
            throw new IllegalArgumentException(pVIN);
        }

        int sum = 0;

        for (int i = 0, n = pVIN.length(); i < n; i += 2) {
            sum += getValue(pVIN.charAt(i));
        }
        sum = sum * 3;
        for (int i = 1, n = pVIN.length(); i < n; i += 2) {
            sum += getValue(pVIN.charAt(i));
        }

        int value = sum % 36;
        return getDigit(value);
    }

    /**
     * Maps '0' to '9' to 0 to 9 and 'A' to 'Z' to 10 to 35.
     */
    private static int getValue(char pDigit) {
        int back;

        if (pDigit < 0x3a) { // :
            back = pDigit - 0x30;
        }
        else {
            back = pDigit - 0x41 + 10;
        }

        return back;
    }

    /**
     * Inverse of getValue: 0 to 9 become '0' to '9', and 10 to 35 become 'A' to 'Z'.
     */
    private static String getDigit(int pValue) {
        char[] digits = new char[1];

        if (pValue < 10) {
            digits[0] = (char) (pValue + 0x30);
        }
        else {
            digits[0] = (char) (pValue - 10 + 0x41);
        }

        return new String(digits);
    }

    private static final String HEADER = "header";

    private static final String VINLONG = "vinLong";

    private static final String DATE = "date";

    private static final String TIME = "time";

    private static final String CREATEDBY = "createdBy";

    private static final String SVTTYPEINFO = "svtTypeInfo";

    private String mVIN;

    /**
     * Defaults to the moment the header object was constructed.
     */
    private java.util.Date mCreated = new java.util.Date();

    private String mCreatedBy = "";

    private String mSignature = "";

    private final boolean mIsVinOptional;

    private String mSVTTypeInfo = "";

    /**
     * Constructor.
     */
    public Header() {
        this(false);
    }

    public Header(boolean pIsVinOptional) {
        this.mIsVinOptional = pIsVinOptional;
    }

    public String getVIN() {
        return mVIN;
    }

    public void setVIN(String pVIN) {
        // null is not a String, so it fails here and the VIN can never be cleared once set.
        if (!isValidVIN(pVIN)) {
            throw new IllegalArgumentException(pVIN);
        }
        mVIN = pVIN;
    }

    public java.util.Date getCreated() {
        return mCreated;
    }

    public void setCreated(java.util.Date pCreated) {
        Precondition.notNull(pCreated, "pCreated");
        mCreated = pCreated;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public String getSVTTypeInfo() {
        return this.mSVTTypeInfo;
    }

    public void setSVTTypeInfo(String pSVTTypeInfo) {
        Precondition.notNull(pSVTTypeInfo, "pSVTTypeInfo");
        this.mSVTTypeInfo = pSVTTypeInfo;
    }

    public void setCreatedBy(String pCreatedBy) {
        Precondition.notNull(pCreatedBy, "pCreatedBy");
        mCreatedBy = pCreatedBy;
    }

    public String getSignature() {
        return mSignature;
    }

    public void setSignature(String pSignature) {
        Precondition.notNull(pSignature, "pSignature");
        mSignature = pSignature;
    }

    /**
     * Emits an empty header element whose attributes carry all the data. The date and time are
     * formatted in the JVM default time zone, and the signature is not written.
     */
    public void getAsXMLForSVT(TransformerHandler pHandler) throws SAXException {
        AttributesImpl headerAttr = new AttributesImpl();

        if (!this.mIsVinOptional || (getVIN() != null)) {
            headerAttr.addAttribute("", "", VINLONG, "CDATA", getVIN());
        }

        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd"); //$NON-NLS-1$
        DateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss"); //$NON-NLS-1$

        headerAttr.addAttribute("", "", DATE, "CDATA", dateFormatter.format(getCreated()));
        headerAttr.addAttribute("", "", TIME, "CDATA", timeFormatter.format(getCreated()));

        headerAttr.addAttribute("", "", CREATEDBY, "CDATA", getCreatedBy());
        headerAttr.addAttribute("", "", SVTTYPEINFO, "CDATA", getSVTTypeInfo());

        pHandler.startElement("", "", HEADER, headerAttr);
        pHandler.endElement("", "", HEADER);
    }

    /**
     * The VIN is set first, so an invalid or (when required) missing vinLong throws before any
     * other field changes. An absent vinLong is read as an empty string, which fails the length
     * check.
     */
    public void parseFromSVTXML(Element pHeader) throws ParseException {
        String date = "";
        String time = "";

        if (pHeader.hasAttribute(DATE)) {
            date = pHeader.getAttribute(DATE);
        }
        if (pHeader.hasAttribute(TIME)) {
            time = pHeader.getAttribute(TIME);
        }

        String dateTime = date + ' ' + time;
        // Trimming turns the single space left when both attributes are absent into an empty
        // string, which keeps mCreated unchanged.
        dateTime = dateTime.trim();

        if (!this.mIsVinOptional || pHeader.hasAttribute(VINLONG)) {
            setVIN(pHeader.getAttribute(VINLONG));
        }
        if (pHeader.hasAttribute(SVTTYPEINFO)) {
            setSVTTypeInfo(pHeader.getAttribute(SVTTYPEINFO));

        }

        if (dateTime.length() > 0) {
            // If only one of the two attributes is present, the other is passed as an empty
            // string.
            setCreated(DateUtil.parseDateTime(date, time));
        }
        if (pHeader.hasAttribute(CREATEDBY)) {
            setCreatedBy(pHeader.getAttribute(CREATEDBY));
        }
    }
}
