/*
 * Typesafe enumeration of signature status codes with five registered instances. The static block
 * runs the private constructor, which files each instance under its byte code and its display
 * name. The parse methods read those maps and never return null, falling back to STATUS_INVALID.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

public class SWSigStatus {

	public static final byte NOT_AVAILABLE = 0;
	public static final byte IMPORTED = 1;
	public static final byte ACCEPTED = 2;
	public static final byte REJECTED = 3;
	public static final byte INVALID = -1;

	public static final SWSigStatus STATUS_NOT_AVAILABLE;
	public static final SWSigStatus STATUS_IMPORTED;
	public static final SWSigStatus STATUS_ACCEPTED;
	public static final SWSigStatus STATUS_REJECTED;
	public static final SWSigStatus STATUS_INVALID;

	private byte mStatus;
	private String mName;

	/**
	 * The static block fills these maps through the constructor, so their initialisers must come
	 * before it.
	 */
	private static final Map sStatusMapper = new HashMap();
	private static final Map sNameMapper = new HashMap();

	static {
		STATUS_NOT_AVAILABLE = new SWSigStatus(NOT_AVAILABLE, "not available");
		STATUS_IMPORTED = new SWSigStatus(IMPORTED, "loaded");
		STATUS_ACCEPTED = new SWSigStatus(ACCEPTED, "accepted");
		STATUS_REJECTED = new SWSigStatus(REJECTED, "rejected");
		STATUS_INVALID = new SWSigStatus(INVALID, "invalid");
	}

	/**
	 * A later put with an equal code or name would replace the earlier entry. The five codes and
	 * names in the static block are all distinct, so each lookup reaches exactly one instance.
	 */
	private SWSigStatus(byte pStatus, String pName) {
		mStatus = pStatus;
		mName = pName;
		sStatusMapper.put(new Byte(pStatus), this);
		sNameMapper.put(mName, this);
	}

	/**
	 * For example, parse((byte)3) returns STATUS_REJECTED, while parse((byte)5) has no entry and
	 * returns STATUS_INVALID.
	 */
	public static SWSigStatus parse(byte pStatus) {
		SWSigStatus status = (SWSigStatus) sStatusMapper.get(new Byte(pStatus));
		if (status == null) {
			status = STATUS_INVALID;
		}
		return status;
	}

	/**
	 * Matches the display text, so "loaded" gives STATUS_IMPORTED; any unknown text gives
	 * STATUS_INVALID.
	 */
	public static SWSigStatus parse(String pName) {
		SWSigStatus status = (SWSigStatus) sNameMapper.get(pName);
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
