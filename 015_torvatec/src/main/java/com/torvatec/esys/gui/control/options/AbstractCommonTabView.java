package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.gui.AbstractView;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * Base for the tabs of the option dialog. Subclasses must assign tabView before setNameTabView is
 * called.
 */
public abstract class AbstractCommonTabView extends AbstractView {

	/** Maximal width of a panel. */
	protected static final int PANEL_MAX_WIDTH = 5555;
	/**
	 * Standard width of a default button.
	 */
	protected static final int buttonDefault_Width = 100;
	/** Standard width of a short label. */
	protected static final int labelWidth_Short = 95;
	/** Standard width of a long label. */
	protected static final int labelWidth_Long = 250;
	/** Standard width of a long text field. */
	protected static final int textFieldWidth_Long = 375;

	public AbstractCommonTabView(Frame frame) {
		super(frame);
	}
	
	/**
	 * Returns the panel holding all components of this tab.
	 */
	public abstract JPanel getTabView();

	/** Standard maximal dimension for (simple) panels in option dialog. */
	protected static final Dimension maxDimensionOneLine = new Dimension(PANEL_MAX_WIDTH, 72);
	/** Standard dimension for long labels. */
	protected static final Dimension dimensionLongLabel = new Dimension(labelWidth_Long, 21);

	/** Standard dimension for short text fields in option dialog. */
	protected static final Dimension dimensionShortTextField = new Dimension(330, 21);

	/**
	 * Panel that will contain all components.
	 */
	protected JPanel   tabView = null;
	/**
	 * FlowLayout.LEFT keeps the label and field left-aligned in the order added.
	 */
	protected JPanel getTwoComponentsWithEmptyBorder(JComponent label, JComponent textField) {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(label);
		panel.add(textField);
		setEmtptyBorder(panel);
		return panel;
	}
	/**
	 * Sets a margin around the given component.
	 * @param component the component that should get a border
	 */
	protected void setEmtptyBorder(JComponent component) {
		Border border = component.getBorder();
		// The existing border stays outermost and a 4 px top/bottom, 10 px left/right margin is
		// added inside it. Calling this twice nests a second margin.
		component.setBorder(new CompoundBorder(border, new EmptyBorder(4, 10, 4, 10)));
	}

	/**
	 * @param name the name of the tab view
	 */
	public void setNameTabView(String name) {
		// Throws NullPointerException while tabView is still null.
		this.tabView.setName(name);
	}

}
