/*
 * Names the tab and the single table of a read view for GUI automation, using property keys TP1
 * and Ta1.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.ReadSingleMOView;

import java.awt.Component;

public class NameMngrReadSingleMOController extends AbstractGuiNameManager {

    public NameMngrReadSingleMOController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {

        ReadSingleMOView readSingleMOView = (ReadSingleMOView) getView(Views.READ_SINGLE_MO_VIEW);
        // The tab is needed only as a java.awt.Component, whose setName takes the name directly.
        Component tabView = (Component) getView(Views.TAB_VIEW);
        tabView.setName(getNameFromProperty("TP1"));
        readSingleMOView.setNameReadSingleTable(getNameFromProperty("Ta1"));

    }

    /**
     * READ_SINGLE_MO_VIEW must map to a ReadSingleMOView for the cast to succeed.
     */
    public enum Views implements IViewKey {
        READ_SINGLE_MO_VIEW,
        TAB_VIEW;
    }


}
