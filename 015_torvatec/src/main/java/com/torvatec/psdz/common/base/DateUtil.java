package com.torvatec.psdz.common.base;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads the date ("yyyy-MM-dd") and time ("HH:mm:ss") attributes of the engine's XML files.
 */
public final class DateUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "HH:mm:ss";

    private DateUtil() {
    }

    /**
     * @return the date, or null if it cannot be read
     */
    public static Date parseDate(final String pDate) {
        return parse(pDate, DATE_PATTERN);
    }

    /**
     * Either part may be empty; an empty time means midnight, an empty date the first day of 1970.
     */
    public static Date parseDateTime(final String pDate, final String pTime) {
        final String date = pDate == null || pDate.trim().isEmpty() ? "1970-01-01" : pDate.trim();
        final String time = pTime == null || pTime.trim().isEmpty() ? "00:00:00" : pTime.trim();
        // an XML schema date may carry a zone ("2024-01-15Z"); the time's zone and fraction are left unread
        return parse(date.replaceFirst("^(\\d{4}-\\d{2}-\\d{2}).*", "$1") + ' ' + time, DATE_PATTERN + ' ' + TIME_PATTERN);
    }

    private static Date parse(final String pValue, final String pPattern) {
        if (pValue == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pPattern).parse(pValue.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
