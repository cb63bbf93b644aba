package com.torvatec.ehl2.logging;

/**
 * LogRecord decorators extend an existing LogRecord.
 */
public interface LogRecordDecoration extends LogRecord {
  /** @return the LogRecord this decoration extends. */
  public LogRecord getDecoratedRecord(); 
}
