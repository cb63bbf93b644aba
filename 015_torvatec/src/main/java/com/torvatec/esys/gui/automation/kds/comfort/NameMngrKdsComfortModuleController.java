/*
 * Gives automation names to the controls of four views in the comfort module. Each block in
 * setNames fetches a view by its Views key, casts it to the expected view type and hands it names
 * read through getNameFromProperty. The blocks do not depend on each other, so their order matters
 * only in that the first failing lookup or cast stops the rest, leaving later views unnamed.
 */
package com.torvatec.esys.gui.automation.kds.comfort;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.commonfx.views.StatusPanelView;
import com.torvatec.esys.gui.kds.common.view.KdsQuickCheckView;
import com.torvatec.esys.gui.kds.common.view.KdsStandardActionsView;
import com.torvatec.esys.gui.kds.common.view.KdsTreeView;

public class NameMngrKdsComfortModuleController extends AbstractGuiNameManager {

    public enum Views implements IViewKey {
        QUICK_CHECK, STATUS_PANEL, TREE, STANDARD_ACTIONS, MAIN_JFX
    }

    public NameMngrKdsComfortModuleController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException
    {
        // Each cast assumes the object registered under the key has exactly this type; a mismatch
        // throws ClassCastException before any later view gets its names.
        StatusPanelView statusPanelView = (StatusPanelView)getView(Views.STATUS_PANEL);
        statusPanelView.setNameClearButton(getNameFromProperty("B7"));
        statusPanelView.setNameTextArea(getNameFromProperty("T1"));

        KdsTreeView tree = (KdsTreeView)getView(Views.TREE);
        tree.setNameReadKdsButton(getNameFromProperty("B2"));
        tree.setNameKdsTreeView(getNameFromProperty("Tr1"));

        KdsQuickCheckView qcheck = (KdsQuickCheckView)getView(Views.QUICK_CHECK);
        qcheck.setNameQuickCheckButton(getNameFromProperty("B1"));
        qcheck.setNameQuickCheckListView(getNameFromProperty("L1"));

        KdsStandardActionsView standardView = (KdsStandardActionsView)getView(Views.STANDARD_ACTIONS);
        standardView.setNameRefurbishKdsButton(getNameFromProperty("B3"));
        standardView.setNameOpModeAuditButton(getNameFromProperty("B4"));
        standardView.setNameOpModeOpenButton(getNameFromProperty("B5"));
        standardView.setNameOpModeNormalButton(getNameFromProperty("B6"));
    }
}
