package com.torvatec.esys.gui.coding;

import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Lets the user choose the CAFDs to add to the target SVT (modal dialog, shown by the
 * constructor).
 */
public class CafForSweController {

	private final CafForSweModel model;
	private boolean cancelled = true;

	public CafForSweController(Frame frame, CafForSweModel model) {
		this.model = model;
		DialogEscape dialog = new DialogEscape(frame, Messages.getString("CafForSweController.title"), true);
		JTable table = new JTable(new CafdTableModel());
		JButton ok = new JButton(Messages.getString("gui.OK"));
		ok.addActionListener(e -> {
			cancelled = false;
			dialog.setVisible(false);
		});
		JButton cancel = new JButton(Messages.getString("gui.CANCEL"));
		cancel.addActionListener(e -> dialog.setVisible(false));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.setSize(600, 350);
		dialog.centerDialog();
		dialog.setVisible(true);
	}

	public boolean wasCancelled() {
		return cancelled;
	}

	public CafForSweModel getModel() {
		return model;
	}

	/** Columns: chosen, SWE, I-level, CAFD. */
	private final class CafdTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			return model.getCAFDs().size();
		}

		@Override
		public int getColumnCount() {
			return 4;
		}

		@Override
		public String getColumnName(int column) {
			return Messages.getString("CafForSweController.column." + column);
		}

		@Override
		public Class<?> getColumnClass(int column) {
			return column == 0 ? Boolean.class : String.class;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == 0;
		}

		@Override
		public Object getValueAt(int row, int column) {
			CafForSweModel.Cafd cafd = model.getCAFDs().get(row);
			switch (column) {
			case 0:
				return Boolean.valueOf(cafd.isSelected());
			case 1:
				return String.valueOf(cafd.getSWE());
			case 2:
				return cafd.getILevel();
			default:
				return String.valueOf(cafd.getCAFD());
			}
		}

		@Override
		public void setValueAt(Object value, int row, int column) {
			model.getCAFDs().get(row).setSelected(Boolean.TRUE.equals(value));
		}
	}
}
