package com.torvatec.esys.gui.component;

import javax.swing.Action;

/**
 * File name row (label, read-only field, open button) bound to the given open action.
 */
public class SimpleFileNamePanel extends DefaultFileNamePanel {
	private static final long serialVersionUID = 1L;

	public SimpleFileNamePanel(final Action actionOpen) {
		super();
		setActionOpen(actionOpen);
	}
}
