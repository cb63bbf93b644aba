package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB writes the inherited DIAGCODEDTYPE elements first, then LENGTH-KEY-REF.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PARAM-LENGTH-INFO-TYPE", propOrder = {
        "lengthkeyref"
})
public class PARAMLENGTHINFOTYPE
		extends DIAGCODEDTYPE {

    // The link is stored as read. Finding the referenced length key is left to the caller.
    @XmlElement(name = "LENGTH-KEY-REF", required = true)
    protected ODXLINK lengthkeyref;

    /**
	 * Gets the value of the lengthkeyref property.
	 *
	 * @return
	 *     possible object is
	 *     {@link ODXLINK }
	 *
	 */
	public ODXLINK getLENGTHKEYREF() {
		return lengthkeyref;
	}

    /**
     * Sets the value of the lengthkeyref property.
     *
     * @param value
     *     allowed object is
     *     {@link ODXLINK }
     */
    public void setLENGTHKEYREF(ODXLINK value) {
        this.lengthkeyref = value;
    }

}
