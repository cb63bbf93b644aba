package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.CertificateXpathExtractorBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.List;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every lookup reads from a cert memory object held as a DOM Document. The NodeList from
 * fetchX509Certificates is the input expected by getAllRolesFromCertMemObject and
 * getAllBindingsWithRole, so callers fetch the certificates first and then query roles or bindings
 * on that list.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CertificateXpathExtractorBAImpl.class)
public interface CertificateXpathExtractorBA {

    /**
     * Gets the ECU id from the certificate memory object.
     *
     * @param pCertMemObject
     *            the cert memory object
     *
     * @return ECU id
     */
    String getEcuUidFromCertMemoryObject(Document pCertMemObject);

    /**
     * Searches all x509 certificates for the distinct roles set.
     *
     * @param x509Certificates
     *            nodelist of x509 certificates XML element containers
     *
     * @return set of role strings
     */
    Set<String> getAllRolesFromCertMemObject(NodeList x509Certificates);

    /**
     * Get X509 certificates from the cert memory object.
     *
     * @param pCertMemObject
     *            the cert memory object
     *
     * @return node list of X509 certificate container
     */
    NodeList fetchX509Certificates(Document pCertMemObject);

    /**
     * Gets the binding list from a certificate memory object.
     *
     * @param pCertMemObject
     *            the cert memory object
     * @return binding list node
     */
    Node fetchBindingList(Document pCertMemObject);

    /**
     * Find all bindings for certain roles.
     *
     * @param pRole
     *            certificate role to find bindings for
     * @param pX509Certificates
     *            node list of X509 certificates container
     *
     * @return list with all found bindings
     */
    List<Node> getAllBindingsWithRole(final String pRole, NodeList pX509Certificates);

    /**
     * Fetches the X509Data Set from a certificate memory object.
     *
     * @param pCertMemObject
     *            the cert memory object
     * @return node that contains the X509 data
     */
    Node fetchX509DataSet(Document pCertMemObject);
}
