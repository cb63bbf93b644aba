/*
 * Checks an NCD against its decrypted CAF document and a vehicle profile FP. Both public methods
 * end the same way. The factory turns the NCD and the CAF into an FWL. The ASIL-relevant function
 * nodes are read from that same CAF document. All of it is then passed to ValidateNcdBA, whose
 * boolean is returned unchanged. The first method decrypts the CAF itself from an SGBMID; the
 * second is given an already decrypted document and rebuilds the NCD from a transfer object. The
 * collaborators are set once in the constructor and never reassigned.
 */
package com.torvatec.psdz.coding.coding3.bf;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.coding2.spec.Fwl2FactoryBCI;
import com.torvatec.psdz.coding.coding3.ba.ValidateNcdBA;
import com.torvatec.psdz.coding.coding3.spec.ValidateNcdBCI;
import com.torvatec.psdz.coding.common.spec.AsilRelevantCodingBCI;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.coding.common.spec.to.AdvancedNcdTO;
import com.torvatec.psdz.common.base.ByteUtil;

import org.w3c.dom.Document;

public class ValidateNcdBF implements ValidateNcdBCI {
    /**
     * Does the actual comparison; this class only prepares its four inputs.
     */
    private final ValidateNcdBA mValidateNcdBA;
    private final CommonCodingServiceBCI mCommonCodingServiceBCI;
    private final AsilRelevantCodingBCI mAsilRelevantCodingBCI;
    private final Fwl2FactoryBCI mFwl2FactoryBCI;
    
    /**
     * Collaborators are stored as given, with no null checks, so a null here only fails when a
     * verify method first uses it.
     */
    public ValidateNcdBF(final ValidateNcdBA pValidateNcdBA, 
            final CommonCodingServiceBCI pCommonCodingServiceBCI,
            final AsilRelevantCodingBCI pAsilRelevantCodingBCI,
            final Fwl2FactoryBCI pFwl2FactoryBCI) {
        this.mValidateNcdBA = pValidateNcdBA;
        this.mCommonCodingServiceBCI = pCommonCodingServiceBCI;
        this.mAsilRelevantCodingBCI = pAsilRelevantCodingBCI;
        this.mFwl2FactoryBCI = pFwl2FactoryBCI;
    }

    @Override
    public boolean verifyNcdAgainstCafAndFp(final NCD pNcd, final SGBMID pSgbmid, final FP pFahrzeugprofil) {
        // The CAF is decrypted once and the same document goes to the factory, the ASIL lookup and
        // the validator, so all three work on identical content.
        final Document cafDecrypted = mCommonCodingServiceBCI.getDecryptedCaf(pSgbmid);
        final FWL fwl = this.mFwl2FactoryBCI.createFwlFromNcd(cafDecrypted, pNcd);
        return this.mValidateNcdBA.verifyNcdAgainstCafAndFp(fwl, 
                cafDecrypted,
                this.mAsilRelevantCodingBCI.getNodesOfAsilRelevantFunctions(cafDecrypted), 
                pFahrzeugprofil);
    }

    @Override
    public boolean verifyAdvancedNcdToAgainstCafAndFp(AdvancedNcdTO pAdvancedNcdTo, Document pCafDecrypted,
            FP pFahrzeugprofil) {
        // Copies each field of the transfer object into a new NCD; the OBD-relevant bytes arrive
        // as ints and are converted with ByteUtil because the NCD constructor takes a byte array.
        final NCD ncd = new NCD(pAdvancedNcdTo.getUserData(), pAdvancedNcdTo.getCodingArea(),
                    pAdvancedNcdTo.getVersion(), pAdvancedNcdTo.getObdCrc32DefaultValue(),
                    pAdvancedNcdTo.getSignatureLength(),
                    ByteUtil.integerArrayToByteArray(pAdvancedNcdTo.getObdRelevantBytes()),
                    pAdvancedNcdTo.getCafId(),
                    pAdvancedNcdTo.isSigned());
        // The caller's document is used directly, so it must already be decrypted; nothing here
        // decrypts it.
        final FWL fwl = this.mFwl2FactoryBCI.createFwlFromNcd(pCafDecrypted, ncd);
        return this.mValidateNcdBA.verifyNcdAgainstCafAndFp(fwl, 
                pCafDecrypted,
                this.mAsilRelevantCodingBCI.getNodesOfAsilRelevantFunctions(pCafDecrypted), 
                pFahrzeugprofil);
    }
}
