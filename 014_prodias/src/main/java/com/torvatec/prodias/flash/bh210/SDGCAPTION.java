package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SDG-CAPTION complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SDG-CAPTION">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SHORT-NAME" type="{}TECHNICAL-NAME" />
 *         &lt;element name="LONG-NAME" type="{}LONGNAME" minOccurs="0"/>
 *         &lt;element name="DESC" type="{}DESCRIPTION" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SDG-CAPTION", propOrder = {
    "shortname",
    "longname",
    "desc"
})
public class SDGCAPTION {

    // propOrder above must list exactly the mapped field names (shortname, longname, desc);
    // renaming a field without updating it makes JAXB reject the class when the context is built.
    // It also fixes the output order: SHORT-NAME, LONG-NAME, DESC.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String         shortname;
    // LONG-NAME and DESC are optional in the schema. A null field means the element was absent on
    // read and is left out on write.
    @XmlElement(name = "LONG-NAME")
    protected LONGNAME       longname;
    @XmlElement(name = "DESC")
    protected DESCRIPTION    desc;

    /** Returns the value of the sHORTNAME property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSHORTNAME() {
        return shortname;
    }

    /** Sets the value of the sHORTNAME property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSHORTNAME(String value) {
        // There is no null check here, so the schema's required SHORT-NAME is not enforced by this
        // setter.
        shortname = value;
    }

    /** Returns the value of the lONGNAME property.
     * 
     * @return
     *     possible object is
     *     {@link SDGCAPTION.LONGNAME }
     *     
     */
    public LONGNAME getLONGNAME() {
        return longname;
    }

    /** Sets the value of the lONGNAME property.
     * 
     * @param value
     *     allowed object is
     *     {@link SDGCAPTION.LONGNAME }
     *     
     */
    public void setLONGNAME(LONGNAME value) {
        longname = value;
    }

    /** Returns the value of the dESC property.
     * 
     * @return
     *     possible object is
     *     {@link DESCRIPTION }
     *     
     */
    public DESCRIPTION getDESC() {
        return desc;
    }

    /** Sets the value of the dESC property.
     * 
     * @param value
     *     allowed object is
     *     {@link DESCRIPTION }
     *     
     */
    public void setDESC(DESCRIPTION value) {
        desc = value;
    }

    /** <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;simpleContent>
     *     &lt;extension base="{}TEXT">
     *     &lt;/extension>
     *   &lt;/simpleContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LONGNAME extends TEXT {

    }

}
