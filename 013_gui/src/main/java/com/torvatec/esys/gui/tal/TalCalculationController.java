/*
 * Builds the TAL calculation module by combining an FA tree with its FP view, an actual/target SVT
 * comparison tree and a controls panel, each driven by its own sub-controller, plus file-handling
 * controllers for the TAL and the TAL filter. The constructor creates and nests these views and
 * subscribes this controller to their "postExecute" and "faActivated" extension points. execute
 * then reacts to those events by enabling actions or applying or resetting the filter. setTalPanel
 * must be called before any such event or option call, because talPanel is only assigned there.
 * generateTal turns both SVT logics into a TAL, and openTalProcessing passes the saved FA and TAL
 * files to the processing module.
 */
package com.torvatec.esys.gui.tal;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.jaxb.tal.Tal;
import com.torvatec.esys.domain.jaxb.talfilter.Talfilter;
import com.torvatec.esys.domain.tal.TalFilterLogic;
import com.torvatec.esys.domain.tal.TalLogic;
import com.torvatec.esys.gui.AbstractController;
import com.torvatec.esys.gui.AbstractTreeView;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.coding.CodingFileNamePanel;
import com.torvatec.esys.gui.control.EsysController;
import com.torvatec.esys.gui.fa.ActiveTreeCellRenderer;
import com.torvatec.esys.gui.fa.FalController;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpController;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.SvtCompareTalFilterController;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.versions.SVTVersion;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

/**
 * Controller to arrange/handle a tal calculation process.
 */
public class TalCalculationController extends AbstractController implements IModuleController, IExtensionCommand, ITalCalculationController {

    /**
     * Root component returned by getView: the container produced by placing the SVT view below the
     * FA view.
     */
    private Component moduleView;

    private FalController falController; // fa
    private FpController fpController; // fp
    private SvtCompareTalFilterController svtCompareController; // svtActual, svtTarget
    private DefaultFileHandlingController talFileHandlingController; // tal
    private DefaultFileHandlingController talFilterFileHandlingController; // talfilter
    /**
     * Assigned only through setTalPanel and dereferenced by the enable and option methods, so it
     * must be set before they run.
     */
    private TalCalculationControlsView.TalPanel talPanel;
    private TalLogic talLogic;
    /**
     * Set by enableOptionEcusFromSvt, cleared by disableOptionEcusFromSvt, and passed to
     * TalLogic.generateTal as its fourth argument.
     */
    boolean bFilterSVTsoll = false;

    /**
     * File parameter for previous selected FA module view.
     */
    public static final String MODULE_PARAM_FILE_FA = "moduleparameter-file-fa";


