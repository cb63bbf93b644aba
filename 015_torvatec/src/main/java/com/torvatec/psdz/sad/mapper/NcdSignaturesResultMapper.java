package com.torvatec.psdz.sad.mapper;

import com.torvatec.psdz.sad.data.NcdHashBootloaderPair;
import com.torvatec.psdz.sad.data.NcdSignatureProperties;
import com.torvatec.psdz.sad.data.NcdSignaturesResult;
import com.torvatec.psdz.security.api.data.NcdCodingMultipleOutputResult;
import com.torvatec.psdz.security.api.data.NcdCodingSignatureResult;
import com.torvatec.psdz.security.api.data.NcdHashResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of the security library for several NCDs: signed ones, hashes it could not sign, and the
 * bootloaders it failed for.
 */
public final class NcdSignaturesResultMapper {

    private NcdSignaturesResultMapper() {
    }

    public static NcdSignaturesResult secLibToPsdz(NcdCodingMultipleOutputResult pResult) {
        List<NcdSignatureProperties> signed = new ArrayList<>();
        for (NcdCodingSignatureResult r : pResult.getNcdCodingSignatureResults()) {
            signed.add(new NcdSignatureProperties(r.getNcdSignature(), r.getDigestAlgorithm(), r.getSignatureScheme(),
                    r.getBootloaderId(), r.getCafId(), r.getCps(), r.getStructHash()));
        }
        List<NcdHashBootloaderPair> unsigned = new ArrayList<>();
        for (NcdHashResult h : pResult.getNcdHashResults()) {
            unsigned.add(new NcdHashBootloaderPair(h.getNcdHash(), h.getBootloaderId(), h.getCafId()));
        }
        return new NcdSignaturesResult(signed, unsigned, new ArrayList<>(pResult.getFailedBootloaderIds()));
    }
}
