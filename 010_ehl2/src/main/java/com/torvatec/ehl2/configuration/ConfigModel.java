package com.torvatec.ehl2.configuration;

import com.torvatec.ehl2.spi.exception.VetoException;

import java.util.List;
import java.util.Map;

/**
 * A ConfigModel provides the means to read and alter the configuration information
 * needed by EHLogger Framework.
 */
public interface ConfigModel {
	/**
	 * Name of formatter elements in model
	 */
	String NAME_FORMATTER = "formatter";
	
	/**
	 * Name of filter elements in model
	 */
	String NAME_FILTER = "filter";
	
	/**
	 * Name of handler elements in model
	 */
	String NAME_HANDLER = "handler";
	
	/**
	 * Name of logger elements in model
	 */
	String NAME_LOGGER = "logger";
	
	/**
	 * Name of root logger element in model
	 */
	String NAME_ROOTLOGGER = "rootLogger";
	
	/**
	 * Name of formatter reference elements in model
	 */
	String NAME_FORMATTERREF = "formatterref";
	
	/**
	 * Name of filter reference elements in model
	 */
	String NAME_FILTERREF = "filterref";
	
	/**
	 * Name of handler reference elements in model
	 */
	String NAME_HANDLERREF = "handlerref";
	
	/**
	 * Name of parameter elements in model
	 */
	String NAME_PARAMETER = "param";

	/**
	 * Name of internationalization entry in model
	 */	
	String NAME_I18N = "i18n";

	/**
	 * Name of application entry in model
	 */	
	String NAME_APPLICATION = "application";

	/**
	 * Name of package entry in model
	 */	
	String NAME_PACKAGE = "package";

	/**
	 * Name of bundle entry in model
	 */	
	String NAME_BUNDLE = "bundle";

	/**
	 * Name of name attributes in model
	 */	
	String ATT_NAME = "name";
	
	/**
	 * Name of type attributes in model
	 */	
	String ATT_TYPE = "type";
	
	/**
	 * Name of state attributes in model
	 */	
	String ATT_STATE = "state";
	
	/**
	 * Name of level attributes in model
	 */	
	String ATT_LEVEL = "level";
	
	/**
	 * Name of chaining attributes in model
	 */	
	String ATT_CHAINING = "chaining";
	
	/**
	 * Name of value attributes in model
	 */	
	String ATT_VALUE = "value";
	
	/**
	 * Name of application attributes in model
	 */	
	String ATT_APPLICATION = "application";
	
	/**
	 * Name of java compliant attributes in model
	 */	
	String ATT_JAVACOMPLIANT = "javacompliant";
	
	/**
	 * Return the root node of this model's configuration tree.
	 */
	ConfigNode getRootCN();

	/**
	 * Return the children of the passed configuration node.
	 * @param cn Passed configuration node
	 * @return children of passed configuration node
	 */
	List getChildren(ConfigNode cn);
	
	/**
	 * Returns all children nodes of the specified cn with the specified name.
	 * (There could be more than one child with the same name).
	 * 
	 */
	List getChildren(ConfigNode cn, String name);
	
	/**
	 * Create a new configuration node named "name" and add it to the parent.
	 */
	ConfigNode createChild(ConfigNode parent, String name)
		throws VetoException;

	/**
	 * Remove a child from a configuration node. If the child is not contained
	 * in the parent's children, nothing happens.
	 */
	void removeChild(ConfigNode parent, ConfigNode child)
		throws VetoException;

	/** 
	 * Add a new child to a configuration node.
	 */
	void addChild(ConfigNode parent, ConfigNode child)
		throws VetoException;
	
	/**
	 * Return the configuration node's attributes.
	 */
	Map getAttributes(ConfigNode cn);
	
	/**
	 * Returns the requested attribute, if existing. Otherwise a 
	 * NoSuchAttributeException is thrown.
	 */
	Object getAttribute(ConfigNode cn, String key);

	/**
	 * Returns the requested attribute as a string, if existing.
	 * Otherwise an exception is thrown.
	 * <p>
	 */
	String getString(ConfigNode cn, String key);

	/**
	 * Returns the requested attribute as an integer, if existing.
	 * Otherwise an exception is thrown.
	 * <p>
	 */
	int getInt(ConfigNode cn, String key);

	/**
	 * Add a attribute entry to the configuration node's attributes.
	 * If the key already exists, the attribute value will be overwritten.
	 * This method throws a VetoException if the attribute addition was
	 * vetoed.
	 */
	void addAttribute(ConfigNode cn, String key, Object value)
		throws VetoException;

	/**
	 * Remove an attribute entry from the configuration node's attributes.
	 * If the key does not exist, nothing happens.
	 * This method throws a VetoException if the attribute removal was
	 * vetoed.
	 */
	void removeAttribute(ConfigNode cn, String key)
		throws VetoException;

	/**
	 * Attach a configuration event listener.
	 * <p>
	 */
	 void addConfigurationEventListener(ConfigEventListener l);

	/**
	 * Deatch a configuration event listener.
	 */
	void removeConfigurationEventListener(ConfigEventListener l);

	/**
	 * Removes all available ConfigEventListeers
	 */
	void removeAllConfigurationEventListeners();
}
