package com.torvatec.ehl2.errorhandling.spi.tivoli;

import com.torvatec.ehl2.errorhandling.FMData;
import com.torvatec.ehl2.errorhandling.FaultManagementCompatibleException;
import com.torvatec.ehl2.errorhandling.spi.AbstractFMProvider;

import java.util.Map;

/**
 * Abstract base implementation of {@link FMProvider FMProvider} interface that
 * deals with configuration of specific keywords.
 * <p>
 * Concrete classes will be responsible for actually writing messages to tivoli.
 * </p>
 * 
 */
public abstract class AbstractTivoliFMProvider extends AbstractFMProvider {

	/**
	 * Constructs a provider using an object of type Map to get specific
	 * configuration.
	 * 
	 * @param providerConfiguration
	 *            object to get specific properties from.
	 */
	public AbstractTivoliFMProvider(Map providerConfiguration) {
		super(providerConfiguration);
	}

	/**
	 * Constructs an empty FM data object and calls
	 * {@link AbstractFMProvider#addConfiguredData(Class, FMData)}.
	 * 
	 * @param origin
	 *            class initiating fault management.
	 * @return Returns data as far as it is available.
	 */
	public FMData createFMData(Class origin) {
		FMData res = new TivoliFMData();
		// Only client configuration is used here; there is no exception to add data from.
		addConfiguredData(origin, res);
		return res;
	}

	/**
	 * Constructs an empty FM data object and complements it with data from
	 * client configuration ({@link AbstractFMProvider#addConfiguredData(Class, FMData)})
	 * and exception ({@link AbstractFMProvider#addExceptionData(FaultManagementCompatibleException, FMData)}).
	 * 
	 * @param ex
	 *            the FaultManagementCompatibleException to get the information
	 *            from.
	 * @return Returns data from client configuration and exception.
	 */
	public FMData createFMData(FaultManagementCompatibleException ex) {
		FMData res = new TivoliFMData();
		// Order matters. Configuration goes in first and exception data second, so exception
		// values overwrite configured ones, except the application, which keeps a configured
		// value. The exception's origin class selects the configuration.
		addConfiguredData(ex.getOrigin(), res);
		addExceptionData(ex, res);
		return res;
	}

}
