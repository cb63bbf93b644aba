package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper holding one or more MATCHING-PARAMETER entries. The list is its only content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MATCHING-PARAMETERS", propOrder = { "matchingparameter" })
public class MATCHINGPARAMETERS {

	@XmlElement(name = "MATCHING-PARAMETER", required = true)
	protected List<MATCHINGPARAMETER> matchingparameter;

	/**
	 * Gets the value of the matchingparameter property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the matchingparameter property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMATCHINGPARAMETER().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MATCHINGPARAMETER }
	 * 
	 * 
	 */
	public List<MATCHINGPARAMETER> getMATCHINGPARAMETER() {
		// The list is created on first access, so callers never get null. An empty list marshals
		// no MATCHING-PARAMETER, even though the schema requires one.
		if (matchingparameter == null) {
			matchingparameter = new ArrayList<MATCHINGPARAMETER>();
		}
		return this.matchingparameter;
	}

}
