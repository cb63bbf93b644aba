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

public class Header {

    private static final int VIN_LENGTH = 17;
    private static final int VIN_CHECK_INDEX = 8;
    private static final Pattern ALPHANUMERIC = Pattern.compile("[a-zA-Z0-9]+");
    /**
     * Letter values for the check digit. I, O and Q count as 0.
     */
    private static final Map<String, Integer> VIN_VALUES = new HashMap<>();
    private static final int[] VIN_WEIGHTS;

    static {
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
        for (int i = 0; i < 10; i++) {
            VIN_VALUES.put(new String(new char[] { (char) ('0' + i) }), i);
        }

        // Position 9 (index 8) carries the check digit and has weight 0, so it does not affect its
        // own calculation. Weights are 8..2 for indices 0-6, 10 for index 7 and 9..2 for indices
        // 9-16.
        VIN_WEIGHTS = new int[VIN_LENGTH];
        for (int i = 0; i < 7; i++) {
            VIN_WEIGHTS[i] = 8 - i;
        }
        VIN_WEIGHTS[7] = 10;
        VIN_WEIGHTS[8] = 0;
        for (int i = 9; i < VIN_LENGTH; i++) {
            VIN_WEIGHTS[i] = 18 - i;
        }
    }

    private static final String HEADER = "header";
    private static final String VINLONG = "vinLong";
    private static final String DATE = "date";
    private static final String TIME = "time";
    private static final String CREATEDBY = "createdBy";
    private static final String SVTTYPEINFO = "svtTypeInfo";

    private String mVIN;
    /**
     * Defaults to the time the header was constructed.
     */
    private Date mCreated = new Date();
    private String mCreatedBy = "";
    private String mSignature = "";
    private final boolean mIsVinOptional;
    private String mSVTTypeInfo = "";

    /**
     * Instantiates a new header.
     */
    public Header() {
        this(false);
    }

    /**
     * Instantiates a new header.
     *
     * @param pIsVinOptional the vin optional
     */
    public Header(boolean pIsVinOptional) {
        mIsVinOptional = pIsVinOptional;
    }

    /**
     * Verifies if the ECU.VIN input string is a valid VIN. Predefined rules: length is 17, contains only AlphaNum characters
     * and has a matching check digit
     *
     * @param pVIN string to verify
     * @return true if value conforms to the conditions
     * @see Header#isValidVIN(Object, boolean)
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
        // The comparison is on the exact character, so a lowercase 'x' at index 8 never matches
        // 'X'.
        return checkdigit == vin.charAt(VIN_CHECK_INDEX);
    }

    /**
     * Verifies if the ECU.VIN input string is a valid VIN
     *
     * @param pVIN          string ECU.VIN to verify
     * @param pCheckContent do not performs any checks on the input pVIN except its type if pCheckContent == false.
     * @return true if pVIN is a String and, if pCheckContent is set, a valid VIN
     */
    public static boolean isValidVIN(Object pVIN, boolean pCheckContent) {
        // it means, if pCheckContent is true, delegate valid check to static method isValidVIN(pVIN)
        if (pCheckContent) {
            return isValidVIN(pVIN);
        }
        // if not performs basic check => pVIN is an instance of String
        return (pVIN instanceof String);
    }

    public static char calculateVINChecksum(String pVIN) {
        if (null == pVIN || pVIN.length() != VIN_LENGTH) {
            throw new IllegalArgumentException(pVIN);
        }
        int checksum = 0;
        for (int i = 0; i < VIN_LENGTH; i++) {
            // Lowercase letters are looked up uppercased. Any character outside A-Z and 0-9
            // throws.
            Integer value = VIN_VALUES.get(pVIN.substring(i, i + 1).toUpperCase());
            if (null == value) {
                throw new IllegalArgumentException(pVIN);
            }
            int weightedValue = value.intValue() * VIN_WEIGHTS[i];
            checksum += weightedValue;
        }
        char checkdigit;
        // A remainder of 10 is written as 'X'. For example, a weighted sum of 351 gives 351 % 11 =
        // 10, so the check digit is 'X'.
        if ((checksum % 11) == 10) {
            checkdigit = 'X';
        } else {
            checkdigit = (char) ('0' + (checksum % 11));
        }
        return checkdigit;
    }

    /**
     * Complies with the modulo 36 algorithm.
     *
     * @param pVIN vin
     * @return the result of the operation; a char in the intervals [0-9] and [A-Z]
     */
    public static String calculateModulo36Checksum(String pVIN) {
        if (null == pVIN || pVIN.length() != VIN_LENGTH) {
            throw new IllegalArgumentException(pVIN);
        }
        int sum = 0;
        int n = pVIN.length();
        // Characters at even indices (9 of them) are weighted by 3 and those at odd indices (8 of
        // them) by 1. The total mod 36 maps to 0-9 and A-Z.
        for (int i = 0; i < n; i += 2) {
            sum += getValue(pVIN.charAt(i));
        }
        sum *= 3;
        int n1 = pVIN.length();
        for (int i = 1; i < n1; i += 2) {
            sum += getValue(pVIN.charAt(i));
        }

        int value = sum % 36;

        return getDigit(value);
    }

    private static int getValue(char pDigit) {
        int back;
        // Characters below ':' are treated as digits. Only uppercase letters map to 10..35.
        if (pDigit < ':') {
            back = pDigit - '0';
        } else {
            back = (pDigit - 'A') + 10;
        }
        return back;
    }

