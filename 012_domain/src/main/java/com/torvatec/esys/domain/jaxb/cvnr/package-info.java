/**
 * Puts every element mapped by this package's JAXB classes, nested child elements included, in the
 * cvnreport namespace.
 */
@XmlSchema(namespace = "http://torvatec.com/2013/esys.data.cvnreport", elementFormDefault = XmlNsForm.QUALIFIED)
package com.torvatec.esys.domain.jaxb.cvnr;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
