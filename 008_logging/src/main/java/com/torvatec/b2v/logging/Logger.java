package com.torvatec.b2v.logging;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.logging.LogManager;

import java.util.Map;

/**
 * The Logger facilitates logging capabilities.
 */
public final class Logger {

  private final static String DEBUGLOGGER_NAME	= "B2V.VehicleStatus.Debug";
  /**
   * Shared by all instances, and its name also goes through the loggerMapping lookup.
   */
  private static final com.torvatec.ehl2.logging.Logger debugLogger;
  private com.torvatec.ehl2.logging.Logger logger;
  private boolean debugLoggerEnabled;
  private String origin;

  static {
    try {
      // A failed EHL initialisation is only reported on stderr. Class loading continues and the
      // debug logger is still fetched.
      EHLContext.initialize();
    }
    catch (Exception e) {
      System.err.println(Logger.class.toString()+": Cannot initialize EHL2: "+e);
      e.printStackTrace(System.err);
    }
    debugLogger = LogManager.getInstance().getLogger(resolveLoggerName(DEBUGLOGGER_NAME));
  }

  /**
   * Static method to get the facility for a specified class. The facility is retrieved by means of
   * the EHL log manager. The intended target of the facility is retrieved from the log
   * configuration. Additionally the vehicle specific debug log has been enabled.
   */
  public static final Logger getLogger(Class pForClass) {
    return new Logger(pForClass, true);
  }

  /**
   * Static method to get the facility for a named logger. The facility is retrieved by means of
   * the EHL log manager. The intended target of the facility is retrieved from the log
   * configuration. Additionally the vehicle specific debug log has been enabled.
   */
  public static final Logger getLogger(String pLoggerName) {
    return new Logger(pLoggerName, true);
  }

  /**
   * Static method to get the facility for a specified class. The facility is retrieved by means of
   * the EHL log manager. The intended target of the facility is retrieved from the log
   * configuration. The debug log for the specific vehicle has been disabled.
   */
  public static final Logger getNoDebugLogger(Class pForClass) {
    return new Logger(pForClass, false);
  }

  /**
   * Static method to get the facility for a named logger. The facility is retrieved by means of
   * the EHL log manager. The intended target of the facility is retrieved from the log
   * configuration. The debug log for the specific vehicle has been disabled.
   */
  public static final Logger getNoDebugLogger(String pLoggerName) {
    return new Logger(pLoggerName, false);
  }

  /**
   * Returns whether or not this logger would actually log a message
   * at the given level.
   */
  public boolean isEnabled(Level pLevel) {
    // Throws IllegalStateException when the current thread has no LoggingContext. The same holds
    // for every public log method.
    return isEnabled(pLevel, LoggingContext.getInstance());
  }

  /**
   * Behaves like log(String, Level, Category, Throwable, Object[], Map), with omitted
   * parameters being set to null respectively.
   */
  public void log(String pMessage, Level pLevel, Category pCategory) {
    log(pMessage, pLevel, pCategory, null, null, null);
  }

  /**
   * Behaves like log(MessageNo, String, Level, Category, Throwable, Object[], Map), with omitted
   * parameters being set to null respectively.
   */
  public void log(MessageNo pMessageNo, String pMessage, Level pLevel, Category pCategory) {
    log(pMessageNo, pMessage, pLevel, pCategory, null, null, null);
  }

  /**
   * Behaves like log(String, Level, Category, Throwable, Object[], Map), with omitted
   * parameters being set to null respectively.
   */
  public void log(String pMessage, Level pLevel, Category pCategory, Map pAdditionalAttributes) {
    log(pMessage, pLevel, pCategory, null, null, pAdditionalAttributes);
  }

  /**
   * Behaves like log(MessageNo, String, Level, Category, Throwable, Object[], Map), with omitted
   * parameters being set to null respectively.
   */
  public void log(MessageNo pMessageNo, String pMessage, Level pLevel, Category pCategory, Map pAdditionalAttributes) {
    log(pMessageNo, pMessage, pLevel, pCategory, null, null, pAdditionalAttributes);
  }

  /**
   * Behaves like log(String, Level, Category, Throwable, Object[], Map), with omitted
   * parameters being set to null respectively.
   */
  public void log(String pMessage, Level pLevel, Category pCategory, Throwable pThrowable) {
    log(pMessage, pLevel, pCategory, pThrowable, null, null);
  }

  /**
   * Behaves like log(MessageNo, String, Level, Category, Throwable, Object[], Map), with omitted
   * parameters being set to null respectively.
   */
  public void log(MessageNo pMessageNo, String pMessage, Level pLevel, Category pCategory, Throwable pThrowable) {
    log(pMessageNo, pMessage, pLevel, pCategory, pThrowable, null, null);
  }

  /**
   * Behaves like log(MessageNo, String, Level, Category, Throwable, Object[], Map), with an empty
   * message and omitted parameters being set to null respectively.
   */
  public void log(MessageNo pMessageNo, Level pLevel, Category pCategory, Throwable pThrowable) {
    // The entry text is then just the message number, for example "(VS-101) Pause: ".
    log(pMessageNo, "", pLevel, pCategory, pThrowable, null, null);
  }

  /**
   * Behaves like log(String, Level, Category, Throwable, Object[], Map), with omitted
   * parameters being set to null respectively.
   */
  public void log(String pMessage, Level pLevel, Category pCategory, Object[] pParameters) {
    log(pMessage, pLevel, pCategory, null, pParameters, null);
  }

  /**
   * Behaves like log(MessageNo, String, Level, Category, Throwable, Object[], Map), with omitted
   * parameters being set to null respectively.
   */
  public void log(MessageNo pMessageNo, String pMessage, Level pLevel, Category pCategory, Object[] pParameters) {
    log(pMessageNo, pMessage, pLevel, pCategory, null, pParameters, null);
  }

