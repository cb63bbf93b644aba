package com.torvatec.psdz.pdx.access.util;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * @see XpathEvaluatorXseq
 */
public class XpathEvaluatorXseqImpl implements XpathEvaluatorXseq
{
    /**
     * Logging facility for the XpathEvaluatorXseqImpl class.
     */
    private static final Logger S_LOGGER = LoggerFactory.create();

    /**
     * Access to the XPath evaluator is only made thread-safe via synchronized block.
     */
    private static final Object XPATH_EVAL_LOCK = new Object();

    /**
     * The xpath evaluator used for the XPath evaluation.
     */
    private final XPath mXPathEvaluator;

    /**
     * Creates a new XPath evaluator.
     */
    public XpathEvaluatorXseqImpl()
    {
        final XPathFactory xPathFactory = XPathFactory.newInstance();
        // XPath objects are not thread-safe, so every use of this evaluator goes through the lock
        // below.
        mXPathEvaluator = xPathFactory.newXPath();
    }

    @Override
    public boolean evaluateWithoutException( final String pXpathExpression, final Document pSvtSoll )
    {
        // Only the expression is checked; the document is passed on as given.
        Precondition.notNull( pXpathExpression, "pXpathExpression" ); //$NON-NLS-1$
        boolean evaluatedBooleanExpression = false;
        // xpath evaluation is only been done synchronized
        synchronized ( XPATH_EVAL_LOCK )
        {
            // The lock is static, so evaluations are serialised across all instances, not just per
            // instance.
            try
            {
                // The compiled result is discarded; compiling only raises XPathExpressionException
                // for a syntactically invalid expression.
                mXPathEvaluator.compile( pXpathExpression );
                // evaluate returns the string value, so only the exact text "true" counts. For
                // example, boolean(/a) yields "true" or "false", and a number expression always
                // gives false.
                evaluatedBooleanExpression =
                    "true".equals( mXPathEvaluator.evaluate( pXpathExpression, pSvtSoll ) ); //$NON-NLS-1$
            }
            catch ( final XPathExpressionException pXPathException )
            {
                S_LOGGER
                    .error( "XPATH_EXPRESSION_IS_NOT_VALID [" + pXpathExpression + "] XPathExpressionException [" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                            + pXPathException + "]" ); //$NON-NLS-1$
                S_LOGGER.warn( "For the invalid XPath expression: [" + pXpathExpression + "] the value true will be used." ); //$NON-NLS-1$ //$NON-NLS-2$
                // An invalid expression yields true, whereas a valid expression that matches
                // nothing yields false.
                return true;
            }
        }
        S_LOGGER.trace( "XPath expression: [" + pXpathExpression + "] evaluated to: [" + evaluatedBooleanExpression //$NON-NLS-1$ //$NON-NLS-2$
                        + "]" ); //$NON-NLS-1$
        return evaluatedBooleanExpression;
    }
}
