package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of a binding document. Fields are bound directly, so JAXB ignores these getters and
 * setters, and propOrder must list the field names exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "bindingListHeader", "bindingList" })
@XmlRootElement(name = "BindingContainer")
public class BindingContainer {

	// Both children are required only in the schema. Unmarshalling without a schema leaves a
	// missing one null.
	@XmlElement(name = "BindingListHeader", required = true)
	protected BindingListHeaderType bindingListHeader;
	@XmlElement(name = "BindingList", required = true)
	protected BindingListType bindingList;

	/**
	 * Gets the value of the bindingListHeader property.
	 * 
	 * @return possible object is {@link BindingListHeaderType }
	 * 
	 */
	public BindingListHeaderType getBindingListHeader() {
		return bindingListHeader;
	}

	/**
	 * Sets the value of the bindingListHeader property.
	 * 
	 * @param value
	 *            allowed object is {@link BindingListHeaderType }
	 * 
	 */
	public void setBindingListHeader(BindingListHeaderType value) {
		this.bindingListHeader = value;
	}

	/**
	 * Gets the value of the bindingList property.
	 * 
	 * @return possible object is {@link BindingListType }
	 * 
	 */
	public BindingListType getBindingList() {
		return bindingList;
	}

	/**
	 * Sets the value of the bindingList property.
	 * 
	 * @param value
	 *            allowed object is {@link BindingListType }
	 * 
	 */
	public void setBindingList(BindingListType value) {
		this.bindingList = value;
	}

}
