package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.logging.DefaultDecorator;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.LogRecordDecorator;

/** 
 * ForeignEventWrapper wraps LogRecords that were produced with the JDK's 
 * logging mechanism and not from within EHL. This allows LogRecordHandlers to
 * process all LogRecords as if those were created within EHL. 
 */
public abstract class ForeignEventWrapper {
    /** The name of this class to identify log messages from inside this class. */
    private static final String CLASSNAME = ForeignEventWrapper.class.getName();
    
    /**
     * One decorator instance is shared by all wrapped records.
     */
    private static LogRecordDecorator defaultDecorator = new DefaultDecorator();
    
    
    public static LogRecord wrap(java.util.logging.LogRecord foreignRecord) {
        final String msg = foreignRecord.getMessage();
        // The origin is fixed to "No-EHL". The JDK record is kept as the delegate, so time, level
        // and throwable are read from it.
        LogRecord res = new JDKLogRecord("No-EHL", msg, foreignRecord);
        defaultDecorator.decorate(res);
        // Marks the record so handlers can tell it was not created within EHL.
        res.putAttribute("foreign_evt", "true");
        return(res);
    }
    
    
}
