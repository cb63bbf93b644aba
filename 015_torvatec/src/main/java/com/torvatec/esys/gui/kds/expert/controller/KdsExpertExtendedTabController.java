/*
 * Drives the extended actions tab of the KDS Expert view: an ECU tree plus two file pickers, with
 * three buttons that each start a background task. Creating a request reads the tree selection and
 * the token combo box, then hands off to RequestKdsTokenLogic or to the parent's logic. Sending
 * and writing take the file chosen in the matching picker and pass it to the parent's logic. The
 * send and write buttons are enabled and disabled through execute, which receives open and close
 * events from the two pickers. setParentController must be called before any button is used, since
 * every task and error path reads the parent's monitor.
 */
package com.torvatec.esys.gui.kds.expert.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;
import com.torvatec.esys.domain.kds.RequestKdsTokenLogic;
import com.torvatec.esys.domain.kds.model.KdsData;
import com.torvatec.esys.domain.kds.model.KdsFeatureIdConstants;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.domain.sfa.SfaUtils;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.authentication.ProxyHandlerGui;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.kds.expert.NameMngrKdsExpertExtendedTabController;
import com.torvatec.esys.gui.commonfx.AbstractFxProgressTask;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.filehandling.FxDefaultFileHandler;
import com.torvatec.esys.gui.commonfx.utils.EsysFileExtension;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.commons.esysguiconstants.CommonComponent;
import com.torvatec.esys.gui.kds.common.controller.KdsTreeController;
import com.torvatec.esys.gui.kds.expert.view.KdsExpertExtendedTabView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javafx.concurrent.Worker;

/**
 * Controller for the extended actions tab of the KDS Expert GUI.
 *
 */
public class KdsExpertExtendedTabController extends AbstractControllerTA implements IExtensionCommand {

    private final KdsExpertExtendedTabView mainView = new KdsExpertExtendedTabView();
    private KdsTreeController treeController;
    /**
     * Created on first send in handleProxy and kept for later sends.
     */
    private ProxyHandlerGui proxyHandler;

    /**
     * Null until setParentController runs; every task, error handler and request path reaches the
     * monitor and logic through this field.
     */
    private KdsExpertModuleController parentController;

    private FxDefaultFileHandler backendFileHandler;
    private FxDefaultFileHandler writeFileHandler;

    /**
     * The panels must be built before the registration and naming steps below, since both read the
     * tree controller and the two file handlers. Registering this object is what routes later open
     * and close events from either picker to execute.
     */
    public KdsExpertExtendedTabController() throws EsysException {
        initActions();
        initTreeView();
        initSendFileNamePanel();
        initWriteFileNamePanel();

        // register to receive State changes
        backendFileHandler.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        writeFileHandler.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        // set gui names to component
        Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrKdsExpertExtendedTabController.Views.MAIN, mainView);
        usedViews.put(NameMngrKdsExpertExtendedTabController.Views.TREE, treeController.getView());
        usedViews.put(NameMngrKdsExpertExtendedTabController.Views.FILE_HANDLER_BACKEND, backendFileHandler.getView());
        usedViews.put(NameMngrKdsExpertExtendedTabController.Views.FILE_HANDLER_WRITE, writeFileHandler.getView());

