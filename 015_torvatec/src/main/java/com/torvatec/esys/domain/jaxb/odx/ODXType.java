package com.torvatec.esys.domain.jaxb.odx;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the fields directly and bypasses these accessors. The
 * MODEL-VERSION default in getMODELVERSION therefore never reaches marshalled output. Output order
 * follows propOrder. Each child element is optional and leaves its field null when absent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ODX", propOrder = {
    "diaglayercontainer",
    "comparamspec",
    "vehicleinfospec",
    "flash",
    "multipleecujobspec"
})
public class ODXType {

    @XmlElement(name = "DIAG-LAYER-CONTAINER")
    protected DIAGLAYERCONTAINER diaglayercontainer;
    @XmlElement(name = "COMPARAM-SPEC")
    protected COMPARAMSPEC comparamspec;
    @XmlElement(name = "VEHICLE-INFO-SPEC")
    protected VEHICLEINFOSPEC vehicleinfospec;
    @XmlElement(name = "FLASH")
    protected FLASH flash;
    @XmlElement(name = "MULTIPLE-ECU-JOB-SPEC")
    protected MULTIPLEECUJOBSPEC multipleecujobspec;
    // The attribute is marked required, but the setter accepts null. With field access a null
    // value is simply not written.
    @XmlAttribute(name = "MODEL-VERSION", required = true)
    protected String modelversion;

    /**
     * Gets the value of the diaglayercontainer property.
     * 
     * @return possible object is {@link DIAGLAYERCONTAINER }
     * 
     */
    public DIAGLAYERCONTAINER getDIAGLAYERCONTAINER( ) {
        return diaglayercontainer;
    }

    /**
     * Sets the value of the diaglayercontainer property.
     * 
     * @param value allowed object is {@link DIAGLAYERCONTAINER }
     *
     * 
     */
    public void setDIAGLAYERCONTAINER( DIAGLAYERCONTAINER value ) {
        this.diaglayercontainer = value;
    }

    /**
     * Gets the value of the comparamspec property.
     * 
     * @return possible object is {@link COMPARAMSPEC }
     * 
     */
    public COMPARAMSPEC getCOMPARAMSPEC( ) {
        return comparamspec;
    }

    /**
     * Sets the value of the comparamspec property.
     * 
     * @param value allowed object is {@link COMPARAMSPEC }
     *
     * 
     */
    public void setCOMPARAMSPEC( COMPARAMSPEC value ) {
        this.comparamspec = value;
    }

    /**
     * Gets the value of the vehicleinfospec property.
     * 
     * @return possible object is {@link VEHICLEINFOSPEC }
     * 
     */
    public VEHICLEINFOSPEC getVEHICLEINFOSPEC( ) {
        return vehicleinfospec;
    }

    /**
     * Sets the value of the vehicleinfospec property.
     * 
     * @param value allowed object is {@link VEHICLEINFOSPEC }
     *
     * 
     */
    public void setVEHICLEINFOSPEC( VEHICLEINFOSPEC value ) {
        this.vehicleinfospec = value;
    }

    /**
     * Gets the value of the flash property.
     * 
     * @return possible object is {@link FLASH }
     * 
     */
    public FLASH getFLASH( ) {
        return flash;
    }

    /**
     * Sets the value of the flash property.
     * 
     * @param value allowed object is {@link FLASH }
     *
     * 
     */
    public void setFLASH( FLASH value ) {
        this.flash = value;
    }

    /**
     * Gets the value of the multipleecujobspec property.
     * 
     * @return possible object is {@link MULTIPLEECUJOBSPEC }
     * 
     */
    public MULTIPLEECUJOBSPEC getMULTIPLEECUJOBSPEC( ) {
        return multipleecujobspec;
    }

    /**
     * Sets the value of the multipleecujobspec property.
     * 
     * @param value allowed object is {@link MULTIPLEECUJOBSPEC }
     *
     * 
     */
    public void setMULTIPLEECUJOBSPEC( MULTIPLEECUJOBSPEC value ) {
        this.multipleecujobspec = value;
    }

    /**
     * Gets the value of the modelversion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMODELVERSION( ) {
        if ( modelversion == null ) {
            // A missing MODEL-VERSION attribute reads back as "2.0.1" here while the field itself
            // stays null. Passing null to setMODELVERSION brings this default back.
            return "2.0.1";
        } else {
            return modelversion;
        }
    }

    /**
     * Sets the value of the modelversion property.
     * 
     * @param value allowed object is {@link String }
     *
     * 
     */
    public void setMODELVERSION( String value ) {
        this.modelversion = value;
    }

}
