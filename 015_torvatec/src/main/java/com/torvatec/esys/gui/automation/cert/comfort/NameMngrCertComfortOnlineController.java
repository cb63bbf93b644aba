/*
 * Names the two buttons and the tab of a single online view for GUI automation. The view is
 * fetched through its only Views key, and the names are read from the property file under B1, B2
 * and TP1.
 */
package com.torvatec.esys.gui.automation.cert.comfort;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.CertComfortOnlineView;

public class NameMngrCertComfortOnlineController extends AbstractGuiNameManager {

    public NameMngrCertComfortOnlineController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {

        CertComfortOnlineView certComfortOnlineView = (CertComfortOnlineView) getView(Views.CERT_COMFORT_ONLINE_MODULE_VIEW);
        certComfortOnlineView.setNameWriteAllAtOneOnlineButton(getNameFromProperty("B1"));
        certComfortOnlineView.setNameCheckDataButton(getNameFromProperty("B2"));
        certComfortOnlineView.setNameOnlineTab(getNameFromProperty("TP1"));


    }

    /**
     * The view behind this key must be a CertComfortOnlineView, or the cast in setNames throws
     * before any name is set.
     */
    public enum Views implements IViewKey {

        CERT_COMFORT_ONLINE_MODULE_VIEW;
    }


}
