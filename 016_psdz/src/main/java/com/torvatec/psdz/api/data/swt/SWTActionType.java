/*
 * Typesafe enumeration of action types with codes 1 to 5. Each constructor call registers the
 * instance under its code and its display name. Unlike the status classes, the parse methods here
 * return null for any unregistered input.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

public class SWTActionType {

	public static final byte ACTIVATE_STORE = 1;
	public static final byte ACTIVATE_UPDATE = 2;
	public static final byte ACTIVATE_UPGRADE = 3;
	public static final byte DEACTIVATE = 4;
	public static final byte RETURN_STATUS = 5;

	public static final SWTActionType TYPE_ACTIVATE_STORE;
	public static final SWTActionType TYPE_ACTIVATE_UPDATE;
	public static final SWTActionType TYPE_ACTIVATE_UPGRADE;
	public static final SWTActionType TYPE_DEACTIVATE;
	public static final SWTActionType TYPE_RETURN_STATUS;

	private byte mType;
	private String mName;

	/**
	 * These maps must stay above the static block, because the constructors run there write into
	 * them.
	 */
	private static final Map sTypeMapper = new HashMap();
	private static final Map sNameMapper = new HashMap();

	static {
		TYPE_ACTIVATE_STORE = new SWTActionType(ACTIVATE_STORE, "activate store");
		TYPE_ACTIVATE_UPDATE = new SWTActionType(ACTIVATE_UPDATE, "activate update");
		TYPE_ACTIVATE_UPGRADE = new SWTActionType(ACTIVATE_UPGRADE, "activate upgrade");
		TYPE_DEACTIVATE = new SWTActionType(DEACTIVATE, "deactivate");
		TYPE_RETURN_STATUS = new SWTActionType(RETURN_STATUS, "return status");
	}

	private SWTActionType(byte pType, String pName) {
		mType = pType;
		mName = pName;
		sTypeMapper.put(new Byte(pType), this);
		sNameMapper.put(mName, this);
	}

	/**
	 * Code 0 and codes above 5 are not registered, so parse((byte)0) returns null; callers must
	 * check the result for null before using it.
	 */
	public static SWTActionType parse(byte pType) {
		return (SWTActionType) sTypeMapper.get(new Byte(pType));
	}

	/**
	 * Display names contain spaces, so parse("activate store") gives TYPE_ACTIVATE_STORE, while
	 * "ACTIVATE_STORE" returns null.
	 */
	public static SWTActionType parse(String pName) {
		return (SWTActionType) sNameMapper.get(pName);
	}

	public byte getType() {
		return mType;
	}

	public String getAsString() {
		return mName;
	}

	public String toString() {
		return getAsString();
	}
}
