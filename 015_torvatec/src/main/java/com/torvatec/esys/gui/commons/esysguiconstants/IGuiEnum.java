/*
 * Contract for GUI id enums: an id plus global duplicate registration.
 */
package com.torvatec.esys.gui.commons.esysguiconstants;

public interface IGuiEnum {
	String getId();

	public default void addID(String id) {
		GuiConstantsChecker.addID(id);
	}
}
