/*
 * Names the controls of a start/stop wizard spread over two views. First come three text fields on
 * the VCMIStufeView stored under INTEGRATION_LEVELS, then the wizard dialog with its cancel and
 * finish buttons under WIZARD_BUTTONS_DIALOG. Each getView result is cast to its expected type.
 */
package com.torvatec.esys.gui.automation.dialog.tal.talexecution.startstopwizard;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.component.Wizard;
import com.torvatec.esys.gui.vcm.view.VCMIStufeView;

public class NameMngrStartStopWizardController extends AbstractGuiNameManager {

	public NameMngrStartStopWizardController(final String propertyFilename) throws EsysException {
		super(propertyFilename);
	}

	@Override
	public void setNames() throws EsysException {
		final VCMIStufeView integerationLevels = (VCMIStufeView) getView(Views.INTEGRATION_LEVELS);
		
		integerationLevels.setNameCurrentTextField(getNameFromProperty("T1"));
		integerationLevels.setNameLastTextField(getNameFromProperty("T2"));
		integerationLevels.setNameShipmentTextField(getNameFromProperty("T3"));
		
		final Wizard wizardDialog = (Wizard) getView(Views.WIZARD_BUTTONS_DIALOG);
		
		wizardDialog.setNameDialog(getNameFromProperty("D1"));
		// Here B1 names the finish button and B2 the cancel button, keeping the confirm and cancel
		// key split used by the other dialogs.
		wizardDialog.setNameCancelButton(getNameFromProperty("B2"));
		wizardDialog.setNameFinishButton(getNameFromProperty("B1"));
		
	}

	public enum Views implements IViewKey {
		WIZARD_BUTTONS_DIALOG, INTEGRATION_LEVELS;
	}

}
