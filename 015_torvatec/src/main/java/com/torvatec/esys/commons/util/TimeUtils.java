package com.torvatec.esys.commons.util;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.CalendarFormat;
import com.torvatec.esys.commons.logging.Log;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Class to handle time management
 */
public final class TimeUtils {
    /**
     * DEFINITION OF ENVIRONMENT VARIABLES:
     * - SOURCE_DATE_EPOCH
     * The number of seconds since the UNIX epoch (1970-01-01 00:00 UTC).
     * <p>
     * The purpose of this variable is to set the build time, even for different tools used for the build.
     */
    private static final String SOURCE_DATE_EPOCH = "SOURCE_DATE_EPOCH";

    /**
     * These patterns give eight date digits, an underscore, then six time digits, plus three
     * millisecond digits for the second pattern.
     */
    public static final String YYYYMMDD_HHMMSS = "yyyyMMdd_HHmmss";
    public static final String YYYYMMDD_HHMMSS_SSS = "yyyyMMdd_HHmmss_SSS";

    private static Logger logger = Logger.getLogger(TimeUtils.class);

    /**
     * Private constructor to ensure that no objects are instantiated of this utility class.
     */
    private TimeUtils() {
        // private
    }

    /**
     * Creates a calendar instance of the given GregorianCalendar instance.
     *
     * @param pCalendar calendar instance to convert
     * @return calendar instance
     * @throws EsysException in case of the creation of a XMLGregorianCalendar failed
     */
    private static XMLGregorianCalendar convertToXMLGregorianCalendar(GregorianCalendar pCalendar)
            throws EsysException {
        try {
            // A new DatatypeFactory is obtained on every call. A configuration failure is wrapped
            // in EsysException.
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(pCalendar);
        } catch (DatatypeConfigurationException pE) {
            throw new EsysException("Creation an XMLGregorianCalendar from a GregorianCalendar failed.", null, pE);
        }
    }

    /**
     * Utility method creating a XMLGregorianCalendar instance.
     * 
     * @param pYear  year
     * @param pMonth month
     * @param pDay   day
     * @param pHour  hour
     * @param pMin   minute
     * @param pSec   seconds
     * @return create XMLGregorianCalendar instance
     * @throws EsysException As convertToXMLGregorianCalendar it throws exception if not able to
     *                       creation XMLGregorianCalendar
     */
    public static XMLGregorianCalendar getXMLGregorianCalendar(int pYear, int pMonth, int pDay, int pHour, int pMin,
                                                               int pSec)
            throws EsysException {
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // pMonth is zero-based as in Calendar, so 0 means January.
        cal.set(pYear, pMonth, pDay, pHour, pMin, pSec);
        cal.setTimeZone(CalendarFormat.MISSING_TIME_ZONE);
        return convertToXMLGregorianCalendar(cal);
    }

    /**
     * Utility method to get an XMLGregorianCalendar representing the current time out of an complete calendar
     * 
     * @return create XMLGregorianCalendar instance
     * @throws EsysException As convertToXMLGregorianCalendar it throws exception if not able to
     *                       creation XMLGregorianCalendar
     */
    public static XMLGregorianCalendar getXMLCurrentTime() throws EsysException {
        return convertToXMLGregorianCalendar(getCurrentTime());
    }

    /**
     * Utility method to get an XMLGregorianCalendar representing the time of a Unix timestamp in seconds.
     * 
     * @param pTime Unix time in seconds since January 1, 1970
     * @return create XMLGregorianCalendar instance
     * @throws EsysException As convertToXMLGregorianCalendar it throws exception if not able to
     *                       creation XMLGregorianCalendar
     */
    public static XMLGregorianCalendar getXMLTime(long pTime) throws EsysException {
        // pTime is in seconds, so 60 is one minute past the epoch. Values whose millisecond form
        // overflows long throw ArithmeticException in toEpochMilli.
        Instant instant = Instant.ofEpochSecond(pTime);
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(instant.toEpochMilli());
        cal.clear(Calendar.MILLISECOND);
        cal.setTimeZone(CalendarFormat.MISSING_TIME_ZONE);
        XMLGregorianCalendar ret = convertToXMLGregorianCalendar(cal);
        // Drops the fraction field so the result holds whole seconds only.
        ret.setFractionalSecond(null);
        return ret;
    }

    /**
     * Utility method to get an XMLGregorianCalendar instance representing the time from a given string representing a
     * long value specifying the seconds since EPOCH.
     * 
     * @param pSourceDateEpoch Unix time in seconds since January 1, 1970 as String
     * @return create XMLGregorianCalendar instance
     * @throws EsysException As convertToXMLGregorianCalendar it throws exception if not able to
     *                       creation XMLGregorianCalendar
     */
    private static XMLGregorianCalendar getTimeFromSourceDateEpoch(String pSourceDateEpoch) throws EsysException {
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        // A sign or non-digit input throws NumberFormatException, which callers map to fallback or
        // false. Seconds are scaled to milliseconds, so "1000" gives 1000000 ms.
        cal.setTimeInMillis(Long.parseUnsignedLong(pSourceDateEpoch) * 1000);
        cal.clear(Calendar.MILLISECOND);
        cal.setTimeZone(CalendarFormat.MISSING_TIME_ZONE);
        return convertToXMLGregorianCalendar(cal);
    }

