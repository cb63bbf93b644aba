package com.torvatec.esys.gui;

/**
 * An action that adds a new child node of one property.
 */
public interface INewAction {

	/** @return the property name of the node the action adds */
	String getPropertyName();
}
