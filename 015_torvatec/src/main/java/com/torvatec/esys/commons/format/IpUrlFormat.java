package com.torvatec.esys.commons.format;

/**
 * Format for URLs made of three colon separated parts, the last one being a numeric port.
 */
public class IpUrlFormat extends RegexFormat {

	/**
	 * Needs three colon-separated parts without spaces, the last all digits, e.g. "a:b:80". Typing
	 * allows any non-space character.
	 */
	public IpUrlFormat() {
		super("[^ :]+:[^ :]+:[0-9]+", "[^ ]");

		setNullAllowed(false);
	}

	@Override
	public String getShortDescription() {
		return "URL";
	}
}
