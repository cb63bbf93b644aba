/*
 * Typesafe enumeration of root certificate status codes with four registered instances. It has no
 * code 1 and no "loaded" name. Each constructor call adds its instance to a map keyed by byte and
 * a map keyed by display name, and the parse methods read those maps.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

public class RootCertStatus {

	public static final byte NOT_AVAILABLE = 0;
	public static final byte ACCEPTED = 2;
	public static final byte REJECTED = 3;
	public static final byte INVALID = -1;

	public static final RootCertStatus STATUS_NOT_AVAILABLE;
	public static final RootCertStatus STATUS_ACCEPTED;
	public static final RootCertStatus STATUS_REJECTED;
	public static final RootCertStatus STATUS_INVALID;

	private byte mStatus;
	private String mName;

	/**
	 * These maps must be initialised before the static block, because the constructors called from
	 * that block put entries into them.
	 */
	private static final Map sStatusMapper = new HashMap();
	private static final Map sNameMapper = new HashMap();

	static {
		STATUS_NOT_AVAILABLE = new RootCertStatus(NOT_AVAILABLE, "not available");
		STATUS_ACCEPTED = new RootCertStatus(ACCEPTED, "accepted");
		STATUS_REJECTED = new RootCertStatus(REJECTED, "rejected");
		STATUS_INVALID = new RootCertStatus(INVALID, "invalid");
	}

	private RootCertStatus(byte pStatus, String pName) {
		mStatus = pStatus;
		mName = pName;
		sStatusMapper.put(new Byte(pStatus), this);
		sNameMapper.put(mName, this);
	}

	/**
	 * Code 1 is not registered here, so parse((byte)1) returns STATUS_INVALID, as does any other
	 * unknown byte.
	 */
	public static RootCertStatus parse(byte pStatus) {
		RootCertStatus status = (RootCertStatus) sStatusMapper.get(new Byte(pStatus));
		if (status == null) {
			status = STATUS_INVALID;
		}
		return status;
	}

	/**
	 * An exact display-name match is required; parse("accepted") gives STATUS_ACCEPTED, while an
	 * unknown name gives STATUS_INVALID.
	 */
	public static RootCertStatus parse(String pName) {
		RootCertStatus status = (RootCertStatus) sNameMapper.get(pName);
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
