package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tComparisonInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tComparisonInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="containedInSVTSoll" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="containedInSVTIst" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="incrementalUpdatePossible" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tComparisonInfo")
public class TComparisonInfo
{

    /**
     * All three attributes are primitive booleans. An absent attribute reads as false, and
     * marshalling always writes all three, since they cannot be null. required=true alone does not
     * make the unmarshaller reject a missing attribute.
     */
    @XmlAttribute(required = true)
    protected boolean containedInSVTSoll;
    @XmlAttribute(required = true)
    protected boolean containedInSVTIst;
    @XmlAttribute(required = true)
    protected boolean incrementalUpdatePossible;

    /**
     * Gets the value of the containedInSVTSoll property.
     * 
     */
    public boolean isContainedInSVTSoll()
    {
        return containedInSVTSoll;
    }

    /**
     * Sets the value of the containedInSVTSoll property.
     * 
     */
    public void setContainedInSVTSoll(boolean value)
    {
        this.containedInSVTSoll = value;
    }

    /**
     * Gets the value of the containedInSVTIst property.
     * 
     */
    public boolean isContainedInSVTIst()
    {
        return containedInSVTIst;
    }

    /**
     * Sets the value of the containedInSVTIst property.
     * 
     */
    public void setContainedInSVTIst(boolean value)
    {
        this.containedInSVTIst = value;
    }

    /**
     * Gets the value of the incrementalUpdatePossible property.
     * 
     */
    public boolean isIncrementalUpdatePossible()
    {
        return incrementalUpdatePossible;
    }

    /**
     * Sets the value of the incrementalUpdatePossible property.
     * 
     */
    public void setIncrementalUpdatePossible(boolean value)
    {
        this.incrementalUpdatePossible = value;
    }

}
