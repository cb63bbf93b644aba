/*
 * Holds one CAF and offers it as a CafInternal object, as XML, or evaluated into an NCD. The
 * constructor's CAF is used until parseXML replaces it, and from then on getAsCaf, getAsXML and
 * toNCD all work on the newest parse.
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

public class FDLImpl implements FDL
{
    private final CafParser mCafParser;
    /**
     * Not final because each parseXML call replaces it.
     */
    private CafInternal mCaf;
    private final CafEvaluatorFactory mCafEvaluatorFactory;
    
    public FDLImpl(CafInternal pCaf, CafParser pCafParser, CafEvaluatorFactory pCafEvaluatorFactory)
    {
        this.mCaf = pCaf;
        this.mCafParser = pCafParser;
        this.mCafEvaluatorFactory = pCafEvaluatorFactory;
    }
    
    public CafInternal getAsCaf()
    {
        return mCaf;
    }
    
    @Override
    public String getAsXML()
    {
        return CafSerializer.compose(this.mCaf);
    }
    
    public void parseXML(InputSource pXml, SGBMID pCafId)
    {
        // The flag is set on the injected parser and stays set after this call returns.
        mCafParser.setDecryptVerifyXml(false);
        mCaf = mCafParser.parseXml(pXml, pCafId, null);
    }
    
    public void parseXML(String pXml, SGBMID pCafId)
    {
        Precondition.notNull(pXml, "pXml");
        parseXML(new InputSource(new StringReader(pXml)), pCafId);
    }
    
    public NCD toNCD()
    {
        // No FA or FP is given, so the FROM_FDL_WITHOUT_FA mode evaluates the CAF on its own.
        CafEvaluator cafEvaluator = mCafEvaluatorFactory.createCafEvaluator((FA) null, (FP) null, CafEvaluationMode.FROM_FDL_WITHOUT_FA);
        try
        {
            return cafEvaluator.evaluate(this.mCaf);
        }
        finally
        {
            // Runs in finally, so the class loader children are removed whether evaluate returns
            // or throws.
            ExtLibClassLoader.removeExtLibClassLoaderChildren();
        }
    }
}
