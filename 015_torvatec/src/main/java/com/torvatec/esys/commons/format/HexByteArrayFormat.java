package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * Format for byte array.
 * 
 */
public class HexByteArrayFormat extends DefaultFormat {

    private static final String PATTERN = "[a-fA-F0-9]*";

    private IFormat byteFormat;

    /**
     * Create a new array format. <code>null</code> is not allowed.
     */
    public HexByteArrayFormat() {
        this(false);
    }

    /**
     * @param nullAllowed whether <code>null</code> is allowed.
     */
    public HexByteArrayFormat(boolean nullAllowed) {
        super(nullAllowed);
        byteFormat = new HexByteFormat();
    }

    /**
     * @return short textual description of this format.
     */
    @Override
    public String getShortDescription() {
        return "Array of unsigned bytes (00-FF)";
    }

    /**
     * @param value Must be from type byte[].
     * @return String representing the value in a human readable format, <code>null</code> for <code>null</code>.
     * @throws IllegalArgumentException If the value is not of type byte[].
     */
    @Override
    public String format(Object value) throws IllegalArgumentException {
        if (value == null) {
            // Null gives null here, not the empty string of DefaultFormat.
            return null;
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // Each byte is rendered by HexByteFormat, which treats it as unsigned 0..255.
                result.append(byteFormat.format(new Byte(bytes[i])));
            }
            return result.toString();
        }
        throw new IllegalArgumentException("Can not format value, because it not of type byte[], but \""
                + value.getClass().getName() + "\"!");
    }

    /**
     * @param value Must be a human readable String of hexadecimal bytes.
     * @return byte[] representing the value, parsed from the human readable format.
     * @throws ParseException If it is not a valid hexadecimal number.
     */
    @Override
    public final Object parseObject(String value) throws ParseException {
        String startValue = value;
            
        // A null value throws NullPointerException here, and an empty string yields an empty
        // array.
        int max = startValue.length();

        // an odd number of digits gets a leading zero
        if ((max % 2) == 1) {
            // "ABC" becomes "0ABC", which parses to the bytes 0x0A and 0xBC.
            startValue = "0" + startValue;
            max++;
        }

        byte[] result = new byte[max / 2];

        for (int i = 0, j = 0; i <= (max - 2); i += 2, j++) {
            String tmp = startValue.substring(i, (i + 2));
            // Each two-digit pair goes through HexByteFormat, so non-hex digits raise
            // ParseException there. The cast relies on that format returning a Byte.
            result[j] = ((Byte) byteFormat.parseObject(tmp)).byteValue();
        }

        return result;
    }

    /**
     * @param str text string to be inserted into a cell.
     * @return the formatted insert string for the cell or null if the character is not allowed.
     */
    @Override
    public final String insertString(String str) {
        // await exact format
        if (!str.matches(PATTERN)) {
            // The empty string matches and is accepted.
            return null;
        } else {
            return str.toUpperCase();
        }
    }
}
