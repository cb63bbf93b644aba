/*
 * Builds the three parts of a table module and wires them together: the logic, a file-handling
 * controller over that logic, and a table view. Loading or replacing the model goes through the
 * file-handling controller, whose showInView rebuilds the JTable's model by reflection on the
 * subclass's table model type. The controller registers itself under the "postExecute" extension
 * point of that file-handling controller. Cell edits come back through updateContent and
 * clickOnButton. The subclass hooks createLogic, getModelType and getDataDirectory run during
 * field initialisation, before any subclass constructor body.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogic;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.base.AccessUtils;
import com.torvatec.esys.gui.control.IFrameExtension;

import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * 
 * Abstrakte Implementierung eines Controllers.
 */
public abstract class AbstractTableController extends AbstractController
	implements IExtensionCommand, IFrameExtension {

    /**
     * Field initialisers run in order, so logic is set before createFileHandlingController on the
     * next field passes it on; swapping the two lines would hand it null.
     */
    private ILogicXml logic = createLogic();
    private AbstractTableView view;
    private DefaultFileHandlingController fileHandling = createFileHandlingController();

    private static Logger logger = Logger.getLogger(AbstractTableController.class);

    public AbstractTableController(final Frame frame) {
	this(frame, null);
    }

    public AbstractTableController(final Frame frame, final String title) {

	// createTableView must set the view's FileHandlingSupport, or setControllerFileHandling below
	// links nothing.
	fileHandling.registerExtension("postExecute", this);
	view = createTableView(frame, title);
	view.setControllerFileHandling(fileHandling);
	view.setControllerTable(this);
    }

    public final DefaultFileHandlingController getControllerFileHandling() {
	return fileHandling;
    }

    /**
     * Laedt ein in der Parametermap uebergebenes File. Ist keines
     * vorhanden, wird checkRefresh des FileHandling-Controllers aufgerufen.
     */
    public void prepareModule(final Map params) throws EsysException {

	// A value under "file" that is not a File fails this cast with a ClassCastException.
	final File model = (File) params.get("file");
	if (model != null) {
	    final FileHandlingSupport support = view.getFileHandlingSupport();
	    support.openFile(model);
	} else {
	    getControllerFileHandling().checkRefresh();
	}
    }

    public Action[] extendToolbar() {
	// Toolbar and menu both return null while no FileHandlingSupport is linked to the
	// file-handling controller.
	if ((fileHandling != null)
		&& (fileHandling.getFileHandlingSupport() != null)) {
	    final FileHandlingSupport support = fileHandling
		    .getFileHandlingSupport();
	    return new Action[] { support.getActionNew(),
		    support.getActionOpen(), support.getActionSave(),
		    support.getActionClose() };
	}
	return null;
    }

    public Action[][] extendMenu() {
	if ((fileHandling != null)
		&& (fileHandling.getFileHandlingSupport() != null)) {
	    final FileHandlingSupport support = fileHandling
		    .getFileHandlingSupport();
	    // One menu group with seven entries; the null sits between the close action and the save
	    // actions.
	    return new Action[][] { { support.getActionNew(),
		    support.getActionOpen(), support.getActionOpenRecent(),
		    support.getActionClose(), null, support.getActionSave(),
		    support.getActionSaveAs() } };
	}
	return null;
    }

    protected DefaultFileHandlingController createFileHandlingController() {
	// Called from a field initialiser, so getModelType and getDataDirectory run before any
	// subclass field is set.
	return new TableFileHandlingController(logic, getModelType(),
		getDataDirectory());
    }

    protected String getDataDirectory() {
	return null;
    }

    protected abstract AbstractTableView createTableView(final Frame frame,
	    String title);

    public abstract void generateNewTable() throws EsysException;

    protected abstract ILogicXml createLogic();

    protected abstract Class<?> getModelType();

    protected abstract Class<?> getTableModelType();

    /**
     * Liefert die Tabellenkomponente.
     * 
     */
    protected final JTable getTable() {
	return view.getTable();
    }

    protected final ILogicXml getLogic() {
	return logic;
    }

    protected final void setLogic(final AbstractLogic logic) {
	this.logic = logic;
    }

    /**
     * Default: Prueft nur ob gespeichert werden muss.
     * 
     */
    public void closeModule() throws EsysException {
	// Setting this property to true skips the unsaved-changes check; exitModule uses its own key,
	// which it also passes to checkDirty.
	if (!PropertyManager
		.getPropertyAsBoolean("message.hide.G080.module.close")) {
	    fileHandling.checkDirty();
	}
    }

    /**
     * Liefert die Info fuer den TitelInfo fuer das Modul
     * 
     */
    @Override
    public final File getTitleInfo() {
	return fileHandling.getSavedFile();
    }

    /**
     * Default: Prueft nur ob gespeichert werden muss.
     * 
     */
    @Override
    public void exitModule() throws EsysException {
	if (!PropertyManager
		.getPropertyAsBoolean("message.hide.G080.module.exit")) {
	    fileHandling.checkDirty("message.hide.G080.module.exit");
	}
    }

    protected class TableFileHandlingController extends
	    DefaultFileHandlingController {

	public TableFileHandlingController(final ILogicXml logic,
		final Class<?> modelType, final String dataSubDir) {
	    super(logic, modelType, dataSubDir);
	}

	@Override
	public void showInView() {
	    final Object model = getLogic().getModel();

	    TableModel tabelModel = null;
	    // With no model the table gets an empty DefaultTableModel. Otherwise the new model is
	    // installed before the view's column-width and listener hooks are called.
	    if (model != null) {
		tabelModel = createNewTableModel(model);
		AbstractTableController.this.getTable().setModel(tabelModel);
		AbstractTableController.this.view.initColumnWidth();
		AbstractTableController.this.view.setModelListener();
	    } else {
		AbstractTableController.this.getTable().setModel(new DefaultTableModel());
	    }
	}

	/**
	 * Erzeugt das TableModel.
	 * 
	 * @param userObj
	 * @return TableModel
	 */
	protected TableModel createNewTableModel(final Object userObj) {
	    // Calls a method named createTableModel that takes one Object on the class from
	    // getTableModelType, passing the logic's model; its result must be a TableModel or the
	    // cast fails.
	    final TableModel tableModel = (TableModel) AccessUtils
		    .invokeMethod(AbstractTableController.this.getTableModelType(), "createTableModel",
			    new Class[] { Object.class },
			    new Object[] { userObj });
	    return tableModel;
	}
    }

    public void updateContent() {
	// A reported cell change only marks the data dirty; saving is left to the file-handling
	// controller.
	fileHandling.setDirty(true);
    }

    // Wird beim Klick auf einen Tabellen-Button aufgerufen
    public void clickOnButton(final int row, final int column) {
    }

}
