/*
 * Supplies shared size constants and small row builders for the option tabs that are built on
 * AbstractView. Each helper creates a new left-aligned FlowLayout panel, pads the leading label
 * (or the panel itself) with an empty border, and adds the given components in argument order.
 * Subclasses keep references to the components and place the returned rows in their own layouts.
 */
package com.torvatec.esys.gui.control.options.tabviews;

import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.gui.AbstractView;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public abstract class AbstractCommonTabView extends AbstractView{
	

	/**
	 * Constructor
	 */
	public AbstractCommonTabView(Frame parent) {
		super(parent);
	}
	
	/**
	 * These are instance fields, not statics, so they are set only after the AbstractView
	 * constructor returns. Code run by that constructor cannot read them.
	 */
	protected final int PANEL_WIDTH = 535;
	protected final int buttonDefault_Width = 100;
	protected final int selectButton_Width = 25;
	protected final int labelWidth_Short = 95;
	protected final int labelWidth_Long = 210;
	protected final int textFieldWidth_Long = 375;
	protected final int textFieldWidth_Short = 285;
	/**
	 * Full tab width by 72 px, the size used for a one-row bordered section such as the EST file
	 * section.
	 */
	protected final Dimension dimensionOneLine = new Dimension(PANEL_WIDTH, 72);
	protected final Dimension longLabel = new Dimension(labelWidth_Long,21);
	protected final Dimension shortLabel = new Dimension(labelWidth_Short,21);
	protected final Dimension shortTextField = new Dimension(textFieldWidth_Short, 21);
	protected final Dimension longTextField = new Dimension(textFieldWidth_Long, 21);
	protected final Dimension defaultSelectButton = new Dimension(selectButton_Width, 21);
	/**
	 * Each view instance builds its own chooser when the view is built; fileChooserCert starts
	 * null.
	 */
	protected JFileChooser fileChooser = new JFileChooser();	
	protected JFileChooser fileChooserCert = null;

	protected JPanel getLabeldTextField(JLabel label, JTextField textField) {

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		Border border = label.getBorder();
		// The label's existing border is wrapped, not replaced, so each call on the same label
		// nests one more padding layer. Calling twice gives 10 + 10 = 20 px of left padding.
		label.setBorder(new CompoundBorder(border, new EmptyBorder(4, 10, 4, 4)));
		panel.add(label);
		panel.add(textField);
		return panel;

	}
	protected JPanel getLabeldTextFieldWithBtn(JLabel label, JTextField textField, JButton button) 	{

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		Border border = label.getBorder();
		label.setBorder(new CompoundBorder(border, new EmptyBorder(4, 10, 4, 4)));
		panel.add(label);
		panel.add(textField);
		panel.add(button);
		return panel;

	}
	
	protected JPanel getTwoRadioButtons(JRadioButton radioButton1, JRadioButton radioButton2) {

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		Border border = panel.getBorder();
		// The padding goes on the panel here, so the radio buttons themselves keep their own
		// borders.
		panel.setBorder(new CompoundBorder(border, new EmptyBorder(4, 10, 4, 4)));
		panel.add(radioButton1);
		panel.add(radioButton2);

		return panel;
	}

	protected JPanel getLabeldComboBoxWithCheckBox(JLabel label, JComboBox<Log.Level> comboBox, JCheckBox checkBox) {

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		Border border = label.getBorder();
		label.setBorder(new CompoundBorder(border, new EmptyBorder(4, 10, 4, 4)));
		panel.add(label);
		panel.add(comboBox);
		panel.add(checkBox);
		return panel;
	}
	
	protected JPanel getLabeldCheckBox(JLabel label, JCheckBox checkBox) {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		Border border = label.getBorder();
		// Uses 15 px of left padding instead of the 10 px the other label helpers use.
		label.setBorder(new CompoundBorder(border, new EmptyBorder(4, 15, 4, 4)));
		panel.add(label);
		panel.add(checkBox);	
		return panel;
	}
}
