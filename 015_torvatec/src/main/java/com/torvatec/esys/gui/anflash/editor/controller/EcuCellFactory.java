/*
 * Creates the ECU tree's cells and, when editable, wires drag-and-drop so that leaf entries can be
 * reordered. All cells made by one factory share `draggedItem`, set when a drag starts, and
 * `dropZone`, the cell currently highlighted as the target. The dragboard carries only the item's
 * name in a private data format; drop moves the recorded `draggedItem` object itself. Dropping
 * onto an item's own parent makes it the first child, and dropping onto another item inserts it
 * just after that item.
 */
package com.torvatec.esys.gui.anflash.editor.controller;

import com.torvatec.esys.gui.anflash.editor.model.EcuNode;

import java.util.Objects;

import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.util.Callback;

public class EcuCellFactory implements Callback<TreeView<EcuNode>, TreeCell<EcuNode>> {

    /**
     * Marks drags that started in this tree; dragOver and drop ignore any other content. JavaFX
     * rejects a second DataFormat with the same identifier, so it is created once as a static.
     */
    private final static String MY_MIME_TYPE =
        "application/x-java-serialized-object; class=" + EcuNode.class.getName();
    private final static DataFormat JAVA_FORMAT = new DataFormat(MY_MIME_TYPE);

    /**
     * A 2-pixel bottom border on the target cell, matching the insert-after behaviour of drop.
     */
    private final static String DROP_HINT_STYLE =
        "-fx-border-color: #eea82f; -fx-border-width: 0 0 2 0; -fx-padding: 3 3 1 3";

    /**
     * Shared by all cells, so only one cell carries the highlight at a time.
     */
    private TreeCell<EcuNode> dropZone;

    private TreeItem<EcuNode> draggedItem;

    private boolean isEditable = false;

    public EcuCellFactory(boolean isEditable) {
        this.isEditable = isEditable;
    }

    @Override
    public TreeCell<EcuNode> call(TreeView<EcuNode> treeView) {

        final TreeCell<EcuNode> cell = new EditableEcuTreeCell(isEditable);

        // Read-only trees get plain cells with no drag handlers.
        if (isEditable) {

            cell.setOnDragDetected(event -> dragDetected(event, cell, treeView));

            cell.setOnDragOver(event -> dragOver(event, cell, treeView));

            cell.setOnDragDropped(event -> drop(event, cell, treeView));

            cell.setOnDragDone(event -> clearDropLocation());

        }

        return cell;
    }

    private void dragDetected(MouseEvent event, TreeCell<EcuNode> treeCell, TreeView<EcuNode> treeView) {

        // Recorded before the checks, so a refused drag still leaves the last pressed item here.
        draggedItem = treeCell.getTreeItem();

        // root can't be dragged
        if (draggedItem == null || draggedItem.getParent() == null) {
            return;
        }

        // Only leaves move, which keeps the root and its subtree in place.
        if (!draggedItem.isLeaf()) {
            return;

        }

        Dragboard db = treeCell.startDragAndDrop(TransferMode.MOVE);

        ClipboardContent content = new ClipboardContent();
        // Only the name travels on the dragboard; drop reads `draggedItem`, not this content.
        content.put(JAVA_FORMAT, draggedItem.getValue().getName());
        db.setContent(content);
        // A snapshot of the cell is used as the drag image.
        db.setDragView(treeCell.snapshot(null, null));
        event.consume();
    }

    private void dragOver(DragEvent event, TreeCell<EcuNode> treeCell, TreeView<EcuNode> treeView) {

        if (!event.getDragboard().hasContent(JAVA_FORMAT)) {
            return;
        }

        TreeItem<EcuNode> thisItem = treeCell.getTreeItem();

        // can't drop on itself
        if (draggedItem == null || thisItem == null || thisItem == draggedItem) {
            return;
        }

        // ignore if the dragged item is the root
        if (draggedItem.getParent() == null) {
            clearDropLocation();
            return;
        }
        // Accepting MOVE is what lets the drop event reach this cell.
        event.acceptTransferModes(TransferMode.MOVE);

        // The highlight is moved only when the pointer enters a different cell, clearing the
        // previous one first.
        if (!Objects.equals(dropZone, treeCell)) {
            clearDropLocation();
            this.dropZone = treeCell;
            dropZone.setStyle(DROP_HINT_STYLE);
        }
    }

    /**
     * Removes the item first and then inserts it. For example, with children [A, B, C], dropping A
     * on C removes A to give [B, C], finds C at index 1 and inserts at 2, giving [B, C, A].
     */
    private void drop(DragEvent event, TreeCell<EcuNode> treeCell, TreeView<EcuNode> treeView) {

        Dragboard db = event.getDragboard();
        boolean success = false;

        if (!db.hasContent(JAVA_FORMAT)) {
            return;
        }

        TreeItem<EcuNode> thisItem = treeCell.getTreeItem();

        // remove from previous location
        TreeItem<EcuNode> droppedItemParent = draggedItem.getParent();
        droppedItemParent.getChildren().remove(draggedItem);

        if (Objects.equals(droppedItemParent, thisItem)) {

            // dropped on its own parent: insert as first child
            thisItem.getChildren().add(0, draggedItem);
            treeView.getSelectionModel().select(draggedItem);
        }
        else {
            // insert after the target item
            int indexInParent = thisItem.getParent().getChildren().indexOf(thisItem);
            thisItem.getParent().getChildren().add(indexInParent + 1, draggedItem);
        }

        treeView.getSelectionModel().select(draggedItem);
        success = true;
        // Reports the move as finished; the drag-done handler then clears the highlight.
        event.setDropCompleted(success);

    }

    private void clearDropLocation() {
        if (dropZone != null) {
            dropZone.setStyle("");
            dropZone = null;
        }
    }
}
