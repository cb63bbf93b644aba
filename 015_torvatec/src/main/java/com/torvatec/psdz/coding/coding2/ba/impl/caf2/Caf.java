/*
 * Root element caf in the CAF namespace; it adds no fields and takes all content and attributes
 * from TCAF.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "caf", namespace = "http://torvatec.com/2005/psdz.data.caf")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Caf extends TCAF {
}
