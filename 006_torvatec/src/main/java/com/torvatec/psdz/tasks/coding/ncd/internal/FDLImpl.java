/*
 * Wraps one CAF as an FDL that can be written out as XML, replaced by parsing XML, or evaluated
 * into an NCD. The CAF field is the only state that changes: parseXML swaps it out, while getAsXML
 * and toNCD read whatever object it currently holds.
 */
package com.torvatec.psdz.tasks.coding.ncd.internal;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.classloading.ExtLibClassLoader;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluationMode;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluator;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluatorFactory;
import com.torvatec.psdz.tasks.coding.ncd.CafParser;
import com.torvatec.psdz.tasks.coding.ncd.CafSerializer;
import com.torvatec.psdz.tasks.coding.ncd.data.CafInternal;

import java.io.StringReader;

import org.xml.sax.InputSource;

public class FDLImpl implements FDL {

    /**
     * Not final because parseXML replaces it. getAsCaf hands this same object to callers such as
     * CafFdlReader.
     */
    private CafInternal mCaf;

    private final CafEvaluatorFactory mCafEvaluatorFactory;

    private final CafParser mCafParser;

    private final CafSerializer mCafSerializer;

    public FDLImpl(CafInternal pCaf, CafParser pCafParser, CafSerializer pCafSerializer,
        CafEvaluatorFactory pCafEvaluatorFactory) {
        mCaf = pCaf;
        mCafParser = pCafParser;
        mCafSerializer = pCafSerializer;
        mCafEvaluatorFactory = pCafEvaluatorFactory;
    }

    public CafInternal getAsCaf() {
        return mCaf;
    }

    public String getAsXML() {
        return mCafSerializer.compose(mCaf);
    }

    public void parseXML(InputSource pXml, SGBMID pCafId) {
        // The series is passed as null. Whatever the parser returns becomes the new CAF, and the
        // previous one is dropped.
        mCaf = mCafParser.parseXml(pXml, pCafId, null);
    }

    public void parseXML(String pXml, SGBMID pCafId) {
        // Checked here because a null string would otherwise only fail later, inside StringReader.
        Precondition.notNull(pXml, "pXml");
        parseXML(new InputSource(new StringReader(pXml)), pCafId);
    }

    public NCD toNCD() {
        // With a null FA and FP, CafEvaluatorFactoryImpl builds the evaluation document "<DATA/>"
        // and passes no series to the second stage.
        CafEvaluator cafEvaluator =
            mCafEvaluatorFactory.createCafEvaluator((FA) null, (FP) null, CafEvaluationMode.FROM_FDL_WITHOUT_FA);
        try {
            return cafEvaluator.evaluate(mCaf);
        } finally {
            // Runs in finally so the class loader children are removed even when evaluate throws.
            ExtLibClassLoader.removeExtLibClassLoaderChildren();
        }
    }
}
