/*
 * Declares XPath helpers backed by the singleton XpathEvaluatorBAImpl. They test a boolean
 * expression against an XML input source, compute an int array from an expression with a length
 * string and an expected length, and substitute parameters from a map into a key expression.
 */
package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.coding.coding2.ba.impl.XpathEvaluatorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Map;

import javax.annotation.Nonnull;

import org.xml.sax.InputSource;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = XpathEvaluatorBAImpl.class)
public interface XpathEvaluatorBA {

	boolean evaluate(String pXPathExpr, InputSource pInputSource);

	int[] calculateValue(String pXpathExpr, String pLength, int pExpectedLength);

	public String replaceKeyExpression(@Nonnull String pExprGwk, Map<String, String> pParamToXPathExprMap);

}
