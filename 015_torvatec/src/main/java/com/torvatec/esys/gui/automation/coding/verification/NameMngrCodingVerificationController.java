/*
 * Assigns component names to the widgets of the coding verification module's views for GUI
 * automation. setNames fetches each of the seven views by its Views constant through the inherited
 * getView and casts it. It then hands the view to a private helper, which calls the view's name
 * setters with strings from getNameFromProperty. The file-name panel is the only component not
 * fetched by key: it is reached through the FAL view's file handling support.
 */
package com.torvatec.esys.gui.automation.coding.verification;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.coding.verification.CodingVerificationConfigView;
import com.torvatec.esys.gui.coding.verification.CodingVerificationSvtView;
import com.torvatec.esys.gui.coding.verification.CodingVerificationView;
import com.torvatec.esys.gui.fa.FaFileNamePanel;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.svt.SvtCompareView;

/**
 * This class manages the unique IDs for the GUI components of the coding-verification-ui application module.
 *
 */
public class NameMngrCodingVerificationController extends AbstractGuiNameManager {
    /**
     * Possible Views are defined in the enum Views
     */
    public enum Views implements IViewKey {
        /**
         * Each constant is fetched exactly once in setNames; the order declared here does not
         * decide the order in which views are named.
         */
        FP,
        SVT_FILTER,
        SVT_COMPARE,
        CODING_VER_CONFIG,
        CAF_VER,
        FAL,
        SVT_VER
    }


    /**
     * Passes the property file name straight to the superclass; an EsysException from it
     * propagates to the caller.
     */
    public NameMngrCodingVerificationController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    /**
     * Helpers run in the order written, with FAL first. If a lookup throws or a cast fails, the
     * remaining helpers do not run, and their views keep whatever names they had.
     */
    @Override
    public void setNames() throws EsysException {
        setNamesFAL((FalView) getView(Views.FAL));
        setNamesCafVerification((CodingVerificationView) getView(Views.CAF_VER));
        setNamesCodingVerConfig((CodingVerificationConfigView) getView(Views.CODING_VER_CONFIG));
        setNamesFP((FpView) getView(Views.FP));
        setNamesSvtCompare((SvtCompareView) getView(Views.SVT_COMPARE));
        setNamesSvtFilterPanel((SvtCompareView.SvtFilterPanel) getView(Views.SVT_FILTER));
        setNamesSvtVerification((CodingVerificationSvtView) getView(Views.SVT_VER));
    }

    private void setNamesFP(FpView fpView) throws EsysException {
        fpView.setNameTreeView(getNameFromProperty("Tr2"));
        fpView.setNameCollapseMenuItem(getNameFromProperty("Tr2.M3"));
        fpView.setNameExpandMenuItem(getNameFromProperty("Tr2.M2"));
        fpView.setNameSaveAsMenuItem(getNameFromProperty("Tr2.M1"));
    }

    /**
     * Here "Tr3.M1" names the expand item and "Tr3.M2" the collapse item. In the coding module
     * controller the same keys belong to other components, so a key only has meaning within the
     * controller that uses it.
     */
    private void setNamesSvtCompare(SvtCompareView svtView) throws EsysException {
        svtView.setNameTreeView(getNameFromProperty("Tr3"));
        svtView.setNameCollapseMenuItem(getNameFromProperty("Tr3.M2"));
        svtView.setNameExpandMenuItem(getNameFromProperty("Tr3.M1"));
    }

    private void setNamesSvtFilterPanel(SvtCompareView.SvtFilterPanel filterPanel) throws EsysException {
        filterPanel.setNameButtonEditSvt(getNameFromProperty("B11"));
        filterPanel.setNameJButtonSVTReset(getNameFromProperty("B10"));
        filterPanel.setNameJComboBoxFilter(getNameFromProperty("Co1"));
    }

