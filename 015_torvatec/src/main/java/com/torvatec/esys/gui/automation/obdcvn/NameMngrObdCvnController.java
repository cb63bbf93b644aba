/*
 * Assigns automation names to the controls of the OBD CVN screen and the views around it: the FA
 * file panel, the FP and FAL trees, the KIS calculation view, the actual, target and compare SVT
 * views, the compare filter panel and the editing-tree support. setNames walks them in a fixed
 * order, fetching each by its Views key, casting it and passing it values from
 * getNameFromProperty. A failed lookup or cast halts the walk and leaves the later views unnamed.
 */
package com.torvatec.esys.gui.automation.obdcvn;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.EditingTreeSupport;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.fa.FaFileNamePanel;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.obdcvn.ObdCvnView;
import com.torvatec.esys.gui.svt.KisCalculationView;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.svt.SvtTargetView;

public class NameMngrObdCvnController extends AbstractGuiNameManager {

    /**
     * setNames casts each key it looks up to one fixed type, for example OBDCVN_VIEW to ObdCvnView
     * and EDITING_TREE_VIEW to EditingTreeSupport, so the object registered under that key must
     * have that type.
     */
    public enum Views implements IViewKey {
        OBDCVN_VIEW, FP_VIEW, CFNP_VIEW, SVT_TARGET_VIEW, KISCALCULATION_VIEW, SVTUPDATE_VIEW, SVT_ACTUAL_VIEW, SVT_FILTER_VIEW, SVT_COMPARE_VIEW, FAL_VIEW, EDITING_TREE_VIEW
    }


    public NameMngrObdCvnController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        ObdCvnView obdCvnView = (ObdCvnView)getView(Views.OBDCVN_VIEW);
        obdCvnView.setNameButtonCalculate(getNameFromProperty("B17"));
        obdCvnView.setNameButtonCompare(getNameFromProperty("B18"));
        obdCvnView.setNameButtonRead(getNameFromProperty("B16"));
        // The Tr3.M keys are split over three objects: M2 to M4 go to this view's menu items, M5
        // and M6 to the compare view, and M1 to the editing-tree support. All of them share the
        // prefix of the Tr3 key that names the compare view's tree.
        obdCvnView.setNameMenuItemRead(getNameFromProperty("Tr3.M2"));
        obdCvnView.setNameMenuItemCalculate(getNameFromProperty("Tr3.M3"));
        obdCvnView.setNameMenuItemCompare(getNameFromProperty("Tr3.M4"));

        FpView fpView = (FpView)getView(Views.FP_VIEW);
        fpView.setNameTreeView(getNameFromProperty("Tr2"));
        fpView.setNameSaveAsMenuItem(getNameFromProperty("Tr2.M1"));
        fpView.setNameExpandMenuItem(getNameFromProperty("Tr2.M2"));
        fpView.setNameCollapseMenuItem(getNameFromProperty("Tr2.M3"));

        FaFileNamePanel fileNamePanel = (FaFileNamePanel)getView(Views.CFNP_VIEW);
        fileNamePanel.setNameButtonFaRead(getNameFromProperty("B1"));
        fileNamePanel.setNameButtonFaLoad(getNameFromProperty("B2"));
        fileNamePanel.setNameButtonFaSave(getNameFromProperty("B3"));

        KisCalculationView kisCalculationView = (KisCalculationView)getView(Views.KISCALCULATION_VIEW);
        kisCalculationView.setNameComboBoxKisShipment(getNameFromProperty("Co1"));
        kisCalculationView.setNameComboBoxKisTarget(getNameFromProperty("Co2"));
        kisCalculationView.setNameRadioButtonSingleFlash(getNameFromProperty("R1"));
        kisCalculationView.setNameRadioButtonConstructionProgress(getNameFromProperty("R2"));
        kisCalculationView.setNameRadioButtonCompleteFlash(getNameFromProperty("R3"));
        kisCalculationView.setNameSvtSollKisCalculate(getNameFromProperty("B9"));

        SvtTargetView svtTargetView = (SvtTargetView)getView(Views.SVT_TARGET_VIEW);
        svtTargetView.setNameButtonReadVcm(getNameFromProperty("B10"));
        svtTargetView.setNameButtonLoad(getNameFromProperty("B11"));
        svtTargetView.setNameButtonSave(getNameFromProperty("B12"));
        svtTargetView.setNameButtonEdit(getNameFromProperty("B13"));
        svtTargetView.setNameTextField(getNameFromProperty("T3"));
        svtTargetView.setNameButtonHwFromSvt(getNameFromProperty("B14"));
        svtTargetView.setNameButtonCAFForSWE(getNameFromProperty("B15"));

        // Reordering the blocks changes no control's name, since each setter is tied to its key
        // and not to its position; the actual view's B4 to B8, for instance, are set after the
        // target view's B10 to B15.
        SvtActualView svtActualView = (SvtActualView)getView(Views.SVT_ACTUAL_VIEW);
        svtActualView.setNameButtonReadVcm(getNameFromProperty("B4"));
        svtActualView.setNameButtonReadEcu(getNameFromProperty("B5"));
        svtActualView.setNameButtonLoad(getNameFromProperty("B6"));
        svtActualView.setNameButtonSave(getNameFromProperty("B7"));
        svtActualView.setNameButtonEdit(getNameFromProperty("B8"));
        svtActualView.setNameTextField(getNameFromProperty("T2"));

        // SvtFilterPanel is a nested type of SvtCompareView, but it has its own Views key and is
        // fetched separately from the compare view below.
        SvtCompareView.SvtFilterPanel svtFilterPanel = (SvtCompareView.SvtFilterPanel)getView(Views.SVT_FILTER_VIEW);
        svtFilterPanel.setNameJButtonSVTReset(getNameFromProperty("B19"));
        svtFilterPanel.setNameJComboBoxFilter(getNameFromProperty("Co3"));

        SvtCompareView svtCompareView = (SvtCompareView)getView(Views.SVT_COMPARE_VIEW);
        svtCompareView.setNameTreeView(getNameFromProperty("Tr3"));
        svtCompareView.setNameExpandMenuItem(getNameFromProperty("Tr3.M5"));
        svtCompareView.setNameCollapseMenuItem(getNameFromProperty("Tr3.M6"));

        FalView falView = (FalView)getView(Views.FAL_VIEW);
        falView.setNameTreeView(getNameFromProperty("Tr1"));
        falView.setNameCalculateFPMenuItem(getNameFromProperty("Tr1.M1"));
        falView.setNameExpandMenuItem(getNameFromProperty("Tr1.M2"));
        falView.setNameCollapseMenuItem(getNameFromProperty("Tr1.M3"));
        falView.setNameTextField(getNameFromProperty("T1"));

        // EditingTreeSupport is fetched like the views even though the only name it receives is
        // the menu-item key Tr3.M1.
        EditingTreeSupport editingTreeSupport = (EditingTreeSupport)getView(Views.EDITING_TREE_VIEW);
        editingTreeSupport.setNameMenuItemDelete(getNameFromProperty("Tr3.M1"));
    }
}
