/*
 * Drives the TAL filter module. It pairs the filter file handling inherited from its base class
 * with a separate SVT file controller, and combines the file selection view with the settings
 * view. The SVT controller reports each file operation through the postExecute extension point,
 * and the generate action is enabled only while an SVT is open. Generating closes any open filter,
 * builds a new one from the first diagnostic address of each ECU in the SVT, and opens the result.
 * A click in the settings table either sets a whole row or opens the SW deploy dialog.
 */
package com.torvatec.esys.gui.talfilter;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.ILogicXml;
import com.torvatec.esys.domain.base.tal.TalFilterUtils;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.esys.gui.AbstractTableController;
import com.torvatec.esys.gui.AbstractTableView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.svt.SvtFileHandlingController;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class TalFilterController extends AbstractTableController implements IModuleController, IExtensionCommand {

    private final TalFilterFilesView talFilterSelectionView;

    /**
     * Assigned only in createTableView, yet the constructor reads it when wiring the file handling
     * support. The constructor therefore depends on createTableView having run during the
     * superclass constructor.
     */
    private TalFilterSettingsView talFilterSettingsView;

    /**
     * Logic behind the SVT controller; its model is the SVT that getEcuListFromSvt reads.
     */
    private SvtLogic svtLogic;

    private DefaultFileHandlingController fhcSvt;

    private Component moduleView;

    private DialogSwDeploySettings dialogFilterSettings = null;

    /**
     * create a table controller for a given "tableView".
     *
     * @param frame responsible for the GUI.
     */
    public TalFilterController(Frame frame) {
        super(frame);
        this.talFilterSelectionView = new TalFilterFilesView(frame);

        this.svtLogic = new SvtLogic();
        // Second file handler, for SVT files; the filter file handler comes from the base class
        // through getControllerFileHandling.
        fhcSvt = new SvtFileHandlingController(svtLogic, TSVT.class, "SVT");

        /**
         * init the FileHandlingController for TalFilter and Svt
         */
        this.talFilterSelectionView.setControllerFileHandling(super.getControllerFileHandling(), this.fhcSvt);

        // Starts disabled because no SVT is open yet; execute turns it on once one is.
        this.talFilterSelectionView.getActionGenerateFilter().setEnabled(false);

        // Must be set before the generate action can run, because that action calls
        // generateNewTable on this controller.
        this.talFilterSelectionView.setController(this);

        this.talFilterSettingsView.setFileHandlingSupport(talFilterSelectionView.getFileHandlingSupport());

        // register this Controller as Observer for changes of files
        this.fhcSvt.registerExtension("postExecute", this);

        // combine file selection and settings view
        this.moduleView = talFilterSelectionView.addBottom(talFilterSettingsView, 0, true);
    }

    /**
     * return the module view
     *
     * @return the file selection view with the settings view below
     */
    @Override
    public Component getView() {
        return this.moduleView;
    }


    @Override
    protected AbstractTableView createTableView(Frame frame, String title) {
        this.talFilterSettingsView = new TalFilterSettingsView(frame);
        return this.talFilterSettingsView;
    }

    @Override
    protected ILogicXml createLogic() {
        // generateNewTable casts getLogic() to TalFilterLogic, so this type must stay in step with
        // that cast.
        return new TalFilterLogic();
    }

    @Override
    protected Class<?> getModelType() {
        return Talfilter.class;
    }

    @Override
    protected Class<?> getTableModelType() {
        // This is the package's table model type, not the private model nested in the status
        // dialog, which is not visible here.
        return TalFilterTableModel.class;
    }

    @Override
    protected String getDataDirectory() {
        return "TalFilter";
    }

    @Override
    public void execute(Object source, String extensionPoint, Object param) throws EsysException {
        // Other extension points are ignored. After each SVT file operation, the generate action
        // follows whether an SVT file is open.
        if ("postExecute".equals(extensionPoint)) {
            if (this.fhcSvt.isFileOpen()) {
                this.talFilterSelectionView.getActionGenerateFilter().setEnabled(true);
            } else {
                this.talFilterSelectionView.getActionGenerateFilter().setEnabled(false);
            }
        }
    }

    /**
     * Returns null when no SVT model is loaded, and getAdressListFromSvt passes that null on.
     */
    private List<TStandardSVT.Ecu> getEcuListFromSvt() {
        if( this.svtLogic == null ) {
            return null;
        }
        TSVT svtModel = (TSVT) this.fhcSvt.getLogic().getModel();
        if (svtModel == null) {
            return null;
        }
        return svtModel.getStandardSVT().getEcu();
    }

    private List<Short> getAdressListFromSvt() {
        List<TStandardSVT.Ecu> ecuList = getEcuListFromSvt();
        if (ecuList == null) {
            return null;
        }
        List<Short> diagAdrList = new ArrayList<Short>();
        for (TStandardSVT.Ecu e : ecuList) {
            // Takes only the physical offset of the first diagnostic address of each ECU. An ECU
            // with an empty address list throws IndexOutOfBoundsException here. For ECUs whose
            // first offsets are 0x10 and 0x12, the result is [16, 18].
            short diagAdr = ((TDiagnosticAddress) e.getDiagnosticAddresses().getDiagnosticAddress().get(0)).getPhysicalOffset();
            diagAdrList.add(new Short(diagAdr));
        }
        return diagAdrList;
    }

    @Override
    public void closeConnection() throws EsysException {
        // intentionally empty
    }

    @Override
    public void openConnection(ConnectionProperties cp) {
        // intentionally empty
    }

    @Override
    public void connectionClosed() {
        // intentionally empty
    }

    @Override
    public void generateNewTable() throws EsysException {
        // Closes an open filter first so that openGenerated below loads the newly generated filter
        // in its place.
        if (getControllerFileHandling().isFileOpen()) {
            getControllerFileHandling().close();
        }

        ((TalFilterLogic) getLogic()).generateTalfilter(getAdressListFromSvt());
        getControllerFileHandling().openGenerated();
    }

    @Override
    public void clickOnButton(int row, int column) {
        final TalFilterTableModel tableModel = (TalFilterTableModel) getTable().getModel();
        // A column with a set-all button copies that column's status onto the whole row. Any other
        // column opens the SW deploy dialog for the row.
        if (tableModel.columnContainsSetAllButton(column)) {
            tableModel.setRowToState(row, tableModel.getTalFilterStatusFromColumn(column));
            updateContent();
        } else {
            // Settings Dialog for SW_DEPLOY should be opened
            TalFilterUtils.SwDeployEntry filterSettings = tableModel.getSwDeployEntry(row);
            DialogSwDeploySettings dlg =
                    new DialogSwDeploySettings(talFilterSettingsView.getFrame(), filterSettings);
            dlg.setVisible(true);
            try {
                // The same entry object handed to the dialog is written back on OK, and
                // updateContent refreshes the view. Any other result leaves the row untouched.
                if (dlg.getResult() == JOptionPane.OK_OPTION) {
                    tableModel.setSwDeployEntry(row, filterSettings);
                    updateContent();
                }
            } catch (UserCanceledException e) {
                // getResult signals a cancel with this exception. It is only printed, and the row
                // stays as it was.
                e.printStackTrace();
            }
        }
    }

}
