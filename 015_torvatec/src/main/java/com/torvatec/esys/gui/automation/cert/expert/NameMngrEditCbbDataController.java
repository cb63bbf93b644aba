/*
 * Names the tab and twelve widgets of a view for editing CBB data, for GUI automation. The tab
 * view is named as an AWT Component. The view's setters receive names read from the property file
 * under fixed keys.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.EditCbbDataView;

import java.awt.Component;

public class NameMngrEditCbbDataController extends AbstractGuiNameManager {

    public NameMngrEditCbbDataController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {

        EditCbbDataView editCbbDataView = (EditCbbDataView) getView(Views.EDIT_CBB_DATA_VIEW);
        Component tabView = (Component) getView(Views.TAB_VIEW);
        tabView.setName(getNameFromProperty("TP1"));
        // Keys follow setter order here. T1 goes with B1 and B2, then B3, then T2 with B4 and B5,
        // so each of the two file groups pairs one text field with an open and a reset button.
        editCbbDataView.setNameExtractObjectsTextField(getNameFromProperty("T1"));
        editCbbDataView.setNameExtractObjectsOpenButton(getNameFromProperty("B1"));
        editCbbDataView.setNameExtractObjectsResetButton(getNameFromProperty("B2"));
        editCbbDataView.setNameExtractBindingsButton(getNameFromProperty("B3"));
        editCbbDataView.setNameDeleteRoleTextField(getNameFromProperty("T2"));
        editCbbDataView.setNameDeleteRoleOpenButton(getNameFromProperty("B4"));
        editCbbDataView.setNameDeleteRoleResetButton(getNameFromProperty("B5"));
        // Co1 and Ta1 are the only combo-box and table keys; B8 is the highest button key in use.
        editCbbDataView.setNameCertRoleComboBox(getNameFromProperty("Co1"));
        editCbbDataView.setNameDeleteRoleButton(getNameFromProperty("B6"));
        editCbbDataView.setNameResetTableDataButton(getNameFromProperty("B7"));
        editCbbDataView.setNameCbbRequestFileTable(getNameFromProperty("Ta1"));
        editCbbDataView.setNameGenerateCSRButton(getNameFromProperty("B8"));
    }

    /**
     * Both views are fetched and cast before naming starts, so a wrong type under either key names
     * nothing.
     */
    public enum Views implements IViewKey {

        EDIT_CBB_DATA_VIEW,
        TAB_VIEW;
    }


}
