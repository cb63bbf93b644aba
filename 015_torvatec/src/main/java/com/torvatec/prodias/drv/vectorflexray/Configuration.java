package com.torvatec.prodias.drv.vectorflexray;

import com.torvatec.prodias.drv.vectorflexray.communication.FlexRayAddressMapping;
import com.torvatec.prodias.drv.vectorflexray.communication.FlexRaySlotDefinition;
import com.torvatec.prodias.drv.vectorflexray.communication.tp.FlexRayTpCommunication;
import com.torvatec.prodias.drv.vectorflexray.data.IntGroups;
import com.torvatec.prodias.drv.vectorflexray.exception.InvalidConfigurationException;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayClusterConfig;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayNetworkManagementConfig;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayRemoteWakeUpFrameConfig;
import com.torvatec.prodias.drv.vectorflexray.hardware.FlexRayStartupSyncConfig;
import com.torvatec.prodias.drv.vectorflexray.util.NumberParser;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.IntStream;

import org.apache.commons.logging.Log;

/**
 * Holds the driver configuration.
 */
public class Configuration
{
    /**
     * The leading slash makes the classpath lookup start at the root rather than at this class's
     * package.
     */
    private static final String DEFAULT_PROPERTIES_FILE = "/vector-flexray-defaults.properties";

    /**
     * No leading slash: Paths.get resolves this name against the working directory of the process.
     */
    private static final String OVERRIDE_PROPERTIES_FILE = "vector-flexray-override.properties";

    /**
     * All four predicates reject null, so a converter that yields null fails the value check.
     */
    private static final Predicate<Integer> POSITIVE_INT = i -> i != null && i > 0;

    private static final Predicate<Integer> POSITIVE_OR_ZERO_INT = i -> i != null && i >= 0;

    private static final Predicate<Long> POSITIVE_LONG = l -> l != null && l > 0;

    private static final Predicate<Long> POSITIVE_OR_ZERO_LONG = l -> l != null && l >= 0;

    /**
     * The typed getters below look up string literals that match these constants, so renaming a
     * constant does not change what is read.
     */
    public static final String FR_RCV_SLOT_IDS = "frRcvSlotIds";

    public static final String FR_SND_A1_TARGETS = "frSndA1Targets";

    public static final String FR_SND_A2_TARGETS = "frSndA2Targets";

    public static final String FR_SND_A3_TARGET = "frSndA3Target";

    public static final String FR_SND_TRY_UNBLOCK = "frSndTryUnblock";

    public static final String FR_SND_REVERSE_MODE = "frSndReverseMode";

    public static final String FR_TP_RCV_TIMEOUT_CR = "frTpRcvTimeoutCr";

    public static final String FR_TP_SND_TIMEOUT_BS = "frTpSndTimeoutBs";

    public static final String FR_TP_SND_CYCLE_TIME = "frTpSndCycleTime";

    public static final String FR_TP_SND_MAX_DATA_SIZE = "frTpSndMaxDataSize";

    public static final String FR_TP_RCV_BUFFER_SIZE = "frTpRcvBufferSize";

    public static final String FR_TP_RCV_MAX_DATA_SIZE = "frTpRcvMaxDataSize";

    public static final String FR_TP_RCV_CHECK_MSG_PADDING = "frTpRcvCheckMsgPadding";

    public static final String FR_TP_RCV_MSG_FILTER = "frTpRcvMsgFilter";

    private static final Log log = LoggerFactory.create();

    private final Properties properties;

