/*
 * Wraps a single table of common items in a fixed, non-collapsible titled pane; the table is
 * created once by its getter, which the constructor calls, so setNameTable always finds it.
 */
package com.torvatec.esys.gui.kds.common.view;

import com.torvatec.esys.gui.commonfx.ICommonFxItem;

import javafx.scene.control.TableView;
import javafx.scene.control.TitledPane;

public class KdsTableView extends TitledPane {
								
	private TableView<ICommonFxItem> tableView;
		
	public KdsTableView() {					
		setAnimated(false);
		setCollapsible(false);
		maxHeight(Double.MAX_VALUE);
		prefWidth(400);		
		setContent(getTableView());
	}

	public TableView<ICommonFxItem> getTableView() {
		if (tableView == null) {
			tableView = new TableView<ICommonFxItem>();
			// Columns are resized together to fill the table width, so no empty filler column
			// appears.
			tableView.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);						
		}
		return tableView;
	}
	
	public void setNameTable(String name) {
		tableView.setId(name);
	}
	
}
