/*
 * Drives the editor for one master configuration. It builds its view from a master-config file
 * handler, a navigation controller, an FA file handler, an ECU-root directory handler and a tree
 * controller, and it creates each of these lazily on first request. The configuration is held in
 * `data`, which is set by reading a file or by resetting. The update methods change it from text
 * fields, file choices and the tree, and each of them marks the master-config handler dirty. The
 * view methods copy `data` back into the widgets, and save, saveAs and verification hand it to one
 * MasterCfgPropertiesWriter. `data` must be set by readMasterCfgDataFromFile or resetMasterCfgData
 * before any update or view method runs, because those methods dereference it directly.
 */
package com.torvatec.esys.gui.anflash.editor.controller;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.anflash.config.AnflashReadConfigLogic;
import com.torvatec.esys.domain.anflash.config.MasterCfgData;
import com.torvatec.esys.domain.anflash.config.MasterCfgPropertiesWriter;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.InvalidContentException;
import com.torvatec.esys.gui.anflash.editor.view.AnflashEditorView;
import com.torvatec.esys.gui.commonfx.filehandling.FxDefaultDirectoryHandler;
import com.torvatec.esys.gui.commonfx.filehandling.FxDefaultFileHandler;
import com.torvatec.esys.gui.commonfx.filehandling.SwingFileActions;

import java.awt.Component;
import java.io.File;
import java.util.Map;

import javafx.application.Platform;

import javax.swing.Action;

import org.apache.commons.io.FilenameUtils;

public class AnflashEditorController extends AbstractController implements IModuleController {

    private final AnflashEditorView moduleView = new AnflashEditorView();
    /**
     * Null until readMasterCfgDataFromFile or resetMasterCfgData assigns it.
     */
    private MasterCfgData data;
    private FxDefaultFileHandler masterConfigFileHandler;
    private FxDefaultFileHandler faFileHandler;
    private FxDefaultDirectoryHandler ecuRootHandler;
    private FxNavigationController fxNavigationController;
    private AnflashTreeController anflashTreeController;
    /**
     * Assigned only when the master-config handler is first created, so it stays null until then
     * and the toolbar and menu builders return empty arrays.
     */
    private SwingFileActions actions;
    private final MasterCfgPropertiesWriter writer = new MasterCfgPropertiesWriter();
    /**
     * Source file of the current data; it is null after a reset, and that makes saveAs write new
     * content instead of updating a file.
     */
    private File currentFile;

    public AnflashEditorController() {
        super();
        // Defers building the panels to the JavaFX application thread, so the panels are added
        // after construction has returned.
        Platform.runLater(this::init);
    }

    private final void init() {
        // Requesting the master-config handler first also fills `actions`, and the navigation
        // controller is built on top of that same handler.
        moduleView.addSelectionPanel(getMasterConfigFileHandler().getView(), getNavigationController().getView());
        moduleView.addEditorPanel(getFaFileHandler().getView(), getEcuRootHandler().getView(),
            getTreeController().getView());

    }

    protected AnflashTreeController getTreeController() {
        if (this.anflashTreeController == null) {
            this.anflashTreeController = new AnflashTreeController();
            this.anflashTreeController.setParentController(this);
        }
        return this.anflashTreeController;
    }

    protected FxNavigationController getNavigationController() {
        if (this.fxNavigationController == null) {
            // The navigation controller is given the master-config handler, which
            // getMasterConfigFileHandler creates here if it does not exist yet.
            this.fxNavigationController = new FxNavigationController(getMasterConfigFileHandler());
        }
        return this.fxNavigationController;
    }

    protected FxDefaultFileHandler getMasterConfigFileHandler() {
        if (this.masterConfigFileHandler == null) {
            this.masterConfigFileHandler = new MasterConfigFileHandler(this);
            this.actions = masterConfigFileHandler.getSwingFileActions();
        }
        return this.masterConfigFileHandler;
    }

    protected FxDefaultFileHandler getFaFileHandler() {
        if (this.faFileHandler == null) {
            this.faFileHandler = new FaFileHandler(this);
        }
        return this.faFileHandler;
    }

    protected FxDefaultDirectoryHandler getEcuRootHandler() {
        if (this.ecuRootHandler == null) {
            this.ecuRootHandler = new EcuRootFileHandler(this);
        }
        return this.ecuRootHandler;
    }

