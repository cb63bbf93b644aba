/*
 * Binds the root element caf in the psdz.data.caf namespace to the content inherited from Caf2,
 * and adds no members of its own.
 */
package com.torvatec.esys.domain.jaxb.caf2;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous type, so XML refers to it only through the caf
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "caf", namespace = "http://torvatec.com/2005/psdz.data.caf")
public class Caf
    extends Caf2
{
}
