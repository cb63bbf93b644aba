package com.torvatec.ehl2.configuration;

import com.torvatec.ehl2.spi.exception.EHLConfigurationException;
import com.torvatec.ehl2.spi.exception.ParameterException;

import java.util.Map;

/**
 * Interface to be implemented by classes capable of creating an ConfigModel.
 * The ConfigProvider constructor must not have any arguments.
 */
public interface ConfigProvider {
	/**
	 * Pass Initialisation Parameters to the ConfigProvider. If some parameters are
	 * invalid or missing, an exception will be thrown.
	 */
	void setInitParameters(Map initParams) throws ParameterException;

	/**
	 * Create a ConfigModel based on the passed init Parameters.
	 */
	ConfigModel getConfigModel() throws EHLConfigurationException;
}