    /**
     * Constructs a controller for the TAL calculation gui.
     *
     * @param frame the parent frame
     */
    public TalCalculationController(Frame frame) {
        super();
        falController = new FalController(frame);
        FalView falView = (FalView) falController.getView();
        falView.setEditingSupport(null);
        falView.getFileHandlingSupport().setModuleName(Messages.getLabel(EsysConstants.ModuleId.TALCALCVIEW.getKey()));
        falView.getTree().setCellRenderer(new ActiveTreeCellRenderer());
        // A double click activates an FA, which fires "faActivated" to every listener registered
        // below.
        falView.setDoubleClickActivatesFaEnabled(true);

        fpController = new FpController(frame);
        FpView fpView = (FpView) fpController.getView();

        // The file-name panel saves and loads through a read-write controller created by the FA
        // controller.
        CodingFileNamePanel cfnp = new CodingFileNamePanel(falView, falView.getFileHandlingSupport());
        IReadWriteController falRwController = falController.createControllerReadWrite();
        cfnp.setController(falRwController);
        falView.setFileNamePanel(cfnp);

        svtCompareController = new SvtCompareTalFilterController(frame);
        AbstractTreeView svtView = (AbstractTreeView) svtCompareController.getView();
        svtView.setEditingSupport(null);

        talLogic = new TalLogic();
        TalCalculationControlsView talControlsView = new TalCalculationControlsView(frame);

        talControlsView.setControllerFileHandlingSvtActual(svtCompareController.getControllerActualSvt());
        talControlsView.setControllerFileHandlingSvtTarget(svtCompareController.getControllerTargetSvt());

        // File handling for the TAL filter, built on TalFilterLogic with the Talfilter JAXB type.
        talFilterFileHandlingController = new DefaultFileHandlingController (new TalFilterLogic(), Talfilter.class, "TalFilter");

        // The casts require the compare controller's actual and target controllers to be
        // SvtFileHandlingCompareController instances; the SVTVersion value tells each read-write
        // controller which side it fills.
        IReadWriteController svtActualRwController = SvtCompareController.createReadWriteController((SvtCompareController.SvtFileHandlingCompareController) svtCompareController.getControllerActualSvt(),
                SVTVersion.SVT_IST);

        IReadWriteController svtTargetRwController = SvtCompareController.createReadWriteController((SvtCompareController.SvtFileHandlingCompareController) svtCompareController.getControllerTargetSvt(),
                SVTVersion.SVT_SOLL);

        talFileHandlingController = new DefaultFileHandlingController(talLogic, Tal.class, "TAL");

        talControlsView.setControllerFileHandlingTalFilter (talFilterFileHandlingController);
        talControlsView.setControllerReadWriteSvtActual(svtActualRwController);
        talControlsView.setControllerReadWriteSvtTarget(svtTargetRwController);
        talControlsView.setControllerSvtCompare(svtCompareController);
        talControlsView.setControllerTalCalculation(this);
        talControlsView.setControllerFileHandlingTal(talFileHandlingController);
        svtCompareController.getControllerActualSvt().getFileHandlingSupport().setModuleName(
                Messages.getLabel(EsysConstants.ModuleId.TALCALCVIEW.getKey()));
        svtCompareController.getControllerTargetSvt().getFileHandlingSupport().setModuleName(
                Messages.getLabel(EsysConstants.ModuleId.TALCALCVIEW.getKey()));

        svtView.addContextMenu(((SvtCompareView) svtCompareController.getView()).getActionReadDevInfo());
        svtView.addContextMenu(((SvtCompareView) svtCompareController.getView()).getActionReadSerialNumber());

        // The FA view takes the SVT view below it with weight 1.0, and the container this returns
        // becomes moduleView; the FP view goes right of the FA view with weight 0.0.
        moduleView = falView.addBottom(svtView, 1.0, false);
        falView.addRight(fpView, 0.0, false);

        // The controls view sits right of the SVT tree inside the lower area.
        svtView.addRight(talControlsView, 1.0, true);

        svtView.setMinimumSize(new Dimension(50, 200));
        svtView.setPreferredSize(new Dimension(100, 200));

        falView.setMinimumSize(new Dimension(400, 60));
        falView.setPreferredSize(new Dimension(400, 80));

        fpView.setMinimumSize(new Dimension(100, 60));
        fpView.setPreferredSize(new Dimension(300, 80));

        talControlsView.setMinimumSize(new Dimension(550, 484));
        talControlsView.setPreferredSize(new Dimension(550, 650));

        // FA activation is forwarded to the FP and SVT compare controllers so both follow the
        // chosen FA.
        falController.registerExtension("faActivated", fpController);
        falController.registerExtension("faActivated", svtCompareController);

        // Events from the FA file controller also reach execute, but it matches none of the
        // sources checked there, so they change nothing.
        svtCompareController.getControllerActualSvt().registerExtension("postExecute", this);
        svtCompareController.getControllerTargetSvt().registerExtension("postExecute", this);
        falController.getControllerFileHandling().registerExtension("postExecute", this);
        falController.registerExtension("faActivated", this);
        talFileHandlingController.registerExtension("postExecute", this);

        talFilterFileHandlingController.registerExtension("postExecute",this);

        // Reading an SVT through a read-write controller notifies the compare controller so its
        // tree is rebuilt.
        svtActualRwController.registerExtension("postExecute", svtCompareController); // update tree view
        svtTargetRwController.registerExtension("postExecute", svtCompareController); // update tree view
    }

    /**
     * Implemented to enable/disable the GUI depending on selected files.
     *
     * {@inheritDoc}
     */
    public final void execute(Object source, String extensionPoint, Object param) throws EsysException {
        // Only two extension points are handled; any other name is ignored.
        if ("postExecute".equals(extensionPoint)) {
            if ((source == svtCompareController.getControllerActualSvt()) || (source == svtCompareController.getControllerTargetSvt())) {
                this.enableTalCalculation();
            } else if (source == talFilterFileHandlingController) {
                // param is expected to be a non-null String such as "open" or "close"; other
                // values leave the filter state unchanged.
                if (param.equals("open")) {
                    this.enableTalFilterProcessing();
                    // Opening a filter unticks the ECU-from-SVT option and clears bFilterSVTsoll;
                    // enableOptionEcusFromSvt does the reverse by closing the filter, so the two
                    // stay mutually exclusive.
                    this.disableOptionEcusFromSvt(); // if a TalFilter is opened, the usage of ecusFromSVT must be deactivated
                } else {
                    if (param.equals("close")) {
                        this.disableTalFilterProcessing();
                    }
                }
            } else if (source == talFileHandlingController) {
                // Any TAL file event re-evaluates whether processing can start.
                this.enableTalExecution();
            }
        } else if ("faActivated".equals(extensionPoint)) {
            // FA activation also re-evaluates the processing action, although the check itself
            // looks only at the TAL file.
            this.enableTalExecution();
        }
    }

    private void enableTalCalculation() {
        // Generation is enabled only while both the actual and the target SVT files are open.
        talPanel.getActionGenerateTal().setEnabled(areSvtsOpen());
    }

    private void enableTalExecution() {
        // The test uses the saved file, so a TAL that is open but has never been saved keeps
        // processing disabled.
        boolean tal = talFileHandlingController.getSavedFile() != null;
        talPanel.getActionOpenTalProcessing().setEnabled(tal);
    }

