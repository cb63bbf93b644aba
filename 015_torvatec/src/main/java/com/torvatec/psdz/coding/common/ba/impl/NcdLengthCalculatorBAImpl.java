package com.torvatec.psdz.coding.common.ba.impl;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.common.ba.CafXmlExtractorBA;
import com.torvatec.psdz.coding.common.ba.NcdLengthCalculatorBA;
import com.torvatec.psdz.common.base.Precondition;

import org.w3c.dom.Document;

/**
 * Length of the user data of an NCD: one past the highest end byte of the CAF's functions, or the
 * length of the user data an NCD already holds.
 */
public class NcdLengthCalculatorBAImpl implements NcdLengthCalculatorBA {

    private final CafXmlExtractorBA mCafXmlExtractor;

    public NcdLengthCalculatorBAImpl(CafXmlExtractorBA pCafXmlExtractor) {
        mCafXmlExtractor = pCafXmlExtractor;
    }

    @Override
    public int calculateNcdLength(Document pCaf) {
        Precondition.notNull(pCaf, "pCaf");
        int length = 0;
        for (int end : mCafXmlExtractor.readEndBytes(pCaf)) {
            length = Math.max(length, end + 1);
        }
        return length;
    }

    @Override
    public int calculateNcdLength(NCD pNcd) {
        Precondition.notNull(pNcd, "pNcd");
        byte[] userData = pNcd.getUserDataCoding2();
        return userData == null ? 0 : userData.length;
    }
}
