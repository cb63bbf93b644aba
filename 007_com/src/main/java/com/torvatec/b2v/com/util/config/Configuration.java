package com.torvatec.b2v.com.util.config;

import com.torvatec.b2v.com.logging.Errors;
import com.torvatec.b2v.logging.Category;
import com.torvatec.b2v.logging.Level;
import com.torvatec.b2v.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Configuration for this package. <code>config.properties</code>
 */
public class Configuration
{
    private static final Logger LOGGER = Logger.getLogger(Configuration.class);
    /**
     * Must stay below LOGGER, because the constructor runs during class initialization and logs on
     * failure. If the constructor throws, the first use of this class fails with
     * ExceptionInInitializerError.
     */
    private static final Configuration theInstance = new Configuration();
    private Properties data = new Properties();

    /**
     * @return The instance of configuration.
     */
    public static Configuration getInstance()
    {
        return theInstance;
    }

    /**
     * Loads the config file
     * @param configFileName Config filename. Has to be a existing file path. May not be null.
     * @throws ConfigurationException An error during loading occurred.
     */
    public void loadConfig(String configFileName) throws ConfigurationException
    {
        if (null == configFileName)
        {
            throw new ConfigurationException("Config file name must not be null.");
        }

        File configFile = new File(configFileName);
        if ((false != configFile.exists()) &&
            (false != configFile.isFile()) &&
            (false != configFile.canRead())
            )
        {
            InputStream is = null;
            try
            {
                try
                {
                    is = new FileInputStream(configFile);
                    // A readable file can still fail here. The IOException is then rethrown with
                    // the absolute path.
                    data.load(is);
                }
                finally
                {
                    if (null != is)
                    {
                        is.close();
                    }
                }
            }
            catch (IOException e)
            {
                throw new ConfigurationException("Cannot load config file \"" + configFile.getAbsolutePath() + "\"", e);
            }
        }
        else
        {
            throw new ConfigurationException("Config file \"" + configFile.getAbsolutePath() + "\" has to be a readable file");
        }
    }

    /**
     * Loads the config from {@link Properties}.
     * @param config Config to be loaded. Not null.
     */
    public void loadConfig(Properties config)
    {
        // Keys are added on top of the classpath defaults, and existing keys are overwritten. The
        // last load wins.
        this.data.putAll(config);
    }

    /**
     * Returns a configuration parameter from <code>config.properties</code> based on its category and name
     * @param category Category from file. Has to be existing.
     * @param parameter Parameter name.
     * @return Parameter value. Can be null.
     */
    public String getParameter(String category, String parameter)
    {
        // Keys are "category.parameter". For example, "B2V_com" and "Vehicle.ControlPort" look up
        // "B2V_com.Vehicle.ControlPort".
        return this.data.getProperty(category + "." + parameter);
    }

    /**
     * Returns a configuration parameter from <code>config.properties</code> based on its category and name.
     * @param category Category from file. Has to be existing.
     * @param parameter Parameter name.
     * @param mandatory Indicates whether the parameter is mandatory (true) or not (false).
     * @return Parameter value. Can be null.
     * @throws ConfigurationException Parameter missed in config file.
     */
    public String getParameter(String category, String parameter, boolean mandatory) throws ConfigurationException
    {
        String value = this.getParameter(category, parameter);

        // A missing optional parameter returns null without logging. Only a missing mandatory one
        // is logged and thrown.
        if ((null == value) && (true == mandatory))
        {
            String msg = "Mandatory configuration parameter category=" + category + " parameter=" + parameter + " missed.";
            LOGGER.log(Errors.CONFIGURATION_ERROR, msg, Level.ERROR, Category.CONFIGURATION);
            throw new ConfigurationException(msg);
        }

        return value;
    }

    /**
     * Returns a configuration parameter from <code>config.properties</code> based on its category and name
     * and parses it as long value.
     * @param category Category to be used to read value from file. Has to be existing.
     * @param parameter Name of value in file. Has to be existing.
     * @param mandatory Indicates whether the parameter is mandatory (true) or not (false).
     * @return Long parameter value. Can be null if not mandatory and missed.
     * @throws ConfigurationException Parameter missed in config file or not parseable.
     */
    public Long getLongParameter(String category, String parameter, boolean mandatory) throws ConfigurationException
    {
        String value = this.getParameter(category, parameter, mandatory);
        if (null == value)
        {
            return null;
        }

        try
        {
            // Values must be plain decimal digits with an optional sign. Trailing whitespace left
            // in the properties value makes "8080 " fail here.
            return new Long(value);
        }
        catch (NumberFormatException e)
        {
            String msg = "Configuration parameter category=" + category + " parameter=" + parameter + " cannot be parsed as long.";
            LOGGER.log(Errors.CONFIGURATION_ERROR, msg, Level.ERROR, Category.CONFIGURATION);
            throw new ConfigurationException(msg);
        }
    }

    /**
     * Reads the defaults from the config.properties resource next to this class, once per class
     * load.
     */
    private Configuration()
    {
        InputStream is = null;
        try
        {
            try
            {
                is = Configuration.class.getResourceAsStream("config.properties");
                this.data.load(is);
            }
            finally
            {
                if (null != is)
                {
                    is.close();
                }
            }
        }
        catch (IOException e)
        {
            LOGGER.log(Errors.CONFIGURATION_ERROR, "Cannot load configuration.", Level.FATAL, Category.CONFIGURATION, e);
            // Thrown from a constructor with no throws clause, so ConfigurationException is
            // unchecked.
            throw new ConfigurationException("Cannot load configuration.", e);
        }
    }
}
