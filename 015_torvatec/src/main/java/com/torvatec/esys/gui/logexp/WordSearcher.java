package com.torvatec.esys.gui.logexp;

import java.awt.Color;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Marks all hits of a word (case-insensitive) in a text component.
 */
public class WordSearcher {

	private final JTextComponent comp;
	private final Highlighter.HighlightPainter painter = new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW);

	public WordSearcher(JTextComponent comp) {
		this.comp = comp;
	}

	/**
	 * Marks the hits and puts their offsets into the list (cleared first).
	 *
	 * @return the offset of the first hit, -1 if there is none
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public int searchWord(String word, List offsets) {
		Highlighter highlighter = comp.getHighlighter();
		for (Highlighter.Highlight h : highlighter.getHighlights()) {
			if (h.getPainter() == painter) {
				highlighter.removeHighlight(h);
			}
		}
		offsets.clear();
		if (word == null || word.isEmpty()) {
			return -1;
		}
		String content = comp.getText().toLowerCase();
		String lower = word.toLowerCase();
		int first = -1;
		for (int pos = content.indexOf(lower); pos >= 0; pos = content.indexOf(lower, pos + lower.length())) {
			try {
				highlighter.addHighlight(pos, pos + lower.length(), painter);
			} catch (BadLocationException e) {
				break;
			}
			offsets.add(Integer.valueOf(pos));
			if (first == -1) {
				first = pos;
			}
		}
		return first;
	}
}
