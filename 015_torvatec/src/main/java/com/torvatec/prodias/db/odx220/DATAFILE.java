package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * DATAFILE
 *
 * <pre>
 * &lt;xs:complexType name="DATAFILE">
 * &lt;xs:simpleContent>
 * &lt;xs:extension base="xs:string">
 * &lt;xs:attribute name="LATEBOUND-DATAFILE" type="xs:boolean" use="required"/>
 * &lt;/xs:extension>
 * &lt;/xs:simpleContent>
 * &lt;/xs:complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DATAFILE", propOrder = {
        "value"
})
public class DATAFILE {

    // Text content of the element, mapped with @XmlValue; a class using @XmlValue can have
    // attributes but no child elements.
    @XmlValue
    protected String value;
    // Primitive boolean, so a missing LATEBOUND-DATAFILE attribute reads as false, not as absent;
    // the required flag is not checked at runtime.
    @XmlAttribute(name = "LATEBOUND-DATAFILE", required = true)
    protected boolean latebounddatafile;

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
     * Gets the value of the latebounddatafile property.
     *
     */
    public boolean isLATEBOUNDDATAFILE() {
        return latebounddatafile;
    }

    /**
     * Sets the value of the latebounddatafile property.
     *
     */
    public void setLATEBOUNDDATAFILE(boolean value) {
        this.latebounddatafile = value;
    }

}
