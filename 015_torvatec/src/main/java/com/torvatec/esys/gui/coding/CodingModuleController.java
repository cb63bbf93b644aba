/*
 * Assembles the coding module: the constructor creates the FA list, FP, SVT compare and coding
 * controllers, places their views in one another, and wires them together through extension
 * points, property-change listeners and selection listeners. getView returns the component that
 * falView.addBottom yields, with the FP view to the right of the FA list and the coding view to
 * the right of the SVT compare view. prepareModule asks the FA file handling and both SVT file
 * handlers to refresh. execute resets the FP when an FA file is opened or closed, activates a lone
 * FA after open or save-as, and calls activateFa(null) on FA activation while no FP file is open.
 */
package com.torvatec.esys.gui.coding;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.svt.SvtLogic;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.IExtensionCommand;
import com.torvatec.esys.gui.IModuleController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.coding.NameMngrCodingModuleController;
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

/**
 * The controller for esys module CODINGVIEW.
 *
 */
public class CodingModuleController extends AbstractControllerTA implements IModuleController, IExtensionCommand {

    private final FalController falController;
    private final FpController fpController;
    private final SvtCompareController svtCompareController;
    private final CodingController codingController;
    private final FalView falView;
    private final Component moduleView;

    /**
     * Constructor.
     * @param frame frame
     */
    public CodingModuleController(Frame frame) {
        // The views used below come from these controllers, so both must exist before any view is
        // fetched.
        falController = new FalController(frame);
        fpController = new FpController(frame);
        falView = (FalView) falController.getView();
        falView.setEditingSupport(null);
        falView.getFileHandlingSupport().setModuleName(Messages.getLabel(ModuleId.CODINGVIEW.getKey()));
        // Replaces the FA list's default renderer, so tree cells are drawn by
        // ActiveTreeCellRenderer in this module.
        falView.getTree().setCellRenderer(new ActiveTreeCellRenderer());

        FpView fpView = (FpView) fpController.getView();
        // The file name panel shares the FA view's file handling support and uses a read-write
        // controller from the FA list controller.
        FaFileNamePanel cfnp = new FaFileNamePanel(falView, falView.getFileHandlingSupport());
        IReadWriteController falRwController = falController.createControllerReadWrite();
        cfnp.setController(falRwController);
        falView.setFileNamePanel(cfnp);

        svtCompareController = new SvtCompareController(frame);
        SvtCompareView svtView = (SvtCompareView) svtCompareController.getView();
        svtView.addLegendNcd();

        // The coding controller gets the SvtLogic objects of the compare controller's actual and
        // target SVT handlers, so the compare controller must be built first and both controllers
        // work on the same SVT data.
        codingController = new CodingController(frame,
                (SvtLogic) svtCompareController.getControllerActualSvt().getLogic(),
                (SvtLogic) svtCompareController.getControllerTargetSvt().getLogic());
        CodingView codingView = new CodingView(frame);
        codingView.setControllerCoding(codingController);
        codingView.setControllerFileHandlingSvtActual(svtCompareController.getControllerActualSvt());
        codingView.setControllerFileHandlingSvtTarget(svtCompareController.getControllerTargetSvt());

        // These casts need the compare controller's actual and target handlers to be
        // SvtFileHandlingCompareController; one read-write controller is made for SVT_IST and one
        // for SVT_SOLL.
        IReadWriteController svtActualRwController = svtCompareController.createReadWriteController(
                (SvtCompareController.SvtFileHandlingCompareController) svtCompareController.getControllerActualSvt(), SVTVersion.SVT_IST);
        IReadWriteController svtTargetRwController = svtCompareController.createReadWriteController(
                (SvtCompareController.SvtFileHandlingCompareController) svtCompareController.getControllerTargetSvt(), SVTVersion.SVT_SOLL);
        codingView.setControllerReadWriteSvtActual(svtActualRwController);
        codingView.setControllerReadWriteSvtTarget(svtTargetRwController);
        codingView.setControllerSvtCompare(svtCompareController);

        svtCompareController.getControllerActualSvt().getFileHandlingSupport().setModuleName(Messages.getLabel(ModuleId.CODINGVIEW.getKey()));
        svtCompareController.getControllerTargetSvt().getFileHandlingSupport().setModuleName(Messages.getLabel(ModuleId.CODINGVIEW.getKey()));

        // The compare view's context menu gets the edit item of the compare view plus two items of
        // the coding panel, while the cut-copy-paste and edit entries are hidden.
        JMenuItem[] contextMenu = new JMenuItem[] { ((SvtCompareView) svtCompareController.getView()).getMenuItemEditNcd(),
                codingController.getPanelCoding().getMenuItemCodieren(),
                codingController.getPanelCoding().getMenuItemCodierdatenRead() };
        svtView.addContextMenu(contextMenu);
        svtView.getEditingSupport().setContextMenuCCPShown(false);
        svtView.getEditingSupport().setContextMenuEditShown(false);

        // The component returned here is the one getView hands out, so any other placement must
        // keep this result as the module view.
        moduleView = falView.addBottom(svtView, 1, false);
        falView.addRight(fpView, 0, false);
        svtView.addRight(codingView, 1, true);

        svtView.setMinimumSize(new Dimension(100, 100));
        svtView.setPreferredSize(new Dimension(100, 100));
        falView.setMinimumSize(new Dimension(400, 60));
        falView.setPreferredSize(new Dimension(400, 80));
        fpView.setMinimumSize(new Dimension(100, 60));
        fpView.setPreferredSize(new Dimension(300, 80));
        codingView.setMinimumSize(new Dimension(550, 450));
        codingView.setPreferredSize(new Dimension(550, 480));

        // Each of the three targets, this one included, is registered for FA activation, which
        // reaches execute through the EP_FA_ACTIVATED branch.
        falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, fpController);
        falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, svtCompareController);
        falController.registerExtension(ExtensionPoint.EP_FA_ACTIVATED, this);
        // This registration is what lets execute see post-execute events from the FA file handling
        // controller.
        falController.getControllerFileHandling().registerExtension(ExtensionPoint.EP_POST_EXECUTE, this);
        codingController.getChangeSupport().addPropertyChangeListener("treeNodeChanged", svtCompareController);
        codingController.registerExtension(ExtensionPoint.EP_FDL_FILE_NEW, svtCompareController);
        // AbstractCodingController.propertyChange keeps an event source as logicFa when it is a
        // FalLogic, which checkFaActivated needs before it will pass.
        fpController.getChangeSupport().addPropertyChangeListener("modelChanged", codingController);
        falController.getChangeSupport().addPropertyChangeListener("modelChanged", codingController);

        // After an SVT file action on either side the compare controller is told through
        // EP_POST_EXECUTE.
        svtActualRwController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, svtCompareController);
        svtTargetRwController.registerExtension(ExtensionPoint.EP_POST_EXECUTE, svtCompareController);
        svtView.addSelectionListener(codingController);
        svtView.addSelectionListener(svtCompareController);

        falView.setDoubleClickActivatesFaEnabled(true);
        // Keys each view for NameMngrCodingModuleController and passes the map to setGuiNames, so
        // a new view needs its own key here.
        Map<IViewKey, Object> usedViews = new HashMap<>();
        usedViews.put(NameMngrCodingModuleController.Views.FAL_VIEW, falView);
        usedViews.put(NameMngrCodingModuleController.Views.FP_VIEW, fpView);
        usedViews.put(NameMngrCodingModuleController.Views.CFNP_VIEW, cfnp);
        usedViews.put(NameMngrCodingModuleController.Views.SVT_COMPARE_VIEW, svtView);
        usedViews.put(NameMngrCodingModuleController.Views.SVT_TARGET_VIEW, codingView.getSvtTargetView());
        usedViews.put(NameMngrCodingModuleController.Views.SVT_ACTUAL_VIEW, codingView.getSvtActualView());
        usedViews.put(NameMngrCodingModuleController.Views.SVT_FILTERPANEL_VIEW, codingView.getSvtFilterPanel());
        usedViews.put(NameMngrCodingModuleController.Views.KISCALCULATION_VIEW, codingView.getSvtTargetView().getKisSelectionView());
        usedViews.put(NameMngrCodingModuleController.Views.CODINGPANEL_VIEW, codingController.getPanelCoding());
        usedViews.put(NameMngrCodingModuleController.Views.EDITING_TREE_VIEW, svtCompareController.getSvtCompareView().getEditingSupport());

        this.setGuiNames(usedViews, this);
    }

    /** {@inheritDoc} */
    @Override
    public Component getView() {
        return moduleView;
    }

    /** {@inheritDoc} */
    @Override
    public Action[] extendToolbar() {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public Action[][] extendMenu() {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public void prepareModule(Map params) throws EsysException {
        // Asks the FA file handling and the actual and target SVT handlers to refresh before the
        // module is shown.
        falController.getControllerFileHandling().checkRefresh();
        svtCompareController.getControllerActualSvt().checkRefresh();
        svtCompareController.getControllerTargetSvt().checkRefresh();
    }

    @Override
    public void closeModule() throws EsysException {
        // nothing to do
    }

    final CodingController getCodingController() {
        return codingController;
    }

    final FalController getFalController() {
        return falController;
    }

    final SvtCompareController getSvtCompareController() {
        return svtCompareController;
    }

    @Override
    public final void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException {
        // Only post-execute events whose source is the FA file handling controller are handled in
        // this branch; those from other sources fall through to the activation check.
        if (ExtensionPoint.EP_POST_EXECUTE.equals(extensionPoint) && (source == falController.getControllerFileHandling())) {
            // Opening or closing an FA file makes the current FP out of date, so it is reset.
            if (ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param) || ExtensionPoint.EP_PARAM_EXECUTE_CLOSE.equals(param)) {
                fpController.resetFp();
            }
            // After open or save-as, an FA is activated only when the list holds exactly one, so
            // with two or more FAs the user must choose.
            if ((ExtensionPoint.EP_PARAM_EXECUTE_OPEN.equals(param) || ExtensionPoint.EP_PARAM_EXECUTE_SAVEAS.equals(param))
                    && falController.containsSingleFa()) {
                falController.activateSingleFa();
            }
        } else if (ExtensionPoint.EP_FA_ACTIVATED.equals(extensionPoint) && (falController.getActivatedFaId() != null)
                && !fpController.getControllerFileHandling().isFileOpen()) {
            // Runs for an FA activation when an FA id is set but the FP controller has no file
            // open, and calls activateFa with null.
            falController.activateFa(null);
        }
    }

}
