package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Reference to another element by its ID. ID-REF is a plain String, not an XmlIDREF, so JAXB never
 * resolves it. Callers must look up the target themselves.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ODXLINK")
public class ODXLINK {

    @XmlAttribute(name = "ID-REF", required = true)
    protected String idref;
    /**
     * DOCREF, DOCTYPE and REVISION are optional and stay null when the attribute is absent.
     */
    @XmlAttribute(name = "DOCREF")
    protected String docref;
    @XmlAttribute(name = "DOCTYPE")
    protected DOCTYPE doctype;
    @XmlAttribute(name = "REVISION")
    protected String revision;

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
