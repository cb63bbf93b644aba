/*
 * Runs the aNFLASH execution screen. Its view is built from three file-name panels (master config,
 * FA, ECU config directory), a start/stop panel, an execution table and a progress panel. Open and
 * close actions are exposed for the host toolbar and menu. Opening a master config reads the
 * referenced config files, shows the FA path and ECU directory in panels whose open, edit and
 * reset buttons are hidden, and fills the table. Closing it clears the table, the progress display
 * and both dependent panels. Sub-controllers are created lazily, the view is assembled on the
 * JavaFX thread, and closing the module or the connection is refused while a run is active.
 */
package com.torvatec.esys.gui.anflash.execution.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.anflash.config.AnflashReadConfigLogic;
import com.torvatec.esys.domain.anflash.config.EcuCfgData;
import com.torvatec.esys.domain.anflash.config.MasterCfgData;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.anflash.execution.view.AnflashView;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.anflash.comfort.NameMngrAnflashModuleController;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.filehandling.FxDefaultFileHandler;
import com.torvatec.esys.gui.commonfx.filehandling.SwingFileActions;
import com.torvatec.esys.gui.commonfx.utils.EsysFileExtension;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.awt.Component;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;

import javax.swing.Action;

/**
 * Controller to use the aNFLASH via GUI.
 */
