package com.torvatec.esys.gui.kds.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgress;
import com.torvatec.esys.domain.kds.KdsLogic;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.kds.model.KdsFeatureIdConstants;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.SfaUtils;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.commonfx.AbstractFxProgressTask;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;

import java.util.List;
import java.util.Objects;

import javafx.concurrent.Worker;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;

/**
 * Controller of the pane containing standard actions to perform in KDS.
 *
 */
public class KdsStandardActionsPane {

	/**
	 * These names are used both as button captions and as log arguments. They are shown
	 * unlocalized, unlike the other texts of this pane.
	 */
	private static final String OPMODE_AUDIT = "OPMODE_AUDIT";
	private static final String OPMODE_OPEN = "OPMODE_OPEN";
	private static final String OPMODE_NORMAL = "OPMODE_NORMAL";

	private KdsTreeController treeController;
	private IProgress monitor;
	/**
	 * The tree controller, monitor and logic are set by the main controller. The tasks use them
	 * without null checks, so a button pressed before setup throws a NullPointerException.
	 */
	private KdsLogic kdsLogic;
	private ProxyHandlerGui proxyHandler;

	@FXML
	private TitledPane refurbishTitlePane;

	@FXML
	private TitledPane opModeTitlePane;

	@FXML
	private Label refurbishKdsDescLabel;

	@FXML
	private Label refurbishPrecLabel;

	@FXML
	private Label operativeModeDescLabel;

	@FXML
	private Label operativeModePrecLabel;

	@FXML
	private Button reburbishKdsButton;

	@FXML
	private Button opModeAuditButton;

	@FXML
	private Button opModeOpenButton;

	@FXML
	private Button opModeNormalButton;

	/**
	 * Initialize the controller, will be called by JavaFX runtime.
	 */
	@FXML
	public void initialize() {
		refurbishTitlePane.setText(Messages.getString("KDS.Expert.standardActions.title.refurbish"));
		refurbishKdsDescLabel.setText(Messages.getString("KDS.Expert.standardActions.desc.refurbish"));
		refurbishPrecLabel.setText(Messages.getString("Precondition.online.required"));
		reburbishKdsButton.setText(Messages.getString("KDS.Expert.standardActions.button.refurbish"));

		opModeTitlePane.setText(Messages.getString("KDS.Expert.standardActions.title.operationMode"));
		operativeModeDescLabel.setText(Messages.getString("KDS.Expert.standardActions.desc.operationMode"));
		operativeModePrecLabel.setText(Messages.getString("KDS.Expert.standardActions.precondition.operationMode"));
		opModeAuditButton.setText(OPMODE_AUDIT);
		opModeOpenButton.setText(OPMODE_OPEN);
		opModeNormalButton.setText(OPMODE_NORMAL);
	}

	/**
	 * sets up reference to monitor, will be called by the main controller
	 * @param monitor
	 */
	public void setProgressMonitor(IProgress monitor) {
		this.monitor = monitor;
	}

	/**
	 * sets up reference to KdsLogic, will be called by the main controller
	 * @param logic
	 */
	public void setKdsLogic(KdsLogic logic) {
		kdsLogic = logic;
	}

	/**
	 * sets up reference to KdsTreeController
	 * - will be called by the main controller
	 * @param treeController
	 */
	public void setTreeController(KdsTreeController treeController) {
		this.treeController = treeController;
	}

	/**
	 * Handles the button refurbish KDS.
	 */
	@FXML
	public void handleRefurbish() {
		try {
			new RefurbishTask().start();
		} catch (Exception e) {
			FxExceptionHandler.handle(e, monitor);
		}
	}

	/**
	 * Handles the OPMODE_AUDIT button.
	 */
	@FXML
	public void handleOpModeAudit() {
		try {
			new OpModeAuditTask().start();
		} catch (Exception e) {
			FxExceptionHandler.handle(e, monitor);
		}
	}

	/**
	 * Handles the OPMODE_OPEN button.
	 */
	@FXML
	public void handleOpModeOpen() {
		try {
			new OpModeOpenTask().start();
		} catch (Exception e) {
			FxExceptionHandler.handle(e, monitor);
		}
	}

	/**
	 * Handles the OPMODE_NORMAL button.
	 */
	@FXML
	public void handleOpModeNormal() {
		try {
			new OpModeNormalTask().start();
		} catch (Exception e) {
			FxExceptionHandler.handle(e, monitor);
		}
	}

	/**
	 * disables or enables control elements, will be called by the main controller
	 * @param disable
	 */
	public void setButtonsDisable(boolean disable) {
		// All four actions are enabled or disabled together.
		reburbishKdsButton.setDisable(disable);
		opModeAuditButton.setDisable(disable);
		opModeOpenButton.setDisable(disable);
		opModeNormalButton.setDisable(disable);
	}

