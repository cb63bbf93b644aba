package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Carries the same ID-REF, DOCREF, DOCTYPE and REVISION attributes as ODXLINK but does not extend
 * it. Code that takes an ODXLINK cannot be given one of these.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PARENT-REF", propOrder = {
        "notinheriteddiagcomms",
        "notinheritedvariables"
})
@XmlSeeAlso({
        // Listing the subclasses lets a PARENT-REF element be read as one of them through
        // xsi:type.
        PROTOCOLREF.class,
        ECUSHAREDDATAREF.class,
        BASEVARIANTREF.class,
        FUNCTIONALGROUPREF.class
})
public class PARENTREF {

    // Both NOT-INHERITED elements are optional and are null when absent.
    @XmlElement(name = "NOT-INHERITED-DIAG-COMMS")
    protected NOTINHERITEDDIAGCOMMS notinheriteddiagcomms;
    @XmlElement(name = "NOT-INHERITED-VARIABLES")
    protected NOTINHERITEDVARIABLES notinheritedvariables;
    // ID-REF is a plain String, so JAXB does not resolve the parent. Callers must look it up by ID
    // themselves.
    @XmlAttribute(name = "ID-REF", required = true)
    protected String idref;
    @XmlAttribute(name = "DOCREF")
    protected String docref;
    // DOCTYPE maps to the DOCTYPE enum.
    @XmlAttribute(name = "DOCTYPE")
    protected DOCTYPE doctype;
    @XmlAttribute(name = "REVISION")
    protected String revision;

    /**
	 * Gets the value of the notinheriteddiagcomms property.
	 *
	 * @return
	 *     possible object is
	 *     {@link NOTINHERITEDDIAGCOMMS }
	 *
	 */
	public NOTINHERITEDDIAGCOMMS getNOTINHERITEDDIAGCOMMS() {
		return notinheriteddiagcomms;
	}

    /**
     * Sets the value of the notinheriteddiagcomms property.
     *
     * @param value
     *     allowed object is
     *     {@link NOTINHERITEDDIAGCOMMS }
     */
    public void setNOTINHERITEDDIAGCOMMS(NOTINHERITEDDIAGCOMMS value) {
        this.notinheriteddiagcomms = value;
    }

    /**
	 * Gets the value of the notinheritedvariables property.
	 *
	 * @return
	 *     possible object is
	 *     {@link NOTINHERITEDVARIABLES }
	 *
	 */
	public NOTINHERITEDVARIABLES getNOTINHERITEDVARIABLES() {
		return notinheritedvariables;
	}

    /**
     * Sets the value of the notinheritedvariables property.
     *
     * @param value
     *     allowed object is
     *     {@link NOTINHERITEDVARIABLES }
     */
    public void setNOTINHERITEDVARIABLES(NOTINHERITEDVARIABLES value) {
        this.notinheritedvariables = value;
    }

    /**
	 * Gets the value of the idref property.
	 *
	 */
	public String getIDREF() {
		return idref;
	}

    /**
     * Sets the value of the idref property.
     *
     */
    public void setIDREF(String value) {
        this.idref = value;
    }

    /**
	 * Gets the value of the docref property.
	 *
	 */
	public String getDOCREF() {
		return docref;
	}

    /**
     * Sets the value of the docref property.
     *
     */
    public void setDOCREF(String value) {
        this.docref = value;
    }

    /**
	 * Gets the value of the doctype property.
	 *
	 * @return
	 *     possible object is
	 *     {@link DOCTYPE }
	 *
	 */
	public DOCTYPE getDOCTYPE() {
		return doctype;
	}

    /**
     * Sets the value of the doctype property.
     *
     * @param value
     *     allowed object is
     *     {@link DOCTYPE }
     */
    public void setDOCTYPE(DOCTYPE value) {
        this.doctype = value;
    }

    /**
	 * Gets the value of the revision property.
	 *
	 */
	public String getREVISION() {
		return revision;
	}

    /**
     * Sets the value of the revision property.
     *
     */
    public void setREVISION(String value) {
        this.revision = value;
    }

}
