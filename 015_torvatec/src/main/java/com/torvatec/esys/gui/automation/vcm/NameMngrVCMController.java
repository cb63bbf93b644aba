/*
 * Names the trees, context menu items, text fields and buttons of the VCM views. setNames fetches
 * seven components by Views key, casts each to its class and applies names from property keys.
 * Keys Tr1 to Tr3 name the trees, and a dotted suffix such as Tr1.M2 names a menu item of that
 * tree.
 */
package com.torvatec.esys.gui.automation.vcm;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.vcm.controller.VCMController;
import com.torvatec.esys.gui.vcm.view.VCMIStufeView;
import com.torvatec.esys.gui.vcm.view.VCMVinPane;

public class NameMngrVCMController extends AbstractGuiNameManager {

    /**
     * Forwards the property file name to the superclass; all naming waits for setNames.
     */
    public NameMngrVCMController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        FalView falView = (FalView) getView(Views.FAL_VIEW);
        falView.setNameTreeView(getNameFromProperty("Tr1"));
        // Menu item keys are numbered within their tree, so Tr1.M1 is the calculate item here,
        // while Tr2.M1 below is save-as and Tr3.M1 is expand.
        falView.setNameCalculateFPMenuItem(getNameFromProperty("Tr1.M1"));
        falView.setNameExpandMenuItem(getNameFromProperty("Tr1.M2"));
        falView.setNameCollapseMenuItem(getNameFromProperty("Tr1.M3"));
        
        FpView fpView = (FpView) getView(Views.FP_VIEW);
        fpView.setNameTreeView(getNameFromProperty("Tr2"));
        fpView.setNameSaveAsMenuItem(getNameFromProperty("Tr2.M1"));
        fpView.setNameExpandMenuItem(getNameFromProperty("Tr2.M2"));
        fpView.setNameCollapseMenuItem(getNameFromProperty("Tr2.M3"));
        
        SvtCompareView svtCompareView = (SvtCompareView) getView(Views.SVT_VIEW);
        svtCompareView.setNameTreeView(getNameFromProperty("Tr3"));
        svtCompareView.setNameExpandMenuItem(getNameFromProperty("Tr3.M1"));
        svtCompareView.setNameCollapseMenuItem(getNameFromProperty("Tr3.M2"));
        
        VCMIStufeView vcmIStufeView = (VCMIStufeView) getView(Views.VCM_ISTUFE_VIEW);
        vcmIStufeView.setNameCurrentTextField(getNameFromProperty("T1"));
        vcmIStufeView.setNameLastTextField(getNameFromProperty("T2"));
        vcmIStufeView.setNameShipmentTextField(getNameFromProperty("T3"));
        vcmIStufeView.setNameClearButton(getNameFromProperty("B4"));
        
        VCMVinPane vcmVinPane = (VCMVinPane) getView(Views.VCM_VINPANE_VIEW);
        vcmVinPane.setNameVinTextField(getNameFromProperty("T4"));
        vcmVinPane.setNameClearButton(getNameFromProperty("B5"));
        
        // A controller, not a panel, is fetched through a view key, so getView must return a
        // VCMController for VCM_CONTROLLER_VIEW or the cast fails.
        VCMController vcmController = (VCMController) getView(Views.VCM_CONTROLLER_VIEW);
        vcmController.setNameCloseFalButton(getNameFromProperty("B1"));
        vcmController.setNameCloseFpButton(getNameFromProperty("B2"));
        
        // The filter panel is a nested class of SvtCompareView but has its own key, so it is
        // fetched separately rather than reached through svtCompareView.
        SvtCompareView.SvtFilterPanel svtFilterPanel = (SvtCompareView.SvtFilterPanel) getView(Views.SVT_FILTER_PANEL);
        svtFilterPanel.setNameJButtonSVTReset(getNameFromProperty("B3"));
    }

    public enum Views implements IViewKey {
        FAL_VIEW,
        FP_VIEW,
        SVT_VIEW,
        VCM_ISTUFE_VIEW,
        VCM_VINPANE_VIEW,
        VCM_CONTROLLER_VIEW,
        SVT_FILTER_PANEL
    }
}
