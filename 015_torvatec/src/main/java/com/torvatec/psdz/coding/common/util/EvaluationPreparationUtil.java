package com.torvatec.psdz.coding.common.util;

import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;

import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Builds the document the XPath expressions of a CAF are evaluated over:
 * {@code <evaluation>[FA][FP]<properties><property name=".." value=".."/></properties></evaluation>}, with FA and
 * FP as their own XML without declaration and without their default namespace (the expressions of a CAF address
 * the elements by their plain names, e.g. {@code //cat[@val="1"]}). Missing parts are left out.
 */
public final class EvaluationPreparationUtil {

    private EvaluationPreparationUtil() {
    }

    /**
     * The version of the FA2FP the FP was made with: its header holds the main and sub version (hex);
     * a missing one counts as 0.
     */
    public static SGBMID generateVersionUsedToCreateFp(FP pFp) {
        return new SGBMID(ProcessClass.PC_FAFP, 0L, hex(pFp.getMajorVersion()), hex(pFp.getMinorVersion()), 0);
    }

    private static int hex(String pValue) {
        return pValue == null || pValue.isEmpty() ? 0 : Integer.parseInt(pValue, 16);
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
        return xml.replaceAll("\\sxmlns=\"[^\"]*\"", "");
    }

    private static String escape(String pValue) {
        return pValue.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
