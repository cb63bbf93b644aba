/*
 * Wraps a KdsTableView whose items are ICommonFxItem values and exposes them as KdsData by
 * casting, so every row must be a KdsData instance. Changes to columns and items are queued with
 * Platform.runLater, while the read methods look at the current state at once.
 */
package com.torvatec.esys.gui.kds.common.controller;

import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;
import com.torvatec.esys.gui.kds.common.view.KdsTableView;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;

/**
 * Controller for the kds table.
 * 
 */
public class KdsTableController {

    KdsTableView mainView = new KdsTableView();

    public KdsTableView getView() {
        return mainView;
    }

    /**
     * Returns the selected items from the table view as a list of KdsData objects.
     * 
     * @return list of selected KdsData objects
     */
    public List<KdsData> getSelectedItems() {
        // Returns a new list, so callers may change it without touching the selection; no
        // selection gives an empty list.
        List<KdsData> selectedKdsData = new ArrayList<>();
        ObservableList<ICommonFxItem> selectedItems = mainView.getTableView().getSelectionModel().getSelectedItems();
        for (ICommonFxItem item : selectedItems) {
            KdsData value = (KdsData) item;
            selectedKdsData.add(value);
        }
        return selectedKdsData;
    }

    public boolean isEmpty() {
        // Reads immediately, so right after clearTable or setItems it may still report the
        // previous items.
        return mainView.getTableView().getItems().isEmpty();
    }

    public List<KdsData> getAllItems() {
        // Copies the rows in table order; the same cast rule as getSelectedItems applies.
        List<KdsData> kdsData = new ArrayList<>();
        ObservableList<ICommonFxItem> items = mainView.getTableView().getItems();
        for (ICommonFxItem item : items) {
            KdsData value = (KdsData) item;
            kdsData.add(value);
        }
        return kdsData;
    }

    public void addColumnToTable(TableColumn<ICommonFxItem, String> column) {
        Platform.runLater(() -> {
            mainView.getTableView().getColumns().add(column);
        });
    }

    public void removeColumn(TableColumn<ICommonFxItem, String> column) {
        Platform.runLater(() -> {
            mainView.getTableView().getColumns().remove(column);
        });
    }

    public void clearTable() {
        Platform.runLater(() -> {
            // After setItems this clears the list that was passed in, since the table keeps that
            // list as its items.
            mainView.getTableView().getItems().clear();
        });
    }

    public void setItems(ObservableList<ICommonFxItem> kdsDataClient) {
        Platform.runLater(() -> {
            mainView.getTableView().setItems(kdsDataClient);
        });
    }

}
