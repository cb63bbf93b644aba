package com.torvatec.esys.gui.kds.controller;

import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TitledPane;

/**
 * Controller of the table for displaying selected kds/vcm data.
 *
 */
public class KdsTableController {

	@FXML
	private TitledPane titlePane;

	@FXML
	private TableView<ICommonFxItem> tableView;
	
	/**
	 * @return all selected KDS data from the KDS table
	 */
	public List<KdsData> getSelectedItems() {

		// A new list is built on each call, so changing it does not alter the table's selection.
		List<KdsData> selectedKdsData = new ArrayList<>();

		ObservableList<ICommonFxItem> selectedItems = tableView.getSelectionModel().getSelectedItems();
		for (ICommonFxItem item : selectedItems) {
			// Every row must be a KdsData as well as an ICommonFxItem. Any other item throws a
			// ClassCastException here.
			KdsData value = (KdsData) item;
			selectedKdsData.add(value);
		}

		return selectedKdsData;
	}

	/**
	 * @return <code>true</code>, if the table is empty, otherwise <code>false</code>
	 */
	public boolean isEmpty() {
		// Reads the items directly. A clear or set still queued through runLater is not reflected
		// yet.
		return tableView.getItems().isEmpty();
	}

	/**
	 * @return all KDS data from the KDS table
	 */
	public List<KdsData> getAllItems() {

		List<KdsData> kdsData = new ArrayList<>();

		ObservableList<ICommonFxItem> items = tableView.getItems();
		for (ICommonFxItem item : items) {
			KdsData value = (KdsData) item;
			kdsData.add(value);
		}

		return kdsData;
	}

	/**
	 * adds a column to the table - this method will be called by
	 * the logic executed in a worker thread
	 * @param column to add
	 */
	public void addColumnToTable(TableColumn<ICommonFxItem, String> column) {
		// Column changes from a worker thread are moved onto the FX application thread.
		Platform.runLater(() -> tableView.getColumns().add(column));
	}

	/**
	 * removes a column from the table - this method will be called by
	 * the logic executed in a worker thread
	 * @param column to remove
	 */
	public void removeColumn(TableColumn<ICommonFxItem, String> column) {
		Platform.runLater(() -> tableView.getColumns().remove(column));
	}

	/**
	 * clears table - this method will be called by
	 * the logic executed in a worker thread
	 */
	public void clearTable() {
		Platform.runLater(() -> tableView.getItems().clear());
	}

	/**
	 * sets content for the table - this method will be called by
	 * the logic executed in a worker thread
	 * @param kdsDataClient content
	 */
	public void setItems(ObservableList<ICommonFxItem> kdsDataClient) {
		// The given list becomes the table's backing list. Later changes to it show up in the
		// table without another call.
		Platform.runLater(() -> tableView.setItems(kdsDataClient));
	}

}