    /**
     * Utility method which checks, whether the SOURCE_DATE_EPOCH environment variable is set to a valid value.
     * 
     * @return status if SOURCE_DATE_EPOCH is set and contains a valid long value
     * @throws EsysException - in case of a conversion error
     */
    public static boolean isSourceDateEpochValid() throws EsysException {
        // Only NumberFormatException yields false. An EsysException from calendar creation
        // propagates.
        String sourceDateEpoch = System.getenv(SOURCE_DATE_EPOCH);
        if ((sourceDateEpoch != null) && !sourceDateEpoch.isEmpty()) {
            try {
                // The result is discarded; the call only tests that the value parses.
                getTimeFromSourceDateEpoch(sourceDateEpoch);
            } catch (NumberFormatException lE) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Utility method to get an XMLGregorianCalendar instance representing the time from environment variable
     * SOURCE_DATE_EPOCH.
     * If the SOURCE_DATE_EPOCH environment variable is not existing, empty or cannot be parsed, the current
     * system time will be returned.
     * 
     * @return create XMLGregorianCalendar instance
     * @throws EsysException As convertToXMLGregorianCalendar it throws exception if not able to
     *                       creation XMLGregorianCalendar
     */
    public static XMLGregorianCalendar getTimeFromSourceDateEpoch() throws EsysException {
        String sourceDateEpoch = System.getenv(SOURCE_DATE_EPOCH);
        // A null and an empty value are logged differently, but both fall back to the current
        // time.
        if (sourceDateEpoch == null) {
            logger.log(Log.DEBUG, SOURCE_DATE_EPOCH + " environment variable is not defined. Current time will be set.");
            return getXMLCurrentTime();
        } else if (sourceDateEpoch.isEmpty()) {
            logger.log(Log.DEBUG, SOURCE_DATE_EPOCH + " environment variable is empty. Current time will be set.");
            return getXMLCurrentTime();
        } else {
            try {
                XMLGregorianCalendar time = getTimeFromSourceDateEpoch(sourceDateEpoch);
                logger.log(Log.DEBUG, SOURCE_DATE_EPOCH + " content '" + sourceDateEpoch + "' has been set.");
                return time;
            } catch (NumberFormatException lE) {
                // Parse failures fall through to the current time below instead of propagating.
                logger.log(Log.DEBUG, SOURCE_DATE_EPOCH + " content '" + sourceDateEpoch + "' could not be parsed. Current time will be set.");
            }
            return getXMLCurrentTime();
        }
    }

    /**
     * Utility method to get a <code>GregorianCalendar</code> representing the current time.
     * 
     * @return GregorianCalendar instance
     */
    public static GregorianCalendar getCurrentTime() {
        // Starts from the current instant, then switches to the default zone. Milliseconds are
        // cleared so the value holds whole seconds.
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.clear(Calendar.MILLISECOND);
        return calendar;
    }

    /**
     * Utility method to let the current program sleep for the given time.
     * 
     * @param pTime time to be sleep
     */
    public static void sleep(long pTime) {
        try {
            logger.log(Log.DEBUG, pTime + " ms sleep started");
            // An interrupt ends the sleep early, is logged and the interrupt status is restored,
            // and the method returns normally.
            Thread.sleep(pTime);
        } catch (InterruptedException e) {
            // Handled
            logger.log(Log.TRACE, "sleep interrupted");
            Thread.currentThread().interrupt();
        } finally {
            logger.log(Log.TRACE, "sleep finished");
        }
    }

    /**
     * Provides a timestamp regarding given pattern.
     * @param pPattern Pattern to create a timestamp for.
     *                 Valid patterns are those accepted by SimpleDateFormat.
     * @return Generated timestamp.
     */
    public static String getTimestamp(String pPattern) {
        SimpleDateFormat sdf = null;
        try {
            // An invalid pattern is rethrown with the pattern in the message. A null pattern
            // throws NullPointerException instead.
            sdf = new SimpleDateFormat(pPattern);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("The given pattern '" + pPattern + "' is invalid", e);
        }
        // Formats using the default time zone and locale at the time of the call.
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * Provides a timestamp in respect to given pattern. Expected timestamp is determined by given Unix time stamp.
     *
     * @param pTimestamp Unix time stamp in seconds since January 1st, 1970.
     * @param pPattern Pattern to create a timestamp for.
     *                 Valid patterns are those accepted by SimpleDateFormat.
     * @return Generated timestamp.
     */
    public static String getTimestamp(long pTimestamp, String pPattern) {
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat(pPattern);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("The given pattern '" + pPattern + "' is invalid", e);
        }
        // pTimestamp is in seconds. The output uses the default time zone.
        Instant instant = Instant.ofEpochSecond(pTimestamp);
        return sdf.format(Date.from(instant));
    }

}
