package com.torvatec.ehl2.util;

import java.io.IOException;
import java.io.Reader;

/**
 * Splits a message string into the tokens of {@link sym}: the markers "{i:" and "{a:",
 * the '}' that closes a marker, and the text between them. Outside a marker '{' and '}'
 * are text, so numbered placeholders such as {0} are returned as text.
 */
public class MessageStringScanner {
	private final Reader in;
	private String text;
	private int pos;
	/** token number of the '}' that closes the open marker, or 0 outside markers */
	private int close;

	public MessageStringScanner(Reader in) {
		this.in = in;
	}

	/**
	 * @return the next token, or a token with number sym.EOF at the end of the input
	 * @throws IOException if the input cannot be read
	 */
	public Symbol next_token() throws IOException {
		if (text == null) {
			StringBuilder sb = new StringBuilder();
			char[] buf = new char[256];
			for (int n; (n = in.read(buf)) > 0;)
				sb.append(buf, 0, n);
			text = sb.toString();
		}
		if (pos >= text.length())
			return new Symbol(sym.EOF, null);
		if (text.startsWith("{i:", pos)) {
			pos += 3;
			close = sym.I18N_CLOSE;
			return new Symbol(sym.I18N_OPEN, null);
		}
		if (text.startsWith("{a:", pos)) {
			pos += 3;
			close = sym.ATT_CLOSE;
			return new Symbol(sym.ATT_OPEN, null);
		}
		if (close != 0 && text.charAt(pos) == '}') {
			pos++;
			int s = close;
			close = 0;
			return new Symbol(s, null);
		}
		int start = pos;
		while (++pos < text.length()
				&& !text.startsWith("{i:", pos) && !text.startsWith("{a:", pos)
				&& !(close != 0 && text.charAt(pos) == '}'))
			;
		return new Symbol(sym.TEXT, text.substring(start, pos));
	}
}
