package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.Messages;

public class CalendarTimeFormat extends CalendarFormat {

    private static final String PATTERN_PARSE = Messages.getString("format.pattern.time"); //$NON-NLS-1$

    /**
     * Create a new time format, the formatter is initialized for the configured time pattern.
     * 
     * @param nullAllowed whether also null is allowed as a value.
     */
    public CalendarTimeFormat(boolean nullAllowed) {
        // The super constructor derives the single pattern and the maximum length from the parse
        // pattern. The next two lines must follow it to override both with their resource values.
        super(PATTERN_PARSE, nullAllowed);
        setSinglePattern(Messages.getString("format.pattern.time.singlePattern")); //$NON-NLS-1$
        // The resource must hold a decimal integer, or construction throws NumberFormatException.
        setMaxLength(Integer.parseInt(Messages.getString("format.pattern.time.length"))); //$NON-NLS-1$
    }

    /**
     * Create a new time format, the formatter is initialized for the configured time pattern.
     * <p>
     * {@link DefaultFormat#isNullAllowed()} is false.
     * 
     */
    public CalendarTimeFormat() {
        this(false);
    }

    /**
     * @return a human readable description of this format.
     */
    @Override
    public String getShortDescription() {
        return "Time [" + PATTERN_PARSE + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
