package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.clientmapping.Application;

import java.io.Serializable;
import java.util.Map;

/**
 * This represents a LogRecord. The EHL2 concept is to support user specific LogRecord's.
 * This allows to pass around more 'additional information' than originally supported
 * by EHL2. User specific LogRecords would have implement this Interface to be able 
 * to pass between Logger, Handler, Filter and Formatter.
 */

public interface LogRecord {

  /**
   * Keys for putAttribute and getAttribute; SimpleFormatter, for example, prints the value stored
   * under ATT_TIME.
   */
  public final static String ATT_LEVEL     =  "level" ;
  public final static String ATT_CATEGORY  =  "category" ;
  public final static String ATT_LAYER     =  "layer";
  public final static String ATT_INFO      =  "info";
  public final static String ATT_HOST      =  "host";
  public final static String ATT_HOST_NAME =  "hostname";
  public final static String ATT_PORT      =  "port";
  public final static String ATT_USERID    =  "userid";
  public final static String ATT_THREAD    =  "thread";
  public final static String ATT_PARAMETERS  = "params";

  /** This attribute carries the optional custom Log-Level. */
  public final static String ATT_CUSTOM_LEVEL =  "clevel" ;

  public final static String ATT_APPNAME = "appname";
    
  /** The Millis-Attribute. */
  public final static String ATT_TIME  =  "time" ;
  /** The message attribute. */
  public final static String ATT_MSG = "msg";


  /**
   * Printed by SimpleFormatter and SubstitutingFormatter between the level and the message.
   */
  public String getOrigin(); 
  public Application getApplication(); 
  
  public String getThreadName();
  /** Method to access the LogRecord's time information.
   *  @return a long indicating the number of milli seconds since January 1, 1970, 00:00:00 GMT.
   */
  public long getMillis();  
  /** Access to this <code>LogRecord</code>s log message text. 
   *  @return the log message text. */
  public String getMessage();
  /** Access to this <code>LogRecord</code>s log level. 
   *  @return the log level. */
  public Level getLevel();
 
  public void setCategory(Category cat);
  public Category getCategory();
  
  /** adds more parameter to log message.
   *  @param parameters Objects to be added as parameters to the log message */
  public void addParameters(Object[] parameters);
  /** adds another parameter to log message.
   *  @param parameter Object to be added as a parameters to the log message */
  public void addParameter(Serializable parameter);

  /**
   * ShortFormatter and SubstitutingFormatter pass the whole attribute map to parameter
   * substitution, so any key put here can feed the message.
   */
  public void putAttribute(Object key, Object value);
  public Object getAttribute(Object key);
  public Map getAttributes();
  public Object[] getParameters();

  /**
   * May be null; the formatters append it only when present.
   */
  public Throwable getThrowable();
}
