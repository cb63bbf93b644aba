/**
 * Puts this package's JAXB-mapped types in one XML namespace, with child elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://torvatec.com/2005/psdz.data.svt", elementFormDefault = XmlNsForm.QUALIFIED)
package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
