/*
 * Closed set of five parameter constants, each pairing a byte code with a name, with lookup by
 * code or by name. The private constructor registers each instance in two static maps, so parse
 * returns the shared instance, or null for an unknown code or name.
 */
package com.torvatec.psdz.api.data.swt;

import java.util.HashMap;
import java.util.Map;

public class SWTDiagServiceParams {
    public static final byte Certificate = 0;
    public static final byte CertificateType = 1;
    public static final byte FSC = 2;
    public static final byte VIN = 3;
    public static final byte SWID = 4;
    /**
     * Must be declared before the constants: static fields initialize in text order and each
     * constructor writes into both maps, which would still be null otherwise.
     */
    private static final Map sTypeMapper = new HashMap();
    private static final Map sNameMapper = new HashMap();
    public static final SWTDiagServiceParams ParamCertificate = new SWTDiagServiceParams(Certificate, "Certificate");
    public static final SWTDiagServiceParams ParamCertificateType = new SWTDiagServiceParams(CertificateType, "CertificateType");
    public static final SWTDiagServiceParams ParamFSC = new SWTDiagServiceParams(FSC, "FSC");
    public static final SWTDiagServiceParams ParamVIN = new SWTDiagServiceParams(VIN, "VIN");
    public static final SWTDiagServiceParams ParamSWID = new SWTDiagServiceParams(SWID, "SWID");
    private byte mService;
    private String mName;

    private SWTDiagServiceParams(byte pType, String pName) {
        mService = pType;
        mName = pName;
        sTypeMapper.put(new Byte(pType), this);
        sNameMapper.put(mName, this);
    }

    public static SWTDiagServiceParams parse(byte pType) {
        // The boxed byte equals the key stored by the constructor; for example, parse((byte) 2)
        // returns ParamFSC and parse((byte) 9) returns null.
        SWTDiagServiceParams type = (SWTDiagServiceParams) sTypeMapper.get(new Byte(pType));

        return type;
    }

    public static SWTDiagServiceParams parse(String pName) {
        SWTDiagServiceParams type = (SWTDiagServiceParams) sNameMapper.get(pName);

        return type;
    }

    public byte getService() {
        return mService;
    }

    public String getAsString() {
        return mName;
    }

    public String toString() {
        return getAsString();
    }
}
