/*
 * Evaluates the key expressions a CAF defines for one main series against an evaluation XML
 * document. The first keyExpressions element of the CAF is found, and its direct child elements
 * are filtered by their mainSeries attribute. The text of each matching expression goes to the
 * XpathEvaluatorBA. The result maps each expression id to the XPath text "(true())" or
 * "(false())".
 */
package com.torvatec.psdz.coding.coding2.ba.impl;

import com.torvatec.psdz.coding.coding2.ba.KeyExpressionEvaluatorBA;
import com.torvatec.psdz.coding.coding2.ba.XpathEvaluatorBA;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.file.Closeables;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class KeyExpressionEvaluatorBAImpl implements KeyExpressionEvaluatorBA {
    private static final String KEY_EXPRESSIONS = "keyExpressions";
    private static final String MAIN_SERIES = "mainSeries";
    private static final String ID = "id";
    private static final String XPATH_FALSE = "(false())";
    private static final String XPATH_TRUE = "(true())";
    private final XpathEvaluatorBA mXpathEvaluatorBA;

    public KeyExpressionEvaluatorBAImpl(XpathEvaluatorBA pXpathEvaluatorBA) {
        mXpathEvaluatorBA = pXpathEvaluatorBA;
    }

    @Override
    public Map<String, String> evaluateKeyExpressions(Document pCaf, String pEvaluationDocument,
            String pCodingMainSeries) {
        Precondition.notNull(pCaf, "pCaf");
        Precondition.notNull(pEvaluationDocument, "pEvaluationDocument");
        Precondition.notNull(pCodingMainSeries, "pCodingMainSeries");
        Map<String, String> evaluatedKeyExpressions = new HashMap<>();
        StringReader evaluationDocumentStringReader = null;
        try {
            // Only the first keyExpressions element counts; when there is none, the map comes back
            // empty.
            NodeList keyExpressionsNode = pCaf.getElementsByTagName(KEY_EXPRESSIONS);
            Node firstKeyExpressionNode = keyExpressionsNode.item(0);
            if (firstKeyExpressionNode != null) {
                for (Node keyExpressionNode = firstKeyExpressionNode.getFirstChild(); keyExpressionNode != null; keyExpressionNode = keyExpressionNode
                        .getNextSibling()) {
                    // Text, comment and other non-element children between expressions are
                    // skipped.
                    if (keyExpressionNode.getNodeType() == Node.ELEMENT_NODE) {
                        Element keyExpressionElement = (Element) keyExpressionNode;
                        String mainSeries = keyExpressionElement.getAttribute(MAIN_SERIES);
                        // The match is exact and case-sensitive. An element without mainSeries has
                        // an empty attribute, so it matches only an empty series.
                        if (pCodingMainSeries.equals(mainSeries)) {
                            // A new reader is needed for each expression because evaluation
                            // consumes it; the same document text is read again every time.
                            evaluationDocumentStringReader = new StringReader(pEvaluationDocument);
                            InputSource evaluationDocumentInputSource = new InputSource(evaluationDocumentStringReader);
                            String keyExpressionId = keyExpressionElement.getAttribute(ID);
                            String keyExpression = keyExpressionElement.getTextContent();
                            boolean evaluatedKeyExpression = mXpathEvaluatorBA.evaluate(keyExpression, evaluationDocumentInputSource);
                            Closeables.closeQuietly(evaluationDocumentStringReader);
                            String evaluatedKeyExpressionAsXpath = XPATH_FALSE;
                            if (evaluatedKeyExpression) {
                                evaluatedKeyExpressionAsXpath = XPATH_TRUE;
                            }
                            // A repeated id overwrites the earlier result, so the last matching
                            // element with that id wins.
                            evaluatedKeyExpressions.put(keyExpressionId, evaluatedKeyExpressionAsXpath);
                        }
                    }
                }
            }
        } finally {
            // Closes the last reader if evaluate threw before its own close; closing a
            // StringReader twice does nothing.
            if (evaluationDocumentStringReader != null) {
                evaluationDocumentStringReader.close();
            }
        }
        return evaluatedKeyExpressions;
    }
}
