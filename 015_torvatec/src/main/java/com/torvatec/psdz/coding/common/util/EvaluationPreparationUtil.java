package com.torvatec.psdz.coding.common.util;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Builds the document the XPath expressions of a CAF are evaluated over:
 * {@code <evaluation>[FA][FP]<properties><property name=".." value=".."/></properties></evaluation>}, with FA and
 * FP as their own XML without declaration. Missing parts are left out.
 */
public final class EvaluationPreparationUtil {

    private EvaluationPreparationUtil() {
    }

    public static String createEvaluationDocument(String pFaXml, String pFpXml, Properties pProperties) {
        StringBuilder doc = new StringBuilder("<evaluation>");
        doc.append(withoutDeclaration(pFaXml)).append(withoutDeclaration(pFpXml));
        doc.append("<properties>");
        if (pProperties != null) {
            Map<String, String> sorted = new TreeMap<>();
            for (String name : pProperties.stringPropertyNames()) {
                sorted.put(name, pProperties.getProperty(name));
            }
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                doc.append("<property name=\"").append(escape(e.getKey())).append("\" value=\"")
                        .append(escape(e.getValue())).append("\"/>");
            }
        }
        return doc.append("</properties></evaluation>").toString();
    }

    private static String withoutDeclaration(String pXml) {
        if (pXml == null) {
            return "";
        }
        String xml = pXml.trim();
        if (xml.startsWith("<?xml")) {
            xml = xml.substring(xml.indexOf("?>") + 2).trim();
        }
        return xml;
    }

    private static String escape(String pValue) {
        return pValue.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