    private void setNamesCodingVerConfig(CodingVerificationConfigView cfgView) throws EsysException {
        cfgView.setNameComboBoxTrace(getNameFromProperty("Co4"));
        cfgView.setNameButtonTraceLoad(getNameFromProperty("B15"));
        cfgView.setNameCvnOpenButton(getNameFromProperty("B16"));
        cfgView.setNameCvnTextfield(getNameFromProperty("T3"));
        cfgView.setNameCheckBoxFPTrace(getNameFromProperty("C4"));
        cfgView.setNameCheckBoxFwlTrace(getNameFromProperty("C2"));
        cfgView.setNameCheckBoxNCDTrace(getNameFromProperty("C1"));
        cfgView.setNameCheckBoxSVTTrace(getNameFromProperty("C3"));
    }

    private void setNamesCafVerification(CodingVerificationView cafVerificationView) throws EsysException {
        cafVerificationView.setNameButtonInsertAll(getNameFromProperty("B3"));
        cafVerificationView.setNameButtonInsert(getNameFromProperty("B4"));
        cafVerificationView.setNameButtonDelete(getNameFromProperty("B5"));
        cafVerificationView.setNameButtonDeleteAll(getNameFromProperty("B6"));
        cafVerificationView.setNameButtonStart(getNameFromProperty("B8"));
        cafVerificationView.setNameButtonCAFRefresh(getNameFromProperty("B7"));
        cafVerificationView.setNameButtonCvnCalculation(getNameFromProperty("B9"));
        cafVerificationView.setNameAvailableCafTable(getNameFromProperty("Ta1"));
        cafVerificationView.setNameToBeVerifiedCafTable(getNameFromProperty("Ta2"));
    }

    private void setNamesFAL(FalView falView) throws EsysException {
        falView.setNameTreeView(getNameFromProperty("Tr1"));
        falView.setNameExpandMenuItem(getNameFromProperty("Tr1.M2"));
        falView.setNameCollapseMenuItem(getNameFromProperty("Tr1.M3"));
        falView.setNameCalculateFPMenuItem(getNameFromProperty("Tr1.M1"));
        // The FAL text field gets null instead of a key lookup, so this controller gives it no
        // name from the property file.
        falView.setNameTextField(null);

        // The file-name panel has no Views constant; it is reached through the FAL view. The
        // result of getFileNamePanel is cast to FaFileNamePanel, which throws ClassCastException
        // if it is some other type.
        FaFileNamePanel faFileNamePanel = (FaFileNamePanel) falView.getFileHandlingSupport().getFileNamePanel();
        faFileNamePanel.setNameButtonFaLoad(getNameFromProperty("B1"));
        faFileNamePanel.setNameButtonFaEdit(getNameFromProperty("B2"));
        // "B1" and "B2" name the load and edit buttons here, whereas in the coding module
        // controller "B1" names the read button. The panel's own text field, not the FAL view's,
        // takes "T1".
        faFileNamePanel.setNameTextfield(getNameFromProperty("T1"));
    }

    /**
     * Takes the highest button keys, B12 to B14, and R1 and R2, the only radio button keys used in
     * this controller.
     */
    private void setNamesSvtVerification(CodingVerificationSvtView svtVerificationView) throws EsysException {
        svtVerificationView.setNameButtonStartGesamt(getNameFromProperty("B14"));
        svtVerificationView.setNameButtonSVTCalculate(getNameFromProperty("B13"));
        svtVerificationView.setNameSvtOpenButton(getNameFromProperty("B12"));
        svtVerificationView.setNameSvtTextfield(getNameFromProperty("T2"));
        svtVerificationView.setNameComboBoxBaureihe(getNameFromProperty("Co2"));
        svtVerificationView.setNameComboBoxIStufe(getNameFromProperty("Co3"));
        svtVerificationView.setNameRadioButtonVerSVT(getNameFromProperty("R1"));
        svtVerificationView.setNameRadioButtonVerKis(getNameFromProperty("R2"));
    }

}
