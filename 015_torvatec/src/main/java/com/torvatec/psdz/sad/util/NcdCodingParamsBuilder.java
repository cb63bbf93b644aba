package com.torvatec.psdz.sad.util;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.sad.data.RequestSignatureNcdWithSecurityParamsExtended;
import com.torvatec.psdz.security.api.data.NcdCoding1ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding2ParamsForSigning;
import com.torvatec.psdz.security.api.data.NcdCoding3ParamsForSigning;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the NCDs to sign into the input objects of the security library, one per coding version.
 */
public final class NcdCodingParamsBuilder {

    private NcdCodingParamsBuilder() {
    }

    public static List<NcdCoding1ParamsForSigning> buildNcdCoding1Params(
            List<RequestSignatureNcdWithSecurityParamsExtended> pNcds) {
        List<NcdCoding1ParamsForSigning> result = new ArrayList<>();
        for (RequestSignatureNcdWithSecurityParamsExtended ncd : pNcds) {
            result.add(buildNcdCoding1Param(ncd.getNcdWithSecurityParams(), ncd.getBtld(), ncd.getOriginalCAFD()));
        }
        return result;
    }

    public static List<NcdCoding2ParamsForSigning> buildNcdCoding2Params(List<RequestSignatureNcd> pNcds) {
        List<NcdCoding2ParamsForSigning> result = new ArrayList<>();
        for (RequestSignatureNcd ncd : pNcds) {
            result.add(buildNcdCoding2Param(ncd.getNcd(), ncd.getBtld(), ncd.getCafdId()));
        }
        return result;
    }

    public static List<NcdCoding3ParamsForSigning> buildNcdCoding3Params(List<RequestSignatureNcd> pNcds) {
        List<NcdCoding3ParamsForSigning> result = new ArrayList<>();
        for (RequestSignatureNcd ncd : pNcds) {
            result.add(buildNcdCoding3Param(ncd.getNcd(), ncd.getBtld(), ncd.getCafdId()));
        }
        return result;
    }

    public static NcdCoding1ParamsForSigning buildNcdCoding1Param(PsdzNcdSecurityParamsExtended pParams, SGBMID pBtld,
            SGBMID pOriginalCafd) {
        return new NcdCoding1ParamsForSigning(pParams.getUserData(), pParams.getNcdSecurityParams(), pBtld.getID(),
                pParams.isByteOrderLittleEndian(), pParams.getCafId(), pParams.getCps(), bytesOf(pOriginalCafd));
    }

    public static NcdCoding2ParamsForSigning buildNcdCoding2Param(NCD pNcd, SGBMID pBtld, SGBMID pOriginalCafd) {
        return new NcdCoding2ParamsForSigning(pNcd.getUserDataCoding2(), pNcd.getCafId(),
                cpsOf(pNcd.getCodingProofStamp()), pBtld.getID(), bytesOf(pOriginalCafd));
    }

    public static NcdCoding3ParamsForSigning buildNcdCoding3Param(NCD pNcd, SGBMID pBtld, SGBMID pOriginalCafd) {
        return new NcdCoding3ParamsForSigning(pNcd.getUserDataCoding2(), pNcd.getCafId(),
                cpsOf(pNcd.getCodingProofStamp()), pBtld.getID(), bytesOf(pOriginalCafd), null);
    }

    /** The coding proof stamp as bytes (each int holds one byte). */
    public static byte[] cpsOf(int[] pCps) {
        if (pCps == null) {
            return new byte[0];
        }
        byte[] cps = new byte[pCps.length];
        for (int i = 0; i < pCps.length; i++) {
            cps[i] = (byte) pCps[i];
        }
        return cps;
    }

    private static byte[] bytesOf(SGBMID pSgbmid) {
        return pSgbmid == null ? null : pSgbmid.getAsBytes();
    }
}
