package com.torvatec.esys.domain.jaxb.tal;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für tTopologies complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tTopologies", propOrder = { "topology" })
public class TTopologies {

	// Each Topology child element becomes one entry, in document order.
	@XmlElement(name = "Topology")
	protected List<TTopology> topology;

	/**
	 * Gets the value of the topology property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the topology property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getTopology().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TTopology }
	 * 
	 * 
	 */
	public List<TTopology> getTopology() {
		// The list is created on first access, so a Topologies element without children reads as
		// an empty list rather than null.
		if (topology == null) {
			topology = new ArrayList<>();
		}
		return this.topology;
	}

}
