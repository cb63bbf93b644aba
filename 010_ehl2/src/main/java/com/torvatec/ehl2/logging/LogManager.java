package com.torvatec.ehl2.logging;

import com.torvatec.ehl2.EHLContext;
import com.torvatec.ehl2.clientmapping.Application;
import com.torvatec.ehl2.clientmapping.ClientMap;

/**
 * The LogManager class is the central logging access point.
 * It provides methods that allow derivation of Loggers by their name.
 */
public class LogManager {
  static { com.torvatec.ehl2.EHLContext.getInstance(); }

  private final LoggerFactory loggerFactory;
  private final LoggerPool    loggerPool;
    
  private static LogManager instance;
  private ClientMap cMap;
  
  /**
   * Factory and pool are taken from the context once and kept for the life of this instance.
   */
  private LogManager(EHLContext ctx) {
    this.loggerFactory = ctx.getLoggerFactory();
    this.loggerPool = ctx.getLoggerPool();
  }
  
  public static LogManager getInstance()
    throws IllegalStateException
  {
    if (instance == null) {
      EHLContext ctx = EHLContext.getInstance();
      instance = new LogManager(ctx);
    }
    return instance;
  }

  /** returns a Logger with a given name. */
  public Logger getLogger(String name) {
    Logger res;
    // Lookup and insert run under the pool's lock, so two callers asking for the same name get the
    // same Logger.
    synchronized (loggerPool) {   
      res = loggerPool.getExistingLogger(name);  
      if (res == null) {
        res = loggerFactory.createLogger(name);
        loggerPool.putLogger(name, res);    
      }  
    }
    return res;    
  }
  /** returns a logger named after the application the given <code>Class</code>
   *  is mapped to, or after the class itself if it is not mapped.
   *  @param origin the name is derived from the given class.
   *  @return the <code>Logger</code>. */
  public Logger getLogger(Class origin) {
    String name = origin.getName();
    // Classes the client map does not know fall back to their own fully qualified class name.
    String mappedName = mapLoggerName(name);
    return getLogger(mappedName);
  }
  /** return a <code>Logger</code> assigned to the class of the given object.
   *  @param origin the name is derived from the given object's class. <br>
   *  @return the <code>Logger</code>. */
  public Logger getLogger(Object origin) {
    return getLogger(origin.getClass());
  }

  public Logger getRootLogger() {
    Logger res = loggerPool.getRootLogger();
    return res;
  }
  
  private String mapLoggerName(String name) {
    String appName = clientMap().getApplicationName(name);
    if (appName.equals(Application.UNKNOWN)) {
      appName = name;
    }
    return appName;
  }

  /**
   * Fetched on first class-based lookup only; getLogger(String) never touches the client map.
   */
  private ClientMap clientMap() {
    if (cMap == null) {
      cMap = ClientMap.getInstance();
    }
    return cMap;
  }
}
