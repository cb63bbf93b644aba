package com.torvatec.ehl2.logging.spi.jdk;

import com.torvatec.ehl2.FrameworkLog;
import com.torvatec.ehl2.logging.CustomLevel;
import com.torvatec.ehl2.logging.Handler;
import com.torvatec.ehl2.logging.LogRecord;
import com.torvatec.ehl2.logging.LogRecordDecoration;
import com.torvatec.ehl2.logging.spi.AbstractLogger;
import com.torvatec.ehl2.util.internal.Logger;

import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Level;

/**
 * An implementation of Logger.
 */

public class JDKLogger extends AbstractLogger {
    /**
     * FrameworkLogger for internal logging.
     */
    private static Logger logger = 
        Logger.getLogger((JDKLogger.jdkLoggerClass == null) ? (JDKLogger.jdkLoggerClass = classForName("com.torvatec.ehl2.logging.spi.jdk.JDKLogger")) : JDKLogger.jdkLoggerClass);

    /**
     * The delegate.
     */
    private final java.util.logging.Logger delegate;
    
    /**
     * Array mapping logging levels.
     */
    private static final Level[] levels = new Level[] {
        null, Level.FINEST, Level.CONFIG, Level.INFO, Level.WARNING, Level.SEVERE, new FatalLevel(), Level.OFF};
    
    /**
     *  Constructor: set the delegate.
     *  (Package visible for LoggerFactory)
     */
    JDKLogger(java.util.logging.Logger delegate) {
        // Every handler, level and chaining call on this logger is forwarded to this
        // java.util.logging delegate.
        this.delegate = delegate;
    }
    
    /**
     * Add a handler to this logger.
     */
    public void addHandler(Handler handler) {
        try {
            // Only handlers implementing JDKHandlerIf carry a java.util.logging delegate. Any
            // other type is reported with its class name and otherwise ignored.
            JDKHandlerIf jdkh = (JDKHandlerIf) handler;
            
            java.util.logging.Handler h = jdkh.getDelegate();
            delegate.addHandler(h);
        } catch (ClassCastException cce) {
            FrameworkLog.log("[JDKLogger.addHandler] ClassCastException. handler's type: " + 
                              ((handler != null) ? handler.getClass().getName() : "null"), cce);
        }                         
    }
    
    /**
     * Remove a handler from this logger.
     */
    public void removeHandler(Handler handler) {
        try {
            // As in addHandler, only a JDKHandlerIf can be removed. Other types are reported and
            // ignored.
            JDKHandlerIf jdkh = (JDKHandlerIf) handler;
            
            java.util.logging.Handler h = jdkh.getDelegate();
            delegate.removeHandler(h);
        } catch (ClassCastException cce) {
            FrameworkLog.log("[JDKLogger.removeHandler] ClassCastException. handler's type: " + 
                              ((handler != null) ? handler.getClass().getName() : "null"), cce);
        }
    }
    
    /**
     * Remove all handlers from this logger.
     */
    public void removeAllHandlers() {
        // getHandlers returns an array, so removing handlers from the delegate does not disturb
        // this loop over it.
        java.util.logging.Handler[] handlers = delegate.getHandlers();
        for (int i = 0; i < handlers.length; i++) {
            delegate.removeHandler(handlers[i]);
        }
    }
    
    /**
     * Set level of this logger.
     * @param level  The new logging level.
     */
    public void setLevel(com.torvatec.ehl2.logging.Level level) {
        // mapLevel indexes by the level's intValue, so the level must not be null.
        Level l = mapLevel(level);
        delegate.setLevel(l);
    }
    
    /**
     * En-/disable chaining of logs to the parent logger.
     */
    public void setChaining(boolean useParent) {
        delegate.setUseParentHandlers(useParent);
    }
    
    /**
     * Retrieve the logging level of this logger.
     */
    public com.torvatec.ehl2.logging.Level getLevel() {
        // A JDK level without an exact entry comes back as a CustomLevel. An unset JDK level
        // (null) gives null.
        com.torvatec.ehl2.logging.Level res = mapLevelInv(delegate.getLevel());
        return res;
    }
    
