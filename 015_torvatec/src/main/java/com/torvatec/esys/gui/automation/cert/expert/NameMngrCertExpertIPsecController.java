/*
 * Names the tab and three buttons of an IPsec view for GUI automation. The tab view is named
 * directly as an AWT Component, and the buttons are named through the view's setters. All names
 * come from property keys TP1 and B1 to B3.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.CertExpertIPsecView;

import java.awt.Component;

public class NameMngrCertExpertIPsecController extends AbstractGuiNameManager {

    public NameMngrCertExpertIPsecController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {

        CertExpertIPsecView certExpertIPsecView = (CertExpertIPsecView) getView(Views.IP_SEC_VIEW);
        // The IPsec view is cast before the tab is named, so a wrong type under IP_SEC_VIEW leaves
        // even the tab unnamed.
        Component tabView = (Component) getView(Views.TAB_VIEW);
        tabView.setName(getNameFromProperty("TP1"));
        certExpertIPsecView.setNameActivateIPsecButton(getNameFromProperty("B1"));
        certExpertIPsecView.setNameDeactivateIPsecButton(getNameFromProperty("B2"));
        certExpertIPsecView.setNameLockIPsecButton(getNameFromProperty("B3"));


    }

    /**
     * IP_SEC_VIEW must map to a CertExpertIPsecView and TAB_VIEW to any java.awt.Component.
     */
    public enum Views implements IViewKey {
        IP_SEC_VIEW,
        TAB_VIEW;
    }


}
