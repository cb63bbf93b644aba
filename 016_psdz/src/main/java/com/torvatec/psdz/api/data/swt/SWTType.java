/*
 * Represents the fixed set of SWT types as six shared instances, each with a byte code and a
 * display name. Each constructor call registers its instance in two maps, by code and by name, and
 * the parse methods look up in these maps, falling back to TYPE_UNKNOWN.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

public class SWTType {

    private byte mType;

    private String mName;

    /**
     * Each code must differ from the others, because they are map keys and a later instance with
     * the same key would replace an earlier one in sTypeMapper.
     */
    public static final byte CLASSIC_FULL = (byte) 2;

    public static final byte CLASSIC_LIGHT = (byte) 1;

    public static final byte PREENAB_LIGHT = (byte) 3;

    public static final byte PREENAB_FULL = (byte) 4;

    public static final byte SHORT = (byte) 5;

    /**
     * UNKNOWN is -1, but parse(byte) keeps only the low four bits of its input, so no input
     * reaches this key. TYPE_UNKNOWN comes back through the fallback instead.
     */
    public static final byte UNKNOWN = (byte) -1;

    public static final String SWTCLASSICFULL = "SWTclassic full"; //$NON-NLS-1$

    public static final String SWTCLASSICLIGHT = "SWTclassic light"; //$NON-NLS-1$

    public static final String SWTPREENABFULL = "SWTpreenabled full"; //$NON-NLS-1$

    public static final String SWTPREENABLIGHT = "SWTpreenabled light"; //$NON-NLS-1$

    public static final String SWTSHORT = "SWTshort"; //$NON-NLS-1$

    public static final String SWTUNKNOWN = "unknown"; //$NON-NLS-1$

    // must be initialized before the instances below register themselves
    private static final Map sTypeMapper = new HashMap();

    private static final Map sNameMapper = new HashMap();

    public static final SWTType TYPE_FULL = new SWTType(CLASSIC_FULL, SWTCLASSICFULL);

    public static final SWTType TYPE_LIGHT = new SWTType(CLASSIC_LIGHT, SWTCLASSICLIGHT);

    public static final SWTType TYPE_PREENAB_FULL = new SWTType(PREENAB_FULL, SWTPREENABFULL);

    public static final SWTType TYPE_PREENAB_LIGHT = new SWTType(PREENAB_LIGHT, SWTPREENABLIGHT);

    public static final SWTType TYPE_SHORT = new SWTType(SHORT, SWTSHORT);

    public static final SWTType TYPE_UNKNOWN = new SWTType(UNKNOWN, SWTUNKNOWN);

    private SWTType(byte pType, String pName) {
        mType = pType;
        mName = pName;
        // Byte keys compare by value, so a freshly boxed Byte in parse finds the instance
        // registered here.
        sTypeMapper.put(new Byte(pType), this);
        sNameMapper.put(mName, this);
    }

    public static SWTType parse(byte pType) {
        // Only the low four bits count: 0x12 & 0xf is 2, giving TYPE_FULL, while 0x0F gives 15,
        // which has no entry and yields TYPE_UNKNOWN.
        SWTType type = (SWTType) sTypeMapper.get(new Byte((byte) (pType & 0xf)));
        if (type == null) {
            type = TYPE_UNKNOWN;
        }
        return type;
    }

    public static SWTType parse(String pName) {
        // Matching is exact and case-sensitive against the display names, so "swtshort" yields
        // TYPE_UNKNOWN, not TYPE_SHORT.
        SWTType type = (SWTType) sNameMapper.get(pName);
        if (type == null) {
            type = TYPE_UNKNOWN;
        }
        return type;
    }

    public byte getType() {
        return this.mType;
    }

    public String getAsString() {
        return this.mName;
    }

    public String toString() {
        return getAsString();
    }
}
