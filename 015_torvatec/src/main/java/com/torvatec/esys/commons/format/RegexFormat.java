package com.torvatec.esys.commons.format;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Format to check Strings against a regular expression.
 * 
 */
public class RegexFormat extends DefaultFormat {

	/**
	 * Values for changeCase. Any other value leaves typed text unchanged.
	 */
	public final static int CHANGE_NOTHING = 0;
	public final static int CHANGE_TO_UPPERCASE = 1;
	public final static int CHANGE_TO_LOWERCASE = 2;
	

	private final String pattern;
	private final String singlePattern;
	private final String checkPattern;
	private final String OptionalDescription;
	private int changeCase = 0;
	
	private final Pattern checkPatternCompiled;

	/**
	 * Constructor for this format class.
	 * 
	 * @param pattern
	 *            effective pattern on of a complete string. If the complete string does not match this, then the string is not allowed.
	 * 
	 * @param singlePattern
	 *            this pattern is matched against every single character the user tries to enter. So it would only match one character. If the
	 *            user tries to enter for example the character "a" and the string "a" is not allowed at all (because pattern does not allow
	 *            it), then it is allowed at the beginning, because it's also possible that the user tries e.g. to enter the character "1" and
	 *            also that a single character will never match the pattern completely because it's too short.
	 * 
	 * @param changeCase Possibility to change the case
	 * @param min Specify minimum length of string.
	 * @param max Specify maximum length of string.
	 */
	public RegexFormat(String pattern, String singlePattern, int changeCase, int min, int max) {
		super(min, max);
		this.pattern = pattern;

		this.singlePattern = singlePattern;
		// "*" binds only to the last element of singlePattern, so an alternation must be grouped.
		// "[A-Z0-9]" becomes "[A-Z0-9]*", which also accepts pasted runs such as "AB1".
		this.checkPattern = singlePattern + "*";
		// Compiled once because insertString runs for every keystroke. The full pattern is matched
		// with String.matches, which compiles it on each call.
		this.checkPatternCompiled = Pattern.compile(this.checkPattern);
		this.OptionalDescription = null;
		this.changeCase = changeCase;
	}
	
	public RegexFormat(String pattern, String singlePattern, int changeCase, int max) {
		super(max);
		this.pattern = pattern;

		this.singlePattern = singlePattern;
		this.checkPattern = singlePattern + "*";
		this.checkPatternCompiled = Pattern.compile(this.checkPattern);
		this.OptionalDescription = null;
		this.changeCase = changeCase;
	}

	public RegexFormat(String pattern, String singlePattern, int changeCase, int max, String optionalDescription) {
		super(max);
		this.pattern = pattern;

		this.singlePattern = singlePattern;
		this.checkPattern = singlePattern + "*";
		this.checkPatternCompiled = Pattern.compile(this.checkPattern);
		this.OptionalDescription = optionalDescription;
		this.changeCase = changeCase;
	}
	
	/**
	 * Constructor for this format class with a maximum length and without case change.
	 * 
	 * @param pattern
	 *            effective pattern on of a complete string. If the complete string does not match this, then the string is not allowed.
	 * 
	 * @param singlePattern
	 *            this pattern is matched against every single character the user tries to enter. So it would only match one character. If the
	 *            user tries to enter for example the character "a" and the string "a" is not allowed at all (because pattern does not allow
	 *            it), then it is allowed at the beginning, because it's also possible that the user tries e.g. to enter the character "1" and
	 *            also that a single character will never match the pattern completely because it's too short.
	 * @param max Specify maximum length of string.
	 * */
	public RegexFormat(String pattern, String singlePattern, int max) {
		this(pattern, singlePattern, CHANGE_NOTHING, max);
	}

	public RegexFormat(String pattern, String singlePattern) {
		this(pattern, singlePattern, CHANGE_NOTHING, -1);
	}
	
	@Override
	public String format(Object obj) {

		if (obj == null) {
			return IFormat.VALUE_NULL;
		}
		else if (!(obj instanceof String)) {
			throw new IllegalArgumentException("Can not format value, because it not of type String, but \""
				+ obj.getClass().getName() + "\"!");
		}

		String result = (String) obj;

		// Check if String match the needed pattern
		if (result.matches(this.pattern)) {
			return result;
		}

		throw new IllegalArgumentException("Value \"" + result + "\" does not match pattern \"" + this.pattern + "\"!");
	}

	@Override
	public String formatAll(Object obj) {

		if (obj == null) {
			return IFormat.VALUE_NULL;
		}
		else if (!(obj instanceof String)) {
			throw new IllegalArgumentException("Can not format value, because it not of type String, but \""
				+ obj.getClass().getName() + "\"!");
		}
		return obj.toString();
	}

	@Override
	public String insertString(String str) {

		// 1) Check if character match the needed pattern
		Matcher m = this.checkPatternCompiled.matcher(str);
		String converted = this.changeCase == CHANGE_TO_UPPERCASE ? str.toUpperCase()
			: this.changeCase == CHANGE_TO_LOWERCASE ? str.toLowerCase() : str;
		// The empty string is refused even though the check pattern matches it. Text is taken if it
		// matches as typed or after the case change, which is applied after the check.
		if (!str.equals("") && (m.matches() || this.checkPatternCompiled.matcher(converted).matches())) {
			switch (this.changeCase) {
				case CHANGE_TO_UPPERCASE:
					return str.toUpperCase();
				case CHANGE_TO_LOWERCASE:
					return str.toLowerCase();
				default:
					return str;
			}			
		}

		return null;
	}

	@Override
	public Object parseObject(String value) throws ParseException {

		// No case change is applied here. Null input throws, with "null" in the message.
		if (value != null && value.matches(this.pattern)) {
			return value;
		}

		throw new ParseException("Value \"" + value + "\" does not match pattern \"" + this.pattern + "\"!",
			-1);
	}

	@Override
	public boolean isValid(String value) {
		// The empty string stands for null, so its validity follows isNullAllowed.
		if ("".equals(value)) {
			return isNullAllowed();
		}
		else if (value == null || !value.matches(this.pattern)) {
			return false;
		}
		return true;
	}

	@Override
	public String getShortDescription() {
		// Without a description, the raw single-character pattern is shown.
		if (this.OptionalDescription == null) {
			return this.singlePattern;
		}
		return this.OptionalDescription;
	}

	/**
	 * Return pattern.
	 * @return
	 */
	public String getPattern() {
		return this.pattern;
	}

	
}
