package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Every property here is an XML attribute. There is no propOrder because attribute order carries
 * no meaning in XML. All attributes are optional, and an absent one reads back as null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNode")
public class TNode {

    /**
     * Attribute names are matched case-sensitively and must be kept exactly as written. This
     * includes the mixed case of Basevariant, the spelling DiagAdress and the lower-case
     * myGateway. Changing any of them stops existing documents from being read into these fields.
     */
    @XmlAttribute(name = "Basevariant")
    protected String basevariant;
    @XmlAttribute(name = "DiagAdress")
    protected String diagAdress;
    @XmlAttribute(name = "Bus")
    protected String bus;
    /**
     * Numeric attributes use Integer so that a missing attribute is null rather than 0. Unboxing
     * these getters without a null check throws NullPointerException.
     */
    @XmlAttribute(name = "MaxBlockSizeBus")
    protected Integer maxBlockSizeBus;
    @XmlAttribute(name = "NumberOfChannels")
    protected Integer numberOfChannels;
    @XmlAttribute(name = "Mode")
    protected String mode;
    @XmlAttribute(name = "myGateway")
    protected String myGateway;
    /**
     * The attribute name is upper-case ODXSpecificationStatus while the field is
     * odxSpecificationStatus. Only the annotation name reaches the XML.
     */
    @XmlAttribute(name = "ODXSpecificationStatus")
    protected String odxSpecificationStatus;
    /**
     * This is kept as a single string. No splitting or parsing happens in this class.
     */
    @XmlAttribute(name = "ConnectedBusses")
    protected String connectedBusses;
    @XmlAttribute(name = "MaxBlockSizeToTester")
    protected Integer maxBlockSizeToTester;
    /**
     * Binding is by field, so the getter name getMaxBlockSizeGW plays no part in the XML. Only the
     * annotation name MaxBlockSizeGW does.
     */
    @XmlAttribute(name = "MaxBlockSizeGW")
    protected Integer maxBlockSizeGW;

    /**
     * Gets the value of the basevariant property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBasevariant() {
        return basevariant;
    }

    /**
     * Sets the value of the basevariant property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBasevariant(String value) {
        this.basevariant = value;
    }

    /**
     * Gets the value of the diagAdress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDiagAdress() {
        return diagAdress;
    }

    /**
     * Sets the value of the diagAdress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDiagAdress(String value) {
        this.diagAdress = value;
    }

    /**
     * Gets the value of the bus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBus() {
        return bus;
    }

    /**
     * Sets the value of the bus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBus(String value) {
        this.bus = value;
    }

    /**
     * Gets the value of the maxBlockSizeBus property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxBlockSizeBus() {
        return maxBlockSizeBus;
    }

    /**
     * Sets the value of the maxBlockSizeBus property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxBlockSizeBus(Integer value) {
        this.maxBlockSizeBus = value;
    }

    /**
     * Gets the value of the numberOfChannels property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumberOfChannels() {
        return numberOfChannels;
    }

    /**
     * Sets the value of the numberOfChannels property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumberOfChannels(Integer value) {
        this.numberOfChannels = value;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMode(String value) {
        this.mode = value;
    }

    /**
     * Gets the value of the myGateway property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMyGateway() {
        return myGateway;
    }

    /**
     * Sets the value of the myGateway property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMyGateway(String value) {
        this.myGateway = value;
    }

    /**
     * Gets the value of the odxSpecificationStatus property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getODXSpecificationStatus() {
        return odxSpecificationStatus;
    }

    /**
     * Sets the value of the odxSpecificationStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setODXSpecificationStatus(String value) {
        this.odxSpecificationStatus = value;
    }

    /**
     * Gets the value of the connectedBusses property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnectedBusses() {
        return connectedBusses;
    }

    /**
     * Sets the value of the connectedBusses property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnectedBusses(String value) {
        this.connectedBusses = value;
    }

    /**
     * Gets the value of the maxBlockSizeToTester property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxBlockSizeToTester() {
        return maxBlockSizeToTester;
    }

    /**
     * Sets the value of the maxBlockSizeToTester property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxBlockSizeToTester(Integer value) {
        this.maxBlockSizeToTester = value;
    }

    /**
     * Gets the value of the maxBlockSizeGW property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxBlockSizeGW() {
        return maxBlockSizeGW;
    }

    /**
     * Sets the value of the maxBlockSizeGW property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxBlockSizeGW(Integer value) {
        this.maxBlockSizeGW = value;
    }

}
