/*
 * Shows a read button above a tree whose root has two fixed group nodes, one for master KDS
 * entries and one for client entries, and turns the user's selection into a list of KdsData.
 * addToTree and clearTree change the tree through Platform.runLater, so those changes happen on
 * the JavaFX thread, while isTreeEmpty and getSelectedItems read the tree directly. A selection
 * listener keeps a multiple selection within one parent, and getSelectedItems expands a selected
 * root or group into all entries beneath it.
 */
package com.torvatec.esys.gui.kds.common.view;

import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.scene.control.Button;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TitledPane;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

public class KdsTreeView extends TitledPane {

	private Button readKdsButton;
	private TreeView<ICommonFxItem> kdsTreeView;
		
	private final VBox vBox;
	
	/**
	 * Group nodes under the root. getKdsTreeView sets them, and the constructor calls it, so they
	 * are available from construction on for adding and reading entries.
	 */
	private TreeItem<ICommonFxItem> masterTreeItem;
	private TreeItem<ICommonFxItem> clientsTreeItem;
		
	/**
	 * Group captions are fixed strings, while the root caption is localized through Messages.
	 */
	private static final String MASTER = "Master";
	private static final String CLIENTS = "Clients";

	public KdsTreeView() {	
		setText(Messages.getString("KDS.Expert.tree.title.readKds"));
		setMaxWidth(300);
		setMaxHeight(Double.MAX_VALUE);
		setAnimated(false);
		setCollapsible(false);
		
		vBox = new VBox();
		vBox.setSpacing(10);
		vBox.getChildren().add(getReadKdsButton());
		vBox.getChildren().add(getKdsTreeView());
		VBox.setVgrow(kdsTreeView, Priority.ALWAYS);
		
		setContent(vBox);	
	}
	
	public Button getReadKdsButton() {
		if (readKdsButton == null) {
			readKdsButton = new Button();
			readKdsButton.setMaxWidth(Double.MAX_VALUE);
			readKdsButton.setText(Messages.getString("KDS.Expert.tree.button.readKds"));
			readKdsButton.setMnemonicParsing(false);
		}
		return readKdsButton;
	}
		
	public TreeView<ICommonFxItem> getKdsTreeView() {
		if (kdsTreeView == null) {
			kdsTreeView = new TreeView<ICommonFxItem>();
			TreeItem<ICommonFxItem> rootTreeItem = new TreeItem<ICommonFxItem>(new RootItem());
			masterTreeItem = new TreeItem<ICommonFxItem>(new MasterItem());
			masterTreeItem.setExpanded(true);
			clientsTreeItem = new TreeItem<ICommonFxItem>(new ClientsItem());
			clientsTreeItem.setExpanded(true);				
			rootTreeItem.getChildren().add(masterTreeItem);
			rootTreeItem.getChildren().add(clientsTreeItem);
			rootTreeItem.setExpanded(true);

			kdsTreeView.setRoot(rootTreeItem);
			// The root is selected before the listener is installed, so this first selection is
			// not subject to the same-parent rule.
			kdsTreeView.getSelectionModel().select(rootTreeItem);
			
			setCustomSelectionModel();
			setCustomTreeCellFactory();
		}
		return kdsTreeView;
	}
	
	public TreeItem<ICommonFxItem> getMasterTreeItem() {
		return masterTreeItem;
	}
	
	public TreeItem<ICommonFxItem> getClientsTreeItem() {
		return clientsTreeItem;
	}
	
	private class RootItem implements ICommonFxItem {
			
		@Override
		public String getTreeItemCellContent() {
			return Messages.getString("KDS.Expert.tree.rootItem");
		}

		@Override
		public String getItemCellContent() {
			return Messages.getString("KDS.Expert.tree.rootItem");
		}			
	}
	
	private class MasterItem implements ICommonFxItem {
		
		@Override
		public String getTreeItemCellContent() {
			return MASTER;
		}

		@Override
		public String getItemCellContent() {
			return MASTER;
		}			
	}	
	
	private class ClientsItem implements ICommonFxItem {
			
		@Override
		public String getTreeItemCellContent() {
			return CLIENTS;
		}

		@Override
		public String getItemCellContent() {
			return CLIENTS;
		}			
	}
	
	/**
	 * This method sets a custom Selection Model for the KDS tree.
	 * In this way it is possible to allow just the selections of
	 * list of the same level (like, just master kds or just clients KDS) 
	 */
	private void setCustomSelectionModel() {
		MultipleSelectionModel<TreeItem<ICommonFxItem>> selectionModel = kdsTreeView.getSelectionModel();						
		selectionModel.setSelectionMode(SelectionMode.MULTIPLE);	
		// When the selected item moves to a node under a different parent, the selection is reset
		// to that node alone. For example, with a master entry selected, ctrl-clicking a client
		// entry leaves only the client entry selected. The null checks also let the nested changes
		// fired by clearSelection and select pass through without acting.
		selectionModel.selectedItemProperty().addListener((o, ov, nv) -> {
			if (Objects.nonNull(ov) && Objects.nonNull(nv)) {
				if (ov.getParent() != nv.getParent()) {
					selectionModel.clearSelection();	
					selectionModel.select(nv);
				} else {
					// At this point, the nodes' parent are the same.
					// So this consider the special case when the nodes' parent is the rootnode.
					// In this case, the just a single item could selected, so we clear the selection,
					// before to add the new item
					if (ov.getParent() == kdsTreeView.getRoot()
							&& ov.getParent() == nv.getParent()) {
						selectionModel.clearSelection();
						selectionModel.select(nv);
					}
				}
			}
		});
	}

