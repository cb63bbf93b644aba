/*
 * JAXB binding for the root element "li", adding nothing to what Flow maps.
 */
package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type, so only the element name identifies it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "li")
public class Li
    extends Flow {
}
