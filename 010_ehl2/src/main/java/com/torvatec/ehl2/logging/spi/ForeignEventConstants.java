package com.torvatec.ehl2.logging.spi;

/**
 * Constants used for the No-EHL implementation / configuration.
 * 
 *
 */
public interface ForeignEventConstants {

	/**
	 * Key, value and origin string used by the No-EHL implementation and configuration.
	 */
	public static final String KEY_FOREIGN = "foreign_evt";
	public static final String VALUE_FOREIGN = "true";
	public static final String ORIGIN = "No-EHL";
}
