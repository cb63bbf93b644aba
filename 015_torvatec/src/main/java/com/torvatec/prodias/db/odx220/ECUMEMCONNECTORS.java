package com.torvatec.prodias.db.odx220;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This list wrapper writes connectors in list order, which is also the order they were read.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECU-MEM-CONNECTORS", propOrder = { "ecumemconnector" })
public class ECUMEMCONNECTORS {

	@XmlElement(name = "ECU-MEM-CONNECTOR", required = true)
	protected List<ECUMEMCONNECTOR> ecumemconnector;

	/**
	 * Gets the value of the ecumemconnector property. This accessor method
	 * returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the
	 * JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * ecumemconnector property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getECUMEMCONNECTOR().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link ECUMEMCONNECTOR }
	 *
	 */
	public List<ECUMEMCONNECTOR> getECUMEMCONNECTOR() {
		// The null check means the getter never returns null. Adding to the returned list changes
		// what gets marshalled.
		if (ecumemconnector == null) {
			ecumemconnector = new ArrayList<ECUMEMCONNECTOR>();
		}
		return this.ecumemconnector;
	}

}
