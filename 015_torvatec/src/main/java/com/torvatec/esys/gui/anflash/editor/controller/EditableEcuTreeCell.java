/*
 * Renders one ECU tree item by its name and swaps in a text field while the item is being edited.
 * The root shows a list icon and, when editable, a menu for adding a child; other items get a
 * Delete menu. Enter commits a new EcuNode holding the typed text. Adding, removing or committing
 * changes the tree's child list or item value, and that is what AnflashTreeController listens to.
 */
package com.torvatec.esys.gui.anflash.editor.controller;

import com.torvatec.esys.gui.anflash.editor.model.EcuNode;
import com.torvatec.esys.gui.commons.EsysIconUtils;

import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TextField;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;

public class EditableEcuTreeCell extends TreeCell<EcuNode> {

    /**
     * Loaded once and shared by all cells.
     */
    private final static Image ICON_LIST = EsysIconUtils.getIcon("/com/torvatec/esys/gui/images/list.png");

    /**
     * Created on the first edit and reused for later edits of this cell.
     */
    private TextField textField;

    /**
     * Each cell owns both menus, and updateItem attaches one of them depending on whether the item
     * is the root.
     */
    private final ContextMenu addConfig = new ContextMenu();

    private final ContextMenu deleteConfig = new ContextMenu();

    private final boolean isEditable;

    public EditableEcuTreeCell(boolean isEditable) {

        this.isEditable = isEditable;

        final MenuItem addMenuItem = new MenuItem("Add Ecu-Config");
        addConfig.getItems().add(addMenuItem);
        addMenuItem.setOnAction(event -> {
            // The new entry is appended as the last child of the item this cell shows.
            final TreeItem<EcuNode> newFaculty = new TreeItem<>(new EcuNode());
            getTreeItem().getChildren().add(newFaculty);
        });

        final MenuItem deleteMenuItem = new MenuItem("Delete");
        deleteConfig.getItems().add(deleteMenuItem);
        deleteMenuItem.setOnAction(event -> {
            final TreeItem<EcuNode> currentItem = getTreeItem();
            currentItem.getParent().getChildren().remove(currentItem);
        });

    }

    @Override
    public void startEdit() {
        super.startEdit();

        // root is not editable
        if (getTreeItem().getParent() == null) {

            return;
        }

        if (textField == null) {
            createTextField();
        }
        // Prefilled with the current name and fully selected, so typing replaces it.
        textField.setText(getString());

        setText(null);
        setGraphic(textField);
        textField.selectAll();

    }

    @Override
    public void cancelEdit() {
        super.cancelEdit();

        setText(getItem().getName());
        setGraphic(getTreeItem().getGraphic());

    }

    @Override
    public void updateItem(EcuNode item, boolean empty) {
        // Cells are reused for different items, so every branch sets both text and graphic to
        // avoid showing stale content.
        super.updateItem(item, empty);

        if (empty) {
            setText(null);
            setGraphic(null);

        }
        else {
            // While editing, the text field stays as the graphic.
            if (isEditing() == false) {

                setText(getString());

                if (getTreeItem().getParent() == null) {
                    setGraphic(new ImageView(ICON_LIST));
                    // context menu on root
                    if (isEditable) {
                        setContextMenu(addConfig);
                    }
                }
                else {
                    setGraphic(getTreeItem().getGraphic());
                    // context menu on child
                    if (isEditable) {
                        setContextMenu(deleteConfig);
                    }

                }
            }
            else {
                if (textField != null) {
                    textField.setText(getString());
                }
                setText(null);
                setGraphic(textField);
            }
        }
    }

    /**
     * Enter commits a new EcuNode object rather than renaming the old one, so the item's value
     * property changes; Escape cancels.
     */
    private void createTextField() {
        textField = new TextField(getString());

        textField.setOnKeyReleased(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                commitEdit(new EcuNode(textField.getText()));
            }
            else if (event.getCode() == KeyCode.ESCAPE) {
                cancelEdit();
            }
        });

    }

    /**
     * Empty cells yield an empty string.
     */
    private String getString() {
        return getItem() == null ? "" : getItem().getName();
    }

}
