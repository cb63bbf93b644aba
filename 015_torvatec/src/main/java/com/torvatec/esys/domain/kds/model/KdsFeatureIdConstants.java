/*
 * Lists KDS repair actions, each pairing a six-digit hex feature id with a display name that
 * Messages looks up when the enum loads. getId prefixes the digits with 0x, getLong parses them in
 * base 16, and toString joins the name and the id.
 */
package com.torvatec.esys.domain.kds.model;

import com.torvatec.esys.commons.Messages;

/**
 * KDS feature IDs of the KDS UDS services for repairing KDS pairings on the
 * KDS master.
 * 
 *
 */
public enum KdsFeatureIdConstants {

	RE_PAIRING("009C9C", Messages.getString("C720")),REMOVE_CLIENT_PAIRING(
			"00DC9D", Messages.getString("C721")),REMOVE_MASTER_PAIRING(
			"00DCC9", Messages.getString("C722")),OPMODE_AUDIT("00AAFC", Messages.getString("C723")),OPMODE_OPEN(
			"00AAFC", Messages.getString("C724"));

	private String actionHex;
	private String actionName;

	private KdsFeatureIdConstants(String idHex, String actionName) {
		this.actionHex = idHex;
		this.actionName = actionName;
	}

	public String getId() {
		return "0x" + actionHex;
	}

	public long getLong() {
		// The stored digits carry no 0x prefix, so parsing in base 16 accepts them, including
		// their leading zeros.
		return Long.parseLong(actionHex, 16);
	}

	@Override
	public String toString() {
		return actionName + " (" + getId() + ")";
	}

}
