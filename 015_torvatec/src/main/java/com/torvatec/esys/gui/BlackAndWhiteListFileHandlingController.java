package com.torvatec.esys.gui;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.ConversionUtils;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.base.fal.FaList;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Controller for a comma-separated list of hex diagnostic addresses. Save-related methods do
 * nothing.
 */
public class BlackAndWhiteListFileHandlingController extends AbstractController implements IFileHandlingController {

	private List<DiagAddressCto> list;

	/**
	 * Indicating whether file is changed and not saved
	 */
	private boolean dirty;

	/**
	 * Currently opend or last saved versioned instance file
	 */
	private FileProxy currentFile;
	
	/**
	 * DataDirectory of module
	 */
	private File currentDir;

	private FileHandlingSupport fileHandlingSupport;

	/**
	 * Logger.
	 */
	private static Logger logger = Logger.getLogger(BlackAndWhiteListFileHandlingController.class);

	/**
	 * The given list is filled and cleared in place, so callers holding it see every change.
	 */
	public BlackAndWhiteListFileHandlingController(List<DiagAddressCto> list, String dataSubDir) {
		this(dataSubDir);
		this.list = list;
	}

	/**
	 * Constructor.
	 *
	 * @param dataSubDir directory
	 */
	public BlackAndWhiteListFileHandlingController(String dataSubDir) {
		// The directory is null when Path.Home is unset or empty; it is later replaced by the
		// parent of each opened file.
		currentDir = createDefaultDataDirectory(dataSubDir);

	}

	@Override
	public void open(File file) throws EsysException {
		// The file is read before the state changes. Parsed entries are appended, so the list must
		// have come from the list constructor.
		doOpen(file);
		showInView();
		setCurrentFile(file);
		postOpen();
		postExecute(ExtensionPoint.EP_PARAM_EXECUTE_OPEN);
	}

	protected Object doOpen(File file) throws EsysException {
		
		try {
			// the file holds a comma separated list of hex diagnostic addresses
			StringBuffer readFile = FileUtils.readFile(file);
			// For example, "10,4A" yields addresses 16 and 74. Empty tokens such as in "10,,4A"
			// are skipped, and an empty file adds nothing.
			StringTokenizer st = new StringTokenizer(readFile.toString().trim(),",");
			
		    while (st.hasMoreTokens())
		      {
			    String tempStr = st.nextToken();
				// Entries are appended without clearing, so opening twice without close
				// accumulates addresses.
				list.add(new DiagAddressCto(ConversionUtils.hexStringToInt(tempStr)));
		      }
			
		} catch (IOException e) {
			// On read failure the error is only printed, and whatever entries the list already
			// holds are returned.
			System.out.println("Failed to Load: " + file.getAbsolutePath());
			e.printStackTrace();
		}
		
		return list;
	}

	/**
	 * Opens a document that has no backing file; the directory stays as it was and export stays
	 * disabled.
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
	 * Only the "open" extensions run, unlike openGenerated.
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
		// Empties the shared list that was given to the constructor.
		list.clear();
		showInView();
		// The file is cleared before setDirty, so Save ends up disabled.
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
	public static class FileProxy {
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
			// Counts only a strictly later modification time as a change.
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

		// the simple file format is not XML, so there is nothing to validate here
	}

	// ***********************************************************handling of files******

	

	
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

	@Override
	public boolean isFileExisting() {
		return isFileOpen() && currentFile.getFile() != null;
	}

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
		// Override to implement an action that will be called when a new file is created
	}

	protected void postSave() {
		// Override to implement an action that will be called when a file is saved
	}

	protected void postClose() {
		// Override to implement an action that will be called when a file is closed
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

	
	public final List<DiagAddressCto> getList() {
		return this.list;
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
		// Reopening discards unsaved changes and rereads the addresses into the emptied list.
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
		
		
		// Logic for Simple File Format does not make XML compliance
		// therefore there is no DOM handling
	}

	@Override
	public void saveAs(File pFile) throws EsysException {
		
		// Logic for Simple File Format does not make XML compliance
		// therefore there is no DOM handling
		
	}

	@Override
	public void save() throws EsysException {
		
		// Logic for Simple File Format does not make XML compliance
		// therefore there is no DOM handling
		
	}

	@Override
	public File newFile() throws EsysException {
		
		// Logic for Simple File Format does not make XML compliance
		// therefore there is no DOM handling
		return null;
		
	}
	
	@Override
	public File setFaFile(FaList falist) throws EsysException {
		
		// Logic for Simple File Format does not make XML compliance
		// therefore there is no DOM handling
		return null;
		
	}

	public void setCurrentDirectory(File currentDire) {
		currentDir=currentDire;
	}
}
