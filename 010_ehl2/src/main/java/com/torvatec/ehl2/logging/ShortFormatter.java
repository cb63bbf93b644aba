/*
 * Renders a record as one line: its level, a colon and a space, the message with placeholders
 * substituted, then the platform line separator.
 */
package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.util.ParameterSubstitution;

import java.util.Map;

/**
 * A ShortFormatter.
 *
 * Outputs level and message with support for parameter substitution.
 */
public class ShortFormatter extends AbstractFormatter {

  public ShortFormatter(Map params) {
    super(params);
  }
  public String format(LogRecord logRecord) {
    // Both the parameter array and the attribute map are handed to the substitution.
    String msgSub = ParameterSubstitution.substitute(logRecord.getMessage(), logRecord.getParameters(), logRecord.getAttributes());
    return new StringBuffer().append(logRecord.getLevel()).append(": ").append(msgSub).append(LINE_SEPARATOR).toString();
  }
  /**
   * Has no settings of its own, so updates are ignored.
   */
  public void updateParams(Map params) {}
}
