package com.torvatec.esys.domain.batch.pdx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The BRVs (series groups) of a PDX container definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BRVListType", propOrder = { "brv" })
public class BRVListType {

	@XmlElement(name = "BRV", required = true)
	protected List<String> brv;

	public List<String> getBRV() {
		if (brv == null) {
			brv = new ArrayList<String>();
		}
		return this.brv;
	}
}
