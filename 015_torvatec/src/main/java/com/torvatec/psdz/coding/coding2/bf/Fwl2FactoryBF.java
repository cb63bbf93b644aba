/*
 * A thin front for Fwl2BA. Each of its three methods rejects null arguments and then delegates. An
 * FWL can be read from a file, compared with a decrypted CAF document, or built from a decrypted
 * CAF and an NCD.
 */
package com.torvatec.psdz.coding.coding2.bf;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding2.ba.Fwl2BA;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.Caf;
import com.torvatec.psdz.coding.coding2.data.FWL;
import com.torvatec.psdz.coding.coding2.spec.Fwl2FactoryBCI;
import com.torvatec.psdz.common.base.Precondition;

import java.io.File;

import org.w3c.dom.Document;

public class Fwl2FactoryBF implements Fwl2FactoryBCI {

    private final Fwl2BA mFwl2BA;

    public Fwl2FactoryBF(Fwl2BA pFwl2BA) {
        mFwl2BA = pFwl2BA;
    }

    @Override
    public FWL createFwl(File pFwlFile) {
        Precondition.notNull(pFwlFile, "pFwlFile");
        return mFwl2BA.parseFwlFrom(pFwlFile);
    }

    @Override
    public boolean compareFunctionalValuesFromFwlAndCaf(FWL pFwl, Document decryptedCaf) {
        Precondition.notNull(pFwl, "pFwl");
        Precondition.notNull(decryptedCaf, "decryptedCaf");
        return mFwl2BA.compareFunctionalValuesFromFwlAndCaf(pFwl, decryptedCaf);
    }

    @Override
    public FWL createFwlFromNcd(Document pDecryptedCaf, NCD pNcd) {
        Precondition.notNull(pDecryptedCaf, "pDecryptedCaf");
        Precondition.notNull(pNcd, "pNcd");
        // The DOM document is first turned into a Caf object, which createFwlFromNcdAndCaf then
        // combines with the NCD.
        Caf parsedCaf = mFwl2BA.parseCafFrom(pDecryptedCaf);
        return mFwl2BA.createFwlFromNcdAndCaf(pNcd, parsedCaf);
    }
}
