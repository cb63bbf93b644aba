/*
 * Thin facade over two helpers: DecryptCafBA supplies decrypted CAF documents, and CodingVersionBA
 * builds documents and reads version strings. Both version lookups run the same three steps: build
 * a Document from the input, read its version string, then map the prefix to a CodingVersion. An
 * unreadable or unrecognised version therefore comes back as UNKNOWN rather than as an error from
 * this class.
 */
package com.torvatec.psdz.coding.common.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.ba.CodingVersionBA;
import com.torvatec.psdz.coding.common.ba.DecryptCafBA;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.Precondition;

import org.w3c.dom.Document;

public class CommonCodingServiceBF implements CommonCodingServiceBCI {
    private final CodingVersionBA mCodingVersionBA;

    private final DecryptCafBA mDecryptCafBA;

    public CommonCodingServiceBF(CodingVersionBA pCodingVersionBA, DecryptCafBA pDecryptCafBA) {
        super();
        this.mCodingVersionBA = pCodingVersionBA;
        this.mDecryptCafBA = pDecryptCafBA;
    }

    @Override
    public String readCafVersion(Document caf) {
        return this.mCodingVersionBA.readCafVersion(caf);
    }

    @Override
    public Document getDecryptedCaf(SGBMID caf) {
        return this.mDecryptCafBA.decryptVerifyCaf(caf);
    }

    @Override
    public CodingVersion getCodingVersionOf(FDL pFdl) {
        Precondition.notNull(pFdl, "pFdl");
        Document fdlDocument = this.mCodingVersionBA.buildDocumentOf(pFdl);
        String fdlVersion = this.mCodingVersionBA.readCafVersion(fdlDocument);
        // Example: a version "02.03.01" maps to CODING_VERSION_2; a null version or "03.00" maps
        // to UNKNOWN.
        return CodingVersion.valueOfVersionPrefix(fdlVersion);
    }

    @Override
    public CodingVersion getCodingVersionOfCaf(SGBMID pSgbmid) {
        Precondition.notNull(pSgbmid, "pSgbmid");
        // Same pipeline as getCodingVersionOf, except that the Document is built from an SGBMID
        // instead of an FDL.
        Document cafDocument = this.mCodingVersionBA.buildDocumentOf(pSgbmid);
        String fdlVersion = this.mCodingVersionBA.readCafVersion(cafDocument);
        return CodingVersion.valueOfVersionPrefix(fdlVersion);
    }
}
