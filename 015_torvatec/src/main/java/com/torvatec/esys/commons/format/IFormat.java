package com.torvatec.esys.commons.format;

import java.text.ParseException;

/**
 * Format for objects. Format an object to a string and parse a string to a object.
 */
public interface IFormat {

	/**
	 * Text the formats here return in place of a null value. RegexFormat.isValid accepts it only
	 * when nulls are allowed, and ListFormat and TProtocolSingleFormat parse it back to null.
	 * Changing it changes what those parsers receive.
	 */
	public static final String VALUE_NULL = "";

	/**
	 * Formats an object. This method should be always used, if you have to display a value to the user. The implementation has to
	 * be sure that this method is very fast. If necessary, it has to buffer. This method will be called anywhere during display
	 * the list or edit or display the detail/edit dialog.
	 * 
	 * @param obj
	 *            Object to format. This must be not of type {@link ValueHolder}!
	 * @return Formatted value
	 */
	String format(Object obj);

	/**
	 * Like {@link #format(Object)} but this must also be applied for values in {@link ValueHolder}![TODO:optional]
	 * 
	 * @param obj
	 * @return
	 */
	String formatAll(Object obj);

	/**
	 * Parse a String to an object. This method must only be used to parse a possible new value to the object if a value would be
	 * entered in the edit dialog. This method will be called, if the user changed a value. It has not to be so quick as the format
	 * method() and can validate the value and can connect e.g. to a database for validation.
	 * 
	 * @param value
	 *            Value to parse.
	 * @return Parsed value if all formatRule are fulfilled. If not an Exception is thrown.
	 * @throws ParseException
	 *             If value is not valid or can not be mapped to the formatters internal data type, this will be thrown.
	 */
	Object parseObject(String value) throws ParseException;

	/**
	 * If the user wants to enter a value in a text field, then every character he tries to enter is handed over to this method. If
	 * the character is allowed, then it's returned, if it's not allowed, then this method will return null.
	 * 
	 * @param str
	 * 
	 * @return Character to be inserted instead or null, if character should not be allowed.
	 */
	String insertString(String str);

	/**
	 * If the user wants to enter a value in a text field, then every character he tries to enter is handed over to this method. If
	 * the character is allowed, then it's returned, if it's not allowed, then this method will return null.
	 * 
	 * @param character
	 *            this will be handed over to this method.
	 * 
	 * @return Character to be inserted instead or null, if character should not be allowed.
	 */
	@Deprecated
	String insertCharacter(char character);

	/**
	 * Returns, if the given value is valid or not. This method does not throw an exception or modifies the passed value. It's just
	 * a simple check wheter the given String matches the rules or not.
	 * 
	 * @param value
	 *            to be checked
	 * @return true, if value is valid of not
	 */
	boolean isValid(String value);

	/**
	 * Whether this format allows null values or not.
	 * 
	 * @return
	 */
	boolean isNullAllowed();

	/**
	 * Short description of the format that can be shown in a ToolTip.
	 * 
	 * @return
	 */
	String getShortDescription();

	/**
	 * Returns the maximum size.
	 * 
	 * If this is not defined, it returns -1. This is used for example in a table to calculate the preferred size.
	 * 
	 * @return
	 */
	int getMaxLength();

	/**
	 * Returns the minimum size.
	 * 
	 * If this is not defined, it returns 0 or -1.
	 * 
	 * @return
	 */
	int getMinLength();

}
