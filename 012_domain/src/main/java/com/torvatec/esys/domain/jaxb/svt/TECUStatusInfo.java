package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tECUStatusInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tECUStatusInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="identityCheck" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="RequestSVKResponse" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ecuContainedInSVTSoll" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="ECUChanged" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="unsupportedSVKVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="FlexrayIsoTP" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="CertEnabled" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="hasIndividualData" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tECUStatusInfo")
public class TECUStatusInfo
{

    /**
     * All eight flags are primitive booleans. A missing attribute reads as false, and every flag
     * is always written, since none can be null. required=true alone does not make the
     * unmarshaller reject a missing attribute.
     */
    @XmlAttribute(required = true)
    protected boolean identityCheck;
    /**
     * The name override is needed because the XML name starts with a capital letter and the field
     * name does not. Dropping it would bind the field name instead, which would no longer match
     * incoming attributes.
     */
    @XmlAttribute(name = "RequestSVKResponse", required = true)
    protected boolean requestSVKResponse;
    /**
     * No override is needed here, because the field name already equals the XML attribute name.
     */
    @XmlAttribute(required = true)
    protected boolean ecuContainedInSVTSoll;
    /**
     * The XML name ECUChanged differs from the field ecuChanged, and this override keeps them
     * paired. With field access, the isECUChanged/setECUChanged accessor names play no part in
     * binding.
     */
    @XmlAttribute(name = "ECUChanged", required = true)
    protected boolean ecuChanged;
    @XmlAttribute(required = true)
    protected boolean unsupportedSVKVersion;
    /**
     * Same override as RequestSVKResponse, because the XML name starts with a capital letter.
     */
    @XmlAttribute(name = "FlexrayIsoTP", required = true)
    protected boolean flexrayIsoTP;
    /**
     * Same override as RequestSVKResponse, because the XML name starts with a capital letter.
     */
    @XmlAttribute(name = "CertEnabled", required = true)
    protected boolean certEnabled;
    @XmlAttribute(required = true)
    protected boolean hasIndividualData;

    /**
     * Gets the value of the identityCheck property.
     * 
     */
    public boolean isIdentityCheck()
    {
        return identityCheck;
    }

    /**
     * Sets the value of the identityCheck property.
     * 
     */
    public void setIdentityCheck(boolean value)
    {
        this.identityCheck = value;
    }

    /**
     * Gets the value of the requestSVKResponse property.
     * 
     */
    public boolean isRequestSVKResponse()
    {
        return requestSVKResponse;
    }

    /**
     * Sets the value of the requestSVKResponse property.
     * 
     */
    public void setRequestSVKResponse(boolean value)
    {
        this.requestSVKResponse = value;
    }

    /**
     * Gets the value of the ecuContainedInSVTSoll property.
     * 
     */
    public boolean isEcuContainedInSVTSoll()
    {
        return ecuContainedInSVTSoll;
    }

    /**
     * Sets the value of the ecuContainedInSVTSoll property.
     * 
     */
    public void setEcuContainedInSVTSoll(boolean value)
    {
        this.ecuContainedInSVTSoll = value;
    }

    /**
     * Gets the value of the ecuChanged property.
     * 
     */
    public boolean isECUChanged()
    {
        return ecuChanged;
    }

    /**
     * Sets the value of the ecuChanged property.
     * 
     */
    public void setECUChanged(boolean value)
    {
        this.ecuChanged = value;
    }

    /**
     * Gets the value of the unsupportedSVKVersion property.
     * 
     */
    public boolean isUnsupportedSVKVersion()
    {
        return unsupportedSVKVersion;
    }

    /**
     * Sets the value of the unsupportedSVKVersion property.
     * 
     */
    public void setUnsupportedSVKVersion(boolean value)
    {
        this.unsupportedSVKVersion = value;
    }

    /**
     * Gets the value of the flexrayIsoTP property.
     * 
     */
    public boolean isFlexrayIsoTP()
    {
        return flexrayIsoTP;
    }

    /**
     * Sets the value of the flexrayIsoTP property.
     * 
     */
    public void setFlexrayIsoTP(boolean value)
    {
        this.flexrayIsoTP = value;
    }

    /**
     * Gets the value of the certEnabled property.
     * 
     */
    public boolean isCertEnabled()
    {
        return certEnabled;
    }

    /**
     * Sets the value of the certEnabled property.
     * 
     */
    public void setCertEnabled(boolean value)
    {
        this.certEnabled = value;
    }

    /**
     * Gets the value of the hasIndividualData property.
     * 
     */
    public boolean isHasIndividualData()
    {
        return hasIndividualData;
    }

    /**
     * Sets the value of the hasIndividualData property.
     * 
     */
    public void setHasIndividualData(boolean value)
    {
        this.hasIndividualData = value;
    }

}
