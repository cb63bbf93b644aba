package com.torvatec.esys.domain.jaxb.svt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tECU complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tECU">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="diagnosticAddresses">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="diagnosticAddress" type="tDiagnosticAddress" maxOccurs="unbounded"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="ecuDetailInfo" type="tECUDetailInfo" minOccurs="0"/>
 *         &lt;element name="standardSVK" type="tSVK"/>
 *         &lt;element name="ecuStatusInfo" type="tECUStatusInfo" minOccurs="0"/>
 *         &lt;element name="ecuComparisonInfo" type="tComparisonInfo" minOccurs="0"/>
 *         &lt;element name="ecuBusConnectionInfos" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="ecuBusConnectionInfo" type="tECUBusConnectionInfo" maxOccurs="unbounded" minOccurs="0"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="ecuDiagBusConnectionInfo" type="tECUBusConnectionInfo" minOccurs="0"/>
 *         &lt;element name="gatewayDiagnosticAddress" type="tDiagnosticAddress" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="baseVariant" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="serialNumber" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ecuVariant" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="nameBNTN" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECU", propOrder = { "diagnosticAddresses", "ecuDetailInfo", "standardSVK", "ecuStatusInfo",
                                     "ecuComparisonInfo", "ecuBusConnectionInfos", "ecuDiagBusConnectionInfo",
                                     "gatewayDiagnosticAddress" })
@XmlSeeAlso(
{
    // Any context that binds TECU also binds TStandardSVT.Ecu, even though no field of this class
    // refers to it.
    TStandardSVT.Ecu.class
})
public class TECU
{

    // propOrder follows the schema sequence, and output is written in that order. Every element
    // field must be listed there, or building the context fails. required=true does not make the
    // unmarshaller reject a missing element; the field is then left null.
    @XmlElement(required = true)
    protected DiagnosticAddresses diagnosticAddresses;
    // Optional elements are null when absent and left out when marshalling.
    protected TECUDetailInfo ecuDetailInfo;
    @XmlElement(required = true)
    protected TSVK standardSVK;
    protected TECUStatusInfo ecuStatusInfo;
    protected TComparisonInfo ecuComparisonInfo;
    // This wrapper is optional, and null means no ecuBusConnectionInfos element. A wrapper that is
    // present may still hold no entries, since its list has minOccurs 0.
    protected EcuBusConnectionInfos ecuBusConnectionInfos;
    // Uses the same type as the entries of ecuBusConnectionInfos, but is a single optional element
    // outside that wrapper.
    protected TECUBusConnectionInfo ecuDiagBusConnectionInfo;
    // Uses the same type as the entries of diagnosticAddresses, but is held separately as a single
    // optional element.
    protected TDiagnosticAddress gatewayDiagnosticAddress;
    // All four attributes are optional Strings. Each is null when absent and not written when
    // null. Attributes stay outside propOrder.
    @XmlAttribute
    protected String baseVariant;
    @XmlAttribute
    protected String serialNumber;
    @XmlAttribute
    protected String ecuVariant;
    @XmlAttribute
    protected String nameBNTN;

    /**
     * Gets the value of the diagnosticAddresses property.
     * 
     * @return
     *         possible object is {@link DiagnosticAddresses }
     * 
     */
    public DiagnosticAddresses getDiagnosticAddresses()
    {
        // May be null after unmarshalling input that lacks the element, even though the schema
        // requires it.
        return diagnosticAddresses;
    }

    /**
     * Sets the value of the diagnosticAddresses property.
     * 
     * @param value
     *            allowed object is {@link DiagnosticAddresses }
     * 
     */
    public void setDiagnosticAddresses(DiagnosticAddresses value)
    {
        // No check is made here: null is accepted, and the element is then left out when
        // marshalling.
        this.diagnosticAddresses = value;
    }

    /**
     * Gets the value of the ecuDetailInfo property.
     * 
     * @return
     *         possible object is {@link TECUDetailInfo }
     * 
     */
    public TECUDetailInfo getEcuDetailInfo()
    {
        return ecuDetailInfo;
    }

    /**
     * Sets the value of the ecuDetailInfo property.
     * 
     * @param value
     *            allowed object is {@link TECUDetailInfo }
     * 
     */
    public void setEcuDetailInfo(TECUDetailInfo value)
    {
        this.ecuDetailInfo = value;
    }

    /**
     * Gets the value of the standardSVK property.
     * 
     * @return
     *         possible object is {@link TSVK }
     * 
     */
    public TSVK getStandardSVK()
    {
        // May be null after unmarshalling input that lacks the element, even though the schema
        // requires it.
        return standardSVK;
    }

    /**
     * Sets the value of the standardSVK property.
     * 
     * @param value
     *            allowed object is {@link TSVK }
     * 
     */
    public void setStandardSVK(TSVK value)
    {
        // No check is made here: null is accepted, and the required element is then left out when
        // marshalling.
        this.standardSVK = value;
    }

    /**
     * Gets the value of the ecuStatusInfo property.
     * 
     * @return
     *         possible object is {@link TECUStatusInfo }
     * 
     */
    public TECUStatusInfo getEcuStatusInfo()
    {
        return ecuStatusInfo;
    }

    /**
     * Sets the value of the ecuStatusInfo property.
     * 
     * @param value
     *            allowed object is {@link TECUStatusInfo }
     * 
     */
    public void setEcuStatusInfo(TECUStatusInfo value)
    {
        this.ecuStatusInfo = value;
    }

