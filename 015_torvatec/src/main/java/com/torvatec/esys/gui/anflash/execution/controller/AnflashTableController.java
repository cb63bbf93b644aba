/*
 * Maintains the execution table: an "All" row followed by one row per ECU config, numbered from 1,
 * each with a selection checkbox. A single shared listener keeps the checkboxes consistent.
 * Toggling "All" sets every other row to the same value, and toggling a row can update "All".
 * getSelectedData returns the configs of selected rows, leaving out the "All" row. Rows are told
 * apart from "All" by comparing position strings, and status updates find a row by its ECU config
 * file name.
 */
package com.torvatec.esys.gui.anflash.execution.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.anflash.config.EcuCfgData;
import com.torvatec.esys.gui.anflash.execution.model.AnflashDataObservable;
import com.torvatec.esys.gui.anflash.execution.view.AnflashTableView;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;

/**
 * Controller for the AnflashTableView
 */
public class AnflashTableController {

    private final AnflashTableView tableView;
    private final ObservableList<ICommonFxItem> tableModel;

    /**
     * This one "All" row, with an empty EcuCfgData, is reused across table loads. Its listener is
     * attached once here, and its position "All" cannot clash with the numeric positions "1".."n".
     */
    private final AnflashDataObservable allRow;
    private final MyChangeListener selectionListener = new MyChangeListener();

    public AnflashTableController() {
        tableModel = FXCollections.observableArrayList();
        tableView = new AnflashTableView();
        tableView.setItems(tableModel);
        // dummy row
        allRow = new AnflashDataObservable("All", new EcuCfgData());
        allRow.getIsSelectedForExecution().addListener(selectionListener);
    }

    public Node getView() {
        return tableView;
    }

    /**
     * Set the data for the execution Table.
     *
     * @param ecuControlData
     */
    public void setTableData(List<EcuCfgData> ecuControlData) {
        // An empty list adds nothing, not even the "All" row. Otherwise rows are appended, so
        // callers clear the table first. If selecting "All" changes its value, the listener runs
        // over a table that does not yet contain the other rows.
        if (!ecuControlData.isEmpty()) {
            // Add dummy row to select all, by default it's selected
            allRow.setSelectedForExecution(true);
            // button position is a dummy position "All" for the first row
            tableModel.add(allRow);

            List<AnflashDataObservable> list = new ArrayList<>();
            for (int i = 0; i < ecuControlData.size(); i++) {
                EcuCfgData data = ecuControlData.get(i);
                // Positions count from 1 in list order, so three configs become rows "1", "2" and
                // "3". The listener is attached after construction, so a row's initial value fires
                // no event.
                AnflashDataObservable dataObservable = new AnflashDataObservable(String.valueOf(i + 1), data);
                dataObservable.getIsSelectedForExecution().addListener(selectionListener);
                list.add(dataObservable);
            }
            tableModel.addAll(list);
        }
    }

    /**
     * Clears the whole TableView.
     */
    public void clearTable() {
        tableModel.clear();
    }

    /**
     * Get the selected data.
     *
     * @return list with the selected elements, a empty list if nothing is selected
     */
    public List<EcuCfgData> getSelectedData() {
        List<EcuCfgData> dataList = new ArrayList<>();
        for (ICommonFxItem data : tableModel) {
            AnflashDataObservable anflashData = (AnflashDataObservable) data;

            // The "All" row is skipped by position, so a table holding only "All" yields an empty
            // list.
            boolean isAllRow = Objects.equals(allRow.getPosition().get(), anflashData.getPosition().get());

            if (!isAllRow && anflashData.getIsSelectedForExecution().get()) {
                dataList.add(anflashData.getEcuCfgData());
            }
        }
        return dataList;
    }

    /**
     * Disable / enable the Table.
     *
     * @param disable true,disables the table, else enables
     */
    public void setTableDisabled(boolean disable) {
        // The "All" row is included, so its checkbox is disabled or enabled along with the rest.
        for (ICommonFxItem data : tableModel) {
            ((AnflashDataObservable) data).getIsSelectedForExecution().setDisabledProperty(disable);
        }
    }

