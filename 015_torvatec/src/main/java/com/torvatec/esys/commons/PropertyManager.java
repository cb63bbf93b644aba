package com.torvatec.esys.commons;

import com.torvatec.esys.Version;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.format.CodingCommonIdFormat;
import com.torvatec.esys.commons.format.CodingSystemSupplierIdFormat;
import com.torvatec.esys.commons.format.IntegerFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.commons.format.TesterIdentifierFormat;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.StringUtils;
import com.torvatec.esys.commons.util.SystemUtils;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Provides access to the properties in Esys.properties and to the properties of
 * the user in EsysUser.properties
 */
public final class PropertyManager {
	/**
	 * All state is static. Only listener registration is synchronized; loading, reading and
	 * writing are not.
	 */
	private static final int CONFIG_TYPE_APP = 1, CONFIG_TYPE_USER = 2;
	public static final String CHANGE_PROPERTY_SAVE_PROPERTIES = "properties-saved";
	public static final String PROPERTY_VALUE_CONFIG_TYPE_APP = "app";
	public static final String PROPERTY_VALUE_CONFIG_TYPE_USER = "user";
	private static Properties esysPropertiesApp = new Properties();
	private static Properties esysPropertiesUser = new Properties();
	private static Logger logger = Logger.getLogger(PropertyManager.class);
	/**
	 * PropertyChangeSupport needs a source bean. The private instance serves only as that source.
	 */
	private static PropertyChangeSupport change = new PropertyChangeSupport(new PropertyManager());
	private static boolean load = false;
	private static File configurationFile = null;
	private static boolean debugMode = false;
	private static List<String> log = new ArrayList<>();

	private PropertyManager() {
		super();
	}

	/**
	 * Get the Esys.properties
	 * 
	 * @return the application property file
	 */
	private static File getPropertyFileApp() {
		if (configurationFile != null) {
			return configurationFile;
		}
		return new File(getEsysConfigDirApp(), "Esys.properties");
	}

