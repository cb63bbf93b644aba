package com.torvatec.esys.domain.batch.pdx;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The ECU variants of a PDX container definition.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ECUVariantListType", propOrder = { "ecuVariant" })
public class ECUVariantListType {

	@XmlElement(name = "ECUVariant", required = true)
	protected List<ECUVariantType> ecuVariant;

	public List<ECUVariantType> getECUVariant() {
		if (ecuVariant == null) {
			ecuVariant = new ArrayList<ECUVariantType>();
		}
		return this.ecuVariant;
	}
}
