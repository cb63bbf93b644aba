package com.torvatec.esys.gui.tal.talexecution.controller;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.tal.talexecution.model.UdsFallbackTableModel;
import com.torvatec.esys.gui.tal.talexecution.view.TalExecutionUdsFallbackTableView;

import java.awt.Component;
import java.awt.Frame;

/***********************************************************************************************************************
 * Class contains a view of type TalExecutionUdsFallbackTableView and also controls data from the tal.xml. This
 * controller uses UdsFallbackTableModel to show the data from tal.xml.
 **********************************************************************************************************************/

public class TalExecutionUdsFallbackTableController extends AbstractTableController implements IModuleController,
        IExtensionCommand {

    /** Component attribute which is used by the getView method */
    private final Component moduleView;

    /** TalExecutionUdsFallbackTableView attribute */
    private final TalExecutionUdsFallbackTableView tableView;

    /** Tal attribute which is set by initializeTable() */
    private Tal talobject = null;

    /**
     * Constructor initializes the tableview: {@link TalExecutionUdsFallbackTableView}.
     * Furthermore generate the {@link UdsFallbackTableModel} for the related tableview.
     * 
     * @param tableviewOwner - Owner object of this object
     */

    public TalExecutionUdsFallbackTableController(Frame tableviewOwner) {
        // Call the super class constructor AbstractTableController(tableviewOwner)
        super(tableviewOwner);

        // set the attribute value of the tableview
        tableView = new TalExecutionUdsFallbackTableView(tableviewOwner);
        // Events of the view are delegated to this controller
        tableView.setController(this);
        // talobject is still null at this point, so the first model is built from a null Tal until
        // initializeTable() supplies one.
        tableView.getTable().setModel(new UdsFallbackTableModel(talobject));
        // The table view itself is used as top view
        moduleView = tableView.addTop(tableView, 0.0f, true);
    }

    @Override
    public Component getView() {
        return moduleView;
    }

    @Override
    public void execute(Object source, ExtensionPoint ep, Object param) throws EsysException {

    }

    @Override
    protected AbstractTableView createTableView(final Frame frameOwner, String placeHolder) {
        // This returns a new view instance, separate from the tableView field that this controller
        // builds and wires itself.
        return new TalExecutionUdsFallbackTableView(frameOwner);
    }

    @Override
    protected ILogicXml createLogic() {
        // This controller has no logic object and returns null.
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
        // function will not be implemented
    }

    /**
     * this function will reset the table to a new model Class {@link UdsFallbackTableModel} of the current tal object
     */
    public void resetTableModel() {
        // The model is rebuilt from the Tal last passed to initializeTable(), or from null if that
        // was never called. This discards the current model's state.
        tableView.getTable().setModel(new UdsFallbackTableModel(talobject));
    }

    /**
     * this function will set a table with content of tal object. The model Class {@link UdsFallbackTableModel}
     * 
     * @param talobject the tal object
     */
    public void initializeTable(Tal talobject) {
        // The Tal is stored so that resetTableModel() can later rebuild the same content.
        this.talobject = talobject;
        tableView.getTable().setModel(new UdsFallbackTableModel(talobject));
    }

    public UdsFallbackTableModel getTableModel() {
        // The cast holds only while the table model was set by this controller. Any other model
        // type throws ClassCastException.
        return (UdsFallbackTableModel) tableView.getTable().getModel();
    }

    public TalExecutionUdsFallbackTableView getTableView() {
        return tableView;
    }

}
