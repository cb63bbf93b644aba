package com.torvatec.esys.domain.jaxb.tal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * <p>Java class for tEthernetNode complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="tEthernetNode">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="Basevariant" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="DiagAddress" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="Bus" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="FlashModeType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="myParent" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ModeChangeParent" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="isConsistent" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="InconsistencyCause" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetNode")
public class TEthernetNode {

	/**
	 * Attribute names mix capitalisation ("Basevariant", "DiagAddress", "myParent",
	 * "isConsistent"). Matching is exact, so each name must stay spelled as the XML has it.
	 */
	@XmlAttribute(name = "Basevariant")
	protected String basevariant;
	@XmlAttribute(name = "DiagAddress")
	protected String diagAddress;
	@XmlAttribute(name = "Bus")
	protected String bus;
	@XmlAttribute(name = "FlashModeType")
	protected String flashModeType;
	/**
	 * myParent is a plain string, not a reference to another node object. Resolving it to a node
	 * is left to the caller.
	 */
	@XmlAttribute(name = "myParent")
	protected String myParent;
	/**
	 * A Boolean wrapper keeps "absent" (null) distinct from false. Because the getter returns
	 * Boolean, using it directly in a condition throws NullPointerException when the attribute is
	 * missing.
	 */
	@XmlAttribute(name = "ModeChangeParent")
	protected Boolean modeChangeParent;
	/**
	 * The field is named isConsistent, so the getter becomes isIsConsistent. The same null caution
	 * applies as for modeChangeParent.
	 */
	@XmlAttribute(name = "isConsistent")
	protected Boolean isConsistent;
	/**
	 * Free text that nothing here keeps in step with isConsistent. Either one may be set without
	 * the other.
	 */
	@XmlAttribute(name = "InconsistencyCause")
	protected String inconsistencyCause;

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
	 * Gets the value of the diagAddress property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDiagAddress() {
		return diagAddress;
	}

	/**
	 * Sets the value of the diagAddress property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDiagAddress(String value) {
		this.diagAddress = value;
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
	 * Gets the value of the flashModeType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getFlashModeType() {
		return flashModeType;
	}

	/**
	 * Sets the value of the flashModeType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setFlashModeType(String value) {
		this.flashModeType = value;
	}

	/**
	 * Gets the value of the myParent property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMyParent() {
		return myParent;
	}

	/**
	 * Sets the value of the myParent property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMyParent(String value) {
		this.myParent = value;
	}

	/**
	 * Gets the value of the modeChangeParent property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public Boolean isModeChangeParent() {
		return modeChangeParent;
	}

	/**
	 * Sets the value of the modeChangeParent property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setModeChangeParent(Boolean value) {
		this.modeChangeParent = value;
	}

	/**
	 * Gets the value of the isConsistent property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public Boolean isIsConsistent() {
		return isConsistent;
	}

	/**
	 * Sets the value of the isConsistent property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setIsConsistent(Boolean value) {
		this.isConsistent = value;
	}

	/**
	 * Gets the value of the inconsistencyCause property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getInconsistencyCause() {
		return inconsistencyCause;
	}

	/**
	 * Sets the value of the inconsistencyCause property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setInconsistencyCause(String value) {
		this.inconsistencyCause = value;
	}

}
