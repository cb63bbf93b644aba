/*
 * Names the tab and the widgets of a bindings view for GUI automation. setNames fetches two views
 * by key. The tab view is treated only as an AWT Component and named through Component.setName.
 * The bindings view gets fourteen names through its own setters, each read from the property file
 * under a fixed key.
 */
package com.torvatec.esys.gui.automation.cert.expert;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.cert.view.BindingsView;

import java.awt.Component;

public class NameMngrBindingsController extends AbstractGuiNameManager {

    public NameMngrBindingsController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {

        BindingsView bindingsView = (BindingsView) getView(Views.BINDINGS_VIEW);
        // Casting to java.awt.Component lets any AWT or Swing component serve as the tab, since
        // setName is all that is needed from it.
        Component tabView = (Component) getView(Views.TAB_VIEW);
        // Both views are fetched and cast before any name is set, so a wrong type under either key
        // throws before any widget is named.
        tabView.setName(getNameFromProperty("TP1"));
        bindingsView.setNameReadBindingsButton(getNameFromProperty("B1"));
        // C1 and C2 are the only check-box keys; keys otherwise run in setter order within each
        // group of field, open and reset.
        bindingsView.setNameCbbResponseFileCheckBox(getNameFromProperty("C1"));
        bindingsView.setNameCbbResponeTextField(getNameFromProperty("T1"));
        bindingsView.setNameCbbResponeOpenButton(getNameFromProperty("B2"));
        bindingsView.setNameResetCbbResponse(getNameFromProperty("B3"));
        bindingsView.setNameCbFromVehicleCheckBox(getNameFromProperty("C2"));
        bindingsView.setNameVehicleBindingTextField(getNameFromProperty("T2"));
        bindingsView.setNameVehicleBindingOpenButton(getNameFromProperty("B4"));
        bindingsView.setNameResetBindings(getNameFromProperty("B5"));
        bindingsView.setNameCalcBindingsButton(getNameFromProperty("B6"));
        bindingsView.setNameWriteOtherBindingsTextField(getNameFromProperty("T3"));
        bindingsView.setNameWriteOtherBindingsOpenButton(getNameFromProperty("B7"));
        bindingsView.setNameResetOtherBindings(getNameFromProperty("B8"));
        bindingsView.setNameWriteOtherBindingsButton(getNameFromProperty("B9"));

    }

    /**
     * TAB_VIEW must map to a Component and BINDINGS_VIEW to a BindingsView for the casts in
     * setNames to succeed.
     */
    public enum Views implements IViewKey {
        TAB_VIEW,
        BINDINGS_VIEW;
    }



}