public class AnflashModuleController extends AbstractControllerTA implements IModuleController, IExtensionCommand,
        IConnectionController {

    private final AnflashView moduleView = new AnflashView();
    private SwingFileActions actions;
    private FxDefaultFileHandler masterConfigFileHandler;
    private FxDefaultFileHandler faFileHandler;
    private FxDefaultFileHandler ecuConfigDirFileHandler;
    private FxStartStopController startStopController;
    private AnflashTableController tableController;
    private AnflashProgressBarController progressController;

    public AnflashModuleController() {
        // init runs later on the JavaFX thread. An EsysException there is only printed, which
        // leaves the view partly assembled.
        Platform.runLater(() -> {
            try {
                init();
            } catch (EsysException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Initialize aNFLASH GUI view.
     *
     * @throws EsysException for invalid paths to config files
     */
    private final void init() throws EsysException {
        // Each getter creates its sub-controller on first call, so this is where the
        // sub-controllers come into existence unless an earlier call already created them.
        moduleView.addFileHandler(
                getMasterConfigFileHandler().getView(), getFaFileHandler().getView(), getEcuConfigDirFileHandler().getView());
        moduleView.addStartStopPanel(getStartStopController().getView());
        moduleView.addTablePanel(getTableController().getView());
        moduleView.addProgressPanel(getProgressController().getView());
        // register GUI nodes for GUI-Automation
        Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrAnflashModuleController.Views.MASTER_CONFIG_FILE_HANDLER, getMasterConfigFileHandler().getView());
        usedViews.put(NameMngrAnflashModuleController.Views.FA_FILE_HANDLER, getFaFileHandler().getView());
        usedViews.put(NameMngrAnflashModuleController.Views.ECU_CONFIG_FILE_HANDLER, getEcuConfigDirFileHandler().getView());
        usedViews.put(NameMngrAnflashModuleController.Views.START_STOP, getStartStopController().getView());
        usedViews.put(NameMngrAnflashModuleController.Views.TABLE, getTableController().getView());
        setGuiNames(usedViews, this);
    }

    /**
     * Acts as a veto: it throws EsysAppException with the given message id while the start/stop
     * controller reports a running aNFLASH. closeModule uses it with "G301" and closeConnection
     * with "G302".
     */
    private void checkAnflashRunning(String msgId) throws EsysAppException {
        if (getStartStopController().isAnflashRunning()) {
            throw new EsysAppException(msgId);
        }
    }

    protected AnflashTableController getTableController() {
        if (tableController == null) {
            tableController = new AnflashTableController();
        }
        return tableController;
    }

    protected FxStartStopController getStartStopController() {
        if (startStopController == null) {
            startStopController = new FxStartStopController(this);
        }
        return startStopController;
    }

    protected AnflashProgressBarController getProgressController() {
        if (progressController == null) {
            progressController = new AnflashProgressBarController();
        }
        return progressController;
    }

    /**
     * The creating call configures the handler's label and CFG filter, sets ModuleId.ANFLASHEDITOR
     * as the module to open, and captures the Swing actions. Until this runs, getActions returns
     * null.
     */
    protected FxDefaultFileHandler getMasterConfigFileHandler() {
        if (masterConfigFileHandler == null) {
            masterConfigFileHandler = new MasterCfgFileHandler();
            masterConfigFileHandler.getView().setLabelText("Master-Config:");
            masterConfigFileHandler.setExtensionFilter(EsysFileExtension.CFG);
            masterConfigFileHandler.setModuleToOpen(ModuleId.ANFLASHEDITOR);
            // The field is already assigned at this point, so this nested getter call returns the
            // new handler at once instead of creating another one.
            actions = getMasterConfigFileHandler().getSwingFileActions();
        }
        return masterConfigFileHandler;
    }

    /**
     * This handler only displays the FA path written by MasterCfgFileHandler.doOpen, so its open,
     * edit and reset buttons are hidden. The ECU-config handler below is set up the same way.
     */
    protected FxDefaultFileHandler getFaFileHandler() {
        if (faFileHandler == null) {
            faFileHandler = new FxDefaultFileHandler(ModuleId.ANFLASHVIEW);
            faFileHandler.getView().setLabelText("FA:");
            faFileHandler.setOpenButtonVisible(false);
            faFileHandler.setEditButtonVisible(false);
            faFileHandler.setResetButtonVisible(false);
        }
        return faFileHandler;
    }

    protected FxDefaultFileHandler getEcuConfigDirFileHandler() {
        if (ecuConfigDirFileHandler == null) {
            ecuConfigDirFileHandler = new FxDefaultFileHandler(ModuleId.ANFLASHVIEW);
            ecuConfigDirFileHandler.getView().setLabelText("ECU-Configs:");
            ecuConfigDirFileHandler.setOpenButtonVisible(false);
            ecuConfigDirFileHandler.setEditButtonVisible(false);
            ecuConfigDirFileHandler.setResetButtonVisible(false);
        }
        return ecuConfigDirFileHandler;
    }

    // ################# IModuleController
    // #################################################//
    @Override
    public Component getView() {
        return moduleView;
    }

    // ############# IExtensionCommand #####################//
    @Override
    public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
        // not used
    }

    @Override
    public Action[] extendToolbar() {
        // Returns null rather than an empty array while the master-config handler, and with it the
        // actions, does not exist yet. extendMenu does the same.
        if (getActions() == null) {
            return null;
        }
        return new Action[]{getActions().getActionOpen(), getActions().getActionClose(),};
    }

    @Override
    public Action[][] extendMenu() {
        if (getActions() == null) {
            return null;
        }
        return new Action[][]{{getActions().getActionOpen(), getActions().getActionClose()},};
    }

    // ######### IModuleController #####################
    @Override
    public void prepareModule(Map<?, ?> params) throws EsysException {
        // The "file" entry must be a File, otherwise the cast throws ClassCastException. A missing
        // entry gives null, which leads to checkRefresh instead of opening a file.
        File file = (File) params.get("file");
        // on the FX thread after the deferred init, as the view's own actions open files
        Platform.runLater(() -> {
            try {
                if (file != null) {
                    getMasterConfigFileHandler().open(file);
                } else {
                    getMasterConfigFileHandler().checkRefresh();
                }
            } catch (EsysException e) {
                FxExceptionHandler.handle(e);
            }
        });
    }

    @Override
    public void closeModule() throws EsysException {
        checkAnflashRunning("G301");
    }

    @Override
    public void closeConnection() throws EsysException {
        checkAnflashRunning("G302");
    }

    @Override
    public void openConnection(ConnectionProperties cp) {
        // not used
    }

    @Override
    public void connectionClosed() {
        // not used
    }

    // master config file handler
    class MasterCfgFileHandler extends FxDefaultFileHandler {

        /**
         * Built with ModuleId.ANFLASHVIEW. getMasterConfigFileHandler then sets
         * ModuleId.ANFLASHEDITOR as the module to open.
         */
        public MasterCfgFileHandler() {
            super(ModuleId.ANFLASHVIEW);
        }

        @Override
        protected void doClose() {
            // After the base close, the table and progress display are reset and the two dependent
            // panels are closed. An EsysException is reported through FxExceptionHandler, not
            // propagated, and one thrown by the ECU-config close skips the FA close.
            super.doClose();
            getTableController().clearTable();
            getProgressController().resetGui();
            try {
                getEcuConfigDirFileHandler().close();
                getFaFileHandler().close();
            } catch (EsysException e) {
                FxExceptionHandler.handle(e);
            }
        }

        @Override
        protected void doOpen(File file) throws EsysException {
            // read all config files
            AnflashReadConfigLogic logic = new AnflashReadConfigLogic(file, false);
            // Everything below depends on this read: the master data supplies the FA and ECU
            // paths, and the list of ECU control data becomes the table rows.
            logic.readAllConfigFiles();
            MasterCfgData masterCfgData = logic.getMasterCfgData();
            List<EcuCfgData> ecuControlData = logic.getEcuControlData();
            // show fa Cfg
            File fa = new File(masterCfgData.getFaAbsolutePath(), masterCfgData.getFaFilename());
            getFaFileHandler().getView().getTextField().setText(fa.getAbsolutePath());
            // show ecu config dir
            getEcuConfigDirFileHandler().getView().getTextField().setText(masterCfgData.getEcuAbsolutePath());

            // setTableData appends rows, so an empty table depends on doClose's clearTable having
            // run before this open.
            getTableController().setTableData(ecuControlData);
        }
    }

    public SwingFileActions getActions() {
        return actions;
    }
}
