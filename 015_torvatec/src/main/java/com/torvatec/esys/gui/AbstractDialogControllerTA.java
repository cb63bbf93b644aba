/*
 * Dialog counterpart of the test-automation controller that does not extend AbstractController;
 * its type is always DIALOG_CONTROLLER, which setGuiNames uses to build the name manager for the
 * given views.
 */
package com.torvatec.esys.gui;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.automation.AbstractGuiNameManager;
import com.torvatec.esys.gui.automation.ControllerType;
import com.torvatec.esys.gui.automation.IViewKey;

import java.awt.Frame;
import java.util.Map;

/**
 * Abstract Dialog Controller. Used for automate Test cases
 */
public abstract class AbstractDialogControllerTA {

	private final ControllerType type;

	public AbstractDialogControllerTA() {
		this.type = ControllerType.DIALOG_CONTROLLER;
	}

	/**
	 * Set static GUI names to automated views
	 * 
	 * @param usedViews
	 * @param controller
	 */
	protected void setGuiNames(final Map<IViewKey, Object> usedViews,
			final AbstractDialogControllerTA controller) {
		AbstractGuiNameManager manager = null;
		try {
			// The manager is built for the passed controller and given the views before setNames
			// runs; an EsysException from any step is handled and shown in a dialog on the first
			// Frame.
			manager = type.buildManager(controller);
			manager.setStaticViews(usedViews);
			manager.setNames();
		} catch (EsysException e) {
			EsysFactory.createErrorHandler().handle(e);
			DialogUtil
					.showInfo(e.getLocalizedGuiMessage(), null,
							"Name Manager Exception", Frame.getFrames()[0], null);
		}
	}

}
