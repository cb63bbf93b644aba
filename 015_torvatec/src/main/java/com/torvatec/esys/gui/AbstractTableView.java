package com.torvatec.esys.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * view class for tables. Handles general GUI stuff for modules which are based
 * on a single table inside a scroll pane.
 */
@SuppressWarnings("serial")
public abstract class AbstractTableView extends AbstractView {

	private JTable table;
	private JScrollPane jScrollPane;

	// the used fileHandling support
	private FileHandlingSupport fileHandling;
	// controller for table
	private AbstractTableController controllerTable;

	/**
	 * Constructor
	 *
	 * @param frame
	 *            the parent Frame
	 */
	public AbstractTableView(final Frame frame) {
		super(frame);
	}

	/**
	 * Constructor
	 *
	 * @param frame
	 *            the parent Frame
	 * @param title
	 *            title to be used instead of the default title.
	 */
	public AbstractTableView(final Frame frame, final String title) {
		super(frame, title);
	}

	protected void initialize() {
		setLayout(new BorderLayout());
		// Building the scroll pane here also creates the table. Until then getTable() returns
		// null.
		setSize(624, 385);
		add(getJScrollPane(), BorderLayout.CENTER);
	}

	/**
	 * @return the JScrollPane
	 */
	protected JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTable());
			jScrollPane.setBorder(BorderFactory.createEmptyBorder());
			jScrollPane.addFocusListener(this);
		}
		return jScrollPane;
	}

	/**
	 * @return the table
	 */
	private JTable getJTable() {
		// Created once. The renderer and editor hooks run only on this first call, after the field
		// is assigned, so they can use getTable().
		if (table == null) {
			table = new JTable();
			// init with an empty model
			table.setModel(new DefaultTableModel());
			setCellRenderer();
			setTableEditors();
			// With reordering off, the column index an editor receives stays in line with the
			// model column.
			table.getTableHeader().setReorderingAllowed(false);
			table.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
		}
		return table;
	}

	protected abstract void setModelListener();

	protected abstract void setCellRenderer();

	protected abstract void setTableEditors();

	/**
	 * called when a new table model is shown.
	 */
	protected abstract void initColumnWidth();

	/**
	 * @return the Table used in this view
	 */
	public final JTable getTable() {
		return table;
	}

	/**
	 * sets the controller for file handling.
	 *
	 * @param controller
	 *
	 */
	public void setControllerFileHandling(final IFileHandlingController controller) {
		// Does nothing until setFileHandlingSupport has registered a support, so that must be
		// called first.
		if (fileHandling != null) {
			fileHandling.setControllerFileHandling(controller);
			controller.setSupport(fileHandling);
		}
	}

	/**
	 * sets the controller for table. The view forwards button clicks and content
	 * updates of the table to this controller.
	 *
	 * @param controller
	 *
	 */
	protected final void setControllerTable(final AbstractTableController controller) {
		controllerTable = controller;
	}

	/**
	 * @return the controller for table
	 */
	public final AbstractTableController getControllerTable() {
		return controllerTable;
	}

	/**
	 * registers FileHandlingSupport in the view
	 *
	 * @param support
	 *            the support to register
	 */
	public final void setFileHandlingSupport(final FileHandlingSupport support) {
		fileHandling = support;
	}

	/**
	 * @return the registered FileHandlingSupport
	 */
	public final FileHandlingSupport getFileHandlingSupport() {
		return fileHandling;
	}

	/**
	 * sets the name of the table, e.g. for automated test cases
	 *
	 * @param name
	 */
	public void setNameTable(final String name) {
		getJTable().setName(name);
	}

	/**
	 * Button editor, calls AbstractTableController.clickOnButton when the button
	 * is clicked.
	 */
	protected class ButtonTableEditor extends DefaultCellEditor {
		protected JButton button;
		private String label;
		private int row, column;

		public ButtonTableEditor() {
			// A checkbox delegate keeps the default single click to start editing. The button is
			// what is actually shown.
			super(new JCheckBox());
			button = new JButton();
			button.setOpaque(true);

			// A button click ends editing, which reaches the overridden fireEditingStopped and the
			// controller.
			button.addActionListener(e -> fireEditingStopped());
		}

		@Override
		public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
				final int row, final int column) {
			this.row = row;
			this.column = column;
			label = (value == null) ? "" : value.toString();
			button.setText(label);
			return button;
		}

		@Override
		public Object getCellEditorValue() {
			return label;
		}

		@Override
		protected void fireEditingStopped() {
			// The table takes the edit value first; row and column come from the last
			// getTableCellEditorComponent call. controllerTable must be set, or this fails.
			super.fireEditingStopped();

			// loese Button-action aus!
			controllerTable.clickOnButton(row, column);
		}
	}

	protected class ComboBoxTableEditor extends DefaultCellEditor {
		private Object oldValue;

		public ComboBoxTableEditor(final JComboBox<?> comboBox) {
			super(comboBox);
			// Editing needs a double click instead of the single click a combo box delegate would
			// allow.
			setClickCountToStart(2);
		}

		@Override
		public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
				final int row, final int column) {
			// Value captured when editing begins, for comparison once editing stops.
			oldValue = value;
			return super.getTableCellEditorComponent(table, value, isSelected, row, column);
		}

		@Override
		protected void fireEditingStopped() {
			super.fireEditingStopped();
			Object newValue = getCellEditorValue();
			// Marks content changed only when both values are non-null and differ. A change from
			// or to null is not reported.
			if ((oldValue != null) && (newValue != null) && !oldValue.equals(newValue)) {
				controllerTable.updateContent();
			}
		}
	}

}
