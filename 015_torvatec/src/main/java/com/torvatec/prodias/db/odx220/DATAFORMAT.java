package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * DATAFORMAT
 *
 * <pre>
 * &lt;xs:complexType name="DATAFORMAT">
 * &lt;xs:simpleContent>
 * &lt;xs:extension base="xs:string">
 * &lt;xs:attribute name="SELECTION" type="DATAFORMAT-SELECTION" use="required"/>
 * &lt;/xs:extension>
 * &lt;/xs:simpleContent>
 * &lt;/xs:complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATAFORMAT", propOrder = {
    "value"
})
public class DATAFORMAT {

    // Element text; only attributes may accompany it, since @XmlValue excludes child elements.
    @XmlValue
    protected String value;
    // Mapped to the enum by its XML spelling; a document without SELECTION leaves this null, as
    // required = true is not checked at runtime.
    @XmlAttribute(name = "SELECTION", required = true)
    protected DATAFORMATSELECTION selection;

    /**
     * Gets the value of the value property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the selection property.
     *
     * @return possible object is
     * {@link DATAFORMATSELECTION }
     */
    public DATAFORMATSELECTION getSELECTION() {
        // May be null, so callers switching on it must check first, or the switch throws
        // NullPointerException.
        return selection;
    }

    /**
     * Sets the value of the selection property.
     *
     * @param value allowed object is
     *              {@link DATAFORMATSELECTION }
     */
    public void setSELECTION(DATAFORMATSELECTION value) {
        this.selection = value;
    }

}
