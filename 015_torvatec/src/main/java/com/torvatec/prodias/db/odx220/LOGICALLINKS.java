package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper holding one or more LOGICAL-LINK elements. Subclass instances such as MEMBERLOGICALLINK
 * can be stored in the same list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LOGICAL-LINKS", propOrder = { "logicallink" })
public class LOGICALLINKS {

	@XmlElement(name = "LOGICAL-LINK", required = true)
	protected List<LOGICALLINK> logicallink;

	/**
	 * Gets the value of the logicallink property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the logicallink property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getLOGICALLINK().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link LOGICALLINK }
	 * 
	 * 
	 */
	public List<LOGICALLINK> getLOGICALLINK() {
		// The list is created on first access, so callers never get null. An empty list marshals
		// no LOGICAL-LINK, even though the schema requires one.
		if (logicallink == null) {
			logicallink = new ArrayList<LOGICALLINK>();
		}
		return this.logicallink;
	}

}
