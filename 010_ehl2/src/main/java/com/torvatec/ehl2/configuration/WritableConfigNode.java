package com.torvatec.ehl2.configuration;

import com.torvatec.ehl2.spi.exception.VetoException;

/**
 * Read-write access to a ConfigNode.
 */
public interface WritableConfigNode extends ConfigNode {
	/**
	 * Add a attribute to the ConfigNode.
	 */
	void addAttribute(String key, Object value) throws VetoException;

	/**
	 * Removes the attribute under key; the change may be vetoed.
	 */
	void removeAttribute(String key) throws VetoException;

	/**
	 * Sets the text that getValue returns.
	 */
	void setValue(String value);
}
