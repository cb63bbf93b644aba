package com.torvatec.psdz.common.base.xml;

import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Small helpers for DOM elements.
 */
public final class XmlUtil {

    private XmlUtil() {
    }

    /**
     * @return the trimmed text content of the element, null for a null element
     */
    public static String getContent(final Node pElement) {
        if (pElement == null) {
            return null;
        }
        final String content = pElement.getTextContent();
        return content == null ? null : content.trim();
    }

    /**
     * Creates an element of the document, not yet attached, with the given attributes.
     */
    public static Element createXmlStandAloneNodeWithAttributes(final String pName, final Map<String, String> pAttributes,
            final Document pDocument) {
        final Element element = pDocument.createElement(pName);
        if (pAttributes != null) {
            for (final Map.Entry<String, String> attribute : pAttributes.entrySet()) {
                element.setAttribute(attribute.getKey(), attribute.getValue());
            }
        }
        return element;
    }
}
