/*
 * Base for log record decorations that wrap another LogRecord. Every getter and mutator forwards
 * to the wrapped record, so a subclass overrides only the parts it changes. Decorations can wrap
 * each other, and getDecoratedRecord unwinds such a chain down to the innermost plain record.
 */
package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.clientmapping.Application;

import java.io.Serializable;
import java.util.Map;

public abstract class AbstractLogRecordDecoration implements LogRecordDecoration {

  private LogRecord delegate;

  public AbstractLogRecordDecoration(LogRecord delegate) { 
    this.delegate = delegate;
  } // end of AbstractLogRecordDecoration()
  
  public Application getApplication() {
    return delegate.getApplication();
  }

  public Object getAttribute(Object key) {
    return delegate.getAttribute(key);
  }

  public Category getCategory() {
    return delegate.getCategory();
  }

  public Level getLevel() {
    return delegate.getLevel();
  }

  public String getMessage() {
    return delegate.getMessage();
  }

  public long getMillis() {
    return delegate.getMillis();
  }

  public String getOrigin() {
    return delegate.getOrigin();
  }

  public String getThreadName() {
    return delegate.getThreadName();
  }

  /**
   * Writes go to the wrapped record, so every decoration layered over it sees the new value.
   */
  public void putAttribute(Object key, Object value) {
    delegate.putAttribute(key, value);
  }

  public void setCategory(Category category) {
    delegate.setCategory(category);
  }

  /**
   * Example: A wraps B and B wraps plain record R. A asks B, and B returns R because R is not a
   * decoration. The method is final so that this unwinding always works the same way.
   */
  public final LogRecord getDecoratedRecord() {
    if (delegate instanceof LogRecordDecoration) { 
      return ((LogRecordDecoration) delegate).getDecoratedRecord();
    } // end of if ()
    return delegate;
  } // end of getDecoratedRecord()

  public void addParameter(Serializable param) {
    delegate.addParameter(param);
  }

  public void addParameters(Object[] parameters) {
    delegate.addParameters(parameters);
  }
  

  public Object[] getParameters() {
    return delegate.getParameters();
  }

  public Throwable getThrowable() {
    return delegate.getThrowable();
  }

  public Map getAttributes() {
    return delegate.getAttributes();
  }

} // end of AbstractLogRecordDecoration
