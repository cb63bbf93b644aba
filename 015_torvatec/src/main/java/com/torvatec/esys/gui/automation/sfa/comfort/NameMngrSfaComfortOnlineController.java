/*
 * Names the online comfort SFA view and its controls from the property file given to the
 * constructor. setNames fetches ONLINE_VIEW, casts it to SfaComfortOnlineView, names the view
 * itself with TP1 and then names each button and the check box.
 */
package com.torvatec.esys.gui.automation.sfa.comfort;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.sfa.view.SfaComfortOnlineView;

public class NameMngrSfaComfortOnlineController extends AbstractGuiNameManager {

    public NameMngrSfaComfortOnlineController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    public enum Views implements IViewKey {
        ONLINE_VIEW,
        TAB_VIEW
    }

    @Override
    public void setNames() throws EsysException {

        SfaComfortOnlineView onlineView = (SfaComfortOnlineView) getView(Views.ONLINE_VIEW);
        onlineView.setName(getNameFromProperty("TP1"));
        onlineView.setNameDeleteTokensOnlineCheckBox(getNameFromProperty("C1"));
        // Keys are not assigned in call order: engineering mode gets B2, plant mode B3 and field
        // mode B4, while read ECU mode, set later, gets B1.
        onlineView.setNameEngineeringModeButton(getNameFromProperty("B2"));
        onlineView.setNameFieldModeButton(getNameFromProperty("B4"));
        onlineView.setNamePlantModeButton(getNameFromProperty("B3"));
        onlineView.setNameReadEcuModeButton(getNameFromProperty("B1"));
        onlineView.setNameReadSfaStatusButton(getNameFromProperty("B5"));
        onlineView.setNameWriteSecureTokenButton(getNameFromProperty("B6"));
    }
}
