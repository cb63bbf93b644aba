/*
 * Empty JAXB base for the tFPVersion schema type; it holds no fields of its own.
 */
package com.torvatec.psdz.coding.coding2.ba.impl.ncd2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für tFPVersion complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFPVersion", namespace = "http://torvatec.com/2005/psdz.data.caf")
@XmlSeeAlso({
    // Listing the subclass lets a JAXB context built from this base also bind MainSeries.
    TFPInfo.MainSeries.class
})
public class TFPVersion {


}
