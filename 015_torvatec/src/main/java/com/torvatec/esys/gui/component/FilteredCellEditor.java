package com.torvatec.esys.gui.component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Table cell editor with a (filtering) combo box; subclasses put the values valid for the cell
 * into the box when editing starts.
 */
public class FilteredCellEditor<T> extends DefaultCellEditor {

	private static final long serialVersionUID = 1L;

	private final JComboBox<T> comboBox;

	public FilteredCellEditor(final JComboBox<T> comboBox) {
		super(comboBox);
		this.comboBox = comboBox;
	}

	public JComboBox<T> getComboBox() {
		return comboBox;
	}
}
