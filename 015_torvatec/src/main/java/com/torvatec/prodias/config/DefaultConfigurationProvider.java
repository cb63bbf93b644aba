package com.torvatec.prodias.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

import com.torvatec.prodias.util.LoggerFactory;

/**
 * Settings from {@value ConfigurationPropertyKeys#PRODIAS_PROPERTIES}: first the one on the class
 * path, then the one in the working folder (or the file named by the system property
 * "prodias.properties"), then system properties of the same key; later ones win.
 */
public class DefaultConfigurationProvider implements ConfigurationProvider {

    private static final Log sLog = LoggerFactory.create();

    private final Properties mProperties = new Properties();

    public DefaultConfigurationProvider() {
        try (InputStream in = DefaultConfigurationProvider.class.getClassLoader()
                .getResourceAsStream(ConfigurationPropertyKeys.PRODIAS_PROPERTIES)) {
            if (in != null) {
                mProperties.load(in);
            }
        } catch (IOException e) {
            sLog.warn("could not read " + ConfigurationPropertyKeys.PRODIAS_PROPERTIES + " from class path", e);
        }
        File file = new File(System.getProperty(ConfigurationPropertyKeys.PRODIAS_PROPERTIES,
                ConfigurationPropertyKeys.PRODIAS_PROPERTIES));
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                mProperties.load(in);
            } catch (IOException e) {
                sLog.warn("could not read " + file, e);
            }
        }
    }

    @Override
    public synchronized String getStringProperty(String pKey, String pDefault) {
        String value = System.getProperty(pKey);
        if (value == null) {
            value = mProperties.getProperty(pKey);
        }
        return value == null ? pDefault : value.trim();
    }

    @Override
    public int getIntProperty(String pKey, int pDefault) {
        String value = getStringProperty(pKey, null);
        if (value == null) {
            return pDefault;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            sLog.warn("property " + pKey + " is no number: " + value + ", using " + pDefault);
            return pDefault;
        }
    }

    @Override
    public boolean getBooleanProperty(String pKey, boolean pDefault) {
        String value = getStringProperty(pKey, null);
        return value == null ? pDefault : Boolean.parseBoolean(value);
    }

    /**
     * A "log4j.logger.NAME" key also sets the level of that logger.
     */
    @Override
    public synchronized void setProperty(String pKey, String pValue) {
        mProperties.setProperty(pKey, pValue);
        if (pKey.startsWith(ConfigurationPropertyKeys.LOGGER_PREFIX)) {
            Logger.getLogger(pKey.substring(ConfigurationPropertyKeys.LOGGER_PREFIX.length()))
                    .setLevel(Level.toLevel(pValue));
        }
    }
}
