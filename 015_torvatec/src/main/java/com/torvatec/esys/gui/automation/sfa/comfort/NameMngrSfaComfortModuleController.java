/*
 * Assigns component names to the widgets of a comfort SFA module screen, reading each name with
 * getNameFromProperty from the property file handed to the constructor. setNames fetches four
 * views by their Views key, casts each one to its concrete panel type and passes the looked-up
 * strings to that panel's naming setters. Each key must resolve through getView to an object of
 * the cast type before setNames runs. A wrong type throws ClassCastException part way through,
 * which leaves the panels handled earlier already named.
 */
package com.torvatec.esys.gui.automation.sfa.comfort;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.StatusPanel;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.sfa.view.CommonSfaModuleView;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;

public class NameMngrSfaComfortModuleController extends AbstractGuiNameManager {

    /**
     * Passes the property filename to AbstractGuiNameManager; an EsysException raised there
     * propagates, so the constructor returns no instance.
     */
    public NameMngrSfaComfortModuleController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    /**
     * Keys given to getView, one for each panel that setNames names.
     */
    public enum Views implements IViewKey {
        SFA_VIEW,
        SVT_FILE_HANDLING,
        SVT_TREE_VIEW,
        STATUS_PANEL,
    }

    @Override
    public void setNames() throws EsysException {
        //SFA view
        CommonSfaModuleView commonSfaModuleView = (CommonSfaModuleView) getView(Views.SFA_VIEW);
        // These keys and setters match NameMngrSfaExpertModuleController line for line, and
        // editing one file does not change the other.
        commonSfaModuleView.setNameVinTextfield(getNameFromProperty("T2"));
        commonSfaModuleView.setNameReadVinButton(getNameFromProperty("B4"));

        //SVT file handling panel
        ReadFileNamePanel svtFileHandlingPanel = (ReadFileNamePanel) getView(Views.SVT_FILE_HANDLING);
        svtFileHandlingPanel.setNameTextfield(getNameFromProperty("T1"));
        svtFileHandlingPanel.setNameButtonOpen(getNameFromProperty("B1"));
        svtFileHandlingPanel.setNameButtonRead(getNameFromProperty("B2"));
        svtFileHandlingPanel.setNameButtonGuiEdit(getNameFromProperty("B3"));

        //SVT tree view
        SfaTreeView sfaTreeView = (SfaTreeView) getView(Views.SVT_TREE_VIEW);
        // Tr1.M1 and Tr1.M2 are passed to getNameFromProperty as literal keys, dots included.
        sfaTreeView.setNameTreeView(getNameFromProperty("Tr1"));
        sfaTreeView.setNameExpandMenuItem(getNameFromProperty("Tr1.M1"));
        sfaTreeView.setNameCollapseMenuItem(getNameFromProperty("Tr1.M2"));

        //Status panel
        StatusPanel statusPanel = (StatusPanel) getView(Views.STATUS_PANEL);
        statusPanel.setNameClearButton(getNameFromProperty("B5"));
        statusPanel.setNameTextArea(getNameFromProperty("T3"));
    }
}
