/*
 * Formats a log record by substituting the record's parameters and attributes into a template
 * string taken from the "stringFormat" entry. updateParams appends the platform line separator to
 * the template, so every formatted record ends its own line.
 */
package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.spi.exception.MissingParameterException;
import com.torvatec.ehl2.util.ParameterSubstitution;

public class ConfigurableFormatter implements Formatter {
  public final static String KEY_FORMAT  = "stringFormat";
  
  private final static String LINE_SEPARATOR = System.getProperty("line.separator");

  private String stringFormat;

  /**
   * Leaves the template null until updateParams supplies one.
   */
  public ConfigurableFormatter() {
  }

  public ConfigurableFormatter(java.util.Map parameters) throws MissingParameterException {
    if (parameters.get(KEY_FORMAT) == null) {
      throw new MissingParameterException("A mandatory parameter ist missing", ConfigurableFormatter.class.getName(),
                                          KEY_FORMAT);
    }

    updateParams(parameters);
  }

  public String format(LogRecord record) {
    return ParameterSubstitution.substitute(stringFormat, record.getParameters(),
                                            record.getAttributes());
  }

  public void updateParams(java.util.Map params) {
    String tmp = (String) params.get(KEY_FORMAT);

    // An absent key keeps the current template, so later updates may leave it out.
    if (tmp != null) {
      this.stringFormat = new StringBuffer(tmp).append(ConfigurableFormatter.LINE_SEPARATOR)
			  	       .toString();
    }
  }
}
