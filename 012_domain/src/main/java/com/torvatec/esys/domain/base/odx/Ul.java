package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

/**
 * Element type that both is a UlType and carries one as its value object.
 */
public interface Ul extends Element, UlType {

    /**
     * Gets the value of the valueObject property.
     * 
     * @return
     *     possible object is
     *     {@link UlType}
     */
    UlType getValueObject();

    /**
     * Sets the value of the valueObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link UlType}
     */
    void setValueObject(UlType value);
}
