package com.torvatec.esys.gui;

import com.torvatec.esys.commons.exception.CommandExecutionException;
import com.torvatec.esys.gui.commons.ExtensionPoint;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of all controllers: property change support and extension points.
 */
public interface IController extends PropertyChangeListener {

	PropertyChangeSupport getChangeSupport();

	void executeExtensions(ExtensionPoint extensionPoint, Object param) throws CommandExecutionException;

	void executeExtensions(ExtensionPoint extensionPoint, Object paramOld, Object paramNew) throws CommandExecutionException;

	void registerExtension(ExtensionPoint extensionPoint, IExtensionCommand cmd);
}
