/*
 * Names every control on the offline comfort SFA view from entries in the property file given to
 * the constructor. setNames casts the OFFLINE_VIEW object to SfaComfortOfflineView and calls one
 * naming setter per control, each fed by getNameFromProperty with a short key. The view itself is
 * also named, through setName with TP1. setNames fetches only OFFLINE_VIEW, and TAB_VIEW is
 * declared in Views but not read here.
 */
package com.torvatec.esys.gui.automation.sfa.comfort;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.sfa.view.SfaComfortOfflineView;

public class NameMngrSfaComfortOfflineController extends AbstractGuiNameManager {

    /**
     * Any EsysException from the superclass constructor propagates to the caller.
     */
    public NameMngrSfaComfortOfflineController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }
    
    public enum Views implements IViewKey {
        OFFLINE_VIEW,
        TAB_VIEW
    }
    
    @Override
    public void setNames() throws EsysException {
        // tab panel
        SfaComfortOfflineView offlineView = (SfaComfortOfflineView) getView(Views.OFFLINE_VIEW);
        // setName names the view component itself, while the expert managers name a separately
        // fetched TAB component.
        offlineView.setName(getNameFromProperty("TP1"));
        offlineView.setNameReadEcuModeButton(getNameFromProperty("B1"));
        offlineView.setNameCreateReqEngModeButton(getNameFromProperty("B2"));
        offlineView.setNameCreateReqPlantModeButton(getNameFromProperty("B3"));
        offlineView.setNameFieldModeButton(getNameFromProperty("B4"));
        offlineView.setNameTextFieldEcuModeFilePanel(getNameFromProperty("T1"));
        offlineView.setNameLoadButtonEcuModeFilePanel(getNameFromProperty("B5"));
        offlineView.setNameResetJsonEcuTokenFileButton(getNameFromProperty("B6"));
        offlineView.setNameEcuModeTextField(getNameFromProperty("T2"));
        offlineView.setNameWriteEcuModeButton(getNameFromProperty("B7"));
        offlineView.setNameReadSfaStatusButton(getNameFromProperty("B8"));
        offlineView.setNameCreateReqPkgForOrderButton(getNameFromProperty("B9"));
        // Key numbers do not follow call order: B10 comes after C1 and T3, so find a key by its
        // setter rather than by counting calls.
        offlineView.setNameDeleteTokensOfflineCheckBox(getNameFromProperty("C1"));
        offlineView.setNameTextFieldSfaTokenFileNamePanel(getNameFromProperty("T3"));
        offlineView.setNameLoadButtonSfaTokenFileNamePanel(getNameFromProperty("B10"));
        offlineView.setNameResetJsonSfaTokenFileButton(getNameFromProperty("B11"));
        offlineView.setNameWriteSecureTokenButton(getNameFromProperty("B12"));
    }
}
