package com.torvatec.esys.gui.kds.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.ReadKdsLogic;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commonfx.AbstractFxProgressTask;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;
import com.torvatec.esys.gui.kds.model.KdsDataObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.concurrent.Worker;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TitledPane;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

/**
 * Controller of the tree for reading KDS data.
 *
 */
public class KdsTreeController {

	private IProgress monitor;

	@FXML
	private TitledPane kdsTitlePane;

	@FXML
	private Button readKdsButton;

	@FXML
	private TreeView<ICommonFxItem> kdsTreeView;

	/**
	 * Fixed header nodes under the root; data items sit only one level below them. Rows with the
	 * nodes expanded: root 0, Master 1, then master entries, then Clients, then client entries.
	 */
	private TreeItem<ICommonFxItem> masterTreeItem;
	private TreeItem<ICommonFxItem> clientsTreeItem;

	private static final String MASTER = "Master";
	private static final String CLIENTS = "Clients";

	/**
	 * Initialize the controller, will be called by JavaFX runtime.
	 */
	@FXML
	public void initialize() {
		kdsTitlePane.setText(Messages.getString("KDS.Expert.tree.title.readKds"));
		readKdsButton.setText(Messages.getString("KDS.Expert.tree.button.readKds"));

		TreeItem<ICommonFxItem> rootTreeItem = new TreeItem<ICommonFxItem>(new RootItem());

		masterTreeItem = new TreeItem<ICommonFxItem>(new MasterItem());
		masterTreeItem.setExpanded(true);

		clientsTreeItem = new TreeItem<ICommonFxItem>(new ClientsItem());
		clientsTreeItem.setExpanded(true);

		rootTreeItem.getChildren().add(masterTreeItem);
		rootTreeItem.getChildren().add(clientsTreeItem);
		rootTreeItem.setExpanded(true);

		kdsTreeView.setRoot(rootTreeItem);
		// With the root selected at start, getSelectedItems returns every master and client entry
		// once the tree is filled.
		kdsTreeView.getSelectionModel().select(rootTreeItem);

		setCustomSelectionModel();
		setCustomTreeCellFactory();

	}

	/**
	 * Handles the read KDS button.
	 */
	@FXML
	public void handleReadKds() {
		try {
			new ReadKdsTask().start();
		} catch (Exception e) {
			FxExceptionHandler.handle(e, monitor);
		}
	}

