/*
 * Converts between XML text and DOM documents, and supplies a typed XmlParser and XmlSerializer
 * for each security-management result class. Serializing runs a default Transformer over a
 * DOMSource into a StringWriter. Parsing uses a DocumentBuilder built fresh for each call, with
 * entity expansion, external DTD loading and XInclude turned off. Transformer, IO and
 * parser-configuration errors are wrapped in PSdZSystemException with the XML-processing error
 * code, while SAXException from malformed input reaches the caller unwrapped. The class holds no
 * fields, and each factory method only delegates to newInstance for its result class.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.certificate.management.ba.SecurityXmlServiceBA;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.BindingDistributionCalculationResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.SecurityManagementResults;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.WriteSecurityMemoryObjectsResult;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.base.xml.XmlSerializer;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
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

/**
 * Implementation for Service of CertificateXmlParsing.
 */
public final class CertificateXmlServiceBAImpl<T> implements SecurityXmlServiceBA {

	/**
	 * Writes the whole DOM back out as text with the platform's default output properties, so the
	 * result is the document as it stands in memory, not as it was originally formatted.
	 */
	@Override
	public String createXmlStringFromDocument(Document pDoc) {
		DOMSource domSource = new DOMSource(pDoc);
		StringWriter writer = new StringWriter();
		StreamResult result = new StreamResult(writer);
		// A new factory and transformer are made on every call and nothing is cached, so
		// concurrent calls share no transformer state.
		TransformerFactory tf = TransformerFactory.newInstance();
		try {
			Transformer transformer = tf.newTransformer();
			transformer.transform(domSource, result);
		} catch (TransformerException xmlException) {
			throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
		}
		// The catch exists only because close() declares IOException; closing a StringWriter has
		// no effect, so toString() below still returns the full buffer.
		try {
			writer.close();
		} catch (IOException ioEx) {
			throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, ioEx);
		}
		return writer.toString();
	}

	/**
	 * Malformed XML surfaces as SAXException thrown straight to the caller, while read failures
	 * are wrapped as PSdZSystemException.
	 */
	@Override
	public Document createDocumentFromXmlString(String pSerializedCertificate) throws SAXException {
		Document doc = null;
		try {
			DocumentBuilder documentBuilder = createDocumentBuilder();
			StringReader stringReader = new StringReader(pSerializedCertificate);
			doc = documentBuilder.parse(new InputSource(stringReader));
			// Normalizing merges adjacent text nodes and drops empty ones beneath the root, so
			// later XPath string reads see each run of text as a single node.
			doc.getDocumentElement().normalize();
			stringReader.close();
		} catch (IOException xmlException) {
			throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
		}
		return doc;
	}

	/**
	 * Builds a new, non-namespace-aware builder on every call; setFeature throws
	 * ParserConfigurationException if the platform parser lacks one of these features, and that is
	 * wrapped like the other XML errors.
	 */
	private static DocumentBuilder createDocumentBuilder() {
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// external entities and DTDs are not resolved
			dbFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			// Turning off external general and parameter entities keeps the parser from reading
			// outside resources that entity declarations point to.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Without this, a non-validating parser could still fetch an external DTD that the
			// DOCTYPE names.
			dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbFactory.setXIncludeAware(false);
			// Entity references stay in the tree as reference nodes instead of being replaced by
			// their content.
			dbFactory.setExpandEntityReferences(false);
			return dbFactory.newDocumentBuilder();
		} catch (ParserConfigurationException xmlException) {
			throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
		}
	}

	/**
	 * From here on the methods come in parser/serializer pairs, one pair per result class; any
	 * XmlException from newInstance propagates unchanged.
	 */
	@Override
	public XmlParser<SecurityManagementResults> createSecurityOverallResultXmlParser() throws XmlException {
		return XmlParser.newInstance(SecurityManagementResults.class);
	}

	@Override
	public XmlSerializer<SecurityManagementResults> createSecurityOverallResultXmlSerializer() throws XmlException {
		return XmlSerializer.newInstance(SecurityManagementResults.class);
	}

	@Override
	public XmlParser<BindingDistributionCalculationResult> createBindingDistributionCalculationResultParser()
			throws XmlException {
		return XmlParser.newInstance(BindingDistributionCalculationResult.class);
	}

	@Override
	public XmlSerializer<BindingDistributionCalculationResult> createBindingDistributionCalculationResultSerializer()
			throws XmlException {
		return XmlSerializer.newInstance(BindingDistributionCalculationResult.class);
	}

	@Override
	public XmlParser<WriteSecurityMemoryObjectsResult> createWriteSecurityMemoryObjectResultParser()
			throws XmlException {
		return XmlParser.newInstance(WriteSecurityMemoryObjectsResult.class);
	}

	@Override
	public XmlSerializer<WriteSecurityMemoryObjectsResult> createWriteSecurityMemoryObjectResultSerializer()
			throws XmlException {
		return XmlSerializer.newInstance(WriteSecurityMemoryObjectsResult.class);
	}

	@Override
	public XmlParser<FetchCertificatesBindingsAndKeypacksResult> createFetchCertificatesBindingsAndKeypacksCalculationResultParser()
			throws XmlException {
		return XmlParser.newInstance(FetchCertificatesBindingsAndKeypacksResult.class);
	}

	@Override
	public XmlSerializer<FetchCertificatesBindingsAndKeypacksResult> createFetchCertificatesBindingsAndKeypacksCalculationResultSerializer()
			throws XmlException {
		return XmlSerializer.newInstance(FetchCertificatesBindingsAndKeypacksResult.class);
	}

	@Override
	public XmlParser<FetchEcuSecCheckingResult> createFetchEcuSecCheckingResultParser() throws XmlException {
		return XmlParser.newInstance(FetchEcuSecCheckingResult.class);
	}

	@Override
	public XmlSerializer<FetchEcuSecCheckingResult> createFetchEcuSecCheckingResultSerializer() throws XmlException {
		return XmlSerializer.newInstance(FetchEcuSecCheckingResult.class);
	}

	@Override
	public XmlParser<ReadSecurityMemoryObjectResult> createReadSecurityMemoryObjectResultParser()
			throws XmlException {
		return XmlParser.newInstance(ReadSecurityMemoryObjectResult.class);
	}

	@Override
	public XmlSerializer<ReadSecurityMemoryObjectResult> createReadSecurityMemoryObjectResultSerializer()
			throws XmlException {
		return XmlSerializer.newInstance(ReadSecurityMemoryObjectResult.class);
	}

	/**
	 * As with the other pairs, the parser and serializer for a class are created independently and
	 * share no state.
	 */
	@Override
	public XmlParser<RequestEcuSecCheckingResult> createRequestEcuSecCheckingResultParser() throws XmlException {
		return XmlParser.newInstance(RequestEcuSecCheckingResult.class);
	}

	@Override
	public XmlSerializer<RequestEcuSecCheckingResult> createRequestEcuSecCheckingResultSerializer() throws XmlException {
		return XmlSerializer.newInstance(RequestEcuSecCheckingResult.class);
	}

}
