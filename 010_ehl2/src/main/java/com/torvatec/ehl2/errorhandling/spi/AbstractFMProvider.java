package com.torvatec.ehl2.errorhandling.spi;

import com.torvatec.ehl2.clientmapping.Application;
import com.torvatec.ehl2.clientmapping.ClientMap;
import com.torvatec.ehl2.errorhandling.FMBase;
import com.torvatec.ehl2.errorhandling.FMData;
import com.torvatec.ehl2.errorhandling.FaultManagementCompatibleException;

import java.util.Map;

/**
 * Abstract base implementation of {@link FMProvider FMProvider} interface.
 * <p>
 * Subclasses should use {@link #getConfigAttribute(String)
 * getConfigAttribute(String key)} to read specific configuration parameters.
 * </p>
 */
public abstract class AbstractFMProvider implements FMProvider {

	/** Application configuration map. */
	private ClientMap cMap = ClientMap.getInstance();

	/** Specific provider configuration. */
	private Map providerConfiguration = null;

	/**
	 * Constructs a provider using an object of type Map to get specific
	 * configuration.
	 * 
	 * @param providerConfiguration
	 *            object to get specific properties from.
	 */
	public AbstractFMProvider(Map providerConfiguration) {
		this.providerConfiguration = providerConfiguration;
	}

	/**
	 * Adds FM relevant data from client configuration to the FM data of the
	 * specified class.
	 * 
	 * @param origin
	 *            the class initiating fault management.
	 * @param fmData
	 *            the data to be added to.
	 */
	protected void addConfiguredData(Class origin, FMData fmData) {
		// Every following line dereferences app, so origin must map to an application in the
		// client configuration.
		Application app = cMap.getApplication(origin);
		fmData.set(FMData.KEY_APPSTATE, app.getStateStr());
		fmData.set(FMBase.KEY_CLASSIFICATION, app.getAttribute(FMBase.KEY_CLASSIFICATION));
		String tmp = app.getAttribute(FMBase.KEY_DELAY);
		if (tmp != null) {
			// A delay attribute that is not an integer throws NumberFormatException out of this
			// method.
			fmData.set(FMBase.KEY_DELAY, new Integer(tmp));
		}
		tmp = app.getAttribute(FMBase.KEY_ESCALATION);
		if (tmp != null) {
			// Escalation values: 1 = yes, 0 = default, 2 = no
			int escValue;
			// Matching ignores case: "yes" or "true" gives 1, "def" or "default" gives 0, and any
			// other text, including "no" or "false", gives 2.
			if (tmp.equalsIgnoreCase("yes") || tmp.equalsIgnoreCase("true")) {
				escValue = FMBase.E_YES;
			} else if (tmp.equalsIgnoreCase("def") || tmp.equalsIgnoreCase("default")) {
				escValue = FMBase.E_DEF;
			} else {
				escValue = FMBase.E_NO;
			}
			Integer esc = new Integer(escValue);
			fmData.set(FMBase.KEY_ESCALATION, esc);
		}
		fmData.set(FMBase.KEY_MESSAGE, app.getAttribute(FMBase.KEY_MESSAGE));
		fmData.set(FMBase.KEY_SERVICE, app.getAttribute(FMBase.KEY_SERVICE));
		fmData.set(FMData.KEY_SEVERITY, app.getAttribute(FMData.KEY_SEVERITY));
		fmData.set(FMData.KEY_SUBCATEGORY, app.getAttribute(FMData.KEY_SUBCATEGORY));
		fmData.set(FMBase.KEY_APPLICATION, app.getAttribute(FMBase.KEY_APPLICATION));
		// If the data still has no application after the configured attribute is set, the
		// application's name is used instead.
		if (fmData.getFMApplication() == null) {
			fmData.set(FMBase.KEY_APPLICATION, app.getName());
		}
	}

	/**
	 * Adds the FM data of the specified exception to the specified FM data
	 * object. The exception data will overwrite other data.
	 * 
	 * @param ex
	 *            must not be <tt>null</tt>.
	 * @param fmData
	 *            must not be <tt>null</tt>.
	 */
	protected void addExceptionData(FaultManagementCompatibleException ex, FMData fmData) {
		// Escalation is always overwritten. Delay and service keep their configured values when
		// the exception's escalation is 2.
		fmData.set(FMBase.KEY_ESCALATION, new Integer(ex.getFMEscalation()));
		// Delay and service only matter if escalation is not "no" (2)
		if (ex.getFMEscalation() != FMBase.E_NO) {
			fmData.set(FMBase.KEY_DELAY, new Integer(ex.getFMDelay()));
			fmData.set(FMBase.KEY_SERVICE, ex.getFMService());
		}
		fmData.set(FMBase.KEY_CATEGORY, ex.getFMCategory());
		fmData.set(FMData.KEY_SUBCATEGORY, ex.getFMSubCategory());
		fmData.set(FMBase.KEY_CLASSIFICATION, ex.getFMClassification());
		fmData.set(FMBase.KEY_MESSAGE, ex.getFMMessage());
		// Unlike the other fields, an application already set from configuration wins over the
		// exception's value.
		if (fmData.getFMApplication() == null) {
			fmData.set(FMBase.KEY_APPLICATION, ex.getFMApplication());
		}
		fmData.set(FMBase.KEY_TIMESTAMP, ex.getFMTimestamp());
	}

	/**
	 * Provides specific configuration to subclasses.
	 * 
	 * @param key
	 *            the specific identifier of this configuration.
	 * @return Returns the configuration for the given key or <tt>null</tt> if
	 *         not found.
	 */
	protected String getConfigAttribute(String key) {
		// The prefix is the runtime class name, matching the keys FaultManagementFactory copies.
		// For example, key "host" on provider a.B reads "a.B.host".
		key = new StringBuffer().append(this.getClass().getName()).append('.').append(key).toString();
		String res = (String) providerConfiguration.get(key);
		return res;
	}

}
