package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound by field, so the XML names come only from the annotations below and getter names such as
 * getMCDResponseType have no effect on the mapping. propOrder lists Java field names, not element
 * names. Every mapped element field must appear exactly once, or the JAXB context cannot be built.
 * Elements inherited from TEvent are written before these.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tMCDDiagServiceEvent", propOrder = {
    "mcdResponseType",
    "jobName",
    "serviceName",
    "linkName",
    "errorId",
    "errorName"
})
public class TMCDDiagServiceEvent
    extends TEvent
{

    // Declared as xs:string in a generated schema. The text written is decided by the enum's own
    // constant mapping.
    @XmlElement(name = "MCDResponseType", required = true)
    @XmlSchemaType(name = "string")
    protected TMCDResponseType mcdResponseType;
    @XmlElement(name = "JobName", required = true)
    protected String jobName;
    @XmlElement(name = "ServiceName", required = true)
    protected String serviceName;
    @XmlElement(name = "LinkName", required = true)
    protected String linkName;
    // This is a primitive with no required flag. It is always written, and a missing element reads
    // back as 0, which looks the same as an explicit 0.
    @XmlElement(name = "ErrorId")
    protected int errorId;
    @XmlElement(name = "ErrorName", required = true)
    protected String errorName;

    /**
     * Gets the value of the mcdResponseType property.
     * 
     * @return
     *     possible object is
     *     {@link TMCDResponseType }
     *     
     */
    public TMCDResponseType getMCDResponseType() {
        return mcdResponseType;
    }

    /**
     * Sets the value of the mcdResponseType property.
     * 
     * @param value
     *     allowed object is
     *     {@link TMCDResponseType }
     *     
     */
    public void setMCDResponseType(TMCDResponseType value) {
        this.mcdResponseType = value;
    }

    /**
     * Gets the value of the jobName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJobName() {
        return jobName;
    }

    /**
     * Sets the value of the jobName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJobName(String value) {
        this.jobName = value;
    }

    /**
     * Gets the value of the serviceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceName(String value) {
        this.serviceName = value;
    }

    /**
     * Gets the value of the linkName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLinkName() {
        return linkName;
    }

    /**
     * Sets the value of the linkName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLinkName(String value) {
        this.linkName = value;
    }

    /**
     * Gets the value of the errorId property.
     * 
     */
    public int getErrorId() {
        return errorId;
    }

    /**
     * Sets the value of the errorId property.
     * 
     */
    public void setErrorId(int value) {
        this.errorId = value;
    }

    /**
     * Gets the value of the errorName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorName() {
        return errorName;
    }

    /**
     * Sets the value of the errorName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorName(String value) {
        this.errorName = value;
    }

}
