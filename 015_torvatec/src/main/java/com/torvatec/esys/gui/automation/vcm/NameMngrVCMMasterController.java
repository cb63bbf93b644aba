/*
 * Names the action buttons of the VCM master views: setNames takes seven views by Views key, casts
 * each, and applies names fetched for keys B1 to B10 and TP1. The B keys run in the order the
 * views are handled.
 */
package com.torvatec.esys.gui.automation.vcm;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.vcm.view.VCMEcuExchangeView;
import com.torvatec.esys.gui.vcm.view.VCMFaFpVinMasterView;
import com.torvatec.esys.gui.vcm.view.VCMIStufeMasterView;
import com.torvatec.esys.gui.vcm.view.VCMMasterView;
import com.torvatec.esys.gui.vcm.view.VCMSvtIstView;
import com.torvatec.esys.gui.vcm.view.VCMSvtSollView;
import com.torvatec.esys.gui.vcm.view.VCMVinView;

public class NameMngrVCMMasterController extends AbstractGuiNameManager {

    /**
     * Passes the property file name to the superclass; names are applied only when setNames runs.
     */
    public NameMngrVCMMasterController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        VCMFaFpVinMasterView vcmFaFpVinMasterView = (VCMFaFpVinMasterView) getView(Views.FAFPVIN_MASTER_VIEW);
        vcmFaFpVinMasterView.setNameReadButton(getNameFromProperty("B1"));
        vcmFaFpVinMasterView.setNameWriteButton(getNameFromProperty("B2"));
        
        VCMIStufeMasterView vcmIStufeMasterView = (VCMIStufeMasterView) getView(Views.ISTUFE_MASTER_VIEW);
        vcmIStufeMasterView.setNameReadButton(getNameFromProperty("B3"));
        vcmIStufeMasterView.setNameWriteButton(getNameFromProperty("B4"));
        
        VCMEcuExchangeView vcmEcuExchangeView = (VCMEcuExchangeView) getView(Views.ECUEXCHANGE_MASTER_VIEW);
        vcmEcuExchangeView.setNameRecognizeExchangedEcuButton(getNameFromProperty("B5"));
        
        // Here the write button takes the lower key, B6, and read takes B7, the reverse of the
        // read-then-write pairs above.
        VCMSvtSollView vcmSvtSollView = (VCMSvtSollView) getView(Views.SVTSOLL_MASTER_VIEW);
        vcmSvtSollView.setNameWriteButton(getNameFromProperty("B6"));
        vcmSvtSollView.setNameReadButton(getNameFromProperty("B7"));
        
        // This view names a generate button instead of a write button, with B8 coming before its
        // read button B9.
        VCMSvtIstView vcmSvtIstView = (VCMSvtIstView) getView(Views.SVTIST_MASTER_VIEW);
        vcmSvtIstView.setNameGenerateButton(getNameFromProperty("B8"));
        vcmSvtIstView.setNameReadButton(getNameFromProperty("B9"));
        
        VCMVinView vcmVinView = (VCMVinView) getView(Views.VIN_MASTER_VIEW);
        vcmVinView.setNameReadVinButton(getNameFromProperty("B10"));
        
        // The master view gets TP1, the only key outside the B series in this method.
        VCMMasterView vcmMasterView = (VCMMasterView) getView(Views.VCM_MASTER_VIEW);
        vcmMasterView.setNameMasterView(getNameFromProperty("TP1"));
    }
    
    /**
     * All seven constants are used by setNames, so each must resolve to an object of its cast
     * type.
     */
    public enum Views implements IViewKey{
        FAFPVIN_MASTER_VIEW,
        ISTUFE_MASTER_VIEW,
        ECUEXCHANGE_MASTER_VIEW,
        SVTSOLL_MASTER_VIEW,
        SVTIST_MASTER_VIEW,
        VIN_MASTER_VIEW,
        VCM_MASTER_VIEW
    }
}