    private static String getDigit(int pValue) {
        char[] digits = new char[1];
        if (pValue < 10) {
            digits[0] = (char) ('0' + pValue);
        } else {
            digits[0] = (char) ('A' + (pValue - 10));
        }
        return new String(digits);
    }

    /**
     * Gets the vIN.
     *
     * @return the VIN, may be null if the VIN is optional
     */
    public String getVIN() {
        return mVIN;
    }

    /**
     * Sets the vIN.
     *
     * @param pVIN the new vIN
     * @throws IllegalArgumentException the illegal argument exception
     */
    public void setVIN(String pVIN) {
        if (!isValidVIN(pVIN)) {
            throw new IllegalArgumentException(pVIN);
        }
        mVIN = pVIN;
    }

    /**
     * Gets the created.
     *
     * @return the created
     */
    public Date getCreated() {
        return mCreated;
    }

    /**
     * Sets the created.
     *
     * @param pCreated the new created
     */
    public void setCreated(Date pCreated) {
        Precondition.notNull(pCreated, "pCreated");
        mCreated = pCreated;
    }

    /**
     * Gets the created by.
     *
     * @return the created by
     */
    public String getCreatedBy() {
        return mCreatedBy;
    }

    /**
     * Gets the extra SVT info.
     *
     * @return the extra SVT info
     */
    public String getSVTTypeInfo() {
        return mSVTTypeInfo;
    }

    /**
     * Sets the extra SVT info.
     *
     * @param pSVTTypeInfo the new extra SVT info.
     */
    public void setSVTTypeInfo(String pSVTTypeInfo) {
        Precondition.notNull(pSVTTypeInfo, "pSVTTypeInfo");
        mSVTTypeInfo = pSVTTypeInfo;
    }

    /**
     * Sets the created by.
     *
     * @param pCreatedBy the new created by
     */
    public void setCreatedBy(String pCreatedBy) {
        Precondition.notNull(pCreatedBy, "pCreatedBy");
        mCreatedBy = pCreatedBy;
    }

    /**
     * Gets the signature.
     *
     * @return the signature
     */
    public String getSignature() {
        return mSignature;
    }

    /**
     * Sets the signature.
     *
     * @param pSignature the new signature
     */
    public void setSignature(String pSignature) {
        Precondition.notNull(pSignature, "pSignature");
        mSignature = pSignature;
    }

    /**
     * Writes the header element for the SVT XML to the given handler.
     *
     * @param pHandler the handler
     * @throws SAXException the SAX exception
     */
    public void getAsXMLForSVT(TransformerHandler pHandler) throws SAXException {
        AttributesImpl headerAttr = new AttributesImpl();
        // The vinLong attribute is left out only when the VIN is optional and unset. Otherwise it
        // is always written.
        if(!mIsVinOptional || getVIN() != null) {
            headerAttr.addAttribute("", "", VINLONG, "CDATA", getVIN());
        }
        // New formatters are created on each call, so no SimpleDateFormat instance is shared
        // between threads. Both use the default time zone.
        DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");
        headerAttr.addAttribute("", "", DATE, "CDATA", dateFormatter.format(getCreated()));
        headerAttr.addAttribute("", "", TIME, "CDATA", timeFormatter.format(getCreated()));
        headerAttr.addAttribute("", "", CREATEDBY, "CDATA", getCreatedBy());
        headerAttr.addAttribute("", "", SVTTYPEINFO, "CDATA", getSVTTypeInfo());

        pHandler.startElement("", "", HEADER, headerAttr);
        // no more subelements.
        pHandler.endElement("", "", HEADER);
    }

    /**
     * Parses the from SVT XML.
     *
     * @param pHeader the header
     * @throws ParseException the parse exception
     */
    public void parseFromSVTXML(Element pHeader) throws ParseException {

        String date = "";
        String time = "";

        // get date attribute if present
        if (pHeader.hasAttribute(DATE)) {
            date = pHeader.getAttribute(DATE);
        }

        // get time attribute if present
        if (pHeader.hasAttribute(TIME)) {
            time = pHeader.getAttribute(TIME);
        }

        String dateTime = date + ' ' + time;
        dateTime = dateTime.trim();

        // get VIN if present
        if (!mIsVinOptional || pHeader.hasAttribute(VINLONG)) {
            setVIN(pHeader.getAttribute(VINLONG));
        }
        
        // get SVTTypeInfo if present
        if (pHeader.hasAttribute(SVTTYPEINFO)) {
            setSVTTypeInfo(pHeader.getAttribute(SVTTYPEINFO));
        }

        // Update date and time only if they exist
        if (dateTime.length() > 0) {
            setCreated(DateUtil.parseDateTime(date, time));
        }

        if (pHeader.hasAttribute(CREATEDBY)) {
            setCreatedBy(pHeader.getAttribute(CREATEDBY));
        }
    }

    @Override
    public String toString() {
        return "Header [mVIN=" + mVIN + ", mCreated=" + mCreated + ", mCreatedBy=" + mCreatedBy + ", mSignature=" + mSignature + ", mIsVinOptional="
                + mIsVinOptional + ", mSVTTypeInfo=" + mSVTTypeInfo + "]";
    }

}
