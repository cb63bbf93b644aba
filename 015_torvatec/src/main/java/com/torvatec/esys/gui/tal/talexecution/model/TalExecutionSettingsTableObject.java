/*
 * One table row: an ECU identifier together with the row's Blacklist/Whitelist selection, which
 * starts as NOTSELECTED.
 */
package com.torvatec.esys.gui.tal.talexecution.model;

import com.torvatec.esys.domain.jaxb.tal.TECUIdentifier;
import com.torvatec.psdz.api.data.ecu.DiagAddress;

/**
 * TalExecutionSettingsTableObject contains an ECU identifier with its table
 * selection state.
 *
 */
public class TalExecutionSettingsTableObject {

	enum SelectionState {
		NOTSELECTED, BLACK, WHITE;
	}

	private final TECUIdentifier ecuIdentifier;

	private SelectionState state;

	public TalExecutionSettingsTableObject(final TECUIdentifier ecuIdentifier) {
		this.ecuIdentifier = ecuIdentifier;
		// Initialize default
		state = SelectionState.NOTSELECTED;
	}

	public void setState(SelectionState state) {
		this.state = state;
	}

	public SelectionState getState() {
		return state;
	}

	/**
	 * The diagnostic address is parsed as a decimal string and shown in uppercase hex. For
	 * example, base variant "BV" with address "100" gives "BV_64". A non-numeric address throws
	 * NumberFormatException.
	 */
	public String getEcuId() {
		if (ecuIdentifier.getBaseVariantName() == null) {
			return "";
		} else {
			return ecuIdentifier.getBaseVariantName() + "_"
					+ Integer.toHexString(Integer.parseInt(ecuIdentifier.getDiagnosticAddress())).toUpperCase();
		}
	}

	/**
	 * Builds a new DiagAddress from the decimal address string on every call.
	 */
	public DiagAddress getDiagAdr() {
		return new DiagAddress(Integer.parseInt(ecuIdentifier.getDiagnosticAddress()));
	}

}
