/*
 * Typesafe enumeration of certificate status codes. The static block creates one shared instance
 * per byte code, and each constructor call registers that instance in two lookup maps, one keyed
 * by code and one by display name. The parse methods use these maps to turn a received byte or a
 * stored name back into the same instance, so results can be compared with ==.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

public class FSCSCertStatus {

	public static final byte NOT_AVAILABLE = 0;
	public static final byte IMPORTED = 1;
	public static final byte ACCEPTED = 2;
	public static final byte REJECTED = 3;
	public static final byte INVALID = -1;

	public static final FSCSCertStatus STATUS_NOT_AVAILABLE;
	public static final FSCSCertStatus STATUS_IMPORTED;
	public static final FSCSCertStatus STATUS_ACCEPTED;
	public static final FSCSCertStatus STATUS_REJECTED;
	public static final FSCSCertStatus STATUS_INVALID;

	private byte mStatus;
	private String mName;

	/**
	 * Both maps must be initialised above the static block, because the constructors it runs write
	 * into them; if they came later, the first put would fail on a null map.
	 */
	private static final Map sStatusMapper = new HashMap();
	private static final Map sNameMapper = new HashMap();

	static {
		STATUS_NOT_AVAILABLE = new FSCSCertStatus(NOT_AVAILABLE, "not available");
		STATUS_IMPORTED = new FSCSCertStatus(IMPORTED, "loaded");
		STATUS_ACCEPTED = new FSCSCertStatus(ACCEPTED, "accepted");
		STATUS_REJECTED = new FSCSCertStatus(REJECTED, "rejected");
		STATUS_INVALID = new FSCSCertStatus(INVALID, "invalid");
	}

	private FSCSCertStatus(byte pStatus, String pName) {
		mStatus = pStatus;
		mName = pName;
		sStatusMapper.put(new Byte(pStatus), this);
		sNameMapper.put(mName, this);
	}

	/**
	 * If the code has no entry, the result is STATUS_INVALID rather than null. For example,
	 * parse((byte)2) gives STATUS_ACCEPTED, while parse((byte)7) gives STATUS_INVALID.
	 */
	public static FSCSCertStatus parse(byte pStatus) {
		FSCSCertStatus status = (FSCSCertStatus) sStatusMapper.get(new Byte(pStatus));
		if (status == null) {
			status = STATUS_INVALID;
		}
		return status;
	}

	/**
	 * The lookup key is the display name, not the constant name: parse("loaded") gives
	 * STATUS_IMPORTED, but parse("imported") falls back to STATUS_INVALID.
	 */
	public static FSCSCertStatus parse(String pName) {
		FSCSCertStatus status = (FSCSCertStatus) sNameMapper.get(pName);
		if (status == null) {
			status = STATUS_INVALID;
		}
		return status;
	}

	public byte getStatus() {
		return mStatus;
	}

	public String getAsString() {
		return mName;
	}

	public String toString() {
		return getAsString();
	}
}
