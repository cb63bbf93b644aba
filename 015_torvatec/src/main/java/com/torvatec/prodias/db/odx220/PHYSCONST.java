package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB writes the inherited POSITIONABLEPARAM elements first, then the three below in propOrder
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PHYS-CONST", propOrder = {
        "physconstantvalue",
        "dopref",
        "dopsnref"
})
public class PHYSCONST
		extends POSITIONABLEPARAM {

    // The constant is kept as text. Converting it to a number or other type is left to the caller.
    @XmlElement(name = "PHYS-CONSTANT-VALUE", required = true)
    protected String physconstantvalue;
    // DOP-REF and DOP-SNREF are both optional. This class does not check whether one, both or
    // neither is set.
    @XmlElement(name = "DOP-REF")
    protected ODXLINK dopref;
    @XmlElement(name = "DOP-SNREF")
    protected SNREF dopsnref;

    /**
	 * Gets the value of the physconstantvalue property.
	 *
	 */
	public String getPHYSCONSTANTVALUE() {
		return physconstantvalue;
	}

    /**
     * Sets the value of the physconstantvalue property.
     *
     */
    public void setPHYSCONSTANTVALUE(String value) {
        this.physconstantvalue = value;
    }

    /**
	 * Gets the value of the dopref property.
	 *
	 * @return
	 *     possible object is
	 *     {@link ODXLINK }
	 *
	 */
	public ODXLINK getDOPREF() {
		return dopref;
	}

    /**
     * Sets the value of the dopref property.
     *
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     */
    public void setDOPREF(ODXLINK value) {
        this.dopref = value;
    }

    /**
	 * Gets the value of the dopsnref property.
	 *
	 * @return
	 *     possible object is
	 *     {@link SNREF }
	 *
	 */
	public SNREF getDOPSNREF() {
		return dopsnref;
	}

    /**
     * Sets the value of the dopsnref property.
     *
     * @param value
     *     allowed object is
     *     {@link SNREF }
     */
    public void setDOPSNREF(SNREF value) {
        this.dopsnref = value;
    }

}
