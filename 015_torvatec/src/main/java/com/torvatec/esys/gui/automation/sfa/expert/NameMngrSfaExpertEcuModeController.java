/*
 * Names the expert ECU mode tab and the controls on its view from the property file passed in.
 * setNames fetches both views first, names the TAB component directly and then hands grouped keys
 * to the view's panel setters, which take their names by position.
 */
package com.torvatec.esys.gui.automation.sfa.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.sfa.view.SfaExpertEcuModeView;

import java.awt.Component;

public class NameMngrSfaExpertEcuModeController extends AbstractGuiNameManager {

    public NameMngrSfaExpertEcuModeController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    public enum View implements IViewKey {
        ECU_MODE_VIEW,
        TAB;
    }

    @Override
    public void setNames() throws EsysException {
        final SfaExpertEcuModeView view = (SfaExpertEcuModeView) getView(View.ECU_MODE_VIEW);
        final Component tab = (Component) getView(View.TAB);
        tab.setName(getNameFromProperty("TP1"));
        // Arguments are positional: B1 goes to the first parameter and B7 to the second, so
        // reordering them swaps the two button names.
        view.setCommonButtonNames(getNameFromProperty("B1"), getNameFromProperty("B7"));
        view.setOnlinePanelNames(getNameFromProperty("B2"), getNameFromProperty("B3"));
        view.setFileHandlingNames(getNameFromProperty("T1"), getNameFromProperty("B4"), getNameFromProperty("B5"));
        view.setOfflinePanelNames(getNameFromProperty("T2"), getNameFromProperty("B6"));

    }
}
