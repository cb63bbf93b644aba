package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Klasse fuer die Interne zu Physical Transformation
 * 
 * <p>Java class for COMPU-INTERNAL-TO-PHYS complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="COMPU-INTERNAL-TO-PHYS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="COMPU-SCALES" type="{http://www.asam.net/xml}COMPU-SCALES" minOccurs="0"/>
 *         &lt;element name="PROG-CODE" type="{http://www.asam.net/xml}PROG-CODE" minOccurs="0"/>
 *         &lt;element name="COMPU-DEFAULT-VALUE" type="{http://www.asam.net/xml}COMPU-DEFAULT-VALUE" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "COMPU-INTERNAL-TO-PHYS", propOrder = {
    "compuscales",
    "progcode",
    "compudefaultvalue"
})
public class COMPUINTERNALTOPHYS {

    // All three elements are optional, and each getter returns null when its element was absent.
    // Nothing here requires any of them to be present.
    @XmlElement(name = "COMPU-SCALES")
    protected COMPUSCALES compuscales;
    // PROG-CODE is optional. This class does not decide between it and COMPU-SCALES when both are
    // set.
    @XmlElement(name = "PROG-CODE")
    protected PROGCODE progcode;
    // The default value is optional and null when the document gives none.
    @XmlElement(name = "COMPU-DEFAULT-VALUE")
    protected COMPUDEFAULTVALUE compudefaultvalue;

    /**
     * Gets the value of the compuscales property.
     * 
     * @return
     *     possible object is
     *     {@link COMPUSCALES }
     *     
     */
    public COMPUSCALES getCOMPUSCALES() {
        return compuscales;
    }

    /**
     * Sets the value of the compuscales property.
     * 
     * @param value
     *     allowed object is
     *     {@link COMPUSCALES }
     *     
     */
    public void setCOMPUSCALES(COMPUSCALES value) {
        // Setting null removes COMPU-SCALES from the output instead of writing an empty element.
        this.compuscales = value;
    }

    /**
     * Gets the value of the progcode property.
     * 
     * @return
     *     possible object is
     *     {@link PROGCODE }
     *     
     */
    public PROGCODE getPROGCODE() {
        return progcode;
    }

    /**
     * Sets the value of the progcode property.
     * 
     * @param value
     *     allowed object is
     *     {@link PROGCODE }
     *     
     */
    public void setPROGCODE(PROGCODE value) {
        this.progcode = value;
    }

    /**
     * Gets the value of the compudefaultvalue property.
     * 
     * @return
     *     possible object is
     *     {@link COMPUDEFAULTVALUE }
     *     
     */
    public COMPUDEFAULTVALUE getCOMPUDEFAULTVALUE() {
        return compudefaultvalue;
    }

    /**
     * Sets the value of the compudefaultvalue property.
     * 
     * @param value
     *     allowed object is
     *     {@link COMPUDEFAULTVALUE }
     *     
     */
    public void setCOMPUDEFAULTVALUE(COMPUDEFAULTVALUE value) {
        this.compudefaultvalue = value;
    }

}
