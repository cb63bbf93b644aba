package com.torvatec.ehl2.logging;

/**
 * This interface is used for creating LogRecord composites.
 * Decorators can be chained by concatenating them.
 */
public interface LogRecordDecorator {
  /** decorates a given LogRecord.
   *  @return the decorated LogRecord. */
  public LogRecordDecoration decorate(LogRecord record);
  /** concatenates this and a given LogRecordDecorators.
   *  @param other the decorator to be appended to this one. */
  public void concat(LogRecordDecorator other);
}
