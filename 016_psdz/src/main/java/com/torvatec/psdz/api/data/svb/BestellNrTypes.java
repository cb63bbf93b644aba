/*
 * Fixed set of order-number type constants, each wrapping the string key that toString returns;
 * the private constructor limits the type to these five instances.
 */
package com.torvatec.psdz.api.data.svb;

public class BestellNrTypes {
	public static final BestellNrTypes NACHRUESTUNG_OFFLINE = new BestellNrTypes("nachrüstungOffline");

	public static final BestellNrTypes NACHRUESTUNG_ONLINE = new BestellNrTypes("nachrüstungOnline");

	public static final BestellNrTypes REPARATUR_OFFLINE = new BestellNrTypes("reparaturOffline");

	public static final BestellNrTypes REPERATUR_ONLINE = new BestellNrTypes("reparaturOnline");

	public static final BestellNrTypes WERK = new BestellNrTypes("werk");

	private String key;

	private BestellNrTypes(String key) {
		this.key = key;
	}

	/**
	 * Returns the wrapped key, e.g. "werk" for WERK.
	 */
	public String toString() {
		return key;
	}
}
