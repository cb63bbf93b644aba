package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * Format for unsigned short.
 * 
 */
public class HexShortFormat extends DefaultFormat {

    private static final String PATTERN = "[a-fA-F0-9]*";

    /**
     * Create a new short format.
     * <code>null</code> is not allowed as value.
     * 
     */
    public HexShortFormat() {
        this(false);
    }

    /**
     * Create a new short format.
     * If state is <code>true</code>, <code>null</code> is allowed as value,
     * otherwise it is not.
     * 
     * @param nullAllowed whether <code>null</code> is allowed.
     */
    public HexShortFormat(boolean nullAllowed) {
        // DefaultFormat(int) always forbids null, so the flag is set afterwards.
        super(2);
        setNullAllowed(nullAllowed);
    }

    /**
     * @return short textual description of this format.
     */
    @Override
    public String getShortDescription() {
        return "Unsigned Byte: 00-FF";
    }

    /**
     * @param value Must be from type Short.
     * @return String representing the value in a human readable format.
     * @throws IllegalArgumentException If the value is not of type Short.
     */
    @Override
    public String format(Object value) {
        if (value == null) {
            if (isNullAllowed()) {
                return "";
            } else {
                throw new IllegalArgumentException("Object is null.");
            }
        }
        if (value instanceof Short) {
            // There is no zero padding: 5 gives "5" and 255 gives "FF".
            return Integer.toHexString(((Short) value).intValue()).toUpperCase();
        } else {
            throw new IllegalArgumentException("Can not format value, because it not of type Short, but \""
                    + value.getClass().getName() + "\"!");
        }
    }

    /**
     * @param value Must be a valid hexadecimal number.
     * @return Short representing the value.
     * @throws ParseException If value is not a valid hexadecimal number.
     */
    @Override
    public Object parseObject(String value) throws ParseException {
        try {
            // Short.valueOf with radix 16 accepts up to 7FFF. Values above FF are then rejected,
            // so "100" (256) throws.
            Short result = Short.valueOf(value, 16);

            short s = result.shortValue();
            if (s > 0xFF) {
                throw new ParseException("Can not parse value \"" + value + "\" to a Short (0-255)!", 0);
            }
            return result;
        } catch (NumberFormatException ex) {
            // Non-hex text and values beyond the short range both become ParseException.
            throw new ParseException("Can not parse value \"" + value + "\" to a Short! [Reason: " + ex.getMessage()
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
