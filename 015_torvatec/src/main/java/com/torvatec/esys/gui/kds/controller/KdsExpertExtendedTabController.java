/*
 * Drives the expert "extended actions" tab through three steps: create a token request file from
 * the tree selection and the chosen feature id, send a request file to the backend, and write a
 * response file to the vehicle. Each button starts an AbstractFxProgressTask inner class. The task
 * reads either the tree selection or a file handler's file and calls RequestKdsTokenLogic or the
 * parent module's KdsLogic. The two file handlers call back into execute after they run, and the
 * send and write buttons are enabled or disabled from that. setParentController must be called
 * after FXML initialization and before any button is used, because every task and error path goes
 * through parentController.getMonitor().
 */
package com.torvatec.esys.gui.kds.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.torvatec.esys.domain.kds.RequestKdsTokenLogic;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.kds.model.KdsFeatureIdConstants;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.SfaUtils;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.commonfx.AbstractFxProgressTask;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.FxLoader;
import com.torvatec.esys.gui.commonfx.filehandling.FxDefaultFileHandler;
import com.torvatec.esys.gui.commonfx.utils.EsysFileExtension;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.commons.esysguiconstants.CommonComponent;

import java.io.File;
import java.util.List;
import java.util.Objects;

import javafx.collections.FXCollections;
import javafx.concurrent.Worker;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

public class KdsExpertExtendedTabController extends AbstractController implements IExtensionCommand {

	@FXML
	private BorderPane borderPane;
	@FXML
	private VBox backendPanelVBox;
	@FXML
	private VBox writePanelVBox;

	@FXML
	private TitledPane requestTitlePane;
	@FXML
	private TitledPane backendTitlePane;
	@FXML
	private TitledPane writeTitlePane;

	@FXML
	private Label requestDescLabel;
	@FXML
	private Label requestPrecLabel;

	@FXML
	private Label backendDescLabel;
	@FXML
	private Label backendPrecLabel;

	@FXML
	private Label writeTokenDescLabel;
	@FXML
	private Label writeTokenPrecLabel;

	@FXML
	private ComboBox<KdsFeatureIdConstants> tokenComboBox;

	@FXML
	private Button createRequestButton;
	@FXML
	private Button sendRequestButton;
	@FXML
	private Button writeTokenButton;

	private KdsExpertModuleController parentController;
	private KdsTreeController treeController;
	private ProxyHandlerGui proxyHandler;
	private FxDefaultFileHandler backendFileHandler;
	private FxDefaultFileHandler writeFileHandler;

	@FXML
	public void initialize() {
		// These three must run before the lines below: registerExtension further down dereferences
		// both file handler fields.
		initTreeView();
		initSendFileNamePanel();
		initWriteFileNamePanel();

		requestTitlePane.setText(Messages.getString("KDS.Expert.extendedActions.title.request"));
		requestDescLabel.setText(Messages.getString("KDS.Expert.extendedActions.desc.request"));
		requestPrecLabel.setText(Messages.getString("Precondition.online.notRequired"));
		createRequestButton.setText(Messages.getString("KDS.Expert.extendedActions.button.request"));

		backendTitlePane.setText(Messages.getString("KDS.Expert.extendedActions.title.backend"));
		backendDescLabel.setText(Messages.getString("KDS.Expert.extendedActions.desc.backend"));
		backendPrecLabel.setText(Messages.getString("Precondition.online.required"));
		sendRequestButton.setText(Messages.getString("KDS.Expert.extendedActions.button.send"));

		writeTitlePane.setText(Messages.getString("KDS.Expert.extendedActions.title.writeToken"));
		writeTokenDescLabel.setText(Messages.getString("KDS.Expert.extendedActions.desc.writeToken"));
		writeTokenPrecLabel.setText(Messages.getString("Precondition.online.notRequired"));
		writeTokenButton.setText(Messages.getString("KDS.Expert.extendedActions.button.writeToken"));

		tokenComboBox.setItems(FXCollections.observableArrayList(KdsFeatureIdConstants.values()));
		// Preselecting index 0 gives doCreateRequest a constant to switch on even if the user
		// never touches the combo box.
		tokenComboBox.getSelectionModel().select(0);

		// Registering this tab makes each handler call execute at EP_POST_EXECUTE, which toggles
		// the send and write buttons.
		backendFileHandler.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
		writeFileHandler.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
	}

