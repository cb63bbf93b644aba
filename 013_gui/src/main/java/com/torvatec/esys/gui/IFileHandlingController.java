package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.base.fal.FaList;

import java.io.File;

/**
 * Defines constants for EntryPoint invocation and methods for file handling.
 * <p>
 * All entry points must be implemented in the concrete subclass.
 * <p>
 * All methods of this interface should not provide any GUI implementation but may throw exceptions because
 * configuration errors occurred e.g. no connection to the database.
 * 
 * 
 */
public interface IFileHandlingController extends IController {

	/**
	 * Name of the property that reports a change of the current file.
	 */
	public static final String               CHANGE_PROPERTY_CURRENT_FILE        = "CurrentFile";

	/**
	 * Values for the execute parameter of an entry-point call. open, close, newFile, save and
	 * saveAs match method names below; openGenerated has no method of its own.
	 */
	public static final String               EP_PARAM_EXECUTE_OPEN               = "open";
	public static final String               EP_PARAM_EXECUTE_OPEN_GENERATED     = "openGenerated";
	public static final String               EP_PARAM_EXECUTE_CLOSE              = "close";
	public static final String               EP_PARAM_EXECUTE_NEW                = "newFile";
	public static final String               EP_PARAM_EXECUTE_SAVE               = "save";
	public static final String               EP_PARAM_EXECUTE_SAVEAS             = "saveAs";

	/**
	 * Opens the given file.
	 * 
	 * @param file
	 */
	void open(File file) throws EsysException;

	/**
	 * Returns dirty flag.
	 */
	boolean isDirty();

	/**
	 * Set dirty flag.
	 */
	void setDirty(boolean dirty);
	
	/**
	 * Returns if a file is open.
	 * 
	 * @return true if open, false if not
	 */
	boolean isFileOpen();

	/**
	 * Returns if the open file exists in file system.
	 * 
	 * @return true if file exists in file system, false if not
	 */
	boolean isFileExisting();

	/**
	 * Saves the file under the given filename.
	 * 
	 * @param file
	 */
	void saveAs(File file) throws EsysException;

	/**
	 * Saves the file under the file name.
	 */
	void save() throws EsysException;

	/**
	 * Closes the open file.
	 */
	void close() throws EsysException;

	/**
	 * Returns the current directory.
	 */
	File getCurrentDirectory();

	/**
	 * Creates a new file.
	 */
	File newFile() throws EsysException;
	
	/**
	 * FileHandlingSupport calls this on import with a list built from a transformed temporary
	 * file, then sets the dirty flag itself. The import ignores the returned File.
	 */
	File setFaFile(FaList aList) throws EsysException;

	/**
	 * Checks content of view model immidiately before save.
	 */
	void checkValidity() throws InvalidContentException;

	/**
	 * Runs file with module given as parameter.
	 * 
	 * @param moduleId
	 */
	void openWithModule(String moduleId) throws EsysException;

	/**
	 * Injects the FileHandlingSupport into the controller so it can access the view.
	 * 
	 * @param fileHandlingSupport
	 */
	void setSupport(FileHandlingSupport fileHandlingSupport);

	/**
	 * Performs refresh action e.g. data updates in GUI presentation according to current file model.
	 */
	void refreshFile() throws EsysException;

	/**
	 * Returns reference.
	 * 
	 * @return the reference to the FileHandlingSupport object
	 */
	FileHandlingSupport getFileHandlingSupport();


    /**
     * Checks the given file name before saving.
     */
    void checkFileName(File file) throws EsysException;
    
	/**
	 * Returns File (already saved) if existing, otherwise null
	 */
	File getFile();
	
}
