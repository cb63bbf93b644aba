package com.torvatec.psdz.securecoding.util;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.sad.data.NcdHashBootloaderPair;
import com.torvatec.psdz.sad.data.NcdSignatureProperties;
import com.torvatec.psdz.sad.data.RequestSignatureNcd;
import com.torvatec.psdz.sad.util.NcdCodingParamsBuilder;
import com.torvatec.psdz.sad.util.PsdzNcdSecurityParamsExtended;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.NCDRequest;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SignNCDRequest;
import com.torvatec.psdz.securecoding.backend.data.NcdCalculationRequestId;
import com.torvatec.psdz.securecoding.backend.data.SignatureResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the secure coding service: backend URLs, the signing input of NCDs, and matching
 * signatures back to the NCDs they belong to.
 */
public final class SecureCodingServiceHelper {

    /** Path of the version 2 calculation interface of the secure coding backend. */
    private static final String SCB_CALCULATION_PATH = "/v2/calcAndSign";

    private SecureCodingServiceHelper() {
    }

    public static List<String> buildRequestUrls(List<String> pScbUrls) {
        List<String> urls = new ArrayList<>();
        for (String url : pScbUrls) {
            urls.add(stripSlash(url) + SCB_CALCULATION_PATH);
        }
        return urls;
    }

    public static List<String> buildResponseUrls(List<String> pScbUrls, NcdCalculationRequestId pRequestId) {
        List<String> urls = new ArrayList<>();
        for (String url : pScbUrls) {
            urls.add(stripSlash(url) + SCB_CALCULATION_PATH + "/" + pRequestId.getRequestId());
        }
        return urls;
    }

    /** Coding-1 data of the NCD by block address, with its signature and TLID block positions. */
    public static PsdzNcdSecurityParamsExtended buildPsdzNcdSecurityParams(NCD pNcd) {
        Map<Integer, byte[]> userData = new LinkedHashMap<>();
        for (NCD.Coding1NcdEntry entry : pNcd.getUserDataCoding1()) {
            userData.put(entry.getBlockAddress(), entry.getUserData());
        }
        PsdzNcdSecurityParamsExtended params = new PsdzNcdSecurityParamsExtended(userData, pNcd.getCafId(),
                getCpsFromNcd(pNcd), false);
        if (pNcd.getTlidBlockAddress() != 0) {
            params.setTlidBlockAddr(pNcd.getTlidBlockAddress());
        }
        params.setSignatureBlockAddr(pNcd.getSignatureBlockAddress());
        return params;
    }

    /** The coding proof stamp of the NCD as bytes; empty when it has none. */
    public static byte[] getCpsFromNcd(NCD pNcd) {
        return NcdCodingParamsBuilder.cpsOf(pNcd.getCodingProofStamp());
    }

    /** The NCDs whose hash the security library left unsigned (matched by bootloader and CAF id). */
    public static List<RequestSignatureNcd> filterNcdsToSignOnline(List<RequestSignatureNcd> pNcds,
            List<NcdHashBootloaderPair> pUnsignedHashes) {
        List<RequestSignatureNcd> result = new ArrayList<>();
        for (RequestSignatureNcd ncd : pNcds) {
            if (findHash(ncd, pUnsignedHashes) != null) {
                result.add(ncd);
            }
        }
        return result;
    }

    /** A signing request for SWL-SEC with the hashes that the security library already made. */
    public static SignNCDRequest generateSignNCDRequestWithHashes(List<RequestSignatureNcd> pNcds,
            List<NcdHashBootloaderPair> pHashes) {
        SignNCDRequest request = new SignNCDRequest();
        for (RequestSignatureNcd ncd : pNcds) {
            NcdHashBootloaderPair hash = findHash(ncd, pHashes);
            SGBMID cafd = ncd.getCafdId();
            NCDRequest ncdRequest = new NCDRequest();
            ncdRequest.setBTLDSGBMNO(ncd.getBtld().getID());
            ncdRequest.setCAFDSGBMID(cafd.getID() + "-" + cafd.getMainVersion() + "." + cafd.getSubVersion() + "."
                    + cafd.getPatchVersion());
            ncdRequest.setCPS(getCpsFromNcd(ncd.getNcd()));
            ncdRequest.setNCDHash(StringUtil.encodeBase64(hash.getNcdHash()).getBytes(StandardCharsets.UTF_8));
            request.getNCDRequest().add(ncdRequest);
        }
        return request;
    }

    /** Signatures of the security library as signature results of the NCDs they were made for. */
    public static List<SignatureResult> convertSecLibResultSignatures(List<NcdSignatureProperties> pSigned,
            List<RequestSignatureNcd> pNcds) {
        List<SignatureResult> result = new ArrayList<>();
        for (NcdSignatureProperties signed : pSigned) {
            for (RequestSignatureNcd ncd : pNcds) {
                if (ncd.getBtld().getID().equals(signed.getBootloaderId())
                        && Arrays.equals(ncd.getNcd().getCafId(), signed.getCafdId())) {
                    byte[] cps = signed.getCps() == null ? new byte[0] : signed.getCps();
                    int[] stamp = new int[cps.length];
                    for (int i = 0; i < cps.length; i++) {
                        stamp[i] = cps[i] & 0xFF;
                    }
                    result.add(new SignatureResult(ncd.getCafdId(), ncd.getCafdId(), ncd.getBtld(),
                            signed.getNcdSignature(), stamp, nullToEmpty(signed.getSignatureScheme()),
                            nullToEmpty(signed.getDigestAlgorithm())));
                    break;
                }
            }
        }
        return result;
    }

    /** Puts each signature into its NCD (matched by bootloader and original CAFD); returns the signed NCDs. */
    public static List<RequestSignatureNcd> fillSignatures(List<RequestSignatureNcd> pNcds,
            List<SignatureResult> pSignatures) {
        List<RequestSignatureNcd> result = new ArrayList<>();
        for (RequestSignatureNcd ncd : pNcds) {
            for (SignatureResult signature : pSignatures) {
                if (signature.getBootloaderId().equals(ncd.getBtld())
                        && signature.getOriginalCafd().equals(ncd.getCafdId())) {
                    ncd.getNcd().setSignature(signature.getSignature());
                    ncd.getNcd().setCodingProofStamp(signature.getCodingProofStamp());
                    ncd.getNcd().setSigned(true);
                    result.add(ncd);
                    break;
                }
            }
        }
        return result;
    }

    private static NcdHashBootloaderPair findHash(RequestSignatureNcd pNcd, List<NcdHashBootloaderPair> pHashes) {
        for (NcdHashBootloaderPair hash : pHashes) {
            if (pNcd.getBtld().getID().equals(hash.getBootloaderId())
                    && Arrays.equals(pNcd.getNcd().getCafId(), hash.getCafdId())) {
                return hash;
            }
        }
        return null;
    }

    private static String stripSlash(String pUrl) {
        return pUrl.endsWith("/") ? pUrl.substring(0, pUrl.length() - 1) : pUrl;
    }

    private static String nullToEmpty(String pText) {
        return pText == null ? "" : pText;
    }
}
