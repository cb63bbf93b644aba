package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.CertificateXmlServiceBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.w3c.dom.Document;

/**
 * The two methods are inverse conversions, so a document turned into a string can be parsed back
 * into an equivalent document.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CertificateXmlServiceBAImpl.class)
public interface CertificateXmlServiceBA {

    /**
     * Converts a document into a XML String
     *
     * @param pDoc
     *            an XML document
     * @return a string containing the xml document
     */
    String createXmlStringFromDocument(Document pDoc);

    /**
     * Converts a xml string into a Document
     *
     * @param pXml
     *            an XML as a string
     * @return a new document built from the XML
     */
    Document createDocumentFromXmlString(String pXml);
}
