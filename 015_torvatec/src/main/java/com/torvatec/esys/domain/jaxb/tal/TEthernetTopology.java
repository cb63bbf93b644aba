package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tEthernetTopology complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetTopology", propOrder = {
	"ethernetNode"
})
public class TEthernetTopology {

	// Each node maps to one "EthernetNode" element and is kept in document order.
	@XmlElement(name = "EthernetNode")
	protected List<TEthernetNode> ethernetNode;
	// A null value means the attribute was absent, which is distinct from false. Unbox only after
	// a null check.
	@XmlAttribute(name = "isConsistent")
	protected Boolean isConsistent;
	@XmlAttribute(name = "InconsistencyCause")
	protected String inconsistencyCause;
	// The date is stored as the raw attribute string, with no parsing or format check. Any
	// comparison on it is purely textual.
	@XmlAttribute(name = "date")
	protected String date;

	/**
	 * Gets the value of the ethernetNode property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the ethernetNode property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getEthernetNode().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TEthernetNode }
	 * 
	 * 
	 */
	public List<TEthernetNode> getEthernetNode() {
		// Created on first access, so the getter never returns null. The field may stay null until
		// then.
		if (ethernetNode == null) {
			ethernetNode = new ArrayList<TEthernetNode>();
		}
		return this.ethernetNode;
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

	/**
	 * Gets the value of the date property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Sets the value of the date property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDate(String value) {
		this.date = value;
	}

}
