package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MUX complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="MUX">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.asam.net/xml}COMPLEX-DOP">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}BYTE-POSITION"/>
 *         &lt;element ref="{http://www.asam.net/xml}SWITCH-KEY"/>
 *         &lt;element ref="{http://www.asam.net/xml}DEFAULT-CASE" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}CASES" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="IS-VISIBLE" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MUX", propOrder = {
    "byteposition",
    "switchkey",
    "defaultcase",
    "cases"
})
public class MUX
    extends COMPLEXDOP {

    // A primitive long cannot be null, so a missing BYTE-POSITION unmarshals as 0 and looks the
    // same as an explicit 0. It is also always written out. A long covers the unsignedInt range 0
    // to 4294967295, and any other value is stored and written unchanged. The inherited COMPLEXDOP
    // content precedes the four elements listed in propOrder.
    @XmlElement(name = "BYTE-POSITION")
    @XmlSchemaType(name = "unsignedInt")
    protected long byteposition;
    // SWITCH-KEY is required, but only a validating unmarshaller rejects its absence; otherwise
    // this field stays null.
    @XmlElement(name = "SWITCH-KEY", required = true)
    protected SWITCHKEY switchkey;
    @XmlElement(name = "DEFAULT-CASE")
    protected DEFAULTCASE defaultcase;
    @XmlElement(name = "CASES")
    protected CASES cases;
    // Null means IS-VISIBLE was absent, and the attribute is left out on marshalling.
    @XmlAttribute(name = "IS-VISIBLE")
    protected Boolean isvisible;

    /**
     * Gets the value of the byteposition property.
     * 
     */
    public long getBYTEPOSITION() {
        return byteposition;
    }

    /**
     * Sets the value of the byteposition property.
     * 
     */
    public void setBYTEPOSITION(long value) {
        this.byteposition = value;
    }

    /**
     * Gets the value of the switchkey property.
     * 
     * @return
     *     possible object is
     *     {@link SWITCHKEY }
     *     
     */
    public SWITCHKEY getSWITCHKEY() {
        return switchkey;
    }

    /**
     * Sets the value of the switchkey property.
     * 
     * @param value
     *     allowed object is
     *     {@link SWITCHKEY }
     *     
     */
    public void setSWITCHKEY(SWITCHKEY value) {
        this.switchkey = value;
    }

    /**
     * Gets the value of the defaultcase property.
     * 
     * @return
     *     possible object is
     *     {@link DEFAULTCASE }
     *     
     */
    public DEFAULTCASE getDEFAULTCASE() {
        return defaultcase;
    }

    /**
     * Sets the value of the defaultcase property.
     * 
     * @param value
     *     allowed object is
     *     {@link DEFAULTCASE }
     *     
     */
    public void setDEFAULTCASE(DEFAULTCASE value) {
        this.defaultcase = value;
    }

    /**
     * Gets the value of the cases property.
     * 
     * @return
     *     possible object is
     *     {@link CASES }
     *     
     */
    public CASES getCASES() {
        return cases;
    }

    /**
     * Sets the value of the cases property.
     * 
     * @param value
     *     allowed object is
     *     {@link CASES }
     *     
     */
    public void setCASES(CASES value) {
        this.cases = value;
    }

    /**
     * Gets the value of the isvisible property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isISVISIBLE() {
        // An absent attribute reads as false, the schema default, so callers cannot tell it from
        // an explicit false.
        if (isvisible == null) {
            return false;
        } else {
            return isvisible;
        }
    }

    /**
     * Sets the value of the isvisible property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setISVISIBLE(Boolean value) {
        // Passing null restores the default and drops the attribute from the output.
        this.isvisible = value;
    }

}
