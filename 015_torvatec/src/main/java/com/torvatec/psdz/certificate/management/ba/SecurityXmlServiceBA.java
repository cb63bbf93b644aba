package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.CertificateXmlServiceBAImpl;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.BindingDistributionCalculationResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchCertificatesBindingsAndKeypacksResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.FetchEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.ReadSecurityMemoryObjectResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.RequestEcuSecCheckingResult;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.SecurityManagementResults;
import com.torvatec.psdz.certificate.management.ba.impl.certMgmt.WriteSecurityMemoryObjectsResult;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.base.xml.XmlSerializer;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * The interface of the XmlService for the security management results.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CertificateXmlServiceBAImpl.class)
public interface SecurityXmlServiceBA {

  /**
   * Parses XML text into a DOM Document. Malformed input comes back as a checked SAXException. The
   * parser and serializer factories below report their failures as XmlException instead.
   */
  Document createDocumentFromXmlString(String xmlString) throws SAXException;

  /**
   * Reverse of createDocumentFromXmlString. It declares no checked exception, so callers are not
   * made to handle a failure when the document is written out.
   */
  String createXmlStringFromDocument(Document doc);

  /**
   * Get a Parser for {@link SecurityManagementResults}.
   *
   * @return the created parser instance
   * @throws XmlException thrown if create failed
   */
  XmlParser<SecurityManagementResults> createSecurityOverallResultXmlParser() throws XmlException;

  /**
   * Get a Serializer for {@link SecurityManagementResults}.
   *
   * @return the created serializer instance
   * @throws XmlException thrown if create failed
   */
  XmlSerializer<SecurityManagementResults> createSecurityOverallResultXmlSerializer()
      throws XmlException;

  /**
   * Get a Parser for {@link BindingDistributionCalculationResult}.
   *
   * @return the created parser instance
   * @throws XmlException thrown if create failed
   */
  XmlParser<BindingDistributionCalculationResult>
      createBindingDistributionCalculationResultParser() throws XmlException;

  /**
   * Get a Serializer for {@link BindingDistributionCalculationResult}.
   *
   * @return the created serializer instance
   * @throws XmlException thrown if create failed
   */
  XmlSerializer<BindingDistributionCalculationResult>
      createBindingDistributionCalculationResultSerializer() throws XmlException;

  /**
   * Get a Parser for {@link WriteSecurityMemoryObjectsResult}.
   *
   * @return the created parser instance
   * @throws XmlException thrown if create failed
   */
  XmlParser<WriteSecurityMemoryObjectsResult> createWriteSecurityMemoryObjectResultParser()
      throws XmlException;

  /**
   * Get a Serializer for {@link WriteSecurityMemoryObjectsResult}.
   *
   * @return the created serializer instance
   * @throws XmlException thrown if create failed
   */
  XmlSerializer<WriteSecurityMemoryObjectsResult> createWriteSecurityMemoryObjectResultSerializer()
      throws XmlException;

  /**
   * Get a Parser for {@link FetchCertificatesBindingsAndKeypacksResult}.
   *
   * @return the created parser instance
   * @throws XmlException thrown if create failed
   */
  XmlParser<FetchCertificatesBindingsAndKeypacksResult>
      createFetchCertificatesBindingsAndKeypacksCalculationResultParser() throws XmlException;

  /**
   * Get a Serializer for {@link FetchCertificatesBindingsAndKeypacksResult}.
   *
   * @return the created serializer instance
   * @throws XmlException thrown if create failed
   */
  XmlSerializer<FetchCertificatesBindingsAndKeypacksResult>
      createFetchCertificatesBindingsAndKeypacksCalculationResultSerializer() throws XmlException;

  /**
   * Get a Parser for {@link FetchEcuSecCheckingResult}.
   *
   * @return the created parser instance
   * @throws XmlException thrown if create failed
   */
  XmlParser<FetchEcuSecCheckingResult> createFetchEcuSecCheckingResultParser() throws XmlException;

  /**
   * Get a Serializer for {@link FetchEcuSecCheckingResult}.
   *
   * @return the created serializer instance
   * @throws XmlException thrown if create failed
   */
  XmlSerializer<FetchEcuSecCheckingResult> createFetchEcuSecCheckingResultSerializer()
      throws XmlException;

  /**
   * Get a Parser for {@link ReadSecurityMemoryObjectResult}.
   *
   * @return the created parser instance
   * @throws XmlException thrown if create failed
   */
  XmlParser<ReadSecurityMemoryObjectResult> createReadSecurityMemoryObjectResultParser()
      throws XmlException;

  /**
   * Get a Serializer for {@link ReadSecurityMemoryObjectResult}.
   *
   * @return the created serializer instance
   * @throws XmlException thrown if create failed
   */
  XmlSerializer<ReadSecurityMemoryObjectResult> createReadSecurityMemoryObjectResultSerializer()
      throws XmlException;

  /**
   * Get a Parser for {@link RequestEcuSecCheckingResult}.
   *
   * @return the created parser instance
   * @throws XmlException thrown if create failed
   */
  XmlParser<RequestEcuSecCheckingResult> createRequestEcuSecCheckingResultParser()
      throws XmlException;

  /**
   * Get a Serializer for {@link RequestEcuSecCheckingResult}.
   *
   * @return the created serializer instance
   * @throws XmlException thrown if create failed
   */
  XmlSerializer<RequestEcuSecCheckingResult> createRequestEcuSecCheckingResultSerializer()
      throws XmlException;

}
