package com.torvatec.esys.gui.tal.talexecution.model;

/**
 * Interface for table models which contain a Blacklist/Whitelist checkbox
 * selection.
 *
 */
public interface ITalExecutionSettingsTableModel {

	/**
	 * Resets every Blacklist/Whitelist checkbox in the model to unselected.
	 */
	public void clearCheckboxSelection();

}
