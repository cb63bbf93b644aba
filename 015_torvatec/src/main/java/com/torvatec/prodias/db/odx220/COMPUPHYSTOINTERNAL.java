package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * COMPU-PHYS-TO-INTERNAL
 *
 * <pre>
 * &lt;xs:complexType name="COMPU-PHYS-TO-INTERNAL">
 * &lt;xs:sequence>
 * &lt;xs:element name="PROG-CODE" type="PROG-CODE"/>
 * &lt;/xs:sequence>
 * &lt;/xs:complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPU-PHYS-TO-INTERNAL", propOrder = {
        "progcode"
})
public class COMPUPHYSTOINTERNAL {

    // The only child; required = true marks the schema but is not checked at runtime, so
    // getPROGCODE can return null for a document that lacks PROG-CODE.
    @XmlElement(name = "PROG-CODE", required = true)
    protected PROGCODE progcode;

    /**
     * Gets the value of the progcode property.
     *
     * @return possible object is
     * {@link PROGCODE }
     */
    public PROGCODE getPROGCODE() {
        return progcode;
    }

    /**
     * Sets the value of the progcode property.
     *
     * @param value allowed object is
     *              {@link PROGCODE }
     */
    public void setPROGCODE(PROGCODE value) {
        this.progcode = value;
    }

}
