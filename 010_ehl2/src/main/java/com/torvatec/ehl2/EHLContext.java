package com.torvatec.ehl2;

import com.torvatec.ehl2.administration.ClientMapAdministration;
import com.torvatec.ehl2.administration.ClientMapAdministrationFactory;
import com.torvatec.ehl2.administration.ClientMapConfigurationEventListenerAdapter;
import com.torvatec.ehl2.administration.ConfigAdapter;
import com.torvatec.ehl2.administration.FilterAdministration;
import com.torvatec.ehl2.administration.FilterAdministrationFactory;
import com.torvatec.ehl2.administration.FilterConfigurationEventListenerAdapter;
import com.torvatec.ehl2.administration.FormatterAdministration;
import com.torvatec.ehl2.administration.FormatterAdministrationFactory;
import com.torvatec.ehl2.administration.FormatterConfigurationEventListenerAdapter;
import com.torvatec.ehl2.administration.HandlerAdministration;
import com.torvatec.ehl2.administration.HandlerAdministrationFactory;
import com.torvatec.ehl2.administration.HandlerConfigurationEventListenerAdapter;
import com.torvatec.ehl2.administration.I18NAdministration;
import com.torvatec.ehl2.administration.I18NAdministrationFactory;
import com.torvatec.ehl2.administration.I18NConfigurationEventListenerAdapter;
import com.torvatec.ehl2.administration.LoggerAdministration;
import com.torvatec.ehl2.administration.LoggerAdministrationFactory;
import com.torvatec.ehl2.administration.LoggerConfigurationEventListenerAdapter;
import com.torvatec.ehl2.configuration.CompositeConfigNodeImpl;
import com.torvatec.ehl2.configuration.ConfigManager;
import com.torvatec.ehl2.configuration.ConfigModel;
import com.torvatec.ehl2.configuration.ConfigProvider;
import com.torvatec.ehl2.configuration.ConfigProviderFactory;
import com.torvatec.ehl2.configuration.XmlConfigProvider;
import com.torvatec.ehl2.errorhandling.FaultManagement;
import com.torvatec.ehl2.errorhandling.spi.FaultManagementFactory;
import com.torvatec.ehl2.i18n.CompositeI18NManager;
import com.torvatec.ehl2.i18n.I18NManager;
import com.torvatec.ehl2.logging.FilterFactory;
import com.torvatec.ehl2.logging.FilterPool;
import com.torvatec.ehl2.logging.FormatterFactory;
import com.torvatec.ehl2.logging.FormatterPool;
import com.torvatec.ehl2.logging.HandlerFactory;
import com.torvatec.ehl2.logging.HandlerPool;
import com.torvatec.ehl2.logging.LogManager;
import com.torvatec.ehl2.logging.LoggerFactory;
import com.torvatec.ehl2.logging.LoggerPool;
import com.torvatec.ehl2.logging.spi.AdministrationException;
import com.torvatec.ehl2.spi.exception.EHLConfigurationException;
import com.torvatec.ehl2.spi.exception.EHLInitializationException;
import com.torvatec.ehl2.spi.exception.ObjectCreateException;
import com.torvatec.ehl2.spi.exception.ParameterException;
import com.torvatec.ehl2.util.internal.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This singleton class instantiates and provides (after it has been initialized by the static
 * initialize() method) the following resources:
 * - a LoggerFactory
 * - a HandlerFactory
 * - a LoggerPool
 * - a HandlerPool
 */
public class EHLContext
{
    /**
     * Static initializers run in textual order, so the cache field is still null here. The ternary
     * always resolves the class and stores it.
     */
    private static Logger logger = Logger.getLogger(
            EHLContext.ehlContextClass == null ? (EHLContext.ehlContextClass = classForName ("com.torvatec.ehl2.EHLContext")) : EHLContext.ehlContextClass);

