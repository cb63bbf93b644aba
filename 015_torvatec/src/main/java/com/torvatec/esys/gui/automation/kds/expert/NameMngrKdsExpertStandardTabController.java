/*
 * Names the controls of the expert standard tab: a KDS tree view and the standard-actions view,
 * each looked up by Views key, cast and given values from getNameFromProperty.
 */
package com.torvatec.esys.gui.automation.kds.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.kds.common.view.KdsStandardActionsView;
import com.torvatec.esys.gui.kds.common.view.KdsTreeView;

public class NameMngrKdsExpertStandardTabController extends AbstractGuiNameManager {

    public enum Views implements IViewKey {
        TREE, STANDARD
    }

    public NameMngrKdsExpertStandardTabController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames()throws EsysException
    {
        KdsTreeView tree = (KdsTreeView)getView(Views.TREE);
        tree.setNameReadKdsButton(getNameFromProperty("B1"));
        tree.setNameKdsTreeView(getNameFromProperty("Tr1"));


        // The four action buttons take B2 to B5 here, because B1 already names the tree's read
        // button within this controller.
        KdsStandardActionsView standardView = (KdsStandardActionsView)getView(Views.STANDARD);
        standardView.setNameRefurbishKdsButton(getNameFromProperty("B2"));
        standardView.setNameOpModeAuditButton(getNameFromProperty("B3"));
        standardView.setNameOpModeOpenButton(getNameFromProperty("B4"));
        standardView.setNameOpModeNormalButton(getNameFromProperty("B5"));
    }
}
