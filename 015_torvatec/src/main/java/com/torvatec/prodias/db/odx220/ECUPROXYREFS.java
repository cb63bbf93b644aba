package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * References are held as ODXLINK objects, and JAXB does not resolve them to ECUPROXY instances.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-PROXY-REFS", propOrder = { "ecuproxyref" })
public class ECUPROXYREFS {

	@XmlElement(name = "ECU-PROXY-REF", required = true)
	protected List<ODXLINK> ecuproxyref;

	/**
	 * Gets the value of the ecuproxyref property. This accessor method returns
	 * a reference to the live list, not a snapshot. Therefore any modification
	 * you make to the returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the ecuproxyref
	 * property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getECUPROXYREF().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ODXLINK }
	 *
	 */
	public List<ODXLINK> getECUPROXYREF() {
		// Lazy creation means callers never get null, and an empty list writes no ECU-PROXY-REF.
		if (ecuproxyref == null) {
			ecuproxyref = new ArrayList<ODXLINK>();
		}
		return this.ecuproxyref;
	}

}
