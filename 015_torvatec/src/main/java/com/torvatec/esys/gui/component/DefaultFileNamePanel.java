/*
 * Lays out a file-name row with a text field in the center, an optional label on the west and an
 * optional open button on the east, chosen by a PanelConfig.
 */
package com.torvatec.esys.gui.component;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;

public class DefaultFileNamePanel extends AbstractFileNamePanel {
    private static final long serialVersionUID = 3471186463693524486L;

    public enum PanelConfig {
	DEFAULT, WITHOUT_LABEL, WITHOUT_BUTTON
    }

    private final PanelConfig config;

    public DefaultFileNamePanel() {
	this(PanelConfig.DEFAULT);
    }

    public DefaultFileNamePanel(PanelConfig config) {
	// Config must be set before init(), which reads it to decide which parts to add.
	this.config = config;
	init();
    }

    @Override
    protected void init() {
	setLayout(new BorderLayout(4, 4));
	setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
	setMaximumSize(new Dimension(5000, 33));
	if (this.config != PanelConfig.WITHOUT_LABEL)
	    add(getFileNameLabel(), BorderLayout.WEST);
	add(getFileNameTextfield(), BorderLayout.CENTER);
	if (this.config != PanelConfig.WITHOUT_BUTTON)
	    add(getJButtonOpen(), BorderLayout.EAST);
    }
}
