package com.torvatec.esys.domain.jaxb.svt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tDiagnosticAddress complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tDiagnosticAddress">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="physicalOffset" use="required" type="{http://www.w3.org/2001/XMLSchema}unsignedByte" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tDiagnosticAddress")
public class TDiagnosticAddress
{

    /**
     * unsignedByte ranges 0..255, which a Java byte cannot hold (255 would read as -1), so the
     * value is bound to short. The setter does not check range; callers must keep the value within
     * 0..255.
     */
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "unsignedByte")
    protected short physicalOffset;

    /**
     * Gets the value of the physicalOffset property.
     * 
     */
    public short getPhysicalOffset()
    {
        return physicalOffset;
    }

    /**
     * Sets the value of the physicalOffset property.
     * 
     */
    public void setPhysicalOffset(short value)
    {
        this.physicalOffset = value;
    }

}