    /** Key for the Factory for DL's */
    public static final String KEY_LOGGER_FACTORY = "com.torvatec.ehl2.logging.key_LoggerFactory";
    /** Key for the Pool for DL's */
    public static final String KEY_LOGGER_POOL = "com.torvatec.ehl2.logging.key_LoggerPool";
    /** Key for the Factory for Handlers */
    public static final String KEY_HANDLER_FACTORY = "com.torvatec.ehl2.logging.key_HandlerFactory";
    /** Key for the Pool for Handlers */
    public static final String KEY_HANDLER_POOL = "com.torvatec.ehl2.logging.key_HandlerPool";
    /** Key for the config provider class */
    public static final String KEY_CONFIG_PROVIDER = "com.torvatec.ehl2.configuration.ConfigProviderClass";
    /** Key for the logical cluster */
    public static final String KEY_CLUSTER = "com.torvatec.ehl2.configuration.cluster";
    /** Key for the FM plugin */
    public static final String KEY_FM_PROVIDER = "com.torvatec.ehl2.logging.key_FaultManagementProvider";
    /** Key for external config file */
    public static final String KEY_EXTERNAL_CONFIG_FILE = "com.torvatec.ehl2.configuration.key_externalcfgfile";
    /** Key for the config files that should be used (comma separated list) */
    public static final String KEY_CONFIG_SOURCES =  "com.torvatec.ehl2.config.sources";
    /** Key for setting validating of configuration */
    public static final String KEY_CONFIG_VALIDATION =  "com.torvatec.ehl2.config.validating";
    /** Name of the resource file containing the per default pre-set properties */
    public static final String RES_DEFAULT_PROPERTIES = "default.ehl.properties";
    /** Name of the file containing properties that can be set through Jars.
     * In this file the properties are specified, that can be interpreted with the standard mechanism.
     */
    public static final String RES_EXTERNAL_PROPERTIES = "ehl.properties";
    /**
     * Stores properties that cannot be set externally
     */
    public static final String RES_PROTECTED_PROPERTIES = "protected.ehl.properties";

    /** The default DL factory */
    public static final Class DEFAULT_LOGGER_FACTORY = EHLContext.jdkLoggerFactoryClass == null ? (EHLContext.jdkLoggerFactoryClass = classForName ("com.torvatec.ehl2.logging.spi.jdk.JDKLoggerFactory")) : EHLContext.jdkLoggerFactoryClass;
    /** The default DL pool */
    public static final Class DEFAULT_LOGGER_POOL = EHLContext.jdkLoggerPoolClass == null ? (EHLContext.jdkLoggerPoolClass = classForName ("com.torvatec.ehl2.logging.spi.jdk.JDKLoggerPool")) : EHLContext.jdkLoggerPoolClass;
    /** The default Handler factory */
    public static final Class DEFAULT_HANDLER_FACTORY = EHLContext.jdkHandlerFactoryClass == null ? (EHLContext.jdkHandlerFactoryClass = classForName ("com.torvatec.ehl2.logging.spi.jdk.JDKHandlerFactory")) : EHLContext.jdkHandlerFactoryClass;
    /** The default Handler pool */
    public static final Class DEFAULT_HANDLER_POOL = EHLContext.defaultHandlerPoolClass == null ? (EHLContext.defaultHandlerPoolClass = classForName ("com.torvatec.ehl2.logging.spi.DefaultHandlerPool")) : EHLContext.defaultHandlerPoolClass;

    /**
     * Filled by successive load calls in the constructor. A key loaded later replaces the value of
     * the same key loaded earlier.
     */
    private final Properties frameworkProperties = new Properties ();

    /**
     * Read and written only inside the class-level lock of getInstance and initialize.
     */
    private static EHLContext instance;

    private LoggerFactory loggerFactory;
    private LoggerPool loggerPool;
    private HandlerFactory handlerFactory;
    private HandlerPool handlerPool;
    private FormatterFactory formatterFactory;
    private FormatterPool formatterPool;
    private FilterFactory filterFactory;
    private FilterPool filterPool;

    private FaultManagementFactory fmFactory;

    private CompositeI18NManager i18nmgr;

    // cached class objects, resolved lazily by name
    static Class ehlContextClass;
    /**
     * These cache fields have no initializers, so the values stored by the field initializers
     * above survive. Adding "= null" would reset them after those initializers have run.
     */
    static Class jdkLoggerFactoryClass;
    static Class jdkLoggerPoolClass;
    static Class jdkHandlerFactoryClass;
    static Class defaultHandlerPoolClass;

