package com.torvatec.esys.domain.jaxb.certMgmtContainer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BindingListType", propOrder = { "binding" })
public class BindingListType {

	// Holds the repeated Binding elements in document order. There is no setter, so callers change
	// the list that getBinding returns.
	@XmlElement(name = "Binding", required = true)
	protected List<BindingType> binding;

	/**
	 * Gets the value of the binding property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the binding property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getBinding().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link BindingType }
	 * 
	 * 
	 */
	public List<BindingType> getBinding() {
		// The list is created on first access, so callers never get null. An empty list marshals
		// no Binding element.
		if (binding == null) {
			binding = new ArrayList<BindingType>();
		}
		return this.binding;
	}

}
