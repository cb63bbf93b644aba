package com.torvatec.ehl2.util.internal;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * The Class Log.
 */
public final class Log {
  
  /** The Constant INT_LOGGING_ON. */
  public static final boolean INT_LOGGING_ON = false;
  
  /** The logger. */
  private static Logger logger = Logger.getLogger(Log.class);
  
  /** The Constant LOG_LEVEL_DEBUG. */
  public static final int LOG_LEVEL_DEBUG = 1;
  
  /** The Constant LOG_LEVEL_TRACE. */
  public static final int LOG_LEVEL_TRACE = 2;
  
  /** The Constant LOG_LEVEL_INFO. */
  public static final int LOG_LEVEL_INFO = 3;
  
  /** The Constant LOG_LEVEL_WARN. */
  public static final int LOG_LEVEL_WARN = 4;
  
  /** The Constant LOG_LEVEL_ERROR. */
  public static final int LOG_LEVEL_ERROR = 5;
  
  /** The Constant LOG_LEVEL_FATAL. */
  public static final int LOG_LEVEL_FATAL = 6;
  
  /** The Constant LOG_LEVEL_OFF. */
  public static final int LOG_LEVEL_OFF = 7;
  
  /** The out. */
  private static PrintStream out = System.out;
  
  /** The prefixes. */
  private static HashMap prefixes = new HashMap();
  
  /** The date format. */
  private static String dateFormat = "yyyy.MM.dd HH:mm:ss";
  // Current Log-Level
  /** The cur log level. */
  private static int curLogLevel= LOG_LEVEL_OFF;
  
  static {
    // Only levels 1 to 6 get a prefix. Any other category, such as LOG_LEVEL_OFF, prints as
    // "[null]" in the line header.
    prefixes.put(new Integer(LOG_LEVEL_DEBUG), "DEBUG");
    prefixes.put(new Integer(LOG_LEVEL_TRACE), "TRACE");
    prefixes.put(new Integer(LOG_LEVEL_INFO),  "INFO");
    prefixes.put(new Integer(LOG_LEVEL_WARN),  "WARN");
    prefixes.put(new Integer(LOG_LEVEL_ERROR), "ERROR");
    prefixes.put(new Integer(LOG_LEVEL_FATAL), "FATAL");
  }
  
  /**
   * Instantiates a new log.
   */
  private Log(){
  }
  
  /**
   * Inits the.
   *
   * @param lgFormat the lg format
   * @param dateFormat the date format
   * @param logFile the log file
   * @param logLevel the log level
   */
  public static void init(String lgFormat, String dateFormat, String logFile, int logLevel) {
    // A null logFile keeps the current stream and only updates the date pattern and level.
    if (logFile != null) {
      try {
        // The file is opened in append mode, so its earlier content is kept.
        PrintStream newOut = new PrintStream(new FileOutputStream(logFile, true));
        // The previous stream is closed once the file is open. With the default stream that is
        // System.out, so console output from this class ends there.
        out.close();
        setOutputStream(newOut);
      } catch (FileNotFoundException fe)  {
        //Fehler (File not found) da im Konstruktor von FileOutPutStream von einer Exception ausgegangen wird, 
        //muss man den Catchblock hier lassen. fe wird nicht behandelt!
      }
    }
    // The pattern is read on every log call, so it takes effect from the next line written. A null
    // or invalid pattern fails only then, inside SimpleDateFormat.
    Log.dateFormat = dateFormat; 
    // logLevel is not range-checked. Values above 6 turn every category off, and values of 1 or
    // below turn all of them on.
    curLogLevel = logLevel; 
  }
  
  /**
   * Debug.
   *
   * @return true, if successful
   */
  public static boolean debug() {
    return checkEnabled(LOG_LEVEL_DEBUG);
  }
  
  /**
   * Trace.
   *
   * @return true, if successful
   */
  public static boolean trace() {
    return checkEnabled(LOG_LEVEL_TRACE);
  }
  
  /**
   * Info.
   *
   * @return true, if successful
   */
  public static boolean info() {
    return checkEnabled(LOG_LEVEL_INFO);
  }
  
  /**
   * Warn.
   *
   * @return true, if successful
   */
  public static boolean warn() {
    return checkEnabled(LOG_LEVEL_WARN);
  }
  
  /**
   * Error.
   *
   * @return true, if successful
   */
  public static boolean error() {
    return checkEnabled(LOG_LEVEL_ERROR);
  }
  
  /**
   * Fatal.
   *
   * @return true, if successful
   */
  public static boolean fatal() {
    return checkEnabled(LOG_LEVEL_FATAL);
  }