	/**
	 * handles the proxy settings for PSdZ
	 * @throws EsysException
	 */
	private void handleProxy() throws EsysException {
		// Created on first use only. One handler instance then serves every task started from this
		// pane.
		if (Objects.isNull(proxyHandler)) {
			proxyHandler = new ProxyHandlerGui();
		}

		proxyHandler.handleProxyForPsdz(monitor);
	}

	/**
	 * checks if the data list is empty and logs a message if so
	 * @param dataList
	 * @return <b>true</b> if dataList is empty, otherwise <b>false</b>
	 */
	private boolean isDataListEmpty(List<KdsData> dataList) {
		// Selecting nothing is not an error. Message C726 is logged, and the calling task returns
		// SUCCEEDED without touching any control unit.
		if (dataList.isEmpty()) {
			monitor.beginTask(com.torvatec.esys.commons.Messages.getString("C726"));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * private implementation of an abstract task
	 * for refurbish process
	 *
	 */
	private class RefurbishTask extends AbstractFxProgressTask {
		private final Object[] log = {"REFURBISH_PROCESS"};

		public RefurbishTask() {
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			// Order: log the start, then check the PSdZ connection, then the backend
			// preconditions. Any check that throws an EsysException ends this method before the
			// later checks run.
			monitor.beginTask("L001", log);
			PsdzConnection.checkConnection();
			SfaUtils.checkBackendPreconditions();
		}

		@Override
		protected void afterDoActionPerformed() {
			monitor.beginTask("L002", log);
		}

		@Override
		public Object performAction() throws EsysException {
			// Proxy settings for PSdZ are applied before the backend call that follows.
			handleProxy();

			kdsLogic.performRefurbishRePairing();

			return Worker.State.SUCCEEDED;
		}

	}

	/**
	 * private implementation of an abstract task
	 * for OPMODE_AUDIT process
	 *
	 */
	private class OpModeAuditTask extends AbstractFxProgressTask {

		private final Object[] log = {OPMODE_AUDIT};

		public OpModeAuditTask() {
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			monitor.beginTask("L001", log);
			PsdzConnection.checkConnection();
			SfaUtils.checkBackendPreconditions();
		}

		@Override
		protected void afterDoActionPerformed() {
			monitor.beginTask("L002", log);
		}

		@Override
		public Object performAction() throws EsysException {
			// The selection is read when the task runs, not when the button is pressed. An empty
			// tree yields an empty list even if the root is selected.
			List<KdsData> kdsData = treeController.getSelectedItems();
			if (isDataListEmpty(kdsData)) {
				return Worker.State.SUCCEEDED;
			}

			final boolean createRequestFile = false;

			// Proxy handling runs only after the empty-selection check. A run with no selection
			// therefore never touches the proxy settings.
			handleProxy();

			kdsLogic.changeOpMode(createRequestFile, KdsFeatureIdConstants.OPMODE_AUDIT, kdsData);

			return Worker.State.SUCCEEDED;
		}

	}

	/**
	 * private implementation of an abstract task
	 * for OPMODE_OPEN process
	 *
	 */
	private class OpModeOpenTask extends AbstractFxProgressTask {
		private final Object[] log = {OPMODE_OPEN};

		public OpModeOpenTask() {
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			monitor.beginTask("L001", log);
			PsdzConnection.checkConnection();
			SfaUtils.checkBackendPreconditions();
		}

		@Override
		protected void afterDoActionPerformed() {
			monitor.beginTask("L002", log);
		}

		@Override
		public Object performAction() throws EsysException {
			List<KdsData> kdsData = treeController.getSelectedItems();
			if (isDataListEmpty(kdsData)) {
				return Worker.State.SUCCEEDED;
			}

			final boolean createRequestFile = false;

			handleProxy();

			kdsLogic.changeOpMode(createRequestFile, KdsFeatureIdConstants.OPMODE_OPEN, kdsData);

			return Worker.State.SUCCEEDED;
		}

	}

	/**
	 * private implementation of an abstract task
	 * for OPMODE_NORMAL process
	 *
	 */
	private class OpModeNormalTask extends AbstractFxProgressTask {
		private final Object[] log = {OPMODE_NORMAL};

		public OpModeNormalTask() {
		}

		/**
		 * Unlike the audit and open tasks, normal mode checks only the PSdZ connection. It checks
		 * no backend preconditions and does no proxy handling.
		 */
		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			monitor.beginTask("L001", log);
			PsdzConnection.checkConnection();
		}

		@Override
		protected void afterDoActionPerformed() {
			monitor.beginTask("L002", log);
		}

		@Override
		public Object performAction() throws EsysException {
			List<KdsData> kdsData = treeController.getSelectedItems();
			if (isDataListEmpty(kdsData)) {
				return Worker.State.SUCCEEDED;
			}

			kdsLogic.performOpModeNormal(kdsData);

			return Worker.State.SUCCEEDED;
		}

	}
}
