package com.torvatec.psdz.pdx.access.util;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.w3c.dom.Document;

/**
 * Evaluates XPath expressions for XSeq.xml files.
 * 
 */
@RegistryTypeInternal( scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = XpathEvaluatorXseqImpl.class )
public interface XpathEvaluatorXseq
{
    /**
     * Evaluates an XPath expression on the DOM document.
     * <p>
     * On an XPathExpressionException occur this exception is logged as error and the expression is treated
     * as <b>true</b>.
     * 
     * @param pXpathExpression
     *            the XPath expression to evaluate.
     * @param pSvtSoll
     *            the DOM document on which the XPath expression must be evaluated.
     * @return false, if the XPath returned false, otherwise true.
     */
    boolean evaluateWithoutException( String pXpathExpression, Document pSvtSoll );
}