  /**
   * Sets the output stream.
   *
   * @param pStream the new output stream
   */
  public static void setOutputStream(PrintStream pStream) {
    // The previous stream is replaced without being closed. A null pStream makes later log calls
    // throw NullPointerException.
    out = pStream;
  }
  
  /**
   * Gets the output stream.
   *
   * @return the output stream
   */
  public static PrintStream getOutputStream() {
    return out;
  }
  
  /**
   * Debug,trace, info, warn, error, fatal.
   *
   * @param message the message
   */
  public static void debug(String message) {
    logMessage(LOG_LEVEL_DEBUG, message);
  }
  
  /**
   * Trace.
   *
   * @param message the message
   */
  public static void trace(String message) {
    logMessage(LOG_LEVEL_TRACE, message);
  }
  
  /**
   * Info.
   *
   * @param message the message
   */
  public static void info(String message) {
    logMessage(LOG_LEVEL_INFO, message);
  }
  
  /**
   * Warn.
   *
   * @param message the message
   */
  public static void warn(String message) {
    logMessage(LOG_LEVEL_WARN, message);
  }
  
  /**
   * Error.
   *
   * @param message the message
   */
  public static void error(String message) {
    logMessage(LOG_LEVEL_ERROR, message);
  }
  
  /**
   * Fatal.
   *
   * @param message the message
   */
  public static void fatal(String message) {
    logMessage(LOG_LEVEL_FATAL, message);
  }
  
  /**
   * Debug,trace, info, warn, error, fatal.
   *
   * @param loggername the loggername
   * @param message the message
   */
  public static void debug(String loggername, String message) {
    logMessage(LOG_LEVEL_DEBUG, loggername, message);
  }
  
  /**
   * Trace.
   *
   * @param loggername the loggername
   * @param message the message
   */
  public static void trace(String loggername, String message) {
    logMessage(LOG_LEVEL_TRACE, loggername, message);
  }
  
  /**
   * Info.
   *
   * @param loggername the loggername
   * @param message the message
   */
  public static void info(String loggername, String message) {
    logMessage(LOG_LEVEL_INFO, loggername, message);
  }
  
  /**
   * Warn.
   *
   * @param loggername the loggername
   * @param message the message
   */
  public static void warn(String loggername, String message) {
    logMessage(LOG_LEVEL_WARN, loggername, message);
  }
  
  /**
   * Error.
   *
   * @param loggername the loggername
   * @param message the message
   */
  public static void error(String loggername, String message) {
    logMessage(LOG_LEVEL_ERROR, loggername, message);
  }
  
  /**
   * Fatal.
   *
   * @param loggername the loggername
   * @param message the message
   */
  public static void fatal(String loggername, String message) {
    logMessage(LOG_LEVEL_FATAL, loggername, message);
  }
  
  /**
   * Debug,trace, info, warn, error, fatal.
   *
   * @param t the t
   */
  public static void debug(Throwable t) {
    logException(LOG_LEVEL_DEBUG, t);
  }
  
  /**
   * Trace.
   *
   * @param t the t
   */
  public static void trace(Throwable t) {
    logException(LOG_LEVEL_TRACE, t);
  }
  
  /**
   * Info.
   *
   * @param t the t
   */
  public static void info(Throwable t) {
    logException(LOG_LEVEL_INFO, t);
  }
  
  /**
   * Warn.
   *
   * @param t the t
   */
  public static void warn(Throwable t) {
    logException(LOG_LEVEL_WARN, t);
  }
  
  /**
   * Error.
   *
   * @param t the t
   */
  public static void error(Throwable t) {
    logException(LOG_LEVEL_ERROR, t);
  }
  
  /**
   * Fatal.
   *
   * @param t the t
   */
  public static void fatal(Throwable t) {
    logException(LOG_LEVEL_FATAL, t);
  }
  
  /**
   * Debug,trace, info, warn, error, fatal.
   *
   * @param loggerName the logger name
   * @param t the t
   */
  public static void debug(String loggerName, Throwable t) {
    logException(LOG_LEVEL_DEBUG, loggerName, t);
  }
  
  /**
   * Trace.
   *
   * @param loggerName the logger name
   * @param t the t
   */
  public static void trace(String loggerName, Throwable t) {
    logException(LOG_LEVEL_TRACE, loggerName, t);
  }
  
  /**
   * Info.
   *
   * @param loggerName the logger name
   * @param t the t
   */
  public static void info(String loggerName, Throwable t) {
    logException(LOG_LEVEL_INFO, loggerName, t);
  }
  
  /**
   * Warn.
   *
   * @param loggerName the logger name
   * @param t the t
   */
  public static void warn(String loggerName, Throwable t) {
    logException(LOG_LEVEL_WARN, loggerName, t);
  }
  
