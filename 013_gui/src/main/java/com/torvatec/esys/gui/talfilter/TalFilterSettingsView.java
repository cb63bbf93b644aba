/*
 * Configures the table that edits a TAL filter by registering renderers, editors and widths per
 * column class. These must match the classes the table model reports: String for the ECU column,
 * JButton for the button columns, and the action and SW-deploy value types for the category
 * columns. The constructor runs the inherited initialize(), and the overridden hooks below supply
 * the per-table settings. Action states are colour coded (green for allow, yellow for prohibit,
 * orange for force, white otherwise), and a user-defined SW-deploy value shows light blue.
 */
package com.torvatec.esys.gui.talfilter;

import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.talfilter.TalFilterTableModel.TalSwDeployFilterValue;
import com.torvatec.esys.gui.talfilter.TalFilterValueObject.TalFilterActionValue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TalFilterSettingsView extends AbstractTableView {
	public static final Color LIGHT_BLUE = new Color(204, 255, 255);
	public static final Color LIGHT_GREEN = new Color(204, 255, 153);

	public TalFilterSettingsView(Frame frame) {
		super(frame);
		super.initialize();
	}

	@Override
	protected final void setModelListener() {
		// The listener casts the event source to TalFilterTableModel, so the table's model must be
		// of that type.
		getTable().getModel().addTableModelListener(new TalFilterTableModelListener());
	}

	@Override
	protected final void setCellRenderer() {
		// JTable picks these renderers by the class that getColumnClass returns for each column,
		// so a column whose class is not listed here falls back to the table's own default.
		getTable().setDefaultRenderer(TalFilterValueObject.TalFilterActionValue.class, new StatusCellRenderer());
		getTable().setDefaultRenderer(TalFilterTableModel.TalSwDeployFilterValue.class, new SwDeployCellRenderer());
		getTable().setDefaultRenderer(JButton.class, new ButtonCellRenderer());
		getTable().setDefaultRenderer(String.class, new StringCellRenderer());
	}

	@Override
	protected final void setTableEditors() {
		// The combo box offers every action value as a choice for the plain category columns.
		JComboBox<TalFilterValueObject.TalFilterActionValue> statusComboBox = new JComboBox<TalFilterValueObject.TalFilterActionValue>(TalFilterValueObject.TalFilterActionValue.values());
		DefaultCellEditor statusEditor = new ComboBoxTableEditor(statusComboBox);
		// Offers one normal entry per action plus the user-defined entry, and
		// TalSwDeployFilterValue.equals lets the combo box match a cell's value to one of these
		// choices.
		JComboBox<TalFilterTableModel.TalSwDeployFilterValue> swDeployComboBox = new JComboBox<TalFilterTableModel.TalSwDeployFilterValue>(TalFilterTableModel.TalSwDeployFilterValue.values());
		DefaultCellEditor swDeployEditor = new ComboBoxTableEditor(swDeployComboBox);
		DefaultCellEditor setAllButton = new ButtonTableEditor();
		getTable().setDefaultEditor(TalFilterValueObject.TalFilterActionValue.class, statusEditor);
		getTable().setDefaultEditor(TalFilterTableModel.TalSwDeployFilterValue.class, swDeployEditor);
		getTable().setDefaultEditor(JButton.class, setAllButton);
	}

	@Override
	protected final void initColumnWidth() {
		final int COLUMN_WIDTH_ECU_ID = 55;
		final int COLUMN_WIDTH_BUTTON = 65;
		final int COLUMN_WIDTH_NORMAL_CATEGORY = 50;
		TableColumnModel tableColumnModel = getTable().getColumnModel();
		TableModel tableModel = getTable().getModel();
		// Columns of any class not tested below keep their default width, and the two category
		// value types share one width.
		for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
			Class<?> c = tableModel.getColumnClass(i);
			if (c.equals(JButton.class)) {
				tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_BUTTON);
			} else if (c.equals(String.class)) {
				tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_ECU_ID);
			} else if (c.equals(TalFilterValueObject.TalFilterActionValue.class)) {
				tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_NORMAL_CATEGORY);
			} else if (c.equals(TalFilterTableModel.TalSwDeployFilterValue.class)) {
				tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_NORMAL_CATEGORY);
			}
		}
	}

	/**
	 * Writes the first row and the column of each model change to standard output.
	 */
	protected class TalFilterTableModelListener implements TableModelListener {
		@Override
		public void tableChanged(TableModelEvent event) {
			int row = event.getFirstRow();
			int column = event.getColumn();
			System.out.println("tableChanged in row: " + row + " column: " + column);
			TalFilterTableModel model = (TalFilterTableModel) event.getSource();
		}

		@SuppressWarnings("unused")
		private void refresh(TalFilterTableModel model) {
			model.fireTableDataChanged();
		}
	}

	private class StringCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// The ECU column stays grey with black text even when selected, because these calls
			// override the selection colours that the superclass call just set.
			setBackground(Color.LIGHT_GRAY);
			setForeground(Color.BLACK);
			return this;
		}
	}

	private class StatusCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// A null or foreign value keeps the colours the superclass chose.
			if (value instanceof TalFilterActionValue) {
				setBackground(getBackgroundColorForStatus((TalFilterActionValue) value));
				setForeground(Color.BLACK);
			}
			return this;
		}
	}

	private class SwDeployCellRenderer extends DefaultTableCellRenderer {
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (value instanceof TalSwDeployFilterValue) {
				TalSwDeployFilterValue swDeployStatus = (TalSwDeployFilterValue) value;
				Color col;
				// A user-defined value carries a null normal status, so this branch also keeps
				// that null away from the switch below.
				if (swDeployStatus.isStatusUserDefined()) {
					col = LIGHT_BLUE;
				} else {
					col = getBackgroundColorForStatus(swDeployStatus.getNormalStatus());
				}
				setBackground(col);
				setForeground(Color.BLACK);
			}
			return this;
		}
	}

	private Color getBackgroundColorForStatus(TalFilterActionValue value) {
		// A switch on a null enum throws NullPointerException, so callers must pass a non-null
		// value; EMPTY and any other value fall to white.
		switch (value) {
			case ALLOW:
				return LIGHT_GREEN;

			case PROHIBIT:
				return Color.YELLOW;

			case FORCE:
				return Color.ORANGE;

			default:
				return Color.WHITE;
		}
	}

	/**
	 * One button instance paints every button cell, showing the model's text for it, for example
	 * "Allow". It is opaque so that its background is painted.
	 */
	private class ButtonCellRenderer extends JButton implements TableCellRenderer {
		public ButtonCellRenderer() {
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			setText((value == null) ? "" : value.toString());
			return this;
		}
	}
}