  /**
   * Behaves like log(String, Level, Category, Throwable, Object[], Map), with omitted
   * parameters being set to null respectively.
   */
  public void log(String pMessage, Level pLevel, Category pCategory, Throwable pThrowable, Object[] pParameters) {
    log(pMessage, pLevel, pCategory, pThrowable, pParameters, null);
  }

  /**
   * Behaves like log(MessageNo, String, Level, Category, Throwable, Object[], Map), with omitted
   * parameters being set to null respectively.
   */
  public void log(MessageNo pMessageNo, String pMessage, Level pLevel, Category pCategory, Throwable pThrowable, Object[] pParameters) {
    log(pMessageNo, pMessage, pLevel, pCategory, pThrowable, pParameters, null);
  }

  /**
   * Creates a log entry for the specified level and category.
   * The logging prepares the facility for logging (setting up log parameter, adding log
   * specific attributes e.g. category, level and origin as well as optional additional attributes).
   * The entry is only written if the facility is enabled for the given level.
   *
   * @param pMessage message to be logged
   * @param pLevel log level of the message to be logged
   * @param pCategory category of the message to be logged
   * @param pThrowable exception to be logged (optional)
   * @param pParameters parameters of the message to be logged (optional)
   * @param pAdditionalAttributes Additional attributes of the message to be logged (optional)
   */
  public void log(
      String pMessage,
      Level  pLevel,
      Category  pCategory,
      Throwable  pThrowable,
      Object[]  pParameters,
      Map  pAdditionalAttributes) {
    log(null, pMessage, pLevel, pCategory, pThrowable, pParameters, pAdditionalAttributes, LoggingContext.getInstance());
  }

  /**
   * Creates a log entry for the specified level and category.
   * The logging prepares the facility for logging (setting up log parameter, adding log
   * specific attributes e.g. category, level and origin as well as optional additional attributes).
   * The entry is only written if the facility is enabled for the given level.
   *
   * @param pMessageNo Message no of the message to be logged (optional)
   * @param pMessage message to be logged
   * @param pLevel log level of the message to be logged
   * @param pCategory category of the message to be logged
   * @param pThrowable exception to be logged (optional)
   * @param pParameters parameters of the message to be logged (optional)
   * @param pAdditionalAttributes Additional attributes of the message to be logged (optional)
   */
  public void log(
      MessageNo  pMessageNo,
      String  pMessage,
      Level  pLevel,
      Category  pCategory,
      Throwable  pThrowable,
      Object[]  pParameters,
      Map  pAdditionalAttributes) {
    log(pMessageNo, pMessage, pLevel, pCategory, pThrowable, pParameters, pAdditionalAttributes, LoggingContext.getInstance());
  }


	//<--- Implementation-------------------------------------------------------------------------->
  
  private Logger(Class pForClass, boolean pEnableDebugLogger) {
    // The class is passed to the log manager as it is, without the loggerMapping lookup that
    // string names go through.
    logger = LogManager.getInstance().getLogger(pForClass);
    debugLoggerEnabled = pEnableDebugLogger;
    origin = pForClass.getName();
  }

  private Logger(String pLoggerName, boolean pEnableDebugLogger) {
    logger = LogManager.getInstance().getLogger(resolveLoggerName(pLoggerName));
    debugLoggerEnabled = pEnableDebugLogger;
    // The origin is the unmapped name, so output shows the name the caller asked for even when the
    // logger was remapped.
    origin = pLoggerName;
  }

  private static String resolveLoggerName(String pLoggerName) {
    // For example, a property loggerMapping.A=B makes name A use logger B. Without such a property
    // the name is used unchanged.
    return Configuration.getProperty(
        "loggerMapping."+pLoggerName,
        pLoggerName);
  }
  
  private void log(
      MessageNo	pMessageNo,
      String pMessage,
      Level pLevel,
      Category	pCategory,
      Throwable pThrowable,
      Object[] pParameters,
      Map pAdditionalAttributes,
      LoggingContext pLoggingContext) {
    // For a debug vehicle with the debug logger enabled at this level, the entry goes only to the
    // debug logger and not also to the regular one. pLevel and pCategory must not be null.
    if (true == debugLoggerEnabled && true == pLoggingContext.isDebugVehicle()  && true == debugLogger.isEnabled(pLevel.getEhlLevel())) {
      // MessageNo text ends in ": ", so it is prefixed directly to the message.
      debugLogger.log(
          null == pMessageNo ? pMessage : pMessageNo + pMessage,
          pLevel.getEhlLevel(),
          pCategory.getEhlCategory(),
          pThrowable,
          new RecordDecorator(pLoggingContext, origin, pAdditionalAttributes, pParameters));
    }
    else if (true == logger.isEnabled(pLevel.getEhlLevel())) {
      // The decorator is built only after the level check, so log ids are drawn only for entries
      // handed to a logger.
      logger.log(
          null == pMessageNo ? pMessage : pMessageNo + pMessage,
          pLevel.getEhlLevel(),
          pCategory.getEhlCategory(),
          pThrowable,
          new RecordDecorator(pLoggingContext, origin, pAdditionalAttributes, pParameters));
    }
  }

  private boolean isEnabled(Level pLevel, LoggingContext pLoggingContext) {
    // True if either logger would take the entry at this level, matching the two branches of
    // log().
    if (true == logger.isEnabled(pLevel.getEhlLevel())) {
      return true;	// event loggable any case
    }
    if (true == debugLoggerEnabled && true == pLoggingContext.isDebugVehicle()) {
      return debugLogger.isEnabled(pLevel.getEhlLevel());
    }
    return false;	// event not loggable neither here nor in debug logger
  }
  
}
