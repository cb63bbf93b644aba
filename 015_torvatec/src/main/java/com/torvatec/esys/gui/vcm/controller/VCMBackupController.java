/*
 * Builds the backup panel and connects it and its partner, VIN and data sub-views to the shared
 * VCMController. The partner view also gets the integration-level controller taken from that
 * controller. The constructor creates and sets up the view first, then registers the four views
 * under their automation keys through setGuiNames. getView returns the main VCM view, not the
 * backup panel.
 */
package com.torvatec.esys.gui.vcm.controller;

import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.vcm.NameMngrVCMBackupController;
import com.torvatec.esys.gui.vcm.view.VCMBackupPartnerView;
import com.torvatec.esys.gui.vcm.view.VCMBackupView;
import com.torvatec.esys.gui.vcm.view.VCMDataBackupView;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

public class VCMBackupController extends AbstractControllerTA
{

    private final VCMBackupView backupView;

    private final VCMController vcmController;

    private final VCMControllerILevel controllerILevel;

    /**
     * vcmController must not be null and must already hold its integration-level controller, since
     * both are read before the view is built.
     */
    public VCMBackupController(Frame frame, VCMController vcmController) {
        this.vcmController = vcmController;
        this.controllerILevel = vcmController.getControllerILevel();

        backupView = new VCMBackupView(frame);

        initBackupView();

        Map<IViewKey, Object> usedViews = new HashMap<IViewKey, Object>();
        usedViews.put(NameMngrVCMBackupController.Views.BACKUP_VIEW, backupView);
        usedViews.put(NameMngrVCMBackupController.Views.BACKUP_PARTNER_VIEW, backupView.getPartnerView());
        usedViews.put(NameMngrVCMBackupController.Views.BACKUP_VIN_VIEW, backupView.getVinView());
        usedViews.put(NameMngrVCMBackupController.Views.BACKUP_DATA_VIEW, backupView.getDataView());
        setGuiNames(usedViews, this);
    }

    private void initBackupView() {
        if (backupView != null) {
            backupView.setController(vcmController);
            // Save, restore, VIN copy and every read or write action on the sub-views are turned
            // on here without conditions, and this class never turns them off.
            backupView.getActionSaveData().setEnabled(true);
            backupView.getActionRestoreData().setEnabled(true);
            backupView.getVinView().setController(vcmController);
            backupView.getVinView().getActionCasToZgwVin().setEnabled(true);

            VCMDataBackupView dataView = backupView.getDataView();
            VCMBackupPartnerView partnerView = backupView.getPartnerView();
            dataView.setController(vcmController);
            dataView.getActionReadData().setEnabled(true);
            partnerView.setController(vcmController);
            partnerView.setControllerILevel(controllerILevel);
            partnerView.getActionReadData().setEnabled(true);
            partnerView.getActionReadFa().setEnabled(true);
            partnerView.getActionReadIStufe().setEnabled(true);
            partnerView.getActionWriteIStufe().setEnabled(true);
        }

    }

    public VCMBackupView getBackupView() {
        return backupView;
    }

    /**
     * Returns the main VCM view rather than backupView; the cast throws ClassCastException if that
     * view is not a JComponent.
     */
    public JComponent getView() {
        return (JComponent) vcmController.getView();
    }
}
