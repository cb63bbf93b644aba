package com.torvatec.esys.gui.component;

import com.torvatec.esys.gui.IEditingTextController;

/**
 * A text editor that shows and edits the value of a selected node.
 */
public interface ITextEditor {

	void setController(IEditingTextController controller);

	void showValue(Object userObj);

	void startEditing(Object userObj);

	void clearValue();
}
