/*
 * Assembles the OBD CVN module screen and wires its controllers together. The FAL tree sits on top
 * with the FP view to its right, the SVT compare tree sits below it, and a CodingView holding an
 * ObdCvnView sits to the right of the tree. ObdActionController shares the actual and target
 * SvtLogic objects of the SVT compare controller and gets its FA, SVT and connection flags from
 * this class. FA activation and file post-execute events arrive through execute, and connection
 * changes arrive through openConnection and connectionClosed; each path ends in a flag setter on
 * the action controller. The views are also registered under NameMngrObdCvnController keys through
 * setGuiNames.
 */
package com.torvatec.esys.gui.obdcvn;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IConnectionController;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.obdcvn.NameMngrObdCvnController;
import com.torvatec.esys.gui.coding.CodingView;
import com.torvatec.esys.gui.commons.ExtensionPoint;
import com.torvatec.esys.gui.fa.ActiveTreeCellRenderer;
import com.torvatec.esys.gui.fa.FaFileNamePanel;
import com.torvatec.esys.gui.fa.FalController;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpController;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.psdz.api.data.versions.SVTVersion;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JMenuItem;

public class ObdCvnController extends AbstractControllerTA implements IModuleController, IConnectionController,
        IExtensionCommand {

    public static final String MODULE_PARAM_FILE_FA = "moduleparameter-file-fa";

    private final FalController falController;
    private final FpController fpController;
    private final SvtCompareController svtCompareController;

    private final FalView falView;
    /**
     * Outer component produced when the SVT view is added below the FAL view; getView hands it out
     * as the whole module.
     */
    private final Component moduleView;

    private final ObdActionController obdActionController;

    public ObdCvnController(final Frame frame) {
        /******************************************************************
         * CREATE CONTROLLERS
         ******************************************************************/
        this.falController = new FalController(frame);
        this.fpController = new FpController(frame);
        this.falView = (FalView) this.falController.getView();
        this.falView.setEditingSupport(null);

        // FAL file handling and both SVT file handlings get the same module name, the CODINGVIEW
        // label.
        this.falView.getFileHandlingSupport().setModuleName(Messages.getLabel(ModuleId.CODINGVIEW.getKey()));
        this.falView.getTree().setCellRenderer(new ActiveTreeCellRenderer());

        FpView fpView = (FpView) this.fpController.getView();
        // The file-name panel is bound to the FAL read/write controller and then placed inside the
        // FAL view.
        FaFileNamePanel cfnp = new FaFileNamePanel(falView, falView.getFileHandlingSupport());
        IReadWriteController falRwController = falController.createControllerReadWrite();
        cfnp.setController(falRwController);

        falView.setFileNamePanel(cfnp);

        this.svtCompareController = new SvtCompareController(frame);
        SvtCompareView svtView = (SvtCompareView) this.svtCompareController.getView();
        svtView.addLegendNcd();

        // Built from the SvtLogic of the compare controller's actual and target controllers, so
        // the OBD CVN actions work on the same SVT data the tree shows; the casts assume getLogic
        // returns an SvtLogic.
        this.obdActionController = new ObdActionController(frame, (SvtLogic) this.svtCompareController
                .getControllerActualSvt().getLogic(), (SvtLogic) this.svtCompareController
                .getControllerTargetSvt().getLogic());

        CodingView codingView = new CodingView(frame, new ObdCvnView(frame));
        // getObdCvnView returns whatever setView stored, so view and action controller must be
        // linked by this point for the context menu built below to get real menu items.
        codingView.setControllerCoding(this.obdActionController);

        codingView.setControllerFileHandlingSvtActual(this.svtCompareController.getControllerActualSvt());
        codingView.setControllerFileHandlingSvtTarget(this.svtCompareController.getControllerTargetSvt());
        // Read/write controllers are created for the actual SVT with SVT_IST and for the target
        // SVT with SVT_SOLL; the casts require both file-handling controllers to be
        // SvtFileHandlingCompareController instances.
        IReadWriteController svtActualRwController = this.svtCompareController.createReadWriteController(
                (SvtCompareController.SvtFileHandlingCompareController) this.svtCompareController.getControllerActualSvt(),
                SVTVersion.SVT_IST);
        IReadWriteController svtTargetRwController = this.svtCompareController.createReadWriteController(
                (SvtCompareController.SvtFileHandlingCompareController) this.svtCompareController.getControllerTargetSvt(),
                SVTVersion.SVT_SOLL);
        codingView.setControllerReadWriteSvtTarget(svtTargetRwController);
        codingView.setControllerReadWriteSvtActual(svtActualRwController);
        codingView.setControllerSvtCompare(this.svtCompareController);

        this.svtCompareController.getControllerActualSvt().getFileHandlingSupport()
                .setModuleName(Messages.getLabel(ModuleId.CODINGVIEW.getKey()));
        this.svtCompareController.getControllerTargetSvt().getFileHandlingSupport()
                .setModuleName(Messages.getLabel(ModuleId.CODINGVIEW.getKey()));

        // The menu items wrap the same Action objects as the view's buttons, so checkButtons
        // enables or disables both places at once.
        JMenuItem[] contextMenu = new JMenuItem[] {
                obdActionController.getObdCvnView().getMenuItemRead(),
                obdActionController.getObdCvnView().getMenuItemCalculate(),
                obdActionController.getObdCvnView().getMenuItemCompare() };

        svtView.addContextMenu(contextMenu);
        svtView.getEditingSupport().setContextMenuCCPShown(false);
        svtView.getEditingSupport().setContextMenuEditShown(false);

        /******************************************************************
         * CREATE CENTER PANEL
         ******************************************************************/
        // FAL TOP, FP RIGHT OF FAL
        // SVT BELOW FAL
        // CODINGVIEW RIGHT OF SVT

        this.moduleView = this.falView.addBottom(svtView, 1d, false);
        this.falView.addRight(fpView, 0d, false);
        svtView.addRight(codingView, 1d, true);

        svtView.setMinimumSize(new Dimension(100, 100));
        svtView.setPreferredSize(new Dimension(100, 100));
        this.falView.setMinimumSize(new Dimension(100, 60));
        this.falView.setPreferredSize(new Dimension(100, 80));
        fpView.setMinimumSize(new Dimension(100, 60));
        fpView.setPreferredSize(new Dimension(300, 80));
        codingView.setMinimumSize(new Dimension(550, 450));
        codingView.setPreferredSize(new Dimension(550, 480));
        /******************************************************************
         * REGISTER EVENT HANDLING
         ******************************************************************/
        this.falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, this.fpController);
        // FA activation fans out to the FP controller, the SVT compare controller and this class,
        // whose execute then sets the FA flag on the action controller.
        this.falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, this.svtCompareController);
        this.falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, this);

        // register Extensions for FAL file handling
        this.falController.getControllerFileHandling().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        // register Extensions for CodingController
        this.obdActionController.getChangeSupport().addPropertyChangeListener("treeNodeChanged",
                this.svtCompareController);
        // Besides the "treeNodeChanged" property events, the SVT compare controller also receives
        // EP_FDL_FILE_NEW from the action controller.
        this.obdActionController.registerExtension(ExtensionPoint.EP_FDL_FILE_NEW, this.svtCompareController);

        // Model changes in FP and FAL reach ObdActionController.propertyChange, which checks again
        // whether an FA is activated and refreshes the actions.
        this.fpController.getChangeSupport().addPropertyChangeListener("modelChanged", this.obdActionController);
        this.falController.getChangeSupport().addPropertyChangeListener("modelChanged", this.obdActionController);

        // register Extensions for FalController
        this.falController.getControllerFileHandling().registerExtension(ExtensionPoint.EP_FDL_FILE_NEW, this);

        // The action controller takes this tree selection as its ECU source; without this listener
        // readEcus would see no selection and every action would stay disabled.
        svtView.addSelectionListener(this.obdActionController);
        svtView.addSelectionListener(this.svtCompareController);
        svtActualRwController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this.svtCompareController);
        svtTargetRwController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, this.svtCompareController);

        // Post-execute of either SVT file handling comes back to execute, which refreshes both SVT
        // loaded flags from isFileOpen.
        this.svtCompareController.getControllerActualSvt().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        this.svtCompareController.getControllerTargetSvt().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);

        this.falView.setDoubleClickActivatesFaEnabled(true);

        // Keys from NameMngrObdCvnController map to concrete components, including nested parts of
        // the target SVT view, for setGuiNames.
        Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrObdCvnController.Views.OBDCVN_VIEW, this.obdActionController.getObdCvnView());
        usedViews.put(NameMngrObdCvnController.Views.FP_VIEW, fpView);
        usedViews.put(NameMngrObdCvnController.Views.CFNP_VIEW, cfnp);
        usedViews.put(NameMngrObdCvnController.Views.SVT_TARGET_VIEW,
                codingView.getSvtTargetView());
        usedViews.put(NameMngrObdCvnController.Views.KISCALCULATION_VIEW,
                codingView.getSvtTargetView().getKisSelectionView());
        usedViews.put(NameMngrObdCvnController.Views.SVTUPDATE_VIEW,
                codingView.getSvtTargetView().getSvtUpdatePanel());
        usedViews.put(NameMngrObdCvnController.Views.SVT_ACTUAL_VIEW,
                codingView.getSvtActualView());
        usedViews.put(NameMngrObdCvnController.Views.SVT_FILTER_VIEW, codingView.getSvtFilterPanel());
        usedViews.put(NameMngrObdCvnController.Views.SVT_COMPARE_VIEW, svtView);
        usedViews.put(NameMngrObdCvnController.Views.FAL_VIEW, falView);
        usedViews.put(NameMngrObdCvnController.Views.EDITING_TREE_VIEW, this.svtCompareController
                .getSvtCompareView().getEditingSupport());

        super.setGuiNames(usedViews, this);
    }

    public FpController getFpController() {
        return this.fpController;
    }

    public FalController getFalController() {
        return this.falController;
    }

    public SvtCompareController getSvtController() {
        return this.svtCompareController;
    }

    @Override
    public Component getView() {
        return this.moduleView;
    }

    /**
     * Handles only EP_FA_ACTIVATED and EP_POST_EXECUTE; any other extension point passes through
     * without effect.
     */
    @Override
    public final void execute(final Object source, final ExtensionPoint extensionPoint, final Object param)
            throws EsysException {

        if (ExtensionPoint.EP_FA_ACTIVATED.equals(extensionPoint)) {

            // An FA may stay active only while an FP file is open, otherwise the activation is
            // undone with activateFa(null). Example: activating an FA with no FP file loaded ends
            // with getActivatedFaId() returning null and faActivated(false) on the action
            // controller.
            if (this.falController.getActivatedFaId() != null && !this.fpController
                    .getControllerFileHandling().isFileOpen()) {
                this.falController.activateFa(null);
            }
            if (null != this.falController.getActivatedFaId()) {
                this.obdActionController.faActivated(true);
            } else {
                this.obdActionController.faActivated(false);
            }

        } else if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint)) {

            // Only FAL file operations reset the FP, on open or close. After open or save-as, they
            // also activate the FA automatically when the list holds just one.
            if (source == this.falController.getControllerFileHandling()) {

                if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)
                        || ExtensionPoint.EP_PARAM_EXECUTE_CLOSE.equals(param)) {

                    this.fpController.resetFp();
                }

                if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param)
                        || ExtensionPoint.EP_PARAM_EXECUTE_SAVEAS.equals(param)) {

                    if (this.falController.containsSingleFa()) {
                        this.falController.activateSingleFa();
                    }
                }
            }
            // Runs for every post-execute source, FAL or SVT, and reads both SVT loaded flags
            // again from whether each file-handling controller has a file open.
            obdActionController.svtActualLoaded(this.svtCompareController.getControllerActualSvt()
                    .isFileOpen());
            obdActionController.svtTargetLoaded(this.svtCompareController.getControllerTargetSvt()
                    .isFileOpen());

            // Read again because the FAL branch above may just have activated the single FA.
            if (null != this.falController.getActivatedFaId()) {
                this.obdActionController.faActivated(true);
            } else {
                this.obdActionController.faActivated(false);
            }

        }
    }

    /**
     * The connection properties are not used; only the connected flag of the action controller
     * changes.
     */
    @Override
    public void openConnection(final ConnectionProperties cp) {
        this.obdActionController.connected(true);

    }

    @Override
    public void connectionClosed() {
        this.obdActionController.connected(false);

    }

    /**
     * The module contributes no toolbar actions or menus and returns null rather than empty
     * arrays.
     */
    @Override
    public Action[] extendToolbar() {
        return null;
    }

    @Override
    public Action[][] extendMenu() {
        return null;
    }

    @Override
    public void prepareModule(final Map params) throws EsysException {

    }

    @Override
    public void closeModule() throws EsysException {
    }

    /**
     * Does nothing; the connected flag is cleared in connectionClosed, not here.
     */
    @Override
    public void closeConnection() throws EsysException {
    }

}
