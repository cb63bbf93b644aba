/*
 * Assigns component names to the widgets of the TAL calculation screen's views. setNames works
 * through twelve views in a fixed sequence. For each one, it asks the inherited getView for the
 * object stored under a Views key and casts it to the concrete view class. It then gives each
 * widget setter a string that getNameFromProperty returns for a short key such as "B1" or
 * "Tr1.M1". The property file is only named here, through the constructor, and the superclass
 * handles it. Nothing is caught in this class, so every EsysException from the inherited lookups
 * reaches the caller of setNames or of the constructor.
 */
package com.torvatec.esys.gui.automation.tal.talcalculation;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.fa.FaFileNamePanel;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.svt.KisCalculationView;
import com.torvatec.esys.gui.svt.SvtActualView;
import com.torvatec.esys.gui.svt.SvtCompareTalFilterView;
import com.torvatec.esys.gui.svt.SvtCompareView;
import com.torvatec.esys.gui.svt.SvtTargetView;
import com.torvatec.esys.gui.svt.update.view.SvtUpdatePanel;
import com.torvatec.esys.gui.swlcockpit.SwlCockpitView;
import com.torvatec.esys.gui.tal.talcalculation.view.TalCalcPanel;
import com.torvatec.esys.gui.tal.talcalculation.view.TalCalcTalFilterPanel;

public class NameMngrTalCalculationController extends AbstractGuiNameManager {
	
	/**
	 * The filename is only forwarded to the superclass; an EsysException from that constructor
	 * propagates unchanged.
	 */
	public NameMngrTalCalculationController(String propertyFilename) throws EsysException {
		super(propertyFilename);
	}
	
