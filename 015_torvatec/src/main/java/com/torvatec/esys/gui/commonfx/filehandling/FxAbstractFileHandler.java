package com.torvatec.esys.gui.commonfx.filehandling;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.RecentFilesPropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.InvalidContentException;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.commonfx.FxExceptionHandler;
import com.torvatec.esys.gui.commonfx.interfaces.IFxFileHandlingController;
import com.torvatec.esys.gui.commonfx.utils.FxChooserUtils;
import com.torvatec.esys.gui.commonfx.utils.FxDialogUtils;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.control.EsysFrame;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javafx.event.EventHandler;
import javafx.scene.control.ButtonType;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.SwingUtilities;

/**
 * Abstraction of file handling dialog. The file handler provides an interface with some predefined
 * actions.
 *
 */
public abstract class FxAbstractFileHandler extends AbstractController implements IFxFileHandlingController {

    /**
     * generate event ChangeSupport
     */
    public static final String CHANGE_PROPERTY_CURRENT_FILE = "CurrentFile";
    /**
     * the current module.
     */
    private final ModuleId currentModule;
    /**
     * moudle ID of the module to open.
     */
    private ModuleId moduleToOpen;
    /**
     * the currently selected extension.
     */
    private ExtensionFilter selectedExtension = null;
    /**
     * the list of extensions available to select.
     */
    private final List<ExtensionFilter> extensionList = new ArrayList<>();
    /**
     * the currently opened file.
     */
    private FileProxy currentFile = null;
    /**
     * the current directory to select.
     */
    private File currentDir = null;
    /**
     * the flag indicating if the file has been changed but not saved.
     */
    private boolean dirty;
    /**
     * the internally used view of this object.
     */
    private final FxFileNamePanel view;
    /**
     * the file action of this object.
     */
    private final FxFileActions fxFileActions;
    /**
     * swing file actions.
     */
    private final SwingFileActions swingFileActions;

    private final MyKeyEventHandler keyEventHandler = new MyKeyEventHandler();

    /**
     * Create a new file handler for the NameViewPair given by view.
     *
     * @param moduleId
     *            The current module.
     * @param view
     *            FxFileNamePanel
     */
    public FxAbstractFileHandler(ModuleId moduleId, FxFileNamePanel view) {
        currentModule = moduleId;
        this.view = view;
        fxFileActions = new FxFileActions(this);
        swingFileActions = new SwingFileActions(this);
        // Passing null yields Path.Home itself, with no subdirectory. currentDir stays null when
        // that property is unset or empty, and the file dialogs then get a null start directory.
        currentDir = createDefaultDataDirectory(null);
    }

    /**
     * get the internally used view of this object.
     *
     * @return File name panel
     */
    public FxFileNamePanel getView() {
        return view;
    }

    /**
     * Retrieves the current default directory that is used for the file dialog.
     *
     * @return File
     */
    public final File getCurrentDirectory() {
        return currentDir;
    }

    /**
     * set the current directory to select.
     *
     * @param currentDir
     *            set by user.
     */
    void setCurrentDir(File currentDir) {
        this.currentDir = currentDir;
    }

    /**
     * Enter and Escape reach the hooks only while the field is editable. Making it read-only
     * removes the key handler again.
     */
    public void setTextFieldEditable(boolean status) {
        getView().getTextField().setEditable(status);
        if (status) {
            getView().getTextField().setOnKeyPressed(keyEventHandler);
        } else {
            getView().getTextField().setOnKeyPressed(null);
        }
    }

    private class MyKeyEventHandler implements EventHandler<KeyEvent> {

        @Override
        public void handle(KeyEvent e) {
            // Only Enter and Escape are dispatched; other keys are ignored here.
            if (e.getCode() == KeyCode.ENTER) {
                doEnterKeyPressed();
            } else if (e.getCode() == KeyCode.ESCAPE) {
                doEscapeKeyPressed();
            }
        }
    }

    /**
     * Hooks for Enter and Escape in the editable name field; empty here.
     */
    protected void doEscapeKeyPressed() {
    }

    protected void doEnterKeyPressed() {
    }

    public final FxFileActions getFxFileActions() {
        return fxFileActions;
    }

    public final SwingFileActions getSwingFileActions() {
        return swingFileActions;
    }

    /**
     * set the moudle ID of the module to open.
     *
     * @param module
     *            moudle ID of the module to open.
     */
    public void setModuleToOpen(ModuleId module) {
        moduleToOpen = module;
    }

