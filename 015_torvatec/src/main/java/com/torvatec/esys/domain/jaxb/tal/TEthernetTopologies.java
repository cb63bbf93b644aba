package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for tEthernetTopologies complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetTopologies", propOrder = {
	"ethernetTopology"
})
public class TEthernetTopologies {

	// Each entry maps to one "EthernetTopology" element. Order follows the list.
	@XmlElement(name = "EthernetTopology")
	protected List<TEthernetTopology> ethernetTopology;

	/**
	 * Gets the value of the ethernetTopology property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the ethernetTopology property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getEthernetTopology().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TEthernetTopology }
	 * 
	 * 
	 */
	public List<TEthernetTopology> getEthernetTopology() {
		// Created on first access, so the getter never returns null. An empty wrapper element and
		// a missing list both end up as an empty list here.
		if (ethernetTopology == null) {
			ethernetTopology = new ArrayList<TEthernetTopology>();
		}
		return this.ethernetTopology;
	}

}