    /**
     * Creates a LogRecord object for the given parameters.
     * 
     * @param msg        Log message/text.
     * @param level      LogLevel of the message.
     * @param throwable  An optional Throwable.
     */
    public LogRecord _createLogRecord(String msg, com.torvatec.ehl2.logging.Level level, Throwable throwable) {
        Level jdklvl = mapLevel(level);
        // The two records reference each other. The JDK record carries the EHL record as its only
        // parameter, and the EHL record keeps the JDK record for doLog.
        JDKLogRecord res = new JDKLogRecord(getName(), msg);
        
        java.util.logging.LogRecord jdklr = new java.util.logging.LogRecord(jdklvl, msg);
        jdklr.setThrown(throwable);
        jdklr.setLoggerName(getName());      
        // doLog compares and replaces this first parameter slot.
        jdklr.setParameters(new Object[] {res});
        
        res.setJDKLogRecord(jdklr);
        return res;
    }
    
    /**
     * Logs a LogRecord object to log-targets associated with this 
     * logger and its parents.
     * @param lr  The LogRecord to be logged.
     */
    public synchronized void doLog(LogRecord lr) {
        JDKLogRecord lr1;
        
        // Unwrap a decorated record to reach the underlying JDKLogRecord.
        if (lr instanceof LogRecordDecoration) {
            // A decoration must wrap a JDKLogRecord, or the cast throws ClassCastException.
            lr1 = ((JDKLogRecord) ((LogRecordDecoration) lr).getDecoratedRecord());
        } else {
            lr1 = (JDKLogRecord) lr;
        }
        
        java.util.logging.LogRecord jdklr = lr1.getJDKLogRecord();
        // Parameter 0 is pointed at the record actually passed in, so handlers see the decoration
        // rather than its inner record. The array is replaced, not mutated.
        if (jdklr.getParameters()[0] != lr) {
            jdklr.setParameters(new Object[] {lr});
        }
        
        // Log:
        try {
            // On NoClassDefFoundError, handlers whose classes this library's classes cannot be
            // reached from are removed, and the record is logged once more. A second failure
            // propagates to the caller.
            delegate.log(jdklr);
        } catch (NoClassDefFoundError e) {
            // unwrap and remove handlers which are linked to EHL2 but
            // cannot be initialized due to missing classes that exist
            // only in a different classloader.
            checkAndPossibleRemoveHandler(delegate);
            
            // retry the logging process again:
            delegate.log(jdklr);
        }
    }
    