        setGuiNames(usedViews, this);
    }

    public KdsExpertExtendedTabView getView() {
        return mainView;
    }

    private void initTreeView() {
        treeController = new KdsTreeController();
        mainView.setLeft(treeController.getView());
    }

    private void initSendFileNamePanel() {
        backendFileHandler = new FxDefaultFileHandler(ModuleId.KDSEXPERTVIEW);
        // Send to backend
        backendFileHandler.setExtensionFilter(EsysFileExtension.JSON_TXT, EsysFileExtension.ALL,
                                              EsysFileExtension.JSON_TXT);
        // This id is what execute compares against to tell this picker's events apart from the
        // write picker's.
        backendFileHandler.setId(CommonComponent.DEFAULT_FILE_HANDLER_KDS_BACKEND);
        backendFileHandler.removeEditButton();
        // The picker is inserted at position 2, so the backend VBox must already hold at least two
        // children, or the list add throws IndexOutOfBoundsException.
        mainView.getbackendPanelVBox().getChildren().add(2, backendFileHandler.getView());
    }

    private void initWriteFileNamePanel() {
        writeFileHandler = new FxDefaultFileHandler(ModuleId.KDSEXPERTVIEW);
        // Tab3 Write response file
        writeFileHandler.setExtensionFilter(EsysFileExtension.JSON_TXT, EsysFileExtension.ALL,
                                            EsysFileExtension.JSON_TXT);
        // Matched in execute to route this picker's open and close events to the write button.
        writeFileHandler.setId(CommonComponent.DEFAULT_FILE_HANDLER_KDS_WRITE_RESPONSE);
        writeFileHandler.removeEditButton();
        // Same position rule as the backend panel: the write VBox needs at least two existing
        // children.
        mainView.getWritePanelVBox().getChildren().add(2, writeFileHandler.getView());
    }

    private void initActions() {
        mainView.getCreateRequestButton().setOnAction(e -> handleCreateRequest());
        mainView.getSendRequestButton().setOnAction(e -> handleSendRequestToBackend());
        mainView.getWriteTokenButton().setOnAction(e -> handleWriteToken());
    }

    /**
     * Errors raised while creating or starting the task are reported through the parent's monitor;
     * the send and write handlers below follow the same pattern.
     */
    private void handleCreateRequest() {
        try {
            CreateRequestTask task = new CreateRequestTask();
            task.start();
        } catch (Exception e) {
            FxExceptionHandler.handle(e, parentController.getMonitor());
        }
    }

    private void handleSendRequestToBackend() {
        try {
            SendRequestToBackendTask task = new SendRequestToBackendTask();
            task.start();
        } catch (Exception e) {
            FxExceptionHandler.handle(e, parentController.getMonitor());
        }
    }

    private void handleWriteToken() {
        try {
            WriteTokenFileTask task = new WriteTokenFileTask();
            task.start();
        } catch (Exception e) {
            FxExceptionHandler.handle(e, parentController.getMonitor());
        }
    }

    /**
     * Performs the magic: Generate the creation of the request file
     *
     * @param selectedItems selected ECUs in the TreeView
     *
     * @throws EsysException if the request file could not be created
     */
    private void doCreateRequest(final List<KdsData> selectedItems) throws EsysException {

        final boolean rootSelected = treeController.isRootSelected();
        final boolean masterSelected = treeController.isMasterSelected();
        final boolean clientSelected = treeController.isClientSelected();

        // A combo box with nothing selected yields null, and switching on a null enum throws
        // NullPointerException before any request is made.
        final KdsFeatureIdConstants opMode = mainView.getTokenComboBox().getSelectionModel()
                .getSelectedItem();

        switch (opMode) {
            case RE_PAIRING:
                new RequestKdsTokenLogic(parentController.getMonitor())
                        .createRequestFileRefurbishRePairing(selectedItems);
                break;
            case REMOVE_CLIENT_PAIRING:
                doRemoveClientPairing(rootSelected, masterSelected, selectedItems);
                break;
            case REMOVE_MASTER_PAIRING:
                doRemoveMasterPairing(rootSelected, masterSelected, clientSelected, opMode, selectedItems);
                break;
            case OPMODE_AUDIT:
            case OPMODE_OPEN:
                // Audit and open modes share this branch; the true flag asks changeOpMode to
                // produce only the request file.
                boolean createRequestFileOnly = true;
                parentController.getLogic().changeOpMode(createRequestFileOnly, opMode, selectedItems);
                break;
            default:
                throw new IllegalArgumentException("Unexpected enum constant: " + opMode);
        }
    }

    /**
     * With root or master selected, only message C725 is reported and no request file is written;
     * otherwise a remove-client-pairing request is built from the selected items.
     */
    private void doRemoveClientPairing(final boolean rootSelected, final boolean masterSelected,
            final List<KdsData> selectedItems) throws EsysException {
        if (rootSelected || masterSelected) {
            parentController.getMonitor().beginTask("C725", null);
        } else {
            new RequestKdsTokenLogic(parentController.getMonitor()).createRequestFileRemoveClientPairing(selectedItems);
        }
    }

    /**
     * Chooses between full and single master removal from the three selection flags. Example:
     * master without client gives the MFULL request, which takes no items; client plus master but
     * not root gives MSNGL with the items; no flag set, or all three set, reaches the exception.
     */
    private void doRemoveMasterPairing(final boolean rootSelected, final boolean masterSelected,
            final boolean clientSelected, final KdsFeatureIdConstants opMode, final List<KdsData> selectedItems)
            throws EsysException {
        if (!clientSelected && (rootSelected || masterSelected)) {
            parentController.getMonitor().beginTask("KDS2_REFURB_MFULL");
            new RequestKdsTokenLogic(parentController.getMonitor()).createRequestFileRemoveMasterPairingMFull();
        } else if (clientSelected && !(rootSelected && masterSelected)) {
            parentController.getMonitor().beginTask("KDS2_REFURB_MSNGL");
            new RequestKdsTokenLogic(parentController.getMonitor())
                    .createRequestFileRemoveMasterPairingMsngl(selectedItems);
        } else {
            throw new IllegalArgumentException("No logic for action '" + opMode + "' defined. rootSel: "
                    + rootSelected + " masterSel: " + masterSelected + " clientSel: " + clientSelected);
        }
    }

    @Override
    public void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
            throws EsysException {
        // The cast assumes events come from the file handlers registered in the constructor. Each
        // id enables its own button on open and disables it on close; any other param leaves the
        // button as it is.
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

    public void setSendBackendButtonDisable(final boolean disable) {
        mainView.getSendRequestButton().setDisable(disable);
    }

    public void setWriteButtonDisable(final boolean disable) {
        mainView.getWriteTokenButton().setDisable(disable);
    }

    /**
     * Only the create button and the tree's buttons follow this flag; the send and write buttons
     * are driven by file picker events in execute.
     */
    public void setButtonsDisable(final boolean disable) {
        mainView.getCreateRequestButton().setDisable(disable);

        treeController.setButtonsDisable(disable);
    }

    private void handleProxy() throws EsysException {
        if (Objects.isNull(proxyHandler)) {
            proxyHandler = new ProxyHandlerGui();
        }
        proxyHandler.handleProxyForPsdz(parentController.getMonitor());
    }

    public void setParentController(final KdsExpertModuleController parent) {
        this.parentController = parent;
        // Reads the parent's monitor immediately, so the tree reports progress to the same status
        // panel as the tasks.
        treeController.setProgressMonitor(parentController.getMonitor());
    }

    /**
     * ProgressAction to create the request file.
     */
    private class CreateRequestTask extends AbstractFxProgressTask {
        /**
         * Passed as the argument of the L001 and L002 messages that mark the start and end of
         * request creation.
         */
        private final Object[] log = new Object[] { "CREATE_KDS_REQUEST" };

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // notify creation started
            parentController.getMonitor().beginTask("L001", log);
            // L001 is reported before the connection check, so it appears even when the check
            // throws.
            PsdzConnection.checkConnection();
        }

        @Override
        protected void afterDoActionPerformed() {
            // notify creation finished
            parentController.getMonitor().beginTask("L002", log);
        }

        @Override
        public Object performAction() throws EsysException {
            final List<KdsData> selectedItems = treeController.getSelectedItems();
            // An empty selection only reports C726; no request is created, yet the task still
            // returns SUCCEEDED.
            if (selectedItems.isEmpty()) {
                parentController.getMonitor().beginTask("C726", null);
            } else {
                // With the root selected, the localized root label is logged instead of a list of
                // each selected ECU.
                if (treeController.isRootSelected()) {
                    parentController.getMonitor().beginTask("log.followingECUSelected",
                            new Object[] {Messages.getString("KDS.Expert.tree.rootItem")});
                } else {
                    parentController.getMonitor().beginTask("log.followingECUSelected",
                            new Object[] {treeController.getSelectedItemAsString(selectedItems)});
                }
                doCreateRequest(selectedItems);

            }
            return Worker.State.SUCCEEDED;
        }
    }

    /**
     * ProgressAction to send the request file to the backend.
     */
    private class SendRequestToBackendTask extends AbstractFxProgressTask {
        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            PsdzConnection.checkConnection();
            // Connection and backend preconditions are checked here; proxy setup happens
            // separately in performAction.
            SfaUtils.checkBackendPreconditions();
        }

        @Override
        public Object performAction() throws EsysException {
            File file = backendFileHandler.getFile();
            if (Objects.isNull(file)) {
                // If no file has been chosen in the picker, a file-not-found error is raised with
                // the text null.
                throw new EsysFileNotFoundException("null");
            }
            // Proxy setup runs after the file check and before the request goes to the backend.
            handleProxy();

            parentController.getLogic().sendToBackend(file);

            return Worker.State.SUCCEEDED;
        }
    }

    /**
     * ProgressAction to write the response file to the vehicle.
     */
    private class WriteTokenFileTask extends AbstractFxProgressTask {
        /**
         * Argument of the L001 and L002 messages that mark the start and end of the write.
         */
        private final Object[] log = new Object[] { "WRITE_KDS_TOKEN" };

        @Override
        protected void beforeDoActionPerformed() throws EsysException {
            // notify writing started
            parentController.getMonitor().beginTask("L001", log);
            PsdzConnection.checkConnection();
        }

        @Override
        protected void afterDoActionPerformed() {
            // notify writing finished
            parentController.getMonitor().beginTask("L002", log);
        }

        @Override
        public Object performAction() throws EsysException {
            File file = writeFileHandler.getFile();
            if (Objects.isNull(file)) {
                // Same rule as the send task: no chosen file means no write.
                throw new EsysFileNotFoundException("null");
            }

            parentController.getLogic().writeResponseFileToVehicle(file);

            return Worker.State.SUCCEEDED;
        }
    }
}
