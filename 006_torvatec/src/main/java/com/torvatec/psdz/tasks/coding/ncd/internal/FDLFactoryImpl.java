/*
 * Builds FDLImpl objects that all share one parser, serializer and evaluator factory. An empty FDL
 * starts from a new blank CAF. A filled one is read through the injected CafReader and then turned
 * into an FDL using the given NCD.
 */
package com.torvatec.psdz.tasks.coding.ncd.internal;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluatorFactory;
import com.torvatec.psdz.tasks.coding.ncd.CafParser;
import com.torvatec.psdz.tasks.coding.ncd.CafReader;
import com.torvatec.psdz.tasks.coding.ncd.CafSerializer;
import com.torvatec.psdz.tasks.coding.ncd.FDLFactory;
import com.torvatec.psdz.tasks.coding.ncd.data.CafInternal;

public class FDLFactoryImpl implements FDLFactory {

    private final CafEvaluatorFactory mCafEvaluatorFactory;

    private final CafParser mCafParser;

    private final CafReader mCafReader;

    private final CafSerializer mCafSerializer;

    public FDLFactoryImpl(CafReader pCafReader, CafParser pCafParser, CafSerializer pCafSerializer,
        CafEvaluatorFactory pCafEvaluatorFactory) {
        mCafReader = pCafReader;
        mCafParser = pCafParser;
        mCafSerializer = pCafSerializer;
        mCafEvaluatorFactory = pCafEvaluatorFactory;
    }

    @Override
    public FDL createEmptyFdl() {
        return new FDLImpl(new CafInternal(), mCafParser, mCafSerializer, mCafEvaluatorFactory);
    }

    /**
     * The series is passed as null. makeFDL changes the CAF the reader returned, so a reader that
     * hands out a shared object also shares this change.
     */
    @Override
    public FDL createFdl(SGBMID pSgbmId, NCD pNcd) {
        CafInternal caf = mCafReader.getCaf(pSgbmId, null);
        caf.makeFDL(pNcd);
        return new FDLImpl(caf, mCafParser, mCafSerializer, mCafEvaluatorFactory);
    }
}
