/*
 * Modal, fixed-size dialog that lists SWE entries in a two-column table headed SVT and PDX, with
 * one OK button that disposes it. The constructor wraps the given rows in the inner table model
 * before initialize builds the table inside a scroll pane, so the model must exist first. Each
 * String array is one row: element 0 is shown under SVT and element 1 under PDX.
 */
package com.torvatec.esys.gui.svt.update.dialogs.view;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/** Gui Dialog um alle SWEs des SVT Datensatzes mit den PDX Version zu vergleichen */
public class DialogShowSweList extends DialogEscape {

	private JPanel jContentPane = null;
	private JButton jButtonOk;
	private JTable table;
	private final TableModel model;

	public DialogShowSweList(JFrame parentframe, List<String[]> sweList) {
		super(parentframe, true);
		// The model keeps the list reference and reads it on each call, so it holds no copy of the
		// rows.
		model = new SweCompareTableModel(sweList);
		initialize();
	}

	/**
	 * This method initializes this
	 *
	 */
	private void initialize() {
		this.setResizable(false);
		this.setSize(470, 250);
		this.setTitle(Messages.getString("DialogShowSweList.DialogTitle"));

		this.setContentPane(getJContentPane());

		// center the dialog
		super.centerDialog();
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BoxLayout(jContentPane, BoxLayout.Y_AXIS));
			jContentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
			jContentPane.add(getJTablePane());
			jContentPane.add(Box.createHorizontalStrut(10));
			jContentPane.add(getJButtonPanel());
		}
		return jContentPane;
	}

	private JScrollPane getJTablePane() {
		JScrollPane ruleScrollPane = new JScrollPane(getJTable(), ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		return ruleScrollPane;
	}

	private JTable getJTable() {
		if (table == null) {
			// Lazy creation means setNameTable and the scroll pane refer to the same table
			// instance.
			table = new JTable(model);
		}
		return table;
	}

	/**
	 * Panel mit dem OK-Button
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJButtonPanel() {
		final JPanel jButtonPanel = new JPanel();

		jButtonPanel.add(getJButtonOk(), null);

		return jButtonPanel;
	}

	/**
	 * OK-Button, schließt den Dialog
	 *
	 * @return JButton
	 */
	private JButton getJButtonOk() {

		if (jButtonOk == null) {
			jButtonOk = new JButton();
			jButtonOk.setText(Messages.getString("gui.OK"));
			jButtonOk.addActionListener(e -> dispose());
		}

		return jButtonOk;
	}

	/**
	 * Setzt den Namen für den ButtonOK
	 *
	 * @param name
	 */
	public void setNameButtonOk(final String name) {
		getJButtonOk().setName(name);
	}

	/**
	 * Setzt den Namen für die Tabelle
	 *
	 * @param name
	 */
	public void setNameTable(final String name) {
		getJTable().setName(name);
	}

	private class SweCompareTableModel extends AbstractTableModel {

		private final List<String[]> sweList;
		private final String[] columnNames = { "SVT", "PDX" };

		public SweCompareTableModel(List<String[]> sweList) {
			this.sweList = sweList;
		}

		@Override
		public int getRowCount() {
			return this.sweList.size();
		}

		@Override
		public int getColumnCount() {
			// The column count is fixed at 2, matching columnNames. getColumnName with an index
			// outside 0 and 1 throws ArrayIndexOutOfBoundsException.
			return 2;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			return this.columnNames[columnIndex];
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			// Rows are read straight from the list. An entry array with fewer than 2 elements
			// throws ArrayIndexOutOfBoundsException when its PDX cell is drawn, and any extra
			// elements are never shown.
			String[] entry = this.sweList.get(rowIndex);
			return entry[columnIndex];
		}

	}

}
