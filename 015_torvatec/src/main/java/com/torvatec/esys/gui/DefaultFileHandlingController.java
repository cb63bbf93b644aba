package com.torvatec.esys.gui;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.base.fal.FaList;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.control.EsysController;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * File handling of a module whose document is read and written by an XML logic: open, save, save
 * as, new, close, refresh when another module changed the file.
 */
public class DefaultFileHandlingController extends AbstractController implements IFileHandlingController {

	private ILogicXml logic;

	private final Class modelType;

	/**
	 * Indicating whether file is changed and not saved
	 */
	private boolean dirty;

	/**
	 * Currently opened or last saved file
	 */
	private FileProxy currentFile;

	/**
	 * DataDirectory of module
	 */
	private File currentDir;

	private FileHandlingSupport fileHandlingSupport;

	private static Logger logger = Logger.getLogger(DefaultFileHandlingController.class);

	/**
	 * @param logic      reads and writes the document
	 * @param modelType  class of the document's root
	 * @param dataSubDir sub directory of the data directory the dialogs start in
	 */
	public DefaultFileHandlingController(ILogicXml logic, Class modelType, String dataSubDir) {
		this.logic = logic;
		this.modelType = modelType;
		currentDir = createDefaultDataDirectory(dataSubDir);
	}

	@Override
	public void open(File file) throws EsysException {
		doOpen(file);
		showInView();
		setCurrentFile(file);
		setDirty(false);
		postOpen();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN);
	}

	protected Object doOpen(File file) throws EsysException {
		return logic.open(file);
	}

	/**
	 * Opens a document that has no backing file (read from the vehicle or generated).
	 */
	public void open(String description) throws EsysException {
		showInView();
		setCurrentFile(new FileProxy(description));
		postOpen();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN);
	}

	public final void openGenerated() throws EsysException {
		open(Messages.getString("gui.FGM"));
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN_GENERATED);
	}

	/**
	 * Shows a TAL that the logic has just generated.
	 */
	public final void openTalGenerated() throws EsysException {
		openGenerated();
	}

	/**
	 * Shows an ID backup or restore TAL that the logic has just generated.
	 */
	public final void openIdrTalGenerated() throws EsysException {
		open(Messages.getString("gui.FGM.IDR"));
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN_GENERATED);
	}

	/**
	 * Only the "open" extensions run, unlike openGenerated, which also runs "openGenerated".
	 */
	public final void openRead() throws EsysException {
		open(Messages.getString("gui.FRM"));
		// no post execution here
	}

	public void showInView() {
		// to be overridden in sub classes
	}

	@Override
	public final boolean isDirty() {
		return dirty;
	}

	@Override
	public final boolean isFileOpen() {
		return (currentFile != null);
	}

	@Override
	public void close() throws EsysException {
		logic.setModel(null);
		showInView();
		// The file is cleared before setDirty, so Save ends up disabled because no file is open.
		setCurrentFile((FileProxy)null);
		setDirty(false);
		postClose();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_CLOSE);
	}

	

	@Override
	public void setDirty(boolean bDirty) {
		if (fileHandlingSupport != null) {
			// Save is enabled only while there are unsaved changes and a file is open.
			fileHandlingSupport.getActionSave().setEnabled(bDirty && isFileOpen());
		}
		dirty = bDirty;
	}

	@Override
	public final File getCurrentDirectory() {
		return currentDir;
	}

	public final File getSavedFile() {
		if (currentFile == null) {
			return null;
		}
		return currentFile.getFile();
	}

	/**
	 * Returns the file name like "MyVIFMembership" instead of "MyVIFMembership.xml".
	 *
	 * @return the file name part without extension
	 */
	public final String getFileName() {

		String fileName;

		final File file = getSavedFile();
		if (file != null) {
			fileName = FileUtils.getNameWithoutExtension(file);
		} else {
			// Also used for documents opened by description only, since their proxy has no file.
			fileName = "unknown-file-name";
			logger.log(Log.WARN, "The opened document has no file name, using \"" + fileName + "\" instead.");
		}

		return fileName;
	}

	/**
	 * Inner class for keeping additional information on current instance file.
	 */
	protected static class FileProxy {
		/**
		 * Timestamp of last update of this file
		 */
		private long timeLoaded;

		/**
		 * Name of file
		 */
		private File file;

		/**
		 * Description, e.g. for display to user. Can be null.
		 */
		private String description;

		/**
		 * Creates a <code>FileProxy</code> for the given file.
		 *
		 * @param file specifies the file to proxy
		 */
		protected FileProxy(File file) {
			setFile(file);
		}

		/**
		 * Creates a <code>FileProxy</code> that is not referring to an actual file but has only a description which will be returned with
		 * <code>getDescription</code>.
		 *
		 * @param description specifies the description
		 */
		public FileProxy(String description) {
			this.description = description;
		}

		/**
		 * Set Timestamps of file (as loading file).
		 */
		public final void setTimeLoaded() {
			// Only valid for proxies that have a file.
			timeLoaded = file.lastModified();
		}

		/**
		 * Compares current timestamp of file to timestamp of last loading.
		 *
		 * @return boolean value indicating if file has been changed
		 */
		public boolean hasChanged() {
			// Counts only a strictly later modification time as a change, and never reports one
			// for description-only proxies.
			return ((file != null) && (file.lastModified() > timeLoaded));
		}

		/**
		 * Returns the fileProxy file.
		 *
		 * @return the file
		 */
		public final File getFile() {
			return file;
		}

		/**
		 * Sets the fileProxy file.
		 *
		 * @param file the file to set
		 */
		public final void setFile(File file) {
			this.file = file;
			if (file != null) {
				timeLoaded = file.lastModified();
			}
		}

		/**
		 * Returns the fileProxy description.
		 *
		 * @return the description
		 */
		public final String getDescription() {
			if (description != null) {
				return description;
			}
			// Reached only when no description was given, so the file must be set.
			return file.getAbsolutePath();
		}

	}

	@Override
	public void checkValidity() throws InvalidContentException {

	}

	// ***********************************************************handling of files******

	/**
	 * {@inheritDoc}
	 */
	@Override
	public File setFaFile(FaList falist) throws EsysException {
		return null;
	}

	/**
	 * Sets file internally.
	 *
	 * @param file the file the doc is read from
	 */
	protected void setCurrentFile(File file) {
		FileProxy proxy = null;
		if (file != null) {
			proxy = new FileProxy(file);
		}
		setCurrentFile(proxy);
	}

	/**
	 * Sets (proxy to) file internally.
	 *
	 * @param newFile fileProxy object to file the doc is read from
	 */
	protected void setCurrentFile(FileProxy newFile) {
		if (newFile != null && newFile.getFile() != null) {
			// The working directory follows the opened file; null or description-only proxies
			// leave it unchanged.
			currentDir = newFile.getFile().getParentFile();
		}
		// The old value is kept so listeners receive both sides of the change.
		final FileProxy oldFile = currentFile;
		currentFile = newFile;
		if (fileHandlingSupport != null) {
			fileHandlingSupport.getActionClose().setEnabled(isFileOpen());
			fileHandlingSupport.getActionOpenRecent().setEnabled(isFileOpen());
			fileHandlingSupport.getActionSaveAs().setEnabled(isFileOpen());
			// Open-with-module needs a real file without unsaved changes.
			fileHandlingSupport.getActionOpenWithModule().setEnabled(isFileSaved());

			if (fileHandlingSupport.getFileNamePanel() != null) {
				final String fileName;
				if (isFileOpen()) {
					if (fileHandlingSupport.getActionExport() != null) {
						fileHandlingSupport.getActionExport().setEnabled(isFileExisting());
					}
					fileName = currentFile.getDescription();
				} else {
					if (fileHandlingSupport.getActionExport() != null) {
						fileHandlingSupport.getActionExport().setEnabled(false);
					}
					// An empty name field means no document is open.
					fileName = "";
				}
				fileHandlingSupport.getFileNamePanel().getFileNameTextfield().setText(fileName);
			}
			enableCustomAction(fileHandlingSupport);
		}

		getChangeSupport().firePropertyChange("CurrentFile", oldFile, currentFile);
	}

	/**
	 * Lets subclasses enable their own actions of the support after the current file changed.
	 *
	 * @param support the file handling support, not null
	 */
	protected void enableCustomAction(FileHandlingSupport support) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isFileExisting() {
		return isFileOpen() && currentFile.getFile() != null;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public File getFile() {
		if (currentFile != null) {
			return currentFile.getFile();
		} else {
			return null;
		}
	}

	/**
	 * Checks whether file is saved.
	 *
	 * @return boolean value indicating whether opened file is saved
	 */
	boolean isFileSaved() {
		// isFileExisting already implies an open file.
		return isFileOpen() && isFileExisting() && !isDirty();
	}

	/**
	 * Checks the modification date of the current file with the timestamp, stating the last loading date of this file. Returns boolean TRUE if
	 * file has been changed by another module.
	 *
	 * @return boolean TRUE if file has changed
	 */
	public boolean isFileChangedByAnotherModule() {
		return isFileOpen() && currentFile.hasChanged();
	}

	/**
	 * Runs the "postExecute" extensions for the given method.
	 *
	 * @param method identification string of the method that was called (addtional action specific to the method can executed in the extended
	 *            class)
	 *
	 * @throws EsysException EsysException
	 */
	protected void postExecute(Object method) throws EsysException {
		executeExtensions(ExtensionPoint.EP_POST_EXECUTE, null, method);
	}

	
	protected void postNewFile() {
		// Override to implement an action that will be called when a new file is created and the content of that file
		// is displayed
		// in the AbstractController itself
	}

	/**
	 * Override to implement an action that will be called when a file is saved and the content of that file is opened and the root element of
	 * that is displayed in the AbstractController itself.
	 */
	protected void postSave() {
		// do not remove, this is a deliberate empty method to allow easy overrride
	}

	/**
	 * Override to implement an action that will be called when a file is closed and is no longer displayed in the AbstractController itself.
	 */
	protected void postClose() {
		// do not remove, this is a deliberate empty method to allow easy overrride
	}

	
	protected void postOpen() {
		// Override to implement an action that will be called when a file is opened and the content of that file is displayed
		// in the AbstractController itself
	}

	@Override
	public final FileHandlingSupport getFileHandlingSupport() {
		return fileHandlingSupport;
	}

	public static File createDefaultDataDirectory(String dataSubDir) {
		final String dir = PropertyManager.getProperty("Path.Home");

		File currentDirectory;
		if (dir != null && !dir.equals("")) {
			currentDirectory = new File(dir);
			if (dataSubDir != null) {
				// For example, Path.Home "/home/u" and dataSubDir "data" give "/home/u/data". A
				// null sub directory gives the home directory itself.
				currentDirectory = new File(currentDirectory, dataSubDir);
			}
		} else {
			currentDirectory = null;
		}
		return currentDirectory;
	}

	
	public final ILogicXml getLogic() {
		return logic;
	}

	public final void setLogic(ILogicXml logic) {
		this.logic = logic;
	}

	public final Class getModelType() {
		return modelType;
	}

	@Override
	public void openWithModule(String pModuleId) throws EsysException {
		// Throws G016 before the other module starts if the file was modified after it was loaded.
		checkFileChangedByAnotherModule();
		final Map<Object, Object> params = new HashMap<Object, Object>();
		// Requires an open document. For description-only documents the passed file is null.
		params.put("file", currentFile.getFile());
		EsysController.openModule(pModuleId, null, params);
	}

	/**
	 * Checks if another module with the current instace file opend has changed the file.
	 */
	public final void checkFileChangedByAnotherModule() throws EsysAppException {
		if (isFileChangedByAnotherModule()) {
			throw new EsysAppException("G016", new Object[]{currentFile.getFile().getAbsolutePath()});
		}
	}



	@Override
	public void setSupport(FileHandlingSupport pSupport) {
		this.fileHandlingSupport = pSupport;
		if (pSupport != null) {
			pSupport.getActionNew().setEnabled(true);
			// Import is optional in the support; New and Open are always present.
			if (pSupport.getActionImport() != null) {
				pSupport.getActionImport().setEnabled(true);
			}
			pSupport.getActionOpen().setEnabled(true);
		}
	}
	
	@Override
	public void refreshFile() throws EsysException {
		// The file is taken before close, which discards the proxy.
		final File old = currentFile.getFile();
		// Reopening discards unsaved changes, because close resets the dirty flag.
		close();
		open(old);
	}

	public void checkRefresh() throws EsysException {
		// this is a dialog
		if (isFileChangedByAnotherModule()) {
			String dirtyWarning = "";
			if (isDirty()) {
				// The extra text is shown only when unsaved changes would be lost by the refresh.
				dirtyWarning = Messages.getString("G083");
			}
			if (fileHandlingSupport.askRefresh(
					Messages.getString("G082", new Object[]{currentFile.getFile().getAbsolutePath(), fileHandlingSupport.getModuleName(),
							dirtyWarning}))) {
				refreshFile();
			}
		}
	}

	public final void checkDirty() throws EsysException {
		fileHandlingSupport.preCloseFile(null);
	}

	public final void checkDirty(String recentAction) throws EsysException {
		fileHandlingSupport.preCloseFile(recentAction);
	}

	@Override
	public void checkFileName(File pFileName) throws EsysException {
		// a file that cannot be written is refused before the logic writes it
		if (pFileName.exists() && !pFileName.canWrite()) {
			throw new EsysAppException("G088", new Object[] { pFileName.getAbsolutePath() });
		}
	}

	@Override
	public void saveAs(File pFile) throws EsysException {
		checkFileName(pFile);
		checkValidity();
		logic.save(pFile);
		setCurrentFile(pFile);
		setDirty(false);
		postSave();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_SAVEAS);
	}

	@Override
	public void save() throws EsysException {
		checkFileName(getFile());
		checkValidity();
		logic.save(getFile());
		currentFile.setTimeLoaded();
		setDirty(false);
		postSave();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_SAVE);
	}

	/**
	 * Creates a new model of the module's model type; it has no file until it is saved.
	 */
	@Override
	public File newFile() throws EsysException {
		logic.setModel(logic.createObject(modelType.getName()));
		showInView();
		setCurrentFile(new FileProxy(Messages.getString("gui.NEW")));
		setDirty(true);
		postNewFile();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_NEW);
		return null;
	}

	public void setCurrentDirectory(File currentDire) {
		currentDir = currentDire;
	}
}
