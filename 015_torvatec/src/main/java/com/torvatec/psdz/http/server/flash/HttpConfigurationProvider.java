/*
 * Reads HTTP settings from "http.properties" on the context class loader and exposes them through
 * typed getters with defaults. The constructor loads the file once per instance; if it is missing
 * or fails to load, the properties stay empty or partly filled and every getter falls back to its
 * default or null. getInstance creates a fresh provider each time, so every caller re-reads the
 * file. Integer settings go through parseIntProperty, except the response buffer size, which has
 * its own parsing.
 */
package com.torvatec.psdz.http.server.flash;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.file.Closeables;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.annotation.Nonnull;

import org.apache.log4j.Logger;

/**
 * Provides access to the HTTP configuration defined in the properties file {@link #PROPERTIES_FILE}.
 *
 */
public final class HttpConfigurationProvider {

  /** Is loaded from the context class path. */
  private static final String PROPERTIES_FILE = "http.properties";

  /**
   * Property keys looked up in the loaded file; each getter reads exactly one key.
   */
  private static final String CONNECTOR_TYPE = "connector.type";

  private static final String SOCKET_TIMEOUT = "socket.timeout";
  /**
   * Used when socket.timeout is absent, blank or not an integer.
   */
  private static final int SOCKET_TIMEOUT_DEFAULT = 2000 ;

  private static final String CONNECTOR_MAX_PORTS_TO_TRY = "connector.maxPortsToTry";
  private static final int CONNECTOR_MAX_PORTS_TO_TRY_DEFAULT = 20;

  private static final String MAX_CACHE_SIZE = "maxCacheSize";

  private static final String RESPONSE_BUFFER_SIZE = "response.buffer.size";

  private static final String MAX_CACHED_FILE_SIZE = "maxCachedFileSize";
  private static final String MAX_CACHED_FILES = "maxCachedFiles";
  private static final String FILE_URL_CACHE_ACTIVE = "fileUrlCacheActive";
  private static final String FALSE = "false";
  private static final String HTTP_BASE_URL = "url";

  private static final Logger sLogger = LoggerFactory.create();

  private final Properties mSystemProperties;

  /**
   * A missing file is only logged at info level; getters then return their defaults.
   */
  private HttpConfigurationProvider () {
    this.mSystemProperties = new Properties();

    InputStream httpProperties =
        Thread.currentThread().getContextClassLoader().getResourceAsStream(PROPERTIES_FILE);

    try {
      if (httpProperties == null) {
        sLogger.info(
            "Did not find " + PROPERTIES_FILE + " in the context class path, will retain default values.");
      } else {
        try {
          URL url = Thread.currentThread().getContextClassLoader().getResource(PROPERTIES_FILE);
          this.mSystemProperties.load(httpProperties);
          // The finally block below closes the stream again, covering the case where load throws
          // before this line.
          httpProperties.close();
          sLogger.info("loaded properties " + PROPERTIES_FILE + " from " + url.toExternalForm());
        } catch (final Exception e) {
          sLogger.info("Could not load " + PROPERTIES_FILE, e);
        }
      }
    } finally {
      Closeables.closeQuietly(httpProperties);
    }
  }

  /**
   * @return a newly loaded configuration provider, cannot be null.
   */
  public static HttpConfigurationProvider getInstance() {
    // No instance is reused, so each call pays for a class-path lookup and a file read.
    return new HttpConfigurationProvider();
  }

  public String getAlternativeURL() {
	  return getProperty(HTTP_BASE_URL);
  }

  /**
   * @return a map of parameters for the cache filter, keys: {@link #MAX_CACHE_SIZE},
   *         {@link #MAX_CACHED_FILE_SIZE}, {@link #MAX_CACHED_FILES}; if one of the parameters is not
   *         set, the property will not be present in the result and handled by the caller, e.g. by
   *         applying initialization defaults.
   */
  public Map<String, String> getCacheInitParams () {
    // Keys with blank values are left out, so callers can apply their own defaults.
    final Map<String, String> result = new HashMap<String, String>();
    getPropertyAndAddToMap(result, MAX_CACHE_SIZE);
    getPropertyAndAddToMap(result, MAX_CACHED_FILE_SIZE);
    getPropertyAndAddToMap(result, MAX_CACHED_FILES);
    return result;
  }