    /**
     * Handles a file picked in the chooser: a null argument or one that is not a regular file is
     * ignored; otherwise the path is always stored as absolute and the relative path is cleared.
     */
    void updateFaData(final File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        this.data.setFaAbsolutePath((EsysFileUtils.getAbsolutePathToFile(file)));
        this.data.setFaRelativePath("");
        this.data.setFaPathAbsolute(true);
        this.data.setFaFilename(file.getName());
        contentHasChanged();

    }

    /**
     * Handles text typed into the FA field and splits it into folder and name, e.g. "data/fa.xml"
     * is relative, so the relative path becomes "data", the name "fa.xml" and the absolute path
     * ""; exactly one of the two paths ends up non-empty.
     */
    void updateFaData(final String text) {

        final File file = new File(text);
        final boolean isFaPathAbsolute = file.isAbsolute();
        final String faPathAbsolute =
            (isFaPathAbsolute ? EsysFileUtils.getAbsolutePathToFile(file) : "");
        final String faPathRelative = (isFaPathAbsolute ? "" : FilenameUtils.getFullPathNoEndSeparator(text));

        this.data.setFaPathAbsolute(isFaPathAbsolute);
        this.data.setFaAbsolutePath(faPathAbsolute);
        this.data.setFaRelativePath(faPathRelative);
        this.data.setFaFilename(file.getName());
        contentHasChanged();

    }

    /**
     * A typed absolute directory is stored through getAbsolutePath, while a relative one is kept
     * verbatim, e.g. "ecus" gives relative path "ecus" and absolute path "".
     */
    void updateEcuRootData(final String text) {
        final File dir = new File(text);
        final boolean isEcuPathAbsolute = dir.isAbsolute();
        final String ecuPathAbsolute = (isEcuPathAbsolute ? dir.getAbsolutePath() : "");
        final String ecuPathRelative = (isEcuPathAbsolute ? "" : text);
        data.setEcuPathAbsolute(isEcuPathAbsolute);
        data.setEcuRelativePath(ecuPathRelative);
        data.setEcuAbsolutePath(ecuPathAbsolute);
        contentHasChanged();
    }

    /**
     * A directory chosen in the dialog is always recorded as absolute; a null argument changes
     * nothing.
     */
    void updateEcuRootData(final File file) {
        if (file == null) {
            return;
        }
        this.data.setEcuRelativePath("");
        this.data.setEcuAbsolutePath(file.getAbsolutePath());
        this.data.setEcuPathAbsolute(true);
        contentHasChanged();

    }

    void updateTreeData(final Map<Integer, String> treeData) {
        this.data.addAllEcuConfigs(treeData);
        this.contentHasChanged();
    }

    /**
     * Every data change funnels through here, so the dirty flag lives only on the master-config
     * handler.
     */
    private void contentHasChanged() {
        this.getMasterConfigFileHandler().setDirty(true);
    }

    /**
     * The status value is inverted because the view methods take a disable flag rather than an
     * enable flag.
     */
    void enableButtonAnflash(final boolean status) {
        getNavigationController().setButtonDisable(!status);
    }

    void enableSelectionOfFA(final boolean status) {
        getFaFileHandler().setOpenButtonDisable(!status);
        getFaFileHandler().setResetButtonDisable(!status);
        getFaFileHandler().setTextFieldEditable(status);
    }

    void enableSelectionOfEcuRoot(final boolean status) {
        getEcuRootHandler().setOpenButtonDisable(!status);
        getEcuRootHandler().setResetButtonDisable(!status);
        getEcuRootHandler().setTextFieldEditable(status);
    }

    /**
     * Errors from reading the file propagate to the caller as EsysException.
     */
    void readMasterCfgDataFromFile(File masterConfigFile) throws EsysException {
        this.currentFile = masterConfigFile;
        final AnflashReadConfigLogic readConfigLogic = new AnflashReadConfigLogic(masterConfigFile, false);
        readConfigLogic.readMasterConfig();
        this.data = readConfigLogic.getMasterCfgData();
    }

    /**
     * Uses empty strings rather than leaving fields unset, so that updateFaView's isEmpty check
     * and the setText calls have values; the new data starts with one placeholder ECU entry at
     * position 1.
     */
    void resetMasterCfgData() {
        final MasterCfgData initialData = new MasterCfgData();
        initialData.setFaRelativePath("");
        initialData.setFaAbsolutePath("");
        initialData.setFaFilename("");
        initialData.setEcuAbsolutePath("");
        initialData.setEcuRelativePath("");
        initialData.addEcuConfig(1, "<New-ECU>.config");
        this.data = initialData;
        this.currentFile = null;
    }