    /**
     * Constructor.
     * 
     * @param args
     *            optional configuration arguments
     * @throws InvalidConfigurationException
     *             on configuration errors
     */
    public Configuration(final String[] args) throws InvalidConfigurationException
    {
        // Precedence is defaults, then the override file, then arguments. Only keys already
        // present in the defaults can be changed; other keys are ignored with a debug message.
        final Properties properties = new Properties();

        // load default properties
        try (InputStream defaultsStream = Configuration.class.getResourceAsStream(DEFAULT_PROPERTIES_FILE);)
        {
            if (defaultsStream == null)
            {
                throw new InvalidConfigurationException("Base configuration is missing.");
            }
            properties.load(defaultsStream);

            // Dumps every default key and value at debug level.
            if (log.isDebugEnabled())
            {
                properties.forEach((key, value) -> log.debug(key + " = " + value));
            }
        }
        catch (final IOException e)
        {
            throw new InvalidConfigurationException("Base configuration is missing.", e);
        }

        // create path to override properties file
        Path overrideFilePath = Paths.get(OVERRIDE_PROPERTIES_FILE);
        overrideFilePath = overrideFilePath.toAbsolutePath();

        // override properties file exists?
        if (Files.isRegularFile(overrideFilePath))
        {
            // load
            try (InputStream overrideStream = Files.newInputStream(overrideFilePath);)
            {
                // read all properties from file and put them into a properties object
                final Properties overrideProperties = new Properties();
                overrideProperties.load(overrideStream);

                // overwrite every default properties from the override file...
                overrideProperties.forEach((rawKey, rawValue) -> {

                    final String name = String.valueOf(rawKey);
                    final String value = String.valueOf(rawValue);

                    // new valid property?
                    final String previousValue = properties.getProperty(name);
                    // The override file cannot add keys. Values are not checked here; a bad value
                    // only fails later, when a typed getter converts it.
                    if (previousValue != null)
                    {
                        properties.setProperty(name, value);

                        log.debug(String.format("Overwrite property from override \"%s\"; old=%s, new=%s", name,
                                previousValue, value));
                    }
                    else
                    {
                        log.debug("Ignore unexpected property from override: " + name);
                    }
                });

            }
            catch (IllegalArgumentException | UnsupportedOperationException | IOException ex)
            {
                // The whole file is loaded before any value is applied, so a failed load leaves
                // every default in place and construction goes on.
                log.warn(String.format("Unable to load override properties from '%s': %s", overrideFilePath,
                        ex.getMessage()));
            }
        }

        // handle arguments...
        if (args != null)
        {
            for (final String arg : args)
            {
                final int delimIndex = arg.indexOf('=');
                // Splits at the first '='. For example, "frNmActive=true" gives key "frNmActive"
                // and value "true", and a value may itself contain '='. The key needs at least two
                // characters before '=', so "a=1" and "=1" are ignored.
                if (delimIndex > 1)
                {
                    final String key = arg.substring(0, delimIndex).trim();
                    final String value = arg.substring(delimIndex + 1).trim();

                    // Arguments are applied after the override file, so an argument wins over both
                    // other sources.
                    final String property = properties.getProperty(key);
                    if (property != null)
                    {
                        // this is a valid property; set this value to the properties
                        properties.setProperty(key, value);

                        log.debug(
                                String.format("Overwrite property from argument \"%s\"; old=%s, new=%s", key, property,
                                        value));
                    }
                    else
                    {
                        // ignore unexpected property
                        log.debug("Ignore unexpected property from argument: " + key);
                    }
                }
                // else: ignore arguments without existing property...
                else
                {
                    log.debug("Ignore non-property from argument: " + arg);
                }
            }
        }

        this.properties = properties;
    }

    /**
     * Returns the name of the application in general.
     * 
     * @return Desired name of the application
     */
    public String getAppName()
    {
        // The fallback applies only if the defaults file lacks "appName", since no later source
        // can add keys.
        return properties.getProperty("appName", "ProDiaS-FlexRay");
    }

    /**
     * Returns the name of the dll.
     * 
     * @return Name of the dll
     */
    public String getDllName()
    {
        return properties.getProperty("dllName", "FlexRayDllWrapperRelease");
    }

    /**
     * Returns the FlexRay startup configuration from the properties.
     * 
     * @return FlexRay startup configuration
     * @throws InvalidConfigurationException
     *             if values of invalid type exist at the properties
     */
    public FlexRayStartupSyncConfig flexRayStartupSyncConfigurationFromProperties()
            throws InvalidConfigurationException
    {
        // For each key below, an absent key leaves the builder default. A value that cannot be
        // converted or fails its check throws InvalidConfigurationException.
        final FlexRayStartupSyncConfig.FlexRayStartupSyncConfigBuilder builder = FlexRayStartupSyncConfig.builder();

        // Enum valueOf needs the exact constant name, case included.
        addValueIfPresent(properties, "frCsType", FlexRayStartupSyncConfig.ColdStartType::valueOf, Objects::nonNull,
                builder::coldStartType);

        // Startup sync slot ids may be 0, whereas network management and wake-up slot ids must be
        // greater than 0.
        addValueIfPresent(properties, "frCsStartupSync1SlotId", NumberParser::parseInt, POSITIVE_OR_ZERO_INT,
                builder::startupSync1SlotId);

        addValueIfPresent(properties, "frCsStartupSync2SlotId", NumberParser::parseInt, POSITIVE_OR_ZERO_INT,
                builder::startupSync2SlotId);

        return builder.build();
    }