    /** Hands out the singleton instance.<br>
     * The first time this method is called in a VM,
     * the EHL will be initialized automatically. This can also be done by calling initialize() at an earlier time;
     * doing that is recommended because the initialization takes comparatively much time and therefore
     * usually should be done at application startup.
     *
     * @return the instance of the context
     * @throws IllegalStateException if the EHLContext could not be automatically initialized.
     *                               Details will be logged in the FrameworkLog.
     */
    public static synchronized EHLContext getInstance () throws IllegalStateException
    {
	// Both methods lock the class, so the check and initialize run as one step. The lock is
	// reentrant, so calling initialize from here does not deadlock.
	if (instance == null)
	{

	    try
	    {
		final String msg = "[EHLContext.getInstance] EHL 2.0 autoinitialization - call EHLContext.initialize() at application startup to avoid a long response time at first use";
		FrameworkLog.log(msg, null);
		initialize ();
	    }
	    catch (EHLInitializationException e)
	    {
		FrameworkLog.log("[EHLContext.getInstance] Problems during autoinitialization", e);
		// The cause is logged above and also appended to the message as text. The thrown
		// IllegalStateException carries no cause object.
		throw new IllegalStateException ("Problems during autoinitialization!, EHL 2.0 Should be initialized once by calling EHLContext.initialize() " + e);
	    }
	}

	return instance;
    }

    /** Initialize the EHL.<br>
     * This method should be called exactly once per VM, at some time before the first use of methods in EHL.
     * If this method is not called, then it will be called automatically (with default parameters) at the first
     * call to EHLContext.getInstance();
     *
     * @throws EHLInitializationException if an error occurs during initialization.
     * @see #getInstance()
     **/
    public static synchronized void initialize () throws EHLInitializationException
    {
	if (instance == null)
	{
	    // The instance is assigned before the listeners, merges and FaultManagement run, because
	    // mergeExternalConfigurations reads its properties through instance. If a later step
	    // throws, instance stays set, and further calls to initialize or getInstance return
	    // without retrying.
	    instance = new EHLContext ();

            // setup administration listener(adapter)
            ConfigManager cm = ConfigManager.getInstance();

            // register I18NConfigurationEventListener
            I18NAdministration i18nAdmin = I18NAdministrationFactory.getInstance().createI18NAdministration();
            // All administration adapters are registered before the first mergeConfiguration call
            // below. Moving them after it would leave them unregistered during those merges.
            ConfigAdapter adapter = new I18NConfigurationEventListenerAdapter(i18nAdmin);
            adapter.registerAsListener(cm);

            // register FilterConfigurationEventListener
            FilterAdministration filterAdmin = FilterAdministrationFactory.getInstance().createFilterAdministration();
            adapter = new FilterConfigurationEventListenerAdapter(filterAdmin);
            adapter.registerAsListener(cm);

            // register FormatterConfigurationEventListener
            FormatterAdministration formatterAdmin = FormatterAdministrationFactory.getInstance().createFormatterAdministration();
            adapter = new FormatterConfigurationEventListenerAdapter(formatterAdmin);
            adapter.registerAsListener(cm);

            // register HandlerConfigurationEventListener
            HandlerAdministration handlerAdmin = HandlerAdministrationFactory.getInstance().createHandlerAdministration();
            adapter = new HandlerConfigurationEventListenerAdapter(handlerAdmin);
            adapter.registerAsListener(cm);

            // register LoggerConfigurationEventListener
            LoggerAdministration loggerAdmin = LoggerAdministrationFactory.getInstance().createLoggerAdministration();
            adapter = new LoggerConfigurationEventListenerAdapter(loggerAdmin);
            adapter.registerAsListener(cm);

            // register ClientMapConfigurationEventListener
            ClientMapAdministration clientMapAdmin = ClientMapAdministrationFactory.getInstance().createClientMapAdministration();
            adapter = new ClientMapConfigurationEventListenerAdapter(clientMapAdmin);
            adapter.registerAsListener(cm);

	    // Initialize the LogManager
	    LogManager.getInstance();

	    ConfigProviderFactory cpFactory = ConfigProviderFactory.getInstance();

	    ConfigModel model = null;

	    try
	    {
		// get the Model from the provider
		ConfigProvider cp = cpFactory.createConfigProvider();
		model = cp.getConfigModel();
	    }
	    catch (ParameterException pe)
	    {
		throw new EHLInitializationException("ConfigProviderFactory wasn't provided with correct parameters.", pe);
	    }
	    catch (ObjectCreateException oce)
	    {
		throw new EHLInitializationException("ConfigProviderFactory could not create ConfigProvider", oce);
	    }
	    catch (EHLConfigurationException ece)
	    {
		throw new EHLInitializationException("ConfigurationException in ConfigProvider", ece);
	    }

	    // A null model skips this merge, but the external config files are still merged.
	    if (model != null)
	    {
		try
		{
		    cm.mergeConfiguration(model);
		}
		catch (EHLConfigurationException ece)
		{
		    throw new EHLInitializationException("EHLConfigurationException during initialization!", ece);
		}
	    }

	    // get additional configuration from the configured config files
	    mergeExternalConfigurations();

	    // Now initialize the FaultManagement

	    try
	    {
		FaultManagement.initialize();
	    }
	    catch (EHLInitializationException e)
	    {
		// The exception is rethrown unchanged, so callers see the FaultManagement failure itself.
		throw e;
	    }
	}
    }

