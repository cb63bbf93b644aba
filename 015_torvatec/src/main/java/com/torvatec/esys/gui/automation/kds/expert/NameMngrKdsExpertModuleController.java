/*
 * Names the expert module's tab headers, its status panel and its quick-check view, each fetched
 * by Views key through getView and filled with values from getNameFromProperty.
 */
package com.torvatec.esys.gui.automation.kds.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.commonfx.views.StatusPanelView;
import com.torvatec.esys.gui.kds.common.view.KdsQuickCheckView;

import javafx.collections.ObservableList;
import javafx.scene.control.Tab;

public class NameMngrKdsExpertModuleController extends AbstractGuiNameManager {

    public enum Views implements IViewKey {
        STATUS_PANEL, QUICK_CHECK, TABS
    }

    public NameMngrKdsExpertModuleController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException
    {
        // The cast checks only that the object is an ObservableList; the Tab element type is
        // unchecked, so a wrong element fails later, at its setId call. The list must hold at
        // least four entries or get(3) throws IndexOutOfBoundsException; keys TP1 to TP4 follow
        // list positions 0 to 3.
        ObservableList<Tab> tabs = (ObservableList< Tab >)getView(Views.TABS);
        tabs.get(0).setId(getNameFromProperty("TP1"));
        tabs.get(1).setId(getNameFromProperty("TP2"));
        tabs.get(2).setId(getNameFromProperty("TP3"));
        tabs.get(3).setId(getNameFromProperty("TP4"));

        StatusPanelView statusPanelView = (StatusPanelView)getView(Views.STATUS_PANEL);
        statusPanelView.setNameClearButton(getNameFromProperty("B2"));
        statusPanelView.setNameTextArea(getNameFromProperty("T1"));

        KdsQuickCheckView qcheck = (KdsQuickCheckView)getView(Views.QUICK_CHECK);
        qcheck.setNameQuickCheckButton(getNameFromProperty("B1"));
        qcheck.setNameQuickCheckListView(getNameFromProperty("L1"));
    }
}
