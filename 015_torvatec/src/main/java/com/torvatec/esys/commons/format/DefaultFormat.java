package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * Default format has no restrictions.
 * 
 */
public class DefaultFormat implements IFormat {

    /**
     * -1 in max or min marks a length that was never set.
     */
    private boolean nullAllowed;

    private int max;

    private int min;

    /**
     * Create a new default format, <code>null</code> is not allowed.
     */
    public DefaultFormat() {
        this.nullAllowed = false;
        this.max = -1;
        this.min = -1;
    }

    /**
     * Create a new default format.
     * 
     * @param allowed <code>true</code> if <code>null</code> is allowed, <code>false</code> otherwise.
     */
    public DefaultFormat(boolean allowed) {
        this.nullAllowed = allowed;
        this.max = -1;
        this.min = -1;
    }

    /**
     * @param maxCharacters The maximal characters which are allowed for insertion. In the GUI this limitation is
     *            represented
     *            by a ">" character.
     */
    public DefaultFormat(int maxCharacters) {
        // A fixed maximum length always forbids null; subclasses call setNullAllowed afterwards to
        // change that.
        this.nullAllowed = false;
        this.max = maxCharacters;
        this.min = -1;
    }

    /**
     * @param minCharacters The minimal characters. The maximal characters which are allowed for insertion. In the GUI
     *            this limitation is represented
     *            by a ">" character.
     * @param maxCharacters The maximal characters which are allowed for insertion. In the GUI this limitation is
     *            represented
     *            by a ">" character.
     */
    public DefaultFormat(int minCharacters, int maxCharacters) {
        this.nullAllowed = false;
        this.min = minCharacters;
        this.max = maxCharacters;
    }

    /**
     * @param value supposed value
     * @return the supposed value as a string, an empty string for <code>null</code>.
     */
    @Override
    public String format(Object value) {
        // Null gives an empty string even when null is not allowed.
        if (value == null) {
            return ""; //$NON-NLS-1$
        }
        return value.toString();
    }

    /**
     * The default format implementation has no enumeration description.
     * 
     * @param value The source value as human readable value.
     * @return the supposed value as a string.
     * @throws UnsupportedOperationException The default has no enumeration, description so this method should
     *             be implemented by subclasses (fallback).
     */
    @Override
    public String formatAll(Object value) {
        // Formats that offer an enumeration description must override this.
        throw new UnsupportedOperationException("Operation should be implemented by subclasses!");
    }

    /**
     * The default format just returns the String.
     * 
     * @param value String that should be parsed.
     * @return The according String.
     * @throws ParseException never thrown by the default format.
     */
    @Override
    public Object parseObject(String value) throws ParseException {
        // The input comes back unchanged, null included.
        return value;
    }

    /**
     * For the default, nothing is changed in the value.
     * 
     * @param str String that is to be inserted
     * @return the formatted insert string for the cell.
     */
    @Override
    public String insertString(String str) {
        return str;
    }

    /**
     * For the default, the character is inserted without any changes or checks
     * 
     * @param c Char to be inserted
     * @return String with the inserted char.
     */
    @Override
    public String insertCharacter(char c) {
        return Character.toString(c);
    }

    /**
     * Check if a value string is valid for this format.
     * 
     * @param value String that should be checked.
     * @return <code>true</code> if string would be taken by default parser, <code>false</code> otherwise.
     */
    @Override
    public boolean isValid(String value) {
        // Validity is whatever the overridden parseObject accepts. Only ParseException counts as
        // invalid; other runtime exceptions propagate.
        try {
            parseObject(value);
            return true;
        } catch (ParseException ex) {
            return false;
        }
    }

    /**
     * For the default, <code>null</code> is not allowed.
     * 
     * @return <code>true</code> if <code>null</code> is allowed, <code>false</code> if not.
     */
    @Override
    public boolean isNullAllowed() {
        return nullAllowed;
    }

    /**
     * Set the null allowed flag.
     * 
     */
    public void setNullAllowed(boolean allowed) {
        this.nullAllowed = allowed;
    }

    @Override
    public String getShortDescription() {
        // Null means this format has no description.
        return null;
    }

    @Override
    public int getMaxLength() {
        return max;
    }

    /**
     * Final, so subclass constructors can call it without reaching an override.
     */
    public final void setMaxLength(final int length) {
        max = length;
    }

    @Override
    public int getMinLength() {
        return min;
    }

    public final void setMinLength(final int length) {
        min = length;
    }

}
