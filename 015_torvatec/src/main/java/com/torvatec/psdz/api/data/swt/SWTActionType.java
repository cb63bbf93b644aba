/*
 * Models the kinds of action as a closed group of instances, each pairing a byte code with a
 * display name. The static block creates every instance once, and the private constructor
 * registers each in a code map and a name map. The parse overloads look up those maps and return
 * null on a miss.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class SWTActionType {
    /**
     * These constants must match the literal codes in the static block, so that parse(WRITE_VIN)
     * finds TYPE_WRITE_VIN.
     */
    public static final byte ACTIVATE_STORE = (byte) 1;
    public static final byte ACTIVATE_UPDATE = (byte) 2;
    public static final byte ACTIVATE_UPGRADE = (byte) 3;
    public static final byte DEACTIVATE = (byte) 4;
    public static final byte RETURN_STATUS = (byte) 5;
    public static final byte WRITE_VIN = (byte) 6;
    public static final SWTActionType TYPE_ACTIVATE_STORE;
    public static final SWTActionType TYPE_ACTIVATE_UPDATE;
    public static final SWTActionType TYPE_ACTIVATE_UPGRADE;
    public static final SWTActionType TYPE_DEACTIVATE;
    public static final SWTActionType TYPE_RETURN_STATUS;
    public static final SWTActionType TYPE_WRITE_VIN;
    private static final Map<String, SWTActionType> sNameMapper;
    private static final Map<Byte, SWTActionType> sTypeMapper;
    private final String mName;
    private final byte mType;

    static {
        // The maps are created before the constructor calls below, which put every instance into
        // them.
        sTypeMapper = new HashMap<>();
        sNameMapper = new HashMap<>();
        TYPE_ACTIVATE_STORE = new SWTActionType((byte) 1, "activate store");
        TYPE_ACTIVATE_UPDATE = new SWTActionType((byte) 2, "activate update");
        TYPE_ACTIVATE_UPGRADE = new SWTActionType((byte) 3, "activate upgrade");
        TYPE_DEACTIVATE = new SWTActionType((byte) 4, "deactivate");
        TYPE_RETURN_STATUS = new SWTActionType((byte) 5, "return status");
        TYPE_WRITE_VIN = new SWTActionType((byte) 6, "write VIN");
    }

    public static SWTActionType parse(byte pType) {
        // There is no fallback entry, so an unknown code such as 0 or 7 returns null and callers
        // must check for it.
        return sTypeMapper.get(pType);
    }

    public static SWTActionType parse(@Nullable String pName) {
        // Exact, case-sensitive match: parse("write VIN") gives TYPE_WRITE_VIN, while parse("write
        // vin") and parse(null) give null.
        return sNameMapper.get(pName);
    }

    private SWTActionType(byte pType, @Nonnull String pName) {
        this.mType = pType;
        this.mName = pName;
        sTypeMapper.put(this.mType, this);
        sNameMapper.put(this.mName, this);
    }

    public byte getType() {
        return this.mType;
    }

    public String getAsString() {
        return this.mName;
    }

    public String toString() {
        // Returns the code, not the name: TYPE_WRITE_VIN prints as "6" while getAsString gives
        // "write VIN", so logging and string concatenation show numbers.
        return Byte.toString(this.mType);
    }

    public int hashCode() {
        // Same value as 31 * (31 + nameHash) + type; TYPE_DEACTIVATE gives 31 * (31 +
        // "deactivate".hashCode()) + 4.
        int result = ((this.mName == null ? 0 : this.mName.hashCode()) + 31) * 31;
        byte type = this.mType;
        return result + type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Instances come only from the static block through the private constructor, so each code
        // has one instance and equal values are normally identical.
        SWTActionType other = (SWTActionType) obj;
        if (this.mName == null) {
            if (other.mName != null) {
                return false;
            }
        } else if (!this.mName.equals(other.mName)) {
            return false;
        }
        if (this.mType != other.mType) {
            return false;
        }
        return true;
    }
}
