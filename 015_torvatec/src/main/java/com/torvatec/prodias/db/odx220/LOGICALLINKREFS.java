package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper holding one or more LOGICAL-LINK-REF links. The list is its only content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LOGICAL-LINK-REFS", propOrder = { "logicallinkref" })
public class LOGICALLINKREFS {

	@XmlElement(name = "LOGICAL-LINK-REF", required = true)
	protected List<ODXLINK> logicallinkref;

	/**
	 * Gets the value of the logicallinkref property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the logicallinkref property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLOGICALLINKREF().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ODXLINK }
	 * 
	 * 
	 */
	public List<ODXLINK> getLOGICALLINKREF() {
		// The list is created on first access, so callers never get null. An empty list marshals
		// no LOGICAL-LINK-REF, even though the schema requires one.
		if (logicallinkref == null) {
			logicallinkref = new ArrayList<ODXLINK>();
		}
		return this.logicallinkref;
	}

}
