package com.torvatec.ehl2.util;

/**
 * Token values of the message string scanner.
 */
public interface sym {
	/**
	 * Scanner has to return a EOF symbol at the end
	 */
	public static final int EOF = 0;
}
