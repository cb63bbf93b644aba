/*
 * Declares a pluggable handler that publishes records, possibly failing with IOException, and
 * reconfigures from a parameter map.
 */
package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.spi.exception.ParameterException;

public interface CustomHandler extends HandlerBase {
  public void publish(LogRecord record) throws java.io.IOException;

  public void updateParams(java.util.Map parameter) throws ParameterException;
}
