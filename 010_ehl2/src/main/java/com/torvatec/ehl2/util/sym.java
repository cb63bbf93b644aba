package com.torvatec.ehl2.util;

/**
 * Token values of the message string scanner.
 */
public interface sym {
	/**
	 * Scanner has to return a EOF symbol at the end
	 */
	public static final int EOF = 0;
	/** opening "{i:" */
	public static final int I18N_OPEN = 101;
	/** closing '}' of "{i:" */
	public static final int I18N_CLOSE = 102;
	/** text or key */
	public static final int TEXT = 103;
	/** opening "{a:" */
	public static final int ATT_OPEN = 105;
	/** closing '}' of "{a:" */
	public static final int ATT_CLOSE = 106;
}
