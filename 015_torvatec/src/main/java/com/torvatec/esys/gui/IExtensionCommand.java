package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.gui.commons.ExtensionPoint;

/**
 * A command that a controller runs at one of its extension points.
 */
public interface IExtensionCommand {

	/**
	 * @param source         the controller that runs the command
	 * @param extensionPoint the point reached
	 * @param param          the point's value
	 */
	void execute(Object source, ExtensionPoint extensionPoint, Object param) throws EsysException;
}