	/**
	 * sets up reference to monitor, will be called by the main controller
	 * @param monitor
	 */
	public void setProgressMonitor(IProgress monitor) {
		this.monitor = monitor;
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

	private void setCustomSelectionModel() {
		MultipleSelectionModel<TreeItem<ICommonFxItem>> selectionModel = kdsTreeView.getSelectionModel();

		selectionModel.setSelectionMode(SelectionMode.MULTIPLE);

		// selecting across different parents, or switching between top-level items, replaces the selection
		selectionModel.selectedItemProperty().addListener(
				(ObservableValue<? extends TreeItem<ICommonFxItem>> observable,
				TreeItem<ICommonFxItem> oldValue,
				TreeItem<ICommonFxItem> newValue) ->
		{
			// clearSelection makes the selected item null, and the following select comes from
			// null. Both fire this listener again, and the null checks stop that from recursing.
			// The root's parent is null, so switching between the root and a header also counts as
			// a parent change.
			if (Objects.nonNull(oldValue)
					&& Objects.nonNull(newValue)
					&& (oldValue.getParent() != newValue.getParent()
					|| (oldValue.getParent() == kdsTreeView.getRoot()
							&& oldValue.getParent() == newValue.getParent()))
					)
			{
				selectionModel.clearSelection();
				selectionModel.select(newValue);
			}
		});
	}

	private void setCustomTreeCellFactory() {

		kdsTreeView.setCellFactory(treeView -> {
			return new TreeCell<ICommonFxItem>(){
				@Override
				protected void updateItem(ICommonFxItem item, boolean empty) {
					super.updateItem(item, empty);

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

	/**
	 * disables or enables control elements, will be called by the main controller
	 * @param disable
	 */
	public void setButtonsDisable(boolean disable) {
		readKdsButton.setDisable(disable);
	}

	/**
	 * @return <code>true</code>, if neither master nor clients contain entries, otherwise <code>false</code>
	 */
	public boolean isTreeEmpty() {
		// Reads the children directly. Adds or clears still queued through runLater are not
		// reflected yet.
		return masterTreeItem.getChildren().isEmpty() && clientsTreeItem.getChildren().isEmpty();
	}

	/**
	 * @return all selected KDS data from the KDS tree
	 */
	public List<KdsData> getSelectedItems() {

		List<KdsData> selectedKdsData = new ArrayList<>();

		// An empty tree returns an empty list even when the root or a header is selected.
		if (!isTreeEmpty()) {

			ObservableList<TreeItem<ICommonFxItem>> selectedItems = kdsTreeView.getSelectionModel().getSelectedItems();

			// Checked in the order root, Master, Clients. A selected header takes all of its
			// children, and only a selection made of leaves reaches the per-item loop.
			if (selectedItems.contains(kdsTreeView.getRoot())) {
				addMasterKdsToList(selectedKdsData);
				addClientKdsToList(selectedKdsData);

			} else if (selectedItems.contains(masterTreeItem)) {
				addMasterKdsToList(selectedKdsData);

			} else if (selectedItems.contains(clientsTreeItem)) {
				addClientKdsToList(selectedKdsData);

			} else {
				for (TreeItem<ICommonFxItem> item : selectedItems) {
					// Leaf values must be KdsData. Header items would throw a ClassCastException
					// here.
					KdsData value = (KdsData) item.getValue();

					selectedKdsData.add(value);
				}
			}
		}

		return selectedKdsData;
	}

	/**
	 * @param selectedData List with selected KDS data
	 * @return String - representation of selected KDS data
	 */
	public String getSelectedItemAsString(List<KdsData> selectedData) {

		StringBuilder sb = new StringBuilder();

		for (KdsData data : selectedData) {
			// A separator is written only before the second and later ids. Two entries give "A,
			// B", and an empty list gives an empty string.
			if (sb.length() != 0) {
				sb.append(", ");
			}

			sb.append(data.getKdsId().getAsHexString());
		}

		return sb.toString();
	}

	/**
	 * Adds the content of the master tree item to the list.
	 *
	 * @param kdsList
	 */
	private void addMasterKdsToList(List<KdsData> kdsList) {
		ObservableList<TreeItem<ICommonFxItem>> children = masterTreeItem.getChildren();
		for (TreeItem<ICommonFxItem> child : children) {
			KdsData userData = (KdsData) child.getValue();

			kdsList.add(userData);
		}
	}

	/**
	 * Adds the content of the clients tree item to the list.
	 *
	 * @param kdsList
	 */
	private void addClientKdsToList(List<KdsData> kdsList) {
		ObservableList<TreeItem<ICommonFxItem>> children = clientsTreeItem.getChildren();
		for (TreeItem<ICommonFxItem> child : children) {
			KdsData userData = (KdsData) child.getValue();

			kdsList.add(userData);
		}
	}

	/**
	 * @return <code>true</code>, if the whole tree is selected (root item), otherwise <code>false</code>
	 */
	public boolean isRootSelected() {
		// Row 0 is the root, because the root is added as a visible node in initialize.
		return kdsTreeView.getSelectionModel().isSelected(0);
	}

	/**
	 * @return <code>true</code>, if the master item or the master KDS is selected, otherwise <code>false</code>
	 */
	public boolean isMasterSelected() {
		// Row 1 is the Master header, the root's first child.
		boolean isSelected = kdsTreeView.getSelectionModel().isSelected(1);

		if (!isSelected && !masterTreeItem.getChildren().isEmpty()) {
			// Only the first master child counts as the master KDS.
			TreeItem<ICommonFxItem> masterKds = masterTreeItem.getChildren().get(0);
			for (TreeItem<ICommonFxItem> item : kdsTreeView.getSelectionModel().getSelectedItems()) {
				if (item.equals(masterKds)) {
					isSelected = true;
					break;
				}
			}
		}

		return isSelected;
	}

	/**
	 * @return <code>true</code>, if any item from the client part is selected, otherwise <code>false</code>
	 */
	public boolean isClientSelected() {
		TreeItem<ICommonFxItem> selectedItem = kdsTreeView.getSelectionModel().getSelectedItem();

		// The client part is the Clients header and its entries; null means nothing is selected.
		return Objects.nonNull(selectedItem)
				&& (selectedItem == clientsTreeItem || selectedItem.getParent() == clientsTreeItem);
	}

	/**
	 * adds an item to the tree - this method will be called by
	 * the logic executed in a worker thread
	 * @param data
	 */
	public void addToTree(ICommonFxItem data) {
		TreeItem<ICommonFxItem> treeItem = new TreeItem<>(data);

		// The data must be a KdsData, or the cast throws. Only the insertion is moved onto the FX
		// thread; the TreeItem is built on the calling thread.
		if (((KdsData) data).isMaster()) {
			Platform.runLater(() -> masterTreeItem.getChildren().add(treeItem));

		} else {
			Platform.runLater(() -> clientsTreeItem.getChildren().add(treeItem));
		}
	}

	/**
	 * clears tree - this method will be called by
	 * the logic executed in a worker thread
	 */
	public void clearTree() {
		// Both lists are cleared in one queued task, so no moment shows master entries cleared
		// while client entries remain.
		Platform.runLater(() -> {
			masterTreeItem.getChildren().clear();
			clientsTreeItem.getChildren().clear();
		});
	}

	/**
	 * Private implementation of a abstract task for read kds data.
	 *
	 */
	private class ReadKdsTask extends AbstractFxProgressTask {
		private final Object[] log = {"READ_KDS"};

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			// Unlike the quick check, no PSdZ connection check runs before reading.
			monitor.beginTask("L001", log);
		}

		@Override
		protected void afterDoActionPerformed() {
			monitor.beginTask("L002", log);
		}

		@Override
		public Object performAction() throws EsysException {
			List<KdsData> kdsDataList = new ReadKdsLogic(monitor).readPublicKeys();

			// The clear is queued before the adds, and runLater keeps order, so the old entries
			// are removed before the new ones are inserted.
			clearTree();
			kdsDataList.forEach(data -> addToTree(new KdsDataObservable(data)));

			return Worker.State.SUCCEEDED;
		}

	}
}
