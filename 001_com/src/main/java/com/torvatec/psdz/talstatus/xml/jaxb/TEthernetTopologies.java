/*
 * Wraps a list of EthernetTopology elements, which is the only content of this type.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetTopologies", propOrder = { "ethernetTopology" })
public class TEthernetTopologies {

	@XmlElement(name = "EthernetTopology")
	protected List<TEthernetTopology> ethernetTopology;

	// Creates the list on first call so it is never null, and returns the live list that callers
	// fill directly.
	public List<TEthernetTopology> getEthernetTopology() {
		if (ethernetTopology == null) {
			ethernetTopology = new ArrayList<>();
		}
		return ethernetTopology;
	}

}