	/**
	 * Replaces all properties with the entries of the buffer
	 * 
	 * @param buf    the properties in textual form
	 * @throws EsysException
	 */
	public static void resetProperties(byte[] buf) throws EsysException {
		ByteArrayInputStream in = new ByteArrayInputStream(buf);
		// Clearing first makes keys absent from the buffer disappear. If load fails, the app
		// properties are left empty or partly filled. User properties and the load flag are
		// untouched.
		esysPropertiesApp.clear();
		try {
			esysPropertiesApp.load(in);
		} catch (IOException ex) {
			throw new EsysException("C261"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns all properties as a textual buffer
	 * 
	 * @return returns the properties in textual form
	 * @throws EsysException
	 */
	public static byte[] copyProperties() throws EsysException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Properties.store escapes in ISO-8859-1, so the bytes can be fed back to
			// resetProperties(byte[]).
			esysPropertiesApp.store(out, ""); //$NON-NLS-1$
		} catch (IOException ex) {
			throw new EsysException("C260"); //$NON-NLS-1$
		}
		return out.toByteArray();
	}
    
    /**
     * List properties in a String
     * 
     * @return string with the properties
     */
    public static String listProperties(){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		String proplist = null;
		// Properties.list shortens long values to 37 characters plus "...", so this text is for
		// display, not for reloading.
		esysPropertiesApp.list(ps);
		try {
			// ISO-8859-1 is a charset every Java platform must support, so the catch is not
			// expected to run.
			proplist = baos.toString("ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return proplist;
    }

	/**
	 * Creates the standard properties file Esys.properties
	 * 
	 * @param dataDir the data directory
	 * @throws EsysException
	 */
	public static void createDefaultProperties(File dataDir) throws EsysException {
		URL resourceURL = PropertyManager.class.getClassLoader().getResource("Esys.properties"); //$NON-NLS-1$
		if (resourceURL == null) {
			throw new EsysException("C093", new Object[] { "Esys.properties" }); //$NON-NLS-1$
		}
		try (BufferedInputStream is = new BufferedInputStream(resourceURL.openStream())) {
			// The defaults are merged into the current app properties without clearing them first.
			// The home paths below then override whatever the bundled file holds.
			esysPropertiesApp.load(is);
		} catch (IOException ex) {
			throw new EsysException("C095", new Object[] { resourceURL.toString() }, ex); //$NON-NLS-1$
		}
		// the home directory must be set
		esysPropertiesApp.setProperty("Path.Home", dataDir.getAbsolutePath()); //$NON-NLS-1$
		esysPropertiesApp.setProperty("Path.PsdzHome", dataDir.getAbsolutePath()); //$NON-NLS-1$
		// This writes to the configuration file if one is set, otherwise into the app config
		// directory, which must already exist.
		saveProperties();
	}

	/**
	 * Loads the Esys.properties and EsysUser.properties, might use values they
	 * contain the debug Mode
	 */
	private static void loadProperties() {
		File propertyFile = getPropertyFileApp();
		// The app file is required, while the user file below is optional.
		if (!propertyFile.exists()) {
			throw new EsysIllegalStateException("C092", new Object[] { buildFileName(propertyFile) }); //$NON-NLS-1$
		}
		loadProperties(propertyFile, esysPropertiesApp);
		// With an explicit configuration file, EsysUser.properties is never read, and debugMode is
		// not refreshed from this load.
		if (configurationFile != null) {
			return;
		}

		propertyFile = new File(getEsysConfigDirUser(), "EsysUser.properties"); //$NON-NLS-1$
		if (propertyFile.exists()) {
			loadProperties(propertyFile, esysPropertiesUser);
		}
		// This is read after the user file, so a user value can turn debug mode on or off. It does
		// not reload, because load is already true.
		debugMode = getPropertyAsBoolean("debug.mode"); //$NON-NLS-1$
	}

	/**
	 * Returns the absolute path of the file
	 * 
	 * @param file the file to handle
	 * @return the path to the file
	 */
	private static Object buildFileName(File file) {
		// The canonical path is preferred for messages, and the absolute path is the fallback when
		// resolving fails.
		try {
			return file.getCanonicalPath();
		} catch (IOException ex) {
			return file.getAbsolutePath();
		}
	}

	/**
	 * Loads the properties and stores the values in propertiesResult
	 * 
	 * @param propertyFile     File to load the properties from
	 * @param propertiesResult Properties to store the values in
	 */
	private static void loadProperties(File propertyFile, Properties propertiesResult) {
		// Every file read is recorded for getLogMessages.
		log.add("loading " + propertyFile.getAbsolutePath());
		try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(propertyFile))) {
			propertiesResult.load(bis);
		} catch (IOException ex) {
			throw new EsysIllegalStateException("C004", new Object[] { buildFileName(propertyFile) }, ex); //$NON-NLS-1$
		}
	}

	/**
	 * Saves all properties to Esys.properties and EsysUser.properties
	 * 
	 * @throws EsysException
	 */
	public static void saveProperties() throws EsysException {
		File propertyFile = getPropertyFileApp();
		saveProperties(propertyFile, esysPropertiesApp);
		if (configurationFile != null) {
			return;
		}
		// Only user values that differ from the app value are written. For example, user
		// language=de with app language=de is dropped from EsysUser.properties, and from then on
		// the app value governs.
		Properties tmp = new Properties();
		Enumeration<?> user = esysPropertiesUser.keys();
		while (user.hasMoreElements()) {
			String key = (String) user.nextElement();
			String value = esysPropertiesUser.getProperty(key);
			if (!value.equals(esysPropertiesApp.getProperty(key))) {
				tmp.setProperty(key, value);
			}
		}

		propertyFile = new File(getEsysConfigDirUser(), "EsysUser.properties"); //$NON-NLS-1$
		saveProperties(propertyFile, tmp);

		// This fires only when the user file was written too; the early return for an explicit
		// configuration file fires nothing. Old and new values are both null, so
		// PropertyChangeSupport does not suppress the event as unchanged.
		change.firePropertyChange(CHANGE_PROPERTY_SAVE_PROPERTIES, null, null);
	}

	/**
	 * Writes a the properties in an output file
	 * 
	 * @param propertyFile the output file
	 * @param properties   the properties
	 * @throws EsysException
	 */
	private static void saveProperties(File propertyFile, Properties properties) throws EsysException {
		// The exception and the log message below both need the file.
		EsysPreconditions.nonNull(propertyFile);
		try {
			try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(propertyFile))) {
				properties.store(out, "E-Sys " + Version.getNumber()); //$NON-NLS-1$
			}
			// In production cases the data directory should be set.
			// During development this is not required.
			try {
				// This only checks whether Path.Home names an existing directory, to choose
				// between the logger and stdout. If nothing is loaded yet, this call starts the
				// lazy load.
				getPropertyDataDirectory();
				if (logger.isEnabledFor(Log.DEBUG)) {
					logger.log(Log.DEBUG, "Saved E-Sys Properties in " + propertyFile.getAbsolutePath()); //$NON-NLS-1$
				}
			} catch (EsysException isNotSet) {
				System.out.println("Saved E-Sys Properties in " + propertyFile.getAbsolutePath()); //$NON-NLS-1$
			}
		} catch (IOException ex) {
			throw new EsysException("C094", new Object[] { propertyFile.getAbsolutePath() }, ex);
		}
	}

	/**
	 * Validates application properties. Resets illegal values to valid values.
	 *
	 * @return true if all properties were valid, false otherwise
	 */
	private static boolean validateEsysAppProperties() {
		// Each key is read with "" as default, so a missing key counts as invalid and gets its
		// fallback. On a fresh file this adds all of these keys and makes the method return false.
		boolean valid = true;

		String language = esysPropertiesApp.getProperty("language", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Only "en" and "de" are accepted; anything else becomes "de".
		if (!Locale.ENGLISH.getLanguage().equals(language) && !Locale.GERMAN.getLanguage().equals(language)) {
			esysPropertiesApp.setProperty("language", Locale.GERMAN.getLanguage());
			valid = false;
		}

		String loglevel = esysPropertiesApp.getProperty("loglevel", ""); //$NON-NLS-1$ //$NON-NLS-2$
		boolean levelIsValid = false;
		try {
			// A non-numeric level is caught below and replaced like an out-of-range one.
			int level = Integer.parseInt(loglevel);
			levelIsValid = Log.isValidLogLevel(level);
		} catch (NumberFormatException ignored) {
			// NOP - levelIsValid is already false
		}
		if (!levelIsValid) {
			esysPropertiesApp.setProperty("loglevel", "5000");
			valid = false;
		}

		String deleteOldLogs = esysPropertiesApp.getProperty("deleteLogOnExit", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(deleteOldLogs)) {
			esysPropertiesApp.setProperty("deleteLogOnExit", Boolean.toString(false));
			valid = false;
		}

		String tek = esysPropertiesApp.getProperty("Testereinsatzkennung", ""); //$NON-NLS-1$ //$NON-NLS-2$
		TesterIdentifierFormat tekFormat = new TesterIdentifierFormat();
		if (!tekFormat.isValid(tek)) {
			esysPropertiesApp.setProperty("Testereinsatzkennung", "F");
			valid = false;
		}

		String devSigAllowed = esysPropertiesApp.getProperty("DevSigAllowed", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(devSigAllowed)) {
			esysPropertiesApp.setProperty("DevSigAllowed", Boolean.toString(true));
			valid = false;
		}

		String plantId = esysPropertiesApp.getProperty("PlantIDdec", ""); //$NON-NLS-1$ //$NON-NLS-2$
		CodingCommonIdFormat codingIdFormat = new CodingCommonIdFormat();
		if (!codingIdFormat.isValid(plantId)) {
			esysPropertiesApp.setProperty("PlantIDdec", "1234");
			valid = false;
		}

		String dealerId = esysPropertiesApp.getProperty("DealerID", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!codingIdFormat.isValid(dealerId)) {
			esysPropertiesApp.setProperty("DealerID", "0");
			valid = false;
		}

		String systemSuppId = esysPropertiesApp.getProperty("SystemSupplierIDdec", ""); //$NON-NLS-1$ //$NON-NLS-2$
		CodingSystemSupplierIdFormat systemSuppFormat = new CodingSystemSupplierIdFormat();
		if (!systemSuppFormat.isValid(systemSuppId)) {
			esysPropertiesApp.setProperty("SystemSupplierIDdec", "0");
			valid = false;
		}

		String verifyFSC = esysPropertiesApp.getProperty("PROPERTY_FSC_VERIFY_ON", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!"0".equals(verifyFSC) && !"1".equals(verifyFSC)) { //$NON-NLS-1$ //$NON-NLS-2$
			esysPropertiesApp.setProperty("PROPERTY_FSC_VERIFY_ON", "0");
			valid = false;
		}

		String periodicalCheckFSC = esysPropertiesApp.getProperty("PROPERTY_FSC_PERIODICAL_CHECK", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(periodicalCheckFSC)) {
			esysPropertiesApp.setProperty("PROPERTY_FSC_PERIODICAL_CHECK", Boolean.toString(false));
			valid = false;
		}

		String showMessageCanceled = esysPropertiesApp.getProperty("message.hide.C079", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(showMessageCanceled)) {
			esysPropertiesApp.setProperty("message.hide.C079", Boolean.toString(false));
			valid = false;
		}

		String doNotAskForSavingSwitchingModule = esysPropertiesApp.getProperty("message.hide.G080.module.exit", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(doNotAskForSavingSwitchingModule)) {
			esysPropertiesApp.setProperty("message.hide.G080.module.exit", Boolean.toString(false));
			valid = false;
		}

		String doNotUpdateVCM = esysPropertiesApp.getProperty("TalExecution.doNotUpdateVcm", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(doNotUpdateVCM)) {
			esysPropertiesApp.setProperty("TalExecution.doNotUpdateVcm", Boolean.toString(false));
			valid = false;
		}

		String doNotShowWarningBeforeTalGeneration = esysPropertiesApp.getProperty("message.hide.G127", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(doNotShowWarningBeforeTalGeneration)) {
			esysPropertiesApp.setProperty("message.hide.G127", Boolean.toString(false));
			valid = false;
		}

		String doNotCheckSweAvailability = esysPropertiesApp.getProperty("TalExecution.doNotCheckSWE", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(doNotCheckSweAvailability)) {
			esysPropertiesApp.setProperty("TalExecution.doNotCheckSWE", Boolean.toString(false));
			valid = false;
		}

		String doNotUpdateMSM = esysPropertiesApp.getProperty("TalExecution.doNotUpdateMsm", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(doNotUpdateMSM)) {
			esysPropertiesApp.setProperty("TalExecution.doNotUpdateMsm", Boolean.toString(false));
			valid = false;
		}

		String doNotShowConnectionEstablished = esysPropertiesApp.getProperty("message.hide.G168", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(doNotShowConnectionEstablished)) {
			esysPropertiesApp.setProperty("message.hide.G168", Boolean.toString(false));
			valid = false;
		}

		String doNotShowOtherApplicationsWarning = esysPropertiesApp.getProperty("message.hide.G172", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(doNotShowOtherApplicationsWarning)) {
			esysPropertiesApp.setProperty("message.hide.G172", Boolean.toString(false));
			valid = false;
		}

		String showSvtCollpased = esysPropertiesApp.getProperty("SVT.Collapsed", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(showSvtCollpased)) {
			esysPropertiesApp.setProperty("SVT.Collapsed", Boolean.toString(false));
			valid = false;
		}

		String doNotShowTalExecutionFinishedMessage = esysPropertiesApp.getProperty("message.hide.G200", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(doNotShowTalExecutionFinishedMessage)) {
			esysPropertiesApp.setProperty("message.hide.G200", Boolean.toString(false));
			valid = false;
		}

		String deleteRecentFilesList = esysPropertiesApp.getProperty("ClearListOfRecentFiles", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(deleteRecentFilesList)) {
			esysPropertiesApp.setProperty("ClearListOfRecentFiles", Boolean.toString(false));
			valid = false;
		}

		String readSvtForAndAfterTal = esysPropertiesApp.getProperty("TalExecution.readSVT", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(readSvtForAndAfterTal)) {
			esysPropertiesApp.setProperty("TalExecution.readSVT", Boolean.toString(true));
			valid = false;
		}

		// SOURCE_DATE_EPOCH
		String sourceDateEpoch = esysPropertiesApp.getProperty("SOURCE_DATE_EPOCH", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(sourceDateEpoch)) {
			esysPropertiesApp.setProperty("SOURCE_DATE_EPOCH", Boolean.toString(false));
			valid = false;
		}

		String additionalTimeoutAll = esysPropertiesApp.getProperty("Connection.All.AddTransmissionTimeout", ""); //$NON-NLS-1$ //$NON-NLS-2$
		IntegerFormat timeoutAllFormat = new IntegerFormat(0, 10000);
		if (!timeoutAllFormat.isValid(additionalTimeoutAll)) {
			esysPropertiesApp.setProperty("Connection.All.AddTransmissionTimeout", "0");
			valid = false;
		}

		String basePort = esysPropertiesApp.getProperty("ICOM.BasePort", ""); //$NON-NLS-1$ //$NON-NLS-2$
		IntegerFormat basePortFormat = new IntegerFormat(false);
		if (!basePortFormat.isValid(basePort)) {
			esysPropertiesApp.setProperty("ICOM.BasePort", "50000");
			valid = false;
		}

		String useHttpServer = esysPropertiesApp.getProperty("HttpUpdate.Activation", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (!StringUtils.isBooleanValue(useHttpServer)) {
			esysPropertiesApp.setProperty("HttpUpdate.Activation", Boolean.toString(true));
			valid = false;
		}

		String httpServerPort = esysPropertiesApp.getProperty("HttpUpdate.ServerPort", ""); //$NON-NLS-1$ //$NON-NLS-2$
		IntegerFormat httpServerPortFormat = new IntegerFormat(1, 65535);
		if (!httpServerPortFormat.isValid(httpServerPort)) {
			esysPropertiesApp.setProperty("HttpUpdate.ServerPort", "8888");
			valid = false;
		}

		String httpBandwidth = esysPropertiesApp.getProperty("HttpUpdate.MaxHttpThroughput", ""); //$NON-NLS-1$ //$NON-NLS-2$
		RegexFormat httpBandwidthFormat = new RegexFormat("([0-9]*[.])?[0-9]*", "[0-9|.]");
		if (!httpBandwidthFormat.isValid(httpBandwidth)) {
			esysPropertiesApp.setProperty("HttpUpdate.MaxHttpThroughput", "");
			valid = false;
		}

		String maxDocSize = esysPropertiesApp.getProperty("doc.component.size", ""); //$NON-NLS-1$ //$NON-NLS-2$
		IntegerFormat maxDocSizeFormat = new IntegerFormat(0, 99999);
		if (!maxDocSizeFormat.isValid(maxDocSize)) {
			esysPropertiesApp.setProperty("doc.component.size", "1000");
			valid = false;
		}

		return valid;
	}

	/**
	 * Get the property for the key.
	 *
	 * @param key          Key of the property.
	 * @param defaultValue Return value if the property key was not found
	 * @return Returns the property. If it was not found, defaultValue will be
	 *         returned.
	 */
	public static String getProperty(String key, String defaultValue) {
		// Loading happens on the first read. The flag is set before loading because loading and
		// saving call getProperty again (debug.mode, Path.Home), and those calls must not start a
		// second load. If loading throws, the flag stays true and later reads see whatever was
		// loaded until then.
		if (!load) {
			load = true;
			// A fresh list means getLogMessages reports only the latest load.
			log = new ArrayList<>();
			loadProperties();

			// Validation covers only the app properties. Invalid values are corrected in memory
			// and written back once. If that save fails, only the stack trace is printed and the
			// corrected values stay in memory.
			boolean propertiesWereValid = validateEsysAppProperties();

			if (!propertiesWereValid) {
				try {
					saveProperties();
				} catch (EsysException e) {
					e.printStackTrace();
				}
			}
		}
		// A user entry wins over the app entry. defaultValue applies only when neither store holds
		// the key.
		String result = esysPropertiesUser.getProperty(key);
		if (result == null) {
			result = esysPropertiesApp.getProperty(key, defaultValue);
		}
		return result;
	}

	public static boolean getPropertyAsBooleanDefaultTrue(String key) {
		return doGetPropertyAsBoolean(key, "true"); //$NON-NLS-1$
	}

	public static boolean getPropertyAsBooleanDefaultFalse(String key) {
		return doGetPropertyAsBoolean(key, "false"); //$NON-NLS-1$
	}

	private static boolean doGetPropertyAsBoolean(String key, String defaultValue) {
		return Boolean.parseBoolean(getProperty(key, defaultValue));
	}

	/**
	 * A null default makes parseBoolean return false, so a missing key reads as false. Only a
	 * case-insensitive "true" yields true.
	 */
	public static boolean getPropertyAsBoolean(String key) {
		return doGetPropertyAsBoolean(key, null);
	}

	public static int getPropertyAsInt(String key, int defaultValue) {
		// A missing key returns the default silently, while a non-numeric value such as "12a" logs
		// a warning and returns the default.
		String tmp = getProperty(key, null);
		if (tmp == null) {
			return defaultValue;
		}
		try {
			return Integer.parseInt(tmp);
		} catch (Exception e) {
			StringBuilder msg = new StringBuilder();
			msg.append("Property \"").append(key).append("\" is no integer but \"").append(tmp); //$NON-NLS-1$
			msg.append("\". Using default value \"").append(defaultValue).append("\" instead."); //$NON-NLS-1$
			logger.log(Log.WARN, msg.toString());
			return defaultValue;
		}
	}

	/**
	 * Get the property for the key.
	 *
	 * @param key The key of the property.
	 * @return Returns the property for the key, otherwise empty String.
	 */
	public static String getProperty(String key) {
		return getProperty(key, ""); //$NON-NLS-1$
	}
	
	/**
	 * Gets the property of the data directory
	 * 
	 * @return the data directory
	 * @throws EsysAppException if the property was not set
	 */
	public static String getPropertyDataDirectory() throws EsysAppException {
		String home = getProperty("Path.Home", null); //$NON-NLS-1$
		// The path must name an existing directory. A missing key is reported as the text "null".
		if (home != null && new File(home).isDirectory()) {
			return home;
		}
        if (home == null) {
            home = "null";
        }
		throw new EsysAppException("C432", home); //$NON-NLS-1$
	}

	public static String getPropertyPsdzDataDirectory() throws EsysAppException {
		String home = getProperty("Path.PsdzHome", null); //$NON-NLS-1$
		if (home != null && new File(home).isDirectory()) {
			return home;
		}
        if (home == null) {
            home = "null";
        }
		throw new EsysAppException("C432", home); //$NON-NLS-1$
	}


	/**
	 * Set the property. A corresponding PropertyChangeEvent is sent to the
	 * registered listeners.
	 *
	 * @param key   Key of the property.
	 * @param value Value of the property.
	 */
	public static void setProperty(String key, String value) {
		// A null value is ignored, so an entry cannot be cleared here. The comparison uses the
		// merged value, so while a user entry exists, writing the app entry does not change what
		// getProperty returns.
		if (value == null) {
			return;
		}
		String oldValue = getProperty(key);
		if (!value.equals(oldValue)) {
			esysPropertiesApp.setProperty(key, value);
			change.firePropertyChange(key, oldValue, value);
		}
	}

	/**
	 * Remove the property key and corresponding value. A corresponding
	 * PropertyChangeEvent is sent to the registered listeners.
	 *
	 * @param key Key of the property.
	 */
	public static void removeProperty(String key) {
		// getProperty defaults to "" here, so the event fires even for an absent key, with "" as
		// old value. Only the app entry is removed; a user entry for the same key still answers
		// reads.
		String oldValue = getProperty(key);
		if (oldValue != null) {
			esysPropertiesApp.remove(key);
			change.firePropertyChange(key, oldValue, null);
		}
	}

	/**
	 * Set the property. A corresponding PropertyChangeEvent is sent to the
	 * registered listeners.
	 *
	 * @param key   Key of the property.
	 * @param value Value of the property.
	 */
	public static void setPropertyUser(String key, String value) {
		if (value == null) {
			return;
		}
		// The user store reaches disk only through saveProperties, and there only if it differs
		// from the app value.
		String oldValue = getProperty(key);
		if (!value.equals(oldValue)) {
			esysPropertiesUser.setProperty(key, value);
			change.firePropertyChange(key, oldValue, value);
		}
	}

	/**
	 * Return the working dir.
	 *
	 * @return WorkingDir.
	 */
	public static String getWorkingDir() {
		String userhome = SystemUtils.getUserHome();
		File proppath = new File(userhome + File.separator + "Esys"); //$NON-NLS-1$
		// The directory is created under the user home when it is missing.
		EsysFileUtils.makeDirsIfNotExist(proppath);
		return proppath.getAbsolutePath();
	}

	/**
	 * Returns the configuration directory in the user's home directory
	 * 
	 * @return the directory
	 */
	private static File getEsysConfigDirUser() {
		File configDir = new File(getWorkingDir());
		// This check catches the case where the directory could not be created.
		if (!configDir.isDirectory()) {
			String username = SystemUtils.getUserName();
			throw new EsysIllegalStateException("C026", new Object[] { configDir.getAbsolutePath(), username }); //$NON-NLS-1$
		}
		return configDir;
	}

	/**
	 * Returns the configuration directory of the application
	 * 
	 * @return the directory
	 */
	public static File getEsysConfigDirApp() {
		File tmp;
		if (configurationFile != null) {
			tmp = configurationFile.getParentFile();
		} else {
			// This relative path resolves against the process working directory.
			tmp = new File("../../config"); //$NON-NLS-1$
		}

		IOException exTmp = null;
		try {
			// The canonical form resolves "..". Any I/O failure is attached to the exception
			// below.
			File configDir = new File(tmp.getCanonicalPath());
			if (configDir.isDirectory()) {
				return configDir;
			}
		} catch (IOException ex) {
			exTmp = ex;
		}
		throw new EsysIllegalStateException("C025", new Object[] { buildFileName(tmp) }, exTmp); //$NON-NLS-1$
	}

	/**
	 * Gets the esys configuration directory
	 *
	 * @param configTypePropertyKey the key of the configuration type
	 * @return the application or user directory depending on the configuration type
	 */
	public static File getEsysConfigDir(String configTypePropertyKey) {
		switch (getConfigType(configTypePropertyKey)) {
		case CONFIG_TYPE_APP:
			return getEsysConfigDirApp();
		case CONFIG_TYPE_USER:
			return getEsysConfigDirUser();
		default:
			throw new IllegalArgumentException("Wrong config type!"); //$NON-NLS-1$
		}
	}

	/**
	 * Convert the configuration type to one of the values APP or USER.
	 *
	 * @param configTypePropertyKey The key of the configuration type.
	 * @return configuration type APP or configuration type USER
	 */
	private static int getConfigType(String configTypePropertyKey) {
		// A missing key selects the app directory. Any value other than "app" or "user" throws.
		String ct = getProperty(configTypePropertyKey, PROPERTY_VALUE_CONFIG_TYPE_APP);
		if (PROPERTY_VALUE_CONFIG_TYPE_APP.equals(ct)) {
			return CONFIG_TYPE_APP;
		}
		if (PROPERTY_VALUE_CONFIG_TYPE_USER.equals(ct)) {
			return CONFIG_TYPE_USER;
		}
		throw new EsysIllegalStateException("Wrong value {0} in property file for key {1}! Expected {2} or {3}.", //$NON-NLS-1$
				new Object[] { ct, configTypePropertyKey, PROPERTY_VALUE_CONFIG_TYPE_APP,
						PROPERTY_VALUE_CONFIG_TYPE_USER });
	}

	/**
	 * This registers the listener for a single property. Every change of that
	 * property will be sent to the listener.
	 *
	 * @param propertyName The property to be observed.
	 * @param listener     The listener to be registered.
	 */
	public static synchronized void registerPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		change.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * This registers the listener as a general listener. Every property that will
	 * change will be send to the listener.
	 *
	 * @param listener The listener to be registered.
	 */
	public static synchronized void registerPropertyChangeListener(PropertyChangeListener listener) {
		change.addPropertyChangeListener(listener);
	}

	/**
	 * Remove a listener from a property.
	 *
	 * @param propertyName The property where the listener should be removed.
	 * @param listener     The listener to be removed.
	 */
	public static synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		change.removePropertyChangeListener(propertyName, listener);
	}

	/**
	 * Remove a listener as a general listener.
	 *
	 * @param listener The listener to be removed.
	 */
	public static synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		change.removePropertyChangeListener(listener);
	}

	/**
	 * Returns the file used as the property file
	 * 
	 * @return the property file, if <code>null</code>, <code>Esys.properties</code>
	 *         is used
	 */
	public static File getConfigurationFile() {
		return configurationFile;
	}

	/**
	 * Sets the file used as the property file. This function may only be called
	 * before {@link PropertyManager#getProperty(String, String)} is called,
	 * afterwards the properties are loaded!
	 * 
	 * @param file the property file, if <code>null</code>, <code>Esys.properties</code>
	 *             is used
	 * @throws EsysException if {@link PropertyManager#getProperty(String, String)}
	 *                       was already called and the properties were loaded!
	 */
	public static void setConfigurationFile(File file) throws EsysException {
		// Once the properties are loaded, the file can no longer be switched; resetProperties()
		// must run first.
		if (load) {
			throw new EsysException("C184", new Object[] { file.getAbsolutePath() }); //$NON-NLS-1$
		}
		PropertyManager.configurationFile = file;
	}

	/**
	 * Clears the properties and sets the <code>load</code> flags to
	 * <code>false</code>
	 */
	public static void resetProperties() {
		// New objects replace the old ones, so earlier references keep the old values.
		// configurationFile, debugMode, the log list and the listeners are kept; the next read
		// loads again.
		load = false;
		esysPropertiesApp = new Properties();
		esysPropertiesUser = new Properties();
		logger.log(Log.INFO, "Properties reset."); //$NON-NLS-1$
	}

	/**
	 * Returns whether the property file was already loaded
	 * 
	 * @return <code>true</code> if the propery file was loaded otherwise,
	 *         <code>false</code>
	 */
	public static boolean isPropertyFileLoaded() {
		return load;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}
	
	/**
	 * Returns the list of messages created during loading the properties
	 * 
	 * @return the list which is never <code>null</code>
	 */
	public static List<String> getLogMessages() {
		// This is the live list. It is replaced at each load, so a reference held across a reload
		// goes stale.
		return log;
	}
	
	/**
	 * Extract all coding-properties into simple {@link Properties}
	 *
	 * @return All coding-properties
	 */
	public static Properties getCodingProperties() {
		Properties p = new Properties();

		final String settingCodingProperty = "Setting coding property: ";

		String dealerID = getProperty("DealerID");
		p.setProperty("DealerID", dealerID);
		logger.log(Log.DEEP_TRACE, settingCodingProperty + "DealerID to " + dealerID);

		String plantID = getPlantID();
		p.setProperty("PlantID", plantID);
		logger.log(Log.DEEP_TRACE, settingCodingProperty + "PlantID to " + plantID);

		String busPriority = getProperty("BusPrioritaet");
		p.setProperty("BusPrioritaet", busPriority);
		logger.log(Log.DEEP_TRACE, settingCodingProperty + "BusPrioritaet to " + busPriority);

		String progSn = getProperty("ProgrammierGeraeteSeriennummer");
		p.setProperty("ProgrammierGeraeteSeriennummer", progSn);
		logger.log(Log.DEEP_TRACE, settingCodingProperty + "ProgrammierGeraeteSeriennummer to " + progSn);

		String progTyp = getProperty("ProgrammierGeraeteTyp");
		p.setProperty("ProgrammierGeraeteTyp", progTyp);
		logger.log(Log.DEEP_TRACE, settingCodingProperty + "ProgrammierGeraeteTyp to " + progTyp);

		// "F" is always prefixed. The validation fallback for Testereinsatzkennung is "F", which
		// yields "FF" here.
		String tek = "F" + getProperty("Testereinsatzkennung");
		p.setProperty("Testereinsatzkennung", tek);
		logger.log(Log.DEEP_TRACE, settingCodingProperty + "Testereinsatzkennung to " + tek);

		String devSigAllowed = getProperty("DevSigAllowed");
		p.setProperty("DevSigAllowed", devSigAllowed);
		logger.log(Log.DEEP_TRACE, settingCodingProperty + "DevSigAllowed to " + devSigAllowed);
		return  p;
	}

	/**
	 * Return the PlantID.
	 *
	 * @return The PlantID
	 */
	private static String getPlantID() {
		String plantIDdec = getProperty("PlantIDdec");
		String systemSupplierIDdec = getProperty("SystemSupplierIDdec");
		String usePlantIdOrSupplierID = getProperty("PlantID");
		String value = null;
		// The PlantID property acts as a selector. Any value other than the two keywords,
		// including "" when the key is missing, is returned as it is.
		if (!"SystemSupplierID".equals(usePlantIdOrSupplierID)
				&& !"PlantID".equals(usePlantIdOrSupplierID)) {
			value = usePlantIdOrSupplierID;
		} else if ("SystemSupplierID".equals(usePlantIdOrSupplierID)) {
			// A supplier id of at most 99 is reread as hexadecimal. For example, "42" becomes "66"
			// and "150" stays "150". Integer.valueOf throws NumberFormatException on anything that
			// is not a decimal integer.
			if (Integer.valueOf(systemSupplierIDdec).intValue() <= 99) {
				value = String.valueOf(Integer.parseInt(systemSupplierIDdec, 16));
			} else {
				value = systemSupplierIDdec;
			}
		} else {
			value = plantIDdec;
		}
		return value;
	}

	public static boolean removePropertyRecentFile(String file) {
		return RecentFilesPropertyManager.removeFromFileList(new File(file));
	}

	/**
	 * Puts the file first in the recent files of the module.
	 * 
	 * @return whether the list changed
	 */
	public static boolean setPropertyRecentFiles(String file, String module) {
		return RecentFilesPropertyManager.addToFileList(file, module);
	}

	/**
	 * @return the recent files of the module separated by commas, "" if there are none
	 */
	public static String getPropertyRecentFile(String module) {
		return String.join(",", RecentFilesPropertyManager.getFileList(module));
	}

	public static int getMaxEntriesRecentFiles() {
		return RecentFilesPropertyManager.getMaxEntries();
	}

	public static void CreateRecentFilesFile(String module) throws EsysException {
		RecentFilesPropertyManager.createPropertyFile(module);
	}

	/**
	 * Method should be used to get a list of URL entries from property with name URL
	 * In Esys.properties entries must be separated with ";"
	 * @return List&lt;String&gt; with URLs
	 */
	public static List<String> getURLListFromProperty(String property, String defaultValue) {
		List<String> resultList = new ArrayList<>();
		String urlSeparatedList = PropertyManager.getProperty(property, defaultValue);
		// An empty value gives an empty list. String.split drops trailing empties, so "a;b;" gives
		// two entries, while "a;;b" keeps an empty middle entry.
		if (!urlSeparatedList.isEmpty()) {
			String[] splittedString = urlSeparatedList.split(";");
			Collections.addAll(resultList, splittedString);
		}
		return resultList;
	}
}
