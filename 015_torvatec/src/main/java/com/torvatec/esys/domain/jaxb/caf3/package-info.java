/**
 * Makes the XML Signature namespace the package default and qualifies elements. Types that declare
 * their own namespace keep it.
 */
@XmlSchema(namespace = "http://www.w3.org/2000/09/xmldsig#", elementFormDefault = XmlNsForm.QUALIFIED)
package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