    /**
     * Set the Extension-Filters. If more than 1 filters are given the list of filters will be
     * shown. If no filters are given only the selected filter will be used.
     *
     * @param selectedExtension
     *            The currently selected filter.
     * @param filters
     *            The extension filters to enable.
     */
    public void setExtensionFilter(final ExtensionFilter selectedExtension, final ExtensionFilter... filters) {
        // Each call replaces the previous filter list rather than adding to it.
        extensionList.clear();
        this.selectedExtension = selectedExtension;
        // With no filters, the list holds just the selected filter, so the dialog offers that
        // single choice.
        if (filters == null || filters.length == 0) // if no filter is given
        // use selected extension
        // only
        {
            Collections.addAll(extensionList, selectedExtension);
        } else {
            Collections.addAll(extensionList, filters);
        }
    }

    /**
     * Get the default directory for saving files with, the path ends with the sub directory gived by dataSubDir.
     *
     * @param dataSubDir
     *            subdirectory
     * @return default directory for data
     */
    public final File createDefaultDataDirectory(final String dataSubDir) {
        // The result is null when Path.Home is unset or empty. Example: Path.Home "/home/x" with
        // dataSubDir "data" gives "/home/x/data", and a null dataSubDir gives "/home/x".
        String dir = PropertyManager.getProperty("Path.Home");
        File currentDirectory = null;
        if (Objects.nonNull(dir) && !dir.isEmpty()) {
            currentDirectory = (Objects.nonNull(dataSubDir) ? new File(new File(dir), dataSubDir) : new File(PropertyManager.getProperty("Path.Home")));
        }
        return currentDirectory;
    }

    // Action methods

    /*----------------------------------------------------------------------------*/
    /**
     * Creates a new document. If the current document is dirty the user is asked to save the current
     * document. If the user wishes to save the document this will be done. Then the new document
     * is created and the view is updated.
     *
     * @throws com.torvatec.esys.commons.exception.EsysException
     * @see #doCreate()
     */
    @Override
    public void createFile() throws EsysException {
        // Closing first lets a dirty document be saved. If the user cancels that save, the
        // exception ends createFile before doCreate runs.
        preCloseFile();
        doCreate();
        updateView();

        // Dirty is cleared while doClose has left no file open, so Save stays disabled until the
        // next setDirty(true).
        setDirty(false);
        // The new document has only a description and no File, so isFileExisting is false and the
        // first save goes through saveAs.
        setCurrentFile(new FileProxy(Messages.getString("G081")));

        postCreateFile();
        postExecute(ExtensionPoint.EP_PARAM_EXECUTE_NEW);
    }

    /**
     * Open a file. A file choice dialog is displayed and after the selection of a file this file
     * is opened and its content is shown in the view.
     *
     * @throws com.torvatec.esys.commons.exception.EsysException
     * @see #selectFileToOpen()
     * @see #open(java.io.File)
     */
    @Override
    public void open() throws EsysException {
        // A cancelled dialog throws before open(File) runs, so the current document is not closed.
        File source = selectFileToOpen();
        open(source);
    }

