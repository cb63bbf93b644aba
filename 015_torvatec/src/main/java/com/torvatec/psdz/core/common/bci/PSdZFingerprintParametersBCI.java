package com.torvatec.psdz.core.common.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Properties;

/**
 * Singleton. The engine's tuning parameters (e.g. "MaxCpu") as set by the caller.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = PSdZFingerprintParametersBCI.class)
public class PSdZFingerprintParametersBCI {

	private final Properties mProperties = new Properties();

	PSdZFingerprintParametersBCI() {
	}

	/**
	 * A copy, so changes by the caller do not reach the engine.
	 */
	public synchronized Properties getAsProperties() {
		Properties copy = new Properties();
		copy.putAll(mProperties);
		return copy;
	}

	/**
	 * Replaces all parameters by the given ones.
	 */
	public synchronized void setFromProperties(Properties pProperties) {
		mProperties.clear();
		mProperties.putAll(pProperties);
	}

	/**
	 * The default is returned for a missing value or one that is no number.
	 */
	public synchronized int getAsInt(String pKey, int pDefault) {
		String value = mProperties.getProperty(pKey);
		if (value == null) {
			return pDefault;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return pDefault;
		}
	}
}
