/*
 * Binds one Ethernet topology: a list of EthernetNode child elements plus consistency and date
 * attributes of the topology itself.
 */
package com.torvatec.psdz.talstatus.xml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tEthernetTopology", propOrder = { "ethernetNode" })
public class TEthernetTopology {

	@XmlElement(name = "EthernetNode")
	protected List<TEthernetNode> ethernetNode;
	// Null when the attribute is absent, which differs from false; InconsistencyCause is a
	// separate free-text attribute.
	@XmlAttribute(name = "isConsistent")
	protected Boolean isConsistent;
	@XmlAttribute(name = "InconsistencyCause")
	protected String inconsistencyCause;
	// The date is kept as the attribute's raw text; no date parsing or format check happens here.
	@XmlAttribute(name = "date")
	protected String date;

	// The list is created lazily and returned live, so adding to the returned list is how nodes
	// are attached.
	public List<TEthernetNode> getEthernetNode() {
		if (ethernetNode == null) {
			ethernetNode = new ArrayList<>();
		}
		return ethernetNode;
	}

	public Boolean isIsConsistent() {
		return isConsistent;
	}

	public void setIsConsistent(Boolean value) {
		this.isConsistent = value;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String value) {
		this.date = value;
	}


	public String getInconsistencyCause() {
		return inconsistencyCause;
	}

	public void setInconsistencyCause(String value) {
		this.inconsistencyCause = value;
	}
}
