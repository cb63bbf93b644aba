package com.torvatec.esys.gui.component;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * The thin grey line around the panels of the views.
 */
public class CustomLineBorder extends LineBorder {

	private static final long serialVersionUID = 1L;

	public CustomLineBorder() {
		super(Color.GRAY, 1);
	}
}
