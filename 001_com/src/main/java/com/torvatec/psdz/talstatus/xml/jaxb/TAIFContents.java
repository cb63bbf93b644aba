package com.torvatec.psdz.talstatus.xml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * TAIF file contents data
 * 
 * <p>Java class for tAIFContents complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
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
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tAIFContents")
public class TAIFContents {

	/**
	 * JAXB binds these fields directly (field access), so the setters are bypassed while
	 * unmarshalling. Logic added to a setter never runs for parsed XML.
	 */
	@XmlAttribute(name = "bmwAssemblyNumber", required = true)
	protected String bmwAssemblyNumber;
	/**
	 * Optional attribute. It is null when absent from the XML, and a null value is simply left out
	 * of the output.
	 */
	@XmlAttribute(name = "bmwCalibrationDataSetNumber")
	protected String bmwCalibrationDataSetNumber;
	@XmlAttribute(name = "bmwExhaustRegulationOrTypeApprovalNumber")
	protected String bmwExhaustRegulationOrTypeApprovalNumber;
	/**
	 * Required like the assembly number. A null value here is written without the attribute, which
	 * the schema fragment above would reject.
	 */
	@XmlAttribute(name = "prgRef", required = true)
	protected String prgRef;

	/**
	 * Gets the value of the bmwAssemblyNumber property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getBmwAssemblyNumber() {
		return bmwAssemblyNumber;
	}

	/**
	 * Sets the value of the bmwAssemblyNumber property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setBmwAssemblyNumber(String value) {
		this.bmwAssemblyNumber = value;
	}

	/**
	 * Gets the value of the bmwCalibrationDataSetNumber property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getBmwCalibrationDataSetNumber() {
		return bmwCalibrationDataSetNumber;
	}

	/**
	 * Sets the value of the bmwCalibrationDataSetNumber property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setBmwCalibrationDataSetNumber(String value) {
		this.bmwCalibrationDataSetNumber = value;
	}

	/**
	 * Gets the value of the bmwExhaustRegulationOrTypeApprovalNumber property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getBmwExhaustRegulationOrTypeApprovalNumber() {
		return bmwExhaustRegulationOrTypeApprovalNumber;
	}

	/**
	 * Sets the value of the bmwExhaustRegulationOrTypeApprovalNumber property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setBmwExhaustRegulationOrTypeApprovalNumber(String value) {
		this.bmwExhaustRegulationOrTypeApprovalNumber = value;
	}

	/**
	 * Gets the value of the prgRef property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPrgRef() {
		return prgRef;
	}

	/**
	 * Sets the value of the prgRef property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPrgRef(String value) {
		this.prgRef = value;
	}

}
