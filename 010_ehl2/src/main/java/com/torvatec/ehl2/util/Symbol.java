package com.torvatec.ehl2.util;

/**
 * A token of the message string scanner: its number (see {@link sym}) and its text.
 */
public class Symbol {
	/** the token number */
	public int sym;
	/** the text of a TEXT token, else null */
	public Object value;

	public Symbol(int sym, Object value) {
		this.sym = sym;
		this.value = value;
	}
}
