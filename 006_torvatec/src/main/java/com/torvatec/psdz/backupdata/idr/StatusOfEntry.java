package com.torvatec.psdz.backupdata.idr;

/**
 * The status of an entry of an ECU's list of memory objects for individual data, as the list entry
 * job reports it.
 */
public final class StatusOfEntry {

	public static final StatusOfEntry INVALID = new StatusOfEntry("invalid list entry");

	public static final StatusOfEntry VALIDFINAL = new StatusOfEntry("final list entry");

	public static final StatusOfEntry VALIDNOTFINAL = new StatusOfEntry("valid not final list entry");

	private final String mKey;

	private StatusOfEntry(String pKey) {
		mKey = pKey;
	}

	@Override
	public String toString() {
		return mKey;
	}

	/** The status with this text, null for an unknown text. */
	public static StatusOfEntry parse(String pString) {
		for (StatusOfEntry each : new StatusOfEntry[] { INVALID, VALIDFINAL, VALIDNOTFINAL }) {
			if (each.mKey.equals(pString)) {
				return each;
			}
		}
		return null;
	}
}
