package com.torvatec.swt.fstool.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Wraps a Date with an optional TimeZone. A null zone means UTC and is written with a trailing
 * 'Z'. A non-null zone is written as a numeric offset.
 */
public class UtcDate implements Cloneable 
{
	/**
	 * Gets a GMT time zone.
	 */
	private static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");
	
	/**
	 * The date
	 */
	private Date date;

	/**
	 * The timezone, or null for GMT
	 */
	private TimeZone timeZone = null;
	
	/**
     * A DateFormat with UTC (GMT) timezone.
     */
	private static final SimpleDateFormat yyyyMMddHHmm_Z_FORMAT = new SimpleDateFormat("yyyyMMddHHmm'Z'");
	/**
	 * This format has no zone of its own. toUtc sets it before each format, and parse reads the
	 * offset from the text, so the parsed instant does not depend on the format's zone.
	 */
	private static final SimpleDateFormat yyyyMMddHHmmZFormat = new SimpleDateFormat("yyyyMMddHHmmZ");
	private static final SimpleDateFormat formatGmt;
	
	static 
	{
            // The literal 'Z' carries no offset, so this format must run in GMT for the text to
            // denote UTC.
            yyyyMMddHHmm_Z_FORMAT.setTimeZone( GMT_TIME_ZONE );
            // The locale's default pattern with a literal " GMT" appended. It is used only by
            // toString.
            String pattern = new SimpleDateFormat().toPattern();
            formatGmt = new SimpleDateFormat(pattern + " 'GMT'");
            formatGmt.setTimeZone( TimeZone.getTimeZone("GMT") );
	}	
	
	/**
	 * Creates a new Date instance in given timezone.
	 * @param date the date.
	 * @param timeZone null for UTC (UTC time, regardless of timezone), otherwise the given TimeZone.
	 */
	public UtcDate(Date date, TimeZone timeZone)
	{
            if (date == null)
			throw new NullPointerException();
            // The Date is stored as given, without a copy.
            this.date = date;
            this.timeZone = timeZone;
	}
	
	/**
	 * Creates a new Date instance in UTC timezone. 
	 * @param date the date.
	 */
	public UtcDate(Date  date) 
	{
            if (date == null)
			throw new NullPointerException();
            this.date = date;
	}
	
	/**
	 * Creates a new Date instance in UTC timezone, with the current time as the date. 
	 */
	public UtcDate()
	{
            this.date = new Date();
	}
	
	/**
	 * Gets the Date for this object.
	 * @return Date for this object.
	 */
	public Date getDate() 
	{
		return date;
	}
	
	/**
	 * Gets the timezone for this object, or null
	 * for UTC time. Note that UTC time is independent
	 * of time zone  
	 */
	public TimeZone getTimeZone() 
	{
            return this.timeZone;
	}
	
	/**
	 * Formats the date of this object as a UTC string. 
	 * @return the formatted date, ending with 'Z' or the timezone offset.
	 */
	public String toUtc() 
	{
            // With a zone, the wall time is that zone's time and the suffix is its offset. For
            // GMT+01:00 the suffix is +0100 and the hours are one ahead of UTC.
            if( timeZone != null ) 
            {
                synchronized( yyyyMMddHHmmZFormat )
                {
                    yyyyMMddHHmmZFormat.setTimeZone( timeZone );
                    return yyyyMMddHHmmZFormat.format( date );
                }
            }
            else 
            {
                return yyyyMMddHHmm_Z_FORMAT.format(date);
            }
	}
	
	/**
	 * Parses a date from a string. If the tiezone is UTC (ends with 'Z'), the
	 * timezone is null in the returned date.
	 * @param utcDate a UTC date in ISO format.
	 * @throws ParseException if utcDate does not start with a parsable date.
	 * @return a UtcDate
	 */
	public static UtcDate parseUtc(String utcDate) throws ParseException             
	{
            if( utcDate == null)
                    throw new NullPointerException();
            // Only text ending in a sign and four digits takes the offset path. Everything else,
            // including a trailing 'Z', is parsed with the literal-Z format.
            if( Pattern.matches(".*[+-]\\d{4}", utcDate)) 
            {
                // The last five characters, e.g. "+0130", become the custom zone id "GMT+0130".
                // The returned zone is therefore a fixed offset, never a named zone.
                String tzs = utcDate.substring(utcDate.length() - 5, utcDate.length());
                TimeZone tz = TimeZone.getTimeZone( "GMT" + tzs );
                Date d;
                synchronized( yyyyMMddHHmmZFormat )
                {
                    d = yyyyMMddHHmmZFormat.parse( utcDate );
                }
                return new UtcDate( d, tz );
            }
            else 
            {
                Date d = yyyyMMddHHmm_Z_FORMAT.parse( utcDate );
                return new UtcDate( d );
            }
	}

	/**
     * Check equality of this date with another object
     */
	public boolean equals(Object o) 
	{
            if(! (o instanceof UtcDate)) 
            {
                return false;
            }
            UtcDate u = (UtcDate) o;
            // A null zone equals only another null zone. The dates must match to the millisecond.
            if( this.timeZone != null ) 
            {
                if( ! timeZone.equals( u.timeZone ) ) 
                {
                    return false;
                }
            }
            else 
            {
                if( u.timeZone != null) 
                {
                    return false;
                }
            }
            if( ! date.equals( u.date ) ) 
            {
                return false;
            }
            return true;
	}
	
	/**
	 * Returns a hash code for this object
	 */
	public int hashCode() 
	{
            // The zone is mixed in only when non-null, which keeps this consistent with equals.
            int hash = 17;
            hash = 37 * hash + date.hashCode();
            if( timeZone != null ) 
            {
                hash = 37 * hash + timeZone.hashCode();
            }
            return hash;
	}
	
	/**
	 * Clone this object.
	 */
	public Object clone()
	{
            UtcDate d = null; 
            try 
            {
                d = (UtcDate) super.clone();
            }
            catch (CloneNotSupportedException e) 
            { 
                // Not reachable, because this class implements Cloneable.
                throw new Error("Assertion failure");
            }
            // Date and TimeZone are mutable, so both are copied. Changing the clone then cannot
            // alter this object.
            d.date = (Date) date.clone();
            if (timeZone != null) 
            {
                d.timeZone = (TimeZone) timeZone.clone();
            } 
            else 
            {
                d.timeZone = null;
            }
            return d;
	}

	/**
	 * Returns the UtcDate as a string.
	 */
	public String  toString() 
	{
		return "UtcDate[date=" + formatGmt.format( this.date ) + ", timezone=" + timeZone + "]";
	}

}
