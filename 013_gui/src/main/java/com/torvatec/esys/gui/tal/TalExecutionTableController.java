/*
 * Owns a TalExecutionTableView and fills it from a Tal object. setTableDataSource builds a
 * TalExecutionTableModel, installs it on the table, removes the columns of hidden categories and
 * then reapplies the column widths. getTableData reads back from whatever model the table
 * currently holds, cast to TalExecutionTableModel. Most base-class hooks are stubs: there is no
 * logic object, and generateNewTable and execute do nothing.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.psdz.api.data.tal.TACategories;

import java.awt.Frame;
import java.util.List;

public class TalExecutionTableController extends AbstractTableController
{

    /**
     * Created in the constructor; createTableView replaces it, so getTableView returns whichever
     * view was built last.
     */
    private TalExecutionTableView talExecutionTableView;

    /**
     * @param frame
     */
    public TalExecutionTableController( final Frame frame )
    {
        super( frame );
        talExecutionTableView = new TalExecutionTableView( frame );
    }

    /**
     * Returns a TalExecutionTableView object
     * 
     * @return TalExecutionTableView
     */
    public TalExecutionTableView getTableView()
    {
        return talExecutionTableView;
    }

    /**
     * Sets a TableModel created from the tal object to the view and hides unused columns.
     * 
     * @param tal
     */
    public void setTableDataSource( final Tal tal )
    {
        // The cast fails if createTableModel returns any other model type.
        TalExecutionTableModel newTableModel = (TalExecutionTableModel) TalExecutionTableModel.createTableModel( tal );
        talExecutionTableView.getTable().setModel( newTableModel );
        // The model has to be installed first, because column removal works on the column model
        // built from it; widths are applied last, so that only the remaining columns are sized.
        removeUnusedColumns( newTableModel );
        talExecutionTableView.initColumnWidth();
    }

    /**
     * Returns the current data from the tableview in an two-dimensional TableTalLine-Array
     * 
     * @return A two-dimensional array containing the current visible table data as TableTalLines
     */
    public TalExecutionTableModel.TableTalLine[][] getTableData()
    {
        // Relies on the installed model being a TalExecutionTableModel, as setTableDataSource
        // installs.
        TalExecutionTableModel absModel = (TalExecutionTableModel) talExecutionTableView.getTable().getModel();
        return absModel.getTableData();
    }

    /**
     * Unused implementations for abstract class derived members
     */

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.esys.gui.AbstractTableController#createTableView(java.awt.Frame, java.lang.String)
     */
    @Override
    protected AbstractTableView createTableView( Frame frame, String title )
    {
        // Overwrites the view built in the constructor.
        talExecutionTableView = new TalExecutionTableView( frame );
        return talExecutionTableView;
    }

    @Override
    protected ILogicXml createLogic()
    {
        // No logic object is provided for this table.
        return null;
    }

    @Override
    protected Class<?> getModelType()
    {
        return Tal.class;
    }

    @Override
    protected Class<?> getTableModelType()
    {
        return TalExecutionTableModel.class;
    }

    @Override
    public void generateNewTable() throws EsysException
    {
        return;
    }

    @Override
    public void execute( Object source, String extensionPoint, Object param ) throws EsysException
    {
        return;
    }

    private void removeUnusedColumns( TalExecutionTableModel newTableModel )
    {
        List<TACategories> columnsToBeHidden = newTableModel.getColumnsToBeHidden();
        // Iterating from the end removes higher view indices first, when the list follows
        // TalLogic.CAT order. For example, hidden categories at CAT 1 and 3 map to columns 3 and
        // 5: removing column 5 first leaves column 3 in place.
        for ( int i = columnsToBeHidden.size() - 1; i >= 0; i-- )
        {
            // Category columns start at view index 2, after two leading columns, so CAT index 0
            // maps to column 2. If a category is not in CAT, indexOf returns -1 and index 1 is
            // removed.
            int index = TalLogic.CAT.indexOf( columnsToBeHidden.get( i ) ) + 2;
            talExecutionTableView.getTable().getColumnModel()
                    .removeColumn( talExecutionTableView.getTable().getColumnModel().getColumn( index ) );
        }
    }
}
