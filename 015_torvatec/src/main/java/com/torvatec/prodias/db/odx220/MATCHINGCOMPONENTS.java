package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper holding one or more MATCHING-COMPONENT entries. The list is its only content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MATCHING-COMPONENTS", propOrder = { "matchingcomponent" })
public class MATCHINGCOMPONENTS {

	@XmlElement(name = "MATCHING-COMPONENT", required = true)
	protected List<MATCHINGCOMPONENT> matchingcomponent;

	/**
	 * Gets the value of the matchingcomponent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the matchingcomponent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMATCHINGCOMPONENT().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MATCHINGCOMPONENT }
	 * 
	 * 
	 */
	public List<MATCHINGCOMPONENT> getMATCHINGCOMPONENT() {
		// The list is created on first access, so callers never get null. An empty list marshals
		// no MATCHING-COMPONENT, even though the schema requires one.
		if (matchingcomponent == null) {
			matchingcomponent = new ArrayList<MATCHINGCOMPONENT>();
		}
		return this.matchingcomponent;
	}

}
