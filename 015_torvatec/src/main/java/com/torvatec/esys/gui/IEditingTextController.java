package com.torvatec.esys.gui;

import com.torvatec.esys.gui.component.AttributeWrapper;

/**
 * Receives the edits of a text editor.
 */
public interface IEditingTextController {

	/** The user starts to edit the selected value. */
	void startEditing();

	/**
	 * @param wrapper the attribute edited, null for the whole text
	 * @param value   the new value
	 */
	void setValue(AttributeWrapper wrapper, Object value);
}