    /**
     * Selected file will be opened.
     *
     * @param file
     *            target file
     * @throws com.torvatec.esys.commons.exception.EsysException
     * @see #preCloseFile()
     * @see #doOpen(java.io.File)
     * @see #updateView()
     * @see #postOpen()
     */
    @Override
    public void open(File file) throws EsysException {
        // Runs before doOpen so a dirty document is offered for saving while its content is still
        // loaded.
        preCloseFile();
        doOpen(file);
        updateView();
        // Records the file's last-modified time as the baseline for detecting changes by another
        // module.
        setCurrentFile(file);
        postOpen();
        postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN);
    }

    protected void doOpen(File file) throws EsysException {
    }

    protected void postOpen() {
    }

    /**
     * get the all parameters of the file to open.
     *
     * @return file
     */
    public File getFile() {
        return Objects.nonNull(currentFile) ? currentFile.getFile() : null;
    }

    @Override
    public void save() throws EsysException {
        // A document without a File asks for a target through saveAs.
        if (!isFileExisting()) {
            saveAs();
        } else {
            checkValidity();
            File destinationFile = currentFile.getFile();
            doSave(destinationFile);
            // Resets the baseline to the time just written, so this module's own save is not later
            // reported as a change by another module.
            currentFile.setTimeLoaded();

            postSave(destinationFile);
            postExecute(ExtensionPoint.EP_PARAM_EXECUTE_SAVE);
        }
    }

    /**
     * @inheritDoc
     * @throws EsysException
     */
    @Override
    public void saveAs() throws EsysException {
        // Validation runs before the dialog, so invalid content never prompts for a file.
        checkValidity();
        File destinationFile = selectFileToSave();
        doSaveAs(destinationFile);
        postSave(destinationFile);
        postExecute(ExtensionPoint.EP_PARAM_EXECUTE_SAVEAS);
    }

    /**
     * Write the current document to the given file. This method here does nothing.
     *
     * @param file
     *            target file
     * @throws com.torvatec.esys.commons.exception.EsysException
     * @see #save()
     */
    protected void doSave(File file) throws EsysException {
    }

    protected void doSaveAs(File file) throws EsysException {
    }

    protected void postSave(File file) {
        // The next file dialog starts in the folder just saved to.
        currentDir = file.getParentFile();
        // Dirty is cleared before setCurrentFile, so isFileSaved, which enables open-with-module
        // there, already sees the saved state.
        setDirty(false);
        setCurrentFile(file);
    }

    /**
     * Close the opened document. If the current flag dirty is set the user is asked to either
     * save the current document or to discard the changes made to the document. If the changes
     * have to be saved it is done by calling save(). Then additionally other values are reseted
     * like the current file, input field and view changed.
     *
     * @throws com.torvatec.esys.commons.exception.EsysException
     * @see #preCloseFile()
     */
    @Override
    public void close() throws EsysException {
        // Exceptions, including a cancelled save prompt, go to the exception handler and are not
        // thrown to the caller.
        try {
            preCloseFile();
            // Also runs when no file was open, resetting the text field and the close and
            // open-with-module actions anyway.
            postClose();
            postExecute(ExtensionPoint.EP_PARAM_EXECUTE_CLOSE);
        } catch (Exception e) {
            FxExceptionHandler.handle(e);
        }
    }

    protected void doClose() {
        // The current-file change below also clears the text field and disables close, recent and
        // save-as.
        clearView();
        setCurrentFile((FileProxy) null); // cast selects the FileProxy overload
        setDirty(false);
    }

    protected void postClose() {
        updateTextField("");
        enableActionClose(false);
        enableActionOpenWithModule(false);
    }

    protected void doCreate() {
    }

    // Utility methods
    /**
     * check if a file is currently opened.
     *
     * @return true if a file is currently opened
     */
    public final boolean isFileOpen() {
        return currentFile != null;
    }

    /**
     * Check the dirty flag in order to find out if the current document has been modified.
     *
     * @return boolean true if the currently opened document has changed.
     */
    public final boolean isDirty() {
        return dirty;
    }

    /**
     * Change the status of the dirty flag to the given new value.
     *
     * @param dirty
     *            flag
     */
    public final void setDirty(final boolean dirty) {
        this.dirty = dirty;
        // Save is enabled only while the document is both modified and open. An unnamed new
        // document counts as open.
        enableActionSave(dirty && isFileOpen());
    }

    /*----------------------------------------------------------------------------*/
    /**
     * Returns true it is a existing file, otherwise false.
     *
     * @return boolean
     */
    public final boolean isFileExisting() {
        // Checks only that a File is attached, not that it exists on disk. This is false for a new
        // unnamed document.
        return isFileOpen() && currentFile.getFile() != null;
    }

    public void checkRefresh() throws EsysException {
        if (isFileChangedByAnotherModule()) {
            // handling for already opened file
            final String messageId = (isDirty() ? "G083" : "G082");
            String titleModuleName = Messages.getLabel(currentModule.getKey());
            String message = Messages.getString(messageId, new Object[]{currentFile.getFile().getAbsolutePath(), titleModuleName});
            // Any answer other than YES keeps the current content. The baseline is not reset, so
            // the prompt can appear again on the next check.
            if (ButtonType.YES == FxDialogUtils.showConfirm(Messages.getString("Dialog.title.warning"), Messages.getString("gui.FILERELOAD"), message, ButtonType.YES, ButtonType.NO)) {
                refreshFile();
            }
        }
    }

    private void refreshFile() throws EsysException {
        // Captured before close, which sets the current file to null.
        final File old = currentFile.getFile();
        // Going through close means a dirty document gets the save prompt before reloading. close
        // reports its own failures instead of throwing, so open follows even when close failed.
        close();
        open(old);
    }

    /**
     * Check if the last loaded file has been changed by another module and if so throw an
     * exception.
     *
     * @throws EsysAppException
     * @see #isFileChangedByAnotherModule()
     */
    public final void checkFileChangedByAnotherModule() throws EsysAppException {
        if (isFileChangedByAnotherModule()) {
            // G016 carries the absolute path of the changed file.
            throw new EsysAppException("G016", new Object[]{currentFile.getFile().getAbsolutePath()});
        }
    }

    /*----------------------------------------------------------------------------*/
    /**
     * Change the current file to the given file. The file is stored in a FileProxy which is a
     * simple collection of all parameters of the file. If the new file is null the current file
     * is reseted.
     *
     * @param file
     *            target file
     */
    private void setCurrentFile(final File file) {
        // A null File clears the current file instead of wrapping null.
        final FileProxy proxy = Objects.nonNull(file) ? new FileProxy(file) : null;
        setCurrentFile(proxy);
    }

    private void setCurrentFile(final FileProxy proxy) {
        // A description-only proxy (new document) keeps the previous directory.
        if (proxy != null && proxy.getFile() != null) {
            currentDir = proxy.getFile().getParentFile();
        }
        FileProxy old = currentFile;
        currentFile = proxy;

        final String fileName = isFileOpen() ? currentFile.getDescription() : "";

        updateTextField(fileName);
        enableActionClose(isFileOpen());
        enableActionOpenRecent(isFileOpen());
        enableActionSaveAs(isFileOpen());
        // Relies on the dirty flag already being up to date, which is why callers set it first.
        enableActionOpenWithModule(isFileSaved());

        // Fired after all UI updates. Listeners get the old and new proxies, either of which may
        // be null.
        getChangeSupport().firePropertyChange(CHANGE_PROPERTY_CURRENT_FILE, old, currentFile);
    }

    private boolean isFileSaved() {
        return isFileOpen() && isFileExisting() && !isDirty();
    }

    /**
     *
     * @param method Method
     * @throws EsysException
     */
    private void postExecute(Object method) throws EsysException {
        // Runs the post-execute extensions with the action constant: new, open, save, save-as or
        // close.
        executeExtensions(ExtensionPoint.EP_POST_EXECUTE, null, method);
    }

    // sub class/Method declaration

    /**
     * Intern class that encapsulates a document file, that knows the file and some additional
     * information like the last change time of the file on opening the file.
     */
    private static class FileProxy {

        /**
         * The time the document has been loaded.
         */
        private long timeLoaded;
        /**
         * The file that has been loaded.
         */
        private File file;
        /**
         * The description for this object.
         */
        private String description;

        /**
         * Constructor of the proxy class, that creates the proxy from given file.
         *
         * @param file
         *            correspond file
         */
        protected FileProxy(final File file) {
            // Takes the file's last-modified time at construction as the change baseline.
            // File.lastModified returns 0 for a missing file.
            setFile(file);
        }

        public FileProxy(final String description) {
            // A description-only proxy has no file and a zero baseline. hasChanged is then false,
            // and getDescription never needs the file.
            this.description = description;
        }

        /**
         * Set the time of loading the file corresponding to the last modification time of the
         * file.
         *
         */
        public final void setTimeLoaded() {
            timeLoaded = file.lastModified();
        }

        /**
         * Has the file been changed to its loaded version? This is determined by comparing the
         * time of loading to the time of the last modification of the file. If the last
         * modification date is more recent than the load date the file has been changed to this
         * modification date.
         *
         * @return boolean true if the file has been changed compared to the last loaded version
         */
        public boolean hasChanged() {
            // Only a strictly later time counts. Example: loaded at 1000 ms and file now at 1500
            // ms gives true; equal times give false.
            return Objects.nonNull(file) && file.lastModified() > timeLoaded;
        }

        /**
         * Retrieves the file reference to the file that is used or should be used for saving the
         * content.
         *
         * @return {@link File} that can be used for saving the content to a file.
         */
        public final File getFile() {
            return file;
        }

        /**
         * Refresh the file
         *
         * @param file
         *            target file
         */
        public final void setFile(final File file) {
            this.file = file;
            if (Objects.nonNull(file)) {
                // A null file leaves the previous baseline in place.
                timeLoaded = file.lastModified();
            }
        }

        /**
         * Get description for this object.
         *
         * @return description
         */
        public final String getDescription() {
            if (description != null) {
                return description;
            }
            // Reached only for the File constructor, which leaves the description null, so the
            // full path is shown.
            return file.getAbsolutePath();
        }
    }

    // Other hook methods

    /**
     * Opens the current file with the module set by setModuleToOpen.
     *
     * @throws com.torvatec.esys.commons.exception.EsysException
     * @see #checkFileChangedByAnotherModule()
     */
    @Override
    public void openWithModule() throws EsysException {
        try {
            // moduleToOpen must be set first. Without it the resulting exception is reported
            // through the handler like any other failure.
            openWithModule(moduleToOpen.getKey());
        } catch (Exception e) {
            FxExceptionHandler.handle(e);
        }
    }

    private void openWithModule(String moduleId) throws EsysException {
        // Refuses to hand over the file when it changed on disk after it was loaded here.
        checkFileChangedByAnotherModule();
        final Map<String, File> params = new HashMap<>();
        // The target module receives the file under the key "file".
        params.put("file", currentFile.getFile());
        // on the Swing thread, which builds the module's Swing parts (see the enable methods below)
        SwingUtilities.invokeLater(() -> {
            try {
                EsysController.openModule(moduleId, null, params);
            } catch (EsysException e) {
                FxExceptionHandler.handle(e);
            }
        });
    }

    /**
     * Opens the given file.
     *
     * @param file
     *            target file
     * @throws com.torvatec.esys.commons.exception.EsysException
     * @see #preCloseFile()
     * @see #doOpen(java.io.File)
     */
    @Override
    public void openRecentFile(File file) throws EsysException {
        // The current document is closed before the existence check, so it is closed even when the
        // recent file is missing.
        preCloseFile();
        if (file.exists()) {
            doOpen(file);
            updateView();
            setCurrentFile(file);
            // The menu is rebuilt only when the recent-file list reports a change.
            if (RecentFilesPropertyManager.addToFileList(file)) {
                EsysFrame.reloadMenu();
            }
        } else {
            // show dialog and remove from list
            final String headerMessage = Messages.getString("file.open.error.title");
            final String message = Messages.getString("G280", new Object[]{file.getAbsolutePath()});
            // The button choice is ignored; the entry is removed from the list either way.
            FxDialogUtils.showConfirm(Messages.getString("Dialog.title.error"), headerMessage, message, ButtonType.YES, ButtonType.NO);
            RecentFilesPropertyManager.removeFromFileList(file);
        }
    }

    /**
     * Select a recent file the file handling should open. This method will be called before doOpen is called.
     *
     * @return file to open
     * @throws com.torvatec.esys.commons.exception.UserCanceledException
     */
    @Override
    public File selectRecentFile() throws UserCanceledException {
        // The base returns no file, and OpenRecentAction passes this result straight to
        // openRecentFile.
        return null;
    }

    /**
     * Called prior to close the current file. If there is a file opened and it is marked as
     * dirty the user is asked for saving the file to prevent loss of changes. If the user wants
     * to save the file the save method is called. Finally the doClose method will be called.
     *
     * @throws com.torvatec.esys.commons.exception.EsysException
     * @see #askForSave()
     * @see #doClose()
     * @see #save()
     */
    protected void preCloseFile() throws EsysException {
        // Without an open file nothing happens, not even doClose.
        if (isFileOpen()) {
            if ((isDirty() && askForSave())) {
                // If this save is cancelled in the save-as dialog, the exception propagates and
                // doClose is skipped, so the document stays open.
                save();
            }
            doClose();
        }
    }

    /**
     * Ask the user for saving the changes made to the current document. This question can be
     * answered either with yes which means the modifications should be saved or no, which means
     * the last modification done to the document should be discarded.
     *
     * @return boolean true if the user wishes to save the modificaitons done.
     */
    private boolean askForSave() {
        final String headerText = Messages.getString("FileHandlingSupport.savefile");
        String moduleName = Messages.getLabel(currentModule.getKey());
        String message = Messages.getString("G080", new Object[]{moduleName});
        // Only an explicit YES saves. Any other way of closing the dialog counts as discarding the
        // changes.
        return ButtonType.YES == FxDialogUtils.showConfirm(Messages.getString("Dialog.title.warning"), headerText, message, ButtonType.YES, ButtonType.NO);
    }

    /**
     * Check if the current content in the view can be validated. This method here does nothing.
     * Makes sense if there is e.g. a text-area that can be edited without the file handlers
     * influence.
     */
    protected void checkValidity() throws InvalidContentException {
        // do nothing here
    }

    /**
     * check the name of new file.
     *
     * @param file
     *            target file
     * @throws EsysException
     */
    protected void checkFileName(File file) throws EsysException {
        // do nothing here
    }

    /**
     * Get the file that should be opened. The user has the possibility to select a file by a file
     * choice dialog using the configured extension filters. This method can be overridden in
     * subclasses if special filters have to be used.
     *
     * @return file
     *
     * @throws com.torvatec.esys.commons.exception.UserCanceledException if the selection dialog has been canceled.
     */
    protected File selectFileToOpen() throws UserCanceledException {
        // currentDir may be null when Path.Home is unset.
        return FxChooserUtils.showOpenFileDialog(selectedExtension, currentDir, extensionList.toArray(new ExtensionFilter[extensionList.size()]));
    }

    /**
     * Get the file in which the content should be stored. This method can be overridden in subclasses
     * if special filters have to be used.
     *
     * @return file
     *
     * @throws com.torvatec.esys.commons.exception.UserCanceledException if the selection dialog has been canceled
     */
    protected File selectFileToSave() throws UserCanceledException {
        return FxChooserUtils.showSaveFileDialog(selectedExtension, currentDir, extensionList.toArray(new ExtensionFilter[extensionList.size()]));
    }

    /**
     * Has the file been changed by another module since last reading the content to the view.
     * Compares the last modification date of the file to the date the file has been load into
     * this module to see if the content might be changed by another module.
     *
     * @return boolean true if the file dropped for loading has been changed by another module
     */
    protected boolean isFileChangedByAnotherModule() {
        // No open file means no change. The result is also false for a new document without a
        // File.
        return isFileOpen() && currentFile.hasChanged();
    }

    // The control methods of the actions

    /**
     * Remove the current content from the view. Called by the doClose method when closing a
     * document.
     */
    protected void clearView() {
    }

    /**
     * Update the view with the current content. This might be overwritten in subclasses as
     * content might be different.
     *
     * @throws com.torvatec.esys.commons.exception.EsysException
     */
    protected void updateView() throws EsysException {
    }

    /**
     * Called after a new file has been created. Additional formating can be done.
     *
     */
    protected void postCreateFile() {
    }

    /**
     * Update the text field of this file handling with the given text.
     *
     * @param text
     *            new text in text-field.
     */
    protected void updateTextField(final String text) {
        getView().getTextField().setText(text);
    }

    // enable/disable actions: the Swing actions change on the Swing thread, since their menu items and
    // buttons take the Swing tree lock that the painting Swing thread holds while it waits for the GTK
    // lock of the JavaFX thread

    protected void enableActionOpen(boolean b) {
        SwingUtilities.invokeLater(() -> getSwingFileActions().getActionOpen().setEnabled(b));
        postEnableActionOpen(b);
    }

    protected void postEnableActionOpen(boolean b) {
    }

    protected void enableActionOpenRecent(boolean b) {
        SwingUtilities.invokeLater(() -> getSwingFileActions().getActionOpenRecent().setEnabled(b));
        postEnableActionOpenRecent(b);
    }

    protected void postEnableActionOpenRecent(boolean b) {
    }

    protected void enableActionOpenWithModule(boolean b) {
        // Unlike the other actions, no Swing action is toggled here; only the hook runs.
        postEnableActionOpenWithModule(b);
    }

    protected void postEnableActionOpenWithModule(boolean b) {
    }

    protected void enableActionNew(boolean b) {
        SwingUtilities.invokeLater(() -> getSwingFileActions().getActionNew().setEnabled(b));
        postEnableActionNew(b);
    }

    protected void postEnableActionNew(boolean b) {
    }

    protected void enableActionSave(boolean b) {
        SwingUtilities.invokeLater(() -> getSwingFileActions().getActionSave().setEnabled(b));
        postEnableActionSave(b);
    }

    protected void postEnableActionSave(boolean b) {
    }

    protected void enableActionSaveAs(boolean b) {
        SwingUtilities.invokeLater(() -> getSwingFileActions().getActionSaveAs().setEnabled(b));
        postEnableActionSaveAs(b);
    }

    protected void postEnableActionSaveAs(boolean b) {
    }

    protected void enableActionClose(boolean b) {
        SwingUtilities.invokeLater(() -> getSwingFileActions().getActionClose().setEnabled(b));
        postEnableActionClose(b);
    }

    protected void postEnableActionClose(boolean b) {
    }
}
