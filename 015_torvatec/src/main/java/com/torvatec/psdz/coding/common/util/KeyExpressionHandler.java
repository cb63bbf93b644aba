package com.torvatec.psdz.coding.common.util;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the references to key expressions in an XPath expression by their evaluated values.
 */
public final class KeyExpressionHandler {

    private KeyExpressionHandler() {
    }

    /**
     * Each match of pKeyExpressionPattern names a key expression by the text between pCritValStartIndex characters
     * from the start of the match and pCritValEndIndex characters from its end (quotes dropped). A match whose key
     * expression is in the map is replaced by the map's value; the others stay as they are.
     */
    public static String replaceKeyExpression(String pXpathExpression, Map<String, String> pKeyExpressionsMap,
            String pKeyExpressionPattern, int pCritValStartIndex, int pCritValEndIndex) {
        if (pXpathExpression == null || pKeyExpressionsMap == null || pKeyExpressionsMap.isEmpty()) {
            return pXpathExpression;
        }
        Matcher m = Pattern.compile(pKeyExpressionPattern).matcher(pXpathExpression);
        StringBuffer result = new StringBuffer();
        while (m.find()) {
            String match = m.group();
            String id = match.substring(pCritValStartIndex, match.length() - pCritValEndIndex).replace("\"", "")
                    .replace("'", "").trim();
            String value = pKeyExpressionsMap.get(id);
            m.appendReplacement(result, Matcher.quoteReplacement(value != null ? value : match));
        }
        m.appendTail(result);
        return result.toString();
    }
}
