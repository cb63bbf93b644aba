/*
 * Closed catalogue of fifteen diagnostic service constants, each pairing a byte code from 0 to 14
 * with a name. The private constructor fills two static maps, so instances can be looked up by
 * code or by name. parse returns the shared instance, or null when nothing matches. Names do not
 * always echo the code constant: code 2, SWTGetSigSID, is registered as "GetSID".
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

public class SWTDiagServices {
    public static final byte SWTGetSoftwareIDFunctional = 0;
    public static final byte SWTGetSoftwareID = 1;
    public static final byte SWTGetSigSID = 2;
    public static final byte SWTGetStatus = 3;
    public static final byte SWTCheckCert = 4;
    public static final byte SWTGetCert = 5;
    public static final byte SWTStoreFSC = 6;
    public static final byte SWTStoreCert = 7;
    public static final byte SWTCheckFSC = 8;
    public static final byte SWTDisableFSC = 9;
    public static final byte SWTGetFSC = 10;
    public static final byte SWTPeriodicalCheck = 11;
    public static final byte SWTGetKeyFactor = 12;
    public static final byte SWTReadDataByIdentifierVIN = 13;
    public static final byte SWTWriteDataByIdentifierVIN = 14;
    /**
     * Declared ahead of the constants because static initializers run in text order and each
     * constructor puts into both maps; placed below, they would still be null during construction.
     */
    private static final Map sTypeMapper = new HashMap();
    private static final Map sNameMapper = new HashMap();
    public static final SWTDiagServices ServiceGetSoftwareIDFunctional = new SWTDiagServices(SWTGetSoftwareIDFunctional,
            "GetSoftwareIDFunctional");
    public static final SWTDiagServices ServiceGetSoftwareID = new SWTDiagServices(SWTGetSoftwareID, "GetSoftwareID");
    public static final SWTDiagServices ServiceGetSID = new SWTDiagServices(SWTGetSigSID, "GetSID");
    public static final SWTDiagServices ServiceGetStatus = new SWTDiagServices(SWTGetStatus, "GetStatus");
    public static final SWTDiagServices ServiceCheckCert = new SWTDiagServices(SWTCheckCert, "CheckCert");
    public static final SWTDiagServices ServiceGetCert = new SWTDiagServices(SWTGetCert, "GetCert");
    public static final SWTDiagServices ServiceStoreFSC = new SWTDiagServices(SWTStoreFSC, "StoreFSC");
    public static final SWTDiagServices ServiceCheckFSC = new SWTDiagServices(SWTCheckFSC, "CheckFSC");
    public static final SWTDiagServices ServiceDisableFSC = new SWTDiagServices(SWTDisableFSC, "DisableFSC");
    public static final SWTDiagServices ServiceGetFSC = new SWTDiagServices(SWTGetFSC, "GetFSC");
    public static final SWTDiagServices ServicePeriodicalCheck = new SWTDiagServices(SWTPeriodicalCheck, "PeriodicalCheck");
    public static final SWTDiagServices ServiceGetKeyFactor = new SWTDiagServices(SWTGetKeyFactor, "GetKeyFactor");
    public static final SWTDiagServices ServiceReadDataByIdentifierVIN = new SWTDiagServices(SWTReadDataByIdentifierVIN,
            "ReadDataByIdentifierVIN");
    public static final SWTDiagServices ServiceWriteDataByIdentifierVIN = new SWTDiagServices(SWTWriteDataByIdentifierVIN,
            "WriteDataByIdentifierVIN");
    /**
     * Declared last although its code is 7; declaration order has no effect on lookup, since each
     * entry is keyed by its own code and name.
     */
    public static final SWTDiagServices ServiceStoreCert = new SWTDiagServices(SWTStoreCert, "StoreCert");
    private byte mService;
    private String mName;

    private SWTDiagServices(byte pType, String pName) {
        mService = pType;
        mName = pName;
        // A second instance with the same code or name would replace the earlier map entry,
        // leaving the first reachable only through its field.
        sTypeMapper.put(new Byte(pType), this);
        sNameMapper.put(mName, this);
    }

    public static SWTDiagServices parse(byte pType) {
        // For example, parse((byte) 7) yields ServiceStoreCert and parse((byte) 15) yields null.
        SWTDiagServices type = (SWTDiagServices) sTypeMapper.get(new Byte(pType));

        return type;
    }

    public static SWTDiagServices parse(String pName) {
        // String keys match exactly, so parse("GetSID") yields ServiceGetSID while "getsid" yields
        // null.
        SWTDiagServices type = (SWTDiagServices) sNameMapper.get(pName);

        return type;
    }

    public byte getService() {
        return mService;
    }

    public String getAsString() {
        return mName;
    }

    /**
     * Returns the registered name, so for each instance it is exactly the string parse(String)
     * maps back to that instance.
     */
    public String toString() {
        return getAsString();
    }
}
