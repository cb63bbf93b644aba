package com.torvatec.ehl2.logging;

/**
 * A <code>Logger</code> takes a message that is sent for logging, 
 * as well as parameters that describe the context.
 */
public interface Logger {
  
  /**
   * Name reserved for the root logger that LogManager.getRootLogger returns from the pool.
   */
  public static final String NAME_ROOT = "<root>";
  /**
   * Level.ALL as default means a logger with no configured level lets every level through.
   */
  public static final Level DEFAULT_LEVEL = Level.ALL;

  
  
  /** Log a given message with a given level.
   *  @param message  the logging message title.
   *  @param level    the log level. */
  public void log(String message, Level level);
  /** As previous but attach a decorator.
   *  @param response a LogRecordDecorator instance. */
  public void log(String message, Level level, LogRecordDecorator response);
  
  /**
   * Throwable and decorator variant; the decorator receives the record built from message, level
   * and throwable.
   */
  public void log(String message, Level level, Throwable throwable, LogRecordDecorator response);

  
  /** Log a given message with a given level.
   *  @param message   the logging message title.
   *  @param level     the log level.
   *  @param parameter the parameter. */
  public void log(String message, Level level, Object parameter);
  /** Log a given message with a given level.
   *  @param message   the logging message title.
   *  @param level     the log level.
   *  @param parameter the parameters. */
  public void log(String message, Level level, Object[] parameter);

  /**
   * Like log(message, level) with an attached Throwable; formatters print it after the message
   * when it is not null.
   */
  public void log(String message, Level level, Throwable throwable);
  /** Log a given message with a given level.
   *  @param message   the logging message title.
   *  @param level     the log level.
   *  @param parameter the log parameter.
   */
  public void log(String message, Level level, Throwable throwable, Object parameter);
  /** Log a given message with a given level.
   *  @param message   the logging message title.
   *  @param level     the log level.
   *  @param parameter the parameters.
   */
  public void log(String message, Level level, Throwable throwable,  Object[] parameter);
  
  /** Log a given message with a given level and an additional Category.
   *  @param message   the logging message title.
   *  @param level     the log level.
   *  @param cat       the additional Category. 
   */
  public void log(String message, Level level, Category cat);
  /** As previous but attach a decorator.
   *  @param response a LogRecordDecorator instance. */
  public void log(String message, Level level, Category cat, LogRecordDecorator response);
  
  
  /**
   * Category variant with a Throwable; the category is set on the record through setCategory.
   */
  public void log(String message, Level level, Category cat, Throwable throwable);
  /** As previous but attach a decorator.
   *  @param response a LogRecordDecorator instance. */
  public void log(String message, Level level, Category cat, Throwable throwable, LogRecordDecorator response);
  
  
  /** Log a given message with a given level, an additional Category and an additional parameter.
   *  @param message   the logging message title.
   *  @param level     the log level.
   *  @param cat       the additional category.
   *  @param parameter the parameter. */
  public void log(String message, Level level, Category cat, Object parameter);
  /** Log a given message with a given level, an additional Category and additional parameters.
   *  @param message   the logging message title.
   *  @param level     the log level.
   *  @param cat       the additional category.
   *  @param parameter the parameters. */
  public void log(String message, Level level, Category cat, Object[] parameter);
  /** Log a given message with a given level, an additional Category and an additional parameter.
   *  @param message   the logging message title.
   *  @param level     the log level.
   *  @param cat       the additional category.
   *  @param parameter the parameter. 
   */
  public void log(String message, Level level, Category cat, Throwable throwable, Object parameter);
  /** Log a given message with a given level, an additional Category and additional parameters.
   *  @param message   the logging message title.
   *  @param level     the log level.
   *  @param cat       the additional category.
   *  @param parameter the parameters. 
   */
  public void log(String message, Level level, Category cat, Throwable throwable, Object[] parameter);
  
  /** Log a given message with a given level, an additional Category and additional parameters.
   *  @param message   the logging message title.
   *  @param level     the log level.
   *  @param cat       the additional category.
   *  @param parameter the parameters. 
   *  @param response  a LogRecordDecorator instance.
   */
  public void log(String message, Level level, Category cat, Throwable throwable, Object[] parameter, LogRecordDecorator response);
  
  /**
   * The name under which LogManager stored this logger, either the mapped application name or the
   * class name.
   */
  public String getName();
  public Level getLevel();
  
  /**
   * Callers can test a level here before building costly message text or parameter arrays.
   */
  public boolean isEnabled(Level level);
}
