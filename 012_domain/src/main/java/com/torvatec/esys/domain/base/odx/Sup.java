package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

/**
 * Element type that both is a SupType and carries one as its value object.
 */
public interface Sup extends Element, SupType {

    /**
     * Gets the value of the valueObject property.
     * 
     * @return
     *     possible object is
     *     {@link SupType}
     */
    SupType getValueObject();

    /**
     * Sets the value of the valueObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link SupType}
     */
    void setValueObject(SupType value);
}
