/*
 * Names the tab, the table and a reset button of a write view for GUI automation, with names read
 * from keys TP1, Ta1 and B1.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.WriteSingleMOView;

import java.awt.Component;

public class NameMngrWriteSingleMOController extends AbstractGuiNameManager {

    public NameMngrWriteSingleMOController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {

        WriteSingleMOView writeSingleMOView = (WriteSingleMOView) getView(Views.WRITE_SINGLE_MO_VIEW);
        Component tabView = (Component) getView(Views.TAB_VIEW);
        // The tab is named through java.awt.Component.setName, so any AWT component registered
        // under TAB_VIEW works.
        tabView.setName(getNameFromProperty("TP1"));
        writeSingleMOView.setNameWriteSingleTable(getNameFromProperty("Ta1"));
        writeSingleMOView.setNameResetTableButton(getNameFromProperty("B1"));
    }

    /**
     * Both keys are fetched and cast before naming, so a wrong type under either names nothing.
     */
    public enum Views implements IViewKey {

        WRITE_SINGLE_MO_VIEW,
        TAB_VIEW;
    }


}
