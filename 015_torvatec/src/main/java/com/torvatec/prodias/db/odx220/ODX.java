package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ODX complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ODX">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.asam.net/xml}DIAG-LAYER-CONTAINER" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}COMPARAM-SPEC" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}VEHICLE-INFO-SPEC" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}FLASH" minOccurs="0"/>
 *         &lt;element ref="{http://www.asam.net/xml}MULTIPLE-ECU-JOB-SPEC" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="MODEL-VERSION" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ODX", propOrder = {
    "diaglayercontainer",
    "comparamspec",
    "comparamsubset",
    "ecuconfig",
    "functiondictionary",
    "vehicleinfospec",
    "flash",
    "multipleecujobspec"
})
public class ODX {

    // Every child element is optional, so any of these getters may return null even for a valid
    // document. When present, the children are written in the propOrder sequence.
    @XmlElement(name = "DIAG-LAYER-CONTAINER")
    protected DIAGLAYERCONTAINER diaglayercontainer;
    @XmlElement(name = "COMPARAM-SPEC")
    protected COMPARAMSPEC comparamspec;
    @XmlElement(name = "COMPARAM-SUBSET")
    protected COMPARAMSUBSET comparamsubset;
    @XmlElement(name = "ECU-CONFIG")
    protected ECUCONFIG ecuconfig;
    @XmlElement(name = "FUNCTION-DICTIONARY")
    protected FUNCTIONDICTIONARY functiondictionary;
    @XmlElement(name = "VEHICLE-INFO-SPEC")
    protected VEHICLEINFOSPEC vehicleinfospec;
    @XmlElement(name = "FLASH")
    protected FLASH flash;
    @XmlElement(name = "MULTIPLE-ECU-JOB-SPEC")
    protected MULTIPLEECUJOBSPEC multipleecujobspec;
    // MODEL-VERSION is a required attribute, yet the field is null when the source omits it and no
    // schema validation ran.
    @XmlAttribute(name = "MODEL-VERSION", required = true)
    protected String modelversion;

    /**
     * Gets the value of the diaglayercontainer property.
     * 
     * @return
     *     possible object is
     *     {@link DIAGLAYERCONTAINER }
     *     
     */
    public DIAGLAYERCONTAINER getDIAGLAYERCONTAINER() {
        return diaglayercontainer;
    }

    /**
     * Sets the value of the diaglayercontainer property.
     * 
     * @param value
     *     allowed object is
     *     {@link DIAGLAYERCONTAINER }
     *     
     */
    public void setDIAGLAYERCONTAINER(DIAGLAYERCONTAINER value) {
        this.diaglayercontainer = value;
    }

    /**
     * Gets the value of the comparamspec property.
     * 
     * @return
     *     possible object is
     *     {@link COMPARAMSPEC }
     *     
     */
    public COMPARAMSPEC getCOMPARAMSPEC() {
        return comparamspec;
    }

    /**
     * Sets the value of the comparamspec property.
     * 
     * @param value
     *     allowed object is
     *     {@link COMPARAMSPEC }
     *     
     */
    public void setCOMPARAMSPEC(COMPARAMSPEC value) {
        this.comparamspec = value;
    }

    /**
     * Gets the value of the vehicleinfospec property.
     * 
     * @return
     *     possible object is
     *     {@link VEHICLEINFOSPEC }
     *     
     */
    public VEHICLEINFOSPEC getVEHICLEINFOSPEC() {
        return vehicleinfospec;
    }

    /**
     * Sets the value of the vehicleinfospec property.
     * 
     * @param value
     *     allowed object is
     *     {@link VEHICLEINFOSPEC }
     *     
     */
    public void setVEHICLEINFOSPEC(VEHICLEINFOSPEC value) {
        this.vehicleinfospec = value;
    }

    /**
     * Gets the value of the flash property.
     * 
     * @return
     *     possible object is
     *     {@link FLASH }
     *     
     */
    public FLASH getFLASH() {
        return flash;
    }

    /**
     * Sets the value of the flash property.
     * 
     * @param value
     *     allowed object is
     *     {@link FLASH }
     *     
     */
    public void setFLASH(FLASH value) {
        this.flash = value;
    }

    /**
     * Gets the value of the multipleecujobspec property.
     * 
     * @return
     *     possible object is
     *     {@link MULTIPLEECUJOBSPEC }
     *     
     */
    public MULTIPLEECUJOBSPEC getMULTIPLEECUJOBSPEC() {
        return multipleecujobspec;
    }

    /**
     * Sets the value of the multipleecujobspec property.
     * 
     * @param value
     *     allowed object is
     *     {@link MULTIPLEECUJOBSPEC }
     *     
     */
    public void setMULTIPLEECUJOBSPEC(MULTIPLEECUJOBSPEC value) {
        this.multipleecujobspec = value;
    }

    /**
     * Gets the value of the modelversion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMODELVERSION() {
    	// A missing MODEL-VERSION reads as "2.0.1". With field access, marshalling reads the field
    	// rather than this getter, so an object whose field is null is still written without the
    	// attribute. Call setMODELVERSION to put the value into the output.
    	if(modelversion==null)
    		return "2.0.1";
        return modelversion;
    }

    /**
     * Sets the value of the modelversion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMODELVERSION(String value) {
        // Setting null brings back the "2.0.1" fallback for callers of the getter and leaves the
        // attribute out of the output.
        this.modelversion = value;
    }


    public COMPARAMSUBSET getCOMPARAMSUBSET() {
        return comparamsubset;
    }

    public ECUCONFIG getECUCONFIG() {
        return ecuconfig;
    }

    public FUNCTIONDICTIONARY getFUNCTIONDICTIONARY() {
        return functiondictionary;
    }
}
