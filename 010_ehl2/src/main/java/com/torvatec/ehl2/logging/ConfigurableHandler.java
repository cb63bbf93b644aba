/*
 * Declares how a handler is set up at runtime: replacing its formatter, adding or clearing
 * filters, and reconfiguring it from a parameter map.
 */
package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.spi.exception.ParameterException;

public interface ConfigurableHandler extends Handler {
  public void setFormatter(Formatter formatter);

  public Formatter getFormatter();

  public void addFilter(Filter filter);

  public void removeAllFilters();

  public void updateParams(java.util.Map params) throws ParameterException;
}
