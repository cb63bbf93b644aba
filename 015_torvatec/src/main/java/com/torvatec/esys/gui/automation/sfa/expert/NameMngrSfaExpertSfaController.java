/*
 * Names the expert SFA tab, the controls on its online and offline panels and a read button, from
 * the property file handed to the constructor. The tab is named before SFA_VIEW is cast, and each
 * panel setter takes its names in parameter order.
 */
package com.torvatec.esys.gui.automation.sfa.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.sfa.view.SfaExpertSfaView;

import java.awt.Component;

public class NameMngrSfaExpertSfaController extends AbstractGuiNameManager {

    public NameMngrSfaExpertSfaController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    public enum View implements IViewKey {
        SFA_VIEW,
        TAB;
    }

    @Override
    public void setNames() throws EsysException {
        final Component tab = (Component) getView(View.TAB);
        tab.setName(getNameFromProperty("TP1"));
        final SfaExpertSfaView view = (SfaExpertSfaView) getView(View.SFA_VIEW);

        view.setOnlinePanelNames(getNameFromProperty("C1"), getNameFromProperty("C2"), getNameFromProperty("B1"));
        // The offline panel takes five names in this order: C3, T1, then B2 to B4.
        view.setOfflinePanelNames(getNameFromProperty("C3"), getNameFromProperty("T1"), getNameFromProperty("B2"), getNameFromProperty("B3"), getNameFromProperty("B4"));
        view.setReadSFAButtonName(getNameFromProperty("B5"));
    }
}
