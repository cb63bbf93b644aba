package com.torvatec.ehl2.configuration;

import java.util.Map;

/**
 * This interface defines the API to create and alter configuration nodes.
 */
public interface ConfigNode {
	/**
	 * Return the node's name.
	 */
	String getName();

	/**
	 * Return the node's attributes.
	 */
	Map getAttributes();
	
	/**
	 * Returns the attribute's value specified by the key; <code>null</code> if the
	 * attribute does not exist
	 */
	Object getAttribute(String key);
	
	/**
	 * Returns the requested attribute as a string, if existing.
	 * Otherwise an exception is thrown.
	 */
	String getString(String key);
	
	/**
	 * Returns the requested attribute as an integer, if existing.
	 * Otherwise an exception is thrown.
	 */
	int getInt(String key);
	
	/**
	 * Returns the requested attribute as a boolean, if existing.
	 * Otherwise an exception is thrown.
	 */
	boolean getBoolean(String key);
	
	/**
	 * Returns the configuration node's value, if existing (else "").
	 */
	String getValue();
}
