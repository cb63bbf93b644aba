/*
 * Serves the coding-service interface by forwarding each call to one helper. Proof stamps go to
 * the proof-stamp helper, and NCD lengths, whether from a CAF document or from a prepared NCD, go
 * to the length calculator. Coding area and signature length go to the CAF extractor, and reading
 * and writing NCD XML goes to the NCD helper. The class keeps no state besides the four final
 * helper references, so calls can come in any order.
 */
package com.torvatec.psdz.coding.coding2.bf;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.ba.CafXmlExtractorBA;
import com.torvatec.psdz.coding.coding2.ba.CodingProofStampBA;
import com.torvatec.psdz.coding.coding2.ba.Ncd2BA;
import com.torvatec.psdz.coding.coding2.ba.NcdLengthCalculatorBA;
import com.torvatec.psdz.coding.coding2.spec.CodingServiceBCI;
import com.torvatec.psdz.common.base.Precondition;

import java.io.File;

import org.w3c.dom.Document;

public class CodingServiceBF implements CodingServiceBCI {
    
    private final CafXmlExtractorBA mCafXmlExtratorBA;
    private final NcdLengthCalculatorBA mNcdLengthBA;
    private final Ncd2BA mNcd2BA;
    private final CodingProofStampBA mCodingProofStampBA;

    public CodingServiceBF(CafXmlExtractorBA pCafXmlExtractor,
        NcdLengthCalculatorBA pNcdLengthCalculator, Ncd2BA pNcd2BA, CodingProofStampBA pCodingProofStampBA) {
        mCafXmlExtratorBA = pCafXmlExtractor;
        mNcdLengthBA = pNcdLengthCalculator;
        mNcd2BA = pNcd2BA;
        mCodingProofStampBA = pCodingProofStampBA;
    }

    /** {@inheritDoc} */
    @Override
    public int[] calculateCodingProofStamp(int pTestereinsatzkennung, int[] pPlantId, int[] pDealerId,
        byte[] pTesterlicense, byte[] pShortVin) {
        return mCodingProofStampBA.calculateCodingProofStamp(pTestereinsatzkennung, pPlantId, pDealerId, pTesterlicense, pShortVin);
    }

    /** {@inheritDoc} */
    @Override
    public int calculateNcdLength(Document pCaf) {
        // Works on the CAF document; the NCD overload below handles an already prepared NCD.
        return mNcdLengthBA.calculateNcdLength(pCaf);
    }

    /** {@inheritDoc} */
    @Override
    public int getCodingArea(Document pCaf) {
        return mCafXmlExtratorBA.readCodingArea(pCaf);
    }

    /** {@inheritDoc} */
    @Override
    public int getSignatureLength(Document pCaf) {
        return mCafXmlExtratorBA.readSignatureLength(pCaf);
    }
    
    @Override
    public NCD valueOf(File pNcdXmlFile) {
        // Parsing the NCD XML file is left entirely to the NCD helper.
        return mNcd2BA.parseNcdXmlFile(pNcdXmlFile);

    }

    @Override
    public String getAsXml(NCD pNcd) {
        return mNcd2BA.convertToXmlString(pNcd);
    }

    @Override
    public int calculateNcdLength(NCD pNcdPrepared) {
        // Only this overload checks its argument for null here; the Document overloads pass theirs
        // on without a check.
        Precondition.notNull(pNcdPrepared, "pNcdPrepared"); //$NON-NLS-1$
        return mNcdLengthBA.calculateNcdLength(pNcdPrepared);
    }

}
