package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.errorhandling.EHLException;
import com.torvatec.ehl2.spi.exception.ParameterException;
import com.torvatec.ehl2.spi.exception.ParameterFormatException;
import com.torvatec.ehl2.util.KeyTimer;

import java.util.Map;

/**
 * AccumulationFilter
 * <p> This filter makes sure that for the EHLExceptions issued by an
 * application at a given level not more than a given number of log records
 * ({@link #ATT_MAX ATT_MAX}) pass during a given time interval ({@link
 * #ATT_INTERVAL ATT_INTERVAL} seconds). Records exceeding this limit, and
 * records not carrying an EHLException, are dropped. Attributes
 * are: <ul> <li><code>interval</code> ({@link #ATT_INTERVAL ATT_INTERVAL}): An
 * INTEGER value for the number of seconds the log event shall be counted for.
 * Default value is 3600 seconds (= 1 hour).</li>
 * <li><code>max</code> ({@link #ATT_MAX ATT_MAX}): An INTEGER value for the
 * number of log records to deliver within the interval, default is two.</li>
 * <li><code>fwlog</code> ({@link #ATT_FWLOG ATT_FWLOG}): whether dropped
 * records are reported to the framework log.</li> </ul>
 */
public class AccumulationFilter extends AbstractFilter {
    
    public static final String ATT_INTERVAL = "interval";
    public static final String ATT_MAX = "max";
    public static final String ATT_FWLOG = "fwlog";
    
    public static final String PREFIX = "ACC_";
    
    /**
     * Caches this filter's verdict on the record, so a record filtered again gets the same answer
     * and is not counted a second time.
     */
    public static final String LRATT_FILTER_RESULT = // 
            "com.torvatec.ehl2.logging.AccumulationFilter.result";
    private int interval = 3600;
    private int max = 2;
    private boolean fwLog = false;

    private final KeyTimer kt = KeyTimer.getInstance();
    
    private static Formatter formatter = new SimpleFormatter();
    
    // length of the line separator appended by SimpleFormatter
    private static final int LINE_SEP_LENGTH = SimpleFormatter.LINE_SEPARATOR.length();
    
    public AccumulationFilter(Map params) throws ParameterException {
        super(params);
        updateParams(params);
    } // end of AccumulationFilter()
    // *****************************************************************

    /**
     * checks whether the given LogRecord carries an EHLException and if
     * so whether the number of existing log records (for this application)
     * exceeds the given number within a given time frame or not
     * @param logRecord a <code>LogRecord</code> value
     * @return a <code>int</code> value, 2 if the record passes, 4 if it is
     * dropped
     */
    public int filter(LogRecord logRecord) {
        Throwable t = logRecord.getThrowable();
        int res;
        if (t instanceof EHLException) { 
            EHLException ee = (EHLException) t;
            Integer i = (Integer) logRecord.getAttribute(LRATT_FILTER_RESULT);
            if (i != null) { 
                res = i.intValue();
            } else { 
                // One counter per application and level, built as "ACC_" + application name + '@'
                // + level string.
                String keyStr =  ( new StringBuffer()).append(PREFIX).append(ee. // 
                        getApplicationName()).append('@').append(logRecord.getLevel().asString()). // 
                        toString();
                
                // Events older than interval are discarded before counting. With max 2, a third
                // record inside the window is dropped.
                boolean bapp;
                synchronized (kt) {
                    bapp = below(keyStr, max, interval);
                    if (bapp) {
                        // Only records that pass are counted, so a flood of dropped records neither
                        // prolongs nor refills the window.
                        kt.keyEvent(keyStr);
                    }
                }
                
                if (bapp) { 
                    res = 2;
                } else { 
                    res = 4;
                    if (fwLog) {
                        StringBuffer msg = // 
                                new StringBuffer("[AccumulationFilter] dropping log record \"");
                        msg.append(formatter.format(logRecord));
                        // Strips the line separator the formatter appends, so the closing quote
                        // follows the record text directly.
                        msg.setLength(msg.length() - LINE_SEP_LENGTH);
                        msg.append(// 
                                new StringBuffer().append("\" (application limit exceeded for '"). // 
                                append(ee.getApplicationName()).append("'").toString());
                        FrameworkLog.log(msg.toString(), null);
                    } 
                } // end of else
                logRecord.putAttribute(LRATT_FILTER_RESULT, // 
                        new Integer(res));
            } 
        } else { 
            // Records without an EHLException are always dropped, and that verdict is not cached
            // on the record.
            res = 4;
        } // end of else
        return res;
    } // end of filter()
    // *****************************************************************
    
    public void updateParams(Map params) throws ParameterException {
        String element = AccumulationFilter.class.getName();
        String msg = "Value must be a positive integer"; 
        String str = (String) params.get(ATT_INTERVAL); 
        if (str != null) { 
            try { 
                // An unparsable value aborts the update. Parameters already parsed keep their new
                // values, and later ones stay unchanged.
                interval = Integer.parseInt(str.trim());
            } catch (NumberFormatException nfe) { 
                throw new ParameterFormatException(msg, element, 
                        str);
            } // end of catch
        } // end of if ()
        str = (String) params.get(ATT_MAX); 
        if (str != null) { 
            try { 
                max = Integer.parseInt(str.trim());
            } catch (NumberFormatException nfe) { 
                throw new ParameterFormatException(msg, element, 
                        str);
            } // end of catch
        } // end of if ()
        str = (String) params.get(ATT_FWLOG); 
        if (str != null) { 
            // Any value other than "true", in any case, turns framework logging off.
            fwLog = Boolean.valueOf(str).booleanValue();
        }
    } // end of updateParams()
    
    // *****************************************************************
    
    private boolean below(String key, int max, int interval) { 
        kt.removeEvents(key, interval);
        int count = kt.getEventCount(key);
        boolean res = count < max;
        
        return res;
    } // end of below()
    // *****************************************************************
} // end of AccumulationFilter