    /**
     * A resource that is absent gives a null stream, and Properties.load then throws
     * NullPointerException rather than IOException.
     */
    private void readResourceProps (ClassLoader cl, String resFile) throws IOException {
	InputStream propStream = cl.getResourceAsStream(resFile);
	try {
	    frameworkProperties.load(propStream);
	} finally {
	    if (propStream != null)
		propStream.close();
	}
    }

    /**
     *  Creates the internal structures
     *  and initializes them with the default values, except for those components that are listed in the framework properties.
     * @throws EHLInitializationException on problems reading the properties or creating the objects
     */
    private EHLContext () throws EHLInitializationException
    {
	// try to load properties files
	// default resource properties will be loaded as a basis before loading external ones

	ClassLoader contextCL = Thread.currentThread().getContextClassLoader();
	// Defaults and protected properties are read only through the loader of this class. The
	// external file may also be read through the thread's context loader.
	ClassLoader myCL = this.getClass().getClassLoader();
	String resFile = null;
	try
	{
	    // The order sets precedence: defaults first, then ehl.properties, then the protected file.
	    // Each later file overrides keys from the earlier ones.
	    resFile = RES_DEFAULT_PROPERTIES;
	    readResourceProps(myCL, resFile);
	    try {
		resFile = RES_EXTERNAL_PROPERTIES;
		try {
		    readResourceProps (myCL,  resFile);
		} catch (IOException | NullPointerException e) { // reading from this classloader failed, try context
		    // This fallback runs when loading throws IOException, or NullPointerException for a
		    // missing ehl.properties. If the context loader fails too, the file is skipped.
		    readResourceProps (contextCL,  resFile);
		}
	    }
	    catch (NullPointerException nullpex)
	    {
		// else, do nothing;
	    }
	    // Read last, so its keys override anything set in ehl.properties. A missing protected or
	    // default file fails initialization.
	    resFile = RES_PROTECTED_PROPERTIES;
	    readResourceProps (myCL,  resFile);
	}
	catch (Exception ioe)
	{
	    // resFile still names the file being read when the exception occurred.
	    throw new EHLInitializationException("Exception while trying to read framework property file " + resFile, ioe);
	}

	// instantiate the rest

	filterFactory = new FilterFactory ();
	formatterFactory = new FormatterFactory ();
	formatterPool = new FormatterPool ();
	filterPool = new FilterPool ();

	String key = null;

	try
	{
	    // instantiate the Factories and the Pools
	    try
	    {
		// key is updated before each step so that the ObjectCreateException below names the
		// property whose class had the wrong type.
		key = KEY_LOGGER_FACTORY;
		loggerFactory = (LoggerFactory) instantiate (key, DEFAULT_LOGGER_FACTORY);
		key = KEY_LOGGER_POOL;
		loggerPool = (LoggerPool) instantiate (key, DEFAULT_LOGGER_POOL);
		key = KEY_HANDLER_FACTORY;
		handlerFactory = (HandlerFactory) instantiate (key, DEFAULT_HANDLER_FACTORY);
		key = KEY_HANDLER_POOL;
		handlerPool = (HandlerPool) instantiate (key, DEFAULT_HANDLER_POOL);
		// FaultManagement
		key = KEY_FM_PROVIDER;
		// get FM provider plugin name
		String fqnFMName = (String) frameworkProperties.get(key);
		// fqnFMName is null when the key is absent from all three property files.
		fmFactory = new FaultManagementFactory (fqnFMName, frameworkProperties);
	    }
	    catch (ClassCastException e)
	    {
		// A configured class that loads but does not implement the expected interface ends here,
		// with its own error code.
		throw new ObjectCreateException (key, 3, e);
	    }
	}
	catch (ObjectCreateException oce)
	{
	    throw new EHLInitializationException("Error creating EHL objects.", oce);
	}

	i18nmgr = new CompositeI18NManager ();
    }

