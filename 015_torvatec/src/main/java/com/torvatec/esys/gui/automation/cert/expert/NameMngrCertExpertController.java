/*
 * Names the widgets of an expert module view and of its status panel for GUI automation. Both
 * views are fetched through their Views keys and cast, and each setter gets a name read from the
 * property file under a fixed key.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.CertExpertModuleView;
import com.torvatec.esys.gui.cert.view.StatusPanel;

public class NameMngrCertExpertController extends AbstractGuiNameManager {

    public NameMngrCertExpertController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        StatusPanel statusPanel = (StatusPanel) getView(Views.STATUS_PANEL);
        // The status panel takes B4 and T3, while the module view takes T1, T2 and B1 to B3, so
        // keys do not follow setter order.
        statusPanel.setNameClearButton(getNameFromProperty("B4"));
        statusPanel.setNameTextArea(getNameFromProperty("T3"));

        CertExpertModuleView certExpertModuleView = (CertExpertModuleView) getView(Views.CERT_EXPERT_MODULE_VIEW);
        certExpertModuleView.setNameVinTextField(getNameFromProperty("T2"));
        certExpertModuleView.setNameSvtFileHandlingPanel(getNameFromProperty("T1"));
        certExpertModuleView.setNameButtonGuiEdit(getNameFromProperty("B3"));
        certExpertModuleView.setNameButtonRead(getNameFromProperty("B2"));
        certExpertModuleView.setNameButtonLoadSvt(getNameFromProperty("B1"));
        certExpertModuleView.setNameCertTree(getNameFromProperty("Tr1"));
        // Tr1.M2 names the collapse item and Tr1.M1 the expand item.
        certExpertModuleView.setNameCertTreeCollapseMenuItem(getNameFromProperty("Tr1.M2"));
        certExpertModuleView.setNameCertTreeExpandMenuItem(getNameFromProperty("Tr1.M1"));
    }

    /**
     * A view under either key that is not of the type cast to in setNames throws
     * ClassCastException partway through naming.
     */
    public enum Views implements IViewKey {

        STATUS_PANEL,
        CERT_EXPERT_MODULE_VIEW;
    }



}
