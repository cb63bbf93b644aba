package com.torvatec.psdz.pam;

import asam.d.MCDException;
import asam.d.MCDSystem;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * Configures a D-Server and its MCDSystem instances. Configuration is read and set per MCDSystem
 * instance, and only those two calls declare MCDException.
 */
@RegistryTypeAPI(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = "com.torvatec.prodias.execution.DefaultDServerConfigurator")
public interface DServerConfigurator {
	// Initializes the D-Server configuration.
	void initialize();

	// Creates a MCDSystem instance.
	MCDSystem createMCDSystemInstance();

	// Removes a MCDSystem instance from the factory
	boolean removeMCDSystemInstance(MCDSystem instance);

	// Update existing MCDSystem instances with the instances in the factory
	void updateExistingMCDSystems();

	// Retrieves a configuration value with the given group and key.
	String getConfiguration(MCDSystem instance, String group, String key) throws MCDException;

	// Sets a configuration value with the given group and key.
	void setConfiguration(MCDSystem instance, String group, String key, String value) throws MCDException;

	// Adds a project root that can be opened
	void addProjectRoot(String absolutePath, String projectName);

	// Clears all project roots.
	void clearProjectRoots();

	// root of the flash data folder in which all ODX folders reside
	void setFlashDataRoot(String absolutePath);

	// verifies the ODX data and creates matching folders in the Distribution folder
	void verifyODXDataAndCreateDistFolder(String odxDataPath, String distFolderPath);

	/**
	 * Declares no return value and no checked exception, so callers get no signal of success or
	 * failure.
	 */
	void shutdown();
}
