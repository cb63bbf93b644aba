/*
 * Assembles the file-handling tab of the VCM screen from parts that VCMController already owns:
 * the FA list and FP controllers and views, and the actual and target SVT file controllers of the
 * SVT comparison. The constructor copies those references and builds a VCMFileView bound to the FA
 * and FP file-handling controllers. It then attaches the SVT controllers, labels their file
 * support with the VCM module name and adds filter and reset actions to the SVT toolbar. Last, it
 * registers each view and file-name panel under an automation key. The order matters: initView
 * creates fileView, which later steps use, and initFileView fills the SVT support fields that the
 * naming step reads.
 */
package com.torvatec.esys.gui.vcm.controller;

import com.torvatec.esys.commons.ModuleId;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.FileHandlingSupport;
import com.torvatec.esys.gui.GuiUtils;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.vcm.NameMngrVCMFileController;
import com.torvatec.esys.gui.fa.FalController;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpController;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.vcm.SVTExchangedTreeCellRenderer;
import com.torvatec.esys.gui.vcm.view.VCMFileView;
import com.torvatec.psdz.api.data.versions.SVTVersion;

import java.awt.Component;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

public class VCMFileController extends AbstractControllerTA
{
    private VCMFileView fileView;

    /**
     * Controller für die FAL.
     */
    private final FalController falController;

    /**
     * Aktion zum Schließen der FAL.
     */
    private final Action actionCloseFal;

    /**
     * Der View für die FAL.
     */
    private final FalView falView;

    /**
     * FileHandlingSupport der FAL-View.
     */
    private final FileHandlingSupport falFhSupport;

    /**
     * FileHandlingController der FAL-View.
     */
    private final DefaultFileHandlingController falFhController;

    /**
     * Controller für die FP.
     */
    private final FpController fpController;

    /**
     * Aktion zum Schließen der FP.
     */
    private final Action actionCloseFp;

    /**
     * Der View für die FP.
     */
    private final FpView fpView;

    /**
     * FileHandlingSupport der FP-View.
     */
    private final FileHandlingSupport fpFhSupport;

    /**
     * FileHandlingController der FP-View.
     */
    private final DefaultFileHandlingController fpFhController;

    /**
     * Der FileHandlingController für die SVT-Ist.
     */
    private final DefaultFileHandlingController svtActualFhController;

    /**
     * Der FileHandlingController für die SVT-Soll.
     */
    private final DefaultFileHandlingController svtTargetFhController;

    /**
     * FileHandlingSupport der SVT-View.
     */
    private FileHandlingSupport svtFhSupport;

    /**
     * FileHandlingSupport für SVT Target.
     */
    private FileHandlingSupport svtFhSollSupport;

    /**
     * Der ReadWriteController für die SVT-Ist.
     */
    private IReadWriteController svtRWController;

    /**
     * Der SVT-Compare-Controller.
     */
    private final SvtCompareController svtCmpController;

    /**
     * Der ReadWriteController für die SVT-Soll.
     */
    private IReadWriteController svtSollRWController;

    /**
     * Das Panel zum zurücksetzen der Filter auf den Default-Wert.
     */
    private SvtCompareView.SvtFilterPanel resetSvtPanel;

    /**
     * Der SVT-View.
     */
    private final SvtCompareView svtView;

    /**
     * Der Renderer für die SVT-Darstellung.
     */
    private final SVTExchangedTreeCellRenderer svtRenderer;

    private final VCMController vcmController;

    /**
     * @param frame Fenster
     * @param vcmController VCM-Controller
     */
    public VCMFileController(Frame frame, VCMController vcmController) {
        // vcmController must already have built its FAL, FP and SVT comparison parts; this class
        // reads all of them and creates none.
        this.vcmController = vcmController;
        falController = vcmController.getFalController();
        falView = this.vcmController.getFalView();
        falFhSupport = this.vcmController.getFalFhSupport();
        actionCloseFal = this.vcmController.getActionCloseFal();
        falFhController = this.vcmController.getFalFhController();
        fpController = vcmController.getFpController();
        fpView = vcmController.getFpView();
        fpFhSupport = vcmController.getFpFhSupport();
        // Taken from the FP controller itself, whereas the FAL counterpart comes from a
        // VCMController getter.
        fpFhController = this.vcmController.getFpController().getControllerFileHandling();
        actionCloseFp = this.vcmController.getActionCloseFp();
        svtCmpController = vcmController.getSvtCmpController();
        svtActualFhController = svtCmpController.getControllerActualSvt();
        svtTargetFhController = svtCmpController.getControllerTargetSvt();
        // This cast requires the comparison controller's view to be a SvtCompareView.
        svtView = ((SvtCompareView) this.svtCmpController.getView());
        svtRenderer = this.vcmController.getSvtRenderer();

        initView(frame);
        initFileView();
        enableActions();
        // Each view gets an automation key; the file-name panels come from the FA and FP file
        // views and from the FAL, FP and both SVT file-handling supports.
        Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
        usedViews.put(NameMngrVCMFileController.Views.FA_FILE_VIEW, fileView.getVcmFaFileView());
        usedViews.put(NameMngrVCMFileController.Views.FA_FILE_NAME_PANEL_VIEW, fileView.getVcmFaFileView().getFileHandlingSupport().getFileNamePanel());
        usedViews.put(NameMngrVCMFileController.Views.FP_FILE_VIEW, fileView.getVcmFpFileView());
        usedViews.put(NameMngrVCMFileController.Views.FP_FILE_NAME_PANEL_VIEW, fileView.getVcmFpFileView().getFileHandlingSupport().getFileNamePanel());
        usedViews.put(NameMngrVCMFileController.Views.SVT_ACTUAL_FILE_VIEW, fileView.getVcmSvtFileView());
        usedViews.put(NameMngrVCMFileController.Views.SVT_TARGET_FILE_VIEW, fileView.getVcmSvtSollFileView());
        usedViews.put(NameMngrVCMFileController.Views.FAL_VIEW, falView);
        usedViews.put(NameMngrVCMFileController.Views.FP_VIEW, fpView);
        usedViews.put(NameMngrVCMFileController.Views.FAL_FILENAMEPANEL_VIEW, falFhSupport.getFileNamePanel());
        usedViews.put(NameMngrVCMFileController.Views.FP_FILENAMEPANEL_VIEW, fpFhSupport.getFileNamePanel());
        usedViews.put(NameMngrVCMFileController.Views.SVT_ACTUAL_SUPPORT_VIEW, svtFhSupport.getFileNamePanel());
        usedViews.put(NameMngrVCMFileController.Views.SVT_TARGET_SUPPORT_VIEW, svtFhSollSupport.getFileNamePanel());
        usedViews.put(NameMngrVCMFileController.Views.VCM_FILE_VIEW, fileView);
        setGuiNames(usedViews, this);

        // The FAL view's file-name panel is cleared only after the naming map has already taken
        // falFhSupport's panel.
        falView.setFileNamePanel(null);
    }

