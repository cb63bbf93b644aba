package com.torvatec.esys.gui.tal.talexecution.controller.wizard;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.domain.vcm.IntegrationLevels;
import com.torvatec.esys.domain.vcm.VCMLogic;
import com.torvatec.esys.gui.automation.dialog.tal.talexecution.startstopwizard.NameMngrStartStopWizardController;
import com.torvatec.esys.gui.component.WizardController;
import com.torvatec.esys.gui.vcm.controller.VCMControllerILevel;
import com.torvatec.esys.gui.vcm.view.VCMIStufeView;

import java.awt.Frame;
import java.util.Map;

/**
 * Wizard controller for editing the shipment, last and current i-levels held by the VCM logic. The
 * levels captured at construction are what back() restores the shipment from.
 */
public class StartStopWizardController extends WizardController {

	private final VCMIStufeView view;

	private final boolean readILevels;

	private final IntegrationLevels start;

	private final VCMLogic logicVcm;

	private final VCMControllerILevel controllerVcmILevel;

	// Creates the controller outside of test mode.
	public static StartStopWizardController createWizardController(Frame frame, VCMIStufeView view,
			VCMControllerILevel controllerVcmILevel, VCMLogic logicVcm) {
		// creating the controller.
		StartStopWizardController thisController = new StartStopWizardController(view, controllerVcmILevel, logicVcm);
		// creating the wizard dialog for this controller.
		thisController.createDialog(frame, thisController);
		// registration of the GUI components.
		thisController.setGuiNames(Map.of(NameMngrStartStopWizardController.Views.WIZARD_BUTTONS_DIALOG,
				thisController.getWizardDialog(),
				NameMngrStartStopWizardController.Views.INTEGRATION_LEVELS, view)
				, thisController);
		return thisController;
	}

	private StartStopWizardController(VCMIStufeView view, VCMControllerILevel controllerVcmILevel, VCMLogic logicVcm) {
		this.view = view;
		this.controllerVcmILevel = controllerVcmILevel;
		this.logicVcm = logicVcm;
		// Must run before start is captured, so start holds the levels after the read attempt, or
		// the empty levels if both reads failed.
		this.readILevels = readILevel();
		this.start = logicVcm.getIntegrationLevels();
	}

	protected StartStopWizardController(VCMIStufeView view, VCMControllerILevel controllerVcmILevel, VCMLogic logicVcm,
			boolean test) {
		// The test flag is ignored; this only exposes the private constructor to subclasses.
		this(view, controllerVcmILevel, logicVcm);
	}

	public VCMIStufeView getVCMIStufeView() {
		return this.view;
	}

	/**
	 * Reads the i-Levels from the VCM, falling back to the backup. If both fail,
	 * empty integration levels are set.
	 *
	 * @return true if the i-Levels could be read
	 */
	protected boolean readILevel() {
		try {
			controllerVcmILevel.readVCMIStufe();
			return true;
		} catch (EsysException ex) {
			EsysFactory.createErrorHandler().handle(ex);

			try {
				controllerVcmILevel.readBackupIStufe();
				return true;
			} catch (EsysException e) {
				EsysFactory.createErrorHandler().handle(e);
				// Empty levels mark that nothing was read; updateILevel then takes the last value
				// as the shipment.
				logicVcm.setIntegrationLevels(new IntegrationLevels(null, null, null));
				return false;
			}
		}
	}

	/**
	 * After a successful read the stored shipment is kept. Otherwise the last value also becomes
	 * the shipment, e.g. last A and current B give (A, A, B).
	 */
	private void updateILevel(final String current, final String last) {
		if (isRead()) {
			IntegrationLevels old = logicVcm.getIntegrationLevels();
			logicVcm.setIntegrationLevels(new IntegrationLevels(old.getShipment(), last, current));
		} else {
			logicVcm.setIntegrationLevels(new IntegrationLevels(last, last, current));
		}
	}

	public boolean isRead() {
		return this.readILevels;
	}

	/**
	 * Passes only for a non-null, non-empty value the field format accepts; anything else raises
	 * G126 with that value.
	 */
	private void check(String iStep, IFormat format) throws EsysAppException {
		// iLevels is mandatory by design.
		if (iStep != null && !"".equals(iStep) && format.isValid(iStep)) {
			return;
		}
		throw new EsysAppException("G126", new Object[] { iStep });
	}

	//
	// Wizard Interface Implementor
	//

	@Override
	public void next(int currentPageNo) throws EsysAppException {
		final String current = view.getCurrent();
		final String last = view.getLast();
		check(current, view.getCurrentTextField().getFormat());
		check(last, view.getLastTextField().getFormat());
		updateILevel(current, last);
	}

	@Override
	public void finish(int currentPageNo) throws EsysAppException {
		if (currentPageNo == 0) {
			// On the single page we invoke next(currentPageNo) We need it for updating
			// current and last values.
			next(currentPageNo);
		}
		// The shipment value must be valid as well.
		check(view.getShipment(), view.getShipmentTextField().getFormat());
	}

	@Override
	public void cancel(int currentPageNo) throws EsysAppException {
		// nothing to do on cancel.
	}

	@Override
	public void back(int currentPageNo) throws EsysAppException {
		// Current and last are taken unchecked; the shipment always comes from the start snapshot.
		final String current = view.getCurrent();
		final String last = view.getLast();
		logicVcm.setIntegrationLevels(new IntegrationLevels(start.getShipment(), last, current));
	}

	protected final VCMLogic getLogicVcm() {
		return logicVcm;
	}

}
