package com.torvatec.esys.gui.component;

/**
 * Controller of a text view that can be cleared.
 */
public interface ITextViewController {

	/** Clears the text. */
	void clear();
}
