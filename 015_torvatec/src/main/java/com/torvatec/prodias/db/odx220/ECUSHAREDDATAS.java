package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This class holds ECU-SHARED-DATA entries in document order, and each entry also carries the
 * inherited DIAGLAYER content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-SHARED-DATAS", propOrder = { "ecushareddata" })
public class ECUSHAREDDATAS {

	@XmlElement(name = "ECU-SHARED-DATA", required = true)
	protected List<ECUSHAREDDATA> ecushareddata;

	/**
	 * Gets the value of the ecushareddata property. This accessor method
	 * returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the
	 * JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * ecushareddata property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getECUSHAREDDATA().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ECUSHAREDDATA }
	 *
	 */
	public List<ECUSHAREDDATA> getECUSHAREDDATA() {
		// The getter never returns null, and changes to the returned list are what JAXB writes
		// back.
		if (ecushareddata == null) {
			ecushareddata = new ArrayList<ECUSHAREDDATA>();
		}
		return this.ecushareddata;
	}

}
