package com.torvatec.psdz.tal.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for tAIFContents complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="tAIFContents">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="bmwAssemblyNumber" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="bmwCalibrationDataSetNumber" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="bmwExhaustRegulationOrTypeApprovalNumber" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="prgRef" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tAIFContents")
public class TAIFContents {

    /** The BMW assembly number. */
    @XmlAttribute(name = "bmwAssemblyNumber", required = true)
    protected String bmwAssemblyNumber;
    /** The BMW calibration data set number. */
    @XmlAttribute(name = "bmwCalibrationDataSetNumber")
    protected String bmwCalibrationDataSetNumber;
    /** The BMW exhaust regulation or type approval number. */
    @XmlAttribute(name = "bmwExhaustRegulationOrTypeApprovalNumber")
    protected String bmwExhaustRegulationOrTypeApprovalNumber;
    /** The prg reference. */
    @XmlAttribute(name = "prgRef", required = true)
    protected String prgRef;

    /**
     * Gets the value of the bmwAssemblyNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBmwAssemblyNumber() {
        // Marked required, but nothing here rejects null. It reads as null when the attribute is
        // missing and no schema validation runs.
        return bmwAssemblyNumber;
    }

    /**
     * Sets the value of the bmwAssemblyNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBmwAssemblyNumber(String value) {
        // Accepts any value, null included. A null attribute is left out on marshalling.
        this.bmwAssemblyNumber = value;
    }

    /**
     * Gets the value of the bmwCalibrationDataSetNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBmwCalibrationDataSetNumber() {
        // Optional attribute. Null when absent from the XML.
        return bmwCalibrationDataSetNumber;
    }

    /**
     * Sets the value of the bmwCalibrationDataSetNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBmwCalibrationDataSetNumber(String value) {
        this.bmwCalibrationDataSetNumber = value;
    }

    /**
     * Gets the value of the bmwExhaustRegulationOrTypeApprovalNumber property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBmwExhaustRegulationOrTypeApprovalNumber() {
        // Optional attribute. Null when absent from the XML.
        return bmwExhaustRegulationOrTypeApprovalNumber;
    }

    /**
     * Sets the value of the bmwExhaustRegulationOrTypeApprovalNumber property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setBmwExhaustRegulationOrTypeApprovalNumber(String value) {
        this.bmwExhaustRegulationOrTypeApprovalNumber = value;
    }

    /**
     * Gets the value of the prgRef property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPrgRef() {
        // Marked required, like bmwAssemblyNumber, but it can still be null here.
        return prgRef;
    }

    /**
     * Sets the value of the prgRef property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setPrgRef(String value) {
        this.prgRef = value;
    }

}
