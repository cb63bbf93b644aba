/*
 * Names the expert LCS tab and the controls on its four panels from the property file given to the
 * constructor. The TAB component is fetched and named before LCS_VIEW is cast, so a failing cast
 * still leaves the tab named. Each panel setter takes its names by parameter position.
 */
package com.torvatec.esys.gui.automation.sfa.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.sfa.view.SfaExpertLcsView;

import java.awt.Component;

public class NameMngrSfaExpertLcsController extends AbstractGuiNameManager {

    public NameMngrSfaExpertLcsController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    public enum View implements IViewKey {
        LCS_VIEW,
        TAB;
    }

    @Override
    public void setNames() throws EsysException {
        final Component tab = (Component) getView(View.TAB);
        tab.setName(getNameFromProperty("TP1"));
        final SfaExpertLcsView view = (SfaExpertLcsView) getView(View.LCS_VIEW);

        view.setNamingLcsReadPanel(getNameFromProperty("T1"), getNameFromProperty("Co1"), getNameFromProperty("B1"));
        view.setNamingSetLcsPanel(getNameFromProperty("C1"));
        // Four names go in as T2, T3, Co2, then B2, and the setter's parameter order decides which
        // widget receives each one.
        view.setNamingSetLcsViaDiagnosisPanel(getNameFromProperty("T2"), getNameFromProperty("T3"), getNameFromProperty("Co2"), getNameFromProperty("B2"));
        view.setNamingSetLcsViaTokenPanel(getNameFromProperty("T4"), getNameFromProperty("B3"), getNameFromProperty("B4"), getNameFromProperty("B5"));
    }
}
