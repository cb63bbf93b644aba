package com.torvatec.psdz.http.server.flash;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.google.common.io.Closeables;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Provides configuration parameters for the HTTP configuration of the PSdZ. The parameters can be set via the
 * "http.properties" file which must reside in the classpath. All parameters are optional, default values will be
 * used instead.
 * <p/>
 */
public final class HttpConfigurationProvider
{
    private static final String CONNECTOR_TYPE = "connector.type";
    private static final String FALSE = "false";
    private static final String FILE_URL_CACHE_ACTIVE = "fileUrlCacheActive";

    private static final String HTTP_BASE_URL = "url";
    private static final String MAX_CACHE_SIZE = "maxCacheSize";
    private static final String MAX_CACHED_FILE_SIZE = "maxCachedFileSize";
    private static final String MAX_CACHED_FILES = "maxCachedFiles";
    private static final String PROPERTIES_FILE = "http.properties";
    private static final String RESPONSE_BUFFER_SIZE = "response.buffer.size";
    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Stays empty when the file is missing or cannot be read, and then every getter returns its
     * default value.
     */
    private final Properties mSystemProperties = new Properties();

    /**
     * Creates a new provider, reading the properties file anew.
     * 
     * @return a new provider instance
     */
    public static HttpConfigurationProvider getInstance()
    {
        // Never cached. Every call reads http.properties again, so a changed file takes effect on
        // the next call.
        return new HttpConfigurationProvider();
    }

    /**
     * Loads the properties file from the context class path, if present.
     */
    private HttpConfigurationProvider()
    {
        // Resolved through the calling thread's context class loader, so threads with different
        // loaders may find different files.
        final InputStream properties =
            Thread.currentThread().getContextClassLoader().getResourceAsStream(HttpConfigurationProvider.PROPERTIES_FILE);
        try
        {
            if ( properties == null )
            {
                sLogger.info("Did not find " + HttpConfigurationProvider.PROPERTIES_FILE
                            + " in the context class path, will retain default values.");
            }
            else
            {
                try
                {
                    final URL url = Thread.currentThread().getContextClassLoader().getResource(
                        HttpConfigurationProvider.PROPERTIES_FILE);
                    // If loading fails partway, the entries read before the failure are kept.
                    mSystemProperties.load(properties);
                    properties.close();
                    sLogger.info("loaded properties " + HttpConfigurationProvider.PROPERTIES_FILE + " from "
                        + url.toExternalForm());
                }
                catch ( final Exception e )
                {
                    sLogger.info("Could not load " + HttpConfigurationProvider.PROPERTIES_FILE, e);
                }
            }
        }

        finally
        {
            // Also closes the stream on the failure path. A second close after the one above is
            // harmless.
            Closeables.closeQuietly(properties);
        }
    }

    /**
     * Get base http URL for PSdZ HTTP server.
     * 
     * @return The URL of the PSdZ HTTP server or null.
     */
    public String getAlternativeURL()
    {
        // Null when the "url" key is absent.
        return getProperty(HttpConfigurationProvider.HTTP_BASE_URL);
    }

    /**
     * Get parameters for the internal caching which can be configured using the "maxCacheSize", "maxCachedFileSize"
     * and "maxCachedFiles" properties.
     * 
     * @return A map of non-null and non-whitespace cache parameters.
     */
    public Map<String, String> getCacheInitParams() {
        // Contains only the cache keys that have a non-blank value. The map is empty when none are
        // set.
        final Map<String, String> result = new HashMap<>();

        getPropertyAndAddToMap(result, HttpConfigurationProvider.MAX_CACHE_SIZE);
        getPropertyAndAddToMap(result, HttpConfigurationProvider.MAX_CACHED_FILE_SIZE);
        getPropertyAndAddToMap(result, HttpConfigurationProvider.MAX_CACHED_FILES);

        return result;
    }

    /**
     * Get the value for the connector.type property.
     * 
     * @return The value of the connector.type property.
     */
    public String getConnectorType() {
        // Uses the same key as CONNECTOR_TYPE, written out as a literal.
        return getProperty("connector.type");
    }

    /**
     * Get a property from the properties read from the {@link HttpConfigurationProvider#PROPERTIES_FILE} file.
     * 
     * @param propertyName
     *            The name of the property to query.
     * @return The property or null if it wasn't found.
     */
    private String getProperty(final String propertyName)
    {
        // Returns null for a missing key, while a key that is present with an empty value returns
        // "".
        if ( mSystemProperties.containsKey(propertyName) )
        {
            final String value = mSystemProperties.getProperty(propertyName);
            return value;
        }
        return null;
    }

    /**
     * Get a property and add it to the passed map.
     * 
     * @param result
     *            The map.
     * @param propertyName
     *            The name of the property that shall be added to the map.
     */
    private void getPropertyAndAddToMap(final Map<String, String> result, final String propertyName) {
        final String value = getProperty(propertyName);
        if ( !StringUtil.isNullEmptyOrOnlyWhitespace(value) )
        {
            result.put(propertyName, value);
        }
    }

    /**
     * Get the intended HTTPResponseBuffer size.
     * <p>
     * Returns 1048576 if there is no value available in the property file, and 0 if the value cannot be parsed as
     * integer.
     * 
     * @return The intended response buffer size.
     */
    public int getResponseBufferSize() {

        final String size = getProperty(HttpConfigurationProvider.RESPONSE_BUFFER_SIZE);
        if ( StringUtil.isNullEmptyOrOnlyWhitespace(size) )
        {
            // The default is 1048576 bytes, which is 1 MiB.
            return 1048576;
        }
        int sizeAsInt;
        try
        {
            // The value is not trimmed. " 42" passes the blank check but fails to parse, so the
            // result is 0. Negative numbers are returned as they are.
            sizeAsInt = Integer.parseInt(size);
        }
        catch ( final NumberFormatException e )
        {
            sizeAsInt = 0;
        }
        return sizeAsInt;
    }

    /**
     * Check whether the url file cache is active. If the cache property is set to "false" the cache is disabled, in all
     * other cases it is enabled.
     * 
     * @return Flag indicating whether the url file cache is active.
     */
    public boolean isFileUrlCacheActive() {

        final String value = getProperty(FILE_URL_CACHE_ACTIVE);
        // An exact, case-sensitive comparison. Only "false" disables the cache, while "False" or a
        // missing key leave it enabled.
        if ( FALSE.equals(value) )
        {
            return false;
        }

        return true;
    }

}
