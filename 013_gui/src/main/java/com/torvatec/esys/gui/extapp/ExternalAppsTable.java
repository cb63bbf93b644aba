package com.torvatec.esys.gui.extapp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * Table of the external applications; a double click starts the application of the row.
 */
public class ExternalAppsTable extends JTable {

	private static final long serialVersionUID = 1L;

	public ExternalAppsTable(final IExternalApplicationController controller) {
		super();
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && controller != null) {
					try {
						controller.startApplication();
					} catch (Exception ex) {
						com.torvatec.esys.commons.EsysFactory.createErrorHandler().handle(ex);
					}
				}
			}
		});
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
