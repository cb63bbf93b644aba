package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.coding.coding2.ba.NcdLengthCalculatorBA;
import com.torvatec.psdz.coding.common.ba.CafXmlExtractorBA;

/**
 * The coding2 form of the NCD length calculation; it computes as the common one does.
 */
public class NcdLengthCalculatorBAImpl extends com.torvatec.psdz.coding.common.ba.impl.NcdLengthCalculatorBAImpl
        implements NcdLengthCalculatorBA {

    public NcdLengthCalculatorBAImpl(CafXmlExtractorBA pCafXmlExtractor) {
        super(pCafXmlExtractor);
    }
}
