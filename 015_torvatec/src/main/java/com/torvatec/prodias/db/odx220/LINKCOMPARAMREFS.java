package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper holding one or more LINK-COMPARAM-REF entries. The list is its only content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LINK-COMPARAM-REFS", propOrder = { "linkcomparamref" })
public class LINKCOMPARAMREFS {

	@XmlElement(name = "LINK-COMPARAM-REF", required = true)
	protected List<LINKCOMPARAMREF> linkcomparamref;

	/**
	 * Gets the value of the linkcomparamref property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the linkcomparamref property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLINKCOMPARAMREF().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link LINKCOMPARAMREF }
	 * 
	 * 
	 */
	public List<LINKCOMPARAMREF> getLINKCOMPARAMREF() {
		// The list is created on first access, so callers never get null. An empty list marshals
		// no LINK-COMPARAM-REF, even though the schema requires one.
		if (linkcomparamref == null) {
			linkcomparamref = new ArrayList<LINKCOMPARAMREF>();
		}
		return this.linkcomparamref;
	}

}
