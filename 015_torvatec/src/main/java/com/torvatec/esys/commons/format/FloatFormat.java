package com.torvatec.esys.commons.format;

import java.text.ParseException;

public class FloatFormat extends DefaultFormat {

    /**
     * Contains all the allowed chars.
     */
    private static final String ALLOWED_CHARS = "[0-9.,]*";

    /**
     * The only constructor always overwrites these defaults.
     */
    private float min = Float.MIN_VALUE;
    private float max = Float.MAX_VALUE;

    /**
     * @param min minimum of the range.
     * @param max maximum of the range.
     */
    public FloatFormat(float min, float max) {
        this.min = min;
        this.max = max;
    }

    /**
     * @return a human readable description of this format.
     */
    @Override
    public String getShortDescription() {
        StringBuilder result = new StringBuilder();
        result.append("Floating number");
        result.append(" [").append(min).append(", ").append(max).append("]");
        return result.toString();
    }

    @Override
    public String format(Object value) {
        if (value instanceof Float) {
            float floatValue = ((Float) value).floatValue();
            // Large or small values come out in exponent form, such as "1.0E10".
            return String.valueOf(floatValue);
        }
        if (value == null) {
            if (isNullAllowed()) {
                return "";
            }
            // Null is rejected unless null is allowed.
            throw new IllegalArgumentException("Value is null, but not it's allowed.");
        }
        throw new IllegalArgumentException("Can not format value, because it not of type Float, but \""
                + value.getClass().getName() + "\"!");
    }

    @Override
    public String formatAll(Object value) {
        // Unlike format, this returns an empty string for null regardless of the flag.
        if (value == null) {
            return "";
        }
        return value.toString();
    }

    @Override
    public Object parseObject(String value) throws ParseException {

        Float result = null;
        try {
            // verifyValue needs a non-null value and lets the empty string pass.
            verifyValue(value);
            // an empty value stands for -1 when null is allowed
            if (isNullAllowed() && value.isEmpty()) {
                return -1f;
            }
            result = Float.valueOf(value);

            float i = result.floatValue();
            // Both bounds are inclusive. The -1f returned for an empty value skips this check.
            if (i > max || i < min) {
                throw new ParseException("Float " + i + " out of range " + getShortDescription(), 0);
            }
            return result;
        } catch (NumberFormatException ex) {
            throw new ParseException("Can not parse value \"" + value + "\" to a float! [Reason: " + ex.getMessage()
                    + "]", 0);
        }
    }

    /**
     * Verification of input string.
     * <ul>
     * <li>'.' could not stand at the beginning or the end</li>
     * <li>'.' should not be two or more times in the string</li>
     * </ul>
     * <p>
     * 
     * @param value string value
     * @throws NumberFormatException
     */
    private void verifyValue(String value) {
        if (value.startsWith(".") || value.endsWith(".")) {
            throw new NumberFormatException("value starts or ends with dot");
        }
        // Two or more dots anywhere are rejected, for example "1.2.3".
        if (value.matches(".*\\..*\\..*")) {
            throw new NumberFormatException("value conatins dot character twice");
        }
    }

    @Override
    public String insertString(String str) {

        // await exact format
        if (!str.matches(ALLOWED_CHARS)) {
            return null;
        }
        return str;
    }
}
