package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** <p>
 * Java class for AUDIENCE complex type.
 * <p>The following schema fragment specifies the expected content
 * contained within this class.
 * <pre>
 * &lt;complexType name="AUDIENCE">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="IS-SUPPLIER" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="IS-DEVELOPMENT" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="IS-MANUFACTURING" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="IS-AFTERSALES" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *       &lt;attribute name="IS-AFTERMARKET" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre> */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AUDIENCE")
public class AUDIENCE {

    /**
     * Wrapper Booleans keep an absent attribute as null, so a document that omitted it stays
     * distinguishable from one that set it. A null attribute is left out when writing back.
     */
    @XmlAttribute(name = "IS-SUPPLIER")
    protected Boolean issupplier;
    @XmlAttribute(name = "IS-DEVELOPMENT")
    protected Boolean isdevelopment;
    @XmlAttribute(name = "IS-MANUFACTURING")
    protected Boolean ismanufacturing;
    @XmlAttribute(name = "IS-AFTERSALES")
    protected Boolean isaftersales;
    @XmlAttribute(name = "IS-AFTERMARKET")
    protected Boolean isaftermarket;

    /** Gets the value of the issupplier property.
     *  
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isISSUPPLIER() {
        // Null means the attribute was absent, and the schema default of true applies. For
        // example, an element carrying only IS-SUPPLIER="false" reports false here and true for
        // the other four flags.
        if (issupplier == null) {
            return true;
        } else {
            return issupplier;
        }
    }

    /** Sets the value of the issupplier property.
     *  
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setISSUPPLIER(Boolean value) {
        // Passing null restores the default. The getter then returns true and the attribute is not
        // written.
        this.issupplier = value;
    }

    /** Gets the value of the isdevelopment property.
     *  
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isISDEVELOPMENT() {
        if (isdevelopment == null) {
            return true;
        } else {
            return isdevelopment;
        }
    }

    /** Sets the value of the isdevelopment property.
     *  
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setISDEVELOPMENT(Boolean value) {
        this.isdevelopment = value;
    }

    /** Gets the value of the ismanufacturing property.
     *  
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isISMANUFACTURING() {
        if (ismanufacturing == null) {
            return true;
        } else {
            return ismanufacturing;
        }
    }

    /** Sets the value of the ismanufacturing property.
     *  
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setISMANUFACTURING(Boolean value) {
        this.ismanufacturing = value;
    }

    /** Gets the value of the isaftersales property.
     *  
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isISAFTERSALES() {
        if (isaftersales == null) {
            return true;
        } else {
            return isaftersales;
        }
    }

    /** Sets the value of the isaftersales property.
     *  
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setISAFTERSALES(Boolean value) {
        this.isaftersales = value;
    }

    /** Gets the value of the isaftermarket property.
     *  
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isISAFTERMARKET() {
        if (isaftermarket == null) {
            return true;
        } else {
            return isaftermarket;
        }
    }

    /** Sets the value of the isaftermarket property.
     *  
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setISAFTERMARKET(Boolean value) {
        this.isaftermarket = value;
    }
}
