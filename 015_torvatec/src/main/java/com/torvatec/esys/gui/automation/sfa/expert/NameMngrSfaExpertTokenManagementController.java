/*
 * Names the expert token management tab, the controls on its request, send, read and delete
 * panels, and a verify button, from the property file given to the constructor. The tab is named
 * first, then TOKEN_VIEW is cast and each panel setter receives its names in parameter order.
 * Button keys run from B1 to B12 across the calls, with none repeated.
 */
package com.torvatec.esys.gui.automation.sfa.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.sfa.view.SfaExpertTokenManagementView;

import java.awt.Component;

public class NameMngrSfaExpertTokenManagementController extends AbstractGuiNameManager {

    /**
     * An EsysException from the superclass constructor propagates to the caller.
     */
    public NameMngrSfaExpertTokenManagementController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    public enum View implements IViewKey {
        TOKEN_VIEW,
        TAB;
    }

    @Override
    public void setNames() throws EsysException {
        final Component tab = (Component) getView(View.TAB);
        tab.setName(getNameFromProperty("TP1"));
        final SfaExpertTokenManagementView view = (SfaExpertTokenManagementView) getView(View.TOKEN_VIEW);

        view.setRequestCreatePanelNames(getNameFromProperty("C1"), getNameFromProperty("B1"), getNameFromProperty("B2"), getNameFromProperty("B3"));
        view.setSendRequestPanelNames(getNameFromProperty("T1"), getNameFromProperty("B4"), getNameFromProperty("B5"), getNameFromProperty("B6"));
        view.setReadPanelNames(getNameFromProperty("B7"), getNameFromProperty("B8"), getNameFromProperty("B9"));
        view.setDeletePanelNames(getNameFromProperty("B10"), getNameFromProperty("B11"));
        view.setVerifyButtonName(getNameFromProperty("B12"));
    }
}
