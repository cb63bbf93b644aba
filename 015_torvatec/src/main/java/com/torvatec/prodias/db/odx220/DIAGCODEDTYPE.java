package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DIAG-CODED-TYPE complex type.
 *
 *

 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DIAG-CODED-TYPE">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="BASE-TYPE-ENCODING" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="BASE-DATA-TYPE" use="required" type="{}DATA-TYPE" />
 *       &lt;attribute name="IS-HIGHLOW-BYTE-ORDER" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DIAG-CODED-TYPE")
@XmlSeeAlso(
    {
        // Lists the subtypes so that a JAXB context built from this class also knows them. A new
        // subclass left off this list cannot be read or written through such a context.
        PARAMLENGTHINFOTYPE.class,
        MINMAXLENGTHTYPE.class,
        STANDARDLENGTHTYPE.class,
        LEADINGLENGTHINFOTYPE.class
     })
public class DIAGCODEDTYPE {

    @XmlAttribute(name = "BASE-TYPE-ENCODING")
    protected String basetypeencoding;
    // Declared required, but without schema validation a document lacking BASE-DATA-TYPE
    // unmarshals with this left null.
    @XmlAttribute(name = "BASE-DATA-TYPE", required = true)
    protected DATATYPE basedatatype;
    @XmlAttribute(name = "IS-HIGHLOW-BYTE-ORDER")
    protected Boolean ishighlowbyteorder;

    /**
     * Gets the value of the basetypeencoding property.
     *

     */
    public String getBASETYPEENCODING() {
        return basetypeencoding;
    }

    /**
     * Sets the value of the basetypeencoding property.
     *

     */
    public void setBASETYPEENCODING(String value) {
        this.basetypeencoding = value;
    }

    /**
     * Gets the value of the basedatatype property.
     *

     */
    public DATATYPE getBASEDATATYPE() {
        return basedatatype;
    }

    /**
     * Sets the value of the basedatatype property.
     *

     */
    public void setBASEDATATYPE(DATATYPE value) {
        this.basedatatype = value;
    }

    /**
     * Gets the value of the ishighlowbyteorder property.
     */
    public boolean isISHIGHLOWBYTEORDER() {
        // An absent attribute reads as true. Fields are bound directly, so this default is never
        // written out. Passing null to the setter drops the attribute again.
        if(this.ishighlowbyteorder == null)
            return true;
        return ishighlowbyteorder;
    }

    /**
     * Sets the value of the ishighlowbyteorder property.
     *

     */
    public void setISHIGHLOWBYTEORDER(Boolean value) {
        this.ishighlowbyteorder = value;
    }

}
