/*
 * Holds an FDL as a CafInternal and converts it three ways: to XML through CafSerializer, from XML
 * by replacing the held CAF with the parser's result, and to an NCD through a CafEvaluator built
 * without FA or FP. The CAF field is the only mutable state, so getAsCaf returns whichever CAF was
 * last parsed or passed in.
 */
package com.torvatec.psdz.coding.coding1.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.ba.CafEvaluator;
import com.torvatec.psdz.coding.coding1.data.CafInternal;
import com.torvatec.psdz.coding.coding1.spec.CafEvaluatorFactory;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.classloading.ExtLibClassLoader;

import java.io.StringReader;

import org.xml.sax.InputSource;

public class FDLImpl implements FDL {

    private CafInternal mCaf;
    private final CafEvaluatorFactory mCafEvaluatorFactory;
    private final CafParser mCafParser;

    public FDLImpl(CafInternal pCaf, CafParser pCafParser,
                   CafEvaluatorFactory pCafEvaluatorFactory) {
        mCaf = pCaf;
        mCafParser = pCafParser;
        mCafEvaluatorFactory = pCafEvaluatorFactory;
    }

    public CafInternal getAsCaf() {
        return mCaf;
    }

    @Override
    public String getAsXML() {
        return CafSerializer.compose(mCaf);
    }

    @Override
    public void parseXML(InputSource pXml, SGBMID pCafId) {
        // Replaces the whole CAF rather than merging into it, so earlier content is dropped.
        mCaf = mCafParser.parseXml(pXml, pCafId, null);
    }

    @Override
    public void parseXML(String pXml, SGBMID pCafId) {
        Precondition.notNull(pXml, "pXml");
        // Wraps the string so both overloads share one parsing path; null is rejected before
        // parsing starts.
        parseXML(new InputSource(new StringReader(pXml)), pCafId);
    }

    @Override
    public NCD toNCD() {
        // The casts on null only select the overload; the mode tells the evaluator that no FA is
        // supplied.
        final CafEvaluator cafEvaluator = mCafEvaluatorFactory.createCafEvaluator((FA) null,
                (FP) null, CafEvaluationMode.FROM_FDL_WITHOUT_FA);
        try {
            // The finally block runs whether evaluation returns or throws, so loader children are
            // removed on both paths.
            return cafEvaluator.evaluate(mCaf);
        } finally {
            // remove possible external lib loader used in evaluation
            ExtLibClassLoader.removeExtLibClassLoaderChildren();
        }
    }

}
