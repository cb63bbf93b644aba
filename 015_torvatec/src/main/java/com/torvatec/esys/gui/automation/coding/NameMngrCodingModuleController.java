/*
 * Assigns component names to the widgets of the coding module's views so GUI automation can
 * address them. setNames fetches each view from the inherited getView using a constant of the
 * nested Views enum and casts it to its concrete class. Each setter then gets the string that
 * getNameFromProperty returns for a short key such as "B1" or "Tr1.M1". The property file named in
 * the constructor goes to the superclass, and this class only decides which key goes to which
 * widget.
 */
package com.torvatec.esys.gui.automation.coding;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.EditingTreeSupport;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.coding.CodingView;
import com.torvatec.esys.gui.fa.FaFileNamePanel;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.svt.KisCalculationView;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.svt.SvtTargetView;

/**
 * This class manages the unique IDs for the GUI components of the coding-ui application module.
 *
 */

public class NameMngrCodingModuleController extends AbstractGuiNameManager {

    /**
     * Possible Views are defined in the enum Views
     */
    public enum Views implements IViewKey {
        /**
         * Each constant is the lookup key for exactly one view in setNames and is paired there
         * with a fixed cast, so if getView returns an object of another class for a constant, that
         * cast throws ClassCastException.
         */
        FAL_VIEW,
        FP_VIEW,
        CFNP_VIEW,
        SVT_COMPARE_VIEW,
        SVT_TARGET_VIEW,
        SVT_ACTUAL_VIEW,
        SVT_FILTERPANEL_VIEW,
        KISCALCULATION_VIEW,
        CODINGPANEL_VIEW,
        EDITING_TREE_VIEW
    }


