package com.torvatec.psdz.coding.coding2.ba.impl;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.StringReader;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * A coding function of a CAF for two main series, evaluated for one of them.
 */
class CodingFunctionEvaluatorEvaluationDocumentTest {

    @Test
    void aCondParamWithBoolsForOtherMainSeriesOnlyIsNotActive() throws Exception {
        String function = "<function name=\"IDLE\" groupId=\"1\">"
                + "<condParam><paramName>S15A</paramName><bool mainSeries=\"S15A\" isDefault=\"false\">true()</bool><value>01</value></condParam>"
                + "<condParam><paramName>G011</paramName><bool mainSeries=\"G011\" isDefault=\"false\">true()</bool><value>02</value></condParam>"
                + "</function>";
        Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(function))).getDocumentElement();
        CodingFunctionEvaluatorEvaluationDocument evaluator = new CodingFunctionEvaluatorEvaluationDocument("<fa/>", "S15A",
                Collections.emptyMap(), new XpathEvaluatorBAImpl());

        assertArrayEquals(new int[] {0x01}, evaluator.evaluateFunction(node, new StorageInfo(0, 0, 0xFF)).getValueMasked());
    }

    @Test
    void aTwoBitNumberKeepsItsValue() throws Exception {
        String function = "<function name=\"MODE\" groupId=\"1\" ncdDataType=\"uint8\">"
                + "<condParam><paramName>S15A</paramName><bool mainSeries=\"S15A\" isDefault=\"false\">true()</bool><value>01</value></condParam>"
                + "</function>";
        Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(function))).getDocumentElement();
        CodingFunctionEvaluatorEvaluationDocument evaluator = new CodingFunctionEvaluatorEvaluationDocument("<fa/>", "S15A",
                Collections.emptyMap(), new XpathEvaluatorBAImpl());

        assertArrayEquals(new int[] {0x01}, evaluator.evaluateFunction(node, new StorageInfo(0, 0, 0x03)).getValueMasked());
    }
}
