/*
 * Shows the configured ECU entries as children of the tree's root and reports any edit back to the
 * editor controller. setTreeData fills the root from a map in ascending key order and then
 * attaches two listeners: one on the root's child list and one on each child's value. Both
 * listeners call modelChanged. That method re-registers the value listeners, so items added later
 * also get one, and sends a map renumbered from 1 to parentController.updateTreeData. clearTree
 * detaches the listeners before emptying the tree, so the removal is not reported as an edit.
 * setParentController must be called before any change event fires.
 */
package com.torvatec.esys.gui.anflash.editor.controller;

import com.torvatec.esys.gui.anflash.editor.model.EcuNode;
import com.torvatec.esys.gui.anflash.editor.view.AnflashTreeView;

import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.scene.control.TreeItem;

public class AnflashTreeController {

    private final MyListener treeItemListener = new MyListener();
    private final MyChangeListener treeChangeListener = new MyChangeListener();
    private final AnflashTreeView treeView = new AnflashTreeView();
    AnflashEditorController parentController;

    public AnflashTreeView getView() {
        return this.treeView;
    }

    public void setParentController(AnflashEditorController controller) {
        this.parentController = controller;
    }

    public void setTreeData(Map<Integer, String> treeData) {

        // Editable cells enable drag-and-drop and the context menus; clearTree installs the
        // read-only variant.
        treeView.getTreeView().setCellFactory(new EcuCellFactory(true));
        // Detached while items are added, so filling the tree does not trigger modelChanged once
        // per item.
        treeView.getRootItem().getChildren().removeListener(treeChangeListener);
        addTreeItems(treeData);

        treeView.getRootItem().getChildren().addListener(treeChangeListener);
        addTreeItemListenerListener();

    }

    public void clearTree() {
        treeView.getTreeView().setCellFactory(new EcuCellFactory(false));
        treeView.getRootItem().getChildren().removeListener(treeChangeListener);
        for (TreeItem<EcuNode> treeItem : treeView.getRootItem().getChildren()) {
            treeItem.valueProperty().removeListener(treeItemListener);
        }
        treeView.getRootItem().getChildren().clear();
    }

    private void addTreeItems(final Map<Integer, String> treeData) {
        // Sorting the keys makes the tree order follow the numeric order, e.g. keys {3, 1} produce
        // the entry for 1 first.
        final SortedSet<Integer> keys = new TreeSet<>(treeData.keySet());
        for (Integer key : keys) {
            final TreeItem<EcuNode> treeItem = new TreeItem<>(new EcuNode(treeData.get(key)));
            this.treeView.getRootItem().getChildren().add(treeItem);
        }
    }

    /**
     * Removing before adding keeps at most one registration per item, so repeated calls do not
     * stack listeners.
     */
    private void addTreeItemListenerListener() {
        for (TreeItem<EcuNode> treeItem : treeView.getRootItem().getChildren()) {
            treeItem.valueProperty().removeListener(treeItemListener);
            treeItem.valueProperty().addListener(treeItemListener);
        }
    }

    /**
     * The original keys are discarded and positions are renumbered from 1 in display order, e.g.
     * dragging the third entry to the top makes it key 1.
     */
    protected Map<Integer, String> getTreeData() {
        final Map<Integer, String> configMap = new TreeMap<>();
        int pos = 1;
        for (TreeItem<EcuNode> node : treeView.getRootItem().getChildren()) {
            configMap.put(pos, node.getValue().getName());
            pos++;
        }
        return configMap;
    }

    protected void modelChanged() {

        // Runs first so that children added by the context menu or by a drop get a value listener.
        addTreeItemListenerListener();
        parentController.updateTreeData(getTreeData());

    }

    private class MyChangeListener implements ListChangeListener<TreeItem<EcuNode>> {

        @Override
        public void onChanged(ListChangeListener.Change<? extends TreeItem<EcuNode>> c) {
            modelChanged();

        }

    }

    private class MyListener implements ChangeListener<EcuNode> {

        @Override
        public void changed(ObservableValue<? extends EcuNode> observable, EcuNode oldValue, EcuNode newValue) {
            modelChanged();

        }

    }

}
