package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.Messages;

/**
 * A calendar format whose date pattern is read from the message resource "format.pattern.date".
 */
public class CalendarDateFormat extends CalendarFormat {

    /**
     * Read once when the class loads; the description reuses the same pattern.
     */
    private static final String PATTERN = Messages.getString("format.pattern.date"); //$NON-NLS-1$

    /**
     * Create a new date format, the formatter is initialized for the configured date pattern.
     * 
     * @param nullAllowed whether also null is allowed as a value.
     */
    public CalendarDateFormat(boolean nullAllowed) {
        super(PATTERN, nullAllowed);
    }

    /**
     * Create a new date format, the formatter is initialized for the configured date pattern.
     * <code>null</code> is not allowed as a value.
     * 
     */
    public CalendarDateFormat() {
        this(false);
    }

    /**
     * @return a human readable description of this format.
     */
    @Override
    public String getShortDescription() {
        return "Date [" + PATTERN + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
