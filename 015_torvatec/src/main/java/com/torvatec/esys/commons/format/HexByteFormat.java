package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.util.HexUtils;

import java.text.ParseException;

/**
 * Format for unsigned byte.
 * 
 */
public class HexByteFormat extends DefaultFormat {

    private static final String PATTERN = "[a-fA-F0-9]*";

    /**
     * Create a new byte format.
     */
    public HexByteFormat() {
        // At most two hex digits.
        super(2);
    }

    /**
     * @return short textual description of this format.
     */
    @Override
    public String getShortDescription() {
        return "Unsigned Byte: 00-FF";
    }

    /**
     * @param value Must be from type Byte.
     * @return String representing the value in a human readable format.
     * @throws IllegalArgumentException If the value is not of type Byte.
     */
    @Override
    public String format(Object value) {
        if (value instanceof Byte) {
            int intValue = ((Byte) value).intValue();
            // Negative bytes map to 128..255, so -1 becomes 255.
            if (intValue < 0) {
                intValue = 256 + intValue;
            }
            return HexUtils.convertToHexString(intValue);
        }
        throw new IllegalArgumentException("Can not format value, because it not of type Byte, but \""
                + value.getClass().getName() + "\"!");
    }

    /**
     * @param value Must be a valid hexadecimal number.
     * @return Byte representing the value.
     * @throws ParseException If value is not a valid hexadecimal number.
     */
    @Override
    public Object parseObject(String value) throws ParseException {
        try {
            String tmp = value;
            switch (value.length()) {
            // The missing break is intended: one digit is padded, so "F" becomes "0F" = 15, and
            // then falls into case 2. An empty string or more than two characters throws.
            case 1:
                tmp = "0" + tmp;
            case 2:// Fall through to do nothing
                break;
            default:
                throw new ParseException("Value \"" + value + "\" has a wrong length!", -1);
            }
            // "FF" parses to 255, and byteValue stores it as -1.
            Integer result = Integer.valueOf(tmp, 16);
            return new Byte(result.byteValue());
        } catch (NumberFormatException ex) {
            throw new ParseException("Can not parse value \"" + value + "\" to a Byte! [Reason: " + ex.getMessage()
                    + "]",
                    0);
        }
    }

    /**
     * @param str text string to be inserted into a cell.
     * @return the formatted insert string for the cell or null if the character is not allowed.
     */
    @Override
    public String insertString(String str) {
        // await exact format
        if (!str.matches(PATTERN)) {
            return null;
        } else {
            return str.toUpperCase();
        }
    }
}
