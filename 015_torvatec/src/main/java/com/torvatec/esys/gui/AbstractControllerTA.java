/*
 * Test-automation controller base that stores a ControllerType, defaulting to MODULE_CONTROLLER.
 * setGuiNames uses that type to build a name manager that applies names to the given views.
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
 * Abstract Controller. Used for automate Test cases
 */
public abstract class AbstractControllerTA extends AbstractController {

	private final ControllerType type;

	public AbstractControllerTA() {
		this.type = ControllerType.MODULE_CONTROLLER;
	}

	public AbstractControllerTA(final ControllerType controllerType) {
		this.type = controllerType;
	}

	/**
	 * Set static GUI names to automated views
	 * 
	 * @param usedViews
	 * @param moduleController
	 */
	protected void setGuiNames(final Map<IViewKey, Object> usedViews, final AbstractControllerTA moduleController) {
		AbstractGuiNameManager manager = null;
		try {
			manager = type.buildManager(moduleController);
			manager.setStaticViews(usedViews);
			manager.setNames();
		} catch (EsysException e) {
			// Errors from building or naming go to the error handler and are then shown in an info
			// dialog owned by the first open Frame, so at least one Frame must exist.
			EsysFactory.createErrorHandler().handle(e);
			DialogUtil.showInfo(e.getLocalizedGuiMessage(), null, "Name Manager Exception", Frame.getFrames()[0],
					null);
		}
	}

}
