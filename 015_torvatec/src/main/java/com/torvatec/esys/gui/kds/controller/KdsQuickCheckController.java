package com.torvatec.esys.gui.kds.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.ReadKdsLogic;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commonfx.AbstractFxProgressTask;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.ICommonFxItem;
import com.torvatec.esys.gui.kds.model.KdsDataObservable;

import java.util.List;
import java.util.Objects;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;

/**
 * Controller of the list for reading a public keys (QuickCheck).
 *
 */
public class KdsQuickCheckController {

	private IProgress monitor;

	@FXML
	private Button quickCheckButton;

	@FXML
	private Label quickCheckLabel;

	@FXML
	private ListView<ICommonFxItem> quickCheckListView;

	/**
	 * Initialize the controller, will be called by JavaFX runtime.
	 */
	@FXML
	public void initialize() {
		quickCheckButton.setText(Messages.getString("KDS.Expert.kdsStatus.button.quickCheck"));
		quickCheckLabel.setText(Messages.getString("KDS.Expert.kdsStatus.label.quickCheck"));

		setCustomTreeCellFactory();
	}

	/**
	 * Handles the quick check button.
	 */
	@FXML
	public void handleQuickCheckButton() {
		try {
			new QuickCheckTask().start();
		} catch (Exception e) {
			// Exceptions thrown while starting the task are reported through the progress monitor.
			FxExceptionHandler.handle(e, monitor);
		}
	}

	private void setCustomTreeCellFactory() {
		try {
			quickCheckListView.setCellFactory(listView -> {
				return new ListCell<ICommonFxItem>() {
					@Override
					protected void updateItem(ICommonFxItem item, boolean empty) {
						super.updateItem(item, empty);

						// Cells are reused while scrolling, so an empty or blank item must reset
						// both text and graphic. Otherwise the cell would keep showing a previous
						// item's content.
						if (empty || Objects.isNull(item) || Objects.isNull(item.getTreeItemCellContent())) {
							setText(null);
							setGraphic(null);
						} else {
							setText(item.getItemCellContent());
						}
					}
				};
			});
		} catch (Exception e) {
			FxExceptionHandler.handle(e);
		}
	}

	/**
	 * sets up reference to monitor, will be called by the main controller
	 * @param monitor
	 */
	public void setProgressMonitor(IProgress monitor) {
		this.monitor = monitor;
	}

	/**
	 * disables or enables control elements, will be called by the main controller
	 * @param disable
	 */
	public void setButtonsDisable(boolean disable) {
		quickCheckButton.setDisable(disable);
	}

	/**
	 * adds an item to the list - this method will be called by
	 * the logic executed in a worker thread
	 * @param data
	 */
	public void addToList(ICommonFxItem data) {
		// Calls may come from a worker thread, and JavaFX scene-graph changes must run on the FX
		// application thread. Queued adds run in call order, so rows keep the order of the data
		// list.
		Platform.runLater(() -> quickCheckListView.getItems().add(data));
	}

	/**
	 * clears list - this method will be called by
	 * the logic executed in a worker thread
	 */
	public void clearTree() {
		Platform.runLater(() -> quickCheckListView.getItems().clear());
	}

	/**
	 * Private implementation of a abstract task for the quick check.
	 *
	 */
	private class QuickCheckTask extends AbstractFxProgressTask {
		private final Object[] log = {"KDS_QUICK_CHECK"};

		public QuickCheckTask() {
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			// The log array supplies the task name as the argument for both the start message L001
			// and the end message L002.
			monitor.beginTask("L001", log);
			PsdzConnection.checkConnection();
		}

		@Override
		protected void afterDoActionPerformed() {
			monitor.beginTask("L002", log);
		}

		@Override
		public Object performAction() throws EsysException {
			List<KdsData> kdsDataList = new ReadKdsLogic(monitor).performQuickCheck();

			// The clear is queued through runLater before the adds. Queued tasks run in order, so
			// the old rows are gone before any new row appears.
			clearTree();
			kdsDataList.forEach(data -> addToList(new KdsDataObservable(data)));

			return Worker.State.SUCCEEDED;
		}

	}
}
