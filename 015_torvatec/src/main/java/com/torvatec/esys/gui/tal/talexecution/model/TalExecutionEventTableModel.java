/*
 * Read-only table model for TAL execution events, with five fixed columns whose headers come from
 * localized message keys. The column count is hard-coded to 5, and any column index outside 0–4
 * gets an empty header.
 */
package com.torvatec.esys.gui.tal.talexecution.model;

import com.torvatec.esys.gui.Messages;

import javax.swing.table.DefaultTableModel;

public class TalExecutionEventTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 279317284361707712L;

	public TalExecutionEventTableModel() {
		super();
	}

	@Override
	public final boolean isCellEditable(int row, int col) {
		// Table cell edit is disabled
		return false;
	}

	@Override
	public final int getColumnCount() {
		return 5;
	}

	@Override
	public final String getColumnName(int column) {
		switch (column) {
		case 0: 	return Messages.getString("TalExecutionEventsView.C0");
		case 1:  	return Messages.getString("TalExecutionEventsView.C1");
		case 2: 	return Messages.getString("TalExecutionEventsView.C2");
		case 3:		return Messages.getString("TalExecutionEventsView.C3");
		case 4:		return Messages.getString("TalExecutionEventsView.C4");
		default: 	return "";
		}
	}

}
