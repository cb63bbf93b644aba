package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element sequence; reordering it changes the XML written and what a
 * schema-validating reader accepts.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tPartIdent", propOrder = {
    "processClass",
    "id",
    "mainVersion",
    "subVersion",
    "patchVersion"
})
@XmlSeeAlso({
    // Registers the subclass so a JAXBContext built from this type can also marshal and unmarshal
    // TSVK.PartIdentification.
    TSVK.PartIdentification.class
})
public class TPartIdent {

    @XmlElement(required = true)
    protected TProcessClass processClass;
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String mainVersion;
    @XmlElement(required = true)
    protected String subVersion;
    @XmlElement(required = true)
    protected String patchVersion;

    /**
     * Gets the value of the processClass property.
     * 
     * @return possible object is {@link TProcessClass }
     *     
     */
    public TProcessClass getProcessClass() {
        return processClass;
    }

    /**
     * Sets the value of the processClass property.
     * 
     * @param value allowed object is {@link TProcessClass }
     *     
     */
    public void setProcessClass(TProcessClass value) {
        this.processClass = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the mainVersion property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getMainVersion() {
        return mainVersion;
    }

    /**
     * Sets the value of the mainVersion property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setMainVersion(String value) {
        this.mainVersion = value;
    }

    /**
     * Gets the value of the subVersion property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getSubVersion() {
        return subVersion;
    }

    /**
     * Sets the value of the subVersion property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setSubVersion(String value) {
        this.subVersion = value;
    }

    /**
     * Gets the value of the patchVersion property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getPatchVersion() {
        return patchVersion;
    }

    /**
     * Sets the value of the patchVersion property.
     * 
     * @param value allowed object is {@link String }
     *     
     */
    public void setPatchVersion(String value) {
        this.patchVersion = value;
    }
    

    // hashCode and equals both go through toString, so they stay consistent. Because every field
    // is mutable, changing one after adding the object to a hash-based collection makes it
    // unfindable there.
    @Override
    public int hashCode() {
    	return this.toString().hashCode();
    }
    
    @Override
    public boolean equals(Object obj) {
    	// Any TPartIdent, including a TSVK.PartIdentification, equals another whose five fields
    	// render the same; fields added by subclasses are ignored.
    	if(obj instanceof TPartIdent) {
    		return this.toString().equals(obj.toString());
    	}
    	return false;
    }
    
    @Override
    public String toString() {
    	// Joins the five fields with "_": id "X" and versions "1", "2", "3" give
    	// "<processClass>_X_1_2_3". A null String field prints as "null", and processClass must be
    	// set or this throws NullPointerException.
    	StringBuffer result = new StringBuffer();
    	result.append(this.getProcessClass().toString()).append("_");
    	result.append(this.getId()).append("_");
    	result.append(this.getMainVersion()).append("_");
    	result.append(this.getSubVersion()).append("_");
    	result.append(this.getPatchVersion());
    	return result.toString();
    }
}
