package com.torvatec.psdz.coding.coding1.ba.impl;

import java.util.Map;

/**
 * Builds the stylesheet that evaluates all expressions of a CAF at once. It writes one line "id[n]=[value]" per
 * expression; an expression with a condition is written only when its condition is true. Extension functions are
 * bound as xalan://[class] to their namespace prefixes.
 */
public class XPathBulkXsltBuilder {
    private final StringBuilder mXslt = new StringBuilder();

    public void clear() {
        mXslt.setLength(0);
    }

    public void appendHeader(Map<String, String> pExtensions) {
        mXslt.append("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"");
        StringBuilder prefixes = new StringBuilder();
        for (Map.Entry<String, String> e : pExtensions.entrySet()) {
            mXslt.append(" xmlns:").append(e.getKey()).append("=\"xalan://").append(e.getValue()).append('"');
            prefixes.append(prefixes.length() == 0 ? "" : " ").append(e.getKey());
        }
        if (prefixes.length() > 0) {
            mXslt.append(" extension-element-prefixes=\"").append(prefixes).append('"');
        }
        mXslt.append("><xsl:output method=\"text\"/><xsl:template match=\"/\">");
    }

    public void appendExpression(String pExpression, int pId) {
        mXslt.append("id").append(pId).append("=<xsl:value-of select=\"").append(escape(pExpression))
                .append("\"/><xsl:text>&#10;</xsl:text>");
    }

    public void appendExpressionWithCondition(String pExpression, int pId, int pConditionId) {
        // the condition is written before, so its value is known by then; it is evaluated again here
        mXslt.append("<xsl:if test=\"boolean(").append(escapeConditionOf(pConditionId)).append(")\">");
        appendExpression(pExpression, pId);
        mXslt.append("</xsl:if>");
    }

    private final Map<Integer, String> mConditions = new java.util.HashMap<>();

    private String escapeConditionOf(int pConditionId) {
        return mConditions.getOrDefault(pConditionId, "true()");
    }

    /**
     * Registers the expression of a condition so that dependent expressions can test it.
     */
    public void registerCondition(int pId, String pExpression) {
        mConditions.put(pId, escape(pExpression));
    }

    public void appendFooter() {
        mXslt.append("</xsl:template></xsl:stylesheet>");
    }

    private static String escape(String pExpression) {
        return pExpression.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    @Override
    public String toString() {
        return mXslt.toString();
    }
}