    /**
     * Returns the FlexRay network management configuration from the properties.
     * 
     * @return FlexRay network management configuration
     * @throws InvalidConfigurationException
     *             if values of invalid type exist at the properties
     */
    public FlexRayNetworkManagementConfig flexRayNetworkManagementFromProperties() throws InvalidConfigurationException
    {
        final FlexRayNetworkManagementConfig.FlexRayNetworkManagementConfigBuilder builder = FlexRayNetworkManagementConfig
                .builder();

        // Boolean.valueOf never fails: any text other than "true", ignoring case, gives false, so
        // a misspelled value disables the option.
        addValueIfPresent(properties, "frNmActive", Boolean::valueOf, Objects::nonNull, builder::active);

        addValueIfPresent(properties, "frNmSlotId", NumberParser::parseInt, POSITIVE_INT, builder::slotId);

        addValueIfPresent(properties, "frNmCycleOffset", NumberParser::parseInt, POSITIVE_OR_ZERO_INT,
                builder::cycleOffset);

        addValueIfPresent(properties, "frNmCycleRepetition", NumberParser::parseInt, POSITIVE_INT,
                builder::cycleRepetition);

        addValueIfPresent(properties, "frNmMessage", Hex::asByteArray, Objects::nonNull, builder::message);

        return builder.build();
    }

    /**
     * Returns the FlexRay remote wake up frame configuration from the properties.
     * 
     * @return FlexRay remote wake up frame configuration
     * @throws InvalidConfigurationException
     *             if values of invalid type exist at the properties
     */
    public FlexRayRemoteWakeUpFrameConfig flexRayRemoteWakeUpFrameFromProperties()
            throws InvalidConfigurationException
    {
        final FlexRayRemoteWakeUpFrameConfig.FlexRayRemoteWakeUpFrameConfigBuilder builder = FlexRayRemoteWakeUpFrameConfig
                .builder();

        addValueIfPresent(properties, "frRwufActive", Boolean::valueOf, Objects::nonNull, builder::active);

        addValueIfPresent(properties, "frRwufSlotId", NumberParser::parseInt, POSITIVE_INT, builder::slotId);

        addValueIfPresent(properties, "frRwufCycleOffset", NumberParser::parseInt, POSITIVE_OR_ZERO_INT,
                builder::cycleOffset);

        addValueIfPresent(properties, "frRwufCycleRepetition", NumberParser::parseInt, POSITIVE_INT,
                builder::cycleRepetition);

        addValueIfPresent(properties, "frRwufMessage", Hex::asByteArray, Objects::nonNull, builder::message);

        return builder.build();
    }

    /**
     * Returns the FlexRay transport protocol configuration from the properties.
     * 
     * @return FlexRay transport protocol configuration
     * @throws InvalidConfigurationException
     *             if a value of invalid type exists at the properties
     */
    public FlexRayTpCommunication.Configuration flexRayTpCommunicationConfigurationFromProperties()
            throws InvalidConfigurationException
    {
        try
        {
            final FlexRayTpCommunication.Configuration.ConfigurationBuilder builder = FlexRayTpCommunication.Configuration
                    .builder();

            addValueIfPresent(properties, "frTpSndTimeoutBs", NumberParser::parseLong, POSITIVE_LONG,
                    builder::timeoutBs);

            addValueIfPresent(properties, "frTpSndCycleTime", NumberParser::parseLong, POSITIVE_LONG,
                    builder::cycleTime);

            addValueIfPresent(properties, "frTpSndMaxDataSize", NumberParser::parseInt, POSITIVE_INT,
                    builder::maxSendDataSize);

            // Buffer size may be 0; the other sizes and all timeouts must be greater than 0.
            addValueIfPresent(properties, "frTpRcvBufferSize", NumberParser::parseInt, POSITIVE_OR_ZERO_INT,
                    builder::bufferSize);

            addValueIfPresent(properties, "frTpRcvMaxDataSize", NumberParser::parseInt, POSITIVE_INT,
                    builder::maxReceiveDataSize);

            addValueIfPresent(properties, "frTpRcvTimeoutCr", NumberParser::parseLong, POSITIVE_LONG,
                    builder::timeoutCr);

            addValueIfPresent(properties, "frTpRcvCheckMsgPadding", Boolean::valueOf, Objects::nonNull,
                    builder::checkMsgPadding);

            addValueIfPresent(properties, "frTpRcvMsgFilter", Boolean::valueOf, Objects::nonNull,
                    builder::incomingTpMessageFilterActive);

            // An empty list passes, because min() falls back to 0; a single negative id rejects
            // the whole property.
            addValueIfPresent(properties, "frRcvSlotIds", s -> new IntGroups(s).getAllValues(),
                    ints -> IntStream.of(ints).min().orElse(0) >= 0, builder::receiveSlotIds);

            addValueIfPresent(properties, "frSndA1Targets", FlexRayAddressMapping::fromString, Objects::nonNull,
                    builder::sendA1Targets);

            addValueIfPresent(properties, "frSndA2Targets", FlexRayAddressMapping::fromString, Objects::nonNull,
                    builder::sendA2Targets);

            addValueIfPresent(properties, "frSndA3Target", FlexRaySlotDefinition::fromString, Objects::nonNull,
                    builder::sendA3Target);

            addValueIfPresent(properties, "frSndTryUnblock", Boolean::valueOf, Objects::nonNull,
                    builder::sendTryUnblock);

            addValueIfPresent(properties, "frSndReverseMode", Boolean::valueOf, Objects::nonNull,
                    builder::sendReverseMode);

            return builder.build();
        }
        catch (final IllegalArgumentException iae)
        {
            // addValueIfPresent already wraps conversion errors, so this catch only sees an
            // IllegalArgumentException raised by the builder itself, for example from build().
            throw new InvalidConfigurationException("Illegal argument in configuration.", iae);
        }
    }