	@FXML
	private void handleCreateRequest() {
		try {
			new CreateRequestTask().start();
		} catch (Exception e) {
			// Only failures while starting the task land here; they are reported through the
			// parent's monitor.
			FxExceptionHandler.handle(e, parentController.getMonitor());
		}
	}

	@FXML
	private void handleSendRequestToBackend() {
		try {
			new SendRequestToBackendTask().start();
		} catch (Exception e) {
			FxExceptionHandler.handle(e, parentController.getMonitor());
		}
	}

	@FXML
	private void handleWriteToken() {
		try {
			new WriteTokenFileTask().start();
		} catch (Exception e) {
			FxExceptionHandler.handle(e, parentController.getMonitor());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.torvatec.esys.gui.IExtensionCommand#execute(java.lang.Object, com.torvatec.esys.gui.commons.ExtensionPoint, java.lang.Object)
	 */
	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
		// The two handlers are told apart by the IDs assigned in initSendFileNamePanel and
		// initWriteFileNamePanel. A CLOSE parameter disables the matching button, OPEN enables it,
		// and any other parameter leaves it unchanged.
		FxDefaultFileHandler fileHandler = (FxDefaultFileHandler) source;

		String id = fileHandler.getId();
		if (CommonComponent.DEFAULT_FILE_HANDLER_KDS_BACKEND.getId().equals(id)) {
			if (ExtensionPoint.EP_PARAM_EXECUTE_CLOSE.equals(param)) {
				setSendBackendButtonDisable(true);
			} else if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)) {
				setSendBackendButtonDisable(false);
			}
		} else if (CommonComponent.DEFAULT_FILE_HANDLER_KDS_WRITE_RESPONSE.getId().equals(id)) {
			if (ExtensionPoint.EP_PARAM_EXECUTE_CLOSE.equals(param)) {
				setWriteButtonDisable(true);
			} else if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)) {
				setWriteButtonDisable(false);
			}
		}

	}

	/**
	 * Also passes the parent's monitor to the tree controller, which initTreeView did not set.
	 */
	public void setParentController(KdsExpertModuleController parent) {
		this.parentController = parent;
		treeController.setProgressMonitor(parentController.getMonitor());
	}

	public void setSendBackendButtonDisable(boolean disable) {
		sendRequestButton.setDisable(disable);
	}

	public void setWriteButtonDisable(boolean disable) {
		writeTokenButton.setDisable(disable);
	}

	/**
	 * Leaves the send and write buttons alone; their state follows the file handlers through
	 * execute.
	 */
	public void setButtonsDisable(boolean disable) {
		createRequestButton.setDisable(disable);
		treeController.setButtonsDisable(disable);
	}

	/**
	 * Loads the KdsTreeView.fxml
	 *
	 */
	private void initTreeView() {

		try {
			FXMLLoader loader = FxLoader.loadFxml("kds/KdsTreeView.fxml");
			Parent view = (Parent) loader.getRoot();
			treeController = loader.getController();
			borderPane.setLeft(view);

		} catch (EsysException e) {
			FxExceptionHandler.handle(e);
		}

	}

	/**
	 * Inits the Send FileName Panel
	 *
	 */
	private void initSendFileNamePanel() {
		backendFileHandler = new FxDefaultFileHandler(ModuleId.KDSEXPERTVIEW);
		backendFileHandler.setExtensionFilter(EsysFileExtension.JSON_TXT, EsysFileExtension.ALL,
				EsysFileExtension.JSON_TXT);
		backendFileHandler.setId(CommonComponent.DEFAULT_FILE_HANDLER_KDS_BACKEND);
		backendFileHandler.removeEditButton();
		// Inserted as the third child, so the FXML VBox must already hold at least two children,
		// or add throws IndexOutOfBoundsException.
		backendPanelVBox.getChildren().add(2, backendFileHandler.getView());
	}

	/**
	 * Inits the Write FileName Panel
	 *
	 */
	private void initWriteFileNamePanel() {
		writeFileHandler = new FxDefaultFileHandler(ModuleId.KDSEXPERTVIEW);
		writeFileHandler.setExtensionFilter(EsysFileExtension.JSON_TXT, EsysFileExtension.ALL,
				EsysFileExtension.JSON_TXT);
		writeFileHandler.setId(CommonComponent.DEFAULT_FILE_HANDLER_KDS_WRITE_RESPONSE);
		writeFileHandler.removeEditButton();
		writePanelVBox.getChildren().add(2, writeFileHandler.getView());
	}

	/**
	 * The tree's selection flags are read once and passed on, so both pairing-removal branches see
	 * the same snapshot.
	 */
	private void doCreateRequest(List<KdsData> selectedItems) throws EsysException {
		boolean rootSelected = treeController.isRootSelected();
		boolean masterSelected = treeController.isMasterSelected();
		boolean clientSelected = treeController.isClientSelected();

		KdsFeatureIdConstants opMode = tokenComboBox.getSelectionModel().getSelectedItem();
		// OPMODE_AUDIT and OPMODE_OPEN share one branch, with createRequestFileOnly set to true so
		// changeOpMode only produces the request file.
		switch (opMode) {
		case RE_PAIRING:
			new RequestKdsTokenLogic(parentController.getMonitor()).createRequestFileRefurbishRePairing(selectedItems);
			break;
		case REMOVE_CLIENT_PAIRING:
			doRemoveClientPairing(rootSelected, masterSelected, selectedItems);
			break;
		case REMOVE_MASTER_PAIRING:
			doRemoveMasterPairing(rootSelected, masterSelected, clientSelected, opMode, selectedItems);
			break;
		case OPMODE_AUDIT:
		case OPMODE_OPEN:
			boolean createRequestFileOnly = true;
			parentController.getLogic().changeOpMode(createRequestFileOnly, opMode, selectedItems);
			break;
		default:
			throw new IllegalArgumentException("Unexpected enum constant: " + opMode);
		}
	}

	/**
	 * @param rootSelected
	 * @param masterSelected
	 * @param selectedItems
	 * @throws EsysException
	 */
	private void doRemoveClientPairing(boolean rootSelected, boolean masterSelected, List<KdsData> selectedItems)
			throws EsysException {
		// check activation
		if (rootSelected || masterSelected) {
			// create message
			parentController.getMonitor().beginTask("C725", null);
		} else {
			// logic
			new RequestKdsTokenLogic(parentController.getMonitor())
					.createRequestFileRemoveClientPairing(selectedItems);
		}
	}

	/**
	 * @param rootSelected
	 * @param masterSelected
	 * @param clientSelected
	 * @param opMode
	 * @param selectedItems
	 * @throws EsysException
	 */
	private void doRemoveMasterPairing(boolean rootSelected, boolean masterSelected, boolean clientSelected,
			KdsFeatureIdConstants opMode, List<KdsData> selectedItems) throws EsysException {
		// Root or master selected without any client gives the full variant (MFULL). A client with
		// at most one of root or master gives MSNGL; for example, client plus master without root
		// gives !(false && true) = true. All three selected, or none, throws.
		if (!clientSelected && (rootSelected || masterSelected)) {
			parentController.getMonitor().beginTask("KDS2_REFURB_MFULL");
			new RequestKdsTokenLogic(parentController.getMonitor()).createRequestFileRemoveMasterPairingMFull();
		} else if (clientSelected && !(rootSelected && masterSelected)) {
			parentController.getMonitor().beginTask("KDS2_REFURB_MSNGL");
			new RequestKdsTokenLogic(parentController.getMonitor())
					.createRequestFileRemoveMasterPairingMsngl(selectedItems);
		} else {
			throw new IllegalArgumentException("No logic for action '" + opMode + "' defined. rootSel: " + rootSelected
					+ " masterSel: " + masterSelected + " clientSel: " + clientSelected);
		}
	}

	/**
	 * @throws EsysException
	 */
	private void handleProxy() throws EsysException {
		// Created on first send and reused for later sends.
		if (Objects.isNull(proxyHandler)) {
			proxyHandler = new ProxyHandlerGui();
		}
		proxyHandler.handleProxyForPsdz(parentController.getMonitor());
	}

	/**
	 * Brackets the action with L001 and L002 log entries tagged CREATE_KDS_REQUEST, and checks the
	 * connection before the action runs.
	 */
	private class CreateRequestTask extends AbstractFxProgressTask {

		private final Object[] log;

		public CreateRequestTask() {
			super();
			log = new Object[] { "CREATE_KDS_REQUEST" };
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			parentController.getMonitor().beginTask("L001", log);

			// CHECK CONNECTION
			PsdzConnection.checkConnection();

		}

		@Override
		protected void afterDoActionPerformed() {
			parentController.getMonitor().beginTask("L002", log);
		}

		@Override
		public Object performAction() throws EsysException {
			List<KdsData> selectedItems = treeController.getSelectedItems();

			// An empty selection only logs C726 and creates no request, yet the task still reports
			// SUCCEEDED.
			if (selectedItems.isEmpty()) {
				parentController.getMonitor().beginTask("C726", null);
			} else {
				// A selected root is logged as the localized root label instead of listing each
				// selected item.
				if (treeController.isRootSelected()) {
					parentController.getMonitor().beginTask("log.followingECUSelected",
							new Object[] { Messages.getString("KDS.Expert.tree.rootItem") });
				} else {
					parentController.getMonitor().beginTask("log.followingECUSelected",
							new Object[] { treeController.getSelectedItemAsString(selectedItems) });
				}

				doCreateRequest(selectedItems);
			}

			return Worker.State.SUCCEEDED;
		}

	}

	/**
	 * Unlike the other two tasks, this one logs no L001 or L002 entries. Its precondition adds a
	 * backend check to the connection check.
	 */
	private class SendRequestToBackendTask extends AbstractFxProgressTask {

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			// CHECK CONNECTION
			PsdzConnection.checkConnection();

			SfaUtils.checkBackendPreconditions();
		}

		@Override
		public Object performAction() throws EsysException {

			File file = backendFileHandler.getFile();
			// No file chosen in the backend handler ends the task with EsysFileNotFoundException
			// before any proxy or backend work.
			if (Objects.isNull(file)) {
				throw new EsysFileNotFoundException("null");
			}

			// Proxy settings are applied just before the request file goes to the backend.
			handleProxy();

			parentController.getLogic().sendToBackend(file);

			return Worker.State.SUCCEEDED;
		}
	}

	/**
	 * Same L001/L002 bracketing and connection check as CreateRequestTask, tagged WRITE_KDS_TOKEN.
	 */
	private class WriteTokenFileTask extends AbstractFxProgressTask {

		private final Object[] log;

		public WriteTokenFileTask() {
			super();
			log = new Object[] { "WRITE_KDS_TOKEN" };
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			parentController.getMonitor().beginTask("L001", log);

			// CHECK CONNECTION
			PsdzConnection.checkConnection();

		}

		@Override
		protected void afterDoActionPerformed() {
			parentController.getMonitor().beginTask("L002", log);
		}

		@Override
		public Object performAction() throws EsysException {
			// The file comes from the write-response handler, so choosing a file there is required
			// before this button has anything to write.
			File file = writeFileHandler.getFile();
			if (Objects.isNull(file)) {
				throw new EsysFileNotFoundException("null");
			}

			parentController.getLogic().writeResponseFileToVehicle(file);

			return Worker.State.SUCCEEDED;
		}
	}

}