    /**
     * Gets the value of the ecuComparisonInfo property.
     * 
     * @return
     *         possible object is {@link TComparisonInfo }
     * 
     */
    public TComparisonInfo getEcuComparisonInfo()
    {
        return ecuComparisonInfo;
    }

    /**
     * Sets the value of the ecuComparisonInfo property.
     * 
     * @param value
     *            allowed object is {@link TComparisonInfo }
     * 
     */
    public void setEcuComparisonInfo(TComparisonInfo value)
    {
        this.ecuComparisonInfo = value;
    }

    /**
     * Gets the value of the ecuBusConnectionInfos property.
     * 
     * @return
     *         possible object is {@link EcuBusConnectionInfos }
     * 
     */
    public EcuBusConnectionInfos getEcuBusConnectionInfos()
    {
        return ecuBusConnectionInfos;
    }

    /**
     * Sets the value of the ecuBusConnectionInfos property.
     * 
     * @param value
     *            allowed object is {@link EcuBusConnectionInfos }
     * 
     */
    public void setEcuBusConnectionInfos(EcuBusConnectionInfos value)
    {
        this.ecuBusConnectionInfos = value;
    }

    /**
     * Gets the value of the ecuDiagBusConnectionInfo property.
     * 
     * @return
     *         possible object is {@link TECUBusConnectionInfo }
     * 
     */
    public TECUBusConnectionInfo getEcuDiagBusConnectionInfo()
    {
        return ecuDiagBusConnectionInfo;
    }

    /**
     * Sets the value of the ecuDiagBusConnectionInfo property.
     * 
     * @param value
     *            allowed object is {@link TECUBusConnectionInfo }
     * 
     */
    public void setEcuDiagBusConnectionInfo(TECUBusConnectionInfo value)
    {
        this.ecuDiagBusConnectionInfo = value;
    }

    /**
     * Gets the value of the gatewayDiagnosticAddress property.
     * 
     * @return
     *         possible object is {@link TDiagnosticAddress }
     * 
     */
    public TDiagnosticAddress getGatewayDiagnosticAddress()
    {
        return gatewayDiagnosticAddress;
    }

    /**
     * Sets the value of the gatewayDiagnosticAddress property.
     * 
     * @param value
     *            allowed object is {@link TDiagnosticAddress }
     * 
     */
    public void setGatewayDiagnosticAddress(TDiagnosticAddress value)
    {
        this.gatewayDiagnosticAddress = value;
    }

    /**
     * Gets the value of the baseVariant property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getBaseVariant()
    {
        return baseVariant;
    }

    /**
     * Sets the value of the baseVariant property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBaseVariant(String value)
    {
        this.baseVariant = value;
    }

    /**
     * Gets the value of the serialNumber property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getSerialNumber()
    {
        return serialNumber;
    }

    /**
     * Sets the value of the serialNumber property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSerialNumber(String value)
    {
        this.serialNumber = value;
    }

    /**
     * Gets the value of the ecuVariant property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getEcuVariant()
    {
        return ecuVariant;
    }

    /**
     * Sets the value of the ecuVariant property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setEcuVariant(String value)
    {
        this.ecuVariant = value;
    }

    /**
     * Gets the value of the nameBNTN property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getNameBNTN()
    {
        return nameBNTN;
    }

    /**
     * Sets the value of the nameBNTN property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setNameBNTN(String value)
    {
        this.nameBNTN = value;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="diagnosticAddress" type="tDiagnosticAddress" maxOccurs="unbounded"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "diagnosticAddress" })
    public static class DiagnosticAddresses
    {

        // The schema requires at least one entry (maxOccurs unbounded, with minOccurs at its
        // default of 1). An empty list still marshals the wrapper element with no children, which
        // that rule does not allow.
        @XmlElement(required = true)
        protected List<TDiagnosticAddress> diagnosticAddress;

        /**
         * Gets the value of the diagnosticAddress property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the
         * diagnosticAddress property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getDiagnosticAddress().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TDiagnosticAddress }
         * 
         * 
         */
        public List<TDiagnosticAddress> getDiagnosticAddress()
        {
            // The list is created on first access, so this getter never returns null.
            // Unmarshalling and callers both add to this same list. There is no setter, so
            // replacing the content means clearing and refilling the list.
            if (diagnosticAddress == null)
            {
                diagnosticAddress = new ArrayList<TDiagnosticAddress>();
            }
            // This is the live list, not a copy: changes made through it show up in the next
            // marshal.
            return this.diagnosticAddress;
        }

    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * 
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="ecuBusConnectionInfo" type="tECUBusConnectionInfo" maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "ecuBusConnectionInfo" })
    public static class EcuBusConnectionInfos
    {

        // There is no @XmlElement(required = true) here, matching minOccurs 0: an empty or null
        // list is allowed.
        protected List<TECUBusConnectionInfo> ecuBusConnectionInfo;

        /**
         * Gets the value of the ecuBusConnectionInfo property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the
         * ecuBusConnectionInfo property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getEcuBusConnectionInfo().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link TECUBusConnectionInfo }
         * 
         * 
         */
        public List<TECUBusConnectionInfo> getEcuBusConnectionInfo()
        {
            // The list is created on first access, so reading it through the getter allocates an
            // empty list. That marshals the same as null, with no child elements.
            if (ecuBusConnectionInfo == null)
            {
                ecuBusConnectionInfo = new ArrayList<TECUBusConnectionInfo>();
            }
            return this.ecuBusConnectionInfo;
        }

    }

}
