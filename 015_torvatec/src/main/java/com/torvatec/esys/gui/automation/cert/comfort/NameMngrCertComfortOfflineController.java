/*
 * Gives GUI-automation names to the buttons, text fields and tab of a single offline view. The
 * view is fetched through its one Views key, and each name is read from the property file under a
 * fixed key.
 */
package com.torvatec.esys.gui.automation.cert.comfort;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.CertComfortOfflineView;

public class NameMngrCertComfortOfflineController extends AbstractGuiNameManager {

    public NameMngrCertComfortOfflineController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {

        CertComfortOfflineView certComfortOfflineView = (CertComfortOfflineView) getView(Views.CERT_COMFORT_OFFLINE_MODULE_VIEW);
        // Setters run in no key order: B7 and B8 come first, then B1 to B6 mixed with T1 and T2. A
        // new widget therefore needs a key not used below, and the used keys stop at B8.
        certComfortOfflineView.setNameWriteCbbResponseFromFileButton(getNameFromProperty("B7"));
        certComfortOfflineView.setNameCheckDataButton(getNameFromProperty("B8"));
        certComfortOfflineView.setNameGenerateCbbRequestFileButton(getNameFromProperty("B1"));
        certComfortOfflineView.setNameSendCbbRequestButton(getNameFromProperty("B4"));
        certComfortOfflineView.setNameResetJsonResponseFileButton(getNameFromProperty("B6"));
        certComfortOfflineView.setNameResetJsonCbbRequestFileButton(getNameFromProperty("B3"));
        certComfortOfflineView.setNameCbbRequestTextfield(getNameFromProperty("T1"));
        certComfortOfflineView.setNameCbbResponseTextfield(getNameFromProperty("T2"));
        certComfortOfflineView.setNameLoadCbbResponseButton(getNameFromProperty("B5"));
        certComfortOfflineView.setNameLoadCbbRequestButton(getNameFromProperty("B2"));
        // TP1 names the tab through this view's own setter, not through a separate tab-view key.
        certComfortOfflineView.setNameOfflineTab(getNameFromProperty("TP1"));

    }

    /**
     * The single key means setNames fetches and casts just one view.
     */
    public enum Views implements IViewKey {

        CERT_COMFORT_OFFLINE_MODULE_VIEW;
    }


}
