/*
 * Holds Loggers by name; LogManager reads and fills it while synchronized on the pool.
 */
package com.torvatec.ehl2.logging;

public interface LoggerPool {
  public Logger getExistingLogger(String name);
  public Logger getRootLogger();
  public void putLogger(String name, Logger logger);
  public void removeLogger(String name);
  public boolean checkExists(String name);
}
