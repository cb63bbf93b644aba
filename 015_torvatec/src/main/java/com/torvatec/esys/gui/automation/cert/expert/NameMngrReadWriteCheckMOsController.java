/*
 * Names the tab and twenty-two widgets of a combined read, write and check view for GUI
 * automation. The tab view is named as an AWT Component through setName. The view's setters each
 * receive a name read from the property file under a fixed key. Button keys run from B1 to B15 and
 * text-field keys from T1 to T6, with one check box, C1. Both views are fetched and cast before
 * any name is set.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.ReadWriteCheckMOsView;

import java.awt.Component;

public class NameMngrReadWriteCheckMOsController extends AbstractGuiNameManager {

    public NameMngrReadWriteCheckMOsController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        ReadWriteCheckMOsView readWriteCheckMOsView = (ReadWriteCheckMOsView) getView(Views.READ_WRITE_CHECK_MOS_VIEW);
        Component tabView = (Component) getView(Views.TAB_VIEW);
        tabView.setName(getNameFromProperty("TP1"));
        // Each list group calls its reset setter first, yet the keys put the open button first: B1
        // opens and B2 resets the blacklist, and B3 opens and B4 resets the whitelist.
        readWriteCheckMOsView.setNameResetBlacklistButton(getNameFromProperty("B2"));
        readWriteCheckMOsView.setNameBlacklistTextField(getNameFromProperty("T1"));
        readWriteCheckMOsView.setNameBlacklistOpenButton(getNameFromProperty("B1"));
        readWriteCheckMOsView.setNameResetWhitelistButton(getNameFromProperty("B4"));
        readWriteCheckMOsView.setNameWhitelistTextField(getNameFromProperty("T2"));
        readWriteCheckMOsView.setNameWhitelistOpenButton(getNameFromProperty("B3"));
        readWriteCheckMOsView.setNameEnableRestbusSimulationCheckBox(getNameFromProperty("C1"));
        // From here keys rise in setter order. T3 goes with B5 and B6, then B7, then T4 with B8
        // and B9, B10 and B11, T5, B12, and T6 with B13 to B15.
        readWriteCheckMOsView.setNameSecOCKeysTexField(getNameFromProperty("T3"));
        readWriteCheckMOsView.setNameSecOCKeysOpenButton(getNameFromProperty("B5"));
        readWriteCheckMOsView.setNameSecOCKeysResetButton(getNameFromProperty("B6"));
        readWriteCheckMOsView.setNameWriteAllAtOneOnlineButton(getNameFromProperty("B7"));
        readWriteCheckMOsView.setNameCbbResponseTextField(getNameFromProperty("T4"));
        readWriteCheckMOsView.setNameLoadCbbResponseButton(getNameFromProperty("B8"));
        readWriteCheckMOsView.setNameResetCbbResponseJsonFileButton(getNameFromProperty("B9"));
        readWriteCheckMOsView.setNameWriteCbbResponseFromFileButton(getNameFromProperty("B10"));
        readWriteCheckMOsView.setNameCheckDataButton(getNameFromProperty("B11"));
        // Only the retries text field's name is set here; its content is not touched.
        readWriteCheckMOsView.setNameCertCheckRetriesTextField(getNameFromProperty("T5"));
        readWriteCheckMOsView.setNameGenerateCbbRequestFileButton(getNameFromProperty("B12"));
        readWriteCheckMOsView.setNameCbbRequestTextfield(getNameFromProperty("T6"));
        readWriteCheckMOsView.setNameLoadCbbRequestButton(getNameFromProperty("B13"));
        readWriteCheckMOsView.setNameResetCbbRequestJsonFileButton(getNameFromProperty("B14"));
        readWriteCheckMOsView.setNameSendCbbRequestButton(getNameFromProperty("B15"));

    }

    /**
     * READ_WRITE_CHECK_MOS_VIEW must map to a ReadWriteCheckMOsView and TAB_VIEW to a
     * java.awt.Component.
     */
    public enum Views implements IViewKey {

        READ_WRITE_CHECK_MOS_VIEW,
        TAB_VIEW;
    }


}
