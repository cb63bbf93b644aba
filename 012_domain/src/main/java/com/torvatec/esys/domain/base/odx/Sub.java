package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

/**
 * Element type that both is a SubType and carries one as its value object.
 */
public interface Sub extends Element, SubType {

    /**
     * Gets the value of the valueObject property.
     * 
     * @return
     *     possible object is
     *     {@link SubType}
     */
    SubType getValueObject();

    /**
     * Sets the value of the valueObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link SubType}
     */
    void setValueObject(SubType value);
}
