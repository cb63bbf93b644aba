/**
 * Sets the default XML namespace for JAXB-bound classes in this package and makes their elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://torvatec.com/2005/psdz.data.fetchCertificatesBindingsAndKeypacksResult", elementFormDefault = XmlNsForm.QUALIFIED)
package com.torvatec.psdz.certificate.management.ba.impl.certMgmt;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
