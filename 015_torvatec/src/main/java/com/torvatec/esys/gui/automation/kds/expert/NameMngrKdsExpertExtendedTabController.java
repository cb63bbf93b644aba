/*
 * Names the controls of the expert extended tab: a KDS tree view, two file-name panels and the
 * main tab view are each fetched by Views key, cast and given values from getNameFromProperty.
 */
package com.torvatec.esys.gui.automation.kds.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.commonfx.filehandling.FxFileNamePanel;
import com.torvatec.esys.gui.kds.common.view.KdsTreeView;
import com.torvatec.esys.gui.kds.expert.view.KdsExpertExtendedTabView;

public class NameMngrKdsExpertExtendedTabController extends AbstractGuiNameManager {

    public enum Views implements IViewKey
    {
        TREE, MAIN, FILE_HANDLER_BACKEND, FILE_HANDLER_WRITE
    }

    public NameMngrKdsExpertExtendedTabController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException
    {
        KdsTreeView tree = (KdsTreeView)getView(Views.TREE);
        tree.setNameReadKdsButton(getNameFromProperty("B1"));
        tree.setNameKdsTreeView(getNameFromProperty("Tr1"));

        // Both panels share the FxFileNamePanel type, so only the Views key tells them apart:
        // FILE_HANDLER_BACKEND takes T1, B3 and B4, while FILE_HANDLER_WRITE takes T2, B6 and B7.
        // Swapping the keys would swap the ids with no error, since both casts succeed.
        FxFileNamePanel backend = (FxFileNamePanel)getView(Views.FILE_HANDLER_BACKEND);
        // On this panel type the values are set as ids through setId-style setters, not through
        // setName-style ones as on the other views.
        backend.setIdTextField(getNameFromProperty("T1"));
        backend.setIdButtonOpen(getNameFromProperty("B3"));
        backend.setIdButtonReset(getNameFromProperty("B4"));

        FxFileNamePanel write = (FxFileNamePanel)getView(Views.FILE_HANDLER_WRITE);
        write.setIdTextField(getNameFromProperty("T2"));
        write.setIdButtonOpen(getNameFromProperty("B6"));
        write.setIdButtonReset(getNameFromProperty("B7"));

        KdsExpertExtendedTabView main= (KdsExpertExtendedTabView)getView(Views.MAIN);
        main.setNameCreateRequestButton(getNameFromProperty("B2"));
        main.setNameSendRequestButton(getNameFromProperty("B5"));
        main.setNameWriteTokenButton(getNameFromProperty("B8"));
        main.setNameTokenComboBox(getNameFromProperty("Co1"));
    }
}
