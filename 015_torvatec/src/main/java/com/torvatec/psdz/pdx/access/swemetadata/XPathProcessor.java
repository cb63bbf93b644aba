package com.torvatec.psdz.pdx.access.swemetadata;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Processor allowing XPath operations.
 * 
 */
public class XPathProcessor
{
    /**
     * Stores the XPath Factory.
     */
    private static final XPathFactory sFactory = XPathFactory.newInstance();
    /**
     * Stores the XML root.
     */
    private final Node mRoot;

    /**
     * Creates a new XPath root from a XML InputStream.
     * 
     * @param pXmlStream
     *            The InputStream with XML content.
     * @return a new XPathProcessor for the given xml stream
     * @throws IOException
     *             if the storage of the inputStream contents in the {@link XPathProcessor}
     *             class fails.
     * @throws SAXException
     *             if parsing up having the XPathProcessor fails
     */
    public static XPathProcessor newFromXml( InputStream pXmlStream ) throws IOException, SAXException
    {
        try
        {
            DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
            // Namespaces are not processed, so expressions are evaluated without any namespace
            // context.
            domFactory.setNamespaceAware( false );
            // external entities and DTDs are not resolved
            domFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false ); //$NON-NLS-1$
            // External entities and external DTD loading are switched off. A parser that does not
            // support one of these features throws ParserConfigurationException, which ends as
            // IllegalStateException.
            domFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false ); //$NON-NLS-1$
            domFactory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false ); //$NON-NLS-1$
            domFactory.setXIncludeAware( false );
            final DocumentBuilder builder = domFactory.newDocumentBuilder();
            // Malformed XML reaches the caller as SAXException, and read failures as IOException.
            final Document doc = builder.parse( pXmlStream );
            return new XPathProcessor( doc );
        }
        catch ( ParserConfigurationException e )
        {
            // Configuration errors are turned into an unchecked exception, so callers only handle
            // IOException and SAXException.
            throw new IllegalStateException( e );
        }
    }

    /**
     * Creates a new XPathProcessor with a {@link Node} intance.
     * 
     * @param pRoot
     *            the Node instance.
     */
    private XPathProcessor( Node pRoot )
    {
        mRoot = pRoot;
    }

    /**
     * Returns the text context for the XPath expression.
     * 
     * @param pXpathExpression
     *            The XPath expression.
     * @return The text context of pXpathExpression.
     * @throws XPathExpressionException
     *             if the xPath expression could not be access.
     * @throws IllegalArgumentException
     *             if the given xPath expression is a null object.
     */
    public String getTextContent( String pXpathExpression ) throws XPathExpressionException, IllegalArgumentException
    {
        // A new XPath object is made per call, since XPath instances are not thread-safe. Only the
        // first matching node in document order is used.
        Node node = (Node)sFactory.newXPath().evaluate( pXpathExpression, mRoot, XPathConstants.NODE );
        // No match gives null, not an empty string.
        return node == null ? null : node.getTextContent();
    }
}
