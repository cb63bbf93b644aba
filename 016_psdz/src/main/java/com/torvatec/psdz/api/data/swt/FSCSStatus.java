/*
 * Typesafe enumeration of status codes, including a cancelled state. Each instance created in the
 * static block registers itself in a code map and a name map. The two parse methods look up a
 * shared instance in these maps, so the same byte or name always returns the identical object. Any
 * value that is not registered falls back to STATUS_INVALID.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

public class FSCSStatus {

	public static final byte NOT_AVAILABLE = 0;
	public static final byte IMPORTED = 1;
	public static final byte ACCEPTED = 2;
	public static final byte REJECTED = 3;
	public static final byte CANCELLED = 4;
	public static final byte INVALID = -1;

	public static final FSCSStatus STATUS_NOT_AVAILABLE;
	public static final FSCSStatus STATUS_IMPORTED;
	public static final FSCSStatus STATUS_ACCEPTED;
	public static final FSCSStatus STATUS_REJECTED;
	public static final FSCSStatus STATUS_CANCELLED;
	public static final FSCSStatus STATUS_INVALID;

	private byte mStatus;
	private String mName;

	/**
	 * These maps are filled by the constructor while the static block runs, so their initialisers
	 * must stay above that block.
	 */
	private static final Map sStatusMapper = new HashMap();
	private static final Map sNameMapper = new HashMap();

	static {
		STATUS_NOT_AVAILABLE = new FSCSStatus(NOT_AVAILABLE, "not available");
		STATUS_IMPORTED = new FSCSStatus(IMPORTED, "loaded");
		STATUS_ACCEPTED = new FSCSStatus(ACCEPTED, "accepted");
		STATUS_REJECTED = new FSCSStatus(REJECTED, "rejected");
		STATUS_CANCELLED = new FSCSStatus(CANCELLED, "cancelled");
		STATUS_INVALID = new FSCSStatus(INVALID, "invalid");
	}

	private FSCSStatus(byte pStatus, String pName) {
		mStatus = pStatus;
		mName = pName;
		sStatusMapper.put(new Byte(pStatus), this);
		sNameMapper.put(mName, this);
	}

	/**
	 * For example, parse((byte)4) gives STATUS_CANCELLED, while parse((byte)9) has no entry and
	 * returns STATUS_INVALID. The byte -1 is registered, so it reaches the same instance directly
	 * through the map.
	 */
	public static FSCSStatus parse(byte pStatus) {
		FSCSStatus status = (FSCSStatus) sStatusMapper.get(new Byte(pStatus));
		if (status == null) {
			status = STATUS_INVALID;
		}
		return status;
	}

	/**
	 * The key is the display text, so "loaded" resolves to STATUS_IMPORTED. The text "cancelled"
	 * must match exactly, because HashMap lookup is case-sensitive.
	 */
	public static FSCSStatus parse(String pName) {
		FSCSStatus status = (FSCSStatus) sNameMapper.get(pName);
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