    /**
     * Forwards the property file name unchanged to the superclass; any EsysException raised there
     * propagates out of construction.
     */
    public NameMngrCodingModuleController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    /**
     * Names the views one after another in a fixed order; an exception from a lookup or a failed
     * cast stops the method, so the views after it stay unnamed while those before keep their new
     * names.
     */
    @Override
    public void setNames() throws EsysException {
        FalView falView = (FalView) getView(Views.FAL_VIEW);
        falView.setNameTextField(getNameFromProperty("T1"));
        falView.setNameTreeView(getNameFromProperty("Tr1"));
        // Menu item keys extend their tree's key with a suffix: the tree gets "Tr1" and its three
        // menu items get "Tr1.M1" to "Tr1.M3".
        falView.setNameCalculateFPMenuItem(getNameFromProperty("Tr1.M1"));
        falView.setNameExpandMenuItem(getNameFromProperty("Tr1.M2"));
        falView.setNameCollapseMenuItem(getNameFromProperty("Tr1.M3"));

        FpView fpView = (FpView) getView(Views.FP_VIEW);
        fpView.setNameTreeView(getNameFromProperty("Tr2"));
        fpView.setNameSaveAsMenuItem(getNameFromProperty("Tr2.M1"));
        fpView.setNameExpandMenuItem(getNameFromProperty("Tr2.M2"));
        fpView.setNameCollapseMenuItem(getNameFromProperty("Tr2.M3"));

        FaFileNamePanel faFileNamePanel = (FaFileNamePanel) getView(Views.CFNP_VIEW);
        faFileNamePanel.setNameButtonFaRead(getNameFromProperty("B1"));
        faFileNamePanel.setNameButtonFaLoad(getNameFromProperty("B2"));
        faFileNamePanel.setNameButtonFaSave(getNameFromProperty("B3"));
        faFileNamePanel.setNameButtonFaEdit(getNameFromProperty("B4"));

        SvtCompareView svtCompareView = (SvtCompareView) getView(Views.SVT_COMPARE_VIEW);
        // Keys under "Tr3" are split across three components: this view takes M2, M5 and M6, the
        // coding panel takes M3 and M4, and the editing tree support takes M1, so a new Tr3 item
        // must avoid all six suffixes.
        svtCompareView.setNameTreeView(getNameFromProperty("Tr3"));
        svtCompareView.setNameJMenuItemEditNcd(getNameFromProperty("Tr3.M2"));
        svtCompareView.setNameExpandMenuItem(getNameFromProperty("Tr3.M5"));
        svtCompareView.setNameCollapseMenuItem(getNameFromProperty("Tr3.M6"));

        SvtTargetView svtTargetView = (SvtTargetView) getView(Views.SVT_TARGET_VIEW);
        svtTargetView.setNameButtonReadVcm(getNameFromProperty("B11"));
        svtTargetView.setNameButtonLoad(getNameFromProperty("B12"));
        svtTargetView.setNameButtonSave(getNameFromProperty("B13"));
        svtTargetView.setNameButtonEdit(getNameFromProperty("B14"));
        svtTargetView.setNameButtonHwFromSvt(getNameFromProperty("B15"));
        svtTargetView.setNameButtonCAFForSWE(getNameFromProperty("B16"));
        svtTargetView.setNameTextField(getNameFromProperty("T3"));

        SvtActualView svtActualView = (SvtActualView) getView(Views.SVT_ACTUAL_VIEW);
        svtActualView.setNameButtonReadVcm(getNameFromProperty("B5"));
        svtActualView.setNameButtonReadEcu(getNameFromProperty("B6"));
        svtActualView.setNameButtonLoad(getNameFromProperty("B7"));
        svtActualView.setNameButtonSave(getNameFromProperty("B8"));
        svtActualView.setNameButtonEdit(getNameFromProperty("B9"));
        svtActualView.setNameTextField(getNameFromProperty("T2"));

        // The filter panel is a nested class of SvtCompareView but has its own enum key, so it is
        // fetched and cast separately from the compare view.
        SvtCompareView.SvtFilterPanel svtFilterPanel = (SvtCompareView.SvtFilterPanel) getView(Views.SVT_FILTERPANEL_VIEW);
        svtFilterPanel.setNameJButtonSVTReset(getNameFromProperty("B22"));
        svtFilterPanel.setNameJComboBoxFilter(getNameFromProperty("Co3"));

        KisCalculationView kisCalculationView = (KisCalculationView) getView(Views.KISCALCULATION_VIEW);
        kisCalculationView.setNameComboBoxKisShipment(getNameFromProperty("Co1"));
        kisCalculationView.setNameComboBoxKisTarget(getNameFromProperty("Co2"));
        kisCalculationView.setNameRadioButtonSingleFlash(getNameFromProperty("R1"));
        kisCalculationView.setNameRadioButtonConstructionProgress(getNameFromProperty("R2"));
        kisCalculationView.setNameRadioButtonCompleteFlash(getNameFromProperty("R3"));
        // The calculate button takes "B10", which lies between the actual view's B5 to B9 and the
        // target view's B11 to B16; no button key is reused across the views here, and a reused
        // key would hand two widgets the same name string.
        kisCalculationView.setNameSvtSollKisCalculate(getNameFromProperty("B10"));

        CodingView.CodingPanel codingPanel = (CodingView.CodingPanel) getView(Views.CODINGPANEL_VIEW);
        codingPanel.setNameButtonCodieren(getNameFromProperty("B17"));
        codingPanel.setNameButtonCodierdatenRead(getNameFromProperty("B18"));
        codingPanel.setNameButtonNCDCode(getNameFromProperty("B19"));
        codingPanel.setNameButtonAnlieferCode(getNameFromProperty("B20"));
        codingPanel.setNameButtonCPS(getNameFromProperty("B21"));
        codingPanel.setNameCheckboxParallel(getNameFromProperty("C1"));
        codingPanel.setNameMenuItemCodieren(getNameFromProperty("Tr3.M3"));
        codingPanel.setNameMenuItemCodierdatenRead(getNameFromProperty("Tr3.M4"));

        EditingTreeSupport editingTreeSupport = (EditingTreeSupport) getView(Views.EDITING_TREE_VIEW);
        editingTreeSupport.setNameMenuItemDelete(getNameFromProperty("Tr3.M1"));
    }

}
