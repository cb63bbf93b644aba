/*
 * Assigns automation names to the controls of one HDD view: setNames fetches the object registered
 * under HDD_VIEW, casts it to HddView and passes it the value getNameFromProperty returns for each
 * short key.
 */
package com.torvatec.esys.gui.automation.hdd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.hdd.HddView;

public class NameMngrHddController extends AbstractGuiNameManager {

    /**
     * setNames looks the view up through this key and needs it to resolve to an HddView; any other
     * type makes the cast throw ClassCastException.
     */
    public enum Views implements IViewKey {
        HDD_VIEW
    }


    public NameMngrHddController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        HddView hddView = (HddView)getView(Views.HDD_VIEW);
        hddView.setNameButtonReadSgbmid(getNameFromProperty("B1"));
        hddView.setNameButtonStart(getNameFromProperty("B2"));
        hddView.setNameButtonCancel(getNameFromProperty("B3"));
        hddView.setNameCheckboxNavd(getNameFromProperty("R1"));
        hddView.setNameCheckboxEntd(getNameFromProperty("R2"));
        hddView.setNameTextfieldUrl(getNameFromProperty("T1"));
        hddView.setNameTextfieldNavd(getNameFromProperty("T2"));
        hddView.setNameTextfieldEntd(getNameFromProperty("T3"));
    }
}