    /**
     * Returns the FlexRay cluster configuration from the properties.
     * 
     * @return FlexRay cluster configuration
     * @throws InvalidConfigurationException
     *             if a value of invalid type exists at the properties
     */
    public FlexRayClusterConfig flexRayClusterConfigurationFromProperties() throws InvalidConfigurationException
    {
        // prepare a valid Java bean FlexRay cluster configuration object
        final FlexRayClusterConfig frCC = new FlexRayClusterConfig();

        // run through the property list
        for (final Map.Entry<Object, Object> entry : properties.entrySet())
        {
            // key and value fetched
            String fieldName = String.valueOf(entry.getKey());
            final String stringValue = String.valueOf(entry.getValue());

            // cluster option?
            if (fieldName.startsWith("frCl_"))
            {
                try
                {
                    // remove prefix
                    fieldName = fieldName.substring(5);

                    // prepare value
                    final int intValue = NumberParser.parseInt(stringValue);

                    // try to find field
                    final Field field = frCC.getClass().getField(fieldName);

                    // set value (on exception the field does not exist or the type is incompatible!)
                    field.set(frCC, intValue);
                }
                // thrown by parseInt():
                catch (final NumberFormatException e)
                {
                    throw new InvalidConfigurationException(
                            "Invalid FlexRay cluster configuration value: " + stringValue, e);
                }
                // thrown by getField():
                catch (final NoSuchFieldException e)
                {
                    throw new InvalidConfigurationException(
                            "Unknown FlexRay cluster configuration value: " + fieldName, e);
                }
                // thrown by field.set()
                catch (IllegalArgumentException | IllegalAccessException e)
                {
                    throw new InvalidConfigurationException(
                            "Unable to set cluster configuration value: " + fieldName, e);
                }
            }
        }

        return frCC;
    }

    /**
     * Fetches the property value by key and converts it by the given converter to the correct type. The converted value
     * is then sent to the given consumer. Additionally a predicate can be used to reject values that did not match the
     * predicate.
     * 
     * @param props
     *            the properties
     * @param propName
     *            name of the property
     * @param conv
     *            converting function
     * @param tester
     *            test predicate
     * @param sink
     *            consumer to receive the converted value
     * @param <T>
     *            the property type
     * @throws InvalidConfigurationException
     *             on configuration errors
     */
    private static <T> void addValueIfPresent(final Properties props, final String propName,
            final Function<String, T> conv, final Predicate<T> tester, final Consumer<T> sink)
            throws InvalidConfigurationException
    {
        // Null props stores nothing. A null propName throws NullPointerException outside the try
        // and is not wrapped. A null tester skips the check.
        if (props != null)
        {
            // get property by name
            final String propValue = props.getProperty(Objects.requireNonNull(propName));

            if (propValue != null)
            {
                try
                {
                    // convert the value
                    final T convertedValue = Objects.requireNonNull(conv).apply(propValue);

                    // val is tested -> exception if tested and not valid
                    if (tester != null && !tester.test(convertedValue))
                    {
                        // This exception is caught by the catch below and wrapped again, so the
                        // caller sees the conversion message with the failed check as its cause.
                        throw new InvalidConfigurationException(String
                                .format("Configuration value check failed. [%s = %s]", propName, propValue));
                    }

                    // finally set the converted value
                    Objects.requireNonNull(sink).accept(convertedValue);
                }
                catch (final Exception e)
                {
                    throw new InvalidConfigurationException(
                            String.format("Unable to convert and store the configuration value. [%s = %s]", propName,
                                    propValue),
                            e);
                }
            }
            // else: property is not set and thus ignored
        }
        // else: properties not set; thus nothing to store
    }
}
