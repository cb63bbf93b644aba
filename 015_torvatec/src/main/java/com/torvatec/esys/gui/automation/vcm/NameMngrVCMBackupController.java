/*
 * Names the controls of four backup views: setNames looks up each view by a Views key, casts it,
 * and passes it names fetched for short property keys, B1 to B12 plus TP1.
 */
package com.torvatec.esys.gui.automation.vcm;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.vcm.view.VCMBackupPartnerView;
import com.torvatec.esys.gui.vcm.view.VCMBackupView;
import com.torvatec.esys.gui.vcm.view.VCMDataBackupView;
import com.torvatec.esys.gui.vcm.view.VCMVinView;

public class NameMngrVCMBackupController extends AbstractGuiNameManager {

    /**
     * Only hands the property file name to the superclass, so setNames must run afterwards, once a
     * view is available under every Views key.
     */
    public NameMngrVCMBackupController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        // Keys are not assigned in view order: this view takes B3, B4 and TP1, while B1 and B2 go
        // to the data backup view at the end of the method.
        VCMBackupView vcmBackupView = (VCMBackupView) getView(Views.BACKUP_VIEW);
        vcmBackupView.setNameSaveDataButton(getNameFromProperty("B3"));
        vcmBackupView.setNameRestoreDataButton(getNameFromProperty("B4"));
        vcmBackupView.setNameBackupView(getNameFromProperty("TP1"));
        
        // The six buttons here use the consecutive keys B5 to B10, as read and write pairs for
        // data, FA and IStufe.
        VCMBackupPartnerView vcmBackupPartnerView = (VCMBackupPartnerView) getView(Views.BACKUP_PARTNER_VIEW);
        vcmBackupPartnerView.setNameReadDataButton(getNameFromProperty("B5"));
        vcmBackupPartnerView.setNameWriteDataButton(getNameFromProperty("B6"));
        vcmBackupPartnerView.setNameReadFaButton(getNameFromProperty("B7"));
        vcmBackupPartnerView.setNameWriteFaButton(getNameFromProperty("B8"));
        vcmBackupPartnerView.setNameReadIStufeButton(getNameFromProperty("B9"));
        vcmBackupPartnerView.setNameWriteIStufeButton(getNameFromProperty("B10"));
        
        VCMVinView vcmVinView = (VCMVinView) getView(Views.BACKUP_VIN_VIEW);
        vcmVinView.setNameReadVinButton(getNameFromProperty("B11"));
        vcmVinView.setNameUpdateVinButton(getNameFromProperty("B12"));
        
        VCMDataBackupView vcmDataBackupView = (VCMDataBackupView) getView(Views.BACKUP_DATA_VIEW);
        vcmDataBackupView.setNameReadDataButton(getNameFromProperty("B1"));
        vcmDataBackupView.setNameWriteDataButton(getNameFromProperty("B2"));
    }
    
    /**
     * setNames uses every constant, so each must resolve to an object of the type it is cast to
     * there.
     */
    public enum Views implements IViewKey{
        BACKUP_VIEW,
        BACKUP_PARTNER_VIEW,
        BACKUP_VIN_VIEW,
        BACKUP_DATA_VIEW
    }
}
