package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPU-INVERSE-VALUE
 *
 * <pre>
 * &lt;xs:complexType name="COMPU-INVERSE-VALUE">
 * &lt;xs:sequence>
 * &lt;xs:element name="V" type="V"/>
 * &lt;/xs:sequence>
 * &lt;/xs:complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPU-INVERSE-VALUE", propOrder = {
    "v"
})
public class COMPUINVERSEVALUE {

    // required = true only shapes the generated schema; without schema validation on the
    // unmarshaller a missing V leaves this null, so callers of getV must check.
    @XmlElement(name = "V", required = true)
    protected V v;

    /**
     * Gets the value of the v property.
     *
     * @return possible object is
     * {@link V }
     */
    public V getV() {
        return v;
    }

    /**
     * Sets the value of the v property.
     *
     * @param value allowed object is
     *              {@link V }
     */
    public void setV(V value) {
        this.v = value;
    }

}
