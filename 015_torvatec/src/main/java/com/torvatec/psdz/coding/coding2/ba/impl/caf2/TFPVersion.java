/*
 * Empty JAXB type tFPVersion in the CAF namespace; TFPInfo.MainSeries extends it, and XmlSeeAlso
 * makes JAXB register that subclass.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFPVersion", namespace = "http://torvatec.com/2005/psdz.data.caf")
@XmlSeeAlso(TFPInfo.MainSeries.class)
public class TFPVersion {
}