    /**
     * Creates the class named by the property key, or defaultClass when the key is unset. The
     * class needs an accessible no-argument constructor. A missing class and any other failure,
     * including errors thrown by the constructor or static initializer, are reported under
     * different codes.
     */
    private Object instantiate (String key, Class defaultClass) throws ObjectCreateException
    {
	String className;

	className = frameworkProperties.getProperty (key);
	try {
	    Class objectClass;
	    if (className == null) {
		objectClass = defaultClass;
		className = objectClass.getName();
	    } else {
		objectClass = Class.forName (className);
	    }
	    final Object res =  objectClass.newInstance ();
	    return res;
	}
	catch (ClassNotFoundException e) {
	    throw new ObjectCreateException (key, 4, e);
	}
	catch (Throwable t) {
	    throw new ObjectCreateException (key, 0, t);
	}
    }


    /**
     * Merges the XML files listed under KEY_CONFIG_SOURCES into the ConfigManager, in list order.
     * A system property overrides the framework property for both the file list and the validation
     * flag.
     */
    private static final void mergeExternalConfigurations() throws EHLInitializationException
    {

	ConfigManager cm = ConfigManager.getInstance();

	// first, check if validating or not validating is set in system properties or framework properties
	String vStr = System.getProperty(KEY_CONFIG_VALIDATION);
	if (vStr == null)
	    vStr = instance.getFrameworkProperty(KEY_CONFIG_VALIDATION);
	// Only "true", in any case, enables validation. An unset value or any other text gives false.
	boolean validating = new Boolean(vStr).booleanValue();

	// get the Strings representing the files from system or framework properties
	String configSources = System.getProperty(KEY_CONFIG_SOURCES);
	// If neither source defines the key, configSources is null and the StringTokenizer constructor
	// throws NullPointerException. An empty value merges no files.
	if (configSources == null)
	    configSources = instance.getFrameworkProperty(KEY_CONFIG_SOURCES);
	// split configSources by comma to get the config file names
	StringTokenizer st = new StringTokenizer(configSources, ", ");
	// Both comma and space act as delimiters, and empty tokens are skipped. For example, "a.xml,
	// b.xml" yields two names.
	List l = new ArrayList();
	while (st.hasMoreTokens())
	    l.add(st.nextToken());
	String[] cfgFilenames = new String[l.size()];
	for (int i = 0;i < l.size();i++)
	    cfgFilenames[i] = (String) l.get(i);

	// Set the optional list of config files to merge
	for (int i = 0;i < cfgFilenames.length;i++)
	{
	    // Files are merged one at a time in list order. The first failing file stops the loop, and
	    // the files already merged stay merged.
	    XmlConfigProvider cp = new XmlConfigProvider(cfgFilenames[i], validating);
	    try
	    {
		cm.mergeConfiguration(cp);
	    }
	    catch (EHLConfigurationException ece)
	    {
		throw new EHLInitializationException("EHLConfigurationException while trying to merge config in file " + cfgFilenames[i], ece);
	    }
	}
    }

    /**
     * Hands out the Factory, with which new Loggers can be created.
     *
     * @return The singleton instance of a LoggerFactory.
     **/
    public LoggerFactory getLoggerFactory ()
    {
	return loggerFactory;
    }

    /**
     * Hands out the Pool, in which Loggers can be looked up by name.
     *
     * @return The singleton instance of a LoggerPool.
     **/
    public LoggerPool getLoggerPool ()
    {
	return loggerPool;
    }

    /**
     * Hands out the Factory, with which new Handlers can be created.
     *
     * @return The singleton instance of a HandlerFactory.
     **/
    public HandlerFactory getHandlerFactory ()
    {
	return handlerFactory;
    }

    /**
     * Hands out the pool, in which Handlers can be looked up by name.
     *
     * @return The singleton instance of a HandlerPool.
     **/
    public HandlerPool getHandlerPool ()
    {
	return handlerPool;
    }

    /** Returns the value of the property or <CODE>null</CODE> if
     *  it does not exist.
     *  @param key the key of the property
     *  @return the value of the property (or <CODE>null</CODE> if it does not exist).
     */
    public String getFrameworkProperty (String key)
    {
	final String res = getFrameworkProperties().getProperty (key);

	return res;
    }

