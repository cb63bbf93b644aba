package com.torvatec.esys.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.JTabbedPane;

/**
 * View that shows other views as tabs.
 */
public class TabbedView extends AbstractView {

	private static final long serialVersionUID = 1L;

	private final JTabbedPane tabbedPane = new JTabbedPane();

	public TabbedView(final Frame frame) {
		this(frame, null);
	}

	public TabbedView(final Frame frame, final String name) {
		super(frame, null, name);
		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
	}

	public void addNewTab(final Component view, final String title) {
		tabbedPane.addTab(title, view);
	}

	public void setSelectedTab(final Component view) {
		tabbedPane.setSelectedComponent(view);
	}

	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}
}
