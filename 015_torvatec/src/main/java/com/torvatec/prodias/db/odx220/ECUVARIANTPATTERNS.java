package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This wrapper holds ECU-VARIANT-PATTERN entries in the order they appear in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-VARIANT-PATTERNS", propOrder = { "ecuvariantpattern" })
public class ECUVARIANTPATTERNS {

	@XmlElement(name = "ECU-VARIANT-PATTERN", required = true)
	protected List<ECUVARIANTPATTERN> ecuvariantpattern;

	/**
	 * Gets the value of the ecuvariantpattern property. This accessor method
	 * returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the
	 * JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * ecuvariantpattern property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getECUVARIANTPATTERN().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ECUVARIANTPATTERN }
	 * 
	 * 
	 */
	public List<ECUVARIANTPATTERN> getECUVARIANTPATTERN() {
		// The first access creates the list, so the getter never returns null. If the list stays
		// empty, no ECU-VARIANT-PATTERN elements are written.
		if (ecuvariantpattern == null) {
			ecuvariantpattern = new ArrayList<ECUVARIANTPATTERN>();
		}
		return this.ecuvariantpattern;
	}

}
