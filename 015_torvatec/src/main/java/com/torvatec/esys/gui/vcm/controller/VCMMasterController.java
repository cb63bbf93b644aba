/*
 * Builds the VCM master panel and binds its sub-views to controllers taken from VCMController. The
 * VIN, FA/FP/VIN and ECU exchange views get the main controller, and the integration-level view
 * gets VCMControllerILevel. The actual and target SVT views get read/write controllers created
 * here. The constructor reads the shared controllers and creates the two SVT read/write
 * controllers. It then builds and sets up the view and registers its views under automation keys.
 * getView returns the main VCM view, not the master panel.
 */
package com.torvatec.esys.gui.vcm.controller;

import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.esys.gui.IReadWriteController;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.vcm.NameMngrVCMMasterController;
import com.torvatec.esys.gui.svt.SvtCompareController;
import com.torvatec.esys.gui.vcm.view.VCMMasterView;
import com.torvatec.psdz.api.data.versions.SVTVersion;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Controller-Implementierung fuer die Master-Panel.
 * 
 */
public class VCMMasterController extends AbstractControllerTA
{
    /**
     * Master-Panel.
     */
    private final VCMMasterView masterView;

    /**
     * VCM-Controller
     */
    private final VCMController vcmController;

    /**
     * VCM-Integrationsstufen.
     */
    private final VCMControllerILevel controllerILevel;

    /**
     * Der ReadWriteController für die SVT-Ist.
     */
    private final IReadWriteController svtRWController;

    /**
     * Der ReadWriteController für die SVT-Soll.
     */
    private final IReadWriteController svtSollRWController;

    /**
     * Der FileHandlingController für die SVT-Ist Anzeige.
     */
    private final DefaultFileHandlingController svtActualFhController;

    /**
     * Der FileHandlingController für die SVT-Soll Anzeige.
     */
    private final DefaultFileHandlingController svtTargetFhController;

    /**
     * Der SVT-Compare-Controller.
     */
    private final SvtCompareController svtCmpController;

    /**
     * Standard-Konstruktor
     * 
     * @param frame Fenster
     */
    public VCMMasterController(Frame frame, VCMController vcmController) {
        // vcmController must already hold its integration-level, SVT comparison and both SVT
        // file-handling controllers; this class only reads them.
        this.vcmController = vcmController;
        controllerILevel = this.vcmController.getControllerILevel();
        svtCmpController = this.vcmController.getSvtCmpController();
        svtActualFhController = this.vcmController.getSvtActualFhController();
        svtTargetFhController = this.vcmController.getSvtTargetFhController();
        // The actual-SVT controller must be a SvtFileHandlingCompareController or this cast
        // throws; VCMFileController creates its own separate pair in the same way.
        svtRWController =
            svtCmpController.createReadWriteController((SvtCompareController.SvtFileHandlingCompareController) svtActualFhController, SVTVersion.SVT_IST);
        // The target side uses the VCM-specific read/write controller, built around the target
        // file-handling controller.
        svtSollRWController = new VCMController.VcmSvtTargetReadWriteController(svtTargetFhController);
        masterView = new VCMMasterView(frame);
        initMasterView();
        Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
        usedViews.put(NameMngrVCMMasterController.Views.FAFPVIN_MASTER_VIEW, masterView.getFaFpVinMasterView());
        usedViews.put(NameMngrVCMMasterController.Views.ISTUFE_MASTER_VIEW, masterView.getIStufeView());
        usedViews.put(NameMngrVCMMasterController.Views.ECUEXCHANGE_MASTER_VIEW, masterView.getEcuExchangeView());
        usedViews.put(NameMngrVCMMasterController.Views.SVTSOLL_MASTER_VIEW, masterView.getSvtSollView());
        usedViews.put(NameMngrVCMMasterController.Views.SVTIST_MASTER_VIEW, masterView.getSvtIstView());
        usedViews.put(NameMngrVCMMasterController.Views.VIN_MASTER_VIEW, masterView.getVinView());
        usedViews.put(NameMngrVCMMasterController.Views.VCM_MASTER_VIEW, masterView);
        setGuiNames(usedViews, this);
    }

    /**
     * Initialisiert das Master-Panel.
     */
    private void initMasterView() {
        if (masterView != null) {
            masterView.getVinView().setController(vcmController);
            masterView.getFaFpVinMasterView().setController(vcmController);
            // The integration-level view gets VCMControllerILevel rather than the main controller,
            // and both its read and write actions are enabled.
            masterView.getIStufeView().setController(controllerILevel);
            masterView.getIStufeView().getActionRead().setEnabled(true);
            masterView.getIStufeView().getActionWrite().setEnabled(true);
            masterView.getEcuExchangeView().setController(vcmController);
            // The actual-SVT view receives two controllers in turn, first the main VCM controller
            // and then the read/write controller; which one each call sets depends on the
            // overloads of setController.
            masterView.getSvtIstView().setController(vcmController);
            masterView.getSvtIstView().setController(svtRWController);
            masterView.getSvtIstView().getActionGenerateSvt().setEnabled(true);
            // The target-SVT view gets only the read/write controller, and none of its actions are
            // enabled here.
            masterView.getSvtSollView().setController(svtSollRWController);
            masterView.getFaFpVinMasterView().getActionRead().setEnabled(true);
            // Reading the FA/FP/VIN data and recognising exchanged units are turned on here
            // without conditions; nothing in this class turns them off again.
            masterView.getEcuExchangeView().getActionRecognizeExchangedEcu().setEnabled(true);
        }

    }

    /**
     * Liefert die Master-Ansicht.
     * 
     * @return Panel mit Masteransicht
     */
    public VCMMasterView getMasterView() {
        return masterView;
    }

    /**
     * The cast throws ClassCastException if the main VCM view is not a JComponent.
     */
    public JComponent getView() {
        return (JComponent) vcmController.getView();
    }
}
