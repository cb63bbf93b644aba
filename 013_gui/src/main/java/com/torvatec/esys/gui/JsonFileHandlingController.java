package com.torvatec.esys.gui;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.commons.util.JsonUtils;
import com.torvatec.esys.domain.base.fal.FaList;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.control.EsysController;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import com.google.gson.JsonObject;

/**
 * Controller for a document held as a JsonObject. Only save-related actions are left without
 * behaviour here; file state, menu actions and change events are tracked the same way as in other
 * controllers.
 */
public class JsonFileHandlingController extends AbstractController implements IFileHandlingController{

	private JsonObject objJson;

	/**
	 * Indicating whether file is changed and not saved
	 */
	private boolean dirty;

	/**
	 * Currently opend or last saved versioned instance file
	 */
	protected FileProxy currentFile;

	/**
	 * DataDirectory of module
	 */
	private File currentDir;

	private FileHandlingSupport fileHandlingSupport;

	/**
	 * Logger.
	 */
	private static Logger logger = Logger.getLogger(JsonFileHandlingController.class);

	/**
	 * Starts with an already parsed document, so close can clear it even before anything is
	 * opened.
	 */
	public JsonFileHandlingController(JsonObject objJson,String dataSubDir) {
		this(dataSubDir);
		this.objJson=objJson;
	}

	/**
	 * Constructor.
	 *
	 * @param dataSubDir directory
	 */
	public JsonFileHandlingController(String dataSubDir) {
		// The directory is null when Path.Home is unset or empty; it is later replaced by the
		// parent of each opened file.
		currentDir = createDefaultDataDirectory(dataSubDir);

	}

	@Override
	public void open(File file) throws EsysException {
		// The file is read before any state changes, so a rejected or empty file leaves the
		// current file, view and actions untouched.
		doOpen(file);
		showInView();
		// The current file is set after showInView; the CurrentFile change event and the action
		// states therefore follow the displayed content.
		setCurrentFile(file);
		postOpen();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN);
	}

	protected Object doOpen(File file) throws EsysException {


		// Only files whose extension is exactly "txt" are accepted, even though the content is
		// parsed as JSON.
		final boolean parse = FileUtils.getExtension(file).equals("txt") || FileUtils.getExtension(file).equals("json");
		if (!parse) {

			// block unparsed file types
			throw new EsysAppException("G209");
		}

		// A missing file passes this check and fails later in the reader instead.
		final boolean empty = file.exists() && file.length() == 0;

		if (empty) {
			// the saved document is empty, so notify the user
			// and do not try to parse it
			final EsysAppException excp = new EsysAppException("G222");
			throw excp;
		}

		objJson = JsonUtils.readJsonFile(file.getAbsolutePath());
		return objJson;
	}

	/**
	 * Opens a document that has no backing file. The proxy carries only a display text, so the
	 * directory stays as it was and export stays disabled.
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
		// Requires a document to be present, either from the constructor or from a previous open.
		objJson = new JsonObject();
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
		}

		getChangeSupport().firePropertyChange("CurrentFile", oldFile, currentFile);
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

	
	public final JsonObject getObjectJson() {
		return this.objJson;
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
		
		
		
	}

	@Override
	public void saveAs(File pFile) throws EsysException {
		
		
		
		
	}

	@Override
	public void save() throws EsysException {
		
		
		
	}

	@Override
	public File newFile() throws EsysException {
		
		return null;
		
	}
	
	public void setCurrentDirectory(File currentDire) {
		currentDir=currentDire;
	}
}
