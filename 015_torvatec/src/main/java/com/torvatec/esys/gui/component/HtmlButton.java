package com.torvatec.esys.gui.component;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Button whose text is shown as HTML, so a long action name wraps onto several centred lines.
 */
public class HtmlButton extends JButton {

	private static final long serialVersionUID = 1L;

	public HtmlButton(Action action) {
		super(action);
	}

	@Override
	public void setText(String text) {
		if (text != null && !text.startsWith("<html>")) {
			text = "<html><center>" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</center></html>";
		}
		super.setText(text);
	}
}
