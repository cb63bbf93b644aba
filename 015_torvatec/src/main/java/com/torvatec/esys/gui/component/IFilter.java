package com.torvatec.esys.gui.component;

/**
 * Decides whether a tree node is shown.
 */
public interface IFilter {

	/** @return true if the node is shown */
	boolean select(DefaultValidatingTreeNode node);
}
