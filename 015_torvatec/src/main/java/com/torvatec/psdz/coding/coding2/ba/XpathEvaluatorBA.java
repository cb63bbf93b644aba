/*
 * Declares the XPath operations of the coding layer: a boolean test of an expression against an
 * XML input, a value calculation with unit and precision, and substitution of key expressions into
 * an expression string. The registry annotation names XpathEvaluatorBAImpl as the singleton
 * implementor.
 */
package com.torvatec.psdz.coding.coding2.ba;

import com.torvatec.psdz.coding.coding2.ba.impl.EvaluatedCodingFunctionValue;
import com.torvatec.psdz.coding.coding2.ba.impl.XpathEvaluatorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.Map;

import javax.annotation.Nonnull;

import org.xml.sax.InputSource;

/**
 * Evaluates the XPath expressions for the boolean interpretation of each function.
 *
 */
@RegistryTypeInternal(implementor = XpathEvaluatorBAImpl.class, scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface XpathEvaluatorBA {
    boolean evaluate(String xPathExpression, InputSource inputSource);

    EvaluatedCodingFunctionValue calculateValue(String pXPathExpression, String pUnit, int pPrecision);

    /**
     * Takes a map from key expression names to their values.
     */
    String replaceKeyExpression(@Nonnull String pXPathExpression, final Map<String, String> pKeyExpressionMap);

}
