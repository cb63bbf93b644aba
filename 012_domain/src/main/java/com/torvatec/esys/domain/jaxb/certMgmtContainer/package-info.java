/**
 * Binds all classes here to one namespace, with namespace-qualified element names.
 */
@XmlSchema(namespace = "http://pki.bmwgroup.com/CertMgmtContainer.xsd", elementFormDefault = XmlNsForm.QUALIFIED)
package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
