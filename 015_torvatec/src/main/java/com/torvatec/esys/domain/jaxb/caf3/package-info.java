/**
 * Elements with no namespace of their own default to the xmldsig namespace and are qualified;
 * every CAF element here names its namespace explicitly.
 */
@XmlSchema(namespace = "http://www.w3.org/2000/09/xmldsig#", elementFormDefault = XmlNsForm.QUALIFIED)
package com.torvatec.esys.domain.jaxb.caf3;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
