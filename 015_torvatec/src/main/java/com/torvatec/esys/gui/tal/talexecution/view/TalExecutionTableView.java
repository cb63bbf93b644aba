/*
 * Shows a table built from TalExecutionTableModel with fixed column widths and custom renderers,
 * and installs no custom editors. The constructor runs the superclass initialize, then replaces
 * the model with one created from a null argument. Boolean cells are drawn as a centered check box
 * whose colour follows editability and row selection. Cells holding a TExecutionStatus are drawn
 * instead as a label on orange, showing a readable form of the status name. resizeColumn lets
 * callers apply the widths again after the columns change.
 */
package com.torvatec.esys.gui.tal.talexecution.view;

import com.torvatec.esys.domain.jaxb.tal.TExecutionStatus;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.tal.talexecution.model.TalExecutionTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class TalExecutionTableView extends AbstractTableView {

	public TalExecutionTableView(final Frame frame) {
		super(frame);
		super.initialize();
		TableModel talTableModel = TalExecutionTableModel.createTableModel(null);
		getTable().setModel(talTableModel);
	}

	@Override
	protected void setModelListener() {
	}

	@Override
	protected void setCellRenderer() {
		getTable().setDefaultRenderer(String.class, new StringCellRenderer());
		getTable().setDefaultRenderer(Boolean.class, new CheckBoxCellRenderer());
	}

	@Override
	protected void setTableEditors() {
		// no editors for this table
	}

	@Override
	protected void initColumnWidth() {
		// With auto resize off, the columns keep the widths set below, and the scroll pane scrolls
		// horizontally when they exceed its width; with three columns the table is 160 + 60 + 100
		// = 320 pixels wide.
		getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		final int COLUMN_WIDTH_ECU_DESCR = 160;
		final int COLUMN_WIDTH_ALL_CHECKBOX = 60;
		final int COLUMN_WIDTH_STANDARD_CHECKBOX = 100;

		TableColumnModel tableColumnModel = getTable().getColumnModel();
		for (int i = 0; i < tableColumnModel.getColumnCount(); i++) {
			if (i == 0) {
				tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_ECU_DESCR);
			} else if (i == 1) {
				tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_ALL_CHECKBOX);
			} else {
				tableColumnModel.getColumn(i).setPreferredWidth(COLUMN_WIDTH_STANDARD_CHECKBOX);
			}
		}
	}

	/**
	 * Applies the width rules again to whatever columns exist now, for example after the columns
	 * were rebuilt at default widths.
	 */
	public void resizeColumn() {
		initColumnWidth();
	}

	// --------------------------------------------------------------- Inner
	// Listener Classes --------

	private class StringCellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {

			super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// Black is forced after the default rendering, so text stays black even in selected
			// rows, where the default would use the selection foreground.
			setForeground(Color.BLACK);
			return this;
		}

	}

	/**
	 * Renders boolean cells as a centered check box inside a panel and execution status
	 * cells as a label on an orange background.
	 */
	private class CheckBoxCellRenderer extends JPanel implements TableCellRenderer {

		private final JCheckBox checkBox;
		private final JLabel label;

		public CheckBoxCellRenderer() {
			super(new FlowLayout(FlowLayout.CENTER, 0, 0));
			setOpaque(true);
			checkBox = new JCheckBox();
			checkBox.setOpaque(true);
			checkBox.setHorizontalAlignment(SwingConstants.CENTER);
			// noFocusBorder is declared below the constructor, but field initializers run before
			// the constructor body, so it is already set here.
			checkBox.setBorder(noFocusBorder);
			add(checkBox);
			label = new JLabel();
			label.setVisible(false);
			label.setBackground(Color.ORANGE);
			add(label);
		}

		private final transient Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

		@Override
		public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
				final boolean hasFocus, final int row, final int column) {

			// set status values into label
			if (value instanceof TExecutionStatus) {
				checkBox.setVisible(false);
				label.setText(stringify((TExecutionStatus) value));
				label.setVisible(true);
				// dont mark this to selected state
				setBackground(Color.ORANGE);
				// add checkbox in cell
			} else {
				label.setVisible(false);
				checkBox.setVisible(true);
				checkBox.setEnabled(true);

				// Editability is checked before selection, so a non-editable cell stays gray and
				// disabled even when its row is selected.
				if (!table.isCellEditable(row, column)) {
					// cell is not editable
					checkBox.setEnabled(false);
					setBackground(Color.LIGHT_GRAY);
					checkBox.setBackground(Color.LIGHT_GRAY);
				} else if (table.isRowSelected(row)) {
					// color for selected row
					checkBox.setBackground(UIManager.getColor("Table.selectionBackground"));
					setBackground(UIManager.getColor("Table.selectionBackground"));
				} else {
					// color for normal row
					checkBox.setBackground(Color.WHITE);
					setBackground(Color.WHITE);
				}

				// Values that reach this branch must be Boolean or null, because the cast throws
				// ClassCastException otherwise; null shows an unchecked box.
				checkBox.setSelected(value != null && ((Boolean) value).booleanValue());

			}
			return this;
		}

		/**
		 * i.e. CODING_FAILED to " Coding Failed" (each word prefixed with a space)
		 * 
		 * @param status
		 *            the execution status to format
		 * @return formated status string
		 */
		private String stringify(final TExecutionStatus status) {
			// Each underscore-separated part must be non-empty, since substring(0, 1) throws on an
			// empty part, and every returned string starts with a space.
			String statusString = status.toString().toLowerCase();
			String[] splittedString = statusString.split("_");
			StringBuilder prettyString = new StringBuilder();
			for (String temp : splittedString) {
				String cap = temp.substring(0, 1).toUpperCase() + temp.substring(1);
				prettyString.append(" ").append(cap);
			}
			return prettyString.toString();

		}
	}

}
