package com.torvatec.esys.domain.base.odx;

import javax.xml.bind.Element;

/**
 * Element type that both is a TABLEROW and carries a TABLEROW as its value object.
 */
public interface ROWWRAPPERTABLEROW extends Element, TABLEROW {

    /**
     * Gets the value of the valueObject property.
     * 
     * @return
     *     possible object is
     *     {@link TABLEROW}
     */
    TABLEROW getValueObject();

    /**
     * Sets the value of the valueObject property.
     * 
     * @param value
     *     allowed object is
     *     {@link TABLEROW}
     */
    void setValueObject(TABLEROW value);
}