	/**
	 * This method sets a custom factory for the cells of the tree.
	 * This is needed in order to use private classes and be able 
	 * to display to the end user the I18n version of the text contents.
	 */
	private void setCustomTreeCellFactory() {
		kdsTreeView.setCellFactory((sflTreeView) -> {
			return new TreeCell<ICommonFxItem>() {
				@Override
			    protected void updateItem(ICommonFxItem item, boolean empty) {
			        super.updateItem(item, empty);
			        // Cells are reused, so an empty or contentless cell must clear its text and
			        // graphic, or it would show a previous item's caption.
			        if (empty || Objects.isNull(item) || Objects.isNull(item.getTreeItemCellContent())) {
			            setText(null);
			            setGraphic(null);
			        } else {
			        	setText(item.getTreeItemCellContent());
			        }
			    }
			};
		});  
	}

	public void addToTree(ICommonFxItem data) {

		// The argument must be a KdsData, because it is cast to choose the group; any other item
		// type raises ClassCastException here.
		TreeItem<ICommonFxItem> treeItem = new TreeItem<ICommonFxItem>(data);
		
		if (((KdsData) data).isMaster()) {
			// The addition is queued on the JavaFX thread, so until it runs, isTreeEmpty and
			// getSelectedItems do not see the new entry.
			Platform.runLater(() -> masterTreeItem.getChildren().add(treeItem));
		} else {
			Platform.runLater(() -> clientsTreeItem.getChildren().add(treeItem));
		}
	}	
	
	public void clearTree() {
		Platform.runLater(() -> {
			masterTreeItem.getChildren().clear();
			clientsTreeItem.getChildren().clear();
		});
	}
	
	public boolean isTreeEmpty() {
		// True only when neither group has entries; the root and the two group nodes themselves
		// are not counted.
		boolean isEmpty = Boolean.FALSE;
		if (masterTreeItem.getChildren().isEmpty() && clientsTreeItem.getChildren().isEmpty()) {
			isEmpty = Boolean.TRUE;
		}
		return isEmpty;
	}
		
	public List<KdsData> getSelectedItems() {
		
		List<KdsData> selectedKdsData = new ArrayList<KdsData>();
		if (!isTreeEmpty()) {
			ObservableList<TreeItem<ICommonFxItem>> selectedItems = 
					kdsTreeView.getSelectionModel().getSelectedItems();
	
			// Checks run from widest to narrowest. A selected root yields all master entries
			// followed by all client entries, and a selected group yields that group's entries.
			// Only when neither is selected are the selected leaves taken one by one.
			if (selectedItems.contains(kdsTreeView.getRoot())) {				
				addMasterKdsToList(selectedKdsData);
				addClientKdsToList(selectedKdsData);
			} else if (selectedItems.contains(masterTreeItem)) {
				addMasterKdsToList(selectedKdsData);
			} else if (selectedItems.contains(clientsTreeItem)) {
				addClientKdsToList(selectedKdsData);
			} else {
				// At this point we have only an user selection with
				// nodes/subnodes of Master or Client
				// We include those
				for (TreeItem<ICommonFxItem> item:selectedItems) {
					// Each selected item is cast to KdsData. This holds for entries added by
					// addToTree, and the root and group nodes never reach this loop because the
					// branches above handle them.
					KdsData value = (KdsData) item.getValue();
					selectedKdsData.add(value);
				}
			}
		}
	
		return selectedKdsData;
	}
	
	private void addMasterKdsToList(List<KdsData> kdsList) {
				
		ObservableList<TreeItem<ICommonFxItem>> children = masterTreeItem.getChildren();
		for (TreeItem<ICommonFxItem> child:children) {				
			KdsData userData = (KdsData)(child.getValue());
			kdsList.add(userData);
		}
	}
	
	private void addClientKdsToList(List<KdsData> kdsList) {
		
		ObservableList<TreeItem<ICommonFxItem>> children = clientsTreeItem.getChildren();
		for (TreeItem<ICommonFxItem> child:children) {				
			KdsData userData = (KdsData)(child.getValue());
			kdsList.add(userData);
		}
	}
	
	public void setButtonsDisable(boolean disable) {
		// Only the read button is affected; the tree itself stays enabled.
		readKdsButton.setDisable(disable);				
	}

	public void setNameReadKdsButton(String name) {
		readKdsButton.setId(name);
	}
	
	public void setNameKdsTreeView(String name) {
		kdsTreeView.setId(name);
	}	
		
}
