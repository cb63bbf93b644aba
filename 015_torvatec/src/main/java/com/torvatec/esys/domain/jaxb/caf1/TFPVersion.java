/*
 * Binds the empty schema type tFPVersion, which TFPInfo.MainSeries extends.
 */
package com.torvatec.esys.domain.jaxb.caf1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso makes a JAXB context built from this class also bind MainSeries.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tFPVersion", namespace = "http://torvatec.com/2005/psdz.data.caf")
@XmlSeeAlso({ TFPInfo.MainSeries.class })
public class TFPVersion {

}
