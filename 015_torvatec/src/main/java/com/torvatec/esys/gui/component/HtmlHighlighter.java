package com.torvatec.esys.gui.component;

/**
 * Marks the occurrences of a filter text in a list entry (HTML, bold and underlined).
 */
public final class HtmlHighlighter {

	private HtmlHighlighter() {
	}

	/**
	 * @return the text as HTML with each case-insensitive occurrence of highlight marked, or the
	 *         text unchanged if highlight is empty
	 */
	public static String highlightText(String text, String highlight) {
		if (text == null || highlight == null || highlight.isEmpty()) {
			return text;
		}
		String lower = text.toLowerCase();
		String search = highlight.toLowerCase();
		StringBuilder sb = new StringBuilder("<html>");
		int from = 0;
		for (int pos = lower.indexOf(search); pos >= 0; pos = lower.indexOf(search, from)) {
			sb.append(escape(text.substring(from, pos))).append("<b><u>").append(escape(text.substring(pos, pos + search.length())))
					.append("</u></b>");
			from = pos + search.length();
		}
		return sb.append(escape(text.substring(from))).append("</html>").toString();
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
