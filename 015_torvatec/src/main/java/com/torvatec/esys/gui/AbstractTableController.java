package com.torvatec.esys.gui;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.control.IFrameExtension;

import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * abstract class for all controller based on AbstractTableView.
 */
public abstract class AbstractTableController extends AbstractControllerTA
		implements IExtensionCommand, IFrameExtension {

	private ILogicXml logic;
	private final AbstractTableView view;
	private final DefaultFileHandlingController fileHandling;

	public AbstractTableController(final Frame frame) {
		this(frame, null);
	}

	/**
	 * @param frame
	 * @param title
	 *            title to be used instead of the default title.
	 */
	public AbstractTableController(final Frame frame, final String title) {
		// These factory methods run during construction, before subclass fields are initialised,
		// so overrides must not depend on them. The logic is created first because
		// createFileHandlingController passes it on.
		this.logic = createLogic();
		this.fileHandling = createFileHandlingController();
		// get called back after the file handling has executed
		this.fileHandling.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

		// The view is created after the file handling controller because the next line wires that
		// controller into it.
		this.view = createTableView(frame, title);
		// This only takes effect if createTableView already registered a FileHandlingSupport in
		// the view. Otherwise the controller gets no support.
		this.view.setControllerFileHandling(fileHandling);
		this.view.setControllerTable(this);

	}

	public final DefaultFileHandlingController getControllerFileHandling() {
		return fileHandling;
	}

	/**
	 * prepare Module to set model if available.
	 */
	public void prepareModule(final Map<?, ?> params) throws EsysException {
		// params must not be null. A "file" entry must be a File or absent, or the cast fails.
		File model = (File) params.get("file");
		if (model != null) {
			// model file given: open it
			FileHandlingSupport support = view.getFileHandlingSupport();
			support.openFile(model);
		} else {
			// no model file given
			getControllerFileHandling().checkRefresh();
		}
	}

	/**
	 * default toolbar actions of the file handling
	 */
	public Action[] extendToolbar() {
		// Null means the toolbar is left unchanged. That happens when there is no file handling
		// support.
		if ((fileHandling != null) && (fileHandling.getFileHandlingSupport() != null)) {
			FileHandlingSupport support = fileHandling.getFileHandlingSupport();
			return new Action[] { support.getActionNew(), support.getActionOpen(), support.getActionSave(),
					support.getActionClose() };
		}
		// return null: do not change
		return null;
	}

	/**
	 * default menu actions of the file handling
	 */
	public Action[][] extendMenu() {
		if ((fileHandling != null) && (fileHandling.getFileHandlingSupport() != null)) {
			FileHandlingSupport support = fileHandling.getFileHandlingSupport();
			return new Action[][] { { support.getActionNew(), support.getActionOpen(), support.getActionClose(),
					null, support.getActionSave(), support.getActionSaveAs() } };
		}
		// return null: do not change
		return null;
	}

	/**
	 * @return the file handling controller.
	 */
	protected DefaultFileHandlingController createFileHandlingController() {
		// Reads the logic field, so it relies on createLogic having run first, as the constructor
		// does.
		return new TableFileHandlingController(logic, getModelType(), getDataDirectory());
	}

	/**
	 * Default implementation. To be overwritten in subclasses, if parentDir has
	 * to be specified to where the SaveFileDialog should navigate.
	 *
	 * @return the relative directory
	 */
	@SuppressWarnings("static-method")
	protected String getDataDirectory() {
		return null;
	}

	/**
	 * To be called once on startUp to create the TableView.
	 *
	 * @param frame
	 *            the parent frame
	 *
	 * @param title
	 *            title to be used instead of the default title.
	 *
	 * @return new instance of a table view
	 */
	protected abstract AbstractTableView createTableView(Frame frame, final String title);

	/**
	 * To be called once on startUp to createLogic.
	 *
	 * @return new instance of a Logic
	 */
	protected abstract ILogicXml createLogic();

	/**
	 * to be provided by specific subclass.
	 *
	 * @return Class of the Model to be used.
	 */
	protected abstract Class<?> getModelType();

	/**
	 * to be provided by specific subclass.
	 *
	 * @return TableModel class to be used.
	 */
	protected abstract Class<?> getTableModelType();

	/**
	 * @return the JTable owned by the AbstractTableView
	 */
	protected final JTable getTable() {
		return view.getTable();
	}

	/**
	 * @return the used logic.
	 */
	protected final ILogicXml getLogic() {
		return logic;
	}

	/**
	 * set the used logic.
	 *
	 * @param logic
	 *            the logic to set
	 */
	protected final void setLogic(final AbstractLogicJaxb2 logic) {
		// Only the field changes, and only an AbstractLogicJaxb2 is accepted although the field
		// type is ILogicXml.
		this.logic = logic;
	}

	public void closeModule() throws EsysException {
		// If the property is true, closing skips the dirty check. Unlike exitModule, no property
		// key is passed to checkDirty.
		if (!PropertyManager.getPropertyAsBoolean("message.hide.G080.module.close")) {
			// ask user for dirty state.
			fileHandling.checkDirty();
		}
	}

	@Override
	public final File getTitleInfo() {
		return fileHandling.getSavedFile();
	}

	@Override
	public void exitModule() throws EsysException {
		if (!PropertyManager.getPropertyAsBoolean("message.hide.G080.module.exit")) {
			// ask user for dirty state.
			fileHandling.checkDirty("message.hide.G080.module.exit");
		}
	}

	/**
	 * This method is called, always when the content of data model has been
	 * changed.
	 */
	public void updateContent() {
		// set file as "dirty" without asking the user.
		fileHandling.setDirty(true);
	}

	/**
	 * To be overwritten, when the view has button, that has to react.
	 * 
	 * @param aRow
	 * @param aColumn
	 */
	public void clickOnButton(final int aRow, final int aColumn) {
		// do nothing
	}

	/**
	 * generates a new default Instance and updates the view.
	 *
	 * @throws EsysException
	 */
	public abstract void generateNewTable() throws EsysException;

	/**
	 * logic to implement the behavior for showing a new or loaded table in the
	 * AbstractTableView.
	 */
	@SuppressWarnings("nls")
	protected class TableFileHandlingController extends DefaultFileHandlingController {

		/**
		 * @param logic
		 *                       the logic of the module
		 * @param modelType
		 *                       class of the model
		 * @param dataSubDir
		 *                       relative data directory
		 */
		public TableFileHandlingController(final ILogicXml logic,
				final Class<?> modelType, final String dataSubDir) {

			super(logic, modelType, dataSubDir);
		}

		@Override
		public void showInView() {
			Object model = getLogic().getModel();
			TableModel tabelModel = null;

			// Without a model the table is reset to an empty model. Column widths and the model
			// listener are only set up for a real model.
			if (model != null) {
				// fire TableChanged Event to JTable
				tabelModel = createNewTableModel(model);
				// The model must be set before column widths and the listener are applied. JTable
				// rebuilds its columns on setModel by default, which would discard earlier widths.
				AbstractTableController.this.getTable().setModel(tabelModel);

				AbstractTableController.this.view.initColumnWidth();

				// set Model Listener
				AbstractTableController.this.view.setModelListener();
			} else {
				AbstractTableController.this.getTable().setModel(new DefaultTableModel());
			}
		}

		protected TableModel createNewTableModel(final Object userObj) {
			// Reflectively calls createTableModel(Object) on the class from getTableModelType().
			// The result must be a TableModel, or the cast fails.
			return (TableModel) AccessUtils.invokeMethod(AbstractTableController.this.getTableModelType(),
					"createTableModel", new Class<?>[] { Object.class },
					new Object[] { userObj });

		}
	}

}
