/*
 * Names the file controls of the VCM views: save and edit buttons, text fields and open buttons
 * across the FA, FP and SVT file views and their file-name panels. setNames resolves thirteen view
 * keys, casts each result and applies names from property keys. The single fileNamePanel variable
 * is reassigned to five different panels in turn.
 */
package com.torvatec.esys.gui.automation.vcm;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.AbstractFileNamePanel;
import com.torvatec.esys.gui.fa.FalView;
import com.torvatec.esys.gui.fa.FpView;
import com.torvatec.esys.gui.vcm.view.VCMFaFileView;
import com.torvatec.esys.gui.vcm.view.VCMFileView;
import com.torvatec.esys.gui.vcm.view.VCMFpFileView;
import com.torvatec.esys.gui.vcm.view.VCMSvtFileView;

public class NameMngrVCMFileController extends AbstractGuiNameManager {

    /**
     * Only hands the property file name to the superclass; setNames performs all lookups.
     */
    public NameMngrVCMFileController(String propertyFilename) throws EsysException {
        super(propertyFilename);
    }

    @Override
    public void setNames() throws EsysException {
        VCMFaFileView vcmFaFileView = (VCMFaFileView) getView(Views.FA_FILE_VIEW);
        vcmFaFileView.setNameSaveButton(getNameFromProperty("B2"));
        vcmFaFileView.setNameEditButton(getNameFromProperty("B3"));
        AbstractFileNamePanel fileNamePanel = (AbstractFileNamePanel) getView(Views.FA_FILE_NAME_PANEL_VIEW);
        // Key T1 is used here and again for FalView below, so both text fields receive the same
        // name; T3 is shared the same way by the FP panel and FpView.
        fileNamePanel.setNameTextfield(getNameFromProperty("T1"));
        
        VCMFpFileView vcmFpFileView = (VCMFpFileView) getView(Views.FP_FILE_VIEW);
        vcmFpFileView.setNameSaveButton(getNameFromProperty("B8"));
        fileNamePanel = (AbstractFileNamePanel) getView(Views.FP_FILE_NAME_PANEL_VIEW);
        fileNamePanel.setNameTextfield(getNameFromProperty("T3"));
        
        // The two SVT file views share the class VCMSvtFileView and differ only by their keys: B5,
        // B6 and T2 here versus B10, B11 and T4 below.
        VCMSvtFileView vcmSvtActualFileView = (VCMSvtFileView) getView(Views.SVT_ACTUAL_FILE_VIEW);
        vcmSvtActualFileView.setNameSaveButton(getNameFromProperty("B5"));
        vcmSvtActualFileView.setNameEditButton(getNameFromProperty("B6"));
        vcmSvtActualFileView.setNameTextField(getNameFromProperty("T2"));
        
        VCMSvtFileView vcmSvtTargetFileView = (VCMSvtFileView) getView(Views.SVT_TARGET_FILE_VIEW);
        vcmSvtTargetFileView.setNameSaveButton(getNameFromProperty("B10"));
        vcmSvtTargetFileView.setNameEditButton(getNameFromProperty("B11"));
        vcmSvtTargetFileView.setNameTextField(getNameFromProperty("T4"));
        
        FalView falView = (FalView) getView(Views.FAL_VIEW);
        falView.setNameTextField(getNameFromProperty("T1"));
        
        FpView fpView = (FpView) getView(Views.FP_VIEW);
        fpView.setNameTextField(getNameFromProperty("T3"));
        
        // Each open button comes from its own panel key: B1, B7, B4 and B9 go to the FAL, FP, SVT
        // actual and SVT target panels in that order.
        fileNamePanel = (AbstractFileNamePanel) getView(Views.FAL_FILENAMEPANEL_VIEW);
        fileNamePanel.setNameButtonOpen(getNameFromProperty("B1"));
        
        fileNamePanel = (AbstractFileNamePanel) getView(Views.FP_FILENAMEPANEL_VIEW);
        fileNamePanel.setNameButtonOpen(getNameFromProperty("B7"));
        
        fileNamePanel = (AbstractFileNamePanel) getView(Views.SVT_ACTUAL_SUPPORT_VIEW);
        fileNamePanel.setNameButtonOpen(getNameFromProperty("B4"));
        
        fileNamePanel = (AbstractFileNamePanel) getView(Views.SVT_TARGET_SUPPORT_VIEW);
        fileNamePanel.setNameButtonOpen(getNameFromProperty("B9"));
        
        VCMFileView fileView = (VCMFileView) getView(Views.VCM_FILE_VIEW);
        // Unlike the other steps, this calls the generic setName on the file view, with key TP1.
        fileView.setName(getNameFromProperty("TP1"));
    }

    /**
     * Every constant is used once in setNames, and each must map to an object of the type it is
     * cast to.
     */
    public enum Views implements IViewKey{
        FA_FILE_VIEW,
        FP_FILE_VIEW,
        SVT_ACTUAL_FILE_VIEW,
        SVT_TARGET_FILE_VIEW,
        FAL_VIEW,
        FP_VIEW,
        FAL_FILENAMEPANEL_VIEW,
        FP_FILENAMEPANEL_VIEW,
        SVT_ACTUAL_SUPPORT_VIEW,
        SVT_TARGET_SUPPORT_VIEW,
        FA_FILE_NAME_PANEL_VIEW,
        FP_FILE_NAME_PANEL_VIEW,
        VCM_FILE_VIEW
    }
}
