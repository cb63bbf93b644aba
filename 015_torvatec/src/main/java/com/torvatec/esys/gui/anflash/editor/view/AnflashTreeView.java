/*
 * Titled pane that hosts an editable ECU tree, whose cells come from EcuCellFactory, under a
 * visible, expanded root labelled "ECU-CONFIG". The tree and its root are created lazily on first
 * access. Callers may therefore fetch the root item and add children before the deferred init puts
 * the tree into the pane on the JavaFX thread.
 */
package com.torvatec.esys.gui.anflash.editor.view;

import com.torvatec.esys.gui.anflash.editor.controller.EcuCellFactory;
import com.torvatec.esys.gui.anflash.editor.model.EcuNode;

import javafx.application.Platform;
import javafx.scene.control.TitledPane;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

public class AnflashTreeView extends TitledPane {

    private TreeView<EcuNode> treeView;
    private TreeItem<EcuNode> rootItem;

    public AnflashTreeView() {
        setAnimated(false);
        setCollapsible(false);
        setMaxHeight(Double.MAX_VALUE);
        Platform.runLater(this::init);
    }

    private final void init() {
        setContent(getTreeView());
    }

    /**
     * Every call returns the same TreeView, which is wired to the root that getRootItem hands out.
     */
    public TreeView<EcuNode> getTreeView() {
        if (treeView == null) {
            // init ecu tree
            treeView = new TreeView<>();
            treeView.setEditable(true);
            treeView.setCellFactory(new EcuCellFactory(false));
            treeView.setShowRoot(true);
            treeView.setRoot(getRootItem());
        }
        return treeView;
    }

    public TreeItem<EcuNode> getRootItem() {
        if (rootItem == null) {
            rootItem = new TreeItem<>(new EcuNode("ECU-CONFIG"));
            rootItem.setExpanded(true);
        }
        return rootItem;
    }
}
