/*
 * Produces the same [time] LEVEL - origin: message line as the plain formatter, but fills
 * placeholders in the message from the record's parameters and attributes before appending it.
 */
package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.util.ParameterSubstitution;

import java.util.Map;

/**
 * A simple Formatter for EHL2 with Substitution. Several points are of import:
 * <ul>
 * <li>no configurable parameters.
 * </ul>
 */
public class SubstitutingFormatter implements Formatter {
  final static String LINE_SEPARATOR = System.getProperty("line.separator");

  public SubstitutingFormatter() {
    super();
  }
  public SubstitutingFormatter(Map parameters) {
  }
  public String format(LogRecord logRecord) {
    Level level = logRecord.getLevel();
    StringBuffer res = new StringBuffer();
    // The time attribute is appended as whatever object it holds; a missing one prints as null.
    res.append("[").append(logRecord.getAttribute(LogRecord.ATT_TIME)).append("] ");
    res.append(level.asString()).append(" - ");
    res.append(logRecord.getOrigin()).append(": ");
    String msgSub = ParameterSubstitution.substitute(logRecord.getMessage(), logRecord.getParameters(), logRecord.getAttributes());
    res.append(msgSub);
    Throwable throwable = logRecord.getThrowable();
    if (throwable!=null) {
      // Appends the throwable's toString, not its stack trace.
      res.append(": ").append(throwable);
    }
    res.append(LINE_SEPARATOR);
    return res.toString();
  }
  public void updateParams(Map params) {}

}
