package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper holding one or more MODIFICATION entries. The list is its only content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MODIFICATIONS", propOrder = { "modification" })
public class MODIFICATIONS {

	@XmlElement(name = "MODIFICATION", required = true)
	protected List<MODIFICATION> modification;

	/**
	 * Gets the value of the modification property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the modification property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMODIFICATION().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MODIFICATION }
	 * 
	 * 
	 */
	public List<MODIFICATION> getMODIFICATION() {
		// The list is created on first access, so callers never get null. An empty list marshals
		// no MODIFICATION, even though the schema requires one.
		if (modification == null) {
			modification = new ArrayList<MODIFICATION>();
		}
		return this.modification;
	}

}