    void updateTreeView() {
        getTreeController().setTreeData(this.data.getEcuConfigMap());
    }

    /**
     * An empty file name clears the field by closing the FA handler. Otherwise the absolute or
     * relative path is chosen by the flag and joined with a backslash, e.g. "cfg" and "fa.xml"
     * give "cfg\fa.xml", while an empty path gives just "fa.xml".
     */
    void updateFaView() {
        if (data.getFaFilename().isEmpty() || data.getFaFilename().length() == 0) {
            this.clearFaView();
        }
        else {
            String path = (data.isFaPathAbsolute()) ? data.getFaAbsolutePath() : data.getFaRelativePath();
            String faEntry = (path.length() > 0) ? path + "\\" + data.getFaFilename() : data.getFaFilename();
            getFaFileHandler().getView().getTextField().setText(faEntry);
        }
    }

    void updateEcuRootView() {

        final String ecuRootEntry = this.data.isEcuPathAbsolute()
            ? this.data.getEcuAbsolutePath()
            : this.data.getEcuRelativePath();

        getEcuRootHandler().getView().getTextField().setText(ecuRootEntry);
    }

    void clearTreeView() {
        getTreeController().clearTree();
    }

    /**
     * Exceptions from closing are passed to the error handler instead of being thrown to the
     * caller.
     */
    void clearFaView() {
        try {
            getFaFileHandler().close();
        } catch (EsysException e) {
            EsysFactory.createErrorHandler().handle(e);
        }
    }

    void clearEcuRootView() {
        getEcuRootHandler().getView().getTextField().setText("");
    }

    void save(File destination) throws EsysException {
        writer.writeUpdatedContent(destination, data);
    }

    /**
     * Without a source file the content is written new; otherwise the writer also receives
     * currentFile together with the destination.
     */
    void saveAs(File destination) throws EsysException {
        if (this.currentFile == null) {
            writer.writeNewContent(destination, data);
        }
        else {
            writer.writeUpdatedContentTo(destination, data, this.currentFile);
        }
    }

    /**
     * Any writer failure is rethrown as InvalidContentException with code "G303", keeping the
     * original as its cause.
     */
    void verifyMasterCfgData() throws InvalidContentException {
        try {
            writer.verifyContent(data);
        } catch (EsysException e) {
            throw new InvalidContentException("G303", null, e);
        }
    }

    @Override
    public Component getView() {
        return moduleView;
    }

    @Override
    public Action[] extendToolbar() {
        // Returns an empty toolbar while the master-config handler, and with it `actions`, has not
        // been created.
        if (getActions() == null) {
            return new Action[0];
        }
        return new Action[] { getActions().getActionNew(), getActions().getActionOpen(), getActions().getActionSave(),
            getActions().getActionClose() };
    }

    @Override
    public Action[][] extendMenu() {
        if (getActions() == null) {
            return new Action[0][];
        }
        return new Action[][] { {
            getActions().getActionNew(), getActions().getActionOpen(), getActions().getActionClose(),
            null, getActions().getActionSave(), getActions().getActionSaveAs() } };
    }

    @Override
    public void prepareModule(final Map<?, ?> params) throws EsysException {

        // The optional "file" parameter must be a File when present. If it is given, that file is
        // opened; without it, the handler's checkRefresh runs instead.
        final File file = (File) params.get("file");

        if (file != null) {
            getMasterConfigFileHandler().open(file);
        }
        else {
            getMasterConfigFileHandler().checkRefresh();
        }
        // Button states depend on whether a file ended up open, so they are set on the JavaFX
        // thread after the open or refresh call.
        Platform.runLater(this::initButtons);
    }

    /**
     * The FA and ECU-root inputs and the navigation button are enabled only while a master-config
     * file is open.
     */
    private void initButtons() {
        final boolean status = getMasterConfigFileHandler().isFileOpen();
        this.enableButtonAnflash(status);
        this.enableSelectionOfEcuRoot(status);
        this.enableSelectionOfFA(status);

    }

    @Override
    public void closeModule() throws EsysException {}

    public SwingFileActions getActions() {
        return actions;
    }

}
