/*
 * Builds FDL objects backed by a CafInternal, either an empty one or one read for a given SGBMID
 * and filled from an NCD. Each FDL gets the factory's shared parser and evaluator factory, so it
 * can later reparse XML or evaluate itself back into an NCD.
 */
package com.torvatec.psdz.coding.coding1.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.spec.CafEvaluatorFactory;
import com.torvatec.psdz.coding.coding1.spec.CafReader;
import com.torvatec.psdz.coding.coding1.spec.FDLFactory;

public class FDLFactoryImpl implements FDLFactory {

    private final CafReader mCafReader;
    private final CafParser mCafParser;
    private final CafEvaluatorFactory mCafEvaluatorFactory;

    public FDLFactoryImpl(CafReader pCafReader, CafParser pCafParser,
                          CafEvaluatorFactory pCafEvaluatorFactory) {
        mCafReader = pCafReader;
        mCafParser = pCafParser;
        mCafEvaluatorFactory = pCafEvaluatorFactory;
    }

    /**
     * Wraps a new CafInternal that no reader has filled; content can be supplied later through the
     * FDL's parseXML.
     */
    public FDL createEmptyFdl() {
        return new FDLImpl(new CafInternal(), mCafParser, mCafEvaluatorFactory);
    }

    @Override
    public FDL createFdl(SGBMID pSgbmId, NCD pNcd) {
        // Reads the FDL-type CAF for the id with null as the second argument, then makeFDL is
        // called on that object with the NCD before it is wrapped.
        CafInternal caf = mCafReader.getCaf(pSgbmId, null, CodingType.FDL);
        caf.makeFDL(pNcd);
        return new FDLImpl(caf, mCafParser, mCafEvaluatorFactory);
    }

}
