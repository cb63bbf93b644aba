/*
 * Gives GUI-automation names to the widgets of three file-name panels, a start/stop panel and a
 * table view. setNames fetches each view by its Views key, casts it to the concrete panel type and
 * passes each setter a name read from the property file given at construction under a fixed key
 * such as B1 or T2. The views must be obtainable through getView before setNames runs. A view of
 * the wrong type under a key throws ClassCastException partway, leaving earlier widgets named and
 * later ones not.
 */
package com.torvatec.esys.gui.automation.anflash.comfort;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.anflash.execution.view.AnflashTableView;
import com.torvatec.esys.gui.anflash.execution.view.FxStartStopPanel;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.commonfx.filehandling.FxFileNamePanel;

public class NameMngrAnflashModuleController extends AbstractGuiNameManager {

    /**
     * Hands the property file name to the base class, which may throw EsysException; this class
     * keeps no fields of its own.
     */
    public NameMngrAnflashModuleController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        FxFileNamePanel masterConfigFileHandler = (FxFileNamePanel) getView(Views.MASTER_CONFIG_FILE_HANDLER);
        masterConfigFileHandler.setIdButtonOpen(getNameFromProperty("B1"));
        masterConfigFileHandler.setIdButtonEdit(getNameFromProperty("B2"));
        masterConfigFileHandler.setIdButtonReset(getNameFromProperty("B3"));
        masterConfigFileHandler.setIdTextField(getNameFromProperty("T1"));

        // Only the text field of this panel and of the next one gets a name; their buttons are not
        // touched here.
        FxFileNamePanel faFileHandler = (FxFileNamePanel) getView(Views.FA_FILE_HANDLER);
        faFileHandler.setIdTextField(getNameFromProperty("T2"));

        FxFileNamePanel ecuConfigDirFileHandler = (FxFileNamePanel) getView(Views.ECU_CONFIG_FILE_HANDLER);
        ecuConfigDirFileHandler.setIdTextField(getNameFromProperty("T3"));

        FxStartStopPanel fxStartStopPanel = (FxStartStopPanel) getView(Views.START_STOP);
        fxStartStopPanel.setIdButtonStart(getNameFromProperty("B4"));
        fxStartStopPanel.setIdButtonStop(getNameFromProperty("B5"));

        AnflashTableView tableView = (AnflashTableView) getView(Views.TABLE);
        tableView.setIdTableView(getNameFromProperty("Ta1"));

    }

    /**
     * Keys under which the five views are fetched in setNames; each constant is looked up exactly
     * once there.
     */
    public enum Views implements IViewKey {

        MASTER_CONFIG_FILE_HANDLER,
        FA_FILE_HANDLER,
        ECU_CONFIG_FILE_HANDLER,
        START_STOP,
        TABLE;
    }



}
