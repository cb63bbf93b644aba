/*
 * Assigns names to the controls of three views: setNames fetches each view by a Views key, casts
 * it to its concrete type, and passes each setter the string getNameFromProperty returns for a
 * short key such as B4 or T1.
 */
package com.torvatec.esys.gui.automation.tsl;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.component.TextView;
import com.torvatec.esys.gui.tsl.TSLView;

public class NameMngrTSLController extends AbstractGuiNameManager {

    /**
     * The property file name is forwarded to the superclass; no names are applied here, only later
     * when setNames runs.
     */
    public NameMngrTSLController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        // The cast throws ClassCastException if the object stored under TSL_VIEW is not a TSLView;
        // the same holds for every later lookup, and names already set before a failure stay set.
        TSLView tslView = (TSLView) getView(Views.TSL_VIEW);
        tslView.setNameButtonUpdate(getNameFromProperty("B4"));
        tslView.setNameButtonMsmStatus(getNameFromProperty("B5"));
        tslView.setNameCheckMsmSystemInit(getNameFromProperty("B6"));

        ReadFileNamePanel readFileNamePanel = (ReadFileNamePanel) getView(Views.FILENAME_VIEW);
        readFileNamePanel.setNameButtonOpen(getNameFromProperty("B1"));
        readFileNamePanel.setNameButtonRead(getNameFromProperty("B2"));
        readFileNamePanel.setNameButtonGuiEdit(getNameFromProperty("B3"));
        readFileNamePanel.setNameTextfield(getNameFromProperty("T1"));

        TextView log = (TextView) getView(Views.LOG_VIEW);
        log.setNameLogTextfield(getNameFromProperty("T2"));
    }
    
    public enum Views implements IViewKey {
        TSL_VIEW,
        FILENAME_VIEW,
        LOG_VIEW
    }
}
