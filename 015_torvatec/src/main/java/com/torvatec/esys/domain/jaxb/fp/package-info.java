@javax.xml.bind.annotation.XmlSchema(namespace = "http://torvatec.com/2005/psdz.data.fp", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.torvatec.esys.domain.jaxb.fp;
