package com.torvatec.prodias.db.odx220;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Container for type description of one DTC.
 * 
 * <p>Java class for DTC-DOP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DTC-DOP">
 *   &lt;complexContent>
 *     &lt;extension base="{}DOP-BASE">
 *       &lt;sequence>
 *         &lt;element name="DIAG-CODED-TYPE" type="{}DIAG-CODED-TYPE"/>
 *         &lt;element name="PHYSICAL-TYPE" type="{}PHYSICAL-TYPE"/>
 *         &lt;element name="COMPU-METHOD" type="{}COMPU-METHOD"/>
 *         &lt;element name="DTCS" type="{}DTCS"/>
 *       &lt;/sequence>
 *       &lt;attribute name="IS-VISIBLE" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DTC-DOP", propOrder = {
    "diagcodedtype",
    "physicaltype",
    "compumethod",
    "dtcs"
})
public class DTCDOP
    extends DOPBASE
{

    // These four required elements follow the inherited SHORT-NAME to ADMIN-DATA elements in
    // output, since JAXB writes base-class properties first.
    @XmlElement(name = "DIAG-CODED-TYPE", required = true)
    protected DIAGCODEDTYPE diagcodedtype;
    @XmlElement(name = "PHYSICAL-TYPE", required = true)
    protected PHYSICALTYPE physicaltype;
    @XmlElement(name = "COMPU-METHOD", required = true)
    protected COMPUMETHOD compumethod;
    @XmlElement(name = "DTCS", required = true)
    protected DTCS dtcs;
    // Boxed: null means the IS-VISIBLE attribute is absent, and then it is not written.
    @XmlAttribute(name = "IS-VISIBLE")
    protected Boolean isvisible;

    /**
     * Gets the value of the diagcodedtype property.
     * 
     * @return
     *     possible object is
     *     {@link DIAGCODEDTYPE }
     *     
     */
    public DIAGCODEDTYPE getDIAGCODEDTYPE() {
        return diagcodedtype;
    }

    /**
     * Sets the value of the diagcodedtype property.
     * 
     * @param value
     *     allowed object is
     *     {@link DIAGCODEDTYPE }
     *     
     */
    public void setDIAGCODEDTYPE(DIAGCODEDTYPE value) {
        this.diagcodedtype = value;
    }

    /**
     * Gets the value of the physicaltype property.
     * 
     * @return
     *     possible object is
     *     {@link PHYSICALTYPE }
     *     
     */
    public PHYSICALTYPE getPHYSICALTYPE() {
        return physicaltype;
    }

    /**
     * Sets the value of the physicaltype property.
     * 
     * @param value
     *     allowed object is
     *     {@link PHYSICALTYPE }
     *     
     */
    public void setPHYSICALTYPE(PHYSICALTYPE value) {
        this.physicaltype = value;
    }

    /**
     * Gets the value of the compumethod property.
     * 
     * @return
     *     possible object is
     *     {@link COMPUMETHOD }
     *     
     */
    public COMPUMETHOD getCOMPUMETHOD() {
        return compumethod;
    }

    /**
     * Sets the value of the compumethod property.
     * 
     * @param value
     *     allowed object is
     *     {@link COMPUMETHOD }
     *     
     */
    public void setCOMPUMETHOD(COMPUMETHOD value) {
        this.compumethod = value;
    }

    /**
     * Gets the value of the dtcs property.
     * 
     * @return
     *     possible object is
     *     {@link DTCS }
     *     
     */
    public DTCS getDTCS() {
        return dtcs;
    }

    /**
     * Sets the value of the dtcs property.
     * 
     * @param value
     *     allowed object is
     *     {@link DTCS }
     *     
     */
    public void setDTCS(DTCS value) {
        this.dtcs = value;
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
        // An absent attribute reads as false, the same as an explicit false.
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
        // Passing null clears the attribute, and the getter then reports false.
        this.isvisible = value;
    }

}
