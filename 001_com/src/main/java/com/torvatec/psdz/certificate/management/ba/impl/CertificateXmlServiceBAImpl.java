/*
 * Converts between DOM Documents and XML strings for certificate data. Serialization runs a plain
 * Transformer into a StringWriter. Parsing builds a DocumentBuilder whose factory has external
 * entity and DTD loading, XInclude and entity-reference expansion turned off, then normalizes the
 * parsed tree. Parse errors caused by the input surface as PSdZResourceException, while
 * configuration, transformer and I/O failures become PSdZSystemException.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.certificate.management.ba.CertificateXmlServiceBA;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CertificateXmlServiceBAImpl implements CertificateXmlServiceBA
{

    @Override
    public String createXmlStringFromDocument(Document pDoc)
    {
        // A Transformer created with no stylesheet performs an identity copy of the DOM into the
        // writer.
        DOMSource domSource = new DOMSource(pDoc);
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        TransformerFactory tf = TransformerFactory.newInstance();
        try
        {
            // No output properties are set, so encoding, indentation and the XML declaration
            // follow the transformer's defaults.
            Transformer transformer = tf.newTransformer();
            transformer.transform(domSource, result);
        }
        catch (TransformerException xmlException)
        {
            // Thrown internally (i.e. none of the inputs cause the exception).
            throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }

        try
        {
            // Closed after the transform and before reading, though the content can still be read
            // after close().
            writer.close();
        }
        catch (IOException ioEx)
        {
            // Actually never thrown from StringWriter.close().
            throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, ioEx);
        }
        return writer.toString();
    }


    @Override
    public Document createDocumentFromXmlString(String pSerializedCertificate)
    {
        Document doc = null;
        try
        {
            // A fresh builder is created for every call, so none is shared between calls.
            DocumentBuilder documentBuilder = createDocumentBuilder();
            StringReader stringReader = new StringReader(pSerializedCertificate);
            doc = documentBuilder.parse(new InputSource(stringReader));
            // normalize() merges adjacent text nodes and removes empty ones under the root, giving
            // one text node per element's text.
            doc.getDocumentElement().normalize();
            // Reached only after a successful parse, so the reader is closed on the success path
            // only.
            stringReader.close();

            return doc;
        }
        catch (SAXException xmlException)
        {
            // Thrown upon any parsing error (e.g. pSerializedCertificate does
            // not contain a valid XML file).
            throw new PSdZResourceException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException, new Object[0]);
        }
        catch (IOException xmlException)
        {
            // Thrown internally (i.e. none of the inputs cause the exception).
            throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }
    }


    private DocumentBuilder createDocumentBuilder()
    {
        try
        {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities or DTDs of the parsed certificate XML.
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Stops xi:include elements from pulling in further documents while parsing.
            dbFactory.setXIncludeAware(false);
            // Entity references stay as reference nodes in the tree instead of being replaced by
            // their expanded content.
            dbFactory.setExpandEntityReferences(false);
            return dbFactory.newDocumentBuilder();
        }
        catch (ParserConfigurationException xmlException)
        {
            // Raised when the factory rejects one of the features above or cannot create a
            // builder. Nothing in the input causes it.
            throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }
    }
}
