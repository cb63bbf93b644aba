package com.torvatec.esys.commons.format;

import com.torvatec.swt.fstool.util.UtcDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class for handling CAFD editor flags for date and time.
 * 
 */
public class DateFormat extends DefaultFormat {

    private SimpleDateFormat sdf;
    private String datePattern;
    private String checkPattern;

    /**
     * @return whether dates are parsed and formatted as {@link UtcDate}.
     */
    public final boolean isUtcDate() {
        return utcDate;
    }

    /**
     * @param utcDate whether dates are parsed and formatted as {@link UtcDate}.
     */
    public final void setUtcDate(boolean utcDate) {
        this.utcDate = utcDate;
    }

    private boolean utcDate;

    /**
     * Create a new date format.
     * 
     * @param datePattern the date pattern used to parse and format.
     * @param singlePattern the pattern for a single inserted character.
     * @param maxCharacters the maximum number of characters allowed for insertion.
     */
    public DateFormat(String datePattern, String singlePattern, int maxCharacters) {
        super();
        // Unlike CalendarFormat, this uses the default locale and default time zone.
        this.sdf = new SimpleDateFormat(datePattern);

        // The appended "*" lets the single-character class repeat and accepts the empty string.
        this.checkPattern = singlePattern + "*"; //$NON-NLS-1$
        this.datePattern = datePattern;

        // update the maximum length
        setMaxLength(maxCharacters);
    }

    /**
     * @param str text string to be inserted into a cell.
     * @return the formatted insert string for the cell or null if the character is not allowed.
     */
    @Override
    public String insertString(String str) {
        if (!str.matches(this.checkPattern)) {
            return null;
        } else {
            return str.toUpperCase();
        }
    }

    /**
     * @param date a {@link Date}, or a {@link UtcDate} if the utc option is set.
     * @return the formatted date.
     * @throws IllegalArgumentException If the object can not be formatted.
     */
    @Override
    public String format(Object date) {
        // A UtcDate is unwrapped only when the utc option is set. Otherwise it falls through and
        // throws unless it is also a Date. Null always throws.
        if (this.utcDate && date instanceof UtcDate) {
            return sdf.format(((UtcDate) date).getDate());
        }
        if (date instanceof Date) {
            return sdf.format(date);
        }
        throw new IllegalArgumentException("Can not format the object \"" + date + "\" !");
    }

    @Override
    public Object parseObject(String source) throws ParseException {
        Date date = sdf.parse(source);
        if (utcDate) {
            // The result type follows the flag, so parsing and formatting must use the same
            // utcDate setting.
            return new UtcDate(date);
        } else {
            return date;
        }
    }

    /**
     * @return a human readable description of this format.
     */
    @Override
    public String getShortDescription() {
        return "[" + datePattern + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