    private void enableTalFilterProcessing() { // TalFilter is opened then activate it
        // The filter logic's model is cast to Talfilter and handed to the compare controller,
        // which applies it.
        svtCompareController.setTalFilter((Talfilter) talFilterFileHandlingController.getLogic().getModel());
    }
    private void disableTalFilterProcessing() {
        svtCompareController.resetTalFilter();
    }

    private boolean areSvtsOpen() {
        return svtCompareController.getControllerActualSvt().isFileOpen()
                && svtCompareController.getControllerTargetSvt().isFileOpen();
    }


    /**
     * Returns the main view.
     *
     * {@inheritDoc}
     */
    public final Component getView() {
        return moduleView;
    }

    /**
     * {@inheritDoc}
     */
    public final Action[] extendToolbar() {
        // Returning null adds no toolbar actions.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public final Action[][] extendMenu() {
        // Returning null adds no menu entries.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public final void prepareModule(Map params) throws EsysException {
        // Each of the five file controllers checks for a refresh before the module is shown;
        // params are not used.
        falController.getControllerFileHandling().checkRefresh();
        svtCompareController.getControllerActualSvt().checkRefresh();
        svtCompareController.getControllerTargetSvt().checkRefresh();
        talFilterFileHandlingController.checkRefresh();
        talFileHandlingController.checkRefresh();
    }

    /**
     * Gets the controller for the fa file.
     *
     * @return the controller
     */
    final FalController getFalController() {
        return this.falController;
    }

    /**
     * Gets the controller for the compared svts.
     *
     * @return the controller
     */
    final SvtCompareController getSvtCompareController() {
        return this.svtCompareController;
    }

    /**
     * Gets the controller for the tal.
     *
     * @return the controller
     */
    final DefaultFileHandlingController getTalFhController() {
        return talFileHandlingController;
    }

    /**
     * The module keeps no connection or close state, so these lifecycle hooks do nothing.
     */
    public void closeModule() throws EsysException {
    }

    public void closeConnection() throws EsysException {
    }

    public void connectionClosed() {}

    public void openConnection(ConnectionProperties cp) {}

    public final TalLogic getTalLogic() {
        return talLogic;
    }


    @Override
    public void enableOptionEcusFromSvt() throws EsysException {

        // Closes the TAL filter first, so the filter and the ECU-from-SVT option are never active
        // together.
        talFilterFileHandlingController.close();
        // The checkbox is set only if it is not already ticked.
        if (!this.talPanel.getJCheckBoxECUausSVT().isSelected()) {
            this.talPanel.getJCheckBoxECUausSVT().setSelected(true);
        }
        this.bFilterSVTsoll = true;
    }

    @Override
    public void disableOptionEcusFromSvt() {
        if (this.talPanel.getJCheckBoxECUausSVT().isSelected()) {
            this.talPanel.getJCheckBoxECUausSVT().setSelected(false);
        }
        this.bFilterSVTsoll = false;
    }

    @Override
    public final void generateTal(IProgressMonitor monitor, File backupData) throws EsysException {

        // The filter model is read from the filter logic with no check for an open filter file,
        // and is passed on as it is.
        TALFilter talFilterModel = ((TalFilterLogic) this.talFilterFileHandlingController.getLogic()).getModelAsPsdz();

        // The arguments are the actual SVT logic, the target SVT logic, the backup data, the
        // ECU-from-SVT flag, a fixed false, and the filter.
        this.talLogic.generateTal(
                this.svtCompareController.getControllerActualSvt().getLogic(),
                this.svtCompareController.getControllerTargetSvt().getLogic(),
                backupData, this.bFilterSVTsoll, false, talFilterModel);
        // The newly generated TAL is opened in its file controller.
        talFileHandlingController.openGenerated();
    }

    public final void setTalPanel(TalCalculationControlsView.TalPanel talPanel) {
        this.talPanel = talPanel;
    }

    public final void openTalProcessing(IProgressMonitor monitor) throws EsysException {
        DefaultFileHandlingController fa = falController.getControllerFileHandling();
        // Both the FA and the TAL file are checked for changes made by another module before their
        // paths are handed on.
        fa.checkFileChangedByAnotherModule();
        talFileHandlingController.checkFileChangedByAnotherModule();

        Map params = new HashMap();
        if (fa.isFileOpen()) {
            // An FA that is open but not yet on disk is first saved through the Save As action,
            // with its own dialog title, so a file path exists.
            if (!fa.isFileExisting()) {
                FileHandlingSupport support = fa.getFileHandlingSupport();
                support.getFileChooserSave().setDialogTitle(Messages.getString("TalCalculationController.fileChooser.save.title"));
                ((AbstractView.AbstractGuiAction) support.getActionSaveAs()).actionPerformedWithinAction(null, monitor);
            }
            // The FA path is added only when an FA is open.
            params.put(MODULE_PARAM_FILE_FA, fa.getSavedFile());
        }
        // The "file" entry is always set and holds null if the TAL was never saved.
        params.put("file", talFileHandlingController.getSavedFile());
        // Opens the TAL processing module with these parameters; null is passed for the second
        // argument.
        EsysController.openModule(EsysConstants.ModuleId.TALPROCESSINGVIEW.getKey(), null, params);
    }
}
