/*
 * Mutable holder for a list of SachNrTAIS strings, starting with an empty list; the getter and
 * setter share the list itself rather than a copy.
 */
package com.torvatec.psdz.api.data.svb;

import java.util.ArrayList;
import java.util.List;

public class FSCBestellInfo {
	// a List of Strings: SachNrTAIS
	private List mSachNrTAIS;

	public FSCBestellInfo() {
		super();
		this.mSachNrTAIS = new ArrayList();
	}

	public List getSachNrTAIS() {
		return this.mSachNrTAIS;
	}

	public void setSachNrTAIS(final List pSachNrTAIS) {
		this.mSachNrTAIS = pSachNrTAIS;
	}
}
