/*
 * Shows a Tal as a grid of ECU rows and TA category columns, and turns the user's deselections
 * back into a TALFilter. setTableDataSource builds a new model from the Tal, installs it, removes
 * the columns of categories the model reports as unused, and resizes the columns.
 * generateTALFilterFromTableData reads the model's two-dimensional data, with the first index for
 * the ECU row and the second for the position in TalLogic.CAT. For each row with at least one
 * deselected cell, it adds a filter marking those categories as must-not-be-treated.
 */
package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.tal.talexecution.NameMngrTalExecutionTableController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.tal.talexecution.model.TalExecutionTableModel;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionTableView;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Controller for table View generated for the Table Tab.
 * 
 * 
 */
public class TalExecutionTableController extends AbstractTableController {

	private TalExecutionTableView talExecutionTableView;

	public TalExecutionTableController(Frame frame) {
		super(frame);

		talExecutionTableView = new TalExecutionTableView(frame);

		// Names are registered only after the view exists, because the map holds that view.
		initGuiNames();
	}

	/**
	 * inits the gui names
	 */
	private final void initGuiNames() {
		Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();

		usedViews.put(NameMngrTalExecutionTableController.Views.TAL_EXECUTION_ECU_TAB, talExecutionTableView);

		setGuiNames(usedViews, this);
	}

	public TalExecutionTableView getTableView() {
		return this.talExecutionTableView;
	}

	/**
	 * (Re-)inits the tal execution Table with given table data source and
	 * hides the columns of unused tac categories
	 * 
	 * @param tal
	 *            table data source
	 */
	public void setTableDataSource(Tal tal) {
		// The cast assumes createTableModel returns a TalExecutionTableModel.
		TalExecutionTableModel newTableModel = (TalExecutionTableModel) TalExecutionTableModel.createTableModel(tal);
		talExecutionTableView.getTable().setModel(newTableModel);

		// Columns are removed only after the new model is installed, so the removal acts on that
		// model's columns.
		removeUnusedColumns(newTableModel);
		
		talExecutionTableView.resizeColumn();
	}

	private TalExecutionTableModel.TableTalLine[][] getTableData() {
		TalExecutionTableModel model = (TalExecutionTableModel) talExecutionTableView.getTable().getModel();

		return model.getTableData();
	}

	@Override
	protected AbstractTableView createTableView(Frame frame, String title) {
		this.talExecutionTableView = new TalExecutionTableView(frame);
		return this.talExecutionTableView;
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
		return TalExecutionTableModel.class;
	}

	@Override
	public void generateNewTable() throws EsysException {
		// not supported
	}

	@Override
	public void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
		// not supported
	}

	private void removeUnusedColumns(TalExecutionTableModel model) {
		List<TACategories> unusedCategories = model.getColumnsToBeHidden();
		// Removing from the last entry to the first means a removal does not shift the indexes of
		// columns still to be removed. This relies on the list following CAT order.
		for (int i = unusedCategories.size() - 1; i >= 0; i--) {
			// The +2 skips the two leading columns before the category columns, so the category at
			// CAT position 3 is column 5.
			int columnIndexOfCategory = TalLogic.CAT.indexOf(unusedCategories.get(i)) + 2;
			talExecutionTableView.getTable().getColumnModel().removeColumn(
					talExecutionTableView.getTable().getColumnModel().getColumn(columnIndexOfCategory));
		}
	}

	protected TALFilter generateTALFilterFromTableData() {
		TALFilter talFilter = new TALFilter();

		TalExecutionTableModel.TableTalLine[][] talEcecutionTableData = getTableData();

		// With no table data the filter is returned empty.
		if (talEcecutionTableData != null) {
			for (int ecuIndex = 0; ecuIndex < talEcecutionTableData.length; ecuIndex++)
			{

				// One-element array used as an out parameter: getFilterList stores the row's
				// diagnostic address in it.
				DiagAddress[] ecu = new DiagAddress[1];
				boolean firstEntry = true;

				List<FilterOptionsForTACategories> filterOptionsList = getFilterList(talEcecutionTableData, ecuIndex,
						ecu, firstEntry);

				// Rows with no deselected category add nothing to the filter.
				if (!filterOptionsList.isEmpty()) {
					talFilter.defineFilterForSelectedECUs(ecu, filterOptionsList);
				}
			}
		}

		return talFilter;
	}

	/**
	 * Iterates over the TAC Category Array and generates a
	 * FilterOptionsForTACategories object for each deselected
	 * category
	 * 
	 * @param talEcecutionTableData
	 *            array containing the execution table data
	 * @param ecuIndex
	 *            index depending on the row of the ecu
	 * @param ecu
	 *            ecu - ecu generated from diag address of the first found
	 *            deselected tac category
	 * @param firstEntry
	 *            marker indicating the first element on the list
	 */
	private List<FilterOptionsForTACategories> getFilterList(TalExecutionTableModel.TableTalLine[][] talEcecutionTableData,
			int ecuIndex, DiagAddress[] ecu, boolean firstEntry) {

		List<FilterOptionsForTACategories> filterOptionsList = new ArrayList<FilterOptionsForTACategories>();
		// The column index doubles as the position in TalLogic.CAT, so cell [r][k] stands for
		// category CAT.get(k).
		for (int talCategoryIndex = 0; talCategoryIndex < talEcecutionTableData[ecuIndex].length; talCategoryIndex++)
		{
			TalExecutionTableModel.TableTalLine talLine = talEcecutionTableData[ecuIndex][talCategoryIndex];
			// Null cells are skipped and never produce a filter option.
			if (talLine != null && !talLine.isSelected()) {

				filterOptionsList.add(new FilterOptionsForTACategories(TalLogic.CAT.get(talCategoryIndex),
						null, ActionValues.MUST_NOT_BE_TREATED, null));

				// firstEntry is a local copy, so only the first deselected cell in this row sets
				// ecu[0] and later cells do not overwrite it.
				if (firstEntry) {
					// The address string is parsed as hexadecimal, so "12" gives 18; a non-hex
					// string throws NumberFormatException.
					ecu[0] = new DiagAddress(Integer.parseInt(talLine.getTalLine().getDiagAddress(), 16));
					firstEntry = false;
				}
			}
		}

		return filterOptionsList;
	}
}