  public String getConnectorType () {
    return getProperty(CONNECTOR_TYPE);
  }

  private String getProperty (final @Nonnull String pPropertyName) {
    Precondition.notNull(pPropertyName, "pPropertyName");
    // Missing keys give null; callers treat null like blank text.
    if (this.mSystemProperties.containsKey(pPropertyName)) {
      final String value = this.mSystemProperties.getProperty(pPropertyName);
      return value;
    }
    return null;
  }

  private void getPropertyAndAddToMap (final Map<String, String> result, final String propertyName) {
    final String value = getProperty(propertyName);
    if (!StringUtil.isNullEmptyOrOnlyWhitespace(value)) {
      result.put(propertyName, value);
    }
  }

  /**
   * 1024 * 1024 = 1,048,576 bytes, returned when the property is blank or absent.
   */
  private static final int RESPONSE_BUFFER_SIZE_DEFAULT = 1024 * 1024; // = 1 MB

  public int getResponseBufferSize () {
    final String size = getProperty(RESPONSE_BUFFER_SIZE);
    if (StringUtil.isNullEmptyOrOnlyWhitespace(size)) {
      return RESPONSE_BUFFER_SIZE_DEFAULT;
    }
    int sizeAsInt;
    try {
      // An unparsable value such as "abc" gives 0, not the 1 MB default.
      sizeAsInt = Integer.parseInt(size);
    } catch (NumberFormatException e) {
      // return 0 in case of an exception
      sizeAsInt = 0;
    }
    return sizeAsInt;

  }

  public boolean isFileUrlCacheActive () {
    final String value = getProperty(FILE_URL_CACHE_ACTIVE);
    // Only the exact text "false" turns the cache off; absent, "FALSE" or any other value leaves
    // it on.
    if (FALSE.equals(value)) {
      return false;
    }
    return true;
  }

  public int getMaxNumberPortsToTry () {
	  int portsToTry = parseIntProperty(CONNECTOR_MAX_PORTS_TO_TRY, CONNECTOR_MAX_PORTS_TO_TRY_DEFAULT);
	  // Values from 0 to 999 are kept; anything else, e.g. 1500 or -3, falls back to 20.
	  if(portsToTry <  0 || portsToTry > 999){
		  sLogger.debug("Value ["+ portsToTry + "] is out of range [1 to 1000]. Using default port: ["+CONNECTOR_MAX_PORTS_TO_TRY_DEFAULT+"].");
		  portsToTry = CONNECTOR_MAX_PORTS_TO_TRY_DEFAULT;
	  }
	  return portsToTry;
  }

  /**
   * Returns the socket timeout as integer. If the property is either absent, incomplete (null,
   * empty or only whitespaces), or not parsable, {@link #SOCKET_TIMEOUT_DEFAULT} is returned.
   *
   * @return a value.
   */
  public int getSocketTimeout () {
    return parseIntProperty(SOCKET_TIMEOUT, SOCKET_TIMEOUT_DEFAULT);
  }

  /**
   * Returns the default when the name is null, the value is blank, or parsing fails; a parse
   * failure is logged at debug level.
   */
  private int parseIntProperty (final @Nonnull String pPropertyName, final int pDefaultValue) {
    int intValue = pDefaultValue;
    if (pPropertyName != null) {
      final String value = getProperty(pPropertyName);
      if (!StringUtil.isNullEmptyOrOnlyWhitespace(value)) {
        try {
          intValue = Integer.parseInt(value);
        } catch (final NumberFormatException ignoreNumberFormatException) {
          sLogger.debug("Could not parse argument [" + value + "] for property [" + pPropertyName
            + "] to int value. Using default [" + pDefaultValue + "]. Exception was: ", ignoreNumberFormatException);
        }
      }
    }
    return intValue;
  }
}
