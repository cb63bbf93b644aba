/*
 * Registers the given status bar under the STATUSBAR view key of NameMngrStatusbarController as a
 * program-frame controller, passing itself as the event handler, and adds no further behaviour.
 */
package com.torvatec.esys.gui.control.programframe;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.automation.ControllerType;
import com.torvatec.esys.gui.automation.programframe.NameMngrStatusbarController;

import java.util.Map;

public class StatusbarController extends AbstractControllerTA implements IStatusbarEventHandler {

	public StatusbarController(Statusbar statusbar) throws EsysException {
		super(ControllerType.PROGRAM_FRAME);

		setGuiNames(Map.of(NameMngrStatusbarController.Views.STATUSBAR, statusbar), this);
	}
}
