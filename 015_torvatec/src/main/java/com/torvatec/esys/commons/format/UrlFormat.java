/*
 * Matches strings that begin with an http or https scheme, rejects null, and takes its description
 * from a message key.
 */
package com.torvatec.esys.commons.format;

import com.torvatec.esys.commons.Messages;

public class UrlFormat extends RegexFormat {

	public UrlFormat() {
		super("^(http|https)://(.*)","[^ ]");
		this.setNullAllowed(false);
		
	}
	
	@Override
	public String getShortDescription() {
		return Messages.getString("C651");
	}

}
