/*
 * Holds the registry's service settings in one Properties table whose fallback defaults are the
 * JVM system properties, so a key missing from the loaded files falls back to a system property of
 * the same name. Files are read from the context class path and merged, with "include" lists
 * expanded depth first. Settings for a type are keyed by its fully qualified name plus a suffix:
 * "class" names the implementation and "scope" names a ServiceScope constant. Reads and writes of
 * the shared table lock on it.
 */
package com.torvatec.psdz.common.registry;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.file.Files;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ServiceConfiguration {

    public enum ServiceScope {
        SINGLETON,
        SESSION,
        SESSION_PROVIDER,
        DEFAULT
    }

    public static final Logger sLogger = LoggerFactory.create();

    private final Properties mProperties = new Properties(System.getProperties());

    protected ServiceConfiguration(String... propertyFiles) {
        update(propertyFiles);
    }

    public void clear() {
        mProperties.clear();
    }

    /**
     * Clean of properties and reload all properties.
     */
    protected boolean update(final String... propertyFiles) {
        sLogger.info("initialization with property files: " + Arrays.toString(propertyFiles));
        Properties oldProperties = new Properties();
        oldProperties.putAll(mProperties);
        // The new table is built outside the lock so file loading does not block readers; only the
        // clear-and-copy swap below holds the lock.
        Properties newProperties = new Properties(System.getProperties());
        newProperties.putAll(load(propertyFiles));
        synchronized (mProperties) {
            mProperties.clear();
            mProperties.putAll(newProperties);
        }
        // Returns true only when the loaded entries differ from the previous ones, so callers can
        // drop cached state only on a real change.
        return !newProperties.equals(oldProperties);
    }

    private Properties load(final String[] pPropertyFiles) {
        Properties properties = new Properties();
        // Each result is put over the accumulated table, so later files in the array override keys
        // from earlier ones.
        for (final String propertyFile : pPropertyFiles) {
            properties.putAll(load(propertyFile.trim()));
        }
        return properties;
    }

    private Properties load(final String pPropertyFile) {
        Properties properties = new Properties();

        final Properties propertiesFromFile = Files.loadPropertiesFromContextClassPath(pPropertyFile);
        final String includes = propertiesFromFile.getProperty("include");
        if (includes != null) {
            // Included files are merged first so the including file's own entries win; for
            // include=b.properties,c.properties the order is b, then c, then this file.
            properties.putAll(load(includes.split(",")));
        }
        properties.putAll(propertiesFromFile);
        return properties;
    }

    protected Class<?> getImplementationClass(final Class<?> pInterface) {
        String className = getProperty(pInterface, "class");
        if (className != null) {
            try {
                // A configured name that cannot be loaded yields null with a warning, not the type
                // itself.
                return Thread.currentThread().getContextClassLoader().loadClass(className);
            } catch (ClassNotFoundException e) {
                sLogger.warn("Implementation for " + pInterface.getName() + " not found.", e);
                return null;
            }
        }
        // without a configured class, the class itself is used unless it is an interface or abstract
        if (pInterface.isInterface() || Modifier.isAbstract(pInterface.getModifiers())) {
            return null;
        }
        return pInterface;
    }

    protected void setImplementationClass(final Class<?> pInterface, final Class<?> pImplementation) {
        synchronized (mProperties) {
            setProperty(pInterface, "class", pImplementation.getName());
        }
    }

    protected ServiceScope getServiceScope(final Class<?> pInterface) {
        final String scope = getProperty(pInterface, "scope");
        // The value must match a constant name exactly, such as "SINGLETON"; any other text makes
        // valueOf throw IllegalArgumentException.
        return (scope != null) ? ServiceScope.valueOf(scope) : ServiceScope.DEFAULT;
    }

    private String getProperty(final Class<?> pInterface, final String pKey) {
        synchronized (mProperties) {
            return mProperties.getProperty(pInterface.getName() + "." + pKey);
        }
    }

    private void setProperty(final Class<?> pInterface, final String pKey, final String pValue) {
        synchronized (mProperties) {
            mProperties.put(pInterface.getName() + "." + pKey, pValue);
        }
    }

}
