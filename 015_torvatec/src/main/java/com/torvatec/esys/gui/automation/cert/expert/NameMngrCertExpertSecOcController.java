/*
 * Names the tab, a text field and two buttons of a SecOC view for GUI automation. The tab view is
 * named directly as an AWT Component, and the rest are named through the view's setters, with
 * names read from keys TP1, B1, T1 and B2.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.CertExpertSecOcView;

import java.awt.Component;

public class NameMngrCertExpertSecOcController extends AbstractGuiNameManager {

    public NameMngrCertExpertSecOcController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {

        CertExpertSecOcView certExpertSecOcView = (CertExpertSecOcView) getView(Views.SEC_OC_VIEW);
        // Only setName is needed from the tab, so any AWT component can be registered under
        // TAB_VIEW.
        Component tabView = (Component) getView(Views.TAB_VIEW);
        tabView.setName(getNameFromProperty("TP1"));
        certExpertSecOcView.setNameSecOcReadButton(getNameFromProperty("B1"));
        certExpertSecOcView.setNameSecOcTextField(getNameFromProperty("T1"));
        certExpertSecOcView.setNameSecOcWrite(getNameFromProperty("B2"));

    }

    /**
     * SEC_OC_VIEW must map to a CertExpertSecOcView, or the cast throws before any name is set.
     */
    public enum Views implements IViewKey {
        SEC_OC_VIEW,
        TAB_VIEW;
    }


}