    /**
     * Set the status of the row of the ecu config file.
     */
    public void setEcuCfgExecutionStatus(String ecuCfg, String status) {
        for (ICommonFxItem data : tableModel) {
            AnflashDataObservable ecuData = (AnflashDataObservable) data;
            // The first row whose config file name matches gets the status. A name that matches no
            // row is reported through FxExceptionHandler instead of being thrown.
            if (ecuCfg.equals(ecuData.getEcuCfgData().getEcuCfgFilename())) {
                ecuData.setExecutionStatus(status);
                return;
            }
        }
        FxExceptionHandler.handle(new EsysException(ecuCfg + " not definied"));
    }

    private class MyChangeListener implements ChangeListener<Boolean> {

        @Override
        public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
            // The cast through Object assumes every property this listener is attached to is a
            // MySimpleBooleanProperty carrying its row position. Any other property would cause a
            // ClassCastException.
            checkBoxSelectionChanged(((AnflashDataObservable.MySimpleBooleanProperty) (Object) observable).getPosition(),
                    newValue);
        }

        private void checkBoxSelectionChanged(String position, boolean newVal) {
            // checkbox Selection of All row changed ?
            boolean isAllCheckBoxChanged = allRow.getPosition().get().equals(position);
            if (isAllCheckBoxChanged) {
                changeSelectionOfOtherCheckboxes(newVal);
            } else {
                checkOtherCheckboxesSelected(newVal);
            }
        }

        /**
         * Rows that already hold newValue are skipped. Each row that does change re-enters this
         * listener, and checkOtherCheckboxesSelected then either leaves "All" alone or sets it to
         * the value it already has.
         */
        private void changeSelectionOfOtherCheckboxes(boolean newValue) {
            // All checkbox selection changed -> adjust the other checkboxes
            for (ICommonFxItem data : tableModel) {
                AnflashDataObservable anflashData = (AnflashDataObservable) data;
                boolean isAllCheckBox = Objects.equals(allRow.getPosition().get(), anflashData.getPosition().get());
                if (!isAllCheckBox) {
                    if (anflashData.getIsSelectedForExecution().get() != newValue) {
                        anflashData.getIsSelectedForExecution().set(newValue);
                    }
                }
            }
        }

        /**
         * If "All" is checked, any row change sets "All" to the row's new value, so unchecking one
         * row unchecks "All". If "All" is unchecked, only a newly checked row triggers a scan, and
         * "All" becomes checked when no other row is unchecked. For example, with rows 1 and 2
         * checked, checking row 3 checks "All".
         */
        private void checkOtherCheckboxesSelected(boolean newValue) {
            // change selection of other checkbox
            boolean isAllCheckBoxSelected = allRow.getIsSelectedForExecution().get();

            // check each of the other checkboxes
            boolean changeSelection = false;
            if (isAllCheckBoxSelected) {
                changeSelection = true;
            } else if (newValue) {// only need to check anything, If newValue is true
                for (ICommonFxItem data : tableModel) {
                    AnflashDataObservable anflashData = (AnflashDataObservable) data;
                    boolean isAllCheckBox = anflashData.getPosition().get().equals(allRow.getPosition().get());
                    if (!isAllCheckBox) {
                        if (!anflashData.getIsSelectedForExecution().get()) {
                            changeSelection = false;
                            break;
                        }
                    }
                    changeSelection = true;
                }
            }
            changeSelectionForAllRow(newValue, changeSelection);
        }

        private void changeSelectionForAllRow(boolean newValue, boolean changeSelection) {
            if (changeSelection) {
                // The listener is detached so that this change to "All" does not cascade to the
                // other rows. For example, unchecking row 2 while "All" is checked unchecks only
                // "All", and rows 1 and 3 keep their ticks.
                allRow.getIsSelectedForExecution().removeListener(selectionListener);
                allRow.setSelectedForExecution(newValue);
                allRow.getIsSelectedForExecution().addListener(selectionListener);
            }
        }
    }
}