	/**
	 * Every block repeats one pattern: fetch, cast, then name the widgets. A view stored under a
	 * key with a different class fails its cast with ClassCastException. A null view fails with
	 * NullPointerException at its first setter. Either failure stops the method, so no view after
	 * that block gets its names.
	 */
	@Override
	public void setNames() throws EsysException {

		// FalView
		FalView falView = (FalView) getView(Views.FA_PANEL);
		// T keys name text fields on several views of this screen, from T1 here through T11 in
		// TalCalcPanel. Each key is read only once in this method, so reusing a key for a new
		// widget would give two widgets the same name.
		falView.setNameTextField(getNameFromProperty("T1"));
		falView.setNameTreeView(getNameFromProperty("Tr1"));
		// The dotted keys Tr1.M1 to Tr1.M3 pair with the tree key Tr1 and go to that tree's menu
		// items. Tr2 and Tr3 below use the same scheme.
		falView.setNameCalculateFPMenuItem(getNameFromProperty("Tr1.M1"));
		falView.setNameExpandMenuItem(getNameFromProperty("Tr1.M2"));
		falView.setNameCollapseMenuItem(getNameFromProperty("Tr1.M3"));

		// FaFileNamePanel
		FaFileNamePanel faFileNamePanel = (FaFileNamePanel) getView(Views.FA_FILE_NAME_PANEL);
		faFileNamePanel.setNameButtonFaRead(getNameFromProperty("B1"));
		faFileNamePanel.setNameButtonFaLoad(getNameFromProperty("B2"));
		faFileNamePanel.setNameButtonFaSave(getNameFromProperty("B3"));
		faFileNamePanel.setNameButtonFaEdit(getNameFromProperty("B4"));

		// FPView
		FpView fpView = (FpView) getView(Views.FP_PANEL);
		fpView.setNameTreeView(getNameFromProperty("Tr2"));
		fpView.setNameSaveAsMenuItem(getNameFromProperty("Tr2.M1"));
		fpView.setNameExpandMenuItem(getNameFromProperty("Tr2.M2"));
		fpView.setNameCollapseMenuItem(getNameFromProperty("Tr2.M3"));

		// SVTCompareView
		SvtCompareTalFilterView svtTreeView = (SvtCompareTalFilterView) getView(Views.SVT_TREE_VIEW);
		svtTreeView.setNameTreeView(getNameFromProperty("Tr3"));
		svtTreeView.setNameTalFilterSettings(getNameFromProperty("Tr3.M1"));
		svtTreeView.setNameReadDevInfo(getNameFromProperty("Tr3.M2"));
		svtTreeView.setNameReadSerialNumber(getNameFromProperty("Tr3.M3"));

		// SvtActualView
		SvtActualView svtActualView = (SvtActualView) getView(Views.SVT_ACTUAL_VIEW);
		svtActualView.setNameButtonReadVcm(getNameFromProperty("B5"));
		svtActualView.setNameButtonReadEcu(getNameFromProperty("B6"));
		svtActualView.setNameButtonLoad(getNameFromProperty("B7"));
		svtActualView.setNameButtonSave(getNameFromProperty("B8"));
		svtActualView.setNameButtonEdit(getNameFromProperty("B9"));
		svtActualView.setNameTextField(getNameFromProperty("T2"));

		// KisCalculationView
		KisCalculationView kisCalculationView = (KisCalculationView) getView(Views.KIS_CALCULATION_VIEW);
		kisCalculationView.setNameComboBoxKisShipment(getNameFromProperty("Co1"));
		kisCalculationView.setNameComboBoxKisTarget(getNameFromProperty("Co2"));
		kisCalculationView.setNameSvtSollKisCalculate(getNameFromProperty("B10"));
		kisCalculationView.setNameRadioButtonSingleFlash(getNameFromProperty("R1"));
		kisCalculationView.setNameRadioButtonConstructionProgress(getNameFromProperty("R2"));
		kisCalculationView.setNameRadioButtonCompleteFlash(getNameFromProperty("R3"));

		// SwlCockpitView
		SwlCockpitView swlCockpitView = (SwlCockpitView) getView(Views.SWL_COCKPIT_VIEW);
		swlCockpitView.setNameRadioButtonstrategyBntnVar(getNameFromProperty("R4"));
		swlCockpitView.setNameRadioButtonstrategyDiagAdr(getNameFromProperty("R5"));
		swlCockpitView.setNameRadioButtonStrategyFa(getNameFromProperty("R6"));
		swlCockpitView.setNameRadioButtonStrategyFaAndBntn(getNameFromProperty("R7"));
		swlCockpitView.setNameButtonSvkPreviewDownload(getNameFromProperty("B11"));
		swlCockpitView.setNameTextFieldILevel(getNameFromProperty("T3"));
		swlCockpitView.setNameTextFieldAlternativILevel(getNameFromProperty("T4"));
		swlCockpitView.setNameTextFieldDiagAdresses(getNameFromProperty("T5"));
		swlCockpitView.setNameTextFieldBntnVariants(getNameFromProperty("T6"));

		// SvtUpdatePanel
		SvtUpdatePanel svtUpdatePanel = (SvtUpdatePanel) getView(Views.SVT_UPDATE_PANEL);
		// Key numbers do not follow call order here: B13 goes to the update button and B12 to the
		// load-PDX setter two lines below. Match widgets to keys by name, not by position.
		svtUpdatePanel.setNameButtonSvtUpdate(getNameFromProperty("B13"));
		svtUpdatePanel.setNameTextFieldPdxContainer(getNameFromProperty("T7"));
		svtUpdatePanel.setNameLoadPdx(getNameFromProperty("B12"));

		// SvtTargetView
		SvtTargetView svtTargetView = (SvtTargetView) getView(Views.SVT_TARGET_VIEW);
		svtTargetView.setNameButtonReadVcm(getNameFromProperty("B14"));
		svtTargetView.setNameButtonLoad(getNameFromProperty("B15"));
		svtTargetView.setNameButtonSave(getNameFromProperty("B16"));
		svtTargetView.setNameButtonEdit(getNameFromProperty("B17"));
		svtTargetView.setNameButtonHwFromSvt(getNameFromProperty("B18"));
		svtTargetView.setNameTextField(getNameFromProperty("T8"));

		// TalCalcTalFilterPanel
		TalCalcTalFilterPanel talFilterPanel = (TalCalcTalFilterPanel) getView(Views.TAL_FILTER_PANEL);
		talFilterPanel.setNameJButtonTALFilterLoad(getNameFromProperty("B19"));
		talFilterPanel.setNameJButtonTalFilterEdit(getNameFromProperty("B20"));
		talFilterPanel.setNameJButtonTalFilterReset(getNameFromProperty("B21"));
		talFilterPanel.setNameTextFieldTalFilter(getNameFromProperty("T9"));

		// TalCalcPanel
		TalCalcPanel talPanel = (TalCalcPanel) getView(Views.TAL_PANEL);
		// This panel mixes C, B and T keys out of numeric order (B25, B23, B26, B27, B29, B30,
		// B22). Anyone editing a name should look it up by the key in the call, not by counting
		// lines.
		talPanel.setNameCheckBoxECUausSVT(getNameFromProperty("C2"));
		talPanel.setNameCheckBoxMirrorProtocol(getNameFromProperty("C3"));
		talPanel.setNameButtonTalSave(getNameFromProperty("B25"));
		talPanel.setNameButtonTalCalc(getNameFromProperty("B23"));
		talPanel.setNameButtonTalEdit(getNameFromProperty("B26"));
		talPanel.setNameButtonTalExecute(getNameFromProperty("B27"));
		talPanel.setNameButtonIdBackupTalCalc(getNameFromProperty("B29"));
		talPanel.setNameButtonIdRestoreTalCalc(getNameFromProperty("B30"));
		talPanel.setNameButtonOpenBackupDir(getNameFromProperty("B22"));
		talPanel.setNameTextFieldBackup(getNameFromProperty("T10"));
		talPanel.setNameTextFieldFileHandlingPanel(getNameFromProperty("T11"));

		// SvtFilterPanel
		SvtCompareView.SvtFilterPanel svtFilterPanel = (SvtCompareView.SvtFilterPanel) getView(Views.SVT_FILTER_PANEL);
		svtFilterPanel.setNameJButtonSVTReset(getNameFromProperty("B28"));
		svtFilterPanel.setNameJComboBoxFilter(getNameFromProperty("Co3"));
	}
	
	/**
	 * Keys passed to getView. Each constant is read exactly once in setNames, one per block.
	 * Adding a view therefore needs both a constant here and a matching block above.
	 */
	public static enum Views implements IViewKey {
		FA_PANEL, FA_FILE_NAME_PANEL, FP_PANEL, SVT_TREE_VIEW, SVT_ACTUAL_VIEW, KIS_CALCULATION_VIEW,
		SWL_COCKPIT_VIEW, SVT_UPDATE_PANEL, SVT_TARGET_VIEW, TAL_FILTER_PANEL, TAL_PANEL, SVT_FILTER_PANEL
	}
}
