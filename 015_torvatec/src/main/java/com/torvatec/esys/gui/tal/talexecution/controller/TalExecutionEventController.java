package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.domain.IEventMonitor;
import com.torvatec.esys.domain.tal.ExecutionEvent;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.Messages;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Table of the events the engine reports during the TAL execution: one row per event, its name in
 * the first column and its message in the column the event names.
 */
public class TalExecutionEventController implements IEventMonitor {

	private static final int COLUMNS = 5;

	private final DefaultTableModel model = new DefaultTableModel(0, COLUMNS) {
		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private final AbstractView view;

	public TalExecutionEventController(final Frame frame) {
		String[] names = new String[COLUMNS];
		for (int i = 0; i < COLUMNS; i++) {
			names[i] = Messages.getString("TalExecutionEventsView.C" + i);
		}
		model.setColumnIdentifiers(names);
		view = new AbstractView(frame) {
			private static final long serialVersionUID = 1L;
		};
		view.setLayout(new BorderLayout());
		view.add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	public AbstractView getView() {
		return view;
	}

	@Override
	public void addEvent(final ExecutionEvent event) {
		SwingUtilities.invokeLater(() -> {
			Object[] row = new Object[COLUMNS];
			row[0] = event.getName();
			int column = Math.max(1, Math.min(COLUMNS - 1, event.getColumn()));
			row[column] = event.getMessage();
			model.addRow(row);
		});
	}

	public void clearEventsTable() {
		model.setRowCount(0);
	}
}