    /**
     * Check for Handlers, written with EHL2. Possibly they cannot be initialized
     * due to non-existance of essential EHL2 classes in current context of 
     * e.g. a web application within a j2ee application server. 
     * 
     * @param delegate  the logger whose handlers are checked
     */
    private void checkAndPossibleRemoveHandler(java.util.logging.Logger delegate) {
        // Only handlers attached directly to this logger are checked, not those of its parents.
        java.util.logging.Handler[] handlers = delegate.getHandlers();
        if (handlers != null) {
            for (int i = 0; i < handlers.length; i++) {
                java.util.logging.Handler handler = handlers[i];
                String handlerClassName = handler.getClass().getName();
                
                // A handler from this library's packages is judged by its own class loader. Any
                // other handler is removed only if its filter or formatter comes from this library
                // and that loader cannot reach it.
                if (handlerClassName.startsWith("com.torvatec.ehl2.")) {
                    // unwrap & remove a missing 'com.torvatec.ehl2.**.*' Handler-class:
                    if (!couldLoadEHL2ViaClassloaderOfObject(handler)) {
                        delegate.removeHandler(handler);                        
                    }
                } else {
                    // unwrap filter and formatter:
                    Filter filter = handler.getFilter();
                    if ((filter != null) && (filter.getClass() != null)) {
                        String filterClassName = filter.getClass().getName();
                        
                        if ((filterClassName != null) && filterClassName.startsWith("com.torvatec.ehl2.")) {
                            if (!couldLoadEHL2ViaClassloaderOfObject(filter)) {
                                delegate.removeHandler(handler);                                
                            }                            
                        }
                    }
                    
                    Formatter formatter = handler.getFormatter();
                    if ((formatter != null) && (formatter.getClass() != null)) {
                        String formatterClassName = formatter.getClass().getName();
                        
                        if ((formatterClassName != null) && formatterClassName.startsWith("com.torvatec.ehl2.")) {
                            if (!couldLoadEHL2ViaClassloaderOfObject(formatter)) {
                                // If both the filter and the formatter fail the probe, the same
                                // handler is removed twice; the second removal has no effect.
                                delegate.removeHandler(handler);
                            }                            
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Check, whether the class-loader of the given object can load 
     * EHL2 classes (probed via ForeignEventWrapper).
     * 
     * Otherwise, false will be returned.
     * 
     * @param object  any object
     * @return  true, if the class-loader of the given object can load EHL2 classes,
     *          false otherwise.
     */
    private boolean couldLoadEHL2ViaClassloaderOfObject(Object object) {
        ClassLoader clHandler = object.getClass().getClassLoader();
        
        try {
            // The probe class is resolved once from this class's loader and cached. Only its name
            // is used, so the lookup itself runs in the object's own class loader.
            final String className = ((foreignEventWrapperClass == null) ? (foreignEventWrapperClass = classForName("com.torvatec.ehl2.logging.spi.jdk.ForeignEventWrapper")) : foreignEventWrapperClass).getName();            
            clHandler.loadClass(className);
            return true;
        } catch (ClassNotFoundException e1) {
            return false;
        }
    }
    
    /**
     * Retrieve the name of this logger.
     * @return The name of this logger.
     */
    public String getName() {
        String res = delegate.getName();
        
        // The JDK root logger is named "", which is reported as "<root>".
        if ("".equals(res)) {
            res = "<root>";
        }
        return res;
    }
    
    // mapping between levels //////////////////
    
    static final Level mapLevel(com.torvatec.ehl2.logging.Level ehlLevel) {
        // The EHL level's intValue is the array index: 0 maps to null, 1 FINEST, 2 CONFIG, 3 INFO,
        // 4 WARNING, 5 SEVERE, 6 FATAL, 7 OFF. A value outside 0..7 throws
        // ArrayIndexOutOfBoundsException.
        return levels[ehlLevel.intValue];
    }
    
    static final com.torvatec.ehl2.logging.Level mapLevelInv(Level jdkLevel) {
        com.torvatec.ehl2.logging.Level res = null;
        
        if (jdkLevel != null) {
            int i=0;
            // Exact match by equals; index 0 is null and skipped. A hit at index i becomes
            // Level.getLevel(i).
            for ( ; i<levels.length; i++) { 
                if (levels[i] != null) {
                    if (levels[i].equals(jdkLevel)) break;
                }
            }
            
            if (i != levels.length) { // found
                res = com.torvatec.ehl2.logging.Level.getLevel(i);
            } else { // find 'best fitting level':
                // Example: FINE (500) has no entry. FINEST (300) < 500 sets maxMatch to
                // Level.getLevel(1), and CONFIG (700) stops the loop. The result is
                // "CustomLevel(<name of getLevel(1)>+500)" with value 500. A value at or below 300
                // keeps DEBUG.
                final int c = jdkLevel.intValue();
                
                // let's find the highest level matching 'our' levels:
                com.torvatec.ehl2.logging.Level maxMatch = com.torvatec.ehl2.logging.Level.DEBUG;
                for (i=1; i<levels.length; i++) {
                    final com.torvatec.ehl2.logging.Level l = com.torvatec.ehl2.logging.Level.getLevel(i);
                    // Mapped values ascend with the index (300, 700, 800, 900, 1000, 1001, OFF),
                    // so the first value not below c ends the search.
                    if (mapLevel(l).intValue() < c) {
                        maxMatch = l;
                    } else {
                        break;
                    }
                }
                res = new CustomLevel(maxMatch, 
                	"CustomLevel(" + maxMatch.asString() + "+" + c + ")", 
						c);
            }
        }
        
        return res;
    }
    
    /**
     * Encapsulate Level "fatal".
     */
    private static final class FatalLevel extends Level {
        FatalLevel() {
            // FATAL sits one above SEVERE: 1000 + 1 = 1001.
            super("FATAL", Level.SEVERE.intValue()+1);
        }
        
        /**
         * Every FatalLevel equals every other, so mapLevelInv matches any instance against the
         * array entry. A plain Level named FATAL does not match.
         */
        public boolean equals(Object o) {
            boolean res = false;
            
            if (o instanceof FatalLevel) res = true;
            
            return res;
        }
    }
    
    /**
     * Retrieve the delegate, dedicated java.util.logging.Logger.
     * @return The delegate.
     */
    java.util.logging.Logger getDelegate() {
        return delegate;
    }
    
   /**
    * Returns a <code>java.lang.Class</code> object representing
    * the class or interface with the specified name.
    * This is a helper which provides NoClassDefFoundError
    * instead of ClassNotFoundException.
    * @param className  name of class
    * @return the class object
    * @exception  LinkageError  if the linkage fails
    * @exception  ExceptionInInitializerError  if the initialization provoked
    *             by this method fails
    */
    static Class classForName(String className) {
        try {
            // Class.forName resolves through this class's own loader.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
   
    /**
     * Lazily filled class caches. The unsynchronized fill may run more than once but always stores
     * the same Class.
     */
    static Class jdkLoggerClass;
    static Class foreignEventWrapperClass;
}
