/*
 * Names the controls of the expert read-key-data tab: the main view's two buttons and three
 * tables, each table fetched as a KdsTableView under its own Views key.
 */
package com.torvatec.esys.gui.automation.kds.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.kds.common.view.KdsTableView;
import com.torvatec.esys.gui.kds.expert.view.KdsExpertReadKeyDataTabView;

public class NameMngrKdsExpertReadKeyDataTabController extends AbstractGuiNameManager {

    public enum Views implements IViewKey {
        CLIENT_TABLE, MASTER_TABLE, MASTER_COMPONENT_TABLE, MAIN
    }

    public NameMngrKdsExpertReadKeyDataTabController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException
    {
        KdsExpertReadKeyDataTabView main= (KdsExpertReadKeyDataTabView)getView(Views.MAIN);
        main.setNameExportButton(getNameFromProperty("B2"));
        main.setNameReadKdsButton(getNameFromProperty("B1"));

        // All three tables share the KdsTableView type, so only the Views key separates them:
        // CLIENT_TABLE gets Ta1, MASTER_TABLE Ta2 and MASTER_COMPONENT_TABLE Ta3. A swapped key
        // still casts without error and names the wrong table.
        KdsTableView client = (KdsTableView)getView(Views.CLIENT_TABLE);
        client.setNameTable(getNameFromProperty("Ta1"));

        KdsTableView master = (KdsTableView)getView(Views.MASTER_TABLE);
        master.setNameTable(getNameFromProperty("Ta2"));

        KdsTableView masterComponent = (KdsTableView)getView(Views.MASTER_COMPONENT_TABLE);
        masterComponent.setNameTable(getNameFromProperty("Ta3"));
    }
}
