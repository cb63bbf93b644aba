package com.torvatec.prodias.flash.bh210;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BINARY-FLASHBLOCK complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BINARY-FLASHBLOCK">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}SHORT-NAME"/>
 *         &lt;element ref="{}LONG-NAME" minOccurs="0"/>
 *         &lt;element ref="{}DESC" minOccurs="0"/>
 *         &lt;element ref="{}ADMIN-DATA" minOccurs="0"/>
 *         &lt;element ref="{}SDGS" minOccurs="0"/>
 *         &lt;element ref="{}FLASH-SEGMENTS" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BINARY-FLASHBLOCK", propOrder = { "shortname", "longname", "desc", "admindata", "sdgs", "flashsegments" })
public class BINARYFLASHBLOCK {

    // The propOrder above fixes the marshalled element sequence and must follow the schema
    // sequence. required only shapes the schema and does not reject a missing SHORT-NAME unless a
    // schema is set for validation.
    @XmlElement(name = "SHORT-NAME", required = true)
    protected String shortname;

    // Reuses the nested LONGNAME type of SDGCAPTION rather than a type of its own.
    @XmlElement(name = "LONG-NAME")
    protected SDGCAPTION.LONGNAME longname;

    // The DESC element maps to the DESCRIPTION type; null when absent.
    @XmlElement(name = "DESC")
    protected DESCRIPTION desc;

    // Optional; null when ADMIN-DATA is absent.
    @XmlElement(name = "ADMIN-DATA")
    protected ADMINDATA admindata;

    // Optional; null when SDGS is absent.
    @XmlElement(name = "SDGS")
    protected SDGS sdgs;

    // Wrapper around the segment list; null when the block has no FLASH-SEGMENTS element, so
    // callers must check before calling getFLASHSEGMENT.
    @XmlElement(name = "FLASH-SEGMENTS")
    protected FLASHSEGMENTS flashsegments;

    /**
     * Gets the value of the shortname property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSHORTNAME() {
        return shortname;
    }

    /**
     * Sets the value of the shortname property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSHORTNAME(String value) {
        this.shortname = value;
    }

    /**
     * Gets the value of the longname property.
     * 
     * @return possible object is {@link SDGCAPTION.LONGNAME }
     * 
     */
    public SDGCAPTION.LONGNAME getLONGNAME() {
        return longname;
    }

    /**
     * Sets the value of the longname property.
     * 
     * @param value allowed object is {@link SDGCAPTION.LONGNAME }
     * 
     */
    public void setLONGNAME(SDGCAPTION.LONGNAME value) {
        this.longname = value;
    }

    /**
     * Gets the value of the desc property.
     * 
     * @return possible object is {@link DESCRIPTION }
     * 
     */
    public DESCRIPTION getDESC() {
        return desc;
    }

    /**
     * Sets the value of the desc property.
     * 
     * @param value allowed object is {@link DESCRIPTION }
     * 
     */
    public void setDESC(DESCRIPTION value) {
        this.desc = value;
    }

    /**
     * Gets the value of the admindata property.
     * 
     * @return possible object is {@link ADMINDATA }
     * 
     */
    public ADMINDATA getADMINDATA() {
        return admindata;
    }

    /**
     * Sets the value of the admindata property.
     * 
     * @param value allowed object is {@link ADMINDATA }
     * 
     */
    public void setADMINDATA(ADMINDATA value) {
        this.admindata = value;
    }

    /**
     * Gets the value of the sdgs property.
     * 
     * @return possible object is {@link SDGS }
     * 
     */
    public SDGS getSDGS() {
        return sdgs;
    }

    /**
     * Sets the value of the sdgs property.
     * 
     * @param value allowed object is {@link SDGS }
     * 
     */
    public void setSDGS(SDGS value) {
        this.sdgs = value;
    }

    /**
     * Gets the value of the flashsegments property.
     * 
     * @return possible object is {@link FLASHSEGMENTS }
     * 
     */
    public FLASHSEGMENTS getFLASHSEGMENTS() {
        return flashsegments;
    }

    /**
     * Sets the value of the flashsegments property.
     * 
     * @param value allowed object is {@link FLASHSEGMENTS }
     * 
     */
    public void setFLASHSEGMENTS(FLASHSEGMENTS value) {
        this.flashsegments = value;
    }

}
