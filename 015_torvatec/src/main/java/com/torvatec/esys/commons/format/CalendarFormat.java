package com.torvatec.esys.commons.format;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Class for handling CAFD editor flags for date and time.
 * 
 */
public class CalendarFormat extends DefaultFormat {

    /**
     * Both the calendar and the formatter use GMT, so formatting and parsing do not shift values
     * by the local zone offset.
     */
    private static final TimeZone TZ_GMT = TimeZone.getTimeZone("GMT");

    /**
     * A time zone which stands for a missing time zone, used when parsing, as a constant as GregorianCalendar is not
     * right to set a combination of "not set" and "time zone" otherwise but Java does not allow to
     * instantiate TimeZone objects.
     */
    public static final JavaMissingTimeZone MISSING_TIME_ZONE = new JavaMissingTimeZone();

    /**
     * Used to parse/format the calendar.
     */
    private final SimpleDateFormat sdf;
    private final Locale locale;
    private final String pattern;
    private String singlePattern;

    /**
     * Create a new calendar format, the formatter is initialized for a specific time zone and (default) locale.
     * 
     * @param pattern A date format pattern
     * @param nullAllowed whether also null is allowed as a value.
     */
    public CalendarFormat(String pattern, boolean nullAllowed) {
        this(pattern, Locale.getDefault(), nullAllowed);
    }

    /**
     * Create a new calendar format, the formatter is initialized for a specific time zone and specified locale.
     * 
     * @param pattern A date format pattern
     * @param locale locale used to parse/format calendar
     * @param nullAllowed whether also null is allowed as a value.
     */
    public CalendarFormat(String pattern, Locale locale, boolean nullAllowed) {
        super(nullAllowed);

        // The locale only affects text such as month names. The calendar is fixed to GMT with UK
        // week rules.
        this.sdf = new SimpleDateFormat(pattern, locale);
        this.locale = locale;
        this.sdf.setCalendar(Calendar.getInstance(TZ_GMT, Locale.UK));
        // Setting the zone after setCalendar keeps the formatter itself on GMT.
        this.sdf.setTimeZone(TZ_GMT);

        this.pattern = pattern;
        // Only digits plus the pattern's separator are accepted. For "dd.MM.yyyy" this gives
        // "[0-9\\.]*", and the maximum length below becomes 10. The pattern field must already be
        // set here, because getSeparator reads it.
        this.singlePattern = "[0-9" + getSeparator(pattern) + "]*";

        // update maximum length according to pattern
        setMaxLength(pattern.length());
    }

    /**
     * The first match wins, in the order '.', '/', ':'. A pattern with none of these yields an
     * empty string, so only digits are accepted.
     */
    private String getSeparator(String usedPattern) {

        if (pattern.indexOf(".") != -1) {
            return "\\.";
        }
        if (pattern.indexOf("/") != -1) {
            return "/";

        }
        if (pattern.indexOf(":") != -1) {
            return ":";
        }
        return "";
    }

    /**
     * @param str text string to be inserted into a cell.
     * @return the formatted insert string for the cell or null if the character is not allowed.
     */
    @Override
    public String insertString(String str) {
        // await exact format
        if (!str.matches(singlePattern)) {
            return null;
        }
        return str.toUpperCase();
    }

    @Override
    public String format(Object calendar) {

        // Null formats as an empty string whatever the nullAllowed flag says.
        if (calendar == null) {
            return ""; //$NON-NLS-1$
        }

        Calendar casted = null;
        // Only XMLGregorianCalendar and Calendar can be formatted; any other type throws.
        if (calendar instanceof XMLGregorianCalendar) {
            casted = ((XMLGregorianCalendar) calendar).toGregorianCalendar();
        } else if (calendar instanceof Calendar) {
            casted = (Calendar) calendar;
        }

        if (casted != null) {
            return sdf.format(casted.getTime());
        }
        throw new IllegalArgumentException("Can not format the object \"" + calendar + "\" !");
    }

    @Override
    public Object parseObject(String source) throws ParseException {
        // SimpleDateFormat is lenient by default, so month 13 rolls into the next year. Text after
        // the parsed part is ignored, and unparseable text throws ParseException.
        Date date = sdf.parse(source);
        if (date != null) {

            // Offset 0 matches the GMT used for parsing, so the calendar fields equal the parsed
            // ones.
            GregorianCalendar gregorian = new GregorianCalendar(MISSING_TIME_ZONE, Locale.getDefault());
            gregorian.setTimeInMillis(date.getTime());

            try {
                return DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorian);
            } catch (DatatypeConfigurationException e) {
                // -100 is a marker value, not a position in the source.
                throw new ParseException("DatatypeConfigurationException: \"" + e.getMessage() + "\"", -100);
            }
        }
        throw new ParseException("Unparseable date: \"" + source + "\"!", -100);
    }

    /**
     * @return a human readable description of this format.
     */
    @Override
    public String getShortDescription() {
        return "[" + pattern + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    }

    protected final void setSinglePattern(String singlePattern) {
        // The appended "*" lets the single-character class repeat, and it also accepts the empty
        // string: "[0-9:]" becomes "[0-9:]*".
        this.singlePattern = singlePattern + "*";
    }

    /**
     * Java does not allow to instantiate TimeZone objects.
     * 
     */
    private static class JavaMissingTimeZone extends SimpleTimeZone implements Serializable {
        private static final long serialVersionUID = 1L;

        JavaMissingTimeZone() {
            // Raw offset 0 with a fixed ID.
            super(0, "XSD missing timezone"); //$NON-NLS-1$
        }

        /**
         * Deserialization returns the shared constant, so identity checks against
         * MISSING_TIME_ZONE still hold.
         */
        protected Object readResolve() {
            return MISSING_TIME_ZONE;
        }
    }
}
