package com.torvatec.psdz.coding.coding1.ba.impl;

import java.util.Map;

/**
 * Evaluates a list of XPath expressions over one document in a single pass.
 */
public interface XPathBulkEvaluator {
    /**
     * The value of each evaluated expression, keyed by the expression.
     */
    Map<String, String> evaluate(XPathExpressionList pExpressions);
}
