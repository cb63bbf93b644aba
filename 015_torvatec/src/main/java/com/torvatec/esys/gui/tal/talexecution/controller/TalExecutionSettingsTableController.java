/*
 * Wraps one TalExecutionSettingsTableView in a table controller whose model callers swap through
 * initializeTable. getTableModel and resetTableModel always act on whatever model the view's table
 * holds at that moment. The constructor creates the view once and links it back to this
 * controller. The logic, new-table and extension-command hooks do nothing or return null.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.tal.talexecution.model.ITalExecutionSettingsTableModel;
import com.torvatec.esys.gui.tal.talexecution.model.UdsFallbackTableModel;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionSettingsTableView;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Controller for table View generated for the Table Tab.
 * 
 * 
 */
public class TalExecutionSettingsTableController extends AbstractTableController
		implements IModuleController, IExtensionCommand {

	/**
	 * Created once in the constructor and returned by both getView and getTableView, so callers
	 * embed and query the same view.
	 */
	private final TalExecutionSettingsTableView tableView;

	public TalExecutionSettingsTableController(Frame frame) {
		super(frame);
		tableView = new TalExecutionSettingsTableView(frame);
		// The view gets a back-reference to this controller.
		tableView.setController(this);
	}

	@Override
	public Component getView() {
		return tableView;
	}

	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
		// empty
	}

	@Override
	protected AbstractTableView createTableView(Frame frame, String title) {
		// The view returned here is not stored in tableView, so it is a different instance from
		// the one getView returns.
		return new TalExecutionSettingsTableView(frame);
	}

	@Override
	protected ILogicXml createLogic() {
		return null;
	}

	@Override
	protected Class<?> getModelType() {
		return Tal.class;
	}

	@Override
	protected Class<?> getTableModelType() {
		return UdsFallbackTableModel.class;
	}

	@Override
	public void generateNewTable() throws EsysException {
		// empty
	}

	public void resetTableModel() {

		TableModel model = tableView.getTable().getModel();

		// Only models implementing the interface are cleared; any other model is left as it is.
		// The second cast assumes such a model also extends AbstractTableModel.
		if (model instanceof ITalExecutionSettingsTableModel) {
			((ITalExecutionSettingsTableModel) tableView.getTable().getModel()).clearCheckboxSelection();
			((AbstractTableModel) model).fireTableDataChanged();

		}

	}

	/**
	 * Replaces the model on the existing table, so later getTableModel calls return this model.
	 */
	public void initializeTable(AbstractTableModel model) {
		tableView.getTable().setModel(model);
	}

	public TableModel getTableModel() {
		return tableView.getTable().getModel();
	}

	public TalExecutionSettingsTableView getTableView() {
		return tableView;
	}
}
