package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.io.File;

/**
 * File handling of a module whose document is read and written by an XML logic: open, save, save
 * as, new, close, refresh when another module changed the file.
 */
public class DefaultFileHandlingController extends JsonFileHandlingController {

	private ILogicXml logic;

	private final Class modelType;

	/**
	 * @param logic      reads and writes the document
	 * @param modelType  class of the document's root
	 * @param dataSubDir sub directory of the data directory the dialogs start in
	 */
	public DefaultFileHandlingController(ILogicXml logic, Class modelType, String dataSubDir) {
		super(dataSubDir);
		this.logic = logic;
		this.modelType = modelType;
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

	@Override
	public void close() throws EsysException {
		logic.setModel(null);
		super.close();
	}

	@Override
	protected void setCurrentFile(FileProxy newFile) {
		super.setCurrentFile(newFile);
		if (getFileHandlingSupport() != null) {
			enableCustomAction(getFileHandlingSupport());
		}
	}

	/**
	 * Lets subclasses enable their own actions of the support after the current file changed.
	 *
	 * @param support the file handling support, not null
	 */
	protected void enableCustomAction(FileHandlingSupport support) {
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
}