  /**
   * Error.
   *
   * @param loggerName the logger name
   * @param t the t
   */
  public static void error(String loggerName, Throwable t) {
    logException(LOG_LEVEL_ERROR, loggerName, t);
  }
  
  /**
   * Fatal.
   *
   * @param loggerName the logger name
   * @param t the t
   */
  public static void fatal(String loggerName, Throwable t) {
    logException(LOG_LEVEL_FATAL, loggerName, t);
  }
  
  
  /**
   * Error.
   *
   * @param loggerName the logger name
   * @param message the message
   * @param t the t
   */
  public static void error(String loggerName, String message, Throwable t) {
    logException(LOG_LEVEL_ERROR, loggerName, message, t);
  }
  
  /**
   * Check enabled.
   *
   * @param category the category
   * @return true, if successful
   */
  public static boolean checkEnabled(int category) {
  	// A category is enabled when it is at or above the current level. With level 3 (INFO),
  	// categories 3 to 6 pass and DEBUG (1) and TRACE (2) do not. TRACE ranks above DEBUG here, so
  	// level 2 shows TRACE but hides DEBUG. The default level, 7, disables all six.
  	if (curLogLevel <= category)
  		return true; 
  	return false;
  }
  
  /**
   * Log message.
   *
   * @param category the category
   * @param message the message
   */
  public static void logMessage(int category, String message) {
    // "???" takes the place of the logger name when none is given.
    logMessage(category, "???", message);
  }
  
  /**
   * Log message.
   *
   * @param category the category
   * @param loggername the loggername
   * @param message the message
   */
  public static void logMessage(int category, String loggername, String message) {
    // This method writes whatever category it receives; level filtering happens only where a
    // caller checks checkEnabled first.
    String categoryName =  (String)prefixes.get(new Integer(category));
    // A fresh formatter is made per call, since a SimpleDateFormat instance is not safe to share
    // between threads.
    DateFormat formatter = new SimpleDateFormat(dateFormat);
    StringBuffer logMessage = new StringBuffer();
    logMessage.append("[");
    logMessage.append(categoryName);
    logMessage.append("] ");
    logMessage.append(loggername);
    logMessage.append(" [");
    logMessage.append(formatter.format(new Date()));
    logMessage.append("] ");

    // The resulting line reads "[WARN] name [yyyy.MM.dd HH:mm:ss] message", with the date in the
    // configured pattern. A null name or message appears as "null".
    logMessage.append(message);
    out.println(logMessage);
  }
  
  /**
   * Log exception.
   *
   * @param category the category
   * @param t the t
   */
  public static void logException(int category, Throwable t) {
    // The logger name is null here, so the header shows "null" in its place.
    logException(category, null, t);
  }
  
  /**
   * Log exception.
   *
   * @param category the category
   * @param loggername the loggername
   * @param t the t
   */
  public static void logException(int category, String loggername, Throwable t) {
    String categoryName = (String) prefixes.get(new Integer(category));
    StringWriter w = new StringWriter();
    // t must not be null; a null Throwable throws NullPointerException here.
    t.printStackTrace(new PrintWriter(w));
    DateFormat formatter = new SimpleDateFormat(dateFormat);

    StringBuffer logMessage = new StringBuffer();
    logMessage.append("[");
    logMessage.append(categoryName);
    logMessage.append("] ");
    logMessage.append(loggername);
    logMessage.append(" [");
    logMessage.append(formatter.format(new Date()));
    logMessage.append("] ");
    // Only the throwable's message is printed, and it may itself be null.
    logMessage.append(t.getMessage());
    out.println(logMessage);
  }
  
  /**
   * Log exception.
   *
   * @param category the category
   * @param loggername the loggername
   * @param message the message
   * @param t the t
   */
  public static void logException(int category, String loggername, String message, Throwable t) {
    String categoryName =  (String)prefixes.get(new Integer(category));
    StringWriter w = new StringWriter();
    t.printStackTrace(new PrintWriter(w));

    DateFormat formatter = new SimpleDateFormat(dateFormat);

    StringBuffer logMessage = new StringBuffer();
    logMessage.append("[");
    logMessage.append(categoryName);
    logMessage.append("] ");
    logMessage.append(loggername);
    logMessage.append(" [");
    logMessage.append(formatter.format(new Date()));
    logMessage.append("] ");

    // Only the caller's message is printed, not t's own message.
    logMessage.append(message);
    out.println(logMessage);
  }

  /**
   * Gets the log level.
   *
   * @return the log level
   */
  public static int getLogLevel() {
  	return curLogLevel;
  }

  /**
   * Sets the log level.
   *
   * @param level the new log level
   */
  public static void setLogLevel(int level) {
  	// No range check is done; the value has the same meaning as the logLevel argument of init.
  	curLogLevel = level;
  }


}