    /**
     * Package-private; creates the file view with this controller as its owner and connects its FA
     * part to the FAL controller's file handling.
     */
    void initView(Frame view) {
        this.fileView = new VCMFileView(view, this);
        fileView.getVcmFaFileView().setFileHandlingController(falController.getControllerFileHandling());
    }

    /**
     * Initialisiert den Controller.
     */
    private void initFileView() {

        if (fileView != null) {

            // The FP file view gets the FP controller's file handling, matching the FA wiring done
            // in initView.
            fileView.getVcmFpFileView().setFileHandlingController(fpController.getControllerFileHandling());

            // Svt
            fileView.getVcmSvtFileView().setControllerSvt(svtActualFhController);
            fileView.getVcmSvtSollFileView().setControllerSvt(svtTargetFhController);

            // svtFhSupport and svtFhSollSupport are set only here, and the constructor's naming
            // step dereferences both, so it relies on this branch having run.
            svtFhSupport = svtActualFhController.getFileHandlingSupport();
            // Both SVT supports get the same module label, read from the VCMVIEW key.
            svtFhSupport.setModuleName(Messages.getLabel(ModuleId.VCMVIEW.getKey()));

            svtFhSollSupport = svtTargetFhController.getFileHandlingSupport();
            svtFhSollSupport.setModuleName(Messages.getLabel(ModuleId.VCMVIEW.getKey()));

            // The actual-SVT file controller must be a SvtFileHandlingCompareController for this
            // cast to work; the target side gets a VCM-specific read/write controller instead.
            svtRWController =
                svtCmpController.createReadWriteController((SvtCompareController.SvtFileHandlingCompareController) svtActualFhController, SVTVersion.SVT_IST);
            svtSollRWController = new VCMController.VcmSvtTargetReadWriteController(svtTargetFhController);

            // Das Panel zum zurücksetzen der Filter einstellungen
            resetSvtPanel = new SvtCompareView.SvtFilterPanel(fileView.getFrame());
            resetSvtPanel.setController(svtCmpController);
            // The reset action gets both a "LargeIcon" entry and the standard small icon, each
            // loaded from a classpath resource.
            resetSvtPanel.getActionReset().putValue("LargeIcon", GuiUtils.createIcon("/com/esg/icons/close.gif"));
            resetSvtPanel.getActionReset().putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/torvatec/esys/gui/images/x16.gif"));

            svtView.getActionSetFilter().putValue(Action.SMALL_ICON, GuiUtils.createIcon("/com/torvatec/esys/gui/images/filter16.gif"));
            svtView.getActionSetFilter().setEnabled(true);

            // The filter action was enabled just above, while the reset action keeps whatever
            // enabled state its panel gave it.
            svtView.addActionToViewToolbar(svtView.getActionSetFilter());
            svtView.addActionToViewToolbar(resetSvtPanel.getActionReset());

            enableActions();
        }
    }

    /**
     * Enables only the Open actions of the FA and FP file views; it uses fileView without a null
     * check, so it must run after initView.
     */
    private void enableActions() {
        this.fileView.getVcmFaFileView().getFileHandlingSupport().getActionOpen().setEnabled(true);
        this.fileView.getVcmFpFileView().getFileHandlingSupport().getActionOpen().setEnabled(true);
    }

    public VCMFileView getFileView() {
        return fileView;
    }

    /**
     * Returns the main VCM view, not fileView.
     */
    public final Component getView() {
        return vcmController.getView();
    }

    /**
     * The getters below return references copied from VCMController in the constructor, not
     * objects this class created.
     */
    public FileHandlingSupport getFalFhSupport() {
        return falFhSupport;
    }

    public FalController getFalController() {
        return falController;
    }

    public FileHandlingSupport getFpFhSupport() {
        return fpFhSupport;
    }

    public FpController getFpController() {
        return fpController;
    }

    public VCMController getVcmController() {
        return vcmController;
    }

}
