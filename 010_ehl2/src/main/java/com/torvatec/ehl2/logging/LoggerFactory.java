/*
 * Builds a named Logger; LogManager calls it only when the pool has none.
 */
package com.torvatec.ehl2.logging;

public interface LoggerFactory {
  public Logger createLogger(String name);
}
