/*
 * Renders a record as one line of the form [time] LEVEL - origin: message, adding ': ' and the
 * throwable's text when one is attached; the message is written as is, without parameter
 * substitution.
 */
package com.torvatec.ehl2.logging;

import java.util.Map;

/**
 * A simple Formatter for EHL2. Several points are of import:
 * <ul>
 * <li>no configurable parameters.
 * </ul>
 */
public class SimpleFormatter implements Formatter {
  /**
   * Read once at class load, so each line ends with the platform's separator.
   */
  final static String LINE_SEPARATOR = System.getProperty("line.separator");

  public SimpleFormatter() {
    super();
  }
  public SimpleFormatter(Map parameters) {
  }
  public String format(LogRecord logRecord) {
    Level level = logRecord.getLevel();
    StringBuffer res = new StringBuffer();
    res.append("[").append(logRecord.getAttribute(LogRecord.ATT_TIME)).append("] ");
    res.append(level.asString()).append(" - ");
    res.append(logRecord.getOrigin()).append(": ");
    String msgSub = logRecord.getMessage();
    res.append(msgSub);
    Throwable throwable = logRecord.getThrowable();
    if (throwable!=null) {
      res.append(": ").append(throwable);
    }
    res.append(LINE_SEPARATOR);
    return res.toString();
  }
  public void updateParams(Map params) {}

}
