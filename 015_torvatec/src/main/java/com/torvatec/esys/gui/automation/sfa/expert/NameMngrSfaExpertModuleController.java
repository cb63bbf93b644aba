/*
 * Assigns component names to the expert SFA module screen's widgets from the property file handed
 * to the constructor. setNames takes the SFA view, the SVT file handling panel, the SVT tree view
 * and the status panel in turn, casts each one to its concrete type and passes getNameFromProperty
 * results to its naming setters. A missing view (null) or one of the wrong type stops setNames
 * with an exception at that panel, and panels handled earlier keep their names.
 */
package com.torvatec.esys.gui.automation.sfa.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.StatusPanel;
import com.torvatec.esys.gui.component.ReadFileNamePanel;
import com.torvatec.esys.gui.sfa.view.CommonSfaModuleView;
import com.torvatec.esys.gui.sfa.view.tree.SfaTreeView;

public class NameMngrSfaExpertModuleController extends AbstractGuiNameManager {

    /**
     * Passes the property filename to AbstractGuiNameManager; an EsysException from there
     * propagates to the caller.
     */
    public NameMngrSfaExpertModuleController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    public enum View implements IViewKey {
        SFA_VIEW,
        SVT_FILE_HANDLING,
        SVT_TREE_VIEW,
        STATUS_PANEL;
    }

    @Override
    public void setNames() throws EsysException {
        //SFA view
        CommonSfaModuleView commonSfaModuleView = (CommonSfaModuleView) getView(View.SFA_VIEW);
        // Same keys and setters as NameMngrSfaComfortModuleController, kept separately in each
        // file.
        commonSfaModuleView.setNameVinTextfield(getNameFromProperty("T2"));
        commonSfaModuleView.setNameReadVinButton(getNameFromProperty("B4"));

        //SVT file handling panel
        final ReadFileNamePanel svtFileHandlingPanel = (ReadFileNamePanel) getView(View.SVT_FILE_HANDLING);
        svtFileHandlingPanel.setNameTextfield(getNameFromProperty("T1"));
        svtFileHandlingPanel.setNameButtonOpen(getNameFromProperty("B1"));
        svtFileHandlingPanel.setNameButtonRead(getNameFromProperty("B2"));
        svtFileHandlingPanel.setNameButtonGuiEdit(getNameFromProperty("B3"));

        //SVT tree view
        final SfaTreeView sfaTreeView = (SfaTreeView) getView(View.SVT_TREE_VIEW);
        sfaTreeView.setNameTreeView(getNameFromProperty("Tr1"));
        sfaTreeView.setNameExpandMenuItem(getNameFromProperty("Tr1.M1"));
        sfaTreeView.setNameCollapseMenuItem(getNameFromProperty("Tr1.M2"));

        //Status panel
        final StatusPanel statusPanel = (StatusPanel) getView(View.STATUS_PANEL);
        statusPanel.setNameClearButton(getNameFromProperty("B5"));
        statusPanel.setNameTextArea(getNameFromProperty("T3"));
    }
}
