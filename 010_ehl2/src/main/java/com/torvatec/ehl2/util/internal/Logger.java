package com.torvatec.ehl2.util.internal;

/**
 * Wrapper class for Log class
 */
public class Logger {

    /** The name. */
    private String name;

    /**
     * Instantiates a new logger.
     *
     * @param parent the parent
     */
    public Logger(Class parent){
        // The fully qualified class name becomes the name shown in every line this logger writes.
        name = parent.getName();
    }

    /**
     * Gets the logger.
     *
     * @param c the c
     * @return the logger
     */
    public static Logger getLogger(Class c){
        // Returns a new instance on each call; loggers are not cached.
        return new Logger(c);
    }

    /**
     * Checks if is debug enabled.
     *
     * @return true, if is debug enabled
     */
    public boolean isDebugEnabled(){
        return Log.debug();
    }

    /**
     * Checks if is trace enabled.
     *
     * @return true, if is trace enabled
     */
    public boolean isTraceEnabled(){
        return Log.trace();
    }

    /**
     * Checks if is info enabled.
     *
     * @return true, if is info enabled
     */
    public boolean isInfoEnabled(){
        return Log.info();
    }

    /**
     * Checks if is enabled for.
     *
     * @param category the category
     * @return true, if is enabled for
     */
    public boolean isEnabledFor(int category){
        return Log.checkEnabled(category);
    }

    /**
     * Debug.
     *
     * @param msg the msg
     */
    public void debug(String msg){
        // Log prints without checking the level, so callers guard with isDebugEnabled() where
        // output should follow the level.
        Log.debug(name, msg);
    }

    /**
     * Trace.
     *
     * @param msg the msg
     */
    public void trace(String msg){
        Log.trace(name, msg);
    }

    /**
     * Info.
     *
     * @param msg the msg
     */
    public void info(String msg){
        Log.info(name, msg);
    }

    /**
     * Warn.
     *
     * @param msg the msg
     */
    public void warn(String msg){
        // Here the level is checked before writing. The other methods leave that check to the
        // caller.
        if (Log.warn())
          Log.warn(name, msg);
    }

    /**
     * Error.
     *
     * @param msg the msg
     */
    public void error(String msg){
        Log.error(name, msg);
    }

    /**
     * Fatal.
     *
     * @param msg the msg
     */
    public void fatal(String msg){
        Log.fatal(name, msg);
    }

    /**
     * Logs the string under the given category, without the logger name.
     *
     * @param category the category
     * @param msg the msg
     */
    public void log(int category, String msg){
        // The logger's name is not passed on, so the line shows "???" in its place.
        Log.logMessage(category, msg);
    }

    /**
     * Debug.
     *
     * @param t the t
     */
    public void debug(Throwable t){
        Log.debug(name, t);
    }

    /**
     * Trace.
     *
     * @param t the t
     */
    public void trace(Throwable t){
        Log.trace(name, t);
    }

    /**
     * Info.
     *
     * @param t the t
     */
    public void info(Throwable t){
        Log.info(name, t);
    }

    /**
     * Warn.
     *
     * @param t the t
     */
    public void warn(Throwable t){
        if (Log.warn())
          Log.warn(name, t);
    }

    /**
     * Error.
     *
     * @param t the t
     */
    public void error(Throwable t){
        Log.error(name, t);
    }

    /**
     * Fatal.
     *
     * @param t the t
     */
    public void fatal(Throwable t){
        Log.fatal(name,t);
    }

    /**
     * Logs the Throwable under the given category, without the logger name.
     *
     * @param category the category
     * @param t the t
     */
    public void log(int category, Throwable t){
        // No name is passed, so the line shows "null" where the class name would be.
        Log.logException(category, t);      
    }
    
    /**
     * Error.
     *
     * @param message the message
     * @param t the t
     */
    public void error(String message, Throwable t){
        // The line carries message, not the throwable's own message.
        Log.error(name, message, t);      
    }

}