    /** Returns all the properties of the framework-internal Properties object.
     *  @return the properties.
     */
    public Properties getFrameworkProperties ()
    {
	return frameworkProperties;
    }

    /**
     * Hands out the Factory, with which new Filters can be created.
     *
     * @return The singleton instance of a FilterFactory.
     **/
    public FilterFactory getFilterFactory ()
    {
	return filterFactory;
    }

    /**
     * Hands out the Factory, with which new Formatters can be created.
     *
     * @return The singleton instance of a FormatterFactory.
     **/
    public FormatterFactory getFormatterFactory ()
    {
	return formatterFactory;
    }

    /**
     * Hands out the Pool, in which Filters can be looked up by name.
     *
     * @return The singleton instance of a FilterPool.
     **/
    public FilterPool getFilterPool ()
    {
	return filterPool;
    }

    /**
     * Hands out the Pool, in which Formatters can be looked up by name.
     *
     * @return The singleton instance of a FormatterPool.
     **/
    public FormatterPool getFormatterPool ()
    {
	return formatterPool;
    }

    /** Hands out the I18NManager. The I18NManager knows about all message resources
     *  and knows how to look up the messages.
     *
     * @return The singleton instance of an I18NManager.
     **/
    public I18NManager getI18NMgr ()
    {
	return i18nmgr;
    }

    /**
     * Hands out the concrete factory for EHLData.
     *
     * @return The factory (Singleton) for EHLData handling.
     **/
    public FaultManagementFactory getFaultManagementFactory ()
    {
	return fmFactory;
    }
    
    /**
     * Detaches every handlerref listed in the current config model from its logger or root logger.
     * Handlers that are no longer referenced can then be garbage collected. A failure for one
     * handler is logged, and the remaining handlers are still processed.
     */
    public synchronized void cleanUpApplication() {
	LoggerAdministration loggerAdmin = LoggerAdministrationFactory.getInstance().createLoggerAdministration();

        /*
         * the following code will parse all logger elements in the current EHL config model and
         * will remove the associations between loggers and handlers
         * this will make the handlers to be picked up by the GC 
         */
        
        ConfigManager currentEHLConfig = ConfigManager.getInstance();
        ConfigModel configModel = currentEHLConfig.getModel();
        // Every node reached by these casts must be a CompositeConfigNodeImpl, otherwise
        // ClassCastException ends the cleanup.
        CompositeConfigNodeImpl rootNode =  (CompositeConfigNodeImpl) configModel.getRootCN();
        List ehlConfigElements = rootNode.getChildren();
        for (int i = 0; i < ehlConfigElements.size(); i++) {
            CompositeConfigNodeImpl ehlConfigElement = (CompositeConfigNodeImpl)ehlConfigElements.get(i);
            // weak test for the name of the element
            if ((ehlConfigElement.getName() != null) && (ehlConfigElement.getName().equals("logger") || ehlConfigElement.getName().equals("rootLogger"))) {
                // we have a logger or rootLogger
                String loggerName = ehlConfigElement.getString("name");
                List loggerElements = ehlConfigElement.getChildren();
                for (int j = 0; j < loggerElements.size(); j++) {
                    CompositeConfigNodeImpl loggerElement = (CompositeConfigNodeImpl) loggerElements.get(j);
                    // weak test again
                    if ((loggerElement.getName() != null) && loggerElement.getName().equals("handlerref")) {
                        String handlerName = loggerElement.getValue();
        		try {
                    	    // A logger element whose name is absent or empty is treated as the
                    	    // root logger.
                    	    if ((loggerName == null) || (loggerName.length() == 0)) 
                                loggerAdmin.removeHandlerFromRootLogger(handlerName);
                	    else 
                	        loggerAdmin.removeHandlerFromLogger(loggerName, handlerName);
                	    
        		} catch (AdministrationException e) {
        		    FrameworkLog.log("Couldn't remove handler " + handlerName + "from logger " + loggerName + ".", e);
        		}
                    }
                }
            }
        }
    }    
    
    /**
     * Turns the checked ClassNotFoundException into an Error so it can be called from static field
     * initializers. A missing default class therefore makes loading EHLContext itself fail.
     */
    static Class
    classForName (String className)
    {
	try
	{
	    return Class.forName (className);
	}
	catch (ClassNotFoundException e)
	{
	    throw new NoClassDefFoundError (e.getMessage ());
	}
    }
}
