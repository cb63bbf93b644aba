package com.torvatec.esys.gui.kds.common.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.ReadKdsLogic;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.gui.commonfx.AbstractFxProgressTask;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;
import com.torvatec.esys.gui.kds.common.view.KdsTreeView;
import com.torvatec.esys.gui.kds.model.KdsDataObservable;

import java.util.List;

import javafx.concurrent.Worker;
import javafx.scene.control.TreeItem;

/**
 * Controller for the kds tree view.
 * 
 */
public class KdsTreeController {

    private IProgress monitor;
    private final KdsTreeView view = new KdsTreeView();

    public KdsTreeController() {
        init();
    }

    private final void init() {
        view.getReadKdsButton().setOnAction(e -> handleReadKds());
    }

    public KdsTreeView getView() {
        return view;
    }

    /**
     * Handles the event when the read kds button is clicked.
     */
    public void handleReadKds() {
        try {
            new ReadKdsTask().start();
        } catch (Exception e) {
            FxExceptionHandler.handle(e, monitor);
        }
    }

    public void setProgressMonitor(IProgress monitor) {
        this.monitor = monitor;
    }

    /**
     * Returns the selected items from the tree view as a list of KdsData objects.
     * 
     * @return list of selected KdsData objects
     */
    public List<KdsData> getSelectedItems() {
        return view.getSelectedItems();
    }

    /**
     * Returns selected kds items as string.
     * 
     * @param selectedData
     *            which should be converted to string
     * @return string of chosen kds data
     */
    public String getSelectedItemAsString(List<KdsData> selectedData) {
        StringBuilder sb = new StringBuilder();
        for (KdsData data : selectedData) {
            // A separator is added before every id except the first. Two ids 01 and 02 give "01,
            // 02", and an empty list gives an empty string.
            if (sb.length() != 0) {
                sb.append(", ");
            }
            sb.append(data.getKdsId().getAsHexString());
        }
        return sb.toString();
    }

    public boolean isRootSelected() {
        // Row 0 of the tree is treated as the root.
        return view.getKdsTreeView().getSelectionModel().isSelected(0);
    }

    public boolean isMasterSelected() {
        // Row 1 counts as the master. If row 1 is not selected, the result is still true when the
        // master item's first child is among the selected items.
        boolean isSelected = view.getKdsTreeView().getSelectionModel().isSelected(1);
        if (!isSelected && !view.getMasterTreeItem().getChildren().isEmpty()) {
            TreeItem<ICommonFxItem> masterKds = view.getMasterTreeItem().getChildren().get(0);
            for(TreeItem<ICommonFxItem> item : this.view.getKdsTreeView().getSelectionModel().getSelectedItems()) {
                if(item.equals(masterKds)) {
                    return true;
                }
            }
        }
        return isSelected;
    }

    public boolean isClientSelected() {
        // Only the selection model's selected item is checked, not every selected row.
        TreeItem<ICommonFxItem> selectedItem = view.getKdsTreeView().getSelectionModel().getSelectedItem();
        // The client part is the Clients header and its entries; null means nothing is selected.
        return selectedItem != null && (selectedItem == view.getClientsTreeItem()
                || selectedItem.getParent() == view.getClientsTreeItem());
    }

    public void setButtonsDisable(boolean disable) {
        view.setButtonsDisable(disable);
    }

    private class ReadKdsTask extends AbstractFxProgressTask {
        private final Object[] log = {"READ_KDS"};

        /**
         * Unlike the quick check and the action tasks, reading the KDS does not check the PSDZ
         * connection first.
         */
        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            monitor.beginTask("L001", log);
        }

        @Override
        protected void afterDoActionPerformed() {
            monitor.beginTask("L002", log);
        }

        @Override
        public Object performAction() throws EsysException {
            List<KdsData> kdsDataList = new ReadKdsLogic(monitor).readPublicKeys();
            // The tree is cleared only after the read returns. A failed read therefore leaves the
            // previous entries in place.
            view.clearTree();
            kdsDataList.forEach(data -> view.addToTree(new KdsDataObservable(data)));
            return Worker.State.SUCCEEDED;
        }
    }

}
