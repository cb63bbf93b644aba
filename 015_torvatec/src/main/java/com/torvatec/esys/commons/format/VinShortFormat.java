/*
 * Matches seven uppercase letters or digits, draws typed characters from a restricted class, and
 * allows null.
 */
package com.torvatec.esys.commons.format;

public class VinShortFormat extends RegexFormat {
    public VinShortFormat() {
	super("[A-Z0-9]{7}", "[1234567890abcdefghjklmnprstuwxyzABCDEFGHJKLMNPRSTUVWXYZ]", 1, 7, "[0-9, ABCDEFGHJKLMNPRSTUVWXYZ]");
	this.setNullAllowed(true);
    }

}
