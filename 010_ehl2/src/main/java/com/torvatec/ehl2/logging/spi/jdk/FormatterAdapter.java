package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.logging.ConfigurableHandler;
import com.torvatec.ehl2.logging.Handler;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**  This formatter passes all formatting calls to the formatter associated with 
 * the specified <code>Handler</code> EHL2 handler. This format method needs to
 * evaluate the parameter (LogRecord) that is passed to the specified EHL2 handler.
 */
public class FormatterAdapter extends Formatter {
    /** JDKHandler to which all formatting requests will be delegated. */
    private final ConfigurableHandler handler;
    
    
    /** .ctor */
    FormatterAdapter(Handler h) {
        // The handler passed in must be a ConfigurableHandler, or construction fails with
        // ClassCastException. JDKHandler passes itself here.
        handler = (ConfigurableHandler)h;
    }
    
    
    /** Formats the given record with the formatter of the EHL2 handler 
     * this adapter belongs to.
     * @param record A <code>java.util.logging.LogRecord</code> instance.
     * @return Formatted String.
     */
    public String format(java.util.logging.LogRecord record) {
        Object[] params = record.getParameters();
        com.torvatec.ehl2.logging.LogRecord ehllr = null;
        if (params != null  &&  params.length > 0) {
            try {
                // A foreign first parameter is ignored rather than rethrown, so formatting a
                // record from plain JDK logging does not fail on it.
                ehllr = (com.torvatec.ehl2.logging.LogRecord)params[0];
            }
            catch (ClassCastException cce) {
				// Not an EHL2 LogRecord instance, but foreign object:
				// (that will be handled in the next paragraph).
            }
        }
        if (ehllr == null) {
            ehllr = ForeignEventWrapper.wrap(record);
        }
        // The formatter is looked up on every call, so a formatter replaced on the handler applies
        // from the next record on.
        com.torvatec.ehl2.logging.Formatter ehlf = handler.getFormatter();
		String res = ehlf.format(ehllr);
        return(res);
    }
}
