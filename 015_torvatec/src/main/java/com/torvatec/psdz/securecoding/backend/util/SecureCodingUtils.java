package com.torvatec.psdz.securecoding.backend.util;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.CalcRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.scb.EcuData;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.NCDResponse;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the requests to the secure coding backends and reads their signatures.
 */
public final class SecureCodingUtils {

    private SecureCodingUtils() {
    }

    /**
     * One entry per bootloader with all CAFDs under it; the FA goes as Base64 of its XML and the
     * tester number as hex text.
     */
    public static CalcRequest generateCalcRequest(List<RequestNcd> pSgbmidsForNcdCalculation, FA pFa, int[] pTesterNo) {
        CalcRequest request = new CalcRequest();
        request.setFA(StringUtil.encodeBase64(pFa.getAsXML().getBytes(StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8));
        Map<String, EcuData> byBtld = new LinkedHashMap<String, EcuData>();
        for (RequestNcd requestNcd : pSgbmidsForNcdCalculation) {
            String btld = requestNcd.getBtld().getID();
            EcuData ecuData = byBtld.get(btld);
            if (ecuData == null) {
                ecuData = new EcuData();
                ecuData.setBTLDSGBMNO(btld);
                byBtld.put(btld, ecuData);
            }
            String[] cafd = requestNcd.getCafd().getAsFileNamePrefix();
            ecuData.getCAFDSGBMID().add(cafd[0] + "_" + cafd[1]);
        }
        request.getEcuData().addAll(byBtld.values());
        StringBuilder testerNo = new StringBuilder();
        for (int b : pTesterNo) {
            testerNo.append(String.format("%02X", b & 0xFF));
        }
        request.setTesterNo(testerNo.toString());
        return request;
    }

    /**
     * Matches a signature of SWL-SEC to the NCD it was asked for by bootloader and CAFD.
     */
    public static SignatureResult buildSignatureResult(NCDResponse pResponse, List<RequestSignatureNcd> pNcdsToSign) {
        SGBMID btld = null;
        SGBMID originalCafd = null;
        SGBMID cafd = null;
        for (RequestSignatureNcd ncd : pNcdsToSign) {
            SGBMID requested = ncd.getCafdId();
            String requestedCafd = requested.getID() + "-" + requested.getMainVersion() + "."
                    + requested.getSubVersion() + "." + requested.getPatchVersion();
            if (ncd.getBtld().getID().equals(pResponse.getBTLDSGBMNO())
                    && requestedCafd.equals(pResponse.getCAFDSGBMID())) {
                btld = ncd.getBtld();
                originalCafd = requested;
                cafd = requested;
                break;
            }
        }
        if (btld == null) {
            throw new IllegalArgumentException("No NCD was requested for bootloader " + pResponse.getBTLDSGBMNO()
                    + " and CAFD " + pResponse.getCAFDSGBMID());
        }
        byte[] signature = StringUtil.decodeBase64(new String(pResponse.getSignature(), StandardCharsets.UTF_8));
        byte[] cpsBytes = pResponse.getCPS() == null ? new byte[0]
                : StringUtil.decodeBase64(new String(pResponse.getCPS(), StandardCharsets.UTF_8));
        int[] cps = new int[cpsBytes.length];
        for (int i = 0; i < cps.length; i++) {
            cps[i] = cpsBytes[i] & 0xFF;
        }
        String keyAlgorithm = pResponse.getKeyAlgorithm() == null ? "" : pResponse.getKeyAlgorithm().value();
        String digest = pResponse.getDigestAlgorithm() == null ? "" : pResponse.getDigestAlgorithm().value();
        return new SignatureResult(cafd, originalCafd, btld, signature, cps, keyAlgorithm, digest);
    }
}
