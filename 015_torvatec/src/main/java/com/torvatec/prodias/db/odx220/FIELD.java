package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso registers the listed subclasses, so the JAXB context can read and write them wherever
 * a FIELD is expected.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FIELD", propOrder = {"basicstructureref", "envdatadescref"})
@XmlSeeAlso({
    STATICFIELD.class,
    ENDOFPDUFIELD.class,
    DYNAMICLENGTHFIELD.class,
    DYNAMICENDMARKERFIELD.class
})
public class FIELD
        extends COMPLEXDOP {

    @XmlElement(name = "BASIC-STRUCTURE-REF")
    protected ODXLINK basicstructureref;
    @XmlElement(name = "ENV-DATA-DESC-REF")
    protected ODXLINK envdatadescref;
    // Kept as a nullable Boolean so an absent attribute stays absent on write instead of becoming
    // false.
    @XmlAttribute(name = "IS-VISIBLE")
    protected Boolean isvisible;

    public ODXLINK getBASICSTRUCTUREREF() {
        return basicstructureref;
    }

    public void setBASICSTRUCTUREREF(ODXLINK value) {
        this.basicstructureref = value;
    }

    public ODXLINK getENVDATADESCREF() {
        return envdatadescref;
    }

    public void setENVDATADESCREF(ODXLINK value) {
        this.envdatadescref = value;
    }

    // an absent IS-VISIBLE attribute counts as visible
    public boolean isISVISIBLE() {
        if (isvisible == null) {
            return true;
        } else {
            return isvisible;
        }
    }

    // Passing null drops the attribute on write, and the getter then reports true again.
    public void setISVISIBLE(Boolean value) {
        this.isvisible = value;
    }

}
