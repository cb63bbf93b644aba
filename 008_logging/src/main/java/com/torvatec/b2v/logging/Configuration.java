package com.torvatec.b2v.logging;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Class used for any support being needed to deal with <code>java.util.Properties</code> used
 * in the context of logging. The properties are read from the classpath resource
 * <code>/b2vLogging.properties</code>, if present.
 */
class Configuration {

  /**
   * Returns property <code>pPropName</code>, or null if it cannot be found.
   */
  static String getProperty(String pPropName) {
    return properties.getProperty(pPropName);
  }
  
  /**
   * Returns property <code>pPropName</code>. If it cannot be found, <code>pDefaultValue</code> is
   * returned.
   */
  static String getProperty(String pPropName, String pDefaultValue) {
    return properties.getProperty(pPropName, pDefaultValue);
  }
  
  ////////////////////////////////////////////////////////////////////////////////////////////////
  //
  // private stuff
  //
  ////////////////////////////////////////////////////////////////////////////////////////////////

  private static final String PROPERTIES_FILE_NAME = "/b2vLogging.properties";
  /**
   * Filled once by the static initializer. A missing resource leaves it empty, so every lookup
   * returns null or the given default.
   */
  private static final Properties		properties = new Properties(); 

  static {
    initialize();
  }
  
  private static void initialize() {
    // The leading slash makes the name absolute on the classpath instead of relative to this
    // class's package.
    InputStream propsIn = Configuration.class.getResourceAsStream(PROPERTIES_FILE_NAME);
    if (null != propsIn) {
      try {
        properties.load(propsIn);
      }
      catch (IOException e) {
      }
      finally {
        try {
          propsIn.close();
        }
        catch (IOException e) {
        }
      }
    }
  }

}
