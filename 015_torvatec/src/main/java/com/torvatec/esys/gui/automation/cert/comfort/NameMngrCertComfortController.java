/*
 * Names the widgets of a comfort module view and of its status panel for GUI automation. Both
 * views are fetched through their Views keys and cast, and each setter gets a name read from the
 * property file under a fixed key.
 */
package com.torvatec.esys.gui.automation.cert.comfort;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.CertComfortModuleView;
import com.torvatec.esys.gui.cert.view.StatusPanel;

public class NameMngrCertComfortController extends AbstractGuiNameManager {

    public NameMngrCertComfortController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        StatusPanel statusPanel = (StatusPanel) getView(Views.STATUS_PANEL);
        // Keys are not handed out in setter order: the status panel takes B4 and T3, while the
        // module view takes T1, T2 and B1 to B3. Each key still maps to exactly one widget.
        statusPanel.setNameClearButton(getNameFromProperty("B4"));
        statusPanel.setNameTextArea(getNameFromProperty("T3"));

        CertComfortModuleView certComfortModuleView = (CertComfortModuleView) getView(Views.CERT_COMFORT_MODULE_VIEW);
        certComfortModuleView.setNameVinTextField(getNameFromProperty("T2"));
        certComfortModuleView.setNameSvtFileHandlingPanel(getNameFromProperty("T1"));
        certComfortModuleView.setNameButtonGuiEdit(getNameFromProperty("B3"));
        certComfortModuleView.setNameButtonRead(getNameFromProperty("B2"));
        certComfortModuleView.setNameButtonLoadSvt(getNameFromProperty("B1"));
        certComfortModuleView.setNameCertTree(getNameFromProperty("Tr1"));
        // Tr1.M2 names the collapse item and Tr1.M1 the expand item, the reverse of the order the
        // setters are called in.
        certComfortModuleView.setNameCertTreeCollapseMenuItem(getNameFromProperty("Tr1.M2"));
        certComfortModuleView.setNameCertTreeExpandMenuItem(getNameFromProperty("Tr1.M1"));
    }

    /**
     * A view under either key that is not of the type cast to in setNames throws
     * ClassCastException before the remaining widgets are named.
     */
    public enum Views implements IViewKey {

        STATUS_PANEL,
        CERT_COMFORT_MODULE_VIEW;
    }


}
