package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

/**
 * Element type that both is an ODXLINK and carries an ODXLINK as its value object.
 */
public interface ROWWRAPPERTABLEROWREF extends Element, ODXLINK {

    /**
     * Gets the value of the valueObject property.
     * 
     * @return
     *     possible object is
     *     {@link ODXLINK}
     */
    ODXLINK getValueObject();

    /**
     * Sets the value of the valueObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link ODXLINK}
     */
    void setValueObject(ODXLINK value);
}
