package com.torvatec.esys.gui.component;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Gives a component of a window the keyboard focus when the window opens.
 */
public final class InitialFocusSetter {

	private InitialFocusSetter() {
	}

	public static void setInitialFocus(final Window window, final Component component) {
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowOpened(WindowEvent e) {
				component.requestFocusInWindow();
				window.removeWindowListener(this);
			}
		});
	}
}
