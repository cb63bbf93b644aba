package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * All five elements are required and appear in this order. None has an explicit name, so each
 * element name equals its field name, and renaming a field changes the format.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tSGBMIdentifier", propOrder = {
    "processClass",
    "id",
    "mainVersion",
    "subVersion",
    "patchVersion"
})
public class TSGBMIdentifier {

    // The XML text is the TProcessClass constant name, for example SWFL.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected TProcessClass processClass;
    // The element name is the lower-case id.
    @XmlElement(required = true)
    protected String id;
    // The version parts are kept as text, so leading zeros survive and no numeric check is made.
    // Compared as strings, "10" sorts before "9".
    @XmlElement(required = true)
    protected String mainVersion;
    @XmlElement(required = true)
    protected String subVersion;
    @XmlElement(required = true)
    protected String patchVersion;

    /**
     * Gets the value of the processClass property.
     * 
     * @return
     *     possible object is
     *     {@link TProcessClass }
     *     
     */
    public TProcessClass getProcessClass() {
        return processClass;
    }

    /**
     * Sets the value of the processClass property.
     * 
     * @param value
     *     allowed object is
     *     {@link TProcessClass }
     *     
     */
    public void setProcessClass(TProcessClass value) {
        this.processClass = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the mainVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMainVersion() {
        return mainVersion;
    }

    /**
     * Sets the value of the mainVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMainVersion(String value) {
        this.mainVersion = value;
    }

    /**
     * Gets the value of the subVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubVersion() {
        return subVersion;
    }

    /**
     * Sets the value of the subVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubVersion(String value) {
        this.subVersion = value;
    }

    /**
     * Gets the value of the patchVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPatchVersion() {
        return patchVersion;
    }

    /**
     * Sets the value of the patchVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPatchVersion(String value) {
        this.patchVersion = value;
    }

}
