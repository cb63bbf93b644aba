package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tNode complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tNode">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="Basevariant" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DiagAdress" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Bus" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MaxBlockSizeBus" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="NumberOfChannels" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="Mode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="myGateway" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ODXSpecificationStatus" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ConnectedBusses" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="MaxBlockSizeToTester" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="MaxBlockSizeGW" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tNode")
public class TNode {

    /**
     * Every field here is an attribute, so there is no propOrder and field order does not affect
     * the output. The name strings must match the documents' attribute names character for
     * character, including case. The Java field names can change freely.
     */
    @XmlAttribute(name = "Basevariant")
    protected String basevariant;
    /**
     * Addresses are kept as strings, not numbers. No format is checked or parsed here.
     */
    @XmlAttribute(name = "DiagAdress")
    protected String diagAdress;
    @XmlAttribute(name = "Bus")
    protected String bus;
    /**
     * These are Integer rather than int so that an absent attribute reads as null, not 0. The
     * schema sets no range beyond xs:int, so zero or negative values pass through. Callers that
     * unbox these values must handle null first.
     */
    @XmlAttribute(name = "MaxBlockSizeBus")
    protected Integer maxBlockSizeBus;
    @XmlAttribute(name = "NumberOfChannels")
    protected Integer numberOfChannels;
    /**
     * Mode is free text here. No enumeration restricts its values.
     */
    @XmlAttribute(name = "Mode")
    protected String mode;
    /**
     * Unlike its neighbours, this attribute has no explicit name, so the XML name is the field
     * name itself. Renaming the field renames the attribute.
     */
    @XmlAttribute
    protected String myGateway;
    /**
     * The field and the getter use different capitals (odx and ODX). The XML name comes only from
     * the name string.
     */
    @XmlAttribute(name = "ODXSpecificationStatus")
    protected String odxSpecificationStatus;
    /**
     * This is held as one string. JAXB does not split it, so any structure inside the value is
     * left to callers.
     */
    @XmlAttribute(name = "ConnectedBusses")
    protected String connectedBusses;
    /**
     * As with the other Integer attributes, null means the attribute was absent, and it is not
     * written back on output.
     */
    @XmlAttribute(name = "MaxBlockSizeToTester")
    protected Integer maxBlockSizeToTester;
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
